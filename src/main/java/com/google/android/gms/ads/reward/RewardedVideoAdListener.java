/*
 * A callback interface of eight abstract methods. onRewarded receives a RewardItem, and the
 * load-failure callback receives an int code.
 */
package com.google.android.gms.ads.reward;

/**
 * Callback set; every implementer must supply all eight methods.
 */
public interface RewardedVideoAdListener {
    void N();

    void R();

    void T();

    void X();

    void onRewarded(RewardItem item);

    void onRewardedVideoAdFailedToLoad(int code);

    void k();

    void onRewardedVideoCompleted();

}
