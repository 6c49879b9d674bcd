// Stands in for Firebase's Subscriber (com.google.firebase.events.Subscriber).
package b.a.c.b;

import java.util.concurrent.Executor;

public interface d_2 {

    <T> void a(Class<T> type, b_2<? super T> handler);

    <T> void a(Class<T> type, Executor executor, b_2<? super T> handler);
}
