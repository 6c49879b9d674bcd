// Stands in for Firebase's Provider<T> (com.google.firebase.inject.Provider).
package b.a.c.c;

public interface a_2<T> {

    T get();
}
