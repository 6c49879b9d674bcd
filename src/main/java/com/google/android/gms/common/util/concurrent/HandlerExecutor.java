/*
 * Adapts an Android Handler to the Executor interface, so code written against Executor, such as
 * EventBus dispatch, runs its work on a chosen looper's thread.
 */
package com.google.android.gms.common.util.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that posts tasks to a handler bound to the given looper.
 */
public class HandlerExecutor implements Executor {

    /**
     * Created once; every execute call posts through this same handler.
     */
    private final Handler handler;

    public HandlerExecutor(Looper looper) {
        // Tasks run on the looper's thread in post order, never inline in execute.
        handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable command) {
        // If the looper has quit, post returns false and the task is dropped.
        handler.post(command);
    }

}
