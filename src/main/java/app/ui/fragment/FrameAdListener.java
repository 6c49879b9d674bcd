/*
 * AdMob interstitial listener for FrameFragment. It shows fragment.admobInterstitial as soon as
 * onAdLoaded fires, and its other callbacks only call the base class.
 */
package app.ui.fragment;

import com.google.android.gms.ads.AdListener;

class FrameAdListener extends AdListener {

   final FrameFragment fragment;

   FrameAdListener(FrameFragment fragment) {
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
      // This reads the fragment's field, so it relies on loadAdmobInterstitial having assigned
      // that field before the load started.
      if (fragment.admobInterstitial.isLoaded()) {
         fragment.admobInterstitial.show();
      }
   }

   @Override
   public void onAdOpened() {
      super.onAdOpened();
   }
}
