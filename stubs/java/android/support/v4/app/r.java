// Stand-in for the Android support library's FragmentManager (shortened name r), on android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

@SuppressWarnings("deprecation")
public class r {
    private final FragmentManager manager;

    r(FragmentManager manager) {
        this.manager = manager;
    }

    // Begins a transaction.
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    // The fragment shown in the container with this id, or null.
    @SuppressWarnings("unchecked")
    public <T extends l> T a(int id) {
        return (T) manager.findFragmentById(id);
    }
}
