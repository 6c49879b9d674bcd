package app.ui.fragment;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob interstitial listener for MainMenuFragment. Every callback except onAdLoaded() only defers to the
 * base class.
 */
class AdMobInterstitialListener extends AdListener {

   final MainMenuFragment fragment;

   AdMobInterstitialListener(MainMenuFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAdClosed() {
      super.onAdClosed();
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      super.onAdFailedToLoad(errorCode);
   }

   @Override
   public void onAdLeftApplication() {
      super.onAdLeftApplication();
   }

   // Shows the interstitial as soon as it has been loaded.
   @Override
   public void onAdLoaded() {
      // This reads fragment.admobInterstitial, which loadAdmobInterstitial assigns before sending
      // the request.
      if (fragment.admobInterstitial.isLoaded()) {
         fragment.admobInterstitial.show();
      }
   }

   @Override
   public void onAdOpened() {
      super.onAdOpened();
   }
}
