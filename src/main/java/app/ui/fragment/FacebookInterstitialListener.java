/*
 * Receives the callbacks for MainMenuFragment's Facebook interstitial. Every callback writes a
 * warning through LogHelper, and onAdLoaded also shows the ad, so it appears as soon as loading
 * finishes instead of waiting for the fragment's own isAdLoaded checks.
 */
package app.ui.fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

//------------------------------ FACEBOOK INTERSTITIAL LISTENER ---------------------------
class FacebookInterstitialListener implements InterstitialAdListener {

   final MainMenuFragment fragment;

   FacebookInterstitialListener (MainMenuFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(Ad ad, AdError adError) {
      LogHelper.warn("msg", "Interstitial ad failed to load: " + adError.getErrorMessage());
   }

   @Override
   public void onAdLoaded(Ad ad) {
      LogHelper.warn("msg", "Interstitial ad is loaded and ready to be displayed!");
      // This reads the fragment's current facebookInterstitial field, which
      // loadFacebookInterstitial replaces on each call, rather than the Ad passed in.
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
