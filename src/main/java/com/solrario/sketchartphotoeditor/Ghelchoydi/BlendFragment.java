/*
 * Runs the blend editor screen. On creation it requests a full-screen ad from AdMob or Facebook,
 * as remote config says, sizes a square drawing area, and runs the temp image through a sketch
 * filter. Each blend button builds a fresh filter group: the sketch filter, then one blend filter
 * fed with the picked photo. Save captures the rendered view on a worker thread, writes a JPEG,
 * opens ShareActivity, finishes the hosting Jhadhino activity and adds a MediaStore row. Clicks
 * add to PhotoFilterFragment.clickCount, which decides when a banner is requested.
 */
package com.solrario.sketchartphotoeditor.Ghelchoydi;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.collage.AppStore;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.solrario.sketchartphotoeditor.My_Activitys.ShareActivity;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;
import com.solrario.sketchartphotoeditor.Sandas.PhotoFilterFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Filters AppStore.tempBitmap in a GPUImageView, blends it with AppStore.pickedPhoto, and saves
 * the result as a JPEG. Most filter fields, the context, the ad container and the loading dialog
 * are static. Each new instance overwrites them.
 */
public class BlendFragment extends Fragment implements View.OnClickListener {

    /**
     * Sets the static context first, because loadBannerAd and showLoadingDialog read it. The ad
     * network is AdMob only when getAdmobFacebook() equals "admob"; any other value uses Facebook.
     * Any exception during setup is printed and the inflated view is still returned, possibly with
     * its buttons unwired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.blend_fragment_next, container, false);
        try{
            context=getActivity();
            AdSettings.addTestDevice(context.getResources().getString(R.string.fb_test_devise_id));
            if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
                try {
                    MobileAds.initialize(context, topupapps2018_AppController.getAdmobAppId().trim());
                    loadAdmobInterstitial();
                    // The load was only just requested, so the ad is normally not ready yet.
                    // AdmobInterstitialListener shows it when the load completes.
                    if (admobInterstitial != null && admobInterstitial.isLoaded()){
                        admobInterstitial.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else{
                loadFacebookInterstitial();
                // As on the AdMob path, FacebookInterstitialListener.onAdLoaded does the showing
                // once the load completes.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()){
                    facebookInterstitial.show();
                }
            }
            setupViews(v);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * The banner check runs before this click is added to PhotoFilterFragment.clickCount. So
     * loadBannerAd fires on the click made when the shared count already stands at 2.
     */
    @Override
    public void onClick(View view) {

        loadBannerAd();
        PhotoFilterFragment.clickCount++;
        switch (view.getId()) {
            case R.id.imgButtonImage:
                try {
                    // The save runs as an AsyncTask. An exception while starting it is printed and
                    // the switch ends.
                    new SaveImageTask().execute();
                    break;
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case R.id.FL_Lighten:
                applyBlend("LightenBlend");
                break;

            case R.id.FL_Screen:
                applyBlend("ScreenBlend");
                break;

            case R.id.FL_Overlay:
                applyBlend("OverlayBlend");
                break;
            case R.id.FL_Soft_light:
                applyBlend("SoftLightBlend");
                break;
            case R.id.FL_Exclusion:
                applyBlend("ExclusionBlend");
                break;
            case R.id.FL_Subtract:
                applyBlend("SubtractBlend");
                break;
            case R.id.FL_Color:
                applyBlend("ColorBlend");
                break;
            case R.id.FL_Difference:
                applyBlend("DifferenceBlend");
                break;
            case R.id.FL_Multiply:
                applyBlend("MultiplyBlend");
                break;
            case R.id.FL_Color_Burn:
                applyBlend("ColorBurnBlend");
                break;
            case R.id.FL_Color_Dodge:
                applyBlend("ColorDodgeBlend");
                break;
            case R.id.FL_Linear_Dodge:
                applyBlend("LinearBornBlend");
                break;
            // The lighten-color button reuses the lighten blend.
            case R.id.FL_Lighten_Color:
                applyBlend("LightenBlend");
                break;
            default:
                break;
        }


    }

    // The banner is only requested on the second counted click
    public static void loadBannerAd() {
        // Depends on the static context, so it works only after an onCreateView has set it.
        // BannerAdListener inserts the view into adContainer once the banner loads. Any failure,
        // such as a missing config value, is printed.
        if (PhotoFilterFragment.clickCount == 2) {
            try {
                MobileAds.initialize(context, topupapps2018_AppController.getAdmobAppId().trim());
                AdView adView = new AdView(context);

                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice(context.getResources().getString(R.string.admob_test_devise_id));
                AdRequest adRequest = builder.build();
                adView.loadAd(adRequest);
                adView.setAdListener(new BannerAdListener(adView));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Creates a new interstitial on each call, with AdmobInterstitialListener showing it on load.
     * The request is skipped when the configured unit id is empty, and that interstitial then
     * never loads. Exceptions are printed.
     */
    @SuppressLint("ResourceType")
    private void loadAdmobInterstitial() {
        try {
            MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId());
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
            AdRequest adRequest = builder.build();
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            admobInterstitial.setAdListener(new AdmobInterstitialListener(this));
            admobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
            if (!admobInterstitial.getAdUnitId().equals("")) {
                admobInterstitial.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the AdMob path, this has no try block. A failure here reaches the catch in
     * onCreateView, which then skips setupViews.
     */
    public void loadFacebookInterstitial() {
        facebookInterstitial = new InterstitialAd(getActivity(), topupapps2018_AppController.getFacebookInterstitial());
        facebookInterstitial.setAdListener(new FacebookInterstitialListener(this));
        facebookInterstitial.loadAd();
    }

    /**
     * The background step does nothing, so all work runs on the main thread around it.
     * onPreExecute shows the loading dialog and puts tempBitmap under the sketch filter.
     * onPostExecute captures the filtered result into AppStore.maskBitmap and shows that capture
     * as the view's image. baseFilter must already exist, which setupSaveButton ensures.
     */
    public class LoadImageTask extends AsyncTask<Object, Integer, String> {

        @Override
        protected String doInBackground(Object... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // capture() returns the image as rendered with the current filter, and it can
                // throw InterruptedException.
                AppStore.maskBitmap = gpuImageView.capture();
                gpuImageView.setImage(AppStore.maskBitmap);
                loadingDialog.dismiss();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
            gpuImageView.setImage(AppStore.tempBitmap);
            gpuImageView.setFilter(baseFilter);
        }
    }

    /**
     * captureAndSave runs off the main thread. Any exception from it is printed and the task still
     * completes. onPostExecute dismisses saveDialog, which saveImage may already have closed.
     */
    private class SaveImageTask extends AsyncTask<Object, Integer, String> {

        @Override
        protected String doInBackground(Object... params) {
            try {
                captureAndSave();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            saveDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showSavingDialog();
        }
    }

    /**
     * Static and built on the static context. The dialog ignores back and outside touches, so it
     * stays until LoadImageTask dismisses it.
     */
    public static void showLoadingDialog() {

        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("Loading ...");
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.show();

    }

    /**
     * Same settings as the loading dialog, but owned by this instance. saveImage or SaveImageTask
     * dismisses it.
     */
    public void showSavingDialog() {

        saveDialog = new ProgressDialog(getActivity());
        saveDialog.setMessage("Loading ...");
        saveDialog.setIndeterminate(false);
        saveDialog.setCancelable(false);
        saveDialog.setCanceledOnTouchOutside(false);
        saveDialog.show();
    }

    /**
     * Binds the thirteen blend frames to onClick. Subtract, exclusion and difference are hidden
     * but still get the listener, so making them visible is enough to enable them.
     */
    @SuppressLint("WrongConstant")
    public void setupBlendButtons(View v) {
        multiplyLayout = v.findViewById(R.id.FL_Multiply);
        colorBurnLayout = v.findViewById(R.id.FL_Color_Burn);
        lightenLayout = v.findViewById(R.id.FL_Lighten);
        screenLayout = v.findViewById(R.id.FL_Screen);
        colorDodgeLayout = v.findViewById(R.id.FL_Color_Dodge);
        linearDodgeLayout = v.findViewById(R.id.FL_Linear_Dodge);
        lightenColorLayout = v.findViewById(R.id.FL_Lighten_Color);
        overlayLayout = v.findViewById(R.id.FL_Overlay);
        softLightLayout = v.findViewById(R.id.FL_Soft_light);
        exclusionLayout = v.findViewById(R.id.FL_Exclusion);
        subtractLayout = v.findViewById(R.id.FL_Subtract);
        colorLayout = v.findViewById(R.id.FL_Color);
        differenceLayout = v.findViewById(R.id.FL_Difference);
        subtractLayout.setVisibility(View.GONE);
        exclusionLayout.setVisibility(View.GONE);
        differenceLayout.setVisibility(View.GONE);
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



    }

    /**
     * Besides setting up the save button and the header font, this calls initFilters. It must run
     * before LoadImageTask and any blend click, since both use the filters. A missing font asset
     * throws and is caught in onCreateView.
     */
    @SuppressLint("WrongConstant")
    public void setupSaveButton(View v) {
        saveButton = v.findViewById(R.id.imgButtonImage);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
        saveButton.setImageResource(R.drawable.ic_save);
        TextView headerName = v.findViewById(R.id.txtHeaderName);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gotham-pro-regular.otf");
        headerName.setTypeface(typeface);

        initFilters();


    }

    /**
     * Returns a value from min to max inclusive. For 1000000 and 5000000, nextInt(4000001) gives 0
     * to 4000000, shifted to 1000000 to 5000000. If max is below min, the bound is zero or less
     * and nextInt throws.
     */
    private int randomInt ( int min, int max ){
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Writes bitmap to <external storage>/<app_name>/Gallery/fileName and opens ShareActivity. It also ends
     * the editor screen and adds a MediaStore row. Returns the file path, or "" on a
     * NullPointerException, a ParseException or a failed write.
     */
    public String saveImage(Bitmap bitmap, String fileName,
                            Bitmap.CompressFormat format) {
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole image is encoded into memory at quality 100 before any file is touched. A
            // null bitmap throws NullPointerException here, and the outer catch returns "".
            bitmap.compress(format, 100, bytes);
            File galleryFolder = new File(path + "/" + getResources().getString(R.string.app_name)
                    + "/Gallery/");
            if (!galleryFolder.exists()) {
                // mkdirs creates the app-name folder and the Gallery folder in one call. If it
                // fails, the failure shows when the stream is opened.
                galleryFolder.mkdirs();

            }
            File file = new File(galleryFolder, fileName);

            try {

                // createNewFile returns false for an existing file, and the stream below then
                // replaces that file's content. A repeated random name therefore overwrites an
                // earlier save.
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
            // If the open above failed, fileStream is null and the write throws a
            // NullPointerException. The outer catch turns that into "". A failed write returns "" as
            // well, with fileStream closed.
            try (FileOutputStream out = fileStream) {
                out.write(bytes.toByteArray());
                Log.e("Success", "Final Image Saved - " + fileName);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            try {
                // After the write, the steps run in this order: close the dialog, hand the bitmap
                // to AppStore.previewBitmap, open ShareActivity with the path as the FinalURI
                // extra, build the MediaStore values, finish the hosting activity, then insert the
                // row.
                if (saveDialog.isShowing()) {
                    saveDialog.dismiss();
                }

                AppStore.previewBitmap = bitmap;
                String finalPath = path + "/" + getResources().getString(R.string.app_name) + "/Gallery/" + fileName;
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("FinalURI", finalPath);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                ContentValues values = new ContentValues();
                String dateString = "04/05/2010";

                // The fixed string is parsed as day/month/year and rewritten as full month name,
                // day, year. The month name depends on the default locale. The date columns below
                // hold the time of the save, not this text.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date date = dateFormat.parse(dateString);
                dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
                dateString = dateFormat.format(date);
                values.put(MediaStore.Images.Media.TITLE, fileName);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                // DATE_ADDED and DATE_MODIFIED are in seconds, while DATE_TAKEN is in
                // milliseconds. Each is read from the clock at this point.
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                // The MIME type is always JPEG, and the caller in this class passes JPEG as the
                // format.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                File parent = file.getParentFile();
                String folderPath = parent.toString().toLowerCase();
                String folderName = parent.getName().toLowerCase();
                // The bucket id is the hash of the lowercased folder path. Every image saved here
                // therefore shares one bucket, whose display name is the lowercased folder name,
                // gallery.
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, folderPath.hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, folderName);
                values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
                values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                // Jhadhino.activity is static. If it is null, the NullPointerException is caught
                // below and the MediaStore insert is skipped, though ShareActivity has already
                // been started.
                Jhadhino.activity.finish();
                getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // This path is built from the File and matches the FinalURI extra sent to
                // ShareActivity.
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
     * Creates new filter instances on every call. The blend filters are static, so a later
     * fragment replaces the ones an earlier fragment uses, while baseFilter belongs to this
     * instance. Linear dodge has no filter of its own.
     */
    public void initFilters() {

        baseFilter = new GPUImageSketchFilter();
        lightenFilter = new GPUImageLightenBlendFilter();
        overlayFilter = new GPUImageOverlayBlendFilter();
        softLightFilter = new GPUImageSoftLightBlendFilter();
        exclusionFilter = new GPUImageExclusionBlendFilter();
        subtractFilter = new GPUImageSubtractBlendFilter();
        colorFilter = new GPUImageColorBlendFilter();
        differenceFilter = new GPUImageDifferenceBlendFilter();
        multiplyFilter = new GPUImageMultiplyBlendFilter();
        colorBurnFilter = new GPUImageColorBurnBlendFilter();
        screenFilter = new GPUImageScreenBlendFilter();
        colorDodgeFilter = new GPUImageColorDodgeBlendFilter();

    }

    // Chains the base filter with the chosen blend over the picked photo
    public void applyBlend(String blendName) {

        // currentBitmap is static, so it holds the last photo picked by any instance. A new group
        // is built on each call. An unknown name leaves the view's filter unchanged.
        currentBitmap = AppStore.pickedPhoto;
        blendGroupFilter = new GPUImageFilterGroup();

        switch (blendName) {
            // Linear dodge has no filter of its own and uses lighten, as the blend editor does.
            case "LinearBornBlend":
            case "LightenBlend":

                // Each case repeats this pattern. The blend filter takes the picked photo as its
                // second image, and the group runs the sketch filter first, so the sketched temp
                // image is blended with the photo.
                lightenFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(lightenFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            case "OverlayBlend":

                overlayFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(overlayFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            case "SoftLightBlend":

                softLightFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(softLightFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            case "ExclusionBlend":

                exclusionFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(exclusionFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            case "SubtractBlend":

                subtractFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(subtractFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            case "ColorBlend":

                colorFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(colorFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            case "DifferenceBlend":

                differenceFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(differenceFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            case "MultiplyBlend":

                multiplyFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(multiplyFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            case "ColorBurnBlend":

                colorBurnFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(colorBurnFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            case "ScreenBlend":

                screenFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(screenFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            case "ColorDodgeBlend":

                colorDodgeFilter.setBitmap(currentBitmap);
                blendGroupFilter.addFilter(baseFilter);
                blendGroupFilter.addFilter(colorDodgeFilter);
                gpuImageView.setFilter(blendGroupFilter);
                break;

            default:
                break;

        }

    }

    /**
     * Runs on SaveImageTask's worker thread. The blank ARGB_8888 bitmap, sized like the drawing
     * container, is kept only if capture is interrupted, and then that blank image is saved. The
     * name is photox_ plus a number from 1000000 to 5000000, for example photox_2750001.jpg. The
     * log line is written whether or not saveImage succeeded.
     */
    public void captureAndSave() {
        Bitmap savingBitmap = Bitmap.createBitmap(drawingContainer.getWidth(), drawingContainer.getHeight(), Bitmap.Config.ARGB_8888);

        try {
            savingBitmap = gpuImageView.capture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        String filename = "photox_" + randomInt(1000000, 5000000) + ".jpg";


        saveImage(savingBitmap, filename,
                Bitmap.CompressFormat.JPEG);

        Log.i("TAG", "Image Created");


    }

    /**
     * Static so BannerAdListener can reach it. setupViews sets it, and the latest instance wins.
     */
    static RelativeLayout adContainer;
    RelativeLayout drawingContainer;
    /**
     * Shows the filtered image. LoadImageTask and captureAndSave both take their captures from it.
     */
    GPUImageView gpuImageView;
    /**
     * Set by applyBlend to AppStore.pickedPhoto.
     */
    public static Bitmap currentBitmap;
    FrameLayout multiplyLayout, colorBurnLayout, lightenLayout, screenLayout, colorDodgeLayout, linearDodgeLayout, lightenColorLayout,
            overlayLayout, softLightLayout, exclusionLayout, subtractLayout, colorLayout, differenceLayout;
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Set in onCreateView and read by the static loadBannerAd and showLoadingDialog.
     */
    static Context context;
    /**
     * Static. showLoadingDialog creates it and LoadImageTask dismisses it.
     */
    static ProgressDialog loadingDialog;
    ProgressDialog saveDialog;
    ImageView saveButton;
    int screenWidth;
    int screenHeight;
    int selectedIndex = 0;
    /**
     * Rebuilt on each applyBlend call.
     */
    GPUImageFilterGroup blendGroupFilter;
    static GPUImageLightenBlendFilter lightenFilter;
    static GPUImageOverlayBlendFilter overlayFilter;
    static GPUImageSoftLightBlendFilter softLightFilter;
    static GPUImageExclusionBlendFilter exclusionFilter;
    static GPUImageSubtractBlendFilter subtractFilter;
    static GPUImageDifferenceBlendFilter differenceFilter;
    static GPUImageMultiplyBlendFilter multiplyFilter;
    static GPUImageColorBurnBlendFilter colorBurnFilter;
    static GPUImageScreenBlendFilter screenFilter;
    static GPUImageColorDodgeBlendFilter colorDodgeFilter;
    /**
     * An instance field, unlike the blend filters. It is the first stage of every blend group and
     * the only filter in use before a blend is chosen.
     */
    GPUImageSketchFilter baseFilter;
    static GPUImageColorBlendFilter colorFilter;

    /**
     * Order matters here. adContainer must be set before a banner can load, and setupSaveButton
     * creates the filters that LoadImageTask starts with.
     */
    private void setupViews(View v) {
        adContainer = v.findViewById(R.id.adViewContainer);
        drawingContainer = v.findViewById(R.id.drawing_view_container);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // Square drawing area as wide as the screen
        // A 1080-pixel-wide display gives a 1080 by 1080 drawing area.
        drawingContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        gpuImageView = v.findViewById(R.id.MainGPUImageView);
        setupBlendButtons(v);
        setupSaveButton(v);
        // Started last, once gpuImageView and baseFilter both exist.
        new LoadImageTask().execute();

    }
}
