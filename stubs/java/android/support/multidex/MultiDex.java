// Stand-in for MultiDex: the platform loads every dex file itself, so it does nothing.
package android.support.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
