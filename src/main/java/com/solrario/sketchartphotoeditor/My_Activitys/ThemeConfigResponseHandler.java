/*
 * Retrofit callback that handles the startup configuration request and decides how the launching
 * screen continues. A successful reply is parsed as JSON. If "response_msg" is "success", the code
 * looks in the "themes" array for the entry whose "app_package" equals this app's package name.
 * That entry's fields are copied into topupapps2018_AppController's static setters, and the
 * activity's splashRunnable is scheduled after 3000 ms. A transport failure, an unsuccessful
 * status, or a JSON or IO error instead dismisses the progress dialog and opens MainActivity at
 * once.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.content.Intent;
import android.os.Handler;
import okhttp3.ResponseBody;

import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the launching activity, whose progressDialog, handler and splashRunnable fields it reads
 * and replaces.
 */
class ThemeConfigResponseHandler implements Callback<ResponseBody> {
    final BoblaVagarniBaydi activity;

    ThemeConfigResponseHandler(BoblaVagarniBaydi activity) {
        this.activity = activity;
    }

    /**
     * Logs the error and, like a reply that can't be read, goes straight to MainActivity without
     * the splash timer.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // t.toString() gives the exception class and message.
        LogHelper.warn("msg", "onFailure: ERROR > " + t.toString());
        this.activity.progressDialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only a response for which isSuccessful() is true is parsed; otherwise the dialog is dismissed, the
        // failure is logged and MainActivity opens.
        if (response.isSuccessful()) {
            Intent intent;
            try {
                // The whole body is read into a string and parsed. A body that is not a JSON
                // object throws JSONException and takes the MainActivity path below.
                JSONObject config = new JSONObject(response.body().string());
                System.out.println(response.body().string());
                // getString throws JSONException if "response_msg" is missing. Any other value
                // skips the themes and reaches only the dialog dismissal after the catches.
                if (config.getString("response_msg").equals("success")) {
                    JSONArray themes = config.getJSONArray("themes");
                    // An empty themes array means no entry is examined, no defaults are filled and
                    // no timer is scheduled.
                    if (themes.length() != 0) {
                        int index = 0;
                        // The entries are scanned in order and the scan stops at the first package
                        // match. Earlier, non-matching entries only trigger the null-to-empty
                        // defaults below.
                        while (index < themes.length()) {
                            JSONObject theme = themes.getJSONObject(index);
                            // Only this comparison selects the entry, so two entries with the same
                            // app_package resolve to the first one.
                            if (theme.getString("app_package").equals(this.activity.getPackageName())) {
                                // Every getString here throws JSONException if its key is missing.
                                // For example, an entry without "update_status" fails on this
                                // line, before any setter runs, and the catch opens MainActivity.
                                LogHelper.warn("msg", "get update_status Is :- " + theme.getString("update_status"));
                                LogHelper.warn("msg", "get update_message Is :- " + theme.getString("update_message"));
                                LogHelper.warn("msg", "get update_package Is :- " + theme.getString("update_package"));
                                LogHelper.warn("msg", "get App Name Is :- " + theme.getString("app_name"));
                                LogHelper.warn("msg", "get more_app Is :- " + theme.getString("more_app"));
                                LogHelper.warn("msg", "get privacy_policy Is :- " + theme.getString("privacy_policy"));
                                LogHelper.warn("msg", "get admob_appid Is :- " + theme.getString("admob_appid"));
                                LogHelper.warn("msg", "get admob_banner Is :- " + theme.getString("admob_banner"));
                                LogHelper.warn("msg", "get admob_intrestial Is :- " + theme.getString("admob_intrestial"));
                                LogHelper.warn("msg", "get admob_rewarded_video Is :- " + theme.getString("admob_rewarded_video"));
                                LogHelper.warn("msg", "get admob_native Is :- " + theme.getString("admob_native"));
                                LogHelper.warn("msg", "get facebook_banner Is :- " + theme.getString("facebook_banner"));
                                LogHelper.warn("msg", "get facebook_intrestial Is :- " + theme.getString("facebook_intrestial"));
                                LogHelper.warn("msg", "get facebook_rewarded_video Is :- " + theme.getString("facebook_rewarded_video"));
                                LogHelper.warn("msg", "get facebook_Native Is :- " + theme.getString("facebook_Native"));
                                // The "admob_facebook" value is stored with the literal suffix
                                // "11" appended.
                                topupapps2018_AppController.setAdmobFacebook(theme.getString("admob_facebook") + "11");
                                topupapps2018_AppController.setAdmobMoreApp(theme.getString("more_app"));
                                topupapps2018_AppController.setAdmobPrivacyPolicy(theme.getString("privacy_policy"));
                                topupapps2018_AppController.setUpdateStatus(theme.getString("update_status"));
                                topupapps2018_AppController.setUpdateMessage(theme.getString("update_message"));
                                topupapps2018_AppController.setUpdatePackage(theme.getString("update_package"));
                                topupapps2018_AppController.setAdmobAppId(theme.getString("admob_appid"));
                                topupapps2018_AppController.setAdmobBanner(theme.getString("admob_banner"));
                                topupapps2018_AppController.setAdmobInterstitial(theme.getString("admob_intrestial"));
                                topupapps2018_AppController.setAdmobRewardedVideo(theme.getString("admob_rewarded_video"));
                                topupapps2018_AppController.setAdmobNative(theme.getString("admob_native"));
                                topupapps2018_AppController.setFacebookBanner(theme.getString("facebook_banner"));
                                topupapps2018_AppController.setFacebookInterstitial(theme.getString("facebook_intrestial"));
                                topupapps2018_AppController.setFacebookRewardedVideo(theme.getString("facebook_rewarded_video"));
                                topupapps2018_AppController.setFacebookNative(theme.getString("facebook_Native"));
                                // A fresh Handler is created on each match and stored on the
                                // activity with the runnable. The activity's own code can then
                                // reach the pending callback through these fields.
                                this.activity.handler = new Handler();
                                // The runnable is given this handler object, not the activity.
                                this.activity.splashRunnable = new AdThenMainRunnable(this);
                                // The delay is 3000 ms. The progress dialog is dismissed below
                                // without waiting for it.
                                this.activity.handler.postDelayed(this.activity.splashRunnable, 3000);
                                // break leaves the loop, so the default-filling block below never
                                // runs for the matched entry.
                                break;
                            }
                            // Fall back to empty values for anything not set yet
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
                            // The index only advances on the non-matching path; the matching path
                            // ends at the break above.
                            index++;
                        }
                    }
                }
            } catch (JSONException e) {
                // Both catch blocks log, open MainActivity with the same transition, finish the
                // launcher and print the stack trace. Each then falls through to the dismissal
                // below.
                LogHelper.warn("msg", "a 555555");
                intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                e.printStackTrace();
            } catch (IOException e) {
                LogHelper.warn("msg", "a 555555");
                intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                e.printStackTrace();
            }
            // Reached after either catch too, so the dialog is dismissed on every path where isSuccessful()
            // is true.
            this.activity.progressDialog.dismiss();
            return;
        }
        // Reached only when isSuccessful() is false, for example with an HTTP 404 or 500 status.
        // The body is not read.
        this.activity.progressDialog.dismiss();
        LogHelper.warn("msg", "MyFAQ Resp FAIL ");
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
