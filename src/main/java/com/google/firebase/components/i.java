package com.google.firebase.components;

/**
 * Thrown when a required dependency is not registered.
 */
public class i extends RuntimeException {

    public i(String message) {
        super(message);
    }
}
