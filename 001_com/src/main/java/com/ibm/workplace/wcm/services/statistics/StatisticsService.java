package com.ibm.workplace.wcm.services.statistics;

import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.query.PagingParam;

import java.util.Iterator;

/**
 * A {@link WCMService} For retrieving statistical information about the WCM CMS.
 */
public interface StatisticsService extends WCMService
{
    /**
     * Retrieve a list of large resources in the database.
     * 
     * @param pagination
     *            the paging parameter. If null, an iterator that loads
     *            results lazily is returned; otherwise the query is run once
     *            with this parameter.
     * @param min_size
     *            The minimum size needed for an object to be returned.
     * @return an iterator of ObjectSummary objects.
     * @see com.ibm.workplace.wcm.domain.transformers.summary.ResourceSizeTransformer
     */
    Iterator getTopResources(PagingParam pagination, int min_size);

}
