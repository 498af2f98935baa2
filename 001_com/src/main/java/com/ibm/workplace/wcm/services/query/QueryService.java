package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import javax.jcr.Value;
import javax.jcr.Workspace;

/**
 * This interface provides service for querying the WCM content items.
 * 
 */


public interface QueryService extends WCMService {
	
	/**
	 * DEFAULT_EXACT_LEAF_TREE_DEPTH_INT
	 *		-1
	 */
   public static int DEFAULT_EXACT_LEAF_TREE_DEPTH_INT = -1;
	
	/**
	 * DEFAULT_LEAF_TREE_DEPTH_INT
	 *		1
	 */
	public static int DEFAULT_LEAF_TREE_DEPTH_INT = 1;
	
	/**
	 * Execute a query that returns the number of results
	 * 
	 * @param ws
	 * 		workspace
	 * @param queryString
	 * 		query string
	 * @return long
	 * 		the number of records satisified by the query condition
	 */
	public long executeCountQuery(Workspace ws,String queryString);

	/**
	 * Execute a query that returns the number of results
	 * 
	 * @param ws
	 * 		workspace
	 * @param queryString
	 * 		query string
	 * @param options
	 * 		query options
	 * @return long
	 * 		the number of records satisfied by the query condition
	 */
	public long executeCountQuery(Workspace ws,String queryString, QueryOptions options);
    
	/**
	 * Execute an update query that returns the number of results
	 */
	public long executeUpdateQuery(Workspace ws,String queryString, String field, Value value, QueryOptions options);

	/**
	 * Execute a query that returns an identity reference
	 * 
	 * @param ws
	 * 		workspace
	 * @param queryString
	 * 		query string
	 * @param options
	 * 		query options
	 * @return IdentityReference
	 * 		the identity reference returned from the query
	 */
	public IdentityReference executeIdRefQuery(Workspace ws,String queryString, QueryOptions options);
    

	/**
	 * Execute a query that returns a UUID
	 * 
	 * @param ws
	 * 		workspace
	 * @param queryString
	 * 		query string
	 * @param options
	 * 		query options
	 * @return String
	 * 		the UUID returned from the query.
	 */
	public String executeIdQuery(Workspace ws,String queryString, QueryOptions options);

	/**
	 * executeWCMObjectQuery
	 * 
	 * @param ws
	 * 		workspace
	 * @param queryString
	 * 		query string
	 * @return Object
	 * 		the Object returned from the query.
	 */
	public Object executeWCMObjectQuery(Workspace ws,String queryString, QueryOptions options);

	/**
	 * executeQuery
	 * 
	 * @param ws
	 * 		workspace
	 * @param queryString
	 * 		QueryString
	 * @param queryType
	 * 		One of the valid QueryType. Indicates what type of object
	 * 		instances to return.
	 * @param queryOptions
	 * 		options to customize the query
	 * @return An iterator that will iterate through the identity objects 
	 * 		returned in the query.
	 *@see QueryOptions
	 *@see QueryType
	 *
	 */
	public ResultIterator executeQuery(Workspace ws,
									String queryString, 
									QueryType queryType, 
									QueryOptions queryOptions);
	
	/**
	 * Execute the given query statement with the given query type
	 * and query options
	 * 
	 * @param ws
	 * 		workspace
	 * @param queryStmt
	 * 		query statement
	 * @param queryType
	 * 		query type
	 * @param qOptions
	 * 		query options
	 * @exception RepositoryException
	 * 		if any exception occurs
	 */
	public ResultIterator execute(Workspace ws, String queryStmt, QueryType queryType, QueryOptions qOptions) throws RepositoryException;
}
