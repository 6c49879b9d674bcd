package com.google.firebase.components;

/**
 * Calls the component on every get; caching happens in r.
 */
final class s implements b.a.c.c.a_2 {

    private final d_2 a;
    private final c_2 b;

    private s(d_2 component, c_2 container) {
        this.a = component;
        this.b = container;
    }

    public static b.a.c.c.a_2 a(d_2 component, c_2 container) {
        return new s(component, container);
    }

    @Override
    public final Object get() {
        // Passes the container on every call, so each call may build a new object.
        return a.a(b);
    }
}
