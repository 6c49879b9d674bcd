// Stand-in for the Android support library's DefaultItemAnimator: RecyclerView animates nothing.
package android.support.v7.widget;

public class DefaultItemAnimator {
}
