// Stand-in for OkHttp's HttpLoggingInterceptor under its shortened name (okhttp3.logging.a):
// hands each call to the real interceptor of logging-interceptor.
package d.b;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class a_2 implements Interceptor {
    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    // Level
    public enum a_3 {
        BODY
    }

    // setLevel
    public a_2 a(a_3 level) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
