package com.google.android.gms.common.util.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that posts tasks to a handler bound to the given looper.
 */
public class a_2 implements Executor {

    private final Handler a;

    public a_2(Looper looper) {
        // Tasks run on the looper's thread in post order, never inline in execute.
        a = new b.a.b.a.d.c.d_2(looper);
    }

    @Override
    public void execute(Runnable command) {
        // If the looper has quit, post returns false and the task is dropped.
        a.post(command);
    }

}
