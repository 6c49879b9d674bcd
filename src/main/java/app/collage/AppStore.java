/*
 * Holds app-wide static state that any class can read or replace: three ad ids read once when the
 * class loads, shared bitmaps and strings, and a helper that opens the app's store page.
 */
package app.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

public final class AppStore {
    /**
     * Each getter's value is trimmed once during class initialization; a null would make that
     * initialization fail.
     */
    public static String admobBannerId = topupapps2018_AppController.getAdmobBanner().trim();
    public static String admobInterstitialId = topupapps2018_AppController.getAdmobInterstitial().trim();
    public static String facebookInterstitialId = topupapps2018_AppController.getFacebookInterstitial().trim();


    public static Bitmap frameBitmap = null;
    public static Bitmap maskBitmap = null;
    public static String shimmerFolder = "Shimmer/";
    public static String shimmerMode = "1";


    public static Bitmap previewBitmap = null;
    public static Bitmap pickedPhoto = null;
    public static String lastPath = "";
    public static Bitmap tempBitmap = null;

    public static void openStorePage(Activity activity) {
        final String appPackageName = activity.getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    }

}
