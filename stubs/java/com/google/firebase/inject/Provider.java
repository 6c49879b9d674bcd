// Stands in for Firebase's Provider<T>.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
