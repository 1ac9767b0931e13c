/*
 * On a failed like_flyer reply, undoes Flyer.like: it removes the liked mark, saves that to the
 * cache and lowers the like count by one. Success needs no work.
 */
package com.lanretec.appeditor;

class LikeFlyerCallback implements ResultCallback {
    final Flyer flyer;
    LikeFlyerCallback (Flyer flyer) { this.flyer = flyer; }

    @Override
    public void onResult(int result) {
        if (result != 0) {
            flyer.app.likedFlyers.remove(flyer.getId());
            Languages.saveCache(flyer.app,"LIKED_FLYERS", flyer.app.likedFlyers);
            flyer.data.put("liked", flyer.getLiked() - 1);
        }
    }
}
