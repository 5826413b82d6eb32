/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread that
 * lives as long as this object.
 */
package com.lordatix.lib_base.utinity;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundExecutor implements Executor {

    private final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void execute(@NonNull Runnable command) {
        executor.execute(command);
    }
}
