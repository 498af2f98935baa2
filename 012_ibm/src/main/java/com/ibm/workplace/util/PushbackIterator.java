package com.ibm.workplace.util;

import java.util.Iterator;

/**
 * In context, a class that allows pushback of one element
 * in the iterator at a time, in support of peek ahead.  
 * This can be used if an operation over an iterator needs
 * to read ahead to discover a partial end condition that 
 * cannot be completely detected until the next read
 */
public class PushbackIterator implements Iterator {
	
	private Iterator _baseItr;
	// a null value means nothing has been pushed back
	private Object _pushBack;
	/**
	 * The element most recently returned by next(); pushBack re-queues it.
	 */
	private Object _last;
	
	/**
	 * Create an instance wrapping the supplied Iterator
	 * @param itr Iterator to wrap
	 */
	public PushbackIterator(Iterator itr) {
		_baseItr = itr;
		_pushBack = null;
		_last = null;
	}

	/**
	 * Push back the element last read from the iterator, 
	 * so it can be read again.  There is no provision for
	 * where there has been a series of pushBacks--only 
	 * one pushback is possible at a time.
	 */
	public void pushBack() {
		// Calling this twice queues the element once, not twice. A null element cannot be pushed
		// back, because null marks an empty slot.
		_pushBack = _last;
	}
	
	/**
	 * Checks the pushed back element first, then the wrapped iterator
	 * @return true if there are more objects available
	 */
	public boolean hasNext() {
		 // A pending pushback counts as available even after the wrapped iterator is exhausted.
		 if (_pushBack == null && ! _baseItr.hasNext()) return false;
		 return true;
	}
	
	private Object getNext() {
		if (_pushBack != null) {
			Object t = _pushBack;
			_pushBack = null;
			return t;
		}
		return _baseItr.next();	
	}
	
	/**
	 * Get the next element from the iterator, but first
	 * check to see if there are any pushbacks
	 * @return the next available element
	 */
	public Object next() {
		// Recorded even when taken from the pushback, so pushBack straight after re-queues the
		// same element.
		_last = getNext();
		return _last;
	}
	
	/**
	 * Remove is not supported
	 */
	public void remove() {
		Assert.abort("The remove operation is not supported for pushBackIterator");
	}
}
