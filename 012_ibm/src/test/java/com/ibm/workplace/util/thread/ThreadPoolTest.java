package com.ibm.workplace.util.thread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Tasks handed to a pool of the factory all run, more of them than the pool has threads.
 */
public class ThreadPoolTest
{
    @Test
    public void everyTaskRuns() throws Exception
    {
        ThreadPool pool = new ThreadPoolFactoryImpl().getThreadPool("test.pool");
        pool.init();
        final CountDownLatch ran = new CountDownLatch(20);
        for (int i = 0; i < 20; i++)
        {
            pool.execute(new Runnable()
            {
                public void run()
                {
                    ran.countDown();
                }
            });
        }

        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }
}
