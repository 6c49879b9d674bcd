// Stand-in for Facebook Audience Network's AdSettings.
package com.facebook.ads;

public class AdSettings {
    // Nothing is requested, so the test device is not kept
    public static void addTestDevice(String deviceIdHash) {
    }
}
