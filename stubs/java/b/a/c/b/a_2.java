package b.a.c.b;

// Stands in for Firebase's Event<T> (com.google.firebase.events.Event).
public interface a_2<T> {

    // The event's type.
    Class<T> a();
}
