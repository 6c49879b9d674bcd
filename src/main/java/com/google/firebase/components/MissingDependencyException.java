/*
 * An unchecked exception that ComponentRuntime throws during construction when a required
 * dependency is not registered.
 */
package com.google.firebase.components;

/**
 * Thrown when a required dependency is not registered.
 */
public class MissingDependencyException extends RuntimeException {

    public MissingDependencyException(String message) {
        super(message);
    }
}
