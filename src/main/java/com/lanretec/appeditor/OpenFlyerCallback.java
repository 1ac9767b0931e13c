/*
 * On a failed open_flyer reply, undoes Flyer.open: it removes the opened mark, saves that to the
 * cache and lowers the open count by one. Success needs no work.
 */
package com.lanretec.appeditor;

class OpenFlyerCallback implements ResultCallback {
    final Flyer flyer;
    OpenFlyerCallback (Flyer flyer) { this.flyer = flyer; }

    @Override
    public void onResult(int result) {
        if (result != 0) {
            flyer.app.openedFlyers.remove(flyer.getId());
            Languages.saveCache(flyer.app,"OPENED_FLYERS", flyer.app.openedFlyers);
            flyer.data.put("opened", flyer.getOpened() - 1);
        }
    }
}
