/*
 * Shows a black-and-white version of the cropped picture in a GPU image view and lets the user
 * style it through a filter group that runs contrast, then a screen blend with a texture, then a
 * vignette. onCreateView loads one interstitial ad, binds the views, builds the filter group and
 * sets the image; every click then tries to show that ad before it is handled. The static
 * menuState, together with the static views, records which tool panel is open, and both onClick
 * and the static handleBack step it back to the main menu. The margin seek bar re-tints the blend
 * texture in a background task. The action button on the main menu captures the rendered image,
 * writes it as a JPEG under external storage, adds it to the media store and opens the share
 * screen.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.solrario.sketchartphotoeditor.My_Activitys.ShareActivity;
import com.solrario.sketchartphotoeditor.My_Frag_Activity.Frag_Activity.CropResultFragmentActivity;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import app.collage.AppStore;
import app.editor.adapters.NaturalThumbAdapter;
import app.editor.adapters.PreviewThumbAdapter;
import app.editor.adapters.SketchThumbAdapter;
import app.gpu.filter.FilterAdapter;

import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Serves as the click listener for every tool button and the action button, and as the listener
 * for both seek bars. The static view fields are rebound on each onCreateView, so that handleBack
 * and the animation helpers can work without an instance.
 */
@SuppressWarnings("deprecation")
public class ResultFragment
        extends Fragment
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    // Admob Ads
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Hidden at the start of every onClick and handleBack call; only opening the Blend tool makes
     * it visible again.
     */
    public static LinearLayout paddingLayout;
    static LinearLayout toolbarArea;
    static LinearLayout textureArea;
    static LinearLayout naturalArea;
    static LinearLayout seekbarArea;
    static ImageView actionButton;
    static LinearLayout mainMenuLayout;
    /**
     * Panel state: 0 is the main menu, 1 the vignette seek bar, 2 the blend toolbar, 3 the natural
     * list and 4 the texture list. Tool buttons set 1 to 4, and the action button or handleBack
     * puts it back to 0.
     */
    static int menuState;
    // Context
    static Context context;
    // Animation
    static Animation animation;
    // Facebook Ads 
    InterstitialAd interstitialAd;
    // Views
    LinearLayout blendButton;
    /**
     * A contrast of 1.0 leaves the image unchanged, so this stage has no visible effect until
     * something changes its value.
     */
    GPUImageContrastFilter contrastFilter;
    /**
     * Its second input is the texture bitmap. setupFilters sets it from selectedTexture, and
     * FilterTask later replaces it with a tinted copy.
     */
    GPUImageTwoInputFilter textureBlendFilter;
    GPUImageFilterGroup filterGroup;
    GPUImageVignetteFilter vignetteFilter;
    ImageView resetButton;
    ImageView clearButton;
    HListView blendList;
    HListView textureList;
    HListView naturalList;
    RelativeLayout drawingContainer;
    GPUImageView gpuImageView;
    ProgressDialog progressDialog;
    SeekBar intensitySeekBar;
    ImageView marginClearIcon;
    TextView marginProgressText;
    SeekBar marginSeekBar;
    /**
     * Width of the default display in pixels, set in onCreateView and used for both sides of the
     * square drawing container.
     */
    int screenWidth;
    private FilterAdapter contrastFilterAdapter;
    /**
     * The vignette is adjusted only through this adapter, which is given the intensity value as an
     * int.
     */
    private FilterAdapter vignetteFilterAdapter;
    /**
     * Only "Vignette" is ever assigned, by the Vignette button, and nothing resets it, so the
     * intensity bar stays live after that tool is closed.
     */
    String currentFilter = "";
    float defaultMarginValue = 50;
    float defaultToneValue = 50;
    /**
     * Starts at 5 and afterwards takes each progress value reported by the intensity bar, which is
     * 0 to 75 once the vignette tool has set that maximum.
     */
    float intensity = 5.0f;
    /**
     * Each of the three drawable arrays begins with the same transparent image, followed by its
     * own set in list order.
     */
    int[] textureImages = new int[]{
            R.drawable.ic_full_transperent,
            R.drawable.img1,
            R.drawable.img2,
            R.drawable.img3,
            R.drawable.img4,
            R.drawable.img5,
            R.drawable.img6,
            R.drawable.img7,
            R.drawable.img8,
            R.drawable.img9,
            R.drawable.img10,
            R.drawable.img11,
            R.drawable.img12,
            R.drawable.img13,
            R.drawable.img14,
            R.drawable.img15};
    /**
     * Starts on the transparent first entry, so setupFilters loads that drawable as the initial
     * blend input.
     */
    int selectedTexture = textureImages[0];
    int[] naturalImages = new int[]{
            R.drawable.ic_full_transperent,
            R.drawable.n1,
            R.drawable.n2,
            R.drawable.n3,
            R.drawable.n4,
            R.drawable.n5,
            R.drawable.n6,
            R.drawable.n7,
            R.drawable.n8,
            R.drawable.n9,
            R.drawable.n10,
            R.drawable.n11,
            R.drawable.n12,
            R.drawable.n13,
            R.drawable.n14,
            R.drawable.n15,
            R.drawable.n16,
            R.drawable.n17,
            R.drawable.n18,
            R.drawable.n19,
            R.drawable.n20};
    int[] blendImages = new int[]{
            R.drawable.ic_full_transperent,
            R.drawable.sm1,
            R.drawable.sm2,
            R.drawable.sm3,
            R.drawable.sm4,
            R.drawable.sm5,
            R.drawable.sm6,
            R.drawable.sm7,
            R.drawable.sm8,
            R.drawable.sm9,
            R.drawable.sm10,
            R.drawable.sm11,
            R.drawable.sm12,
            R.drawable.sm13,
            R.drawable.sm14,
            R.drawable.sm15,
            R.drawable.sm16,
            R.drawable.sm17,
            R.drawable.sm18,
            R.drawable.sm19,
            R.drawable.sm20,
            R.drawable.sm21,
            R.drawable.sm22,
            R.drawable.sm23};
    LinearLayout naturalButton;
    LinearLayout vignetteButton;
    LinearLayout textureButton;

    // Applies the given alpha (0-255) to the bitmap
    private Bitmap tintBitmap(
            Bitmap bitmap,
            int alpha) {
        // Canvas needs a mutable bitmap, so immutable input is copied first. Mutable input is
        // changed in place and returned, so the caller's own object changes too.
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(
                    Bitmap.Config.ARGB_8888,
                    true);
        }
        Canvas canvas = new Canvas(
                bitmap);
        // The colour has the given alpha and black RGB. DST_IN keeps the bitmap's colours and
        // scales each pixel's alpha by alpha/255, so 128 roughly halves opacity. Only the low 8
        // bits count, so 256 acts like 0.
        canvas.drawColor(((alpha & 0xff) << 24),
                PorterDuff.Mode.DST_IN);
        // Returns either the copy or the original object, whichever the canvas drew on.
        return bitmap;
    }

    /**
     * Static, so it relies on the static context set in onCreateView; called before that,
     * loadAnimation gets a null context. The shared animation field is overwritten on each call.
     */
    private static void animateBack(
            final View viewToAnimateBack,
            final View viewToAnimateFront) {
        // Plays the closing animation on the outgoing view, and then hands both views to
        // ViewSwapListener through the listener set below.
        animation = AnimationUtils.loadAnimation(
                context,
                R.anim.holder_bottom_back_fast);
        viewToAnimateBack.startAnimation(animation);
        animation.setAnimationListener(
                new ViewSwapListener(
                        viewToAnimateBack,
                        viewToAnimateFront));
    }

    // Generating Random for saving image with random name
    private int randomInt(
            int min,
            int max) {
        // The bound is max - min + 1, so both ends are included. With 1000000 and 5000000 the
        // bound is 4000001, and results run from 1000000 to 5000000.
        return new Random().nextInt(
                (max - min) + 1) + min;
    }

    /**
     * The order matters: views are found and listeners set first, then setupFilters, which needs
     * gpuImageView, and setupLists, which needs the three list views.
     */
    private void initViews(
            View view) {
        mainMenuLayout = view.findViewById(
                R.id.LL_MainMenu);
        blendButton = view.findViewById(
                R.id.LL_Blend);
        vignetteButton = view.findViewById(
                R.id.LL_Vignette);
        textureButton = view.findViewById(
                R.id.LL_Texture);
        naturalButton = view.findViewById(
                R.id.LL_Natural);
        toolbarArea = view.findViewById(
                R.id.toolbar_area);
        textureArea = view.findViewById(
                R.id.texture_area);
        naturalArea = view.findViewById(
                R.id.natural_area);
        seekbarArea = view.findViewById(
                R.id.LL_Seekbar);
        blendList = view.findViewById(
                R.id.blend_List);
        textureList = view.findViewById(
                R.id.texture_list);
        naturalList = view.findViewById(
                R.id.natural_list);
        gpuImageView = view.findViewById(
                R.id.MainGPUImageView);
        TextView txtAppName = view.findViewById(
                R.id.txtHeaderName);
        // The header font is loaded from the app's assets on every view creation.
        txtAppName.setTypeface(Typeface.createFromAsset(
                getActivity().getAssets(),
                "fonts/gotham-pro-regular.otf"));
        drawingContainer = view.findViewById(
                R.id.drawing_view_container);
        drawingContainer.setDrawingCacheEnabled(true);
        drawingContainer.buildDrawingCache();
        clearButton = view.findViewById(
                R.id.ic_clear);
        actionButton = view.findViewById(
                R.id.imgButtonImage);
        resetButton = view.findViewById(
                R.id.imgReset);
        // This fragment handles both the intensity bar and the margin bar. onProgressChanged and
        // onStopTrackingTouch tell them apart by view id.
        intensitySeekBar = view.findViewById(
                R.id.seekbar);
        // Set Click Listeners
        blendButton.setOnClickListener(
                this);
        vignetteButton.setOnClickListener(
                this);
        textureButton.setOnClickListener(
                this);
        naturalButton.setOnClickListener(
                this);
        clearButton.setOnClickListener(
                this);
        resetButton.setOnClickListener(
                this);
        actionButton.setOnClickListener(
                this);
        intensitySeekBar.setOnSeekBarChangeListener(
                this);
        // Initialize
        paddingLayout = view.findViewById(
                R.id.fragment_padding);
        marginClearIcon = view.findViewById(
                R.id.ic_clear_margin);
        marginSeekBar = view.findViewById(
                R.id.seekBarMargin);
        marginProgressText = view.findViewById(
                R.id.txtMarginProgressValue);
        // Set Listeners
        marginSeekBar.setOnSeekBarChangeListener(
                this);
        // Set SeekBar values
        marginSeekBar.setMax(
                255);
        marginSeekBar.setProgress(
                255);
        marginProgressText.setText(
                "100%");
        // Setting Filters
        setupFilters();
        // Setup List Items
        setupLists();
    }

    // Horizontal ListView Filter Items Click Listener
    private void setupLists() {
        // Each horizontal list gets its own thumbnail adapter, and a click listener built with
        // this fragment and an adapter.
        final PreviewThumbAdapter blendImageAdapter = new PreviewThumbAdapter(
                getActivity());
        final NaturalThumbAdapter naturalImageAdapter = new NaturalThumbAdapter(
                getActivity());
        final SketchThumbAdapter textureImageAdapter = new SketchThumbAdapter(
                getActivity());
        blendList.setAdapter(
                blendImageAdapter);
        blendList.setOnItemClickListener(
                new FrameSelectListener(
                        this,
                        blendImageAdapter));
        naturalList.setAdapter(
                naturalImageAdapter);
        naturalList.setOnItemClickListener(
                new EffectSelectListener(
                        this,
                        blendImageAdapter));
        textureList.setAdapter(
                textureImageAdapter);
        textureList.setOnItemClickListener(
                new TextureSelectListener(
                        this,
                        blendImageAdapter));
    }

    /**
     * Static like animateBack, and it needs the static context too. It plays the opening animation
     * on one view and hands that view to ClearAnimationListener.
     */
    static void animateShow(
            View viewToAnimate) {
        animation = AnimationUtils.loadAnimation(
                context,
                R.anim.holder_bottom_fast);
        viewToAnimate.startAnimation(
                animation);
        animation.setAnimationListener(
                new ClearAnimationListener(
                        viewToAnimate));
    }

    /*
     * Default filters
     * */
    final void setupFilters() {
        contrastFilter = new GPUImageContrastFilter(
                1.0f);
        contrastFilterAdapter = new FilterAdapter(
                contrastFilter);
        // Screen blend filter with the selected texture
        textureBlendFilter = new GPUImageScreenBlendFilter();
        // Decodes the drawable at full resource size and uses it as the second input of the screen
        // blend.
        textureBlendFilter.setBitmap(
                BitmapFactory.decodeResource(
                        getResources(),
                        selectedTexture));
        // Vignette Filter
        PointF centerPoint = new PointF();
        // Coordinates are normalized, so 0.5, 0.5 is the centre of the image.
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        // Black vignette colour, starting at 0.0 and ending at 1.0. Later intensity changes reach
        // it through vignetteFilterAdapter.
        vignetteFilter = new GPUImageVignetteFilter(
                centerPoint,
                new float[]{
                        0.0f,
                        0.0f,
                        0.0f},
                0.0f,
                1.0f);
        vignetteFilterAdapter = new FilterAdapter(
                vignetteFilter);
        // Group filter
        filterGroup = new GPUImageFilterGroup();
        // Filters run in the order they are added: contrast first, then the texture blend, then the
        // vignette over both.
        filterGroup.addFilter(
                contrastFilter);
        filterGroup.addFilter(
                textureBlendFilter);
        filterGroup.addFilter(
                vignetteFilter);
        // set initial filter
        gpuImageView.setFilter(
                filterGroup);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without being attached, because the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(
                R.layout.result_fragment,
                container,
                false);
        // All setup runs inside one try. An exception at any step skips every later step,
        // including initViews and setting the image, and the view is still returned.
        try {
            // Registers the test device id from resources with the Facebook ad settings before any
            // Facebook ad is requested.
            AdSettings.addTestDevice(
                    getActivity().getResources().getString(
                            R.string.fb_test_devise_id));
            // Exactly "admob" picks AdMob; any other value from the controller picks the Facebook
            // interstitial.
            if (topupapps2018_AppController.getAdmobFacebook().equals(
                    "admob")) {
                // Load Admob Interstitial Ads
                try {
                    loadAdmobInterstitial();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Load Facebook Interstitial Ads
                loadFacebookInterstitial();
            }
            // Initialize Views
            initViews(
                    view);
            // Display.getWidth is deprecated but still returns the width in pixels. The container
            // becomes a square of that size, for example 1080 by 1080.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
            drawingContainer.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            screenWidth,
                            screenWidth));
            // Create Bitmap mask
            AppStore.maskBitmap = toGrayscale(
                    AppStore.tempBitmap);
            // AppStore.tempBitmap must already hold the cropped picture. Its thresholded copy is
            // stored in AppStore.maskBitmap and becomes the view's input, so every filter works on
            // it. The static context is set only after this step, so dialogs and animations work
            // only once it has run.
            gpuImageView.setImage(
                    AppStore.maskBitmap);
            // Set Context
            context = getActivity();
            RelativeLayout adViewContainer = view.findViewById(
                    R.id.adViewContainer);
            // The banner is initialized with the trimmed app id, sized SMART_BANNER and requested
            // with the test device id. BannerLoadListener receives the container and the view.
            MobileAds.initialize(
                    getActivity(),
                    topupapps2018_AppController.getAdmobAppId().trim());
            AdView adView = new AdView(
                    getActivity());
            adView.setAdSize(
                    AdSize.SMART_BANNER);
            adView.setAdUnitId(
                    topupapps2018_AppController.getAdmobBanner().trim());
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(
                    getActivity().getResources().getString(
                            R.string.admob_test_devise_id));
            AdRequest adRequest = builder.build();
            adView.loadAd(
                    adRequest);
            adView.setAdListener(
                    new BannerLoadListener(
                            this,
                            adViewContainer,
                            adView));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @SuppressLint("ResourceType")
    private void loadAdmobInterstitial() {
        try {
            // Unlike onCreateView and onClick, this initializes with the app id as returned,
            // without trimming it.
            MobileAds.initialize(
                    getActivity(),
                    topupapps2018_AppController.getAdmobAppId());
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(
                    getResources().getString(
                            R.string.admob_test_devise_id));
            AdRequest adRequest = builder.build();
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(
                    getActivity());
            // The listener is set before the unit id and the load, so that it receives the load
            // callbacks. The ad is only shown later, from onClick, when isLoaded is true.
            admobInterstitial.setAdListener(
                    new AdLoadListener(
                            this));
            admobInterstitial.setAdUnitId(
                    topupapps2018_AppController.getAdmobInterstitial());
            if (!admobInterstitial.getAdUnitId().equals(
                    "")) {
                admobInterstitial.loadAd(
                        adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        Returns to the main menu, or asks for confirmation when already there
    */
    @SuppressLint("WrongConstant")
    public static void handleBack() {
        // The padding layout is hidden whatever the state, including when the exit dialog appears.
        paddingLayout.setVisibility(
                View.GONE);
        // State 0 opens an exit dialog whose buttons share one ExitConfirmListener. States 1 to 4
        // animate their own panel out, bring the main menu back, reset the icon and set the state
        // to 0. Any other value only hides the padding.
        switch (menuState) {
            case 0: // Confirmation dialog
                ExitConfirmListener listener = new ExitConfirmListener();
                // Built on the static context, so this needs onCreateView to have run.
                AlertDialog.Builder exitDialog = new AlertDialog.Builder(
                        context);
                exitDialog.setMessage(
                        "Are you sure?")
                        .setPositiveButton(
                                "Yes",
                                listener)
                        .setNegativeButton(
                                "No",
                                listener)
                        .show();
                break;
            case 1:

                actionButton.setImageResource(
                        R.drawable.ic_next);
                menuState = 0;
                animateBack(
                        seekbarArea,
                        mainMenuLayout);
                break;
            case 2:
                actionButton.setImageResource(
                        R.drawable.ic_next);
                menuState = 0;
                animateBack(
                        toolbarArea,
                        mainMenuLayout);
                break;
            case 3:
                actionButton.setImageResource(
                        R.drawable.ic_next);
                menuState = 0;
                animateBack(
                        naturalArea,
                        mainMenuLayout);
                break;
            case 4:
                actionButton.setImageResource(
                        R.drawable.ic_next);
                menuState = 0;
                animateBack(
                        textureArea,
                        mainMenuLayout);
                break;
        }
    }

    /**
     * Needs progressDialog to be non-null, because every path dereferences it. On success it
     * dismisses the dialog, stores the bitmap for preview, finishes the crop activity, opens
     * ShareActivity, adds a media store row and returns the file path. Every failure that is
     * caught returns "".
     */
    @SuppressWarnings("deprecation")
    public String saveBitmap(
            final Bitmap bitmap,
            String fileName,
            final Bitmap.CompressFormat format) {
        // This stays empty unless the code gets through the media insert without an exception.
        // Callers then get "".
        String savedPath = "";
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            FileOutputStream fOut = null;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole image is encoded in memory first, at quality 100, and only then is the
            // file created. For PNG the quality value is ignored.
            bitmap.compress(
                    format,
                    100,
                    bytes);
            File file = new File(
                    path
                            + "/"
                            + getResources().getString(
                            R.string.app_name)
                            + "/Gallery/");
            // The folder is <external storage>/<app_name>/Gallery/. If mkdirs fails, createNewFile
            // throws and is caught, and then FileOutputStream fails, so the method returns "".
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(
                    file,
                    fileName);
            try {
                // Returns false when the name already exists. The stream below then overwrites
                // that file, which can happen when randomInt repeats a number.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut = new FileOutputStream(
                        file);
            } catch (FileNotFoundException e) {
                // Nothing can be saved: the dialog closes and the method returns "".
                e.printStackTrace();
                progressDialog.dismiss();
                return "";
            }
            // The try-with-resources closes the stream whether or not the write succeeds.
            try (FileOutputStream out = fOut) {
                out.write(
                        bytes.toByteArray());
                Log.e(
                        "Success",
                        "Final Image Saved - " + fileName);
            } catch (IOException e) {
                // A failed write closes the stream and the dialog and returns "".
                e.printStackTrace();
                progressDialog.dismiss();
                return "";
            }
            try {
                // The success path checks isShowing, while the failure paths above dismiss the
                // dialog unconditionally.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The preview is the bitmap in memory, not a copy read back from the file.
                AppStore.previewBitmap = bitmap;
                // Finish Previous Fragment activity
                CropResultFragmentActivity.instance.finish();
                Intent shareIntent = new Intent(
                        getActivity(),
                        ShareActivity.class);
                // FinalURI carries a plain file path, built the same way as the folder plus the
                // file name, not a content URI.
                shareIntent.putExtra(
                        "FinalURI",
                        path
                                + "/"
                                + getResources().getString(
                                R.string.app_name)
                                + "/Gallery/"
                                + fileName);
                startActivity(
                        shareIntent);
                getActivity().overridePendingTransition(
                        R.anim.right_in,
                        R.anim.left_out);
                ContentValues content = new ContentValues();
                // The fixed string is read as day/month/year and written back with a full month
                // name in the default locale. The date columns below hold the time of the save,
                // not this text.
                String date = "04/05/2010";
                SimpleDateFormat curFormater = new SimpleDateFormat(
                        "dd/MM/yyyy");
                Date dateObj = curFormater.parse(
                        date);
                SimpleDateFormat postFormater = new SimpleDateFormat(
                        "MMMM dd, yyyy");
                String newTimeStamp = postFormater.format(
                        dateObj);
                content.put(
                        MediaStore.Images.Media.TITLE,
                        fileName);
                content.put(
                        MediaStore.Images.Media.DISPLAY_NAME,
                        fileName);
                content.put(
                        MediaStore.Images.Media.DESCRIPTION,
                        fileName);
                // Following the media store columns, DATE_ADDED and DATE_MODIFIED are in seconds
                // and DATE_TAKEN is in milliseconds.
                content.put(
                        MediaStore.Images.ImageColumns.DATE_ADDED,
                        System.currentTimeMillis() / 1000);
                content.put(
                        MediaStore.Images.ImageColumns.DATE_TAKEN,
                        System.currentTimeMillis());
                content.put(
                        MediaStore.Images.ImageColumns.DATE_MODIFIED,
                        System.currentTimeMillis() / 1000);
                // saveImage passes JPEG, which matches this fixed type.
                content.put(
                        MediaStore.Images.Media.MIME_TYPE,
                        "image/jpeg");
                content.put(
                        MediaStore.Images.Media.ORIENTATION,
                        0);
                File parent = file.getParentFile();
                String parentPath = parent.toString()
                        .toLowerCase();
                String bucketName = parent.getName()
                        .toLowerCase();
                // The bucket id is the hashCode of the lower-cased folder path, and the display
                // name is the lower-cased folder name, so .../Gallery becomes "gallery".
                content.put(
                        MediaStore.Images.ImageColumns.BUCKET_ID,
                        parentPath.hashCode());
                content.put(
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                        bucketName);
                // The write stream is closed by now, so length reports the full encoded size.
                content.put(
                        MediaStore.Images.Media.SIZE,
                        file.length());
                content.put(
                        MediaStore.Images.ImageColumns.DATA,
                        file.getAbsolutePath());
                getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        content);
                // Set only once insert returns without an exception. An IllegalArgumentException
                // from the insert leaves the file saved and shared, but the method still returns
                // "".
                savedPath = file.getPath();
            } catch (NullPointerException npe) {
                Log.e(
                        "error",
                        "SAve to disk");
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                // The media store of newer Android refuses _data: the file stays saved and
                // shared, only unlisted.
                e.printStackTrace();
            }
        } catch (NullPointerException npe) {
            // Only NullPointerException is caught at this level; any other runtime exception
            // reaches the caller.
            Log.e(
                    "error",
                    "SAve to disk");
        }
        return savedPath;
    }

    /**
     * Despite the name, the result is pure black and white. Each pixel's luma is computed with
     * weights 0.2989, 0.5870 and 0.1140, and the pixel turns white above 100 and black otherwise,
     * keeping its alpha. For example, (200,100,50) gives 124 and turns white, while (50,100,150)
     * gives 90 and turns black. A luma of exactly 100 turns black.
     */
    public Bitmap toGrayscale(
            Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        int threshold = 100;
        // The output keeps the source's size and config. Every pixel is overwritten below, so the
        // initial content does not matter.
        Bitmap bmpGrayscale = Bitmap.createBitmap(
                width,
                height,
                bmpOriginal.getConfig());
        // Uses one getPixel and one setPixel call per pixel, about 1.17 million of each for 1080
        // by 1080, and runs on the thread of onCreateView.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = bmpOriginal.getPixel(
                        x,
                        y);
                int alpha = Color.alpha(
                        pixel);
                int red = Color.red(
                        pixel);
                int green = Color.green(
                        pixel);
                int blue = Color.blue(
                        pixel);
                int gray = (int) (
                        0.2989 * red + 0.5870 * green + 0.1140 * blue);
                // The comparison is strict, so only luma values from 101 to 255 become white.
                gray = gray > threshold ? 255 : 0;
                int valueToPut = Color.argb(
                        alpha,
                        gray,
                        gray,
                        gray);  // saving original alpha
                bmpGrayscale.setPixel(
                        x,
                        y,
                        valueToPut);
            }
        }
        return bmpGrayscale;
    }

    // Save to file
    public void saveImage() {
        // Holds a blank bitmap the size of the container. If capture is interrupted, this blank
        // bitmap is what gets saved.
        Bitmap bitmap = Bitmap.createBitmap(
                drawingContainer.getWidth(),
                drawingContainer.getHeight(),
                Bitmap.Config.ARGB_8888);
        try {
            // capture waits for the GL thread to render the current filter output into a bitmap.
            // It is called here from the click thread.
            bitmap = gpuImageView.capture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int randomNum = randomInt(
                1000000,
                5000000);
        // Gives names such as photox_3141592.jpg, always with seven digits.
        String fileName = "photox_" + randomNum + ".jpg";
        // The returned path is ignored. saveBitmap dismisses the dialog that onClick showed just
        // before this call.
        saveBitmap(
                bitmap,
                fileName,
                Bitmap.CompressFormat.JPEG);
        // Logged whether or not the save succeeded.
        Log.i(
                "TAG",
                "Image Created");
    }

    public void loadFacebookInterstitial() {
        // The placement id comes from the controller, and InterstitialListener receives this
        // fragment. A loaded ad is shown only on a later click.
        interstitialAd = new InterstitialAd(
                getActivity(),
                topupapps2018_AppController.getFacebookInterstitial());
        interstitialAd.setAdListener(
                new InterstitialListener(
                        this));
        interstitialAd.loadAd();
    }

    // Progress Dialog
    public void showProgress() {
        // Each call builds a new dialog and replaces the field, without dismissing any earlier
        // one. Because it cannot be cancelled, only saveBitmap or FilterTask.onPostExecute close
        // it.
        progressDialog = new ProgressDialog(
                getActivity());
        progressDialog.setMessage(
                "Loading ...");
        progressDialog.setIndeterminate(
                false);
        progressDialog.setCancelable(
                false);
        progressDialog.setCanceledOnTouchOutside(
                false);
        progressDialog.show();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(
            View v) {
        // Show AD
        if (topupapps2018_AppController.getAdmobFacebook().equals(
                "admob")) {
            try {
                // The SDK is initialized again on every click before the loaded check. A failure
                // is printed and the click is still handled below.
                MobileAds.initialize(
                        context,
                        topupapps2018_AppController.getAdmobAppId().trim());
                if (admobInterstitial != null) {
                    if (admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Show Facebook Interstitial Ads
            if (interstitialAd != null) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        }
        // Every click hides the padding layout. Only the Blend branch turns it back on.
        paddingLayout.setVisibility(
                View.GONE);
        // Tool buttons open their panel, set menuState and switch the action button to the done
        // icon. The action button falls through to the default branch, which acts on menuState.
        switch (v.getId()) {
            case R.id.ic_clear:
                switch (currentFilter) {
                    case "Vignette":
                        break;
                    default:
                        break;
                }
                break;
            case R.id.imgReset:
                // Reset Button Click Listener
                ResetDialogListener resetListener = new ResetDialogListener(
                        this);
                AlertDialog.Builder resetDialog = new AlertDialog.Builder(
                        context);
                resetDialog.setTitle(
                        "Are you sure?")
                        .setMessage(
                                "You want to Reset All Changes ...!")
                        .setPositiveButton(
                                "Yes",
                                resetListener)
                        .setNegativeButton(
                                "No",
                                resetListener)
                        .show();
                break;
            case R.id.LL_Vignette:
                currentFilter = "Vignette";
                // Set Action Button icon to done
                actionButton.setImageResource(
                        R.drawable.ic_true);
                menuState = 1;
                // The progress is set before the maximum. Since intensity only ever holds values
                // the bar reported, it fits within 0 to 75 once the bar has been opened.
                intensitySeekBar.setProgress(
                        (int) intensity);
                intensitySeekBar.setMax(
                        75);
                // Show SeekBar
                animateBack(
                        mainMenuLayout,
                        seekbarArea);
                break;
            case R.id.LL_Blend:
                paddingLayout.setVisibility(
                        View.VISIBLE);
                // Set Action Button icon to done
                actionButton.setImageResource(
                        R.drawable.ic_true);
                // Update Intensity
                if (vignetteFilterAdapter != null) {
                    vignetteFilterAdapter.setIntensity(
                            (int) intensity);
                }
                menuState = 2;
                // Show Toolbar
                animateBack(
                        mainMenuLayout,
                        toolbarArea);
                break;
            case R.id.LL_Natural:
                actionButton.setImageResource(
                        R.drawable.ic_true);
                // Update Intensity
                if (vignetteFilterAdapter != null) {
                    vignetteFilterAdapter.setIntensity(
                            (int) intensity);
                }
                menuState = 3;
                // Show Natural Area
                animateBack(
                        mainMenuLayout,
                        naturalArea);
                break;
            case R.id.LL_Texture:
                actionButton.setImageResource(
                        R.drawable.ic_true);
                // Update Intensity
                if (vignetteFilterAdapter != null) {
                    vignetteFilterAdapter.setIntensity(
                            (int) intensity);
                }
                menuState = 4;
                // Show Texture
                animateBack(
                        mainMenuLayout,
                        textureArea);
                break;
            default:
                // On the main menu the progress dialog is shown first, because saveBitmap
                // dismisses it, and then the save runs on this thread. States 1 to 4 close their
                // panel like handleBack, but without any dialog.
                switch (menuState) {
                    case 0:
                        // Save Image
                        showProgress();
                        saveImage();
                        break;
                    case 1:
                        menuState = 0;
                        // Hide SeekBar
                        animateBack(
                                seekbarArea,
                                mainMenuLayout);
                        actionButton.setImageResource(
                                R.drawable.ic_next);
                        break;
                    case 2:
                        menuState = 0;
                        // Hide Toolbar
                        animateBack(
                                toolbarArea,
                                mainMenuLayout);
                        // Change Action Button icon to next
                        actionButton.setImageResource(
                                R.drawable.ic_next);
                        break;
                    case 3:
                        menuState = 0;
                        // Hide Natural Area
                        animateBack(
                                naturalArea,
                                mainMenuLayout);
                        actionButton.setImageResource(
                                R.drawable.ic_next);
                        break;
                    case 4:
                        menuState = 0;
                        // Hide Texture Area
                        animateBack(
                                textureArea,
                                mainMenuLayout);
                        actionButton.setImageResource(
                                R.drawable.ic_next);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(
            SeekBar seekBar,
            int progress,
            boolean fromUser) {
        // Both seek bars report here. Nothing changes unless the vignette tool was the last one
        // opened and its own seek bar moved.
        switch (currentFilter) {
            case "Vignette":
                // The margin bar reports here too, so its moves are ignored even while the
                // vignette tool is active.
                if (seekBar.getId() != R.id.seekbar) {
                    break;
                }
                // Progress from 0 to 75 becomes the vignette intensity.
                intensity = progress;
                if (vignetteFilterAdapter != null) {
                    vignetteFilterAdapter.setIntensity(
                            (int) intensity);
                }
                // Without a new render the vignette change would not appear until the view redraws
                // for some other reason.
                gpuImageView.requestRender();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(
            SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(
            SeekBar seekBar) {
        // Only the margin bar reacts, and only when it is released, so one background re-tint runs
        // per drag instead of one per step.
        switch (seekBar.getId()) {
            case R.id.seekBarMargin:
                try {
                    // Passes the 0 to 255 progress as the alpha, so 255 keeps the texture fully
                    // opaque and 0 removes it.
                    new FilterTask(
                            marginSeekBar.getProgress()).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * onPreExecute shows the dialog on the UI thread, and doInBackground swaps the blend texture
     * for a tinted copy. onPostExecute dismisses the dialog and sets the filter group again so the
     * view uses the new texture.
     */
    private class FilterTask extends AsyncTask<Object, Integer, String> {
        /**
         * The alpha from 0 to 255, captured when the task is created.
         */
        int alpha;

        public FilterTask(
                int progress) {
            alpha = progress;
        }

        @Override
        protected void onPostExecute(
                String s) {
            super.onPostExecute(
                    s);
            // Dismisses the dialog that onPreExecute showed, even when the tint failed.
            progressDialog.dismiss();
            // Setting the same group again makes the view rebuild its filter with the replaced
            // texture.
            gpuImageView.setFilter(
                    filterGroup);
        }

        @Override
        protected String doInBackground(
                Object... params) {
            try {
                // Tints CropResultFragmentActivity.textureBitmap rather than selectedTexture. If
                // that bitmap is null, the exception is printed and the previous texture stays.
                textureBlendFilter.setBitmap(
                        tintBitmap(
                                CropResultFragmentActivity.textureBitmap,
                                alpha));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Assigns a fresh dialog to progressDialog, which onPostExecute then dismisses.
            showProgress();
        }
    }

}
