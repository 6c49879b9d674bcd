// Stand-in for AdMob's AdListener under its shortened name (com.google.android.gms.ads.b).
package com.google.android.gms.ads;

public abstract class b_2 {
    // closed
    public void a() {
    }

    // failed to load, with the error code
    public void a(int errorCode) {
    }

    // left the application
    public void c() {
    }

    // loaded
    public void d() {
    }

    // opened
    public void e() {
    }
}
