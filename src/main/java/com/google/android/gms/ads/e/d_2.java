package com.google.android.gms.ads.e;

/**
 * Callback set; every implementer must supply all eight methods.
 */
public interface d_2 {
    void N();

    void R();

    void T();

    void X();

    void a(b_2 item);

    void d(int code);

    void k();

    void onRewardedVideoCompleted();

}
