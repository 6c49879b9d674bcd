// Stand-in for OneSignal under its shortened name (com.onesignal.ma): the builder takes its
// settings and init() starts nothing.
package com.onesignal;

import android.content.Context;

public class ma {
    // startInit
    public static a_2 g(Context context) {
        return new a_2();
    }

    // OSInFocusDisplayOption
    public enum l {
        Notification
    }

    // Builder
    public static class a_2 {
        // inFocusDisplaying
        public a_2 a(l displayOption) {
            return this;
        }

        // unsubscribeWhenNotificationsAreDisabled
        public a_2 a(boolean unsubscribe) {
            return this;
        }

        // init
        public void a() {
        }
    }
}
