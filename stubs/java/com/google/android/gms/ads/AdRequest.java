// Stand-in for AdMob's AdRequest; its Builder answers to the real and the shortened names.
package com.google.android.gms.ads;

public final class AdRequest extends d_2 {
    private AdRequest() {
    }

    public static final class Builder extends d_2.a_2 {
        @Override
        public Builder b(String deviceId) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return b(deviceId);
        }

        @Override
        public AdRequest a() {
            return new AdRequest();
        }

        public AdRequest build() {
            return a();
        }
    }
}
