/*
 * Checks AppExecutors. Disk and network jobs must run off the calling thread, and two disk jobs
 * must land on the same thread. Main-thread work must be posted to the main looper and run only
 * when Robolectric idles that looper.
 */
package com.lordatix.lib_base.utinity;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {

    /**
     * Runs one task and returns the thread it ran on. The latch makes the test wait at most five
     * seconds, so a task that never runs fails the assertion instead of hanging the test.
     */
    private static Thread runOn(Executor executor) throws InterruptedException {
        Thread[] ran = new Thread[1];
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(() -> {
            ran[0] = Thread.currentThread();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return ran[0];
    }

    @Test
    public void diskAndNetworkRunInBackground() throws Exception {
        AppExecutors executors = new AppExecutors();
        Thread disk = runOn(executors.getDiskIO());
        assertNotSame(Thread.currentThread(), disk);
        assertSame(disk, runOn(executors.getDiskIO())); // BackgroundExecutor: one thread
        assertNotSame(Thread.currentThread(), runOn(executors.getNetworkIO()));
    }

    @Test
    public void mainThreadRunsOnMainLooper() {
        boolean[] onMain = new boolean[1];
        new AppExecutors().getMainThread().execute(() -> onMain[0] = Looper.myLooper() == Looper.getMainLooper());
        assertFalse(onMain[0]); // posted, not run at once
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onMain[0]);
    }
}
