/*
 * Shows a three-column grid whose adapter is an AppAdapter over the static
 * TemplateCatalog.collages list, with a smart banner in adViewContainer. onCreateView inflates
 * fragment_frame and calls initViews, which binds the views, sets the header font, starts a banner
 * request and then calls setupRecycler. Any exception from that chain is printed, and the inflated
 * view is still returned. The banner reaches the screen only through AppGridBannerAdListener,
 * which adds adView to adContainer once loading succeeds.
 */
package app.ui.fragment;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import app.collage.TemplateCatalog;
import app.sketch.ui.adapter.AppAdapter;

public class AppGridFragment extends Fragment  {

   GridLayoutManager gridLayout;
   RecyclerView appRecyclerView;
   /**
    * Constructed in setupRecycler just before TemplateCatalog.collages is read; the instance is
    * kept but not read anywhere else in this class.
    */
   TemplateCatalog appCatalog;
   RelativeLayout adContainer;
   AdView adView;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_frame, container, false);
      try {
         initViews(view);
      }catch (Exception e){
         e.printStackTrace();
      }
      return view;
   }

   private void initViews(View view) {

      adContainer = view.findViewById(R.id.adViewContainer);
      appRecyclerView = view.findViewById(R.id.AppAddRecyclerView);

      TextView headerTextView = view.findViewById(R.id.txtHeaderName);
      headerTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/gotham-pro-regular.otf"));

      // The app id and banner unit id from topupapps2018_AppController are trimmed, so surrounding
      // whitespace does not reach the SDK. A null value throws here and is caught in onCreateView,
      // which skips setupRecycler and leaves the grid without an adapter.
      MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId().trim());
      adView = new AdView(getActivity());
      adView.setAdSize(AdSize.SMART_BANNER);
      adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());
      adView.loadAd(new AdRequest.Builder().addTestDevice(getActivity().getResources().getString(R.string.admob_test_devise_id)).build());
      // The banner only enters adContainer once AppGridBannerAdListener.onAdLoaded() runs, so a failed load
      // leaves the container empty.
      adView.setAdListener(new AppGridBannerAdListener());
      setupRecycler();
   }

   private void setupRecycler() {
      // With a span count of 3, a list of seven items lays out as rows of 3, 3 and 1.
      gridLayout = new GridLayoutManager(getActivity(), 3);
      appRecyclerView.setLayoutManager(gridLayout);
      appCatalog = new TemplateCatalog(getActivity());
      try {
         appRecyclerView.setAdapter(new AppAdapter(getActivity(), TemplateCatalog.collages));
      } catch (Exception e) {
      }
   }

   // Puts the banner into its container once it has loaded.
   class AppGridBannerAdListener extends AdListener {
      @Override
      public void onAdLoaded() {
         super.onAdLoaded();
         try {
            // Clearing first removes adView from the container, so a second onAdLoaded call can
            // add it again; addView rejects a view that already has a parent.
            adContainer.removeAllViews();
            adContainer.addView(adView);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
}
