/*
 * Application subclass that starts OneSignal push setup, opens a private SharedPreferences file,
 * and exposes static get/set pairs for ad unit IDs, app links and update-prompt values kept in
 * that file. Each setter puts one string under its key and commits synchronously through one
 * shared editor. Each getter returns an empty string when its key was never stored. The static
 * prefs and prefsEditor are assigned only in onCreate, so every accessor requires the application
 * to have been created first.
 */
package com.solrario.sketchartphotoeditor.RetrfitJsonData;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import com.onesignal.OneSignal;
import com.onesignal.OneSignal.OSInFocusDisplayOption;
import com.solrario.sketchartphotoeditor.R;

public class topupapps2018_AppController extends Application {

    /**
     * This is assigned in onCreate and is used there to read the app_name resource for the
     * preferences file name.
     */
    public static topupapps2018_AppController instance;

    /*............................Admob.....................*/

    public static String getAdmobBanner() {
        // The default is the empty string until setAdmobBanner stores a value, so an empty result
        // means nothing has been saved yet.
        return prefs.getString("admob_banner", "");
    }
    public static void setAdmobBanner(String banner) {
        prefsEditor.putString("admob_banner", banner);
        // commit writes to disk synchronously on the calling thread. It returns whether the write
        // succeeded, and that result is ignored here.
        prefsEditor.commit();
    }

    public static String getAdmobInterstitial() {
        return prefs.getString("admob_interstitial", "");
    }
    public static void setAdmobInterstitial(String interstitial) {
        prefsEditor.putString("admob_interstitial", interstitial);
        prefsEditor.commit();
    }

    public static String getAdmobNative() {
        return prefs.getString("admob_native", "");
    }
    public static void setAdmobNative(String adUnitId) {
        prefsEditor.putString("admob_native", adUnitId);
        prefsEditor.commit();
    }

    public static String getAdmobAppId() {
        return prefs.getString("admob_appid", "");
    }
    public static void setAdmobAppId(String appId) {
        prefsEditor.putString("admob_appid", appId);
        prefsEditor.commit();
    }
    public static String getAdmobRewardedVideo() {
        return prefs.getString("admob_rewarded_video", "");
    }
    public static void setAdmobRewardedVideo(String adUnitId) {
        prefsEditor.putString("admob_rewarded_video", adUnitId);
        prefsEditor.commit();
    }


    public static String getAdmobMoreApp() {
        return prefs.getString("admob_more_app", "");
    }
    public static void setAdmobMoreApp(String moreAppUrl) {
        prefsEditor.putString("admob_more_app", moreAppUrl);
        prefsEditor.commit();
    }

    public static String getAdmobPrivacyPolicy() {
        return prefs.getString("admob_privacy_policy", "");
    }
    public static void setAdmobPrivacyPolicy(String privacyPolicyUrl) {
        prefsEditor.putString("admob_privacy_policy", privacyPolicyUrl);
        prefsEditor.commit();
    }


    public static String getAdmobFacebook() {
        return prefs.getString("admob_facebook", "");
    }
    public static void setAdmobFacebook(String adNetwork) {
        prefsEditor.putString("admob_facebook", adNetwork);
        prefsEditor.commit();
    }

    /*............................facebook.....................*/


    public static String getFacebookBanner() {
        return prefs.getString("facebook_banner", "");
    }
    public static void setFacebookBanner(String banner) {
        prefsEditor.putString("facebook_banner", banner);
        prefsEditor.commit();
    }

    public static String getFacebookInterstitial() {
        // The key literal "facebook_intrestial" must stay identical in the getter and the setter.
        // Changing it would hide values already saved under the old key.
        return prefs.getString("facebook_intrestial", "");
    }
    public static void setFacebookInterstitial(String interstitial) {
        prefsEditor.putString("facebook_intrestial", interstitial);
        prefsEditor.commit();
    }

    public static String getFacebookNative() {
        // Preference keys are case-sensitive, so "facebook_Native" and "facebook_native" would be
        // different entries.
        return prefs.getString("facebook_Native", "");
    }
    public static void setFacebookNative(String adUnitId) {
        prefsEditor.putString("facebook_Native", adUnitId);
        prefsEditor.commit();
    }
    public static String getFacebookRewardedVideo() {
        return prefs.getString("facebook_rewarded_video", "");
    }
    public static void setFacebookRewardedVideo(String adUnitId) {
        prefsEditor.putString("facebook_rewarded_video", adUnitId);
        prefsEditor.commit();
    }

    /*............................Update.....................*/

    public static String getUpdateStatus() {
        // An empty string means no update status has been stored.
        return prefs.getString("update_status", "");
    }
    public static void setUpdateStatus(String status) {
        prefsEditor.putString("update_status", status);
        prefsEditor.commit();
    }

    public static String getUpdatePackage() {
        return prefs.getString("update_package", "");
    }
    public static void setUpdatePackage(String updatePackage) {
        prefsEditor.putString("update_package", updatePackage);
        prefsEditor.commit();
    }

    public static String getUpdateMessage() {
        return prefs.getString("update_message", "");
    }
    public static void setUpdateMessage(String message) {
        prefsEditor.putString("update_message", message);
        prefsEditor.commit();
    }

    /**
     * This is null until onCreate runs, so calling any accessor before that throws a
     * NullPointerException.
     */
    static SharedPreferences prefs;
    /**
     * A single editor is shared by all setters. Each commit writes whatever has been put since the
     * previous commit, including puts made by other setters.
     */
    static SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // OneSignal is configured so that notifications arriving while the app is in the
        // foreground show as system notifications. It also unsubscribes the device when the user
        // disables notifications.
        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        oneSignalBuilder.inFocusDisplaying(OSInFocusDisplayOption.Notification);
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();

        // The file name is the app_name string followed by "ll1". Changing either part opens a
        // different file, and previously stored values would no longer be read.
        prefs = getSharedPreferences(instance.getResources().getString(R.string.app_name) + "ll1", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.commit();

    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, not on production
        // devices.
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load when they are first used.
        MultiDex.install(this);
    }
}
