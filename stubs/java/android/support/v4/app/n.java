// Stand-in for the Android support library's FragmentActivity (shortened name n), on android.app.Activity.
package android.support.v4.app;

import android.app.Activity;

@SuppressWarnings("deprecation")
public class n extends Activity {

    // The fragment manager.
    public r k() {
        return new r(getFragmentManager());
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
