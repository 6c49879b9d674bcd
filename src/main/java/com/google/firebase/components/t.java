package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Scoped view of the container: only classes the component declared can be fetched.
 */
final class t extends j {

    private final Set<Class<?>> a;
    private final Set<Class<?>> b;
    private final Set<Class<?>> c;
    private final c_2 d;

    t(b_2<?> component, c_2 container) {
        Set<Class<?>> direct = new HashSet<>();
        Set<Class<?>> provider = new HashSet<>();
        for (f_2 dependency : component.b()) {
            // c() true puts the class in the direct set, otherwise in the provider set; a class is
            // fetchable only one way.
            if (dependency.c()) {
                direct.add(dependency.a());
            } else {
                provider.add(dependency.a());
            }
        }
        // Allow depending on the subscriber if publishing is allowed.
        if (!component.d().isEmpty()) {
            direct.add(b.a.c.b.c_2.class);
        }

        a = Collections.unmodifiableSet(direct);
        b = Collections.unmodifiableSet(provider);
        c = component.d();
        this.d = container;
    }

    @Override
    public final <T> T a(Class<T> anInterface) {
        // Undeclared types throw even when the container has them.
        if (!a.contains(anInterface)) {
            throw new IllegalArgumentException(String.format("Requesting %s is not allowed.", anInterface));
        }
        T service = d.a(anInterface);
        // Only the subscriber type is wrapped; every other service is returned as is.
        if (!anInterface.equals(b.a.c.b.c_2.class)) {
            return service;
        }
        // Wrapped together with the component's d() set.
        return (T) new a_2(c, (b.a.c.b.c_2) service);
    }

    @Override
    public final <T> b.a.c.c.a_2<T> b(Class<T> anInterface) {
        // Separate check from a(): a direct dependency cannot be fetched as a provider.
        if (!b.contains(anInterface)) {
            throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", anInterface));
        }
        return d.b(anInterface);
    }

    /**
     * Keeps the allowed classes alongside the real subscriber.
     */
    static final class a_2 implements b.a.c.b.c_2 {

        public a_2(Set<Class<?>> dependencies, b.a.c.b.c_2 delegate) {
            this.a = dependencies;
            this.b = delegate;
        }

        private final Set<Class<?>> a;
        private final b.a.c.b.c_2 b;

        @Override
        public void a(b.a.c.b.a_2<?> event) {
            if (!a.contains(event.a())) {
                throw new IllegalArgumentException(String.format("Attempting to publish an undeclared event %s.", event));
            }
            b.a(event);
        }
    }

}
