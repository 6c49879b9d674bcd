// Stand-in for OkHttp's OkHttpClient and its Builder under their shortened names (okhttp3.F):
// wraps the real OkHttpClient.
package d;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class F {
    final OkHttpClient client;

    F(OkHttpClient client) {
        this.client = client;
    }

    // The real client, for f.b_2 to make its call with
    public OkHttpClient client() {
        return client;
    }

    public static class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // addInterceptor
        public a_2 a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        // build
        public F a() {
            return new F(builder.build());
        }
    }
}
