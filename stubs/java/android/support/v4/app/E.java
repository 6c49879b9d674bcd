// Stand-in for the Android support library's FragmentTransaction (shortened name E), on android.app.FragmentTransaction.
package android.support.v4.app;

@SuppressWarnings("deprecation")
public class E {
    private final android.app.FragmentTransaction transaction;

    E(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // replace
    public E a(int containerId, l fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    // addToBackStack
    public E a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    // commit
    public int a() {
        return transaction.commit();
    }
}
