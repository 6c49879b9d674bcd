package app.ui.fragment;

import android.view.View;

import com.google.android.gms.ads.b_2;

// Hides the banner container when the ad fails and shows it again once an ad is loaded.
class BannerAdListener extends b_2 {

   final MainMenuFragment fragment;

   BannerAdListener(MainMenuFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a(int errorCode) {
      super.a(errorCode);
      // These visibility checks make repeated failures or loads harmless, because they only switch
      // between VISIBLE and GONE.
      int visibility = fragment.adContainer.getVisibility();
      if (visibility == View.VISIBLE) {
         fragment.adContainer.setVisibility(View.GONE);
      }
   }

   @Override
   public void d() {
      super.d();
      int visibility = fragment.adContainer.getVisibility();
      if (visibility == View.GONE) {
         fragment.adContainer.setVisibility(View.VISIBLE);
      }
   }
}
