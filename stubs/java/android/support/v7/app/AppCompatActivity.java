// Stand-in for the Android support library's AppCompatActivity under its real name (one thing with m).
package android.support.v7.app;

public class AppCompatActivity extends m {
}
