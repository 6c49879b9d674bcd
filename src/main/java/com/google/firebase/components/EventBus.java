/*
 * Routes Event objects to handlers keyed by exact event type, running each handler through the
 * executor given at subscription or through the default one. Until enablePublishingAndFlushPending
 * is called, publish only queues events. That call swaps the queue out once and republishes each
 * event, and from then on publish dispatches immediately. ComponentRuntime creates the bus,
 * registers it as a component, and flushes it after the eager components start.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Event bus: events published before enablePublishingAndFlushPending() are held and replayed once it runs.
 */
class EventBus implements Publisher, Subscriber {

    /**
     * Outer map is guarded by this; each inner map is concurrent so dispatch can read it unlocked.
     */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap = new HashMap<>();
    /**
     * ComponentRuntime passes the executor it was constructed with.
     */
    private final Executor defaultExecutor;

    // Events published before draining are queued here; null once drained.
    private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    EventBus(Executor executor) {
        this.defaultExecutor = executor;
    }

    /**
     * Returns the live entry set; handlers added while dispatching may or may not be seen.
     */
    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
        // Matches the event's exact type, so a handler subscribed to a supertype does not receive
        // subclass events.
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers = handlerMap.get(event.getType());
        if (handlers == null)
            return Collections.emptySet();

        return handlers.entrySet();
    }

    /**
     * Swap under the lock, dispatch outside it; a second call finds null and does nothing.
     */
    final void enablePublishingAndFlushPending() {
        Queue<Event<?>> queue;
        synchronized (this) {
            if (pendingEvents != null) {
                queue = pendingEvents;
                pendingEvents = null;
            } else {
                queue = null;
            }
        }

        if (queue != null) {
            // Events published from now on dispatch directly and may arrive before queued ones.
            for (Event<?> event : queue) {
                // pendingEvents is null by now, so each replayed event goes straight to the
                // handlers subscribed at this moment, in the order it was queued.
                publish(event);
            }
        }

    }

    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            // Checked under the lock so no event slips in between the check and the queue swap.
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }
        // A type with no handlers is a no-op.
        Set<Map.Entry<EventHandler<Object>, Executor>> entries = getHandlers(event);
        // Each call is handed to its executor rather than run here, so publish can return before
        // the handlers finish. Example: with a HandlerExecutor, handlers run later on that
        // looper's thread in post order.
        for (final Map.Entry<EventHandler<Object>, Executor> entry : entries) {
            // Each handler runs on the executor it was registered with.
            entry.getValue().execute(() -> ((EventHandler) entry.getKey()).handle(event));
        }
    }

    @Override
    public <T> void subscribe(Class<T> klass, EventHandler<? super T> handler) {
        // Without an explicit executor, handlers use the executor given to the constructor.
        subscribe(klass, defaultExecutor, handler);
    }

    public synchronized <T> void subscribe(Class<T> klass, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(klass);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        // Registering the same handler again replaces its executor.
        if (!handlerMap.containsKey(klass)) {
            // An inner map is created the first time a type gets a handler and is never removed
            // afterwards.
            handlerMap.put(klass, new ConcurrentHashMap<>());
        }
        handlerMap.get(klass).put((EventHandler<Object>) handler, executor);
    }

}
