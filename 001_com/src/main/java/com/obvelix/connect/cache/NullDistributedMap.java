package com.obvelix.connect.cache;

import com.ibm.websphere.cache.ChangeListener;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.InvalidationListener;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The NullDistributedMap provides a non-functional implementation of the DistributedMap interface. Methods on this implementation
 * of DistributedMap do nothing but return a default implementation. As new methods are added to DistributedMap, they should be
 * implemented in this class similarly.
 *
 */
public class NullDistributedMap implements DistributedMap {

	/**
	 * Every write is discarded and every read reports an empty map, so callers can run with
	 * caching switched off.
	 */
	public NullDistributedMap() {
		super();
	}
	/**
	 * @see DistributedMap#addAlias(Object, Object[])
	 */
	public void addAlias(Object arg0, Object[] arg1) {
	}
	/**
	 * @see DistributedMap#put(Object, Object, int, int, int, int, Object[])
	 */
	public Object put(
		Object arg0,
		Object arg1,
		int arg2,
		int arg3,
		int arg4,
		int arg5,
		Object[] arg6) {
		// Nothing is stored, so there is never a previous value to return.
		return null;
	}

	/**
	 * @see DistributedMap#put(Object, Object, int, int, int, Object[])
	 */
	public Object put(
		Object arg0,
		Object arg1,
		int arg2,
		int arg3,
		int arg4,
		Object[] arg5) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#entrySet()
	 */
	public Set entrySet() {
		// This is the shared immutable empty set, so adding to it throws
		// UnsupportedOperationException.
		return Collections.EMPTY_SET;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#setSharingPolicy(int)
	 */
	public void setSharingPolicy(int arg0) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#getSharingPolicy()
	 */
	public int getSharingPolicy() {
		// A fixed value. setSharingPolicy stores nothing, so this never changes.
		return 1;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#invalidate(java.lang.Object)
	 */
	public void invalidate(Object arg0) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#invalidate(java.lang.Object, boolean)
	 */
	public void invalidate(Object arg0, boolean arg1) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#setDRSBootstrap(boolean)
	 */
	public void setDRSBootstrap(boolean arg0) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#enableListener(boolean)
	 */
	public boolean enableListener(boolean arg0) {
		// Listeners are never registered or fired, so every listener call reports false.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#addInvalidationListener(com.ibm.websphere.cache.InvalidationListener)
	 */
	public boolean addInvalidationListener(InvalidationListener arg0) {
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#removeInvalidationListener(com.ibm.websphere.cache.InvalidationListener)
	 */
	public boolean removeInvalidationListener(InvalidationListener arg0) {
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#addChangeListener(com.ibm.websphere.cache.ChangeListener)
	 */
	public boolean addChangeListener(ChangeListener arg0) {
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#removeChangeListener(com.ibm.websphere.cache.ChangeListener)
	 */
	public boolean removeChangeListener(ChangeListener arg0) {
		return false;
	}
	public Object get(Object arg0) {
		// Always a miss, even directly after a put.
		return null;
	}
	public Object put(Object arg0, Object arg1) {
		return null;
	}
	public int size() {
		return 0;
	}
	public int size(boolean arg0) {
		return 0;
	}
	public boolean isEmpty() {
		return true;
	}
	public boolean isEmpty(boolean arg0) {
		return true;
	}
	public boolean containsKey(Object arg0) {
		return false;
	}
	public boolean containsKey(Object arg0, boolean arg1) {
		return false;
	}
	public boolean containsValue(Object arg0) {
		return false;
	}
	public Object remove(Object arg0) {
		return null;
	}
	public void removeAlias(Object arg0) {
	}
	public void putAll(Map arg0) {
	}
	public void clear() {
	}
	public Set keySet() {
		return Collections.EMPTY_SET;
	}
	public Set keySet(boolean arg0) {
		// The flag is ignored, and the result is always the empty key set.
		return keySet();
	}
	public Collection values() {
		// An immutable empty list, matching size() of zero.
		return Collections.EMPTY_LIST;
	}
	public void setPriority(int arg0) {
	}
	public void setTimeToLive(int arg0) {
	}
	public boolean isDRSBootstrapEnabled() {
		// Does not depend on setDRSBootstrap, which keeps no state.
		return false;
	}
}
