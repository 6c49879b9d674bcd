// Stands in for Firebase's EventHandler<T> (com.google.firebase.events.EventHandler).
package b.a.c.b;

public interface b_2<T> {

    void a(a_2<T> event);
}
