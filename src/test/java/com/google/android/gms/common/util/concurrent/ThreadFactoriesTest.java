package com.google.android.gms.common.util.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadFactoriesTest {

    @Test
    public void factoriesNameTheirThreadsAndRunTheTask() throws Exception {
        List<String> ran = new ArrayList<>();
        // The task records the name of the thread it runs on. This checks that the running thread
        // carries the name, not only the returned object.
        Thread thread = new NamedThreadFactory("io").newThread(() -> ran.add(Thread.currentThread().getName()));
        thread.start();
        thread.join();
        assertEquals("[io]", ran.toString());

        // The counting factory appends a counter that starts at 0 and rises by one per thread:
        // "db[0]", then "db[1]".
        CountingNamedThreadFactory counting = new CountingNamedThreadFactory("db");
        assertEquals("db[0]", counting.newThread(() -> { }).getName());
        assertEquals("db[1]", counting.newThread(() -> { }).getName());
    }

    @Test
    public void handlerExecutorRunsLaterOnTheLooperThread() {
        List<Thread> ran = new ArrayList<>();
        new HandlerExecutor(Looper.getMainLooper()).execute(() -> ran.add(Thread.currentThread()));
        // execute only posts the task. Nothing runs until the main looper is idled, and then it
        // runs on that looper's thread.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
    }
}
