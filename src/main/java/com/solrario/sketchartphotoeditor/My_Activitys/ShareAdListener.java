/*
 * AdMob interstitial listener for the share screen. Each callback passes straight to AdListener,
 * except onAdLoaded, which shows the activity's adMobInterstitial once it reports as loaded.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import com.google.android.gms.ads.AdListener;

class ShareAdListener extends AdListener {
    final ShareActivity activity;

    ShareAdListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        super.onAdClosed();
    }

    public void onAdFailedToLoad(int arg0) {
        // A failed load only reaches the base class; no retry and no show happen here.
        super.onAdFailedToLoad(arg0);
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    /**
     * Does not call super; calls show() on adMobInterstitial only when its isLoaded() is true.
     */
    public void onAdLoaded() {
        if (this.activity.adMobInterstitial.isLoaded()) {
            // Because show() runs in the load callback, the interstitial appears as soon as
            // loading completes.
            this.activity.adMobInterstitial.show();
        }
    }

    public void onAdOpened() {
        super.onAdOpened();
    }
}
