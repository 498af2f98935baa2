package com.obvelix.connect.cache;

import java.io.Serializable;

/**
 * When implemented implements a Cache, a data populated cacheable object that can be cached.
 */
public interface Cacheable extends Serializable
{
	/**
	 * Cache.put reads the key, expiry, dependent ids and aliases from this object.
	 */
	public CacheData getCacheData();
}
