package com.ibm.workplace.wcm.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Computation barrier - which supports reentrant operations.
 * Reentrant operations are only guaranteed to be called once by the latest thread.
 * This allows a slightly speculative decision to be made as to whether a cached
 * item needs to be computed and stored.
 * 
 * As a result, this class should be used when the following is true:
 * 1. the results do not need to be reentrant.
 * 2. It is acceptable to have the action completed twice, if a reentrant call is made while a previous reentrant call is waiting.
 * 
 * Otherwise a Synchronized action on the object should be performed.
 */
public abstract class ReentrantComputingBarrier<V> extends AbstractComputableBarrier<V> {
    private static final Logger s_log = WCMLogger.getLogger(ReentrantComputingBarrier.class);

    /**
     * Flag that lets waiting threads know the computation has finished.
     */
    protected volatile boolean m_notifyCalled = false;

    /**
     * Cached value
     */
    protected volatile V m_value;

    /**
     * Barrier to wait for
     */
    protected ReentrantComputingBarrier<V> m_barrier = null;

    /**
     * Key for cache
     */
    protected Object m_key = null;
    
    /**
     * The number of threads currently waiting on a successful completion of work performed against this barrier in order to return their own value.
     */
    protected AtomicInteger m_waitingThreadsCount = new AtomicInteger( 0 );

    /**
     * Add logging of waiting threads
     */
    private static boolean m_profile = false;

    /**
     * @param c The expected type of this computation value.
     */
    public ReentrantComputingBarrier(Class<V> c) {
	super(c);
	// notifyAll() in call() runs on this, so m_barrier must stay this object for the held monitor
	// to match.
	m_barrier = this;
    }

    /**
     * {@inheritDoc}
     */
    public V call() throws Exception {
	synchronized (m_barrier) {
	    try {
		// A null result is not kept, so the next call() computes again.
		if(m_value == null) {
		    m_value = compute();
		}
	    } finally {
		// Runs in finally, so listeners and waiters are released even when compute() threw.
		// Waiters then see a null value.
		onComplete(m_value);
		m_notifyCalled = true;
		notifyAll();
	    }
	    return m_value;
	}
    }

    /**
     * Synchronous barrier waiting.
     */
    public V waitForValue() {
		if (m_profile) {
			// Counted only while profiling is enabled.
			m_waitingThreadsCount.incrementAndGet();
		}
		
		synchronized (m_barrier) {
			// The flag guards against spurious wakeups. An interrupt is logged and waiting
			// continues until some call() has finished.
			while (!m_notifyCalled) {
				try {
					m_barrier.wait();
				} catch (InterruptedException e) {
					if (s_log.isLoggable(Level.FINE)) {
						s_log.log(Level.FINE, e.getMessage(), e);
					}
				}
			}
			return m_value;
		}
    }

    @Override
    public int hashCode() {
    	// Barriers that share a key produce the same hash. Without a key, identity hashing
    	// applies.
    	return m_key != null ? m_key.hashCode() : super.hashCode();
    }
    
}
