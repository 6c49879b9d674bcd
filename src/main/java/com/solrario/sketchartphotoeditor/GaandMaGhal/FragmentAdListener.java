/*
 * Shows the ImageEditFragment's AdMob interstitial as soon as it finishes loading, so the ad
 * appears without any user action.
 */
package com.solrario.sketchartphotoeditor.GaandMaGhal;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdLoaded() acts; the other overrides just defer to AdListener.
 */
class FragmentAdListener extends AdListener {
    final ImageEditFragment owner;
    FragmentAdListener(ImageEditFragment owner){
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        // Reads owner.adMobInterstitial, which loadAdMobInterstitial assigns before it calls
        // loadAd, so the field is set by the time this callback runs.
        if (owner.adMobInterstitial.isLoaded()) {
            owner.adMobInterstitial.show();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

}
