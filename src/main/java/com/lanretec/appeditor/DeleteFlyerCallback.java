package com.lanretec.appeditor;

/**
 * Reloads flyers only after a successful delete.
 */
class DeleteFlyerCallback implements StatusListener {
    final Flyer flyer;

    DeleteFlyerCallback (Flyer flyer) { this.flyer = flyer; }

    @Override
    public void onStatus(int result) {
        if (result == 0) {
            flyer.app.reloadFlyers(null);
        }
    }
}
