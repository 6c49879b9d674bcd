/*
 * Shows a BlendFragment's AdMob interstitial as soon as it finishes loading. Every other callback
 * keeps the default behaviour.
 */
package com.solrario.sketchartphotoeditor.Ghelchoydi;

import com.google.android.gms.ads.AdListener;

/**
 * Every override except onAdLoaded() only forwards to the superclass.
 */
class AdmobInterstitialListener extends AdListener {

    AdmobInterstitialListener(BlendFragment fragment) {
        this.fragment = fragment;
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

    @Override
    public void onAdLoaded() {
        // Reads the fragment's admobInterstitial field. loadAdmobInterstitial sets that field
        // before it attaches this listener and requests the ad.
        if (fragment.admobInterstitial.isLoaded()){
            fragment.admobInterstitial.show();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    final BlendFragment fragment;
}
