/*
 * Shows a three-column grid of FrameAdapter items from TemplateCatalog.templates with a smart
 * banner, and each time its view is created it requests one full-screen interstitial from either
 * AdMob or Facebook. The network is chosen by comparing
 * topupapps2018_AppController.getAdmobFacebook() with "admob", and any other value selects
 * Facebook. The show calls right after each load act only if an ad is already loaded. Otherwise
 * FrameAdListener or FrameFacebookAdListener shows the ad when loading finishes, reading the
 * admobInterstitial and facebookInterstitial fields this class sets. The banner enters adContainer
 * only through FrameBannerAdListener on a successful load.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import app.collage.TemplateCatalog;
import app.sketch.ui.adapter.FrameAdapter;

public class FrameFragment extends Fragment {

   GridLayoutManager gridLayout;
   RecyclerView appRecyclerView;
   TemplateCatalog appCatalog;
   RelativeLayout adContainer;
   InterstitialAd facebookInterstitial;
   com.google.android.gms.ads.InterstitialAd admobInterstitial;
   AdView adView;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View view = inflater.inflate(R.layout.fragment_frame, container, false);
      try {
         initViews(view);
         // A null from getAdmobFacebook throws here and lands in the outer catch, so no
         // interstitial of either kind is requested, while the banner and grid already set up by
         // initViews stay as they are.
         if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
            try {
               MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId().trim());
               loadAdmobInterstitial();
               // If the ad has not finished loading yet, FrameAdListener.onAdLoaded repeats this
               // check and call once it does.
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
      adContainer = view.findViewById(R.id.adViewContainer);
      appRecyclerView = view.findViewById(R.id.AppAddRecyclerView);
      TextView headerTextView = view.findViewById(R.id.txtHeaderName);
      headerTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/gotham-pro-regular.otf"));
      MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId().trim());
      adView = new AdView(getActivity());
      adView.setAdSize(AdSize.SMART_BANNER);
      adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());
      adView.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.admob_test_devise_id)).build());
      adView.setAdListener(new FrameBannerAdListener());
      setupRecycler();
   }

   private void setupRecycler() {

      gridLayout = new GridLayoutManager(getActivity(), 3);
      appRecyclerView.setLayoutManager(gridLayout);
      appCatalog = new TemplateCatalog(getActivity());
      try {
         // Any exception while building the adapter is dropped, which leaves the grid without an
         // adapter and so without items.
         appRecyclerView.setAdapter(new FrameAdapter(getActivity(), TemplateCatalog.templates));
      } catch (Exception e) {
      }
   }

   // Puts the banner into its container once it has loaded.
   class FrameBannerAdListener extends AdListener {
      @Override
      public void onAdLoaded() {
         super.onAdLoaded();
         try {
            adContainer.removeAllViews();
            // Removing all views first lets a repeated onAdLoaded add adView again, because
            // addView rejects a view that still has a parent.
            adContainer.addView(adView);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }

   @SuppressLint("ResourceType")
   private void loadAdmobInterstitial() {
      try {
         MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId());
         AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
         adRequestBuilder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
         AdRequest adRequest = adRequestBuilder.build();

         admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
         // The listener is attached before loadAd so that it is in place for the completion
         // callback, and it holds this fragment to reach the admobInterstitial field.
         admobInterstitial.setAdListener(new FrameAdListener(this));
         admobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
         // An empty unit id skips the request, so admobInterstitial exists but never loads and
         // every later isLoaded check is false. A null result makes equals throw into the catch
         // below.
         if (!admobInterstitial.getAdUnitId().equals("")) {
            admobInterstitial.loadAd(adRequest);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void loadFacebookInterstitial() {
      // Each call replaces the previous facebookInterstitial and its listener, and
      // FrameFacebookAdListener reads this field when the load completes.
      facebookInterstitial = new InterstitialAd(getActivity(), topupapps2018_AppController.getFacebookInterstitial());
      facebookInterstitial.setAdListener(new FrameFacebookAdListener(this));
      facebookInterstitial.loadAd();
   }
}
