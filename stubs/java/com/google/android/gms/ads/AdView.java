// Stand-in for AdMob's AdView; see f_2.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends f_2 {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(d_2 request) {
        a(request);
    }
}
