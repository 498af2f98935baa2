package com.ibm.workplace.wcm.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The purpose of this class is to allow the computation to execute at an arbitrary time in the future. This time is defined
 * by waiting on the {@link #resume()} call. This allows for a computation context to be created but swapped out for another
 * thread to execute the computation.
 *
 * @param <V> The expected type of computation
 * 
 */
public abstract class ConditionalComputingBarrier<V> extends NonReentrantComputingBarrier<V> {
	
	private static Logger s_log = WCMLogger.getLogger(ConditionalComputingBarrier.class);
	private ReentrantLock m_lockSignal = null;
	private Condition m_condition = null;
	private volatile boolean m_wait = false;
	private volatile boolean m_conditionMet = false;
	
	/**
	 * @param c The expected type of computation
	 */
	public ConditionalComputingBarrier(Class<V> c) {
		super(c);
		m_lockSignal = new ReentrantLock();
		m_condition = m_lockSignal.newCondition();
	}



	/**
	 * Utilise a conditional check to wait for the resume call.
	 */
	@Override
	protected void postCompute() {
		// This call is protected anyway by the fact that it is only ever called when the encapsulating
		// computing barrier is in a locked state. So a synchronized call here isn't required, as the
		// entrant is already protected from simultaneous access
		m_lockSignal.lock();
		// Only resume() ends this wait. An interrupt is logged and the loop waits again.
		try {
			while(!m_conditionMet) {
				// Lets isWaiting() report that the computing thread is parked here.
				m_wait = true;
				try {
					m_condition.await();
				} catch (InterruptedException e) {
					if (s_log.isLoggable(Level.FINE)) {
						s_log.log(Level.FINE, e.getMessage(), e);
					}
				}
			}
		} finally {
			// Listeners are notified here under m_lockSignal. Both flags are then reset so the
			// next postCompute() waits for a fresh resume().
			onComplete(getComputedValue());
			m_wait = false;
			m_conditionMet = false;
			m_lockSignal.unlock();
		}
	}

	/**
	 * Allows the runnable to continue.
	 */
	public void resume() {
		m_lockSignal.lock();
		try {
			// If resume() runs before postCompute() starts waiting, the flag is already true and
			// postCompute() returns without blocking.
			m_conditionMet = true;
			m_condition.signalAll();
		} finally {
			m_lockSignal.unlock();
		}
	}
	
	/**
	 * Waiting status of the wrapped Runnable.
	 * 
	 * @return True if the wrapped runnable is currently waiting.
	 */
	public boolean isWaiting() {
		return m_wait;
	}
}
