package com.selmevio.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * <p>A generic thread-safe queue.</p>
 * 
 *
 */
public class Queue<E> {
	/**
	 * Defaults to true; the one-argument constructor sets the final choice.
	 */
	private boolean m_checkForDupes = true;
	
	/**
	 * <p>The underlying {@link List}.</p>
	 */
	protected List<E> m_queue;
	
	/**
	 * <p>Constructor.</p>
	 * <p>Checks for duplicates.</p>
	 */
	public Queue() {
		this(true);
	}
	
	/**
	 * <p>Constructor.</p>
	 * @param checkForDupes Whether to check for duplicates when adding elements
	 */
	public Queue(boolean checkForDupes) {
		m_checkForDupes = checkForDupes;
		// The list is synchronized and every method here is also synchronized on this Queue, so
		// compound steps like contains-then-add are atomic.
		m_queue = Collections.synchronizedList(new ArrayList<E>());
	}
	
	/**
	 * <p>Add and element to the queue.</p>
	 * <p>Does not add duplicates if checkForDupes was specified of the constructor.</p>
	 * @param o Element to add
	 * @return whether the object was added
	 * @see List#add(Object)
	 */
	public synchronized boolean add(E o) {
		boolean ret = false;
		
		// contains scans the whole list using equals, so a checked add costs O(n).
		if (!m_checkForDupes || !contains(o)) {
			ret = m_queue.add(o);
		}
		
		return ret;
	}
	
	/**
	 * <p>Removes the first element in the queue.</p>
	 * @return the first element in the queue or null if the queue is empty
	 */
	public synchronized Object pop() {
		// Returns null on empty, so a null stored in the queue cannot be told apart from an empty
		// queue.
		Object o = null;
		
		if (!isEmpty()) {
			// remove(0) shifts every remaining element, so each pop is O(n).
			o = m_queue.remove(0);
		}
		
		return o;
	}
	
	/**
	 * <p>Checks for a queue being empty.</p>
	 * @return if the queue is empty
	 */
	public synchronized boolean isEmpty() {
		return m_queue.isEmpty();
	}
	
	/**
	 * <p>Checks if the queue contains an element.</p>
	 * @param o Element to look for
	 * @return If the queue contains the element or not
	 */
	public synchronized boolean contains(E o) {
		return m_queue.contains(o);
	}
	
	/**
	 * <p>Get first instance of an element in the queue.</p>
	 * @param o Element to find
	 * @return first index of element o, or -1 if not contained
	 * @see List#indexOf(Object)
	 */
	public synchronized int indexOf(Object o) {
		return m_queue.indexOf(o);
	}
	
	/**
	 * <p>Get an element at a pertculaire index.</p>
	 * @param index Index of element to return
	 * @return Element at index index
	 * @see List#get(int)
	 */
	public synchronized E get(int index) {
		return m_queue.get(index);
	}
	
	/**
	 * <p>Get an iterator over the queue values.</p>
	 * <p>Note that remove is not supported.</p>
	 * @return an unmodifiable iterator over the queue
	 */
	public synchronized Iterator<E> iterator() {
		// The iterator is used outside this object's lock. Iterate only while no other thread adds
		// or pops, or it may throw ConcurrentModificationException.
		return Collections.unmodifiableList(m_queue).iterator();
	}
}
