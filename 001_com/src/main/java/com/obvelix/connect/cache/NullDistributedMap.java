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
	public void addAlias(Object key, Object[] aliasArray) {
	}
	/**
	 * @see DistributedMap#put(Object, Object, int, int, int, int, Object[])
	 */
	public Object put(
		Object key,
		Object value,
		int priority,
		int timeToLive,
		int inactivityTime,
		int sharingPolicy,
		Object[] dependencyIds) {
		// Nothing is stored, so there is never a previous value to return.
		return null;
	}

	/**
	 * @see DistributedMap#put(Object, Object, int, int, int, Object[])
	 */
	public Object put(
		Object key,
		Object value,
		int priority,
		int timeToLive,
		int sharingPolicy,
		Object[] dependencyIds) {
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
	public void setSharingPolicy(int sharingPolicy) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#getSharingPolicy()
	 */
	public int getSharingPolicy() {
		// A fixed value. setSharingPolicy stores nothing, so this never changes.
		return NOT_SHARED;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#invalidate(java.lang.Object)
	 */
	public void invalidate(Object key) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#invalidate(java.lang.Object, boolean)
	 */
	public void invalidate(Object key, boolean waitOnInvalidation) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#setDRSBootstrap(boolean)
	 */
	public void setDRSBootstrap(boolean drsBootstrap) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#enableListener(boolean)
	 */
	public boolean enableListener(boolean enable) {
		// Listeners are never registered or fired, so every listener call reports false.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#addInvalidationListener(com.ibm.websphere.cache.InvalidationListener)
	 */
	public boolean addInvalidationListener(InvalidationListener listener) {
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#removeInvalidationListener(com.ibm.websphere.cache.InvalidationListener)
	 */
	public boolean removeInvalidationListener(InvalidationListener listener) {
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#addChangeListener(com.ibm.websphere.cache.ChangeListener)
	 */
	public boolean addChangeListener(ChangeListener listener) {
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.DistributedMap#removeChangeListener(com.ibm.websphere.cache.ChangeListener)
	 */
	public boolean removeChangeListener(ChangeListener listener) {
		return false;
	}
	public Object get(Object key) {
		// Always a miss, even directly after a put.
		return null;
	}
	public Object put(Object key, Object value) {
		return null;
	}
	public int size() {
		return 0;
	}
	public int size(boolean includeDiskCache) {
		return 0;
	}
	public boolean isEmpty() {
		return true;
	}
	public boolean isEmpty(boolean includeDiskCache) {
		return true;
	}
	public boolean containsKey(Object key) {
		return false;
	}
	public boolean containsKey(Object key, boolean includeDiskCache) {
		return false;
	}
	public boolean containsValue(Object value) {
		return false;
	}
	public Object remove(Object key) {
		return null;
	}
	public void removeAlias(Object alias) {
	}
	public void putAll(Map map) {
	}
	public void clear() {
	}
	public Set keySet() {
		return Collections.EMPTY_SET;
	}
	public Set keySet(boolean includeDiskCache) {
		// The flag is ignored, and the result is always the empty key set.
		return keySet();
	}
	public Collection values() {
		// An immutable empty list, matching size() of zero.
		return Collections.EMPTY_LIST;
	}
	public void setPriority(int priority) {
	}
	public void setTimeToLive(int timeToLive) {
	}
	public boolean isDRSBootstrapEnabled() {
		// Does not depend on setDRSBootstrap, which keeps no state.
		return false;
	}
}
