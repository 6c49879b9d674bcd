/*
 * An untyped Provider that binds a ComponentFactory to the container it should receive. Lazy wraps
 * one and drops it after the first successful get.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Calls the component on every get; caching happens in Lazy.
 */
final class FactoryProvider implements Provider {

    private final ComponentFactory factory;
    private final ComponentContainer container;

    /**
     * Private, so instances come only from of().
     */
    private FactoryProvider(ComponentFactory component, ComponentContainer container) {
        this.factory = component;
        this.container = container;
    }

    public static Provider of(ComponentFactory component, ComponentContainer container) {
        return new FactoryProvider(component, container);
    }

    @Override
    public final Object get() {
        // Passes the container on every call, so each call may build a new object.
        return factory.create(container);
    }
}
