// Stand-in for MultiDex (shortened name a.b.f.a_2): the platform loads every dex file itself, so it does nothing.
package a.b.f;

import android.content.Context;

public class a_2 {

    public static void a(Context context) {
    }
}
