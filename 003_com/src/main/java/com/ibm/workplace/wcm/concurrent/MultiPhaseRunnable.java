package com.ibm.workplace.wcm.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This runnable allows the execution of instances of the runnable that have been added.
 * The class is implemented as an aggregation, where the operation is only performed while
 * there are Runnable's left that haven't been processed. The method {@link #runNext()} allows
 * the set of runnables to progress by calling each instances run method on the outside wrapping
 * runnable. whilst having the capability to hold it up until the next runnable can be execute,
 * making it possible to run multiple runnables in a single thread happening at any point in time.
 * 
 *
 */
public class MultiPhaseRunnable implements Runnable {
    
    private static Logger s_log = WCMLogger.getLogger(MultiPhaseRunnable.class);
    protected Runnable[] m_runnables = null;
    private ReentrantLock m_lockSignal = null;
    private Condition m_condition = null;
    /**
     * Starts true so the first runnable runs without waiting for runNext().
     */
    private volatile boolean m_wait = true;

    /**Constructor - Set the runnables to be processed
     * @param runnables Runnable to process over.
     */
    public MultiPhaseRunnable(Runnable... runnables) {
        m_runnables = runnables;
        m_lockSignal = new ReentrantLock();
        m_condition = m_lockSignal.newCondition();
    }

    @Override
    public void run()
    {
        for(int i = 0; i < m_runnables.length; i++) {
            Runnable runnable = m_runnables[i];
            m_lockSignal.lock();
            try {
                m_wait = true;
                // The loop ends only after runNext() clears m_wait. An interrupt is logged and
                // ends the run with the thread's interrupt status restored.
                while (m_wait) {
                    try {
                        runnable.run();
                        if (i < m_runnables.length - 1) {
                            m_wait = true;
                            // await() releases m_lockSignal, which lets runNext() take the lock
                            // and signal.
                            m_condition.await();
                        } else {
                            m_wait = false;
                        }
                    } catch (InterruptedException e) {
                        if (s_log.isLoggable(Level.FINE)) {
                            s_log.log(Level.FINE, e.getMessage(), e);
                        }
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            } finally {
                m_lockSignal.unlock();
            }
        }
    }
    
    /**
     * Signals the waiting runnable to proceed.
     */
    public void runNext() {
        m_lockSignal.lock();
        try {
            // Cleared under the lock before signalling, so the woken thread sees the new value.
            m_wait = false;
            // signal() wakes a single waiter. Only run() awaits this condition.
            m_condition.signal();
        } finally {
            m_lockSignal.unlock();
        }
    }
    
}
