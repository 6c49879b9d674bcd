/*
 * A thread-safe memoizing provider that uses double-checked locking on volatile fields. The first
 * get builds the instance through a FactoryProvider, and later gets return it without locking.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class Lazy<T> implements Provider<T> {
    /**
     * A sentinel distinct from any built value, so a factory that returns null still has its
     * result cached.
     */
    private static final Object UNINITIALIZED = new Object();

    // Holds provider until initialized. Then set to null.
    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    Lazy(ComponentFactory<T> component, ComponentContainer container) {
        this.provider = FactoryProvider.of(component, container);
    }

    @Override
    public final T get() {
        // Reading the volatile field once into a local avoids a second volatile read on the fast
        // path.
        Object tempInstance = instance;
        if (tempInstance == UNINITIALIZED) {
            synchronized (this) {
                tempInstance = instance;
                if (tempInstance == UNINITIALIZED) {
                    tempInstance = provider.get();
                    instance = tempInstance;
                    // Reached only once. If provider.get() threw, instance stays UNINITIALIZED and
                    // the next get tries again.
                    provider = null;
                }
            }
        }
        return (T) tempInstance;
    }
}
