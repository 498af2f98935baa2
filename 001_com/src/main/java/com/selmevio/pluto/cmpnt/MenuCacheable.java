package com.selmevio.pluto.cmpnt;

import com.ibm.workplace.wcm.services.query.PagingParam;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cacheable wrapper around the menu items and model for using the caching framework.
 */
public class MenuCacheable implements Cacheable, Cloneable
{

    /**
     * Only the id of the content item is kept.
     */
    public static class MenuCacheableItem implements Serializable 
    {
        /**
         * The uuid of the linked content when the item is a "content link".
         */
        private String m_linkedContentUuid = null;
        
        /**
         * The uuid of the item. This may or may not be the uuid of the same piece of content when in a link.
         */
        private String m_uuid;
        
        /**
         * An item made with this constructor has no linked uuid, so isContentLink returns false
         * for it.
         */
        public MenuCacheableItem(String uuid)
        {
            m_uuid = uuid;
        }
        
        public MenuCacheableItem(String uuid, String linkedContentUuid)
        {
            m_uuid = uuid;
            m_linkedContentUuid = linkedContentUuid;
        }
        
        public String getUuid()
        {
            return m_uuid;
        }
        
        public String getLinkedContentUuid()
        {
            return m_linkedContentUuid;
        }
        
        @Override
        public boolean equals(Object o)
        {
            // Two items are equal when their uuids match and their linked uuids match, where two
            // nulls count as a match.
            boolean rc = this == o;
            if (!rc && o instanceof MenuCacheableItem)
            {
                rc = matches((MenuCacheableItem) o);
            }
            return rc;
        }
        
        private boolean matches(MenuCacheableItem o)
        {
            boolean rc = false;
            if (o != null)
            {
                boolean matches = (o.getUuid() == null && getUuid() == null) ||
                		   	(o.getUuid() != null && o.getUuid().equals(getUuid()));
                if (matches)
                {
                    matches = (o.getLinkedContentUuid() == null && getLinkedContentUuid() == null) ||
                                (o.getLinkedContentUuid() != null && o.getLinkedContentUuid().equals(getLinkedContentUuid()));
                    if (matches)
                    {
                        rc = true;
                    }
                }
            }
            return rc;
        }
        
        @Override
        public int hashCode()
        {
            // Null parts become "null" in the concatenation, so uuid "a" with no link hashes as
            // "anull". Equal items always build the same string, so this agrees with equals.
            return (getUuid() + getLinkedContentUuid()).hashCode();
        }
        
        public boolean isContentLink()
        {
            return m_linkedContentUuid != null;
        }
        
        @Override
        public String toString()
        {
            StringBuilder buf = new StringBuilder();
            buf.append( getClass().getName() );
            buf.append(" id[").append( m_uuid ).append( "]" ); //$NON-NLS-1$ //$NON-NLS-2$
            buf.append(" linkedUuid[").append( m_linkedContentUuid ).append( "]"); //$NON-NLS-1$ //$NON-NLS-2$
            return buf.toString();
        }
    }
    
    private static final long serialVersionUID = 1L;

    /**
     * The item list
     */
    private List<MenuCacheableItem> m_cacheItems;
    
    /**
     * The paging parameters to list is in right position
     */
    private PagingParam m_pagingParam;
    
    /**
     * If all the menu have been retrieved (e.g. the menu may not have run out of pages if a paging param was supplied)
     */
    private boolean m_retrievedAll;
    
    /** 
     * If we decide that the menu is too large, then this is set to false.
     */
    private boolean m_cacheEfficient;
    
    private MenuModel m_menuModel;
    
    /** Cached total count */
    private long m_totalCount;
    
    
    private CacheData m_cacheData = new CacheData();
    
    public MenuCacheable( String key ) 
    {
        m_cacheItems = new ArrayList(); 
        // Holds -1 until setTotalCount is called.
        m_totalCount = -1;
        m_cacheData.setKey( key );
        m_retrievedAll = false;
        m_cacheEfficient = true;
    }
    
    public List<MenuCacheableItem> getCacheItems()
    {
        return m_cacheItems;
    }
    
    public void setCacheItems(List<MenuCacheableItem> refs)
    {
        // The list is stored as given, not copied. Callers that change it change this cached
        // entry.
        m_cacheItems = refs;
    }
    
    public PagingParam getPagingParam()
    {
        return m_pagingParam;
    }
    
    public void setPagingParam(PagingParam p)
    {
        m_pagingParam = p;
    }
    
    /**
     * Whether this object is small enough to be worth keeping in the cache.
     */
    public boolean isCacheEfficient()
    {
        return m_cacheEfficient;
    }
    
    public void setCacheEfficient(boolean effective)
    {
        m_cacheEfficient = effective;
    }
    
    public MenuModel getMenuModel()
    {
        return m_menuModel;
    }
    
    public void setMenuModel(MenuModel model)
    {
        m_menuModel = model;
    }
    
    public void setRetrievedAll(boolean all)
    {
        m_retrievedAll = all;
    }
    
    public boolean retrievedAll()
    {
        return m_retrievedAll;
    }
    
    @Override
    public CacheData getCacheData()
    {
        return m_cacheData;
    }
    
    public long getTotalCount()
    {
        return m_totalCount;
    }
    
    public void setTotalCount(long count)
    {
        m_totalCount = count;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies references only, so the cache data and menu model stay shared with
        // the original. The item list and paging parameter are rebuilt below, so changing them on
        // the clone leaves the original's paging untouched.
        MenuCacheable clone = (MenuCacheable) super.clone();
        // This is a new list, but it holds the same item objects.
        clone.setCacheItems(new ArrayList<MenuCacheableItem> (m_cacheItems));
        if (m_pagingParam == null)
        {
            return clone;
        }
        // Paging parameter does not have a clone or a copy constructor
        PagingParam pagingClone = new PagingParam();
        // Any PagingParam property not set here keeps the value a fresh new PagingParam() has, not
        // the original's value.
        pagingClone.setTotalRowCount(m_pagingParam.getTotalRowCount());
        pagingClone.setRowsPerPage(m_pagingParam.getRowsPerPage());
        pagingClone.setRowsDisplayed(m_pagingParam.getRowsDisplayed());
        pagingClone.setPagesToInquire(m_pagingParam.getPagesToInquire());
        pagingClone.setNumberOfPages(m_pagingParam.getNumberOfPages());
        pagingClone.setKeepPagePositions(m_pagingParam.isKeepPagePositions());
        pagingClone.setLastPage(m_pagingParam.isLastPage());
        pagingClone.setCurrentPage(m_pagingParam.getCurrentPage());
        clone.setPagingParam(pagingClone);
        return clone;
    }
}
