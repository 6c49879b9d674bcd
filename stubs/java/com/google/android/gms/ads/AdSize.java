// Stand-in for AdMob's AdSize; its sizes a and g come from e_2.
package com.google.android.gms.ads;

public final class AdSize extends e_2 {
    private AdSize() {
    }
}
