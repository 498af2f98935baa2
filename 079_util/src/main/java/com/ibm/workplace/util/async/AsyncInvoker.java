package com.ibm.workplace.util.async;

import java.lang.reflect.Method;
import java.util.LinkedList;

/**
 * Every call runs on one low-priority daemon worker thread, one at a time, in the order it was
 * queued.
 */
public class AsyncInvoker {
    private AsyncInvokerFifoThread _invoker = new AsyncInvokerFifoThread(null, Thread.MIN_PRIORITY);

    protected AsyncInvoker() {
        super();
        _invoker.start();
    }

    public AsyncFuture invokeAsync(Object obj, Method m, Object[] args) {
        return invokeAsync(obj, m, args, true);
    }

    public AsyncFuture invokeAsync(Object obj, Method m, Object[] args, boolean writeErrors) {
        AsyncEvent event = new AsyncEvent(obj, m, args, writeErrors);
        LinkedList queue = _invoker.getQueue();
        // Synchronize on queue and notify that we are added. 
        // The thread that waits on the queue will pull the object out.
        // Note we only notify when the queue was empty before adding.
        // This is important because the notify only releases the lock on the queue once the
        // notifying thread is done executing its block.
        synchronized (queue) {
            boolean notifyBool = (queue.size() == 0);
            queue.add(event);
            // The worker waits only while the queue is empty, so only the add that makes it
            // non-empty needs to wake it.
            if (notifyBool)
                queue.notify();
        }
        // Returned at once. The call may not have started yet.
        return event.getAsyncFuture();
    }

}
