// Stand-in for the Android support library's Fragment (shortened name l), on the framework's android.app.Fragment.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("deprecation")
public class l extends android.app.Fragment {

    // The fragment's view; subclasses override this or onCreateView itself.
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    // The host activity.
    public n k() {
        return (n) getActivity();
    }

    public Resources A() {
        return getResources();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    // The fragment manager this fragment is in.
    public r v() {
        return new r(getFragmentManager());
    }
}
