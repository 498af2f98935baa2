package com.ibm.workplace.util.memory;

import com.ibm.workplace.util.Factory;

/**
 * Hashed handle cache factory.
 *
 */
public class HashedHandleCacheFactory extends Factory
{
	private static HashedHandleCacheFactory s_factory = new HashedHandleCacheFactory();

	/**
	 * Constructs a HashedHandleCache factory.
	 */
	private HashedHandleCacheFactory()
	{
		super(MemoryConstants.KEY_NAMED_CACHE_CLASS,
			  MemoryConstants.DEF_NAMED_CACHE_CLASS);
	}
	
	/**
	 * Get the hashed handle cache instance.
	 * @return hashed handle cache.
	 */
	public static HashedHandleCache get()
	{
		// The implementation class comes from the KEY_NAMED_CACHE_CLASS setting, with
		// HashedHandleCacheImpl as the default.
		return (HashedHandleCache)s_factory.getRaw();
	}

}
