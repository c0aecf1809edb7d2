/*
 * Tests of the task scheduler. A TaskSequence runs the RunnableTasks added to it in order. A
 * callback masked to TRIGGER_COMPLETE fires only once the sequence's tasks are done. A task whose
 * work finishes while start is still running is not left marked as running. Latches with timeouts
 * let the test wait for work that may run off the test thread.
 */
package com.obmebex.gdx.schedule.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TaskSequenceTest {

    @Test
    public void runsItsTasksOneAfterAnotherInOrder() throws Exception {
        // The runnables may run on another thread, so the order list is thread-safe. The latch,
        // counted down once per task, tells when all three have run.
        final List<Integer> order = new CopyOnWriteArrayList<Integer>();
        final CountDownLatch done = new CountDownLatch(3);
        TaskSequence sequence = new TaskSequence();
        for (int i = 0; i < 3; i++) {
            final int index = i;
            sequence.add(new RunnableTask(new Runnable() {
                @Override
                public void run() {
                    order.add(index);
                    done.countDown();
                }
            }));
        }

        // Uses run directly, without a TaskManager, unlike the other two tests.
        sequence.run();

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList(0, 1, 2), order);
    }

    @Test
    public void completionCallbackWaitsForTheTasksOfTheSequence() throws Exception {
        // release holds the sequence's only task blocked for up to 5 s. completed is counted down
        // by the completion trigger.
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch completed = new CountDownLatch(1);
        TaskSequence sequence = new TaskSequence(new RunnableTask(new Runnable() {
            @Override
            public void run() {
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                }
            }
        }));
        sequence.setCallback(new TaskCallback() {
            @Override
            public void onTrigger(int trigger, Runnable task) {
                if (trigger == TaskCallback.TRIGGER_COMPLETE) {
                    completed.countDown();
                }
            }
        }, TaskCallback.TRIGGER_COMPLETE);

        sequence.start(new TaskManager());

        // While the task is held, 300 ms must pass with no completion; only after release may it
        // fire.
        assertFalse(completed.await(300, TimeUnit.MILLISECONDS));
        release.countDown();
        assertTrue(completed.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aTaskThatCompletesBeforeStartReturnsIsNotRunning() throws Exception {
        final CountDownLatch completed = new CountDownLatch(1);
        RunnableTask task = new RunnableTask(new Runnable() {
            @Override
            public void run() {
            }
        });
        // The start callback blocks until the completion callback has counted down. Start
        // therefore returns only after the task has completed.
        task.setCallback(new TaskCallback() {
            @Override
            public void onTrigger(int trigger, Runnable task) {
                try {
                    if (trigger == TaskCallback.TRIGGER_COMPLETE) {
                        completed.countDown();
                    } else if (trigger == TaskCallback.TRIGGER_START) { // start returns only once the task is done
                        completed.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }, TaskCallback.TRIGGER_START | TaskCallback.TRIGGER_COMPLETE);

        task.start(new TaskManager());

        // A count of 0 proves completion came before start returned. The task must still report
        // not running afterwards.
        assertEquals(0, completed.getCount());
        assertFalse(task.isRunning());
    }
}
