/*
 * A value object the runtime reads: the classes an instance is looked up by, its declared
 * dependencies, the factory that builds it, the event types it may publish, and two eagerness
 * flags. It only stores what it is given. ComponentRuntime, ComponentSorter and
 * RestrictedComponentContainer do all the work through the getters.
 */
package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A component: the classes it is published under, what it needs and how it is made.
 */
public final class Component<T> {

    private final Set<Class<? super T>> providedInterfaces;
    private final Set<Dependency> dependencies;
    private final ComponentFactory<T> factory;
    private final Set<Class<?>> publishedEvents;
    /**
     * When true, initializeEagerComponents builds the instance whatever flag it is called with.
     */
    private final boolean alwaysEager;
    /**
     * Used only when initializeEagerComponents is called with true.
     */
    private final boolean eagerInDefaultApp;

    Component(Set<Class<? super T>> classes, Set<Dependency> dependencies, ComponentFactory<T> factory, Set<Class<?>> events,
        boolean alwaysEager, boolean eagerInDefaultApp) {
        this.providedInterfaces = classes;
        this.dependencies = dependencies;
        this.factory = factory;
        this.publishedEvents = events;
        this.alwaysEager = alwaysEager;
        this.eagerInDefaultApp = eagerInDefaultApp;
    }

    /**
     * A component of a ready instance, published under the given classes.
     */
    @SafeVarargs
    public static <T> Component<T> of(T instance, Class<? super T>... classes) {
        // Wraps a ready instance with no dependencies, no events and no eagerness. The factory
        // lambda ignores the container and returns that same instance on every call, and duplicate
        // classes collapse into one entry in the HashSet.
        return new Component<T>(new HashSet<Class<? super T>>(Arrays.asList(classes)), Collections.<Dependency>emptySet(),
                container -> instance, Collections.<Class<?>>emptySet(), false, false);
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public Set<Dependency> getDependencies() {
        return dependencies;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    // The event types the component may publish.
    public Set<Class<?>> getPublishedEvents() {
        return publishedEvents;
    }

    public boolean isAlwaysEager() {
        return alwaysEager;
    }

    public boolean isEagerInDefaultApp() {
        return eagerInDefaultApp;
    }
}
