/*
 * Builds the shape-mask screen. A sketch filter is run over AppStore.tempBitmap on a GPUImageView,
 * and the result is captured into AppStore.maskBitmap. A shape picked from a horizontal thumbnail
 * list then becomes the mask over the preview. The views, context and loading dialog are static,
 * shared with the static helpers, ThumbnailClickListener and BannerAdListener, so those helpers
 * depend on onCreateView having run. onCreateView sets the context, starts an AdMob or Facebook
 * interstitial, then builds the views. The header button captures the masked layout into
 * AppStore.previewBitmap and swaps in PhotoFilterFragment.
 */
package com.solrario.sketchartphotoeditor.Tusat;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.collage.AppStore;
import app.collage.FilterPreviewLoader;
import app.collage.TemplateCatalog;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.solrario.sketchartphotoeditor.MaskableFrameLayout.MaskableFrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;
import app.photo.collage.model.ThumbnailItem;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Acts as its own click listener for the header image button.
 */
public class ShapeFragment extends Fragment implements View.OnClickListener {
    /**
     * The static view fields are rebound by each initViews call. A newer fragment instance
     * overwrites them for every static reader.
     */
    static MaskableFrameLayout maskFrame;
    /**
     * Set in onCreateView. showLoadingDialog and loadBannerAd both build on it, so they rely on
     * onCreateView having run first.
     */
    static Context appContext;
    /**
     * BannerAdListener swaps loaded banners into this container.
     */
    static RelativeLayout adContainer;
    static ImageView previewImageView;
    static ImageView croppedImageView;
    /**
     * Only the latest dialog is referenced, and applyMaskAt dismisses whichever one this field
     * holds at that moment.
     */
    static ProgressDialog progressDialog;
    int displayWidth;
    int displayHeight;
    RelativeLayout drawingContainer;
    RecyclerView appRecyclerView;
    TemplateCatalog catalog;
    ImageView imageButton;
    GPUImageView gpuImageView;
    /**
     * The sketch filter that FilterLoadTask.onPreExecute sets on gpuImageView.
     */
    GPUImageSketchFilter gpuFilter;
    int selectedIndex = 0;
    FilterPreviewLoader previewLoader;
    RelativeLayout maskLayout;
    /**
     * Only one of the two interstitials is created per onCreateView, chosen by getAdmobFacebook().
     * Each listener reads its field back to show the ad.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    InterstitialAd facebookInterstitial;

    /**
     * Order matters here. appContext must already be set by onCreateView() for the loading dialog, and
     * setupHeader and setupThumbnails use views found above them.
     */
    private void initViews(View v) {
       drawingContainer = v.findViewById(R.id.drawing_view_container);
        maskLayout = v.findViewById(R.id.RL_MainMask);
        // The drawing cache stays enabled so onClick can later build AppStore.previewBitmap from
        // it.
        maskLayout.setDrawingCacheEnabled(true);
        maskLayout.buildDrawingCache();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        displayHeight = display.getHeight();



        // Makes the canvas square at the display width. For example, a 1080-pixel-wide display
        // gives a 1080 by 1080 container.
        drawingContainer.setLayoutParams(new RelativeLayout.LayoutParams(displayWidth, displayWidth));


        gpuImageView = v.findViewById(R.id.MainGPUImageView);
        previewImageView = v.findViewById(R.id.MainImageView);
        maskFrame = v.findViewById(R.id.imgMaskableFrameLayout);
        croppedImageView = v.findViewById(R.id.imgCroppdImage);
        appRecyclerView = v.findViewById(R.id.AppAddRecyclerView);
        setupHeader(v);

        previewLoader = new FilterPreviewLoader(getActivity());
        // Starts only after gpuImageView and the preview views are bound, since both phases of the
        // task use them.
        new FilterLoadTask().execute();
        // BannerAdListener places loaded banners into this container.
        adContainer = v.findViewById(R.id.adViewContainer);
        setupThumbnails();
    }


    /**
     * selection must be a decimal index into TemplateCatalog.shapes. Any failure is only logged, and
     * the progressDialog.dismiss call is then skipped.
     */
    public static void applyMaskAt(String selection) {
        try {
            // For example, "3" selects TemplateCatalog.shapes.get(3). Non-numeric text or an index
            // out of range throws, and the exception is caught below.
            int index = Integer.parseInt(selection);
            previewImageView.setImageBitmap(AppStore.tempBitmap);
            // The chosen shape's resource id becomes the mask of the maskable frame.
            maskFrame.setMask(TemplateCatalog.shapes.get(index).getResId());
            previewImageView.setVisibility(View.VISIBLE);
            // Shows the sketch that FilterLoadTask captured into AppStore.maskBitmap.
            croppedImageView.setImageBitmap(AppStore.maskBitmap);
            // Reached only when every step above succeeded, so a failed selection leaves the
            // dialog up.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call creates a new dialog and overwrites the static field. The user cannot cancel it,
     * and applyMaskAt is the only place that dismisses it.
     */
    public static void showLoadingDialog() {
        // Built on the static appContext, which onCreateView assigns.
        progressDialog = new ProgressDialog(appContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }




    /**
     * Both callers call this before incrementing the counter, so the check sees the count
     * from before the current click.
     */
    public static void loadBannerAd() {
// the banner is only requested when the shared click counter is exactly 2
if(com.solrario.sketchartphotoeditor.Sandas.PhotoFilterFragment.clickCount==2) {
    // Any exception here, including one from trimming a null id, is only logged.
    try {

        // Initialized with the trimmed app id on every banner request.
        MobileAds.initialize(appContext,
                topupapps2018_AppController.getAdmobAppId().trim());
        // Gets an ad from AdMob.
       AdView adView = new AdView(appContext);
        adView.setAdSize(AdSize.SMART_BANNER); // this is the ad size

        adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim()); // this is the ad unit id
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The test device id comes from a string resource.
        adRequestBuilder.addTestDevice(appContext.getResources().getString(R.string.admob_test_devise_id));
        // This method never adds the view to the screen. BannerAdListener does that once the ad
        // has loaded.
        adView.loadAd(adRequestBuilder.build());
        adView.setAdListener(new BannerAdListener( adView));

    } catch (Exception e) {
        e.printStackTrace();
    }}

    }

    private void setupThumbnails() {
        // Thumbnails scroll horizontally in one row.
        appRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        catalog = new TemplateCatalog(getActivity());
        try {
            // The adapter reads the static TemplateCatalog.shapes list. Each item's resource id
            // serves as the thumbnail icon and, through applyMaskAt, as the mask for the same
            // index.
            appRecyclerView.setAdapter(new ShapeFragment.ThumbnailAdapter(getActivity(), TemplateCatalog.shapes));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The request is skipped when getAdUnitId() returns an empty string. Every exception is only logged.
     */
    @SuppressLint("ResourceType")
    private void loadAdmobInterstitial() {
        try {

            // Initialized with the untrimmed app id, unlike loadBannerAd and onCreateView.
            MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId());


            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
            AdRequest adRequest = adRequestBuilder.build();



            // Each call creates a new interstitial and replaces any earlier one in the field.
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            // InterstitialAdListener2 reads admobInterstitial back to show it once loaded, so the
            // field is assigned before loading starts.
            admobInterstitial.setAdListener(new InterstitialAdListener2(this));


            admobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
            if (!admobInterstitial.getAdUnitId().equals("")) {
                admobInterstitial.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.shape_fragment_main, container, false);

        try {

            // Set first because showLoadingDialog and loadBannerAd use this static context.
            appContext = getActivity();

            AdSettings.addTestDevice(appContext.getResources().getString(R.string.fb_test_devise_id));
            // Only the exact value "admob" selects AdMob. Any other value, including different
            // case, takes the Facebook path.
            if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
                try {

                    MobileAds.initialize(appContext,
                            topupapps2018_AppController.getAdmobAppId().trim());
                    loadAdmobInterstitial();
                    // The listener also shows the ad when loading finishes. This check only
                    // catches an ad that is already loaded by the time loadAdmobInterstitial
                    // returns.
                    if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                        admobInterstitial.show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadInterstitialAd();
                // As on the AdMob path, FacebookInterstitialListener shows the ad later when it
                // loads. This check only covers an ad that is ready right away.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();

                }
            }
            // Runs inside the same try, so an ad or view error is only logged, and the root is
            // still returned, possibly only partly set up.
            initViews(root);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return root;
    }


    /**
     * A missing font asset throws at createFromAsset. onCreateView() catches it, and the rest of initViews is
     * then skipped.
     */
    public void setupHeader(View rootView) {


        imageButton = rootView.findViewById(R.id.imgButtonImage);
        TextView txtHeader = rootView.findViewById(R.id.txtHeaderName);

        txtHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/gotham-pro-regular.otf"));

        // Routes taps on the header image to onClick below.
        imageButton.setOnClickListener(this);


    }

    /**
     * Creates a new Facebook interstitial with the placement id from the controller. Its listener
     * shows the ad once it loads.
     */
    public void loadInterstitialAd() {
        facebookInterstitial = new InterstitialAd(
                getActivity(), topupapps2018_AppController.getFacebookInterstitial());
        // Set listeners for the Interstitial Ad
        InterstitialAdListener listener = new FacebookInterstitialListener(this);
        facebookInterstitial.setAdListener(listener);
        // Load a new interstitial ad
        facebookInterstitial.loadAd();
    }

    @Override
    public void onClick(View v) {
        // The banner check sees the count from before this click. For example, a click that finds
        // it at 2 requests the banner and leaves it at 3.
        ShapeFragment.loadBannerAd();
        com.solrario.sketchartphotoeditor.Sandas.PhotoFilterFragment.clickCount++;

        switch (v.getId()) {
            case R.id.imgButtonImage:
                try {


                    // Builds the preview bitmap from maskLayout's drawing cache, which initViews
                    // enabled.
                    AppStore.previewBitmap = Bitmap.createBitmap(maskLayout.getDrawingCache());
                    FragmentTransaction transaction = requireFragmentManager().beginTransaction();
                    // Replaces this screen in MainContainer. BeinChod.onBackPressed then finds a
                    // PhotoFilterFragment there and uses the editor reset dialog.
                    transaction.replace(R.id.MainContainer, new PhotoFilterFragment());



                    transaction.commit();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

            // setupHeader registers only imgButtonImage with this listener, so this branch does
            // nothing.
            default:
                break;
        }

    }


    /**
     * doInBackground does no work, so both real steps run on the main thread: onPreExecute sets up
     * the sketch filter and onPostExecute captures its output.
     */
    public class FilterLoadTask extends AsyncTask<Object, Integer, String> {

        @Override
        protected String doInBackground(Object... params) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
            // Renders AppStore.tempBitmap through a new sketch filter. The loading dialog is shown
            // first and stays up until applyMaskAt dismisses it.
            gpuImageView.setImage(AppStore.tempBitmap);
            gpuFilter = new GPUImageSketchFilter();
            gpuImageView.setFilter(gpuFilter);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                // If capture() throws, the GPU view stays visible and no mask is applied.
                AppStore.maskBitmap = gpuImageView.capture();

                // The GPU view is hidden once its output is captured. applyMaskAt then makes the
                // masked preview visible.
                gpuImageView.setVisibility(View.GONE);
                // The saved selection text supplies the shape index. applyMaskAt dismisses the
                // dialog shown in onPreExecute.
                applyMaskAt(previewLoader.getSelection());
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Interrupted captures skip applyMaskAt, so the loading dialog stays up.
                return;
            }

        }


    }


    /**
     * Binds one icon per shape. ThumbnailClickListener saves the selection through this adapter's
     * own previewLoader.
     */
    public class ThumbnailAdapter extends Adapter<ShapeFragment.ThumbnailAdapter.ThumbnailViewHolder> {
        FilterPreviewLoader previewLoader;
        private Context context;
        ArrayList<ThumbnailItem> items;
        public ThumbnailAdapter(Context ctx, ArrayList<ThumbnailItem> thumbnailList) {
            context = ctx;
            items = thumbnailList;
            this.previewLoader = new FilterPreviewLoader(ctx);
        }

        @Override
        public ShapeFragment.ThumbnailAdapter.ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShapeFragment.ThumbnailAdapter.ThumbnailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item1, parent, false));
        }

        @Override
        public void onBindViewHolder(ShapeFragment.ThumbnailAdapter.ThumbnailViewHolder holder, int position) {
            try {
                holder.iconView.setImageResource(items.get(position).getResId());
                // A new listener is created on each bind, capturing the position being bound.
                holder.iconView.setOnClickListener(new ThumbnailClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Sized by the list passed in, which is TemplateCatalog.shapes.
            return items.size();
        }

        public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;

            public ThumbnailViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.AddIcon);
            }
        }
    }

}
