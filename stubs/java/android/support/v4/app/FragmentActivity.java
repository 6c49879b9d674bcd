// Stand-in for the Android support library's FragmentActivity, on android.app.Activity.
package android.support.v4.app;

import android.app.Activity;

@SuppressWarnings("deprecation")
public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // Returns a new wrapper on each call, where the support library returns the same manager
        // every time.
        return new FragmentManager(getFragmentManager());
    }

    // Back first returns to the fragment before the last addToBackStack, as FragmentActivity does.
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().isStateSaved() && getFragmentManager().popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }
}
