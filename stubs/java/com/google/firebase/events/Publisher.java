// Stands in for Firebase's Publisher.
package com.google.firebase.events;

public interface Publisher {
    void publish(Event<?> event);
}
