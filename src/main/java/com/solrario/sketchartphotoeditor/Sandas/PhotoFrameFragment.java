/*
 * Shows the current photo inside a chosen frame template and lets the user pick other templates or
 * go on to the filter screen. On creation it requests an AdMob or Facebook interstitial, then
 * builds the views. It then runs a task that renders a sketch-filtered copy of AppStore.tempBitmap
 * and fills a horizontal list of template icons. Views, dialog and context are static so that
 * PreviewClickListener can call showFrame, showProgressDialog and loadBannerAd without a fragment
 * instance. A selection travels as a position string through FilterPreviewLoader and is parsed
 * back into an index into TemplateCatalog.templates.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.solrario.sketchartphotoeditor.MaskableFrameLayout.MaskableFrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import java.io.IOException;
import java.util.ArrayList;

import app.photo.collage.model.FrameItem;
import app.collage.AppStore;
import app.collage.FilterPreviewLoader;
import app.collage.TemplateCatalog;

import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoFrameFragment extends Fragment implements View.OnClickListener {

    /**
     * Static so the static methods can reach these without an instance; initViews assigns them,
     * and showFrame reads them.
     */
    static ImageView mainImageView;
    static MaskableFrameLayout maskView;
    static ImageView croppedImageView;
    static ImageView frameImageView;
    static ProgressDialog progressDialog;
    static RelativeLayout adContainer;
    static Context appContext;
    int screenWidth;
    int screenHeight;
    int counter;
    GPUImageSketchFilter gpuFilter;
    GPUImageView gpuImageView;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd facebookInterstitial;
    ImageView buttonImage;
    FilterPreviewLoader frameSelection;
    TemplateCatalog frameRepository;
    RelativeLayout maskLayout;
    RelativeLayout drawingContainer;
    RecyclerView appRecyclerView;

    public PhotoFrameFragment() {
        counter = 0;
    }

    /**
     * Assigns every view before starting the filter task, because the task's onPreExecute uses
     * gpuImageView and showFrame uses the image views.
     */
    private void initViews(View view){
        drawingContainer = view.findViewById(R.id.drawing_view_container);
        appRecyclerView = view.findViewById(R.id.AppAddRecyclerView);
        maskLayout = view.findViewById(R.id.RL_MainMask);
        // Enabled here so that onClick can later take the rendered mask layout from
        // getDrawingCache into AppStore.previewBitmap.
        maskLayout.setDrawingCacheEnabled(true);
        maskLayout.buildDrawingCache();

        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        // On a 1080 by 1920 display, for example, the drawing container below becomes 1080 by
        // 1080.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // square drawing area as wide as the screen
        drawingContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));

        gpuImageView = view.findViewById(R.id.MainGPUImageView);
        mainImageView = view.findViewById(R.id.MainImageView);
        maskView = view.findViewById(R.id.imgMaskableFrameLayout);
        croppedImageView = view.findViewById(R.id.imgCroppdImage);
        frameImageView = view.findViewById(R.id.imgFrame);

        setupHeader(view);
        frameSelection = new FilterPreviewLoader(getActivity());
        // There is no background work, so the task's callbacks run on the main thread in order:
        // show the dialog and apply the sketch filter, then capture the result and show the frame.
        new PhotoFrameFragment.FilterLoadTask().execute();
        adContainer = view.findViewById(R.id.adViewContainer);
        setupFrameList();
    }
    /**
     * Parses the selection as an index into TemplateCatalog.templates; for example, "3" uses the
     * mask and frame resource of template 3. The original bitmap goes into mainImageView, the
     * sketch capture into croppedImageView under that mask, and the frame image on top. Any
     * exception, such as a non-numeric string or an index past the end of the list, is printed,
     * and dismiss runs only if every earlier step succeeded.
     */
    public static void showFrame(String selection) {
        try {
            int position = Integer.parseInt(selection);
            mainImageView.setImageBitmap(AppStore.tempBitmap);
            maskView.setMask(TemplateCatalog.templates.get(position).getMask());
            mainImageView.setVisibility(View.VISIBLE);
            croppedImageView.setImageBitmap(AppStore.maskBitmap);
            frameImageView.setImageResource(TemplateCatalog.templates.get(position).getFrameResId());
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on appContext each time, so onCreateView must have set appContext first.
     * Back presses and outside taps cannot close it; it stays until showFrame dismisses it.
     */
    public static void showProgressDialog() {
        progressDialog = new ProgressDialog(appContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    // requests a banner ad once the click count reaches two
    public static void loadBannerAd() {
        // Callers check the count before they increment it, so the request fires only on the click
        // made while the count is exactly 2. Any other value, higher ones included, skips the
        // request.
        if (PhotoFilterFragment.clickCount == 2) {
            try {
                MobileAds.initialize(appContext, topupapps2018_AppController.getAdmobAppId().trim());
                AdView adView = new AdView(appContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice(appContext.getResources().getString( R.string.admob_test_devise_id));
                adView.loadAd(builder.build());
                adView.setAdListener(new BannerAdListener(adView));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The adapter gets the static templates list itself, so an adapter position equals the index
     * that showFrame later looks up.
     */
    private void setupFrameList() {
        appRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        frameRepository = new TemplateCatalog(getActivity());
        try {
            appRecyclerView.setAdapter(new PreviewAdapter(getActivity(), TemplateCatalog.templates));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a test-device request and loads it only when the configured unit id is not empty;
     * FrameInterstitialListener receives this fragment for the ad's events.
     */
    @SuppressLint({"ResourceType"})
    private void loadAdMobInterstitial() {
        try {
            MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId());
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
            AdRequest adRequest = requestBuilder.build();
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            adMobInterstitial.setAdListener(new FrameInterstitialListener(this));
            adMobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
            if (!adMobInterstitial.getAdUnitId().equals("")) {
                adMobInterstitial.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value exactly "admob" selects AdMob, and any other value selects Facebook. The AdMob
     * branch has its own try, so failures there still let initViews run. An exception in the
     * Facebook branch or earlier skips initViews, and the inflated view is returned either way.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_frame_fragment_main, container, false);

        try {
            // Set before initViews, because showProgressDialog and loadBannerAd build their
            // objects from this static context.
            appContext = getActivity();
            AdSettings.addTestDevice(appContext.getResources().getString(R.string.fb_test_devise_id));
            if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
                try {
                    MobileAds.initialize(appContext, topupapps2018_AppController.getAdmobAppId().trim());
                    loadAdMobInterstitial();
                    if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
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

            initViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void setupHeader(View view) {
        buttonImage = view.findViewById(R.id.imgButtonImage);
        ((TextView) view.findViewById(R.id.txtHeaderName)).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/gotham-pro-regular.otf"));
        buttonImage.setOnClickListener(this);
    }

    public void loadFacebookInterstitial() {
        facebookInterstitial = new InterstitialAd(getActivity(), topupapps2018_AppController.getFacebookInterstitial());
        facebookInterstitial.setAdListener(new FacebookInterstitialListener(this));
        facebookInterstitial.loadAd();
    }

    /**
     * Every click first runs the banner check and increments the shared count. Only the header
     * button then snapshots the mask layout and replaces MainContainer with PhotoFilterFragment.
     */
    public void onClick(View view) {
        loadBannerAd();
        PhotoFilterFragment.clickCount++;
        if (view.getId() == R.id.imgButtonImage) {
            try {
                AppStore.previewBitmap = Bitmap.createBitmap(maskLayout.getDrawingCache());
                FragmentTransaction fragmentTransaction = requireFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.MainContainer, new PhotoFilterFragment());
                fragmentTransaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Used only for its main-thread callbacks; doInBackground does nothing.
     */
    public class FilterLoadTask extends AsyncTask<Object, Integer, String> {
        protected String doInBackground(Object... params) {
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Reads the filtered image out of the GPU view, then hides that view so only the
                // framed result shows.
                AppStore.maskBitmap = gpuImageView.capture();
                gpuImageView.setVisibility(View.GONE);
                try {
                    // Also dismisses the dialog that onPreExecute opened.
                    showFrame(frameSelection.getSelectedPosition());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog must exist before showFrame dismisses it, and the image and filter must
            // be set before onPostExecute captures them.
            showProgressDialog();
            gpuImageView.setImage(AppStore.tempBitmap);
            gpuFilter = new GPUImageSketchFilter();
            gpuImageView.setFilter(gpuFilter);
        }
    }




    /**
     * Binds one icon per template and gives each a PreviewClickListener with its position. It
     * keeps its own FilterPreviewLoader, which the listener writes the chosen position into.
     */
    public class PreviewAdapter extends Adapter<PreviewAdapter.PreviewViewHolder> {
        ArrayList<FrameItem> items;
        FilterPreviewLoader frameSelection;
        private Context context;

        public class PreviewViewHolder extends RecyclerView.ViewHolder  {
             ImageView iconView;

            public PreviewViewHolder(View v) {
                super(v);
                iconView = v.findViewById(R.id.AddIcon);
            }
        }

        public PreviewAdapter(Context context,  ArrayList<FrameItem>items) {
            this.context = context;
            this.items = items;
            frameSelection = new FilterPreviewLoader(context);
        }

        @Override
        public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return  new PreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item1, parent, false));
        }

        @Override
        public void onBindViewHolder(  PreviewViewHolder holder,  int position) {
            try {
                holder.iconView.setImageResource(this.items.get(position).getIconResId());
                holder.iconView.setOnClickListener(new PreviewClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


}
