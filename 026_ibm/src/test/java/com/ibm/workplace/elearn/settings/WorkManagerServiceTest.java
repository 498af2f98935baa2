/*
 * Starts two works through WorkManagerService. One waits on a latch already at zero and ends at
 * once. The other waits on a latch of one and blocks until released. Each join returns whether its
 * condition was met within the timeout. The finally block releases the blocked work even if an
 * assertion fails, after which the last join expects both works done.
 */
package com.ibm.workplace.elearn.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.workplace.elearn.TestServer;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/**
 * Two works joined, one done at once and one still running: joined for all, the join waits for
 * the running one; joined for any, the finished one is enough.
 */
public class WorkManagerServiceTest
{
    private static Work work(final CountDownLatch latch)
    {
        return new Work()
        {
            public void run()
            {
                try
                {
                    // An interrupt also ends the wait, so the work returns at once.
                    latch.await();
                }
                catch (InterruptedException e)
                {
                }
            }

            public void release()
            {
            }
        };
    }

    @Test(timeout = 60000)
    public void joinForAllWaitsForEveryItem() throws Exception
    {
        TestServer.start();
        WorkManagerService service = WorkManagerService.getInstance();
        CountDownLatch running = new CountDownLatch(1);
        ArrayList items = new ArrayList();
        items.add(service.startAsynchWork(work(new CountDownLatch(0))));
        items.add(service.startAsynchWork(work(running)));
        try
        {
            // true asks for all. The blocked work keeps the result false when the 500 timeout runs
            // out.
            assertFalse(service.joinAsynchWorks(items, 500, true));
            // false asks for any, and the already finished work is enough.
            assertTrue(service.joinAsynchWorks(items, 5000, false));
        }
        finally
        {
            running.countDown();
        }
        assertTrue(service.joinAsynchWorks(items, 5000, true));
    }
}
