/*
 * Shows the photo from AppStore.tempBitmap through a GPU sketch filter and lets the user pick how
 * strongly the result shows before moving on to BlendFragment. onCreateView first stores the
 * activity in a static context, picks AdMob or Facebook from a config string and starts that
 * network's interstitial, then calls initViews. initViews builds a square drawing area, wires the
 * buttons, runs LoadFilterTask and loads a banner. The task captures the filtered image into
 * AppStore.maskBitmap and swaps the GPU view for a plain ImageView. The opacity buttons change
 * that view's alpha, and the next button passes its bitmap on through AppStore.previewBitmap.
 */
package com.solrario.sketchartphotoeditor.GaandMaGhal;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import app.collage.AppStore;

import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@SuppressLint("WrongConstant")
public class ImageEditFragment extends Fragment implements View.OnClickListener {

    GPUImageView gpuImageView;
    ImageView mainImageView;
    RelativeLayout drawingContainer;

    GPUImageSketchFilter sketchFilter;
    ImageView nextButton;
    ImageView opacityButton1, opacityButton2, opacityButton3, opacityButton4;
    ImageView originalButton;
    /**
     * Static, so every instance shares the same dialog; each call to showProgressDialog overwrites
     * the one before it.
     */
    static ProgressDialog progressDialog;
    int screenWidth, screenHeight;
    int opacityIndex = 0;
    /**
     * Static reference to the hosting activity, set in onCreateView. Both showProgressDialog and
     * initViews need it to be set first.
     */
    static Context activityContext;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd facebookInterstitial;
    AdView bannerAdView;
    RelativeLayout adContainer;

    /**
     * Runs from onCreateView after activityContext is set. LoadFilterTask's onPreExecute runs
     * synchronously inside execute() and calls showProgressDialog, which reads that context.
     */
    private void initViews(View view) {
        drawingContainer = view.findViewById(R.id.drawing_view_container);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // Gives the container a square size based on screen width, so a 1080x1920 display gets a
        // 1080x1080 drawing area.
        drawingContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));

        gpuImageView = view.findViewById(R.id.MainGPUImageView);
        mainImageView = view.findViewById(R.id.MainImageView);
        // Must run before the task starts, because onPostExecute writes into originalButton.
        setupOpacityButtons(view);
        setupHeader(view);
        // execute() calls onPreExecute on the UI thread right away; the other two callbacks follow
        // later.
        new LoadFilterTask().execute();
        adContainer = view.findViewById(R.id.adViewContainer);
        MobileAds.initialize(activityContext,topupapps2018_AppController.getAdmobAppId().trim());
        bannerAdView = new AdView(getActivity());
        bannerAdView.setAdSize(AdSize.SMART_BANNER);
        bannerAdView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(activityContext.getResources().getString(R.string.admob_test_devise_id))
                .build();
        bannerAdView.loadAd(adRequest);
        // Adding the banner to its container is left to BannerAdListener.onAdLoaded, so the
        // container stays as it is until an ad arrives.
        bannerAdView.setAdListener(new BannerAdListener());
    }

    /**
     * Creates a fresh dialog each call and needs activityContext to be non-null.
     */
    public static void showProgressDialog(){
        progressDialog = new ProgressDialog(activityContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * All the real work happens on the UI thread in the pre and post callbacks. doInBackground
     * only returns null, which creates a gap between applying the filter and capturing its result.
     */
    public class LoadFilterTask extends AsyncTask<Object, Integer, String>{

        @Override
        protected String doInBackground(Object... objects) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
            // AppStore.tempBitmap must already hold the source image before this fragment is
            // shown.
            gpuImageView.setImage(AppStore.tempBitmap);
            sketchFilter = new GPUImageSketchFilter();
            gpuImageView.setFilter(sketchFilter);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // The result of capture() is kept in AppStore.maskBitmap and shown in both image views.
                AppStore.maskBitmap = gpuImageView.capture();
                gpuImageView.setVisibility(View.GONE);
                mainImageView.setVisibility(View.VISIBLE);
                mainImageView.setImageBitmap(AppStore.maskBitmap);
                originalButton.setImageBitmap(AppStore.maskBitmap);
                progressDialog.dismiss();
            }catch (InterruptedException e){
                // If capture() is interrupted, the rest of the try block is skipped, including
                // dismiss(). The dialog was made non-cancelable, so it stays on screen.
                e.printStackTrace();
            }
        }
    }

    /**
     * Removing every view first keeps exactly one child in adContainer. If bannerAdView were added
     * again while it still had that parent, addView would throw.
     */
    class BannerAdListener extends AdListener {
        @Override
        public void onAdLoaded(){
            super.onAdLoaded();
            try {
                adContainer.removeAllViews();
                adContainer.addView(bannerAdView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("ResourceType")
    private void loadAdMobInterstitial() {
        try {
            MobileAds.initialize(getActivity(),topupapps2018_AppController.getAdmobAppId());
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
            AdRequest request = requestBuilder.build();
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            // The listener must be set before loadAd so that the load-finished callback reaches
            // FragmentAdListener.
            adMobInterstitial.setAdListener(new FragmentAdListener(this));
            adMobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
            if (!adMobInterstitial.getAdUnitId().equals("")){
                adMobInterstitial.loadAd(request);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blank,container,false);
        try{
            activityContext = getActivity();
            AdSettings.addTestDevice(activityContext.getResources().getString(R.string.fb_test_devise_id));
            // Only the exact string "admob" picks AdMob; any other value, including different
            // letter case, goes to Facebook.
            if (topupapps2018_AppController.getAdmobFacebook().equals("admob")){
                try {
                    MobileAds.initialize(activityContext, topupapps2018_AppController.getAdmobAppId().trim());
                    loadAdMobInterstitial();
                    // Loading has only just started, so this check usually fails and the listener
                    // does the showing. It guards against an ad that is already loaded.
                    if (adMobInterstitial != null) {
                        if (adMobInterstitial.isLoaded())
                            adMobInterstitial.show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                // Unlike the AdMob branch, this branch has no inner try. An exception here jumps
                // to the outer catch and skips initViews, so the layout is returned without being
                // set up.
                loadFacebookInterstitial();
                if (facebookInterstitial != null){
                    if (facebookInterstitial.isAdLoaded())
                        facebookInterstitial.show();
                }
            }
            initViews(view);
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    public void setupOpacityButtons(View view){
        opacityButton4 = view.findViewById(R.id.imgOpacity4);
        opacityButton3 = view.findViewById(R.id.imgOpacity3);
        opacityButton2 = view.findViewById(R.id.imgOpacity2);
        opacityButton1 = view.findViewById(R.id.imgOpacity1);
        originalButton = view.findViewById(R.id.imgOriginal);

        opacityButton1.setOnClickListener(this);
        opacityButton2.setOnClickListener(this);
        opacityButton3.setOnClickListener(this);
        opacityButton4.setOnClickListener(this);
        originalButton.setOnClickListener(this);
    }

    public void setupHeader(View view){
        nextButton = view.findViewById(R.id.imgButtonImage);
        TextView headerName = view.findViewById(R.id.txtHeaderName);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gotham-pro-regular.otf");
        headerName.setTypeface(typeface);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.imgOpacity1:
                // setAlpha(int) takes values from 0 to 255, so 192 keeps the image at about 75%
                // opacity (192/255 ≈ 0.75). The next cases give about 50%, 25% and 10%.
                mainImageView.setAlpha(192);
                break;
            case R.id.imgOpacity2:
                mainImageView.setAlpha(128);
                break;
            case R.id.imgOpacity3:
                mainImageView.setAlpha(65);
                break;
            case R.id.imgOpacity4:
                mainImageView.setAlpha(25);
                break;
            case R.id.imgOriginal:
                // 255 makes the image fully opaque again, undoing any of the opacity steps.
                mainImageView.setAlpha(255);
                break;
            case R.id.imgButtonImage:
                try{
                    // If the button is tapped before onPostExecute sets the bitmap, getDrawable()
                    // returns null and the call throws. The catch then prints it and the fragment
                    // is not replaced.
                    Bitmap currentMask = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
                    // Stores a reference to the bitmap shown on screen, not a copy. Its alpha
                    // setting is a view property and is not part of what is passed on.
                    AppStore.previewBitmap = currentMask;
                    FragmentTransaction transaction = requireFragmentManager().beginTransaction();
                    transaction.replace(R.id.MainContainer,new BlendFragment());
                    transaction.commit();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    public void loadFacebookInterstitial(){
        // InterstitialListener shows the ad from its onAdLoaded callback once loadAd finishes.
        facebookInterstitial = new InterstitialAd(getActivity(),topupapps2018_AppController.getFacebookInterstitial());
        facebookInterstitial.setAdListener(new InterstitialListener(this));
        facebookInterstitial.loadAd();
    }
}
