package com.ibm.workplace.util.memory;

/******************************************************************************
 * Handle cache.
 *
 */
public interface HandleCache
{
	/**
	 * Initialize the cache - only to be called once.
	 * @param factory to get initial obects on-ret
	 * @param min minimum number of initial buckets and preserved buckets
	 * @param max maximum number of buckets
	 * @param cycle repair cycle in milliseconds
	 */
	void initialize(ContentFactory factory, int min, int max, long cycle);

	/*
	 * Terminate the cache and recycles resources
	 */
	void terminate();

	/**
	 * Allocate an initial bucket handle.
	 * @return null or an allocated bucket handle.
	 */
	Handle alloc();

	/**
	 * Perform a repair - do not use unless truely needed.
	 */
	void repair();
}
