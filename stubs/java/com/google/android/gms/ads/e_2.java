// Stand-in for AdMob's AdSize under its shortened name (com.google.android.gms.ads.e).
package com.google.android.gms.ads;

public class e_2 {
    // BANNER
    public static final e_2 a = new e_2();
    // SMART_BANNER
    public static final e_2 g = new e_2();

    protected e_2() {
    }
}
