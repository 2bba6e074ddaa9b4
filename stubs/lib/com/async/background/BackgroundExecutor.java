package com.async.background;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the background executor library the app imports: runs each task on one worker thread. */
public class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
