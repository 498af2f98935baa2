/*
 * Wraps one navigator cache entry: a children collection plus CacheData holding the entry's key.
 */
package com.selmevio.pluto.cmpnt;

import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

import java.util.Collection;

public class NavigatorCacheable implements Cacheable
{
	private CacheData m_cacheData = new CacheData();
	private Collection m_children;

	public NavigatorCacheable(String p_key)
	{
		m_cacheData.setKey(p_key);
	}

	public CacheData getCacheData()
	{
		return m_cacheData;
	}

	public void setChildren(Collection p_children)
	{
		// Keeps the given collection itself, not a copy, so getChildren returns that same object.
		m_children = p_children;
	}

	public Collection getChildren()
	{
		return m_children;
	}
}
