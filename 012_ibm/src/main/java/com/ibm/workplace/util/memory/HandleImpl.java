package com.ibm.workplace.util.memory;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/******************************************************************************
 * Handle to implementation.
 *
 */
public class HandleImpl implements Handle
{
	private static long     s_idGen = 0;        //id generator
	private long			_id = 0;            //identifier (testing)
	private Reference       _bref = null;       //reference
	private Object          _obj = null;        //locked object
	private HandleCacheImpl _parent = null;    //creator

	/**
	 * Constructs a handle implementing.
	 * @param parent parent handle.
	 * @param obj object.
	 */
	HandleImpl(HandleCacheImpl parent, Object obj)
	{
		// The class lock keeps ids unique across all caches; ids appear only in toString().
		synchronized(getClass()) {
			_id = ++s_idGen;
		}

		_parent = parent;
		// Registering with the parent's queue lets a repair pass find this handle once the garbage
		// collector clears the object.
		_bref = new SoftReference(obj, parent.getRefQueue());
	}

	/**
	 * Sets the underlying object.
	 * @param obj Object to set to.
	 */
	public void set(Object obj)
	{
		// The new reference replaces the old one, so an old queued reference no longer matches
		// contains(); any lock is dropped.
		_bref = new SoftReference(obj, _parent.getRefQueue());
		_obj = null;
	}

	/**
	 * Test to see if locked.
	 * @return true if locked.
	 */
	public boolean isLocked()
	{
		return (_obj != null);
	}

	/**
	 * Test to see if the reference was reclaimed.
	 * @return true if the reference was reclaimed.
	 */
	public boolean wasReclaimed()
	{
		return (_bref.get() == null);
	}

	/**
	 * Test to see if a reference is our reference
	 * @param ref reference to test.
	 * @return true if reference is ours.
	 */
	boolean contains(Reference ref)
	{
		return (_bref == ref);
	}

	/**
	 * Get the object handled by handle.
	 * @return handled object
	 * @throws HandleException.Reclaimed reclaimed by garbage collector
	 */
	public Object get()
		throws HandleException.Reclaimed
	{
		// A locked object is returned even if the soft reference was cleared, because _obj holds
		// it strongly.
		if(_obj != null) {
			return _obj;
		} else {
			Object obj = _bref.get();
			if(obj != null) {
				return obj;
			} else {
				throw (new HandleException.Reclaimed());
			}
		}
	}

	/**
	 * Locks the handle to prevent it from being reclaimed.
	 * @return locked object.
	 * @throws HandleException.Reclaimed object reclaimed
	 */
	public Object lock()
		throws HandleException.Reclaimed
	{
		if(_obj != null) {
			return _obj;
		} else {
			// Holding the object in _obj keeps it strongly reachable until unlock().
			_obj = _bref.get();
			if(_obj == null) {
				throw (new HandleException.Reclaimed());
			} else {
				return _obj;
			}
		}
	}

	/**
	 * Unlocks the handle.
	 */
	public void unlock()
	{
		_obj = null;
	}

	/**
	 * Frees the handle specifying that it can be reclaimed.
	 */
	public void free()
	{
		// The handle must be on the parent's used list; the parent asserts this.
		_parent.free(this);
	}

	/**
	 * Clear out variables for garbage collection help.
	 */
	void clear()
	{
		_bref = null;
		_obj = null;
	}

	/**
	 * Reset the internal cache instance with a new value.
	 * @param ref soft reference.
	 */
	void reset(Reference ref)
	{
		_bref = ref;
		_obj = null;
	}

	public String toString()
	{
		return ("[Handle:"+_id+" locked="+(_obj != null) + "]");
	}
}
