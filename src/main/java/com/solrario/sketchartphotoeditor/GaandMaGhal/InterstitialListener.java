/*
 * Receives the Facebook interstitial callbacks for ImageEditFragment and logs each one under the
 * tag "msg". The only callback that acts is onAdLoaded, which shows the owner's ad at once. A
 * failed load is only logged, so no ad appears and the fragment carries on.
 */
package com.solrario.sketchartphotoeditor.GaandMaGhal;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class InterstitialListener implements InterstitialAdListener {
    final ImageEditFragment owner;
    InterstitialListener (ImageEditFragment owner){
        this.owner = owner;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        LogHelper.warn("msg","Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        LogHelper.warn("msg","Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Logs only the SDK's error message; nothing is retried.
        LogHelper.warn("msg","Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogHelper.warn("msg","Interstitial ad is loaded and ready to be displayed!");
        // The owner assigns facebookInterstitial before calling loadAd, so the field is set when
        // this runs.
        if (owner.facebookInterstitial.isAdLoaded()) {
            owner.facebookInterstitial.show();
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
        LogHelper.warn("msg","Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogHelper.warn("msg","Interstitial ad impression logged!");
    }
}
