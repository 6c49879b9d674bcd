// Stand-in for Retrofit's Response under its shortened name (retrofit2.w).
package f;

public final class w<T> {
    private final boolean successful;
    private final T body;

    w(boolean successful, T body) {
        this.successful = successful;
        this.body = body;
    }

    // isSuccessful
    public boolean b() {
        return successful;
    }

    // body
    public T a() {
        return body;
    }
}
