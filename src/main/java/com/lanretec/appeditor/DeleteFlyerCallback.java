/*
 * On a successful delete_flyer reply, reloads the app's flyers; a failure code is ignored here.
 */
package com.lanretec.appeditor;

class DeleteFlyerCallback implements ResultCallback {
    final Flyer flyer;

    DeleteFlyerCallback (Flyer flyer) { this.flyer = flyer; }

    @Override
    public void onResult(int result) {
        if (result == 0) {
            flyer.app.reloadFlyers(null);
        }
    }
}
