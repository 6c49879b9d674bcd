package app.ui.fragment;

import com.google.android.gms.ads.b_2;

/**
 * This is the same as AdMobInterstitialListener but bound to FrameFragment. It reads
 * fragment.admobInterstitial, which is assigned before the request is sent.
 */
class FrameAdListener extends b_2 {

   final FrameFragment fragment;

   FrameAdListener(FrameFragment fragment) {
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
      if (fragment.admobInterstitial.c()) {
         fragment.admobInterstitial.d();
      }
   }

   @Override
   public void e() {
      super.e();
   }
}
