/*
 * Checks that StopWatchStatistic gives the right average, minimum and maximum, and that it is
 * registered with the StatisticsCollector singleton. Also checks that NumberStatistic loses no
 * additions when four threads add to it at once.
 */
package com.ibm.workplace.util.statistics;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Statistics kept under their lock and registered with the collector.
 */
public class StatisticsTest
{
    @Test
    public void timingsAreSummedUpAndRegistered()
    {
        StopWatchStatistic timing = new StopWatchStatistic("test.timing");
        timing.add(10);
        timing.add(40);

        // The average of 10 and 40 is 25. A delta of 0.0 requires the doubles to be exactly equal.
        assertEquals(25.0, timing.getAverage(), 0.0);
        assertEquals(10.0, timing.getMin(), 0.0);
        assertEquals(40.0, timing.getMax(), 0.0);
        assertTrue(StatisticsCollector.getInstance().getAllStats().contains(timing));
    }

    @Test
    public void concurrentAddsAreNotLost() throws Exception
    {
        // Four threads each add 1 a thousand times, and join waits for all of them before the
        // read. Any lost update would show as a total below 4000.
        final NumberStatistic counter = new NumberStatistic("test.counter");
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++)
        {
            threads[t] = new Thread()
            {
                public void run()
                {
                    for (int i = 0; i < 1000; i++)
                        counter.add(1);
                }
            };
            threads[t].start();
        }
        for (int t = 0; t < threads.length; t++)
            threads[t].join();

        assertEquals(4000.0, counter.get(), 0.0);
        assertEquals(new Double(4000.0), counter.getValue());
    }
}
