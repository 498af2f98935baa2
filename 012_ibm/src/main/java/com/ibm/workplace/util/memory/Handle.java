package com.ibm.workplace.util.memory;

/******************************************************************************
 * Handle to a resource.
 *
 */
public interface Handle
{
	/**
	 * Sets the underlying object.
	 * @param obj Object to set to.
	 */
	void set(Object obj);

	/**
	 * Get the object handled by handle.
	 * @return handled object
	 * @throws HandleException.Reclaimed reclaimed by garbage collector
	 */
	Object get()
		throws HandleException.Reclaimed;

	/**
	 * Locks the handle to prevent it from being reclaimed.
	 * @return locked object.
	 * @throws HandleException.Reclaimed object reclaimed
	 */
	Object lock()
		throws HandleException.Reclaimed;

	/**
	 * Test to see if locked.
	 * @return true if locked.
	 */
	boolean isLocked();

	/**
	 * Test to see if the reference was reclaimed.
	 * @return true if the reference was reclaimed.
	 */
	boolean wasReclaimed();

	/**
	 * Unlocks the handle.
	 */
	void unlock();

	/**
	 * Frees the handle specifying that it can be reclaimed.
	 */
	void free();
}
