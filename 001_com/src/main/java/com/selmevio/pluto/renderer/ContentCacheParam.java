package com.selmevio.pluto.renderer;

import com.obvelix.connect.connector.CacheParam;

import java.util.Set;
import java.util.TreeSet;

/**
 * The ContentCacheParam is used to define content cache configurations within a property map
 *
 */
public class ContentCacheParam extends CacheParam {

	/**
	 * TreeSet keeps the key tokens sorted, so the same tokens iterate in the same order however
	 * they were added; tokens must be mutually comparable.
	 */
	private Set m_cacheKey = new TreeSet();

	/**
	 * Constructs a new instance (caching not enabled).
	 */
	public ContentCacheParam( ) { }

	/**
	 * Constructs a new instance.
	 * @param cacheUsed true if caching is on
	 */
	public ContentCacheParam( boolean cacheUsed ) {
		super( cacheUsed );
	}

	/**
	 * Return the key set whch may be used to uniquely identify the content cache
	 * @return the set of tokens to uniquely identify this cache 
	 */
	public Set getCacheKey() {
		// Returns the live set; ContentCacheUtils adds to and removes from it directly.
		return m_cacheKey;
	}

}
