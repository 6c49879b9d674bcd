// Stand-in for Retrofit's Call under its shortened name (retrofit2.b): one GET made by real
// OkHttp, its outcome handed to the callback on the main thread.
package f;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class b_2<T> {
    private final OkHttpClient client;
    private final HttpUrl url;

    b_2(OkHttpClient client, HttpUrl url) {
        this.client = client;
        this.url = url;
    }

    public void enqueue(final d_2<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final b_2<T> call = this;
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call okCall, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call okCall, Response okResponse) {
                final w<T> response;
                try {
                    // The body is always d.N, the only body type the callers ask for
                    @SuppressWarnings("unchecked")
                    T body = (T) new d.N(okResponse.body().string());
                    response = new w<T>(okResponse.isSuccessful(), body);
                } catch (IOException e) {
                    onFailure(okCall, e);
                    return;
                } finally {
                    okResponse.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(call, response);
                    }
                });
            }
        });
    }
}
