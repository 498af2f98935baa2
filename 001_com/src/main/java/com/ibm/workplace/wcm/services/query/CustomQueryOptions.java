/*
 * Mutable holder for the settings a WCM query runs with: tree depths, transformer, paging and
 * index ranges, result limits, listener and retrieval hints. Callers build one through a
 * constructor, adjust it with setters and hand it to the query code, which reads it back through
 * the QueryOptions getters. The one derived value is includePaths: it starts from the
 * jcr.node.loadpath config setting and is recomputed from the transformer by shouldGetPaths in the
 * copy constructor and in setIncludePaths, so whenever a transformer is set there, the transformer
 * decides whether node paths are loaded.
 */
package com.ibm.workplace.wcm.services.query;

import com.ibm.icm.jcr.query.QueryResultListener;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableNodeValueTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.LibraryTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.SensorSizeTransformer;
import com.ibm.workplace.wcm.services.config.WCMConfig;

import java.util.Map;

/**
 * Class for query options.
 * This is a custom-made implementation of <code>QueryOptions</code>.
 */
public class CustomQueryOptions implements QueryOptions
{
    /**
     * Stays -1 until a setter or the copy constructor assigns it.
     */
    private int m_exactLeafTreeDepth = -1;

    /** Default */
    private int m_leafTreeDepth = 1;

    /**
     * Only setIncludePaths and the copy constructor look at this to derive includePaths;
     * setTransformer alone leaves includePaths as it was, so set the transformer before calling
     * setIncludePaths.
     */
    private ObjectTransformer m_transformer;

    private boolean m_prefetchReferences = false;

    /**
     * Default this to false;
     */
    private boolean m_includePaths = WCMConfig.getBoolean("jcr.node.loadpath", false);
    
    private QueryResultListener m_queryResultListener;

    private PagingParam m_pagingParam;

    private IndexParam m_indexParam;
    
    private String m_searchLanguage;
    
    /**
     * These Integer fields stay null until set, so readers must allow for null; the int setters
     * box their argument.
     */
    private Integer m_maxResult;
    
    private Integer m_queryAccess;
    
    private Integer m_recursiveDepth;

    private Map m_propertiesToRetrieve;

    private PaginationType m_paginationType = null;

    /**
     * A null pagination type falls back to page pagination, the same default the no-argument
     * constructor uses.
     */
    public CustomQueryOptions(PaginationType paginationType) {
        if (paginationType != null) {
            m_paginationType = paginationType;
        } else {
            // default to page pagination
            m_paginationType = PaginationType.PagePagination;
        }
    }
    
    public CustomQueryOptions() {
        // default to page pagination
        m_paginationType = PaginationType.PagePagination; 
    }
    
    /**
     * Copies the settings exposed by the given options; with a null argument every field keeps its
     * declared initial value. When a transformer is copied, includePaths is derived from it rather
     * than kept from the config setting.
     */
    public CustomQueryOptions(QueryOptions queryOptions)
    {
        if(queryOptions!=null) {
            m_exactLeafTreeDepth = queryOptions.getExactLeafTreeDepth();
            m_leafTreeDepth = queryOptions.getLeafTreeDepth();
            // maxResult and recursiveDepth are copied as Integer values, so a null in the source
            // stays null here.
            m_maxResult = queryOptions.getMaxResult();
            m_pagingParam = queryOptions.getPagingParam();
            m_prefetchReferences = queryOptions.getPrefetchReferences();
            m_propertiesToRetrieve = queryOptions.getPropertiesToRetrieve();
            m_queryResultListener = queryOptions.getQueryResultListener();
            m_recursiveDepth = queryOptions.getRecursiveDepth();
            m_searchLanguage = queryOptions.getSearchLanguage();
            m_transformer = queryOptions.getTransformer();
            if (m_transformer != null)
                m_includePaths = shouldGetPaths(m_transformer);
        }        
    }    
    
    /**
     * {@inheritDoc}
     */
    public int getExactLeafTreeDepth()
    {
        return m_exactLeafTreeDepth;
    }

    /**
     * {@inheritDoc}
     */
    public void setExactLeafTreeDepth(int exactLeafTreeDepth)
    {
        m_exactLeafTreeDepth = exactLeafTreeDepth;
    }

    /**
     * {@inheritDoc}
     */
    public int getLeafTreeDepth()
    {
        return m_leafTreeDepth;
    }

    /**
     * {@inheritDoc}
     */
    public void setLeafTreeDepth(int leafTreeDepth)
    {
        m_leafTreeDepth = leafTreeDepth;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getMaxResult()
    {
        return m_maxResult;
    }

    /**
     * {@inheritDoc}
     */
    public void setMaxResult(int maxResult)
    {
        m_maxResult = maxResult;
    }

    /**
     * {@inheritDoc}
     */
    public PagingParam getPagingParam()
    {
        return m_pagingParam;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setPagingParam(PagingParam pagingParam)
    {
        m_pagingParam = pagingParam;
    }
    
    /**
     * {@inheritDoc}
     */
    public IndexParam getIndexParam()
    {
        return m_indexParam;
    }

    /**
     * {@inheritDoc}
     */
    public void setIndexParam(IndexParam indexParam)
    {
        m_indexParam = indexParam;
    }
    
    /**
     * {@inheritDoc}
     */
    public Integer getQueryAccess()
    {
        return m_queryAccess;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setQueryAccess(Integer queryAccess)
    {
        m_queryAccess = queryAccess;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean getPrefetchReferences()
    {
        return m_prefetchReferences;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setPrefetchReferences(boolean preFetchReferences) {
        m_prefetchReferences = preFetchReferences;
    }
    
    /**
     * {@inheritDoc}
     */
    public QueryResultListener getQueryResultListener()
    {
        return m_queryResultListener;
    }

    /**
     * {@inheritDoc}
     */
    public void setQueryResultListener(QueryResultListener queryResultListener)
    {
        m_queryResultListener = queryResultListener;
    }

    /**
     * {@inheritDoc}
     */
    public ObjectTransformer getTransformer()
    {
        return m_transformer;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setTransformer(ObjectTransformer transformer)
    {
        m_transformer = transformer;
    }    

    /**
     * {@inheritDoc}
     */
    public Integer getRecursiveDepth()
    {
        return m_recursiveDepth;
    }

    /**
     * {@inheritDoc}
     */
    public void setRecursiveDepth(int depth)
    {
        m_recursiveDepth = depth;        
    }
    
    /**
     * {@inheritDoc}
     */
    public String getSearchLanguage()
    {
        return m_searchLanguage;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setSearchLanguage(String searchLanguage)
    {
        m_searchLanguage = searchLanguage;
    }
    
    /**
     * {@inheritDoc}
     */
    public Map getPropertiesToRetrieve()
    {
        return m_propertiesToRetrieve;
    }

    /**
     * {@inheritDoc}
     */
    public void setPropertiesToRetrieve(Map propertiesToRetrieve)
    {
        m_propertiesToRetrieve = propertiesToRetrieve;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isIncludePaths()
    {
        return m_includePaths;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setIncludePaths(boolean includePaths)
    {
        // The argument only sticks when no transformer is set; otherwise shouldGetPaths overrides
        // it, e.g. passing true with an ObjectSummaryTransformer that lacks a SITE_PATH column
        // still leaves includePaths false.
        m_includePaths = includePaths;
        if (getTransformer() != null)
            m_includePaths = shouldGetPaths(getTransformer());
    }

    /** 
     * {@inheritDoc}
     */
    public String toString()
    {
        return "QueryOptions[" + "exactLeafTreeDepth[" + m_exactLeafTreeDepth + "]" + ", leafTreeDepth[" + m_leafTreeDepth + "]" +
                    ", searchLanguage[" + m_searchLanguage + "]" + ", maxResult[" + m_maxResult + "]" + ", pagingParam[" + m_pagingParam + "]" +
                    ", prefetchReferences[" + m_prefetchReferences + "]" + ", includePaths[" + m_includePaths + "]" + 
                    ", propertiesToRetrieve[" + m_propertiesToRetrieve + "]" +
                    ", queryResultListener[" + m_queryResultListener + "]" +
                    ", recursiveDepth[" + m_recursiveDepth + "]" +
                    ", transformer[" + m_transformer + "]"  + "]";
    }
    
    /**
     * Decides from the transformer type alone: a summary transformer needs paths only if it has a
     * SITE_PATH column, the controllable, library, node-value and sensor-size transformers always
     * do, and any other transformer gets false.
     */
    private boolean shouldGetPaths(ObjectTransformer transformer)
    {
        boolean ret = false;
        // Checked first, so a summary transformer is judged only by its columns.
        if (transformer instanceof ObjectSummaryTransformer) {
            ret = ((ObjectSummaryTransformer)transformer).doesColumnExists("SITE_PATH");
        }
        else if ((transformer instanceof ControllableTransformer) ||
                (transformer instanceof LibraryTransformer) ||
                (transformer instanceof ControllableNodeValueTransformer) ||
                (transformer instanceof SensorSizeTransformer))
            ret = true;
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    public PaginationType getPaginationType()
    {
        return m_paginationType;
    }
    
}
