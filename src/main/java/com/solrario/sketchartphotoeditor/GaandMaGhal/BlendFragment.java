/*
 * A photo blend screen: it shows AppStore.previewBitmap in a GPUImageView inside a square
 * container and lays a second image, sourceBitmap, over it with one of eleven GPUImage blend
 * filters. Tapping a blend tile stores its name in the static blendName and applies that filter
 * with sourceBitmap at full strength. Releasing the intensity slider runs ApplyFilterTask, which
 * scales sourceBitmap's alpha off the UI thread and then re-applies the filter that blendName
 * selects. The save button runs SaveImageTask, which captures the GPU view, writes a JPEG, opens
 * ShareActivity and registers the file with MediaStore. onCreateView must run first: it sets
 * activityContext, starts an AdMob or Facebook interstitial, and through setupViews creates the
 * static filters that the other paths use.
 */
package com.solrario.sketchartphotoeditor.GaandMaGhal;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import com.solrario.sketchartphotoeditor.My_Activitys.ShareActivity;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

import app.collage.core.adapter.ThumbnailAdapter;
import app.collage.AppStore;
import app.photo.collage.model.ThumbnailItem;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class BlendFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onCreateView and read by the static showProgressDialog, which has no fragment
     * instance to call getActivity on.
     */
    static Context activityContext;

    RelativeLayout drawingContainer;
    /**
     * Owned by the save path: showLoadingDialog creates it, saveBitmap dismisses it once the file
     * is written, and SaveImageTask.onPostExecute dismisses it again.
     */
    ProgressDialog loadingDialog;
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    InterstitialAd facebookInterstitial;
    /**
     * Used only by ApplyFilterTask: created in onPreExecute through showProgressDialog and
     * dismissed at the end of onPostExecute.
     */
    static ProgressDialog progressDialog;

    int filterIndex = 0;
    int displayWidth;
    int displayHeight;


    FrameLayout multiplyLayout;
    FrameLayout colorBurnLayout;
    FrameLayout lightenLayout;
    FrameLayout screenLayout;
    FrameLayout colorDodgeLayout;
    FrameLayout linearDodgeLayout;
    FrameLayout lightenColorLayout;
    FrameLayout overlayLayout;
    FrameLayout softLightLayout;
    FrameLayout exclusionLayout;
    FrameLayout subtractLayout;
    FrameLayout colorLayout;
    FrameLayout differenceLayout;


    /**
     * Static so that the static applyFilterByName can reach it; setupViews assigns it each time
     * the view is built.
     */
    static GPUImageView gpuImageView;

    ImageView mainImageView;
    RecyclerView textureList;
    ImageView saveButton;

    static int clickCount = 1;
    SeekBar intensitySeekBar;
    /**
     * Shared state between onClick, which writes it, and ApplyFilterTask, which reads it to pick a
     * filter. With the default "ColorBlend", a slider release before any tile is tapped uses
     * colorBlendFilter (option 10).
     */
    public static String blendName = "ColorBlend";
    /**
     * The overlay image that every blend filter receives. It is used unmasked by applyFilterByName
     * and alpha-scaled by ApplyFilterTask.
     */
    public static Bitmap sourceBitmap;

    /**
     * One ThumbnailItem per texture drawable, handed to the ThumbnailAdapter of the horizontal
     * texture list.
     */
    public static ArrayList<ThumbnailItem> blendItems;


    /**
     * Fifteen drawables, shown in this order as thumbnails in the texture list.
     */
    int[] textureImageIds = {R.drawable.img1, R.drawable.img2, R.drawable.img3,
            R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7,
            R.drawable.img8, R.drawable.img9, R.drawable.img10,
            R.drawable.img11, R.drawable.img12, R.drawable.img13,
            R.drawable.img14, R.drawable.img15};


    /**
     * One static instance per blend mode, replaced by initFilters. applyFilterByName and
     * ApplyFilterTask both set a bitmap on these same objects, so the last call decides what the
     * filter holds.
     */
    static GPUImageLightenBlendFilter lightenFilter;
    static GPUImageColorBurnBlendFilter colorBurnFilter;
    static GPUImageScreenBlendFilter screenFilter;
    static GPUImageColorDodgeBlendFilter colorDodgeFilter;
    static GPUImageOverlayBlendFilter overlayFilter;
    static GPUImageSoftLightBlendFilter softLightFilter;
    static GPUImageExclusionBlendFilter exclusionFilter;
    static GPUImageSubtractBlendFilter subtractFilter;
    static GPUImageColorBlendFilter colorBlendFilter;
    static GPUImageDifferenceBlendFilter differenceFilter;
    static GPUImageMultiplyBlendFilter multiplyFilter;


    /**
     * Returns a bitmap whose alpha is multiplied by progress/255. An immutable input is first
     * copied to a mutable ARGB_8888 bitmap, and the original is left as it was. A mutable input is
     * drawn on directly, and that same object is returned.
     */
    private Bitmap applyAlphaMask(Bitmap bitmap, int progress) {
        if (! bitmap.isMutable())
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Keep the pixels, scaling their alpha by the seek bar value
        Canvas canvas = new Canvas(bitmap);
        // DST_IN keeps the destination colour and multiplies its alpha by the source alpha, and a
        // solid colour has no colour of its own to add. With progress 100, an opaque pixel ends
        // with alpha 255*100/255 = 100, about 39%. Progress 255 leaves alpha unchanged, and 0
        // makes every pixel fully transparent. The & 0xFF keeps the value in one byte, which
        // matches the slider's 0..255 range.
        canvas.drawColor((progress & 0xFF) << 24, PorterDuff.Mode.DST_IN);
        return bitmap;
    }

    /**
     * Returns a value from min to max, both included. For min 1000000 and max 5000000,
     * nextInt(4000001) gives 0..4000000, and adding min shifts that to 1000000..5000000.
     */
    private int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    public static void reset() {

    }


    /**
     * Names without a case here change nothing. This method needs
     * initFilters to have run and gpuImageView to be set, and it uses sourceBitmap as the blend
     * input without any alpha mask.
     */
    public static void applyFilterByName(String name) {
        // A switch on a String throws NullPointerException when name is null.
        switch (name) {
            case "MultiplyBlend":

                multiplyFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(multiplyFilter);
                break;

            case "ColorBurnBlend":

                colorBurnFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(colorBurnFilter);
                break;
            // Linear dodge uses lightenFilter, as option 4 of ApplyFilterTask does.
            case "LinearBornBlend":
            case "LightenBlend":
                lightenFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(lightenFilter);
                break;

            case "ScreenBlend":
                screenFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(screenFilter);
                break;
            case "ColorDodgeBlend":
                colorDodgeFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(colorDodgeFilter);
                break;

            case "OverlayBlend":
                overlayFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(overlayFilter);
                break;

            case "SoftLightBlend":
                softLightFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(softLightFilter);
                break;

            case "ExclusionBlend":
                exclusionFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(exclusionFilter);
                break;

            case "SubtractBlend":
                subtractFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(subtractFilter);
                break;

            case "ColorBlend":
                colorBlendFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(colorBlendFilter);
                break;

            case "DifferenceBlend":
                differenceFilter.setBitmap(sourceBitmap);
                gpuImageView.setFilter(differenceFilter);
                break;

        }
    }

    /**
     * The container is sized to displayWidth by displayWidth, so the editing area is a square as
     * wide as the screen, whatever the height.
     */
    private void setupViews(View view) {
        drawingContainer = view.findViewById(R.id.drawing_view_container);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        displayHeight = display.getHeight();
        drawingContainer.setLayoutParams(new RelativeLayout.LayoutParams(displayWidth,
                displayWidth));

        // gpuImageView has to be assigned before setupHeader runs initFilters and before setImage,
        // since the filter calls rely on this static field.
        gpuImageView = view.findViewById(R.id.MainGPUImageView);
        mainImageView = view.findViewById(R.id.MainImageView);

        setupFilterViews(view);
        setupHeader(view);
        gpuImageView.setImage(AppStore.previewBitmap);
    }

    /**
     * Static, so it depends on activityContext from onCreateView. Each call makes a new dialog and
     * overwrites the static reference, so only the latest one can be dismissed through it.
     */
    public static void showProgressDialog() {
        progressDialog = new ProgressDialog(activityContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    @SuppressLint("ResourceType")
    private void loadAdmobAds() {
        // Any exception is printed and swallowed, so admobInterstitial may stay null or unloaded.
        // onCreateView checks for both before it shows anything.
        try {
            MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId());


            AdRequest adRequest;

            AdRequest.Builder adBuilder = new AdRequest.Builder();
            adBuilder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
            adRequest = adBuilder.build();

            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            admobInterstitial.setAdListener(new SecondAdListener(this));
            admobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
            // The ad loads only when the controller supplies a non-empty ad unit id. Otherwise the
            // interstitial exists but never loads.
            if (!admobInterstitial.getAdUnitId().equals("")) {
                admobInterstitial.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_next, container, false);
        // setupViews sits inside the same try as the ad code. An exception thrown outside the
        // inner AdMob try, for example from AdSettings or a null getAdmobFacebook result, skips
        // setupViews and returns the inflated view without listeners, image or filters.
        try {

            activityContext = getActivity();


            AdSettings.addTestDevice(activityContext.getResources().getString(R.string.fb_test_devise_id));

            // Only the exact string "admob" picks AdMob, and any other value falls through to
            // Facebook.
            if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
                try {
                    MobileAds.initialize(activityContext, topupapps2018_AppController.getAdmobAppId().trim());
                    loadAdmobAds();


                    // show runs only if the ad already reports loaded at this point, right after
                    // loadAd. Otherwise nothing is shown from here.
                    if (admobInterstitial != null) {

                        if (admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                loadFacebookAd();

                if (facebookInterstitial != null) {
                    if (facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    }
                }
            }
            setupViews(view);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Returns the saved file's path, or "" when a NullPointerException, a ParseException or a
     * failed write stops it. Quality 100 is the highest JPEG
     * quality, and the whole image is compressed in memory before anything is written.
     */
    public String saveBitmap(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        try {
            // The file ends up at <external storage>/<app_name>/Gallery/<fileName>. The same
            // string is rebuilt below for the FinalURI extra, so both must change together.
            String path = Environment.getExternalStorageDirectory().toString();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            bitmap.compress(format, 100, bytes);

            File galleryFolder = new File(path
                    + "/" + getResources().getString(R.string.app_name) + "/Gallery/");
            // mkdirs also creates any missing parent folders. Its result is not checked, and a
            // failure shows up only when the stream cannot be opened.
            if (!galleryFolder.exists()) {
                galleryFolder.mkdirs();
            }

            File file = new File(galleryFolder, fileName);

            try {
                // The return value and any IOException are ignored. FileOutputStream creates or
                // truncates the file anyway, so an existing file with the same name is
                // overwritten.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            FileOutputStream fileStream = null;
            try {
                fileStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // If opening the stream failed, fileStream is still null here. The NullPointerException is
            // not an IOException, so it escapes to the outer catch and the method returns "". A failed
            // write closes the stream and returns "" too.
            try (FileOutputStream out = fileStream) {
                out.write(bytes.toByteArray());

                Log.e("Success", "Final Image Saved" + " - " + fileName);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }

            try {
                // A null loadingDialog throws NullPointerException here. The inner catch then
                // returns "" before ShareActivity starts or MediaStore is updated.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Sets the saved bitmap as the shared preview image before ShareActivity opens,
                // along with the file path in the FinalURI extra.
                AppStore.previewBitmap = bitmap;
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("FinalURI", path
                        + "/"
                        + getResources().getString(
                        R.string.app_name)
                        + "/Gallery/"
                        + fileName);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in,
                        R.anim.left_out);
                ContentValues values = new ContentValues();
                // The fixed string always matches "dd/MM/yyyy", so the parse does not fail. It is
                // written back with the month spelled out in the default locale. The date columns
                // below hold the time of the save, not this text.
                String dateString = "04/05/2010";
                SimpleDateFormat longFormat = new SimpleDateFormat(
                        "MMMM dd, yyyy");
                SimpleDateFormat shortFormat = new SimpleDateFormat(
                        "dd/MM/yyyy");
                java.util.Date date = shortFormat.parse(dateString);

                String longDate = longFormat.format(date);
                values.put(MediaStore.Images.Media.TITLE, fileName);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                // The MIME type is fixed to image/jpeg whatever format is passed in.
                // saveCurrentImage always passes JPEG.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                String folderPath = file.getParentFile()
                        .toString().toLowerCase();
                String folderName = file.getParentFile()
                        .getName().toLowerCase();
                // The bucket id is the hashCode of the lower-cased folder path, and the bucket
                // name is the lower-cased folder name, so every file saved here falls in one
                // gallery bucket.
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID,
                        folderPath.hashCode());
                values.put(
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                        folderName);
                // Read after the write has finished, so it holds the size of the compressed bytes
                // just written.
                values.put(MediaStore.Images.ImageColumns.SIZE,
                        file.length());
                values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                // This runs after ShareActivity has started. If GandoSalo.instance is null, the
                // NullPointerException is caught below and "" is returned, so the file exists but
                // is never inserted into MediaStore.
                GandoSalo.instance.finish();
                getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                return file.getPath();
            } catch (NullPointerException e) {
                Log.e("error", "SAve to disk");
                return "";
            } catch (ParseException e) {

                e.printStackTrace();
                return "";
            }
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
            return "";
        }
    }


    /**
     * Binds the thirteen blend tiles and the slider to this fragment as their listener, and fills
     * the texture list.
     */
    public void setupFilterViews(View view) {

        multiplyLayout = view.findViewById(R.id.FL_Multiply);
        colorBurnLayout = view.findViewById(R.id.FL_Color_Burn);
        lightenLayout = view.findViewById(R.id.FL_Lighten);
        screenLayout = view.findViewById(R.id.FL_Screen);
        colorDodgeLayout = view.findViewById(R.id.FL_Color_Dodge);
        linearDodgeLayout = view.findViewById(R.id.FL_Linear_Dodge);
        lightenColorLayout = view.findViewById(R.id.FL_Lighten_Color);
        overlayLayout = view.findViewById(R.id.FL_Overlay);
        softLightLayout = view.findViewById(R.id.FL_Soft_light);
        exclusionLayout = view.findViewById(R.id.FL_Exclusion);
        subtractLayout = view.findViewById(R.id.FL_Subtract);
        colorLayout = view.findViewById(R.id.FL_Color);
        differenceLayout = view.findViewById(R.id.FL_Difference);


        textureList = view.findViewById(R.id.recyclerView);

        // The list is static and rebuilt every time the views are set up. It always holds one item
        // per entry of textureImageIds, in the same order.
        blendItems = new ArrayList<>();

        for (int imageId : textureImageIds) {
            blendItems.add(new ThumbnailItem(imageId));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
        this.textureList.setLayoutManager(layoutManager);
        this.textureList.setAdapter(new ThumbnailAdapter(blendItems, getActivity()));


        multiplyLayout.setOnClickListener(this);
        colorBurnLayout.setOnClickListener(this);
        lightenLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        colorDodgeLayout.setOnClickListener(this);
        linearDodgeLayout.setOnClickListener(this);
        lightenColorLayout.setOnClickListener(this);
        overlayLayout.setOnClickListener(this);
        softLightLayout.setOnClickListener(this);
        exclusionLayout.setOnClickListener(this);
        subtractLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        differenceLayout.setOnClickListener(this);

        intensitySeekBar = view.findViewById(R.id.seekbar);
        // A maximum of 255 makes the slider progress usable directly as the alpha byte in
        // applyAlphaMask.
        intensitySeekBar.setMax(255);
        intensitySeekBar.setOnSeekBarChangeListener(this);
    }

    @SuppressLint("WrongConstant")
    public void setupHeader(View view) {
        // imgButtonImage is the save button that onClick checks for and answers by starting
        // SaveImageTask.
        saveButton = view.findViewById(R.id.imgButtonImage);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setImageResource(R.drawable.ic_save);
        saveButton.setOnClickListener(this);

        TextView headerTextView = view.findViewById(R.id.txtHeaderName);
        // Loads the font from the app assets. createFromAsset throws if the file is missing, and
        // that exception reaches the catch in onCreateView.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gotham-pro-regular.otf");
        headerTextView.setTypeface(typeface);
        // Called last, so the filters exist once the views are set up. applyFilterByName and
        // ApplyFilterTask both need them.
        initFilters();
    }

    /**
     * Each call replaces all eleven static filters with new instances, so any bitmap set on the
     * old ones is dropped.
     */
    public void initFilters() {
        lightenFilter = new GPUImageLightenBlendFilter();
        overlayFilter = new GPUImageOverlayBlendFilter();

        softLightFilter = new GPUImageSoftLightBlendFilter();
        exclusionFilter = new GPUImageExclusionBlendFilter();
        subtractFilter = new GPUImageSubtractBlendFilter();
        colorBlendFilter = new GPUImageColorBlendFilter();
        differenceFilter = new GPUImageDifferenceBlendFilter();

        multiplyFilter = new GPUImageMultiplyBlendFilter();
        colorBurnFilter = new GPUImageColorBurnBlendFilter();
        screenFilter = new GPUImageScreenBlendFilter();
        colorDodgeFilter = new GPUImageColorDodgeBlendFilter();
    }


    /**
     * Meant to run off the UI thread, from SaveImageTask.doInBackground.
     */
    public void saveCurrentImage() {

        // Starts as a blank bitmap the size of the container. It is replaced by the capture and is
        // saved as it is only when capture is interrupted.
        Bitmap capturedBitmap = Bitmap.createBitmap(drawingContainer.getWidth(),
                drawingContainer.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            capturedBitmap = gpuImageView.capture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The name is "photox_" followed by a seven-digit number from 1000000 to 5000000, for
        // example photox_2734519.jpg. A repeated number overwrites the earlier file.
        saveBitmap(capturedBitmap, "photox_"
                        + randomInRange(1000000, 5000000) + ".jpg",
                Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // The blend is re-applied only when the finger lifts, using the progress at that moment.
        // onProgressChanged does nothing, so dragging alone changes nothing.
        new ApplyFilterTask(seekBar.getProgress()).execute();
    }

    /**
     * The interstitial is loaded here, and onCreateView shows it only if it is already loaded at
     * the moment it checks.
     */
    public void loadFacebookAd() {
        facebookInterstitial = new InterstitialAd(getActivity(), topupapps2018_AppController.getFacebookInterstitial());
        facebookInterstitial.setAdListener(new InterstitialAdCallback(this));
        facebookInterstitial.loadAd();
    }


    /**
     * Creates a new non-cancelable dialog each time and keeps it in loadingDialog, the field that
     * saveBitmap and SaveImageTask dismiss.
     */
    public void showLoadingDialog() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("Loading ...");
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        reset();
        int id = v.getId();
        clickCount++;
        switch (id) {

            case R.id.imgButtonImage:
                new SaveImageTask().execute();
                break;


            case R.id.FL_Multiply:
                blendName = "MultiplyBlend";
                applyFilterByName("MultiplyBlend");
                break;

            case R.id.FL_Color_Burn:
                blendName = "ColorBurnBlend";
                applyFilterByName("ColorBurnBlend");
                break;
            case R.id.FL_Lighten:
                blendName = "LightenBlend";
                applyFilterByName("LightenBlend");

                break;
            case R.id.FL_Screen:
                blendName = "ScreenBlend";
                applyFilterByName("ScreenBlend");
                break;

            case R.id.FL_Color_Dodge:
                blendName = "ColorDodgeBlend";
                applyFilterByName("ColorDodgeBlend");
                break;


            case R.id.FL_Linear_Dodge:
                // applyFilterByName and ApplyFilterTask (option 4) both apply lightenFilter for
                // "LinearBornBlend".
                blendName = "LinearBornBlend";
                applyFilterByName("LinearBornBlend");
                break;


            case R.id.FL_Overlay:
                blendName = "OverlayBlend";
                applyFilterByName("OverlayBlend");
                break;


            case R.id.FL_Soft_light:
                blendName = "SoftLightBlend";
                applyFilterByName("SoftLightBlend");
                break;


            case R.id.FL_Exclusion:
                blendName = "ExclusionBlend";
                applyFilterByName("ExclusionBlend");
                break;


            // This tile changes neither blendName nor the filter on screen.
            case R.id.FL_Lighten_Color:

                break;
            case R.id.FL_Subtract:
                blendName = "SubtractBlend";
                applyFilterByName("SubtractBlend");
                break;


            case R.id.FL_Color:
                blendName = "ColorBlend";
                applyFilterByName("ColorBlend");
                break;


            case R.id.FL_Difference:
                blendName = "DifferenceBlend";
                applyFilterByName("DifferenceBlend");
                break;
        }
    }


    /**
     * onPreExecute shows loadingDialog on the UI thread, doInBackground captures and saves, and
     * onPostExecute dismisses the dialog. Exceptions from the save are printed, not passed on, and
     * the result is always null.
     */
    private class SaveImageTask extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
        }

        @Override
        protected String doInBackground(Object... params) {

            try {
                saveCurrentImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }
    }

    /**
     * Computes the masked overlay in the background, then applies it on the UI thread to the
     * filter that blendName selects. Each slider release starts a new task.
     */
    private class ApplyFilterTask extends AsyncTask<Object, Integer, String> {

        /**
         * Captured when the task is created, so a later slider move does not change this run.
         */
        int progress;
        /**
         * Written in doInBackground and read in onPostExecute. It stays null if applyAlphaMask
         * throws, for example on a null sourceBitmap, and null is then passed to setBitmap.
         */
        Bitmap bitmap;

        public ApplyFilterTask(int progress) {
            this.progress = progress;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // blendName is first turned into an option number and the number then into a filter.
            // For example, "ScreenBlend" becomes option 3 and screenFilter receives the masked
            // bitmap. A name with no case leaves option at -1, so no filter changes but the dialog
            // is still dismissed.
            int option = -1;
            switch (blendName) {
                case "MultiplyBlend":
                    option = 0;
                    break;
                case "ColorBurnBlend":
                    option = 1;
                    break;
                case "LightenBlend":
                    option = 2;
                    break;
                case "ScreenBlend":
                    option = 3;
                    break;
                case "LinearBornBlend":
                    option = 4;
                    break;
                case "ColorDodgeBlend":
                    option = 5;
                    break;
                case "OverlayBlend":
                    option = 6;
                    break;
                case "SoftLightBlend":
                    option = 7;
                    break;
                case "ExclusionBlend":
                    option = 8;
                    break;
                case "SubtractBlend":
                    option = 9;
                    break;
                case "ColorBlend":
                    option = 10;
                    break;
                case "DifferenceBlend":
                    option = 11;
                    break;
            }

            switch (option) {
                case 0:
                    multiplyFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(multiplyFilter);
                    break;

                case 1:
                    colorBurnFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(colorBurnFilter);
                    break;
                case 2:
                    lightenFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(lightenFilter);
                    break;

                case 3:
                    screenFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(screenFilter);
                    break;
                case 5:
                    colorDodgeFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(colorDodgeFilter);
                    break;

                case 6:
                    overlayFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(overlayFilter);
                    break;

                case 7:
                    softLightFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(softLightFilter);
                    break;

                case 8:
                    exclusionFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(exclusionFilter);
                    break;


                case 9:
                    subtractFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(subtractFilter);
                    break;

                case 10:
                    colorBlendFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(colorBlendFilter);
                    break;

                case 11:
                    differenceFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(differenceFilter);
                    break;

                // Option 4 ("LinearBornBlend") uses lightenFilter, just as option 2 does. The two
                // differ only in the name stored in blendName.
                case 4:
                    lightenFilter.setBitmap(bitmap);
                    gpuImageView.setFilter(lightenFilter);
                    break;
            }


            // Dismisses the dialog from showProgressDialog. The static field holds the most
            // recently created dialog.
            progressDialog.dismiss();
        }

        @Override
        protected String doInBackground(Object... params) {

            try {
                // Reads the static sourceBitmap when the task runs, so the blend input is whatever
                // it holds at that moment.
                bitmap = applyAlphaMask(sourceBitmap, progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
    }
}
