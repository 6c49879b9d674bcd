/*
 * Receives Audience Network interstitial events for a PhotoFrameFragment and logs each one at warn
 * level under the tag "msg", adding the SDK's message on errors. A completed load is the only
 * event with an effect: it displays the ad at once.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class FacebookInterstitialListener implements InterstitialAdListener {

    final PhotoFrameFragment host;

    FacebookInterstitialListener(PhotoFrameFragment fragment) {
        host = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        LogHelper.warn("msg", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        LogHelper.warn("msg", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        LogHelper.warn("msg", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        LogHelper.warn("msg", "Interstitial ad is loaded and ready to be displayed!");
        // Show the ad
        if (host.facebookInterstitial.isAdLoaded()) {
            host.facebookInterstitial.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        LogHelper.warn("msg", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        LogHelper.warn("msg", "Interstitial ad impression logged!");
    }
}
