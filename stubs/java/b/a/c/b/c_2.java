package b.a.c.b;

// Stands in for Firebase's Publisher (com.google.firebase.events.Publisher).
public interface c_2 {

    void a(a_2<?> event);
}
