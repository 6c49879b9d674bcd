// Stand-in for AdMob's AdRequest and its Builder under their shortened names (com.google.android.gms.ads.d).
package com.google.android.gms.ads;

public class d_2 {
    protected d_2() {
    }

    public static class a_2 {
        // addTestDevice: the stand-in never sends the request, so the id is not kept
        public a_2 b(String deviceId) {
            return this;
        }

        // build
        public d_2 a() {
            return new d_2();
        }
    }
}
