/*
 * Wraps a ContentItem for caching through the Cacheable contract, pairing it with a CacheData that
 * is created once per wrapper and holds the given key.
 */
package com.ibm.workplace.wcm.data.content;

import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

/**
 * This is a wrapper for caching a ContentItem
 */

public class CacheableContentItem implements Cacheable {

    private ContentItem m_contentItem = null;
    private CacheData   m_cacheData   = null;

    public CacheableContentItem(ContentItem contentItem, Object key) {

        m_contentItem = contentItem;
        m_cacheData = new CacheData();
        m_cacheData.setKey(key);

    }

    @Override
    public CacheData getCacheData() {
        return m_cacheData;
    }

    public ContentItem getContentItem() {
        return m_contentItem;
    }

    /**
     * Swaps only the wrapped item; the CacheData and its key stay as set by the constructor.
     */
    public void setContentItem(ContentItem contentItem) {
        m_contentItem = contentItem;
    }
}
