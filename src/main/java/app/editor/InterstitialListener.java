/*
 * Callbacks for the fragment's Facebook interstitial: each event is logged as a warning through
 * LogHelper, and a finished load shows the ad straight away.
 */
package app.editor;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class InterstitialListener implements InterstitialAdListener {
    final ResultFragment fragment;

    InterstitialListener(ResultFragment resultFragment) {
        this.fragment = resultFragment;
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
        // A load failure is only logged; nothing here retries or tells the fragment, so editing
        // carries on without the ad.
        LogHelper.warn("msg", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogHelper.warn("msg", "Interstitial ad is loaded and ready to be displayed!");
        // The check reads fragment.interstitialAd, not the ad argument, so it assumes that field
        // holds the ad this listener was attached to.
        if (this.fragment.interstitialAd.isAdLoaded()) {
            this.fragment.interstitialAd.show();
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
