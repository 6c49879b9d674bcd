/*
 * Runs the filter screen: a GPU view shows the shared preview image under a tone-curve filter, a
 * list offers filter thumbnails built from the temp image, and the merged result is saved to
 * external storage before ShareActivity opens. onCreateView sets things up in this order: loading
 * dialog, an AdMob or Audience Network interstitial picked by the configured network, views, a
 * square drawing area, then preview, thumbnails and first filter. The next button saves through
 * SaveImageTask, and the reset button asks for confirmation first. The views, context and click
 * counter kept in static fields are shared by all instances and hold the latest values.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.solrario.sketchartphotoeditor.My_Activitys.ShareActivity;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import photo.editor.core.filters.FilterAdapter;
import photo.editor.core.filters.FilterItem;
import photo.editor.core.filters.FilterRepository;
import app.collage.AppStore;

import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoFilterFragment extends Fragment implements View.OnClickListener {

    /**
     * Set to the hosting activity in onCreateView; the static banner loader and the reset dialog
     * both use it as their context.
     */
    private static Context appContext;
    public static HListView filterList;
    GPUImageToneCurveFilter toneCurveFilter;
    int[] filterImageIds = {R.drawable.ic_full_transperent, R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9, R.drawable.img10, R.drawable.img11, R.drawable.img12, R.drawable.img13, R.drawable.img14, R.drawable.img15};
    /**
     * Comes from FilterRepository; entry 0 supplies the curve applied when the screen opens, so an
     * empty list makes applyFilter throw.
     */
    List<FilterItem> filterItems;
    ImageView tempImageView;
    int selectedIndex = 0;
    GPUImageView gpuImageView;
    private Bitmap baseBitmap;
    GPUImageFilterGroup filterGroup;
    public static ImageView nextButton;
    public static ImageView resetButton;
    private static int screenWidth, screenHeight;
    RelativeLayout drawingContainer;
    ProgressDialog progressDialog;
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    InterstitialAd facebookInterstitial;
    static RelativeLayout adViewContainer;

    /**
     * Static counter that starts at 1 and rises after every click; loadAdmobBanner acts only when
     * it equals 2, so the banner loads on the second click handled by any instance and on no later
     * click unless the counter is reset.
     */
    public static int clickCount = 1;
    boolean isActive = true;

    /**
     * Returns a new ARGB_8888 bitmap the size of bitmap, with bitmap drawn first and overlay on
     * top at the origin; any part of overlay beyond that size is cut off.
     */
    public static Bitmap mergeBitmaps(Bitmap overlay, Bitmap bitmap) {

        Bitmap combined = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(overlay, 0, 0, null);

        Log.i("TAG", "Image Created");
        return combined;
    }

    /**
     * Returns a value from min to max inclusive, because range counts both ends: 1000000 and
     * 5000000 give nextInt(4000001) plus 1000000. If min is above max, range is non-positive and
     * nextInt throws IllegalArgumentException.
     */
    private int randomInRange(int min, int max) {

        int range = (max - min) + 1;
        return new Random().nextInt(range) + min;
    }

    /**
     * Builds a smart banner from the configured AdMob app and unit ids, starts its load and sets
     * an AdLoadListener wrapping the view. It needs appContext from onCreateView, and any
     * exception is printed, so no banner loads.
     */
    public static void loadAdmobBanner() {
        if (clickCount == 2) {
            try {
                MobileAds.initialize(appContext, topupapps2018_AppController.getAdmobAppId().trim());
                final AdView adView = new AdView(appContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                adRequestBuilder.addTestDevice(appContext.getResources().getString(R.string.admob_test_devise_id));
                adView.loadAd(adRequestBuilder.build());
                adView.setAdListener(new AdLoadListener(adView));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupFilterList() {
        // Thumbnails are drawn from baseBitmap, so refreshFilterPreview sets it first;
        // FilterSelectListener is given this fragment and the adapter to handle taps.
        FilterAdapter adapter = new FilterAdapter(getActivity(), filterItems, baseBitmap);
        filterList.setAdapter(adapter);
        FilterSelectListener listener = new FilterSelectListener(this, adapter);
        filterList.setOnItemClickListener(listener);
    }

    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.photo_fragment_filters, container, false);
        AdSettings.addTestDevice(getActivity().getResources().getString(R.string.fb_test_devise_id));

        try {
            // Saved first, because the static banner loader and the reset dialog read it.
            appContext = getActivity();
            showLoadingDialog();
            // The configured network string picks the interstitial: exactly "admob" uses AdMob,
            // and any other value uses Audience Network. In both branches the ad is shown here
            // only if it is already loaded when the load call returns.
            if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
                try {
                    MobileAds.initialize(appContext, topupapps2018_AppController.getAdmobAppId().trim());
                    loadAdmobInterstitial();
                    if (admobInterstitial != null) {
                        if (admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                loadFacebookInterstitial();
                if (facebookInterstitial != null) {
                    if (facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    }
                }
            }
            filterItems = FilterRepository.getInstance().getFilters();

            getActivity().setTitle("Filters");
            initViews(rootView);
            setupButtons(rootView);
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            tempImageView = rootView.findViewById(R.id.imgTemp);
            tempImageView.setImageBitmap(AppStore.tempBitmap);

            // Both sides use the screen width, so the drawing area is a square as wide as the
            // screen, for example 1080 by 1080 on a display 1080 pixels wide.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            drawingContainer.setLayoutParams(layoutParams);
            tempImageView.setVisibility(View.GONE);

            // The GPU view gets the preview image before its filter is set, and the dialog closes
            // once all three steps have run.
            gpuImageView.setImage(AppStore.previewBitmap);
            refreshFilterPreview();
            applyFilter();
            progressDialog.dismiss();

        } catch (Exception e) {
            // A failure anywhere in setup is printed and the dialog is still dismissed, so the
            // partly built view is returned without a blocking dialog.
            e.printStackTrace();
            progressDialog.dismiss();
        }

        return rootView;
    }

    /**
     * Builds a fresh group holding one tone-curve filter read from the raw curve file of entry 0,
     * replacing whatever filter the GPU view had before.
     */
    final void applyFilter() {
        toneCurveFilter = new GPUImageToneCurveFilter();
        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(filterItems.get(0).getRawResourceId()));
        filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(toneCurveFilter);
        gpuImageView.setFilter(filterGroup);
    }

    @SuppressLint("ResourceType")
    private void loadAdmobInterstitial() {
        try {
            MobileAds.initialize(getActivity(), topupapps2018_AppController.getAdmobAppId());

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
            AdRequest adRequest = adRequestBuilder.build();

            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            admobInterstitial.setAdListener(new AdEventHandler(this));
            admobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
            if (!admobInterstitial.getAdUnitId().equals("")) {
                admobInterstitial.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses at quality 100 into memory, writes it under external storage
     * /<app_name>/Gallery/, opens ShareActivity, then registers the file with MediaStore. Returns
     * the file path, or "" on NullPointerException, ParseException or a failed write.
     */
    public String saveBitmapToGallery(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {

        try {
            // The external storage root, the app name and /Gallery/ form the folder, and the same
            // parts rebuild the path sent to ShareActivity.
            String path = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(format, 100, bytes);

            File saveDirectory = new File(path + "/" + getResources().getString(R.string.app_name) + "/Gallery/");

            if (!saveDirectory.exists()) {
                saveDirectory.mkdirs();
            }
            File file = new File(saveDirectory, fileName);
            try {
                // This returns false without error for an existing file; the stream below then
                // overwrites it, so a repeated random name replaces the earlier save.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If opening fails, fo stays null; try-with-resources accepts a null resource, write
            // then throws NullPointerException, and the outer catch returns an empty string.
            FileOutputStream fo = null;
            try {
                fo = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // A failed write closes the stream and returns "".
            try (FileOutputStream out = fo) {
                out.write(bytes.toByteArray());

                Log.e("Success", "Final Image Saved - " + fileName);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }



            try {

                // Dismisses the dialog before ShareActivity starts; onPostExecute dismisses it
                // again, which has no effect on a closed dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AppStore.previewBitmap = bitmap;
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("FinalURI", path + "/" + getResources().getString(R.string.app_name) + "/Gallery/" + fileName);
                startActivity(intent);
                // If instance is null, the NullPointerException returns "" even though the file is
                // written and ShareActivity is already started. This comes before the media insert,
                // which newer Android refuses (_data).
                TareeGhaarMaDohLadah.instance.finish();

                ContentValues values = new ContentValues();
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
                SimpleDateFormat sourceDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // The fixed literal is reformatted with a month name; the date columns below hold
                // the time of the save, not this text. This parse is the only source of the
                // ParseException caught below.
                String strDate = dateFormat.format(sourceDateFormat.parse("04/05/2010"));

                values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName);
                // DATE_ADDED and DATE_MODIFIED are in seconds and DATE_TAKEN is in milliseconds,
                // so only the first two are divided by 1000.
                values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                // Fixed to image/jpeg, which matches the JPEG format that saveFilteredImage
                // passes.
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

                File parent = file.getParentFile();
                String folderPath = parent.toString().toLowerCase();
                String name = parent.getName().toLowerCase();

                // Images are grouped by folder: the bucket id is the hash of the lowercased folder
                // path, and the bucket name is the lowercased folder name, here "gallery".
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, folderPath.hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
                values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
                values.put("_data", file.getAbsolutePath());
                getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


                return file.getPath().toString();

            } catch (NullPointerException e) {
                Log.e("error", "SAve to disk");

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");

        }

        return "";
    }


    /**
     * Also turns on the drawing cache of the drawing area, whose contents saveFilteredImage later
     * draws into the saved image.
     */
    public void initViews(View view) {
        gpuImageView = view.findViewById(R.id.MainGPUImageView);
        filterList = view.findViewById(R.id.curve_List);
        adViewContainer = view.findViewById(R.id.adViewContainer);
        drawingContainer = view.findViewById(R.id.drawing_view_container);
        drawingContainer.setDrawingCacheEnabled(true);
        drawingContainer.buildDrawingCache();
    }

    @SuppressLint("WrongConstant")
    public void setupButtons(View view) {
        nextButton = view.findViewById(R.id.imgButtonImage);


        resetButton = view.findViewById(R.id.imgReset);
        resetButton.setVisibility(View.VISIBLE);
        ImageView imgButtonAdd = view.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setVisibility(View.GONE);
        nextButton.setImageResource(R.drawable.ic_next);
        nextButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        LinearLayout doneLayout = view.findViewById(R.id.LL_Done);
        doneLayout.setVisibility(View.VISIBLE);

        TextView txtHeaderName = view.findViewById(R.id.txtHeaderName);
        txtHeaderName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/gotham-pro-regular.otf"));
    }


    public void refreshFilterPreview() {
        // Reads AppStore.tempBitmap on each call, so calling again after that bitmap changes
        // rebuilds the thumbnails from the new image.
        baseBitmap = AppStore.tempBitmap;
        setupFilterList();
    }

    public void saveFilteredImage() {
        // The canvas matches the drawing area, for example 1080 by 1080 after onCreateView; a zero
        // width or height, as before layout, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawingContainer.getWidth(), drawingContainer.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Bitmap drawingCache = drawingContainer.getDrawingCache();
        canvas.drawBitmap(drawingCache, 0.0f, 0.0f, null);

        try {
            // The copied drawing area is laid over the GPU capture; if capture is interrupted, the
            // save goes on with the drawing area copy alone.
            bitmap = mergeBitmaps(bitmap, gpuImageView.capture());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Names look like photox_3141592.jpg and always have seven digits, since the range is
        // 1000000 to 5000000.
        String fileName = "photox_" + randomInRange(1000000, 5000000) + ".jpg";
        saveBitmapToGallery(bitmap, fileName, Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");

    }

    @Override
    public void onClick(View v) {
        // The banner check runs before the counter rises: the first click sees 1 and skips, the
        // second sees 2 and loads, and the counter then moves past 2.
        loadAdmobBanner();
        clickCount++;

        switch (v.getId()) {
            case R.id.imgButtonImage:
                new SaveImageTask().execute();
                break;
            case R.id.imgReset:
                // One ResetDialogListener built on this fragment receives both the Yes and the No
                // presses.
                ResetDialogListener dialogClickListener = new ResetDialogListener(this);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(appContext);
                dialogBuilder.setTitle("Are you sure?").setMessage(
                        "You want to Reset All Changes ...!")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();


                break;
        }
    }

    public void loadFacebookInterstitial() {

        // Each call makes a new Audience Network interstitial with the configured placement id,
        // replacing the field, attaches an FbInterstitialListener built on this fragment and
        // starts the load.
        facebookInterstitial = new InterstitialAd(getActivity(), topupapps2018_AppController.getFacebookInterstitial());
        InterstitialAdListener listener = new FbInterstitialListener(this);
        facebookInterstitial.setAdListener(listener);

        facebookInterstitial.loadAd();
    }

    public void showLoadingDialog() {

        // Each call replaces progressDialog with a new dialog that cannot be cancelled, so later
        // dismiss calls act only on the newest one.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Shows the dialog before saving, saves on the main thread once the dialog is up, since the
     * save reads the views, and dismisses the dialog afterwards. Exceptions are printed, and the
     * result is always null.
     */
    private class SaveImageTask extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                saveFilteredImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dismisses the dialog opened in onPreExecute even when saving throws.
            progressDialog.dismiss();
        }

        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(Object... objects) {
            return null;
        }
    }
}
