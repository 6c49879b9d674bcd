/*
 * Listens to the shape screen's Facebook interstitial, which ShapeFragment.loadInterstitialAd
 * creates. As soon as the ad reports loaded, it is shown through the fragment's
 * facebookInterstitial field, so that field must already point at this same ad. Every other
 * callback only writes a warning log under the tag "msg".
 */
package com.solrario.sketchartphotoeditor.Tusat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class FacebookInterstitialListener implements InterstitialAdListener {
    final ShapeFragment fragment;

    FacebookInterstitialListener(ShapeFragment shapeFragment) {
        fragment = shapeFragment;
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
        // show() runs only when the ad is ready. If this check fails, nothing here tries again.
        if (fragment.facebookInterstitial.isAdLoaded()) {
            fragment.facebookInterstitial.show();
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
