// Stand-in for the Android support library's Fragment, on the framework's android.app.Fragment.
package android.support.v4.app;

@SuppressWarnings("deprecation")
public class Fragment extends android.app.Fragment {

    // The fragment manager this fragment is in.
    public final FragmentManager requireFragmentManager() {
        // Never throws and wraps whatever getFragmentManager returns, null included; the support
        // library throws IllegalStateException when the fragment has no manager.
        return new FragmentManager(getFragmentManager());
    }
}
