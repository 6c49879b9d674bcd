package com.google.firebase.components;

/**
 * A component's dependency on a class.
 */
public final class f_2 {

    private final Class<?> a;
    private final boolean b;
    private final boolean c;

    f_2(Class<?> cls, boolean required, boolean direct) {
        this.a = cls;
        this.b = required;
        this.c = direct;
    }

    public Class<?> a() {
        return a;
    }

    // Must be registered.
    public boolean b() {
        return b;
    }

    // Fetched as an instance rather than as a provider.
    public boolean c() {
        return c;
    }
}
