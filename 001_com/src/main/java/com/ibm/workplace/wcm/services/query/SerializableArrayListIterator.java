package com.ibm.workplace.wcm.services.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An implementation of Iterator that can be serializable, unlike ArrayList$Itr.
 * 
 * This implementation keeps a handle on the ArrayList passed in, but once an element is
 * iterated over, it is set to null, so that it can be garbage collected.  
 * This is important since this means that this class, while adding some overhead to
 * maintain the serializable status, doesn't use up any more memory than 
 * the ArrayList already in memory. 
 * An iterator for a fully populated ArrayList in the query service results in clones
 * of the ArrayList taking up as much memory as the original ArrayList 
 */
public class SerializableArrayListIterator implements Serializable, Iterator {

	/**
	 * The list is shared, not copied. Iterating empties it, so after a full pass the caller's list
	 * holds only nulls and cannot be walked again.
	 */
	private final ArrayList m_arrayList;
	private int m_idx = 0;

	/**
	 * Create a new Iterator for an ArrayList
	 * @param arrayList
	 */
	public SerializableArrayListIterator(ArrayList arrayList) {
		m_arrayList = arrayList;
	}
	
	public boolean hasNext() {
		// Reads the list size on every call, so changes to the list during iteration are seen.
		return m_idx < m_arrayList.size();
	}
	
	public Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		} else {
			Object value = m_arrayList.get(m_idx); 
			m_arrayList.set(m_idx,null); // set it to null so we will not use twice as much memory when cloning
			
			m_idx++;
			return value;
		}
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

}
