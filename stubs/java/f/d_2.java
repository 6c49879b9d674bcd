// Stand-in for Retrofit's Callback under its shortened name (retrofit2.d); both are called on the
// main thread.
package f;

public interface d_2<T> {
    // onFailure
    void a(b_2<T> call, Throwable t);

    // onResponse
    void a(b_2<T> call, w<T> response);
}
