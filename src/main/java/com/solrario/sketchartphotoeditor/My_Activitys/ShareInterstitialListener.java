/*
 * Listens to a Facebook ads interstitial owned by ShareActivity. Every callback logs a message
 * through LogHelper.warn under the tag "msg". onAdLoaded also shows the ad at once when the
 * activity's interstitialAd reports that it is loaded.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class ShareInterstitialListener implements InterstitialAdListener {
    final ShareActivity activity;

    ShareInterstitialListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad is loaded and ready to be displayed!");
        // The check reads activity.interstitialAd rather than the ad argument, so that field must
        // be assigned before loading finishes.
        if (activity.interstitialAd.isAdLoaded()) {
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogHelper.warn("msg", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad dismissed.");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad impression logged!");
    }
}
