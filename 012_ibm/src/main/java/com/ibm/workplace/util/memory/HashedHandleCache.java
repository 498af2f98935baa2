package com.ibm.workplace.util.memory;

/**
 * Hashed handle cache.
 *
 */
public interface HashedHandleCache
{
	/**
	 * Initialize the cache - only to be called once.
	 * @param factory to get initial obects on-ret
	 * @param min minimum number of initial buckets and preserved buckets
	 * @param max maximum number of buckets
	 * @param age maximum age of entries
	 */
	void initialize(ContentFactory factory, int min, int max, long age);

	/**
	 * Terminate the cache and recycles resources
	 */
	void terminate();

	/**
	 * Allocate an initial bucket handle.
	 * @param key key associated with the handle.
	 * @return null or an allocated bucket handle.
	 */
	Handle alloc(Object key);

	/**
	 * Get a bucket handle.
	 * @param key key associated with bucket.
	 * @return null or an allocated bucket handle.
	 */
	Handle get(Object key);

	/**
	 * Remove an item from the cache.
	 * @param key key to lookup item to remove.
	 */
	void remove(Object key);
}
