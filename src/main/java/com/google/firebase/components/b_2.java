package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A component: the classes it is published under, what it needs and how it is made.
 */
public final class b_2<T> {

    private final Set<Class<? super T>> a;
    private final Set<f_2> b;
    private final d_2<T> c;
    private final Set<Class<?>> d;
    private final boolean e;
    private final boolean f;

    b_2(Set<Class<? super T>> classes, Set<f_2> dependencies, d_2<T> factory, Set<Class<?>> events,
        boolean alwaysEager, boolean eagerInDefaultApp) {
        this.a = classes;
        this.b = dependencies;
        this.c = factory;
        this.d = events;
        this.e = alwaysEager;
        this.f = eagerInDefaultApp;
    }

    /**
     * A component of a ready instance, published under the given classes.
     */
    @SafeVarargs
    public static <T> b_2<T> a(T instance, Class<? super T>... classes) {
        return new b_2<T>(new HashSet<Class<? super T>>(Arrays.asList(classes)), Collections.<f_2>emptySet(),
                container -> instance, Collections.<Class<?>>emptySet(), false, false);
    }

    public Set<Class<? super T>> a() {
        return a;
    }

    public Set<f_2> b() {
        return b;
    }

    public d_2<T> c() {
        return c;
    }

    // The event types the component may publish.
    public Set<Class<?>> d() {
        return d;
    }

    public boolean e() {
        return e;
    }

    public boolean f() {
        return f;
    }
}
