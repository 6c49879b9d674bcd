// Stands in for Firebase's Event<T> (com.google.firebase.events.Event).
package b.a.c.b;

public interface a_2<T> {

    // The event's type.
    Class<T> a();
}
