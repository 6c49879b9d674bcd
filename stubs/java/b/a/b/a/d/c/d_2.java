// Stands in for Play services' internal Handler subclass: a plain Handler on the given Looper.
package b.a.b.a.d.c;

import android.os.Handler;
import android.os.Looper;

public class d_2 extends Handler {

    public d_2(Looper looper) {
        super(looper);
    }
}
