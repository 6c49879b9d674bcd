/*
 * Ad callbacks for a PhotoFrameFragment's interstitial. When an ad finishes loading, this listener
 * shows it through the host fragment's adMobInterstitial field, so that field must be set before
 * any load can finish.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import com.google.android.gms.ads.AdListener;

class FrameInterstitialListener extends AdListener {
    /**
     * Fragment whose adMobInterstitial field onAdLoaded reads; it is fixed for the listener's
     * whole life.
     */
    final PhotoFrameFragment host;

    FrameInterstitialListener(PhotoFrameFragment fragment) {
        super();
        host = fragment;
    }


    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }


    @Override
    public void onAdOpened() {
        super.onAdOpened();

    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }


    /**
     * Shows host.adMobInterstitial only when its isLoaded() check passes. The other overrides just defer
     * to the base class.
     */
    @Override
    public void onAdLoaded() {
        if (host.adMobInterstitial.isLoaded()) {
            host.adMobInterstitial.show();
        }
    }
}
