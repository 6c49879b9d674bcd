// Stand-in for AdMob's RewardItem, named by RewardedVideoAdListener.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
