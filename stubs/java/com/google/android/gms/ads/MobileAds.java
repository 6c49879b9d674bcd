// Stand-in for AdMob's MobileAds; see j.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds extends j {
    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        a(context, appId);
    }
}
