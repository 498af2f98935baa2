package com.ibm.workplace.wcm.concurrent;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * compute() runs in the calling thread under m_lock, normally once. A caller that cannot get the
 * lock within getWaitDuration() computes without it.
 */
public abstract class NonReentrantComputingBarrier<V> extends AbstractComputableBarrier<V> 
{
    private static Logger s_log = WCMLogger.getLogger(NonReentrantComputingBarrier.class);

    protected ReentrantLock m_lock = new ReentrantLock();

    /**
     * We could use m_lock.isLocked, but occasionally there may be caches that are using empty values to innoculate the cache.
     */
    protected AtomicBoolean m_isRunning = new AtomicBoolean(false);
    
    /**
     * Identify the thread that contains the reentrant lock
     */
    protected AtomicReference<Long> m_threadWithLock = new AtomicReference<Long>();

    /**
     * Constructor
     * 
     * @param c
     */
    public NonReentrantComputingBarrier(Class<V> c) {
        super(c);
        m_lock = new ReentrantLock();
    }
    
    public NonReentrantComputingBarrier(Class<V> c, ComputationCompleteListener<V> l) {
        super(c);
        m_lock = new ReentrantLock();
        addListener(l);
    }
    
    public NonReentrantComputingBarrier(Class<V> c, ComputationCompleteListener<V> l, long waitDuration) {
        super(c, waitDuration);
        m_lock = new ReentrantLock();
        addListener(l);
    }

    /**
     * {@inheritDoc}
     * <b>Implementation Detail:</b> this method uses a Reentrant lock to support calling from multiple places,
     * ensuring that compute() is only called once <i>by the first thread that invoked it</i>.
     * It is important to note that in this implementation if you call call() from thread A, compute() is guaranteed to be called by thread A,
     * thus if you are depending on a thread for logic implementation do not use this class.
     */
    @Override
    public V call() throws Exception
    {
        // Once a value is set, no lock is taken. A null result from compute() means later calls
        // compute again.
        if (m_object == null)
        {
            // Wait at most the configured wait duration for the lock; if it can't be obtained, compute without it.
            boolean success = m_lock.tryLock(getWaitDuration(), TimeUnit.MILLISECONDS);

            if (success)
            {
                try
                {
                    // Rechecked under the lock, since another thread may have finished computing
                    // while this one waited.
                    if (m_object == null)
                    {
                        try
                        {
                            long thisThreadId = Thread.currentThread().getId();
                            // The lock is reentrant, so a call() made from inside compute() gets
                            // this far. It then finds its own thread id here instead of null.
                            Long threadWithLock = m_threadWithLock.getAndSet(thisThreadId);
                            if(threadWithLock == null)
                            {
                                m_isRunning.set(true);
                                m_object = compute();
                            }
                            else if(threadWithLock == thisThreadId)
                            {
                                //This should *never* happen - if it does, a code logic change will be required.
                                String message = ResourceBundleUtils.getString(
                                        ConcurrencyBundleKeyConstants.BUNDLE_NAME, 
                                        ConcurrencyBundleKeyConstants.RECURSIVE_REFERENCES_NOT_ALLOWED);
                                // Thrown instead of recursing into compute() again.
                                throw new IllegalStateException(message);
                            }
                        }
                        finally
                        {
                            // Cleared in finally, so a failed compute() leaves the barrier able to
                            // try again. Listeners then receive null.
                            m_isRunning.set(false);
                            m_threadWithLock.set(null);
                            onComplete(m_object);
                        }
                    }
                }
                finally
                {
                    // Runs while m_lock is still held, even when compute() threw or the value was
                    // already present.
                    postCompute();
                    m_lock.unlock();
                }
            } else
            {
                // This is the timeout path. compute() may run here alongside the lock holder, the
                // result overwrites m_object, and listeners are not notified.
                m_object = compute();
            }
        }

        return m_object;
    }

    /**
     * This method can be overriden if there is post processing required once the computation has completed. The operation will not be
     * reentrant as the lock will still be held until this method returns.
     */
    protected void postCompute() {
        // No implementation required.
    }

    /**
     * Returns a boolean indicating if this computing object is in a state where it is running its
     * computation.
     * 
     * @return true if the encapsulated object is in the state of having compute() called currently.
     */
    public boolean isRunning() {
        return m_isRunning.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public V getComputedValue() {
        // Reading a missing value triggers the computation. Checked exceptions are wrapped in
        // RuntimeException.
        if (m_object == null) {
            try {
                return call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return m_object;
    }

    /**
     * {@inheritDoc}
     */
    public V waitForValue() {
        try {
            return call();
        } catch (Exception e) {
            // Failures are logged and then replaced by an IllegalStateException that carries no
            // cause.
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        throw new IllegalStateException();
    }
}
