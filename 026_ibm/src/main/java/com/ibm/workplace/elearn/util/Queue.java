package com.ibm.workplace.elearn.util;

import java.util.ArrayList;

/**
 * A synchronized first-in first-out queue of objects. The queue can be
 * configured with a maximum size; a size of -1 means unbounded.
 */

public class Queue {
	private ArrayList internalQueue = null;

	private int mQueueSize = -1;

	/**
	 * Class Constructor. Sets the max queue size to unbounded (-1)
	 */
	public Queue() {
		internalQueue = new ArrayList();
		mQueueSize = -1;
	}

	/**
	 * Class Constructor. Creates a queue with a max size set from the given
	 * parameter.
	 * 
	 * @param initialQueueSize
	 *            initial size
	 */
	public Queue(int initialQueueSize) {
		internalQueue = new ArrayList();
		mQueueSize = initialQueueSize;
	}

	/**
	 * Tests whether this queue has an item.
	 * 
	 * @return True if the queue is empty or false if the queue has an item.
	 */
	public synchronized boolean isQueueEmpty() {
		if (internalQueue.size() == 0)
			return true;
		else
			return false;
	}

	/**
	 * Checks whether the queue is currently full. Returns false if the queue
	 * size is set to unbounded
	 * 
	 * @return true if the queue is full, false otherwise or if the queue size
	 *         is unbounded.
	 */
	public synchronized boolean isQueueFull() {
		boolean full = false;
		if (mQueueSize >= 0 && internalQueue.size() >= mQueueSize)
			full = true;
		return full;
	}

	/**
	 * Changes the maximum queue size. If the provided maxQueueSize is -1 the
	 * queue size will be unbounded.
	 * 
	 * @param value
	 *            the new maximum queue size.
	 */
	public synchronized void setMaxQueueSize(int value) {
		mQueueSize = value;
	}

	/**
	 * Allows you to get the maximum queue size
	 * 
	 * @return The maximum size, or -1 for unbounded.
	 */
	public synchronized int getMaxQueueSize() {
		return mQueueSize;
	}

	/**
	 * Allows you to get the current queue size
	 * 
	 * @return current queue size
	 */
	public synchronized int getCurrentQueueSize() {
		return internalQueue.size();
	}

	/**
	 * Adds an object to the end of the queue
	 * 
	 * @param value
	 *            The object to be queued.
	 * @exception FullQueueException
	 *                The queue is full and cannot accept more objects. In the
	 *                default ( if the queue is not set up with a size), this
	 *                will never be thrown.
	 */
	public synchronized void addObject(Object value)
			throws FullQueueException {
		if (mQueueSize >= 0 && internalQueue.size() >= mQueueSize)
			throw new FullQueueException();
		internalQueue.add(value);

		notifyAll();
	}

	/**
	 * Removes an object from the queue, waiting if necessary until an object
	 * becomes available.
	 * 
	 * @return The next object in the queue.
	 */
	public synchronized Object removeObject() {
		try {
			return removeObject(-1);
		} catch (InterruptedException e) {
			return null;
		}
	}

	/**
	 * Removes an object from the queue, waiting for at most the given time for
	 * an object to become available.
	 * 
	 * @param timeout
	 *            Amount of time in milliseconds to wait for the queue to return
	 *            a value (zero means do not wait, a negative value means wait
	 *            until an object is available).
	 * @return The next object in the queue or null if a timeout was reached.
	 */
	public synchronized Object removeObject(long timeout)
			throws InterruptedException {
		long startTime = System.currentTimeMillis();
		long timeoutRemaining = 0;
		long currentTimeout = 0;
		long currentTime = 0;

		while (internalQueue.size() == 0) {
			timeoutRemaining = timeout - currentTimeout;
			if (timeoutRemaining == 0) // are we are out of time?
				break;
			if (timeoutRemaining > 0) // if so, wait only the amount of time
				// left.
				this.wait(timeoutRemaining);
			else
				this.wait();
			// out of wait. did it timeout?
			currentTime = System.currentTimeMillis();
			currentTimeout = currentTime - startTime;
			if ((timeout < 0 && internalQueue.size() != 0)
					|| (timeout > 0 && (currentTime - startTime >= timeout)))
				break;
		}
		if (internalQueue.size() == 0) // if we are out of items, we timed out.
			return null;
		else
			return internalQueue.remove(0);
	}

	/**
	 * Removes an object from the queue without waiting.
	 * 
	 * @return The next object in the queue or null if the queue is empty
	 */
	public synchronized Object removeObjectNow() {
		try {
			return removeObject(0);
		} catch (Exception e) {
			return null;
		}
	}
}
