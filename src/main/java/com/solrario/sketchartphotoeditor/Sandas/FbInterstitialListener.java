/*
 * Facebook Audience Network interstitial listener for a PhotoFilterFragment. It shows the
 * fragment's facebookInterstitial as soon as loading succeeds, and logs every event at warning
 * level under the tag "msg".
 */
package com.solrario.sketchartphotoeditor.Sandas;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class FbInterstitialListener implements InterstitialAdListener {
    /**
     * This reference gives the listener access to the fragment's facebookInterstitial field.
     */
    final PhotoFilterFragment owner;

    FbInterstitialListener(PhotoFilterFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A load failure is only logged. Nothing is retried or shown.
        LogHelper.warn("msg", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        LogHelper.warn("msg", "Interstitial ad is loaded and ready to be displayed!");
        // isAdLoaded is checked before show, so show is never called on an ad that is not ready.
        if (owner.facebookInterstitial.isAdLoaded()) {
            owner.facebookInterstitial.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Interstitial ad clicked
        LogHelper.warn("msg", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Interstitial ad impression logged
        LogHelper.warn("msg", "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed
        LogHelper.warn("msg", "Interstitial ad displayed.");

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed
        LogHelper.warn("msg", "Interstitial ad dismissed.");
    }
}
