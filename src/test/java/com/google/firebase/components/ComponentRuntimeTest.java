/*
 * Robolectric tests for ComponentRuntime and HandlerExecutor, using small local types. Disk is
 * registered under two interfaces, and Feed is built by a factory that needs a Store and may
 * publish String events. Each runtime gets an inline executor and one registrar returning the
 * given components. The tests check instance sharing, a missing dependency, holding back events
 * published before initializeEagerComponents, the limit on which event types a component may
 * publish, and which thread a HandlerExecutor runs on.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;
import com.google.android.gms.common.util.concurrent.HandlerExecutor;
import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class ComponentRuntimeTest {

    interface Store {
    }

    interface Cache {
    }

    /**
     * Implements both interfaces so one object can be registered under both.
     */
    static final class Disk implements Store, Cache {
    }

    /**
     * Never registered, so lookups for it find nothing.
     */
    static final class Unknown {
    }

    // Needs a Store and may publish String events.
    static final class Feed {
        final Store store;
        final Publisher publisher;

        Feed(Store store, Publisher publisher) {
            this.store = store;
            this.publisher = publisher;
        }
    }

    /**
     * Runs every task at once on the calling thread.
     */
    private static final Executor INLINE = Runnable::run;

    private static Component<Feed> feedComponent() {
        // Arguments in order: the single public type Feed, a dependency on Store that
        // missingRequiredDependencyThrows shows is required, the factory, String as the published
        // event type, then two false flags.
        return new Component<Feed>(Collections.<Class<? super Feed>>singleton(Feed.class),
                Collections.singleton(new Dependency(Store.class, true, true)),
                container -> new Feed(container.get(Store.class), container.get(Publisher.class)),
                Collections.<Class<?>>singleton(String.class), false, false);
    }

    private static List<ComponentRegistrar> registrar(Component<?>... components) {
        // The registrar lambda returns a new list of the same components each time it is asked.
        return Collections.<ComponentRegistrar>singletonList(() -> Arrays.asList(components));
    }

    private static <T> Event<T> event(Class<T> type) {
        // An Event lambda that only reports the given type.
        return () -> type;
    }

    @Test
    public void runtimeHandsOutOneInstancePerComponentByEachPublicClass() {
        Disk disk = new Disk();
        ComponentRuntime runtime = new ComponentRuntime(INLINE, registrar(Component.of(disk, Store.class, Cache.class), feedComponent()));

        // One Disk serves both interfaces it was registered under.
        assertSame(disk, runtime.get(Store.class));
        assertSame(disk, runtime.get(Cache.class));
        Feed feed = runtime.get(Feed.class);
        // Repeated get calls and the provider all return the first Feed built.
        assertSame(feed, runtime.get(Feed.class));
        assertSame(feed, runtime.getProvider(Feed.class).get());
        assertSame(disk, feed.store);
        // A type with no registration gives null rather than an exception.
        assertNull(runtime.get(Unknown.class));
    }

    @Test
    public void missingRequiredDependencyThrows() {
        // With Feed alone, nothing provides its Store, so constructing the runtime fails.
        assertThrows(MissingDependencyException.class, () -> new ComponentRuntime(INLINE, registrar(feedComponent())));
    }

    @Test
    public void eventsPublishedBeforeStartWaitThenLaterOnesGoAtOnce() {
        ComponentRuntime runtime = new ComponentRuntime(INLINE, Collections.<ComponentRegistrar>emptyList());
        Subscriber subscriber = runtime.get(Subscriber.class);
        Publisher publisher = runtime.get(Publisher.class);
        // The runtime gives the same events object as both Subscriber and Publisher.
        assertSame(subscriber, publisher);

        List<Runnable> handlerExecutor = new ArrayList<>();
        List<Event<String>> handled = new ArrayList<>();
        // handlerExecutor stores delivery tasks instead of running them, so the test decides when
        // the handler runs.
        subscriber.subscribe(String.class, handlerExecutor::add, handled::add);

        Event<String> early = event(String.class);
        publisher.publish(early);
        // Before initializeEagerComponents the event is held back and not yet handed to the
        // executor.
        assertTrue(handlerExecutor.isEmpty());

        runtime.initializeEagerComponents(true);
        // Delivered through the handler's executor, not inline.
        assertEquals(1, handlerExecutor.size());
        assertTrue(handled.isEmpty());
        handlerExecutor.get(0).run();
        assertEquals(Collections.singletonList(early), handled);

        // Once the runtime has started, publish hands the event straight to the handler's
        // executor.
        Event<String> late = event(String.class);
        publisher.publish(late);
        assertEquals(2, handlerExecutor.size());
        handlerExecutor.get(1).run();
        assertEquals(Arrays.asList(early, late), handled);
    }

    @Test
    public void componentPublishesOnlyTheEventTypesItDeclared() {
        ComponentRuntime runtime = new ComponentRuntime(INLINE, registrar(Component.of(new Disk(), Store.class), feedComponent()));
        List<Object> handled = new ArrayList<>();
        runtime.get(Subscriber.class).subscribe(String.class, handled::add);
        runtime.initializeEagerComponents(true);
        Feed feed = runtime.get(Feed.class);

        Event<String> declared = event(String.class);
        feed.publisher.publish(declared);
        assertEquals(Collections.singletonList(declared), handled);
        // Feed declared only String, so its publisher refuses an Integer event.
        assertThrows(IllegalArgumentException.class, () -> feed.publisher.publish(event(Integer.class)));
    }

    @Test
    public void looperExecutorRunsTasksOnTheLoopersThread() {
        List<Thread> ranOn = new CopyOnWriteArrayList<>();
        Looper main = Looper.getMainLooper();
        // The main looper has not run yet, so the task is only queued.
        new HandlerExecutor(main).execute(() -> ranOn.add(Thread.currentThread()));
        assertTrue(ranOn.isEmpty());
        shadowOf(main).idle();
        assertEquals(Collections.singletonList(main.getThread()), ranOn);

        // A second looper on its own thread: the task runs there, so the list receives the worker
        // thread itself.
        HandlerThread worker = new HandlerThread("worker");
        worker.start();
        new HandlerExecutor(worker.getLooper()).execute(() -> ranOn.add(Thread.currentThread()));
        shadowOf(worker.getLooper()).idle();
        assertEquals(Arrays.asList(main.getThread(), worker), ranOn);
        // quitSafely lets the messages already queued run, then stops the worker's looper.
        worker.quitSafely();
    }
}
