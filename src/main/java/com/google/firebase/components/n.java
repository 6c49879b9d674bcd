package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Orchestrates the initialization/registration of Firebase components.
 */
public final class n extends j {

    private final Map<Class<?>, r<?>> b = new HashMap<>();
    private final List<b_2<?>> a;
    private final p c;

    /**
     * Creates a runtime for given components.
     */
    public n(Executor defaultEventExecutor, Iterable<e_2> register, b_2<?>... initialComponents) {
        this.c = new p(defaultEventExecutor);
        List<b_2<?>> components = new ArrayList<>();
        // The event bus is itself a component, so others can depend on p, d_2 or c_2.
        components.add(b_2.a(c, p.class, b.a.c.b.d_2.class, b.a.c.b.c_2.class));
        // Collect the components of every registrar
        for (e_2 registrar : register) {
            components.addAll(registrar.getComponents());
        }
        // Add the components passed during initialization
        Collections.addAll(components, initialComponents);
        // Fixed from here on; no component can be added after construction.
        this.a = Collections.unmodifiableList(a_2.a(components));
        // Register a lazy provider for every component
        for (b_2<?> component : this.a) {
            // Every provider goes into b before validation, so order in the list does not matter
            // for lookup.
            a(component);
        }
        // Runs only after all providers exist, so a dependency on a later component still counts.
        a();
    }

    /**
     * Ensure that all required dependencies are registered.
     */
    private void a() {
        for (b_2<?> component : a) {
            for (f_2 dependency : component.b()) {
                // Only dependencies whose b() is true must be present; the rest may be missing.
                if (dependency.b() && !b.containsKey(dependency.a())) {
                    throw new i(String.format("Unsatisfied dependency for component %s: %s", component, dependency.a()));
                }
            }
        }
    }

    private <T> void a(b_2<T> component) {
        r<?> provider = new r<>(component.c(), new t(component, this));
        for (Class<? super T> publicClass : component.a()) {
            // Several public classes share one provider; a later component with the same class
            // overwrites the earlier entry.
            b.put(publicClass, provider);
        }
    }

    public final void a(boolean eagerWithEager) {
        for (b_2<?> component : a) {
            // e() components always start here; f() components only when the flag is true.
            if (component.e() || (component.f() && eagerWithEager)) {
                // Force instantiation
                a(component.a().iterator().next());
            }
        }
        // Queued events go out only after eager components exist, so their handlers still receive
        // early events.
        c.a();
    }

    @Override
    public final <T> b.a.c.c.a_2<T> b(Class<T> anInterface) {
        // A null class throws; an unknown class returns null.
        Preconditions.checkNotNull(anInterface, "Null interface requested.");
        return (b.a.c.c.a_2<T>) b.get(anInterface);
    }

}
