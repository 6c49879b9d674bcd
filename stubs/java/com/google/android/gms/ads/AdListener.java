// Stand-in for AdMob's AdListener: a failure heard as a(int) is handed on to onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener extends b_2 {
    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
