/*
 * Logs each Facebook interstitial event as a warning and shows the fragment's interstitial once it
 * has loaded. It keeps the fragment so the load callback can reach the ad object.
 */
package com.solrario.sketchartphotoeditor.Ghelchoydi;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class FacebookInterstitialListener implements InterstitialAdListener {

    FacebookInterstitialListener(BlendFragment fragment)
    {
        this.fragment = fragment;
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
    public void onError(Ad ad, AdError adError) {
        // A load error is only logged. No retry and no switch to AdMob happens here.
        LogHelper.warn("msg", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad is loaded and ready to be displayed!");
        // loadFacebookInterstitial sets facebookInterstitial before it attaches this listener and
        // starts the load.
        if (fragment.facebookInterstitial.isAdLoaded()){
            fragment.facebookInterstitial.show();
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

    final BlendFragment fragment;
}
