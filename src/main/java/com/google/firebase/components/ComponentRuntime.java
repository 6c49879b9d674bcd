/*
 * Builds the whole container in its constructor. It gathers the event bus component, every
 * registrar's components and the extra ones, then sorts them so dependencies come first. Next it
 * gives each component one lazily built provider keyed by every class it publishes, and finally
 * checks required dependencies, throwing MissingDependencyException on a gap. Instances are
 * created on first get, or earlier through initializeEagerComponents, which also releases events
 * queued on the EventBus. Factories never see the runtime directly; each receives a
 * RestrictedComponentContainer limited to its own declarations.
 */
package com.google.firebase.components;

import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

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
public final class ComponentRuntime extends AbstractComponentContainer {

    /**
     * Maps each published class to the Lazy of the component that provides it. It is written only
     * during construction and then only read.
     */
    private final Map<Class<?>, Lazy<?>> lazyInstanceMap = new HashMap<>();
    private final List<Component<?>> components;
    private final EventBus eventBus;

    /**
     * Creates a runtime for given components.
     */
    public ComponentRuntime(Executor defaultEventExecutor, Iterable<ComponentRegistrar> register, Component<?>... initialComponents) {
        // Created before the component list, because the bus itself goes into that list. Its
        // executor runs every handler that subscribes without naming one.
        this.eventBus = new EventBus(defaultEventExecutor);
        List<Component<?>> components = new ArrayList<>();
        // The event bus is itself a component, so others can depend on EventBus, Subscriber or Publisher.
        components.add(Component.of(eventBus, EventBus.class, Subscriber.class, Publisher.class));
        // Collect the components of every registrar
        for (ComponentRegistrar registrar : register) {
            // Registrars are read in iteration order, and their components are placed ahead of
            // initialComponents before sorting.
            components.addAll(registrar.getComponents());
        }
        // Add the components passed during initialization
        Collections.addAll(components, initialComponents);
        // Fixed from here on; no component can be added after construction.
        this.components = Collections.unmodifiableList(ComponentSorter.sort(components));
        // Register a lazy provider for every component
        for (Component<?> component : this.components) {
            // Every provider goes into lazyInstanceMap before validation, so order in the list does not matter
            // for lookup.
            registerComponent(component);
        }
        // Runs only after all providers exist, so a dependency on a later component still counts.
        validateDependencies();
    }

    /**
     * Ensure that all required dependencies are registered.
     */
    private void validateDependencies() {
        for (Component<?> component : components) {
            for (Dependency dependency : component.getDependencies()) {
                // Only dependencies whose isRequired() is true must be present; the rest may be missing.
                if (dependency.isRequired() && !lazyInstanceMap.containsKey(dependency.getInterface())) {
                    // The message names the component and the missing class. Because the throw
                    // happens inside the constructor, no runtime instance is returned.
                    throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
                }
            }
        }
    }

    private <T> void registerComponent(Component<T> component) {
        // The factory receives a container restricted to this component's declared dependencies,
        // and that container forwards allowed requests back to this runtime.
        Lazy<?> provider = new Lazy<>(component.getFactory(), new RestrictedComponentContainer(component, this));
        for (Class<? super T> publicClass : component.getProvidedInterfaces()) {
            // Several public classes share one provider; a later component with the same class
            // overwrites the earlier entry.
            lazyInstanceMap.put(publicClass, provider);
        }
    }

    public final void initializeEagerComponents(boolean eagerWithEager) {
        // For each selected component, any one provided class will do, since registerComponent put
        // one shared Lazy under each of them. Example: a component published under A and B is
        // built once whether A or B is fetched. next() throws if a selected component has no
        // provided class.
        for (Component<?> component : components) {
            // isAlwaysEager() components always start here; isEagerInDefaultApp() components only when the flag is true.
            if (component.isAlwaysEager() || (component.isEagerInDefaultApp() && eagerWithEager)) {
                // Force instantiation
                get(component.getProvidedInterfaces().iterator().next());
            }
        }
        // Queued events go out only after eager components exist, so their handlers still receive
        // early events.
        eventBus.enablePublishingAndFlushPending();
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> anInterface) {
        // A null class throws; an unknown class returns null.
        Preconditions.checkNotNull(anInterface, "Null interface requested.");
        // The cast is unchecked. The map returns the Lazy registered for exactly this class, with
        // no lookup by superclass.
        return (Provider<T>) lazyInstanceMap.get(anInterface);
    }

}
