/*
 * Runs the app's home menu. onCreateView inflates fragment_main1, wires click handlers and a
 * banner in initViews, and sizes the menu and two icons from the screen width in applyLayoutSizes.
 * It then requests an interstitial from AdMob or Facebook, depending on whether getAdmobFacebook()
 * equals "admob". The ad is held in admobInterstitial or facebookInterstitial;
 * AdMobInterstitialListener and FacebookInterstitialListener read these fields to show it on load,
 * and onClick checks them again before opening the frame or shape screens. onClick dispatches on
 * the view id: it sets MainActivity's static effect fields, opens URLs or the store, swaps in
 * FrameFragment or AppGridFragment on the back stack, or switches to the gallery.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.solrario.sketchartphotoeditor.My_Activitys.GalleryViewActivity;
import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

public class MainMenuFragment extends Fragment implements View.OnClickListener {

   ImageView sketchIcon, blendIcon, frameIcon, colorSketchIcon, moreAppsIcon, shapeIcon, myWorkIcon, rateUsIcon;
   LinearLayout menuLayout;
   Display display;
   InterstitialAd facebookInterstitial;
   com.google.android.gms.ads.InterstitialAd admobInterstitial;
   RelativeLayout adContainer;
   /**
    * Set from the default display in applyLayoutSizes, and every size and margin there is a
    * percentage of screenWidth.
    */
   int screenHeight, screenWidth;
   private TextView privacyPolicyText;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_main1, container, false);

      // initViews has to run before applyLayoutSizes, which uses the menuLayout, myWorkIcon and
      // rateUsIcon fields that initViews assigns. Any exception in this block is printed, and the
      // view is returned only partly set up.
      try {
         initViews(view);
         applyLayoutSizes();

         // Registers the Facebook test device from resources before either interstitial is
         // requested.
         AdSettings.addTestDevice(getActivity().getResources().getString(R.string.fb_test_devise_id));

         // The same getter decides the network again on every frame or shape click in onClick, and
         // any value other than "admob" means Facebook.
         if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
            try {
               MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId().trim());
               loadAdmobInterstitial();
               // If this check fails, AdMobInterstitialListener.onAdLoaded() makes the same check and call
               // once the load completes.
               if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                  admobInterstitial.show();
               }

            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {

            loadFacebookInterstitial();
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
               facebookInterstitial.show();
            }

         }

      } catch (Exception e) {
         e.printStackTrace();
      }

      return view;
   }

   private void initViews(View view) {

      privacyPolicyText = view.findViewById(R.id.tvPrivacyPolicy);
      privacyPolicyText.setOnClickListener(new UrlOpenClickListener(this));
      blendIcon = view.findViewById(R.id.img_blend);
      colorSketchIcon = view.findViewById(R.id.img_colorSketch);
      moreAppsIcon = view.findViewById(R.id.img_magic);
      frameIcon = view.findViewById(R.id.img_frame);
      sketchIcon = view.findViewById(R.id.img_sketch);
      shapeIcon = view.findViewById(R.id.img_Shape);
      menuLayout = view.findViewById(R.id.LL_menu);

      sketchIcon.setOnClickListener(this);
      blendIcon.setOnClickListener(this);
      colorSketchIcon.setOnClickListener(this);
      moreAppsIcon.setOnClickListener(this);
      frameIcon.setOnClickListener(this);
      shapeIcon.setOnClickListener(this);

      rateUsIcon = view.findViewById(R.id.ic_rateus);
      myWorkIcon = view.findViewById(R.id.ic_mywork);
      rateUsIcon.setOnClickListener(this);
      myWorkIcon.setOnClickListener(this);

      // Unlike the grid screens, this screen adds the banner to adContainer at once instead of on
      // load, and BannerAdListener toggles the container's visibility.
      adContainer = view.findViewById(R.id.adViewContainer);

      MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId());
      AdView bannerAdView = new AdView(getActivity());
      bannerAdView.setBackgroundColor(Color.TRANSPARENT);
      bannerAdView.setAdSize(AdSize.SMART_BANNER);
      bannerAdView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());

      AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
      adRequestBuilder.addTestDevice(getActivity().getResources().getString(R.string.admob_test_devise_id));
      adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
      // The banner sits in adContainer from the start. A failed load makes BannerAdListener set
      // the container to GONE, and a later successful load sets it VISIBLE again.
      adContainer.addView(bannerAdView);
      // Set before loadAd, so the first load result reaches BannerAdListener.
      bannerAdView.setAdListener(new BannerAdListener(this));
      bannerAdView.loadAd(adRequestBuilder.build());

      // Logs the trimmed banner unit id at warning level each time the views are built.
      LogHelper.warn("msg", "MainScreenFrag B :- " + topupapps2018_AppController.getAdmobBanner().trim());
   }

   private void applyLayoutSizes() {

      display = getActivity().getWindowManager().getDefaultDisplay();
      screenHeight = display.getHeight();
      screenWidth = display.getWidth();

      LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(
         LinearLayout.LayoutParams.MATCH_PARENT,
         LinearLayout.LayoutParams.WRAP_CONTENT
      );
      menuParams.gravity = Gravity.CENTER;
      // Side margins are 2% of the screen width with integer division: on a 1080-pixel-wide
      // screen, 1080*2/100 gives 21, since 21.6 is truncated.
      menuParams.setMargins(screenWidth * 2 / 100, 0, screenWidth * 2 / 100, 0);

      menuLayout.setLayoutParams(menuParams);

      // Each icon is a square of 30% of the screen width: 1080*30/100 gives 324 pixels. With the
      // same 21-pixel margin on each side, each icon spans 366 pixels.
      LinearLayout.LayoutParams myWorkParams = new LinearLayout.LayoutParams((screenWidth * 30 / 100), screenWidth * 30 / 100);
      myWorkParams.gravity = Gravity.CENTER;
      myWorkParams.setMargins(screenWidth * 2 / 100, 0, screenWidth * 2 / 100, 0);

      myWorkIcon.setLayoutParams(myWorkParams);

      LinearLayout.LayoutParams rateUsParams = new LinearLayout.LayoutParams((screenWidth * 30 / 100), screenWidth * 30 / 100);
      rateUsParams.gravity = Gravity.CENTER;
      rateUsParams.setMargins(screenWidth * 2 / 100, 0, screenWidth * 2 / 100, 0);

      rateUsIcon.setLayoutParams(rateUsParams);
   }

   @SuppressLint("ResourceType")
   private void loadAdmobInterstitial() {

      try {
         MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId());
         AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
         adRequestBuilder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
         AdRequest adRequest = adRequestBuilder.build();

         // Each call creates a new InterstitialAd and replaces any previous one in the field that
         // AdMobInterstitialListener and onClick read.
         admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
         // The listener is attached before loadAd so it is in place when loading completes, and
         // the fragment is passed so the listener can reach admobInterstitial.
         admobInterstitial.setAdListener(new AdMobInterstitialListener(this));
         admobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
         // No request is sent when getAdUnitId() returns an empty string. A null result throws and is caught
         // below.
         if (!admobInterstitial.getAdUnitId().equals("")) {
            admobInterstitial.loadAd(adRequest);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void loadFacebookInterstitial() {

      facebookInterstitial = new InterstitialAd(getActivity(), topupapps2018_AppController.getFacebookInterstitial());
      facebookInterstitial.setAdListener(new FacebookInterstitialListener(this));
      facebookInterstitial.loadAd();
   }

   @Override
   public void onClick(View view) {

      // requireFragmentManager throws IllegalStateException if the fragment is not attached,
      // before any case runs.
      FragmentManager fragmentManager = requireFragmentManager();
      switch (view.getId()) {

         case R.id.img_sketch:
            // The chained assignment sets launchFlag to 1 and then effectType to that same 1, so
            // sketch uses effect 1, while color sketch and blend below use 4 and 3.
            MainActivity.effectType = (MainActivity.launchFlag = 1);
            MainActivity.launchEffect();
            break;
         case R.id.img_magic:

            // The more-apps URL comes from topupapps2018_AppController. If no installed app
            // handles the ACTION_VIEW intent, startActivity throws ActivityNotFoundException.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(topupapps2018_AppController.getAdmobMoreApp())));
            break;
         case R.id.img_colorSketch:
            MainActivity.effectType = 4;
            MainActivity.launchFlag = 1;
            MainActivity.launchEffect();
            break;
         case R.id.img_blend:
            MainActivity.effectType = 3;
            MainActivity.launchFlag = 1;
            MainActivity.launchEffect();
            break;
         case R.id.img_frame:
            // The interstitial requested in onCreateView is shown only if it has finished loading
            // by the time of the click. The frame screen opens either way.
            if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
               try {
                  MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId().trim());
                  if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                     admobInterstitial.show();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } else {
               if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                  facebookInterstitial.show();
               }
            }
            // Using replace with addToBackStack(null) lets Back pop FrameFragment and restore this
            // menu fragment in MainContainer.
            FragmentTransaction frameTransaction = fragmentManager.beginTransaction();
            frameTransaction.replace(R.id.MainContainer, new FrameFragment());
            frameTransaction.addToBackStack(null);
            frameTransaction.commit();
            break;
         case R.id.img_Shape:
            // Same interstitial check as the frame case, after which AppGridFragment, the collage
            // grid, is pushed onto the back stack the same way.
            if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
               try {
                  MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId().trim());
                  if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                     admobInterstitial.show();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } else {
               if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                  facebookInterstitial.show();
               }
            }
            FragmentTransaction shapeTransaction = fragmentManager.beginTransaction();
            shapeTransaction.replace(R.id.MainContainer, new AppGridFragment());
            shapeTransaction.addToBackStack(null);
            shapeTransaction.commit();
            break;
         case R.id.ic_mywork:
            // This finishes MainActivity through its static instance, which must already be set,
            // before the GalleryViewActivity intent is passed to startActivity().
            MainActivity.instance.finish();
            startActivity(new Intent(getActivity(), GalleryViewActivity.class));
            break;
         case R.id.ic_rateus:
            // The market: URI points at the store listing for this app's own package name. If no
            // app handles market: links, startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW,
               Uri.parse("market://details?id=" + getActivity().getPackageName())));
            break;

      }
   }

}
