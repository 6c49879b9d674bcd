/*
 * Facebook interstitial listener for FrameFragment. Each callback writes a LogHelper warning, and
 * onAdLoaded also shows fragment.facebookInterstitial once its isAdLoaded check passes. Loading
 * finishes asynchronously after loadAd returns, so the fragment's own check right after loadAd can
 * find nothing loaded, and this callback then does the showing.
 */
package app.ui.fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class FrameFacebookAdListener implements InterstitialAdListener {

   final FrameFragment fragment;

   FrameFacebookAdListener (FrameFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(Ad ad, AdError adError) {
      // The failure is only logged and no retry is made, so this screen shows no interstitial
      // after a failed load.
      LogHelper.warn("msg", "Interstitial ad failed to load: " + adError.getErrorMessage());

   }

   @Override
   public void onAdLoaded(Ad ad) {
      LogHelper.warn("msg", "Interstitial ad is loaded and ready to be displayed!");
      if (fragment.facebookInterstitial.isAdLoaded()) {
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

   @Override
   public void onInterstitialDisplayed(Ad ad) {
      LogHelper.warn("msg", "Interstitial ad displayed.");
   }

   @Override
   public void onInterstitialDismissed(Ad ad) {
      LogHelper.warn("msg", "Interstitial ad dismissed.");
   }
}
