// Stands in for Firebase's Event<T>.
package com.google.firebase.events;

public interface Event<T> {
    Class<T> getType();
}
