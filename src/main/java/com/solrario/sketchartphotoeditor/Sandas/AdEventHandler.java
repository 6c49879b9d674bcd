/*
 * AdMob listener tied to a PhotoFilterFragment so that the fragment's interstitial appears as soon
 * as loading finishes.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import com.google.android.gms.ads.AdListener;

class AdEventHandler extends AdListener {
    /**
     * This reference gives the listener access to the fragment's admobInterstitial field.
     */
    final PhotoFilterFragment owner;

    AdEventHandler(PhotoFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {
        // A failed load is passed to the base class only. Nothing is shown and no retry happens
        // here.
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    /**
     * Unlike the other overrides, this one does not call super.
     */
    @Override
    public void onAdLoaded() {
        // Calls show() only when isLoaded() returns true. The other overrides just defer to the base class.
        if (this.owner.admobInterstitial.isLoaded()) {
            this.owner.admobInterstitial.show();
        }

    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
