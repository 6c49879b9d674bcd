/*
 * AdMob interstitial listener for the gallery screen. Each callback passes straight to AdListener,
 * except onAdLoaded, which shows the activity's admobInterstitial as soon as it has loaded.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import com.google.android.gms.ads.AdListener;

class GalleryViewAdListener extends AdListener {
    final GalleryViewActivity activity;

    GalleryViewAdListener(GalleryViewActivity galleryViewActivity) {
        this.activity = galleryViewActivity;
    }

    public void onAdClosed() {
        super.onAdClosed();
    }

    public void onAdFailedToLoad(int arg0) {
        // A failed load only reaches the base class, so nothing is shown and no retry is made
        // here.
        super.onAdFailedToLoad(arg0);
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    /**
     * Does not call super; calls show() on the interstitial only when its isLoaded() is true.
     */
    public void onAdLoaded() {
        if (this.activity.admobInterstitial.isLoaded()) {
            // Showing from the load callback means the interstitial appears as soon as loading
            // finishes, not at a chosen moment.
            this.activity.admobInterstitial.show();
        }
    }

    public void onAdOpened() {
        super.onAdOpened();
    }
}
