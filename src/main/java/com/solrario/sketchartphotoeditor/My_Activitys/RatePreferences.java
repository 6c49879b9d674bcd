/*
 * Keeps one string flag in a private preferences file; until something has been stored it reads as
 * "true".
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps MainActivity's rate status in SharedPreferences. The rating listeners set it to "false",
 * after which back on the menu leaves the app instead of showing the rating dialog.
 */
public class RatePreferences {
    static final String PREFS_NAME = "rate_preferences";
    static final String KEY_RATE_STATUS = "rate_status";

    SharedPreferences preferences;

    public RatePreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getRateStatus() {
        return preferences.getString(KEY_RATE_STATUS, "true");
    }

    public void setRateStatus(String status) {
        // commit writes synchronously on the calling thread, so the value is stored by the time
        // this returns.
        preferences.edit().putString(KEY_RATE_STATUS, status).commit();
    }
}
