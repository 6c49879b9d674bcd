/*
 * Shows BlendFragment's AdMob interstitial as soon as it finishes loading. It works like
 * FragmentAdListener, but on BlendFragment's admobInterstitial field.
 */
package com.solrario.sketchartphotoeditor.GaandMaGhal;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdLoaded() acts; the other overrides just defer to AdListener.
 */
class SecondAdListener extends AdListener {
    final BlendFragment owner;
    SecondAdListener(BlendFragment owner) {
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
        // Needs owner.admobInterstitial to be non-null by the time the load finishes, since it is
        // dereferenced without a check.
        if (owner.admobInterstitial.isLoaded()) {
            owner.admobInterstitial.show();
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
