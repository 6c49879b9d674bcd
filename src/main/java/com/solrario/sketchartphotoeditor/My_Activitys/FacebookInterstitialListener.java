/*
 * Audience Network interstitial listener for the gallery screen. Every callback logs under the tag
 * "msg", and onAdLoaded also shows the activity's facebookInterstitial. An interstitial that
 * finishes loading is therefore displayed at once, with no separate show step.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class FacebookInterstitialListener implements InterstitialAdListener {
    final GalleryViewActivity activity;

    FacebookInterstitialListener(GalleryViewActivity activity) {
        this.activity = activity;
    }

    public void onError(Ad ad, AdError adError) {
        // A load failure is only logged, so the gallery carries on with no ad and no retry from
        // here.
        LogHelper.warn("msg", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    public void onAdLoaded(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad is loaded and ready to be displayed!");
        // The isAdLoaded() check guards show(), which is meant for an ad that has finished
        // loading.
        if (this.activity.facebookInterstitial.isAdLoaded()) {
            this.activity.facebookInterstitial.show();
        }
    }

    public void onAdClicked(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad clicked!");
    }

    public void onLoggingImpression(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad impression logged!");
    }

    public void onInterstitialDisplayed(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad displayed.");
    }

    public void onInterstitialDismissed(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad dismissed.");
    }
}
