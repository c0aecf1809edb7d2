package com.obmebex.gdx.schedule.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TaskSequenceTest {

    @Test
    public void runsItsTasksOneAfterAnotherInOrder() throws Exception {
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

        sequence.run();

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList(0, 1, 2), order);
    }
}
