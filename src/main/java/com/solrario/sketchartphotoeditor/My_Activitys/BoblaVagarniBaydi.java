/*
 * Runs a splash screen that branches on connectivity. Online, it shows a full-screen,
 * non-cancelable loading dialog, schedules that dialog's dismissal after 3000 ms, and enqueues a
 * banner fetch whose response goes to ThemeConfigResponseHandler. Offline, it replaces every null
 * setting in topupapps2018_AppController with an empty string and posts MainActivityLauncher after
 * 3000 ms, which onDestroy cancels if the activity goes away first. showUpdateDialog and
 * showOtherDialog build notice dialogs that try to add an AdMob banner only when
 * isNetworkAvailable reports a connection.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

public class BoblaVagarniBaydi extends AppCompatActivity {
    int screenHeight;
    int screenWidth;
    /**
     * Set to 70% of the screen height in onCreate, using integer math; for example, 1920 px gives
     * 1920 * 70 / 100 = 1344.
     */
    int dialogHeight;
    Runnable splashRunnable;
    Display display;
    /**
     * Assigned only on the offline path of onCreate; a null handler tells onDestroy that no launch
     * was posted.
     */
    Handler handler;
    Dialog progressDialog;
    /**
     * Assigned in onCreate before showLoadingDialog runs, because that method calls fetchBanner on
     * it.
     */
    com.solrario.sketchartphotoeditor.RetrfitJsonData.BannerApi bannerApi;
    app.collage.FilterPreviewLoader filterPreviewLoader;
    app.collage.ContextHolder contextHolder;

    /**
     * Expects bannerApi to be set already, since the fetch at the end depends on it.
     */
    @SuppressLint({"ResourceType"})
    private void showLoadingDialog() {
        this.progressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Window features must be requested before setContentView, or the call throws.
        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.progressDialog.setContentView(R.layout.abc_custom_progress_dialog);
        this.progressDialog.setCancelable(false);
        if (this.progressDialog.getWindow() != null) {
            // A transparent background leaves only the custom layout visible, not the default
            // window background.
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.progressDialog.show();
        // The dismissal is driven only by this timer, independently of the fetch enqueued below.
        new Handler().postDelayed(new DismissDialogRunnable(this), 3000);

        this.bannerApi.fetchBanner().enqueue(new ThemeConfigResponseHandler(this));
    }

    /**
     * Builds an update notice. btnMoreApp opens url through UrlOpenClickListener, yes uses
     * FinishAffinityClickListener, and no uses DialogCancelClickListener with this dialog.
     */
    public void showUpdateDialog(String message, String url) {
        Dialog dialog = new Dialog(this, R.style.Theme_IAPTheme);
        dialog.setContentView(R.layout.notification_dialogbox_update);

        TextView messageText = dialog.findViewById(R.id.message);
        messageText.setText(message);

        Button noButton = dialog.findViewById(R.id.dialogButton_no);

        Button btnMoreApp = dialog.findViewById(R.id.btnMoreApp);
        btnMoreApp.setOnClickListener(new UrlOpenClickListener(this, url));

        // Any exception during ad setup is caught and printed, so the dialog below is still shown,
        // just without an ad.
        if (isNetworkAvailable()) {
            try {
                MobileAds.initialize(this, topupapps2018_AppController.getAdmobAppId().trim());
                MobileAds.initialize(this,
                        topupapps2018_AppController.getAdmobAppId());
                RelativeLayout adContainer = dialog.findViewById(R.id.adView_View);
                // The container starts hidden and is handed to MainBannerAdListener below.
                adContainer.setVisibility(View.GONE);
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                // A null banner id makes trim throw here, and the catch below absorbs it.
                adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                adView.loadAd(adRequestBuilder.build());
                adView.setAdListener(new MainBannerAdListener(this, adContainer));
                adContainer.addView(adView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Button yesButton = dialog.findViewById(R.id.dialogButtonyes);

        yesButton.setOnClickListener(new FinishAffinityClickListener(this));
        noButton.setOnClickListener(new DialogCancelClickListener(this, dialog));

        dialog.show();
    }

    /**
     * Only mobile and Wi-Fi are checked. Any other connection type counts as offline here.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either network type may be absent on a device (e.g. no mobile radio)
        NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only State.CONNECTED counts, so a network that is still connecting is reported as
        // offline.
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Uses the same layout scheme as showUpdateDialog with different wiring: btnMoreApp gets
     * NoOpClickListener, yes opens url through UrlClickListener, and no uses
     * DialogDismissListener.
     */
    public void showOtherDialog(String message, String url) {
        Dialog dialog = new Dialog(this, R.style.Theme_IAPTheme);
        dialog.setContentView(R.layout.notification_dialogbox_other);

        TextView messageText = dialog.findViewById(R.id.message);
        messageText.setText(message);

        final Button noButton = dialog.findViewById(R.id.dialogButton_no);

        Button btnMoreApp = dialog.findViewById(R.id.btnMoreApp);
        btnMoreApp.setOnClickListener(new NoOpClickListener(this));

        if (isNetworkAvailable()) {
            try {
                MobileAds.initialize(this, topupapps2018_AppController.getAdmobAppId());
                RelativeLayout adContainer = dialog.findViewById(R.id.adView_View);
                adContainer.setVisibility(View.GONE);
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(topupapps2018_AppController.getAdmobBanner().trim());

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                adView.loadAd(adRequestBuilder.build());
                adView.setAdListener(new MainBannerVisibilityListener(this, adContainer));
                adContainer.addView(adView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Button yesButton = dialog.findViewById(R.id.dialogButtonyes);

        yesButton.setOnClickListener(new UrlClickListener(this, url));
        noButton.setOnClickListener(new DialogDismissListener(this, dialog));

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        this.filterPreviewLoader = new app.collage.FilterPreviewLoader(this);
        this.contextHolder = new app.collage.ContextHolder(this);

        this.display = getWindowManager().getDefaultDisplay();

        this.screenHeight = this.display.getHeight();
        this.screenWidth = this.display.getWidth();
        this.dialogHeight = (this.screenHeight * 70) / 100;

        // This must be set before the online branch below, because showLoadingDialog uses it right
        // away.
        this.bannerApi = com.solrario.sketchartphotoeditor.RetrfitJsonData.ApiServiceProvider.getApiService();

        if (isNetworkAvailable()) {
            showLoadingDialog();
        } else {
            // Offline: make sure no stored setting is left null
            if (topupapps2018_AppController.getUpdateStatus() == null) {
                topupapps2018_AppController.setUpdateStatus("");
            }
            if (topupapps2018_AppController.getUpdatePackage() == null) {
                topupapps2018_AppController.setUpdatePackage("");
            }
            if (topupapps2018_AppController.getUpdateMessage() == null) {
                topupapps2018_AppController.setUpdateMessage("");
            }
            if (topupapps2018_AppController.getAdmobAppId() == null) {
                topupapps2018_AppController.setAdmobAppId("");
            }
            if (topupapps2018_AppController.getAdmobBanner() == null) {
                topupapps2018_AppController.setAdmobBanner("");
            }
            if (topupapps2018_AppController.getAdmobInterstitial() == null) {
                topupapps2018_AppController.setAdmobInterstitial("");
            }
            if (topupapps2018_AppController.getAdmobRewardedVideo() == null) {
                topupapps2018_AppController.setAdmobRewardedVideo("");
            }
            if (topupapps2018_AppController.getAdmobNative() == null) {
                topupapps2018_AppController.setAdmobNative("");
            }
            if (topupapps2018_AppController.getFacebookBanner() == null) {
                topupapps2018_AppController.setFacebookBanner("");
            }
            if (topupapps2018_AppController.getFacebookInterstitial() == null) {
                topupapps2018_AppController.setFacebookInterstitial("");
            }
            if (topupapps2018_AppController.getFacebookRewardedVideo() == null) {
                topupapps2018_AppController.setFacebookRewardedVideo("");
            }
            if (topupapps2018_AppController.getFacebookNative() == null) {
                topupapps2018_AppController.setFacebookNative("");
            }
            if (topupapps2018_AppController.getAdmobAppId() == null) {
                topupapps2018_AppController.setAdmobAppId("");
            }
            if (topupapps2018_AppController.getAdmobMoreApp() == null) {
                topupapps2018_AppController.setAdmobMoreApp("");
            }
            if (topupapps2018_AppController.getAdmobPrivacyPolicy() == null) {
                topupapps2018_AppController.setAdmobPrivacyPolicy("");
            }
            this.handler = new Handler();
            this.splashRunnable = new MainActivityLauncher(this);
            // On the online path nothing is posted here, so handler stays null and onDestroy skips
            // removal.
            this.handler.postDelayed(this.splashRunnable, 3000);
        }
    }

    // A splash that is left before its timer runs opens nothing.
    @Override
    protected void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.splashRunnable);
        }
        super.onDestroy();
    }
}
