package com.google.firebase.components;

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
 * Event bus: events published before a() are held and replayed once a() runs.
 */
class p implements b.a.c.b.c_2, b.a.c.b.d_2 {

    /**
     * Outer map is guarded by this; each inner map is concurrent so dispatch can read it unlocked.
     */
    private final Map<Class<?>, ConcurrentHashMap<b.a.c.b.b_2<Object>, Executor>> a = new HashMap<>();
    private final Executor c;

    // Events published before draining are queued here; null once drained.
    private Queue<b.a.c.b.a_2<?>> b = new ArrayDeque<>();

    p(Executor executor) {
        this.c = executor;
    }

    /**
     * Returns the live entry set; handlers added while dispatching may or may not be seen.
     */
    private synchronized Set<Map.Entry<b.a.c.b.b_2<Object>, Executor>> b(b.a.c.b.a_2<?> event) {
        ConcurrentHashMap<b.a.c.b.b_2<Object>, Executor> handlers = a.get(event.a());
        if (handlers == null)
            return Collections.emptySet();

        return handlers.entrySet();
    }

    /**
     * Swap under the lock, dispatch outside it; a second call finds null and does nothing.
     */
    final void a() {
        Queue<b.a.c.b.a_2<?>> queue;
        synchronized (this) {
            if (b != null) {
                queue = b;
                b = null;
            } else {
                queue = null;
            }
        }

        if (queue != null) {
            // Events published from now on dispatch directly and may arrive before queued ones.
            for (b.a.c.b.a_2<?> clickEvent : queue) {
                a(clickEvent);
            }
        }

    }

    public void a(b.a.c.b.a_2<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            // Checked under the lock so no event slips in between the check and the queue swap.
            if (b != null) {
                b.add(event);
                return;
            }
        }
        // A type with no handlers is a no-op.
        Set<Map.Entry<b.a.c.b.b_2<Object>, Executor>> entries = b(event);
        for (final Map.Entry<b.a.c.b.b_2<Object>, Executor> entry : entries) {
            // Each handler runs on the executor it was registered with.
            entry.getValue().execute(() -> ((b.a.c.b.b_2) entry.getKey()).a(event));
        }
    }

    @Override
    public <T> void a(Class<T> klass, b.a.c.b.b_2<? super T> handler) {
        // Without an explicit executor, handlers use the executor given to the constructor.
        a(klass, c, handler);
    }

    public synchronized <T> void a(Class<T> klass, Executor executor, b.a.c.b.b_2<? super T> handler) {
        Preconditions.checkNotNull(klass);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        // Registering the same handler again replaces its executor.
        if (!a.containsKey(klass)) {
            a.put(klass, new ConcurrentHashMap<>());
        }
        a.get(klass).put((b.a.c.b.b_2<Object>) handler, executor);
    }

}
