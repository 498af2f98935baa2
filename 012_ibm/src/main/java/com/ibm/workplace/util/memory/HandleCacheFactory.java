package com.ibm.workplace.util.memory;

import com.ibm.workplace.util.Factory;

/**
 * Handle cache factory.
 *
 */
public class HandleCacheFactory extends Factory
{
	private static HandleCacheFactory s_factory = new HandleCacheFactory();

	/**
	 * Constructs a handle cache factory instance.
	 */
	private HandleCacheFactory()
	{
		super(MemoryConstants.KEY_CACHE_CLASS,
			  MemoryConstants.DEF_CACHE_CLASS);
	}
	
	/**
	 * Get the handle cache instance.
	 * @return handle cache.
	 */
	public static HandleCache get()
	{
		// The implementation class comes from the KEY_CACHE_CLASS setting, with HandleCacheImpl as
		// the default.
		return (HandleCache)s_factory.getRaw();
	}

}
