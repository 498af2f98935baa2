package com.ibm.workplace.wcm.services.query;

import com.ibm.icm.jcr.query.QueryResultListener;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;

import java.util.Map;

/**
 * Read-only settings for one query. getMaxResult and getRecursiveDepth use null for "unlimited",
 * so unboxing them without a null check throws. DEFAULT_OPTIONS is one instance shared by every
 * caller that passes it, such as QueryUtil.checkObjectExist.
 */
public interface QueryOptions {
	/**
	 * Pagination Type
	 * 
	 * Paginate the result based on the result count - paging based on the 
	 * existing page settings in the PagingParam.
	 * 
	 * Paginate the result based on the position of the returned items
	 *	- paging based on the given index and number of results per page
	 */
	public enum PaginationType {IndexPagination, PagePagination};
	
	/**
	 * DEFAULT_OPTIONS
	 *		default option values
	 */
	public static QueryOptions DEFAULT_OPTIONS = new CustomQueryOptions();

	/**
	 * getExactLeafTreeDepth
	 * 
	 * @returns int
	 *      exact leaf tree depth of query.
	 */
	public int getExactLeafTreeDepth();
	
	/**
	 * getLeafTreeDepth
	 * 
	 * @returns int
	 *      leaf tree depth of query.
	 */
	public int getLeafTreeDepth();
	/**
	 * getMaxResult
	 * 
	 * @returns int
	 *      the maximum result.  null means unlimited
	 */
	public Integer getMaxResult();
	/**
	 * getPagingParam
	 * 
	 * @returns PagingParam
	 * 		   paging parameter
	 * @see PagingParam
	 */
	public PagingParam getPagingParam();
	
	/**
	 * getIndexParam
	 * 
	 * @returns IndexParam
	 * 		   paging parameter
	 * @see IndexParam
	 */
	public IndexParam getIndexParam();
	
	/**
	 * getQueryAccess
	 * 
	 * @returns int
	 *        returns ReadWriteItemIteratorAccess or ReadOnlyItemIteratorAccess
	 */
	public Integer getQueryAccess();
	
	public boolean getPrefetchReferences();
	
	/**
	 * getQueryResultListener
	 * 
	 * @returns QueryResultListener
	 * 		  QueryResultListener.
	 */
	public QueryResultListener getQueryResultListener();

	/**
	 * getTransformer
	 * 
	 * @return ObjectTransformer
	 *          transformer to get the wcm item.
	 */

	public ObjectTransformer getTransformer();
	
	/**
	 * getRecursiveDepth
	 * 
	 * @returns int
	 *      recursive depth of query.  "null" means unlimited. 
	 */
	public Integer getRecursiveDepth();

	public String getSearchLanguage();

	/**
	 * Returns the Map of properties to retrieve for each node.  This is
	 * used in reading content.
	 * 
	 * @return Map
	 *         The map of properties
	 */
	public Map getPropertiesToRetrieve();
	
	/**
	 * isIncludePaths
	 *      Returns true if the paths for all the returned objects are required. 
	 */
	public boolean isIncludePaths();

    /**
     * getPaginationType
     *
     * Return the preferred pagination behaviour defined in the pagination 
     * parameter for this query.
     *
     */
    public PaginationType getPaginationType();

}
