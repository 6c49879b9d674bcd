// Stand-in for the Android support library's FragmentTransaction under its real name (one thing with E).
package android.support.v4.app;

@SuppressWarnings("deprecation")
public class FragmentTransaction extends E {

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        super(transaction);
    }
}
