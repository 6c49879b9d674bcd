package com.solrario.sketchartphotoeditor.Tusat;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener2 extends AdListener {
    final ShapeFragment fragment;

    InterstitialAdListener2(ShapeFragment shapeFragment) {
        fragment = shapeFragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    /**
     * show() is called on the fragment's interstitial only when isLoaded() returns true. Unlike the other
     * overrides, super.onAdLoaded() is not called here.
     */
    @Override
    public void onAdLoaded() {
        if (fragment.admobInterstitial.isLoaded()) {
            fragment.admobInterstitial.show();
        }

    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
