/*
 * Screen for sending a finished image: it shows a preview from AppStore.previewBitmap and sends
 * the file whose path arrives in the "FinalURI" extra to Snapchat, Instagram, WhatsApp, Facebook
 * or any app picked from a chooser. onCreate loads a smart banner and, depending on the
 * controller's ad network setting, an AdMob or a Facebook interstitial, with every id read from
 * topupapps2018_AppController. One onClick serves every button by view id: back returns to
 * MainActivity and the preview opens GalleryViewActivity. slideIn is a static helper that depends
 * on appContext, which onCreate sets.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;
import app.collage.AppStore;

import java.io.File;
import java.util.List;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared by slideIn; each call replaces it with a newly loaded animation.
     */
    static Animation holderAnimation;
    ImageView instaButton, snapchatButton,moreAppButton;
    ImageView whatsappButton;
    ImageView facebookButton;
    /**
     * Taken from the launching intent in onCreate; every share path reads the "FinalURI" file path
     * from it.
     */
    Bundle extras;
    ImageView profileImageButton;
    /**
     * Used only when the ad network setting is anything other than "admob".
     */
    InterstitialAd interstitialAd;
    /**
     * Created only when the ad network setting is "admob".
     */
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Static so slideIn can load animations without an instance. It stays null until onCreate of
     * this activity has run, and holds the application, not the activity.
     */
    private static Context appContext;

    /**
     * Container that the banner AdView is added to in onCreate.
     */
    RelativeLayout adContainer;
    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        // Registers the device id from resources as a Facebook Audience Network test device.
        AdSettings.addTestDevice(getResources().getString(R.string.fb_test_devise_id));
        adContainer = findViewById(R.id.adViewContainer);
        MobileAds.initialize(this, topupapps2018_AppController.getAdmobAppId());
        AdView adView = new AdView(this);
        adView.setBackgroundColor(Color.TRANSPARENT);
        // SMART_BANNER sizes the banner to the width of the screen.
        adView.setAdSize(AdSize.SMART_BANNER);
        // The banner id is trimmed, so stray whitespace in the configured value does not end up in
        // the ad unit id.
        adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        adContainer.addView(adView);
        // The listener is attached before loadAd, so it also receives the outcome of this first
        // request.
        adView.setAdListener(new ShareAdVisibilityListener(this));
        adView.loadAd(adRequestBuilder.build());
        if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
            try {
                MobileAds.initialize(this, topupapps2018_AppController.getAdmobAppId().trim());
                initAdMobInterstitial();
                // The interstitial has only just been asked to load, so show runs only if isLoaded
                // is already true; otherwise nothing is shown at this point.
                if (!(adMobInterstitial == null || !adMobInterstitial.isLoaded())) {
                    adMobInterstitial.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            initFacebookInterstitial();
            // Same check for the Facebook interstitial: it is shown only if isAdLoaded is already
            // true right after loadAd.
            if (!(interstitialAd == null || !interstitialAd.isAdLoaded())) {
                interstitialAd.show();
            }
        }
        // Display width in pixels, used below to size the preview.
        int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
        whatsappButton = findViewById(R.id.imgWhatsup);
        facebookButton = findViewById(R.id.imgfacebook);
        instaButton = findViewById(R.id.imgInsta);
        snapchatButton = findViewById(R.id.imgSnapchat);
        moreAppButton = findViewById(R.id.imgMoreApp);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instaButton.setOnClickListener(this);
        snapchatButton.setOnClickListener(this);
        moreAppButton.setOnClickListener(this);
        ImageView backButton = findViewById(R.id.imgButtonImage);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        TextView txtHeaderName = findViewById(R.id.txtHeaderName);
        extras = getIntent().getExtras();
        profileImageButton = findViewById(R.id.profile_image);
        profileImageButton.setOnClickListener(this);
        appContext = getApplicationContext();
        // The preview is a square 40% of the display width, with integer division: a width of 1080
        // px gives (1080 * 40) / 100 = 432 px per side.
        int previewSize = (displayWidth * 40) / 100;
        FrameLayout.LayoutParams parameters = new FrameLayout.LayoutParams(previewSize, previewSize);
        parameters.gravity = Gravity.CENTER;
        profileImageButton.setLayoutParams(parameters);
        try {
            // Any exception while setting the bitmap is only logged, and the view is left without
            // this image.
            profileImageButton.setImageBitmap(AppStore.previewBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; after that, MainActivity is started
        // with the slide transition.
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Set only by the two navigation cases that break out of the switch; every other case
        // returns before the final startActivity.
        Intent intent;
        switch (v.getId()) {
            case R.id.imgButtonImage:
                // The back button finishes this screen before MainActivity starts, while a tap on
                // the preview leaves this screen on the back stack under GalleryViewActivity.
                finish();
                intent = new Intent(this, MainActivity.class);
                break;
            case R.id.profile_image:
                intent = new Intent(this, GalleryViewActivity.class);
                break;
            // setPackage limits the share to Snapchat, started without a chooser. If Snapchat is
            // missing, starting throws ActivityNotFoundException, a toast is shown and the
            // unrestricted chooser is offered instead.
            case R.id.imgSnapchat:
                try {
                    Intent snapchatIntent = new Intent("android.intent.action.SEND");
                    snapchatIntent.setType("*/*");
                    snapchatIntent.setPackage("com.snapchat.android");
                    snapchatIntent.putExtra("android.intent.extra.TEXT", "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    snapchatIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(extras.get("FinalURI").toString())));
                    try {
                        startActivity(snapchatIntent);
                        return;
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Snapchat have not been installed.", Toast.LENGTH_LONG).show();
                        shareImageGeneric();
                        return;
                    }
                } catch (Exception e) {
                    // Any other failure, such as a missing extra, ends the tap; it is only logged.
                    e.printStackTrace();
                    return;
                }
            // Same flow as Snapchat, limited to the Instagram package, and it falls back to the
            // chooser when Instagram is missing.
            case R.id.imgInsta:
                try {
                    Intent instagramIntent = new Intent("android.intent.action.SEND");
                    instagramIntent.setType("*/*");
                    instagramIntent.setPackage("com.instagram.android");
                    instagramIntent.putExtra("android.intent.extra.TEXT", "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    instagramIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(extras.get("FinalURI").toString())));
                    try {
                        startActivity(instagramIntent);
                        return;
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                        shareImageGeneric();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Limited to the WhatsApp package; unlike Snapchat and Instagram, a missing app only
            // shows a toast and offers no chooser.
            case R.id.imgWhatsup:
                try {
                    Intent whatsappIntent = new Intent("android.intent.action.SEND");
                    whatsappIntent.setType("*/*");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra("android.intent.extra.TEXT", "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    whatsappIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(extras.get("FinalURI").toString())));
                    try {
                        startActivity(whatsappIntent);
                        return;
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.imgfacebook:
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("*/*");
                    Uri fileUri =Uri.fromFile(new File(extras.get("FinalURI").toString()));
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // Target the Facebook app directly when it can handle the share, else fall back to any handler
                    List<ResolveInfo> matches = getPackageManager().queryIntentActivities(shareIntent, 0);
                    for (ResolveInfo info : matches) {
                        // The package name is lowercased before the prefix check, and the loop
                        // stops at the first handler that matches.
                        if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                            shareIntent.setPackage(info.activityInfo.packageName);
                            break;
                        }
                    }
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any failure on the Facebook path is only logged, and the tap ends here either
                // way.
                return;
            // The more-apps button goes straight to the chooser without trying a specific app.
            case R.id.imgMoreApp:
                shareImageGeneric();
                return;
            default:
                return;
        }
        // Reached only from the back button and preview cases, the only ones that set intent.
        startActivity(intent);

    }

    /**
     * Loads the fast bottom animation through the static appContext, starts it on the given view
     * and then attaches a ShareShowAnimationListener for that view.
     */
    public static void slideIn(View view) {
        holderAnimation = AnimationUtils.loadAnimation(appContext, R.anim.holder_bottom_fast);
        view.startAnimation(holderAnimation);
        holderAnimation.setAnimationListener(new ShareShowAnimationListener(view));
    }

    /**
     * Sends the same text and image file with no package set and wraps the intent in a chooser
     * titled "Share Image!", so the user picks any app that accepts ACTION_SEND; any failure, such
     * as a missing extra, is only logged.
     */
    private void shareImageGeneric() {
        try {
            Intent genericIntent = new Intent("android.intent.action.SEND");
            genericIntent.setType("*/*");
            genericIntent.putExtra("android.intent.extra.TEXT", "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
            genericIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(extras.get("FinalURI").toString())));
            startActivity(Intent.createChooser(genericIntent, "Share Image!"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a new Facebook interstitial with the configured placement id, attaches a
     * ShareInterstitialListener for this activity and starts loading it.
     */
    public void initFacebookInterstitial() {
        interstitialAd = new InterstitialAd(this, topupapps2018_AppController.getFacebookInterstitial());
        interstitialAd.setAdListener(new ShareInterstitialListener(this));
        interstitialAd.loadAd();
    }

    @SuppressLint("ResourceType")
    private void initAdMobInterstitial() {
        try {
            MobileAds.initialize(this, topupapps2018_AppController.getAdmobAppId());
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.admob_test_devise_id));
            AdRequest adRequest = builder.build();
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdListener(new ShareAdListener(this));
            adMobInterstitial.setAdUnitId(topupapps2018_AppController.getAdmobInterstitial());
            // Only request an ad once an ad unit id is configured
            if (!adMobInterstitial.getAdUnitId().equals("")) {
                adMobInterstitial.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
