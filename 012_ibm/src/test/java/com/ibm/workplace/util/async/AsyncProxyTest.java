/*
 * Wraps a Recorder in a proxy from AsyncProxyFactory and checks that three calls reach the target
 * later, in the order made, on a thread other than the test's. A latch counts the target's calls
 * so the test waits for all three, for up to 10 seconds.
 */
package com.ibm.workplace.util.async;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Calls through an asynchronous proxy run later, in order, on the invoker's thread.
 */
public class AsyncProxyTest
{
    public interface Recorder
    {
        String record(String value);
    }

    @Test
    public void callsRunInOrderOnAnotherThread() throws Exception
    {
        // Synchronized because the target adds entries from the proxy's thread while the test
        // thread reads them.
        final List calls = Collections.synchronizedList(new ArrayList());
        final CountDownLatch done = new CountDownLatch(3);
        Recorder target = new Recorder()
        {
            public String record(String value)
            {
                calls.add(value + "@" + Thread.currentThread().getName());
                done.countDown();
                return value;
            }
        };
        Recorder proxy = (Recorder) AsyncProxyFactory.INSTANCE.create(Recorder.class, target);

        // The call only queues the work, so the proxy returns null instead of the target's value.
        assertNull(proxy.record("a"));
        proxy.record("b");
        proxy.record("c");

        assertTrue(done.await(10, TimeUnit.SECONDS));
        String caller = "@" + Thread.currentThread().getName();
        assertEquals(3, calls.size());
        for (int i = 0; i < 3; i++)
        {
            String call = (String) calls.get(i);
            // "abc".substring(i, i + 1) gives a, b and c for i from 0 to 2; each entry must hold
            // the value in call order and name a thread other than the caller.
            assertTrue(call.startsWith("abc".substring(i, i + 1) + "@"));
            assertFalse(call.endsWith(caller));
        }
        // Besides Recorder, the proxy also implements IAsyncProxy, and equals against itself must
        // hold.
        assertTrue(proxy instanceof IAsyncProxy);
        assertTrue(proxy.equals(proxy));
    }
}
