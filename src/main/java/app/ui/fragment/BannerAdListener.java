package app.ui.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;

// Hides the banner container when the ad fails and shows it again once an ad is loaded.
class BannerAdListener extends AdListener {

   final MainMenuFragment fragment;

   BannerAdListener(MainMenuFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      super.onAdFailedToLoad(errorCode);
      // These visibility checks make repeated failures or loads harmless, because they only switch
      // between VISIBLE and GONE.
      int visibility = fragment.adContainer.getVisibility();
      if (visibility == View.VISIBLE) {
         fragment.adContainer.setVisibility(View.GONE);
      }
   }

   @Override
   public void onAdLoaded() {
      super.onAdLoaded();
      int visibility = fragment.adContainer.getVisibility();
      if (visibility == View.GONE) {
         fragment.adContainer.setVisibility(View.VISIBLE);
      }
   }
}
