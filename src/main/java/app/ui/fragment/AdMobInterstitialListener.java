package app.ui.fragment;

import com.google.android.gms.ads.b_2;

/**
 * AdMob interstitial listener for MainMenuFragment. Every callback except d() only defers to the
 * base class.
 */
class AdMobInterstitialListener extends b_2 {

   final MainMenuFragment fragment;

   AdMobInterstitialListener(MainMenuFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a() {
      super.a();
   }

   @Override
   public void a(int errorCode) {
      super.a(errorCode);
   }

   @Override
   public void c() {
      super.c();
   }

   // Shows the interstitial as soon as it has been loaded.
   @Override
   public void d() {
      // This reads fragment.admobInterstitial, which loadAdmobInterstitial assigns before sending
      // the request.
      if (fragment.admobInterstitial.c()) {
         fragment.admobInterstitial.d();
      }
   }

   @Override
   public void e() {
      super.e();
   }
}
