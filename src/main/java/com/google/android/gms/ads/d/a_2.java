/*
 * Declares seven public int constants with consecutive values, s1 through s7; the class holds no
 * state and no methods.
 */
package com.google.android.gms.ads.d;

public final class a_2 {
    public static final int s1 = 2131755160;
    public static final int s2 = 2131755161;
    public static final int s3 = 2131755162;
    public static final int s4 = 2131755163;
    public static final int s5 = 2131755164;
    public static final int s6 = 2131755165;
    public static final int s7 = 2131755166;
}
