// Stand-in for AdMob's MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    // Nothing to start.
    public static void initialize(Context context, String appId) {
    }
}
