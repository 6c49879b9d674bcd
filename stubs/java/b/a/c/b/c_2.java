// Stands in for Firebase's Publisher (com.google.firebase.events.Publisher).
package b.a.c.b;

public interface c_2 {

    void a(a_2<?> event);
}
