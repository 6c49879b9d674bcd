/*
 * Lists the files in the app's Gallery folder on external storage and shows them as a two-column
 * image grid, and shows an AdMob or Facebook interstitial depending on the controller's network
 * setting. onCreate does the work in one pass: it loads an interstitial, sets up the grid and
 * banner, fills galleryItems from disk, reverses it and attaches the adapter only if the list is
 * not empty. The adapter and each row read the activity's galleryItems directly, so the list must
 * be filled before the adapter is set. Leaving through back or the home icon shows a loaded
 * interstitial, then returns to MainActivity.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.solrario.sketchartphotoeditor.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Handles its own clicks: the home icon and the no-data layout both register this activity as
 * their listener.
 */
public class GalleryViewActivity extends AppCompatActivity implements View.OnClickListener  {
    Activity activity;
    LinearLayout noDataLayout;

    //Admob Ads
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    //Facebook Ads
    InterstitialAd facebookInterstitial;

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private Adapter adapter;
    /**
     * Filled once in onCreate and then reversed; the adapter indexes it by position, so its order
     * is the display order.
     */
    public ArrayList<GalleryItem> galleryItems;

    /**
     * Finishes first, then shows an already-loaded interstitial if there is one, then starts
     * MainActivity with a slide transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        // Only the exact value "admob" picks AdMob; any other value falls to the Facebook branch.
        if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
            try{
                MobileAds.initialize(this, topupapps2018_AppController.getAdmobAppId().trim());
                if (admobInterstitial != null) {
                    if (admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            }
        }
        startActivity(new Intent(this,MainActivity.class));
        overridePendingTransition(R.anim.right_in,R.anim.left_out);
    }

    @Override
    public void onClick(View v) {
        // The ad check runs before the switch, so both clickable views can trigger an
        // interstitial.
        if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
            try{
                MobileAds.initialize(activity, topupapps2018_AppController.getAdmobAppId().trim());
                if (admobInterstitial != null) {
                    if (admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {

            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            }
        }
        // Both cases open MainActivity, but only the home icon finishes this activity; tapping the
        // no-data layout leaves it on the back stack.
        switch (v.getId()){
            case R.id.imgButtonImage:
                finish();
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.right_in,R.anim.left_out);
                break;
            case R.id.LL_NoDataFound:
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.right_in,R.anim.left_out);
                break;
        }
    }

    /**
     * Static, so one dialog is shared by every instance; each showProgress call replaces the
     * reference.
     */
    public static ProgressDialog progressDialog;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_view);
        AdSettings.addTestDevice(getResources().getString(R.string.fb_test_devise_id));
        // At this point the interstitial has only just been requested, so show runs only if
        // isLoaded already reports true.
        if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
            try{
                MobileAds.initialize(this, topupapps2018_AppController.getAdmobAppId().trim());
                loadAdmobInterstitial();
                if (admobInterstitial != null) {
                    if (admobInterstitial.isLoaded()) {
                        admobInterstitial.show();

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            loadFacebookInterstitial();
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();

            }
        }

        ImageView resetIcon = findViewById(R.id.imgReset);
        ImageView addIcon = findViewById(R.id.imgButtonAdd);
        addIcon.setVisibility(View.GONE);
        resetIcon.setVisibility(View.GONE);

        ImageView backIcon = findViewById(R.id.imgButtonImage);
        backIcon.setImageResource(R.drawable.ic_home);
        backIcon.setOnClickListener(this);

        LinearLayout doneButton = findViewById(R.id.LL_Done);
        doneButton.setVisibility(View.VISIBLE);

        TextView headerText = findViewById(R.id.txtHeaderName);
        headerText.setText("My Creation");
        Typeface headerFont = Typeface.createFromAsset(getAssets(), "fonts/gotham-pro-regular.otf");
        headerText.setTypeface(headerFont);

        activity = this;
        noDataLayout = findViewById(R.id.LL_NoDataFound);
        noDataLayout.setOnClickListener(this);
        // The dialog is shown and then dismissed at the end of onCreate, around the synchronous
        // file scan.
        showProgress();
        galleryItems = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Span count 2 gives two images per grid row.
        layoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        RelativeLayout adContainer = findViewById(R.id.RL_BannerAd);
        // The banner is not added to the layout here; it is handed, with its container, to
        // GalleryAdContainerListener.
        MobileAds.initialize(this, topupapps2018_AppController.getAdmobAppId().trim());
        AdView googleBanner = new AdView(this);
        googleBanner.setAdSize(AdSize.SMART_BANNER);
        googleBanner.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice( getResources().getString(R.string.admob_test_devise_id));
        AdRequest adRequest = builder.build();
        googleBanner.loadAd(adRequest);
        googleBanner.setAdListener(new GalleryAdContainerListener(this,adContainer,googleBanner));

        // Files are collected in the order listFiles returns them, then reversed; for example a,
        // b, c is shown as c, b, a.
        loadGalleryFiles();
        Collections.reverse(galleryItems);

        // With no items the adapter is never set, so the grid stays empty and only the no-data
        // layout shows.
        if (galleryItems.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            adapter = new GalleryViewActivity.GalleryAdapter();
            recyclerView.setAdapter(adapter);
        }

        // hideProgress needs showProgress to have run first, or progressDialog is null.
        hideProgress();
    }

    @SuppressLint("ResourceType")
    private void loadAdmobInterstitial() {
        try{
            MobileAds.initialize(this, topupapps2018_AppController.getAdmobAppId());
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice( getResources().getString(R.string.admob_test_devise_id));
            AdRequest adRequest = builder.build();
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            admobInterstitial.setAdListener(new GalleryViewAdListener(this));
            admobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
            // An empty ad unit id skips the request, so the ad never loads and is never shown.
            if (!admobInterstitial.getAdUnitId().equals("")) {
                admobInterstitial.loadAd(adRequest);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void loadFacebookInterstitial() {
        // Created with the Facebook placement id from the controller; loading is asynchronous, so
        // isAdLoaded is only true later.
        facebookInterstitial = new InterstitialAd(this, topupapps2018_AppController.getFacebookInterstitial());
        facebookInterstitial.setAdListener(new FacebookInterstitialListener(this));
        facebookInterstitial.loadAd();
    }

    /**
     * Binds each grid cell to the outer galleryItems list, so its count and contents change only
     * when that list does.
     */
    class GalleryAdapter extends Adapter<GalleryViewActivity.GalleryAdapter.ImageViewHolder> {
        final GalleryViewActivity activity = GalleryViewActivity.this;

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_view_row,parent, false);
            return new ImageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, final int position) {
            Log.e("position", position + "");
            // The image is set straight from the file URI.
            holder.previewImage.setImageURI(galleryItems.get(position).uri);
            // The tag holds the position as a string; for example position 3 gives "3".
            holder.previewImage.setTag(position + "");
        }

        @Override
        public int getItemCount() {
            return galleryItems.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView previewImage;
            final GalleryAdapter adapter = GalleryAdapter.this;

            public ImageViewHolder(View itemView) {
                super(itemView);
                previewImage = itemView.findViewById(R.id.ThemePreviewImage);
                // Each holder gets its own click listener, built with the holder and this adapter.
                previewImage.setOnClickListener(new GalleryItemClickListener(this, GalleryAdapter.this));
            }
        }
    }

    /**
     * Builds the path as the external storage root, then "/", the app_name string and "/Gallery",
     * and adds every entry found there.
     */
    private void loadGalleryFiles() {
        try {
            String path = Environment.getExternalStorageDirectory().toString() + "/"+ getResources().getString(R.string.app_name) +"/Gallery";
            File directory = new File(path);
            // listFiles returns null when the folder does not exist, so reading its length throws
            // the NullPointerException handled below.
            File[] files = directory.listFiles();
            int count = files.length;
            // An empty folder adds nothing, and the caller then shows the no-data layout.
            if (count > 0) {
                for (int i = 0; i < files.length; i++) {
                    // Per-file try, so a failure on one entry skips only that entry and the loop
                    // goes on.
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                        String formattedTime = dateFormat.format(new Date(files[i].lastModified()));
                        GalleryItem galleryItem = new GalleryItem();
                        galleryItem.fileName = files[i].getName();
                        // No filtering by type: every entry, subfolders included, becomes an item
                        // with a file URI.
                        galleryItem.uri = Uri.fromFile(files[i]);
                        galleryItems.add(galleryItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (NullPointerException e) {
            // the gallery folder does not exist yet
            noDataLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * One grid entry: the file's name and its URI; the adapter reads only the URI.
     */
    class GalleryItem {
        String fileName;
        Uri uri;
    }
}
