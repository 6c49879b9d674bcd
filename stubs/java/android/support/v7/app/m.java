// Stand-in for the Android support library's AppCompatActivity (shortened name m).
package android.support.v7.app;

import android.support.v4.app.n;

public class m extends n {
}
