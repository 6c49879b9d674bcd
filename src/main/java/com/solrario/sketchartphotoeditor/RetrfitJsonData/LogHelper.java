/*
 * Thin static wrapper that writes warning-level messages to the Android log.
 */
package com.solrario.sketchartphotoeditor.RetrfitJsonData;

import android.util.Log;

public class LogHelper {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
