// Stand-in for the Android support library's Fragment under its real name (one thing with l).
package android.support.v4.app;

public class Fragment extends l {
}
