// Stand-in for AdMob's InterstitialAd under its shortened name (com.google.android.gms.ads.i):
// a load never fills, so it is never loaded and never shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    private b_2 listener;
    private String adUnitId;

    public i(Context context) {
    }

    // setAdListener
    public void a(b_2 listener) {
        this.listener = listener;
    }

    // setAdUnitId
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // getAdUnitId
    public String b() {
        return adUnitId;
    }

    // loadAd: the listener hears error 3, no fill
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(3);
                }
            }
        });
    }

    // isLoaded
    public boolean c() {
        return false;
    }

    // show: there is never an ad to show
    public void d() {
    }
}
