package com.obvelix.connect.business.module;

import com.obvelix.connect.utils.StringHash;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request for a response from a module can be cached by Connect. This allows
 * the connector to avoid repetitively reprocessing the same request. In this
 * case, we need to get a unique key to the request that reflects changes in the
 * processing that would cause a different response.
 * 
 */
public class ModuleResponseCacheKey
    implements Serializable
{

  /**
   * A sorted map keeps toString output in key order; equals and hashCode depend on the entries
   * alone.
   */
  private Map m_keyItems = new TreeMap();

  /**
   * Initialise the object
   */
  public ModuleResponseCacheKey() 
  {
  }

  /**
   * Initialise the object with the parameters required for the cache key
   */
  public ModuleResponseCacheKey(StringHash request) 
  {
    // Cache-control entries are dropped so that requests differing only in caching directives
    // share a key. Names match in upper case only, e.g. "ContentCache" becomes "CONTENTCACHE".
    m_keyItems.putAll(request);
    m_keyItems.remove("CACHE");
    m_keyItems.remove("EXPIRES");
    m_keyItems.remove("CONNECTORCACHE");
    m_keyItems.remove("CONNECTORCACHEEXPIRES");
    m_keyItems.remove("ContentCache".toUpperCase());
    m_keyItems.remove("ContentCacheExpires".toUpperCase());
  }

  /**
   * Return the parameters that make up the key
   */
  public Map getCacheKeyItems()
  {
    // The live map is returned; changing it alters equals and hashCode of a key already held in a
    // hash table.
    return m_keyItems;
  }

  /** 
   * Returns a textual representation of this object.
   */
  public String toString()
  {
    return m_keyItems.toString();
  }

  /** 
   * Indicates whether some other object is "equal to" this one.
   */
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (!(obj instanceof ModuleResponseCacheKey))
    {
      return false;
    }

    ModuleResponseCacheKey other = (ModuleResponseCacheKey)obj;
    return m_keyItems.equals(other.getCacheKeyItems());
  }

  /**
   * Returns a hash code value for this object.
   */
  public int hashCode()
  {
    return m_keyItems.hashCode();
  }
}
