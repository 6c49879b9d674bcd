// Stand-in for the Retrofit converter factory under its shortened name (retrofit2.m): the only
// body callers ask for is the raw d.N, so it converts nothing.
package f;

public final class m {
    private m() {
    }

    // create
    public static m a() {
        return new m();
    }
}
