package com.ibm.workplace.util.memory;

import com.ibm.workplace.util.Factory;

/**
 * File cache handling factory.
 *
 */
public class FileCacheFactory extends Factory
{
	private static FileCacheFactory s_factory = new FileCacheFactory();

	/**
	 * Constructs a file cache factory instance.
	 */
	private FileCacheFactory()
	{
		super(MemoryConstants.KEY_FILE_CACHE_CLASS,
			  MemoryConstants.DEF_FILE_CACHE_CLASS);
	}
	
	/**
	 * Get the file cache instance.
	 * @return file cache.
	 */
	public static FileCache get()
	{
		// The implementation class comes from the KEY_FILE_CACHE_CLASS setting, with FileCacheImpl
		// as the default.
		return (FileCache)s_factory.getRaw();
	}

}
