/*
 * Wraps an ObjectSummary as a cache entry keyed by the given id, recording the summary's library
 * id as a dependency.
 */
package com.ibm.workplace.wcm.domain.transformers.summary;

import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

public class ObjectSummaryCacheable implements Cacheable
{

  private CacheData m_cacheData = new CacheData();
  private ObjectSummary m_objectSummary;

  public ObjectSummaryCacheable(String id, ObjectSummary objectSummary)
  {
    m_cacheData.setKey(id);
    // A summary without a library gets no dependent ids; a null summary throws
    // NullPointerException.
    if (objectSummary.getLibrary() != null)
    {
      m_cacheData.setDependentIds(new String[] { objectSummary.getLibrary().getId() });
    }
    m_objectSummary = objectSummary;
  }

  public CacheData getCacheData()
  {
    return m_cacheData;
  }

  public ObjectSummary getObjectSummary()
  {
    return m_objectSummary;
  }

}
