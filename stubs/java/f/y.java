// Stand-in for Retrofit and its Builder under their shortened names (retrofit2.y): create() makes
// each method of the interface a GET of its @f.a.d_2 path against the base URL.
package f;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.HttpUrl;

public final class y {
    private final HttpUrl baseUrl;
    private final d.F client;

    y(HttpUrl baseUrl, d.F client) {
        this.baseUrl = baseUrl;
        this.client = client;
    }

    // create
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String path = method.getAnnotation(f.a.d_2.class).value();
                        return new b_2<Object>(client.client(), baseUrl.resolve(path));
                    }
                });
    }

    public static final class a_2 {
        private HttpUrl baseUrl;
        private d.F client;

        // baseUrl
        public a_2 a(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        // addConverterFactory: nothing to convert (see m)
        public a_2 a(m factory) {
            return this;
        }

        // client
        public a_2 a(d.F client) {
            this.client = client;
            return this;
        }

        // build
        public y a() {
            return new y(baseUrl, client);
        }
    }
}
