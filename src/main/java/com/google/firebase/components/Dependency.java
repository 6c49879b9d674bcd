/*
 * Holds one dependency edge: the requested class plus two flags that ComponentRuntime and
 * RestrictedComponentContainer read.
 */
package com.google.firebase.components;

/**
 * A component's dependency on a class.
 */
public final class Dependency {

    private final Class<?> anInterface;
    /**
     * ComponentRuntime's construction fails only for missing dependencies that have this flag set.
     */
    private final boolean required;
    /**
     * When false, the class can be fetched only through getProvider in
     * RestrictedComponentContainer.
     */
    private final boolean direct;

    Dependency(Class<?> cls, boolean required, boolean direct) {
        this.anInterface = cls;
        this.required = required;
        this.direct = direct;
    }

    public Class<?> getInterface() {
        return anInterface;
    }

    // Must be registered.
    public boolean isRequired() {
        return required;
    }

    // Fetched as an instance rather than as a provider.
    public boolean isDirectInjection() {
        return direct;
    }
}
