/*
 * Receives interstitial ad events from the Facebook ads library for a BlendFragment, logs each
 * one, and shows the fragment's interstitial once it finishes loading.
 */
package com.solrario.sketchartphotoeditor.GaandMaGhal;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class InterstitialAdCallback implements InterstitialAdListener {
    /**
     * The fragment whose facebookInterstitial field is read when a load completes; it is set once
     * in the constructor.
     */
    final BlendFragment owner;

    InterstitialAdCallback(BlendFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Load failures are only logged, and nothing here retries the load.
        LogHelper.warn("msg", "Interstitial ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad is loaded and ready to be displayed!");

        // Reads the fragment's own field rather than the ad argument, and calls show only if that
        // interstitial reports it is loaded.
        if (owner.facebookInterstitial.isAdLoaded()) {
            owner.facebookInterstitial.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad clicked!");

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad impression logged!");
    }
}
