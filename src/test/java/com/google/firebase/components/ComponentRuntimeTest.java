package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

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

    static final class Disk implements Store, Cache {
    }

    static final class Unknown {
    }

    // Needs a Store and may publish String events.
    static final class Feed {
        final Store store;
        final b.a.c.b.c_2 publisher;

        Feed(Store store, b.a.c.b.c_2 publisher) {
            this.store = store;
            this.publisher = publisher;
        }
    }

    private static final Executor INLINE = Runnable::run;

    private static b_2<Feed> feedComponent() {
        return new b_2<Feed>(Collections.<Class<? super Feed>>singleton(Feed.class),
                Collections.singleton(new f_2(Store.class, true, true)),
                container -> new Feed(container.a(Store.class), container.a(b.a.c.b.c_2.class)),
                Collections.<Class<?>>singleton(String.class), false, false);
    }

    private static List<e_2> registrar(b_2<?>... components) {
        return Collections.<e_2>singletonList(() -> Arrays.asList(components));
    }

    private static <T> b.a.c.b.a_2<T> event(Class<T> type) {
        return () -> type;
    }

    @Test
    public void runtimeHandsOutOneInstancePerComponentByEachPublicClass() {
        Disk disk = new Disk();
        n runtime = new n(INLINE, registrar(b_2.a(disk, Store.class, Cache.class), feedComponent()));

        assertSame(disk, runtime.a(Store.class));
        assertSame(disk, runtime.a(Cache.class));
        Feed feed = runtime.a(Feed.class);
        assertSame(feed, runtime.a(Feed.class));
        assertSame(feed, runtime.b(Feed.class).get());
        assertSame(disk, feed.store);
        assertNull(runtime.a(Unknown.class));
    }

    @Test
    public void missingRequiredDependencyThrows() {
        assertThrows(i.class, () -> new n(INLINE, registrar(feedComponent())));
    }

    @Test
    public void eventsPublishedBeforeStartWaitThenLaterOnesGoAtOnce() {
        n runtime = new n(INLINE, Collections.<e_2>emptyList());
        b.a.c.b.d_2 subscriber = runtime.a(b.a.c.b.d_2.class);
        b.a.c.b.c_2 publisher = runtime.a(b.a.c.b.c_2.class);
        assertSame(subscriber, publisher);

        List<Runnable> handlerExecutor = new ArrayList<>();
        List<b.a.c.b.a_2<String>> handled = new ArrayList<>();
        subscriber.a(String.class, handlerExecutor::add, handled::add);

        b.a.c.b.a_2<String> early = event(String.class);
        publisher.a(early);
        assertTrue(handlerExecutor.isEmpty());

        runtime.a(true);
        // Delivered through the handler's executor, not inline.
        assertEquals(1, handlerExecutor.size());
        assertTrue(handled.isEmpty());
        handlerExecutor.get(0).run();
        assertEquals(Collections.singletonList(early), handled);

        b.a.c.b.a_2<String> late = event(String.class);
        publisher.a(late);
        assertEquals(2, handlerExecutor.size());
        handlerExecutor.get(1).run();
        assertEquals(Arrays.asList(early, late), handled);
    }

    @Test
    public void componentPublishesOnlyTheEventTypesItDeclared() {
        n runtime = new n(INLINE, registrar(b_2.a(new Disk(), Store.class), feedComponent()));
        List<Object> handled = new ArrayList<>();
        runtime.a(b.a.c.b.d_2.class).a(String.class, handled::add);
        runtime.a(true);
        Feed feed = runtime.a(Feed.class);

        b.a.c.b.a_2<String> declared = event(String.class);
        feed.publisher.a(declared);
        assertEquals(Collections.singletonList(declared), handled);
        assertThrows(IllegalArgumentException.class, () -> feed.publisher.a(event(Integer.class)));
    }

    @Test
    public void looperExecutorRunsTasksOnTheLoopersThread() {
        List<Thread> ranOn = new CopyOnWriteArrayList<>();
        Looper main = Looper.getMainLooper();
        new com.google.android.gms.common.util.a.a_2(main).execute(() -> ranOn.add(Thread.currentThread()));
        assertTrue(ranOn.isEmpty());
        shadowOf(main).idle();
        assertEquals(Collections.singletonList(main.getThread()), ranOn);

        HandlerThread worker = new HandlerThread("worker");
        worker.start();
        new com.google.android.gms.common.util.a.a_2(worker.getLooper()).execute(() -> ranOn.add(Thread.currentThread()));
        shadowOf(worker.getLooper()).idle();
        assertEquals(Arrays.asList(main.getThread(), worker), ranOn);
        worker.quitSafely();
    }
}
