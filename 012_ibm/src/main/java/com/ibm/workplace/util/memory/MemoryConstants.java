package com.ibm.workplace.util.memory;

/**
 * Memory constants
 *
 */
public interface MemoryConstants
{
	/**
	 * Proeprty key for handler class.
	 */
	String KEY_CACHE_CLASS = "handle.cache.class";

	/**
	 * Property key for named cache class.
	 */
	String KEY_NAMED_CACHE_CLASS = "named.handle.cache.class";

	/**
	 * Property key for file cache class.
	 */
	String KEY_FILE_CACHE_CLASS = "file.cache.class";

	/**
	 * Default class used in handle cache.
	 */
	String DEF_CACHE_CLASS = "com.ibm.workplace.util.memory.HandleCacheImpl";

	/**
	 * Default named cache class.
	 */
	String DEF_NAMED_CACHE_CLASS = "com.ibm.workplace.util.memory.HashedHandleCacheImpl";

	/**
	 * Default file heandler.
	 */
	String DEF_FILE_CACHE_CLASS = "com.ibm.workplace.util.memory.FileCacheImpl";
}
