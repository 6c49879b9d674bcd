// Stand-in for AdMob's RewardItem under its shortened name (com.google.android.gms.ads.e.b),
// named by the first commit's ads.e.d_2.
package com.google.android.gms.ads.e;

public interface b_2 {
}
