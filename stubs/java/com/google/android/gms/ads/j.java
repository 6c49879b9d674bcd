// Stand-in for AdMob's MobileAds under its shortened name (com.google.android.gms.ads.j).
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    // initialize: nothing to start
    public static void a(Context context, String appId) {
    }
}
