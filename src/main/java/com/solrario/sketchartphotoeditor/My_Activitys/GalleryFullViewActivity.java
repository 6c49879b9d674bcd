/*
 * Shows one image from the Gallery folder under the app's name on external storage, with the file
 * name taken from the FileName intent extra. onCreate opens a static progress dialog, styles the
 * header, and adds an AdMob smart banner. loadGalleryImage then sets the image if the file exists
 * and always dismisses the dialog. Each touch-down on the image alternately slides the header out
 * or back in, tracked by headerState. The done button shares the same file through a chooser.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import java.io.File;

public class GalleryFullViewActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Because the field is static, every instance shares it; showProgressDialog must run before
     * dismissProgressDialog, since that is the only place it is assigned.
     */
    public static ProgressDialog progressDialog;
    static Animation headerAnimation;
    View header;
    Bundle extras;
    /**
     * Holds 0 before a slide-out and 1 after it; onTouch flips it on every touch-down.
     */
    int headerState = 0;
    ImageView galleryImage;
    FrameLayout mainContainer;
    RelativeLayout adContainer;
    LinearLayout doneButton;
    ImageView shareButton;
    TextView headerName;

    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_fullview);
        AdSettings.addTestDevice(getResources().getString(R.string.fb_test_devise_id));
        // Shown before any view lookup; loadGalleryImage at the end of onCreate dismisses it.
        showProgressDialog();
        this.doneButton = findViewById(R.id.LL_Done);
        this.headerName = findViewById(R.id.txtHeaderName);
        this.shareButton = findViewById(R.id.imgButtonImage);
        this.doneButton.setVisibility(View.VISIBLE);
        this.headerName.setText("My Gallery ");
        this.headerName.setTextSize(16.0f);
        this.headerName.setGravity(Gravity.CENTER);
        this.headerName.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/gotham-pro-regular.otf"));
        this.shareButton.setImageResource(R.drawable.ic_share);
        this.extras = getIntent().getExtras();
        this.galleryImage = findViewById(R.id.imgGallerImageView);
        this.header = findViewById(R.id.header);
        this.mainContainer = findViewById(R.id.MainContainer);
        this.adContainer = findViewById(R.id.adViewContainer);
        MobileAds.initialize(this, topupapps2018_AppController.getAdmobAppId());
        AdView adView = new AdView(this);
        adView.setBackgroundColor(Color.TRANSPARENT);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        this.adContainer.addView(adView);
        adView.setAdListener(new GalleryFullAdListener(this));
        adView.loadAd(adRequestBuilder.build());
        loadGalleryImage();
        this.doneButton.setOnClickListener(this);
        this.galleryImage.setOnTouchListener(this);
    }

    private void loadGalleryImage() {
        // For example, if app_name is "Sketch" and FileName is "a.jpg", the path becomes <external
        // storage>/Sketch/Gallery/a.jpg.
        File imageFile = new File(new StringBuilder(Environment.getExternalStorageDirectory().toString()).append("/").append(getResources().getString(R.string.app_name)).append("/Gallery/").append(this.extras.get("FileName")).toString());
        // A missing file leaves the view empty, but the progress dialog is still dismissed below.
        if (imageFile.exists()) {
            this.galleryImage.setImageURI(Uri.fromFile(imageFile));
        }
        dismissProgressDialog();
    }

    private void shareImage() {
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("*/*");
        share.putExtra("android.intent.extra.TEXT", "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(new StringBuilder(Environment.getExternalStorageDirectory().toString()).append("/").append(getResources().getString(R.string.app_name)).append("/Gallery/").append(this.extras.get("FileName")).toString())));
        startActivity(Intent.createChooser(share, "Share Image!"));
    }

    /**
     * Plays header_bottom_fast and attaches GalleryShowAnimationListener for the header; the
     * static headerAnimation keeps only the latest animation started.
     */
    public void slideHeaderIn(View header) {
        headerAnimation = AnimationUtils.loadAnimation(this, R.anim.header_bottom_fast);
        header.startAnimation(headerAnimation);
        headerAnimation.setAnimationListener(new GalleryShowAnimationListener(this, header));
    }

    public void slideHeaderOut(View header) {
        headerAnimation = AnimationUtils.loadAnimation(this, R.anim.header_bottom_back_fast);
        header.startAnimation(headerAnimation);
        headerAnimation.setAnimationListener(new GalleryHideAnimationListener(this, header));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the start of a touch toggles the header. Returning false leaves the view's own touch
        // handling in effect.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Toggle the header on each touch down
        if (this.headerState != 0) {
            slideHeaderIn(this.header);
            this.headerState = 0;
            return false;
        }
        slideHeaderOut(this.header);
        this.headerState = 1;
        return false;
    }

    @Override
    public void onClick(View v) {
        // LL_Done falls into an empty default, so no other id has any effect.
        switch (v.getId()) {
            case R.id.LL_Done:
                shareImage();
            default:
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        // Replaces any dialog already in the static field; since it ignores back presses and
        // outside touches, it stays until code dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
}
