/*
 * Gives one component's factory a view of the runtime limited to what that component declared.
 * Direct dependencies come through get, provider dependencies through getProvider, and Publisher
 * through get when the component declares published events. Any other request throws
 * IllegalArgumentException before it reaches the delegate. A granted Publisher is wrapped in
 * RestrictedPublisher, which forwards only events of declared types.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Scoped view of the container: only classes the component declared can be fetched.
 */
final class RestrictedComponentContainer extends AbstractComponentContainer {

    private final Set<Class<?>> allowedDirectInterfaces;
    private final Set<Class<?>> allowedProviderInterfaces;
    /**
     * The component's own set is kept here without copying, and RestrictedPublisher checks against
     * it.
     */
    private final Set<Class<?>> allowedPublishedEvents;
    private final ComponentContainer delegateContainer;

    RestrictedComponentContainer(Component<?> component, ComponentContainer container) {
        Set<Class<?>> direct = new HashSet<>();
        Set<Class<?>> provider = new HashSet<>();
        for (Dependency dependency : component.getDependencies()) {
            // isDirectInjection() true puts the class in the direct set, otherwise in the provider set; a class is
            // fetchable only one way.
            if (dependency.isDirectInjection()) {
                direct.add(dependency.getInterface());
            } else {
                provider.add(dependency.getInterface());
            }
        }
        // Allow depending on the subscriber if publishing is allowed.
        if (!component.getPublishedEvents().isEmpty()) {
            // Publisher is added to the direct set, so a component that declares events can call
            // get(Publisher.class) without listing it as a dependency. Asking for it through
            // getProvider still throws.
            direct.add(Publisher.class);
        }

        allowedDirectInterfaces = Collections.unmodifiableSet(direct);
        allowedProviderInterfaces = Collections.unmodifiableSet(provider);
        allowedPublishedEvents = component.getPublishedEvents();
        this.delegateContainer = container;
    }

    @Override
    public final <T> T get(Class<T> anInterface) {
        // Undeclared types throw even when the container has them.
        if (!allowedDirectInterfaces.contains(anInterface)) {
            throw new IllegalArgumentException(String.format("Requesting %s is not allowed.", anInterface));
        }
        // With ComponentRuntime as the delegate, an allowed class that no component registered
        // comes back as null.
        T service = delegateContainer.get(anInterface);
        // Only the subscriber type is wrapped; every other service is returned as is.
        if (!anInterface.equals(Publisher.class)) {
            // Only Publisher is wrapped; every other allowed class is returned exactly as the
            // delegate gave it.
            return service;
        }
        // Wrapped together with the component's published events.
        return (T) new RestrictedPublisher(allowedPublishedEvents, (Publisher) service);
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> anInterface) {
        // Separate check from get(): a direct dependency cannot be fetched as a provider.
        if (!allowedProviderInterfaces.contains(anInterface)) {
            throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", anInterface));
        }
        // Returns null for an allowed class that the delegate has no provider for.
        return delegateContainer.getProvider(anInterface);
    }

    /**
     * Keeps the allowed classes alongside the real subscriber.
     */
    static final class RestrictedPublisher implements Publisher {

        /**
         * Pairs the declared event types with the Publisher fetched from the delegate.
         */
        public RestrictedPublisher(Set<Class<?>> dependencies, Publisher delegate) {
            this.allowedPublishedEvents = dependencies;
            this.delegate = delegate;
        }

        private final Set<Class<?>> allowedPublishedEvents;
        private final Publisher delegate;

        @Override
        public void publish(Event<?> event) {
            // Checks the exact event type. Example: a component that declares only String events
            // gets IllegalArgumentException when it publishes an Integer event, and the delegate
            // never sees that event.
            if (!allowedPublishedEvents.contains(event.getType())) {
                throw new IllegalArgumentException(String.format("Attempting to publish an undeclared event %s.", event));
            }
            delegate.publish(event);
        }
    }

}
