/*
 * Daemon worker that drains a FIFO queue of AsyncEvents, invoking each by reflection and storing
 * its result or cause in the event's future. Producers add under the queue's monitor, and run
 * waits on that monitor while the queue is empty, so events run one at a time in insertion order.
 */
package com.ibm.workplace.util.async;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;

/**
 * This class is used by the implementation of AsyncInvoker.
 */

public class AsyncInvokerFifoThread extends Thread {

    private LinkedList _queue = new LinkedList();

    public LinkedList getQueue() {
        return _queue;
    }

    boolean interrupted = false;

    protected AsyncInvokerFifoThread(String name, int priority) {
        super();
        // Daemon, so queued but unrun events do not keep the JVM alive.
        setDaemon(true);
        setPriority(priority);
        if (name != null)
            setName(name);
        else
            setName("AsyncInvoker-" + getName());
    }

    /*
     * Takes queued events in FIFO order and invokes them, waiting on the
     * queue while it is empty.
     */
    public void run() {
        AsyncEvent event = null;
        Thread currentThread = Thread.currentThread();

        while (true) {
            synchronized (_queue) {
                // Wait until we have something to do.
                if (_queue.size() == 0) {
                    // Only the thread itself waits; if run is called on another thread, it returns
                    // once the queue is empty.
                    if (this == currentThread) {
                        try {
                            _queue.wait();
                        } catch (InterruptedException e) {
                            // There should not be interrupted
                            System.err.println("The invoker should not be interrupted.");
                            return;
                        }
                    } else {
                        break;
                    }
                }
                // Waking with an empty queue loops back to wait again.
                if (_queue.size() == 0)
                    continue;
                event = (AsyncEvent) _queue.removeFirst();
            }
            if (event != null)
                invokeIt(event);
        }

        return;
    }

    public void invokeIt(AsyncEvent event) {
        AsyncFuture asyncFuture = event.getAsyncFuture();
        try {
            asyncFuture.setResult(event.getMethod().invoke(event.getObj(), event.getArgs()));
        } catch (Throwable e) {
            Throwable cause = e;
            // Method.invoke wraps the target's own exception, and unwrapping it lets the future
            // hold what the method actually threw.
            if (e instanceof InvocationTargetException)
                cause = ((InvocationTargetException) e).getTargetException();
            asyncFuture.setException(cause);
            if (event.isWriteErrors())
                cause.printStackTrace();
        } finally {
            // In finally so pollers stop waiting even when the call fails.
            asyncFuture.setComplete(true);
        }
    }

}
