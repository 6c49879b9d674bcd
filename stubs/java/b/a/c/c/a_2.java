package b.a.c.c;

// Stands in for Firebase's Provider<T> (com.google.firebase.inject.Provider).
public interface a_2<T> {

    T get();
}
