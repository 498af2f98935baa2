/*
 * Runs queries against a JCR workspace and turns the results into what callers ask for: a count,
 * an update count, a single ID, identity reference or domain object, or an iterator of nodes,
 * UUIDs, references or domain objects. Every result-returning path goes through
 * executeMultipleResults, which wraps the call in activity monitoring and picks index-based or
 * page-based execution. Both of those build the query through setupJcrQuery, which turns
 * QueryOptions into an option map, a permissions filter and a result listener. The single-result
 * methods force a maximum of one row and read only the first result. Paging and index parameter
 * objects in the options are read before execution and updated afterwards with what the repository
 * reports.
 */
package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.query.CountQuery;
import com.ibm.icm.jcr.query.Query;
import com.ibm.icm.jcr.query.QueryManager;
import com.ibm.icm.jcr.query.QueryPagePositions;
import com.ibm.icm.jcr.query.QueryResultListener;
import com.ibm.icm.jcr.query.UpdateQuery;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.OptionalPropertyRetrieval;
import com.ibm.workplace.wcm.domain.transformers.QueryResultObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ContentTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.Workspace;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.QueryResult;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;

/**
 * Implementation of the Query Service interface.
 */

public class QueryServiceImpl implements QueryService {

    /**
     * executeSingleResult sets this as the max result on its options, so the repository is asked
     * for at most one row whatever the caller set.
     */
    private static final Integer SINGLE_RESULT_INT = Integer.valueOf(1);

    /**
     * Class logger.
     */

    protected static Logger s_logger = WCMLogger.getLogger(QueryServiceImpl.class);

    /**
     * For detecting class names.
     */

    private static final String s_className = QueryServiceImpl.class.getName();

    /**
     * Default optional properties to be retrieved in the query.
     **/

    private static Map s_defaultPropertiesToRetrieve = new HashMap();

    static {
	// putAll copies the entries once, at class load, so later changes to ContentTransformer's map
	// are not reflected here.
	s_defaultPropertiesToRetrieve.putAll(ContentTransformer.s_requiredProperties);
    }

    /**
     * Nothing in this class ever assigns this again, so isAvailable always reports true.
     */
    private boolean m_available = true;

    /**
     * No resources are held, so there is nothing to release.
     */
    public void destroy() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.workplace.wcm.services.query.QueryService#executeCountQuery(javax.jcr.Workspace
     * , java.lang.String)
     */

    public long executeCountQuery(Workspace workspace, String statement) {
	// Delegates with null options. createJCRQueryOptions turns null into an empty map, so the
	// count query runs with no search language and no max result.
	return executeCountQuery(workspace, statement, null);
    }

    /**
     * executeUpdateQuery
     * 
     * @see QueryService#executeUpdateQuery(javax.jcr.Workspace, String, String,
     *      javax.jcr.Value, QueryOptions)
     */
    public long executeUpdateQuery(Workspace workspace, String statement, 
	    String propertyName, Value propertyValue, QueryOptions queryOptions) {
	// Returned as 0 when creating or executing the query throws, because each exception is logged
	// rather than rethrown.
	long countResult = 0L;
	long startTime = System.currentTimeMillis();

	// The cast to the repository's own QueryManager is needed because update and count queries
	// with options are not part of the standard javax.jcr query API.
	QueryManager qMgr = (QueryManager) workspace.getQueryManager();
	UpdateQuery query = null;
	try {
	    // Set query options to JCR query
	    Map jcrOptions = this.createJCRQueryOptions(queryOptions);
	    // Builds the update query from the statement, the property name and value to write, and
	    // the option map. Only search language and max result reach the repository from
	    // QueryOptions on this path.
	    query = qMgr.createUpdateQueryWithOptions(statement,
		    1, propertyName, propertyValue, jcrOptions);

	    if (s_logger.isLoggable(Level.FINEST)) {
		s_logger.finest("About to execute Update Query: " + statement + 
			" property name: " + propertyName);
		s_logger.finest("property name: " + propertyName + 
			" value: " + propertyValue);
		s_logger.finest("options: " + jcrOptions);
		s_logger.finest("update query statement: " + query.getStatement());
	    }
	    // Execute the query
	    countResult = query.execute();
	} catch (UnsupportedQueryLanguageException e) {
	    // query is still null here if createUpdateQueryWithOptions itself threw, and the formatted
	    // message then shows null in place of the query.
	    s_logger.log(
		    Level.WARNING,
		    ResourceBundleUtils.getFormattedString(
			    "com.ibm.workplace.wcm.services.query.query", "QUERY_EXECUTION_FAILED",
			    new Object[] { query, e }));
	} catch (InvalidQueryException e) {
	    s_logger.log(
		    Level.WARNING,
		    ResourceBundleUtils.getFormattedString(
			    "com.ibm.workplace.wcm.services.query.query", "QUERY_EXECUTION_FAILED",
			    new Object[] { query, e }));
	} catch (RepositoryException e) {
	    // This catch must stay after the two narrower ones, since InvalidQueryException and
	    // UnsupportedQueryLanguageException are subclasses of RepositoryException. This branch
	    // logs a generic message and does not include the exception.
	    s_logger.log(
		    Level.WARNING,
		    ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query",
			    "OBJECT_RETRIEVAL_FAILED"));
	}

	// Logged even after a failure, in which case the reported count is 0. The elapsed time covers
	// both query creation and execution.
	if (s_logger.isLoggable(Level.FINER)) {
	    s_logger.log(Level.FINER,
		    "Executed Update Query [{0}] found {1} results in [{2}] ms, " +
		    "workspace {3}, property name {4}, value {5}",
		    new Object[] { statement, Long.toString(countResult),
			    Long.toString(System.currentTimeMillis() - startTime),
			    workspace.getName(), propertyName, propertyValue });
	}
	return countResult;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.query.QueryService#executeCountQuery(javax.jcr.Workspace
     * , java.lang.String, com.ibm.workplace.wcm.services.query.QueryOptions)
     */

    public long executeCountQuery(Workspace workspace, String statement, 
	    QueryOptions queryOptions) {
	// Same failure contract as executeUpdateQuery: any repository exception is logged as a warning
	// and 0 is returned.
	long countResult = 0L;
	long startTime = System.currentTimeMillis();

	QueryManager qMgr = (QueryManager) workspace.getQueryManager();
	CountQuery query = null;
	try {
	    // Set query options to JCR query
	    Map jcrOptions = this.createJCRQueryOptions(queryOptions);

	    if (s_logger.isLoggable(Level.FINEST)) {
		s_logger.finest("About to execute Count Query: " + statement);
		s_logger.finest("options: " + jcrOptions);
	    }

	    // Count queries get no permissions filter, listener or pagination. Only search language
	    // and max result reach the repository, through the option map.
	    query = qMgr.createCountQueryWithOptions(statement, 1,
		    jcrOptions);
	    if (s_logger.isLoggable(Level.FINEST)) {
		s_logger.finest("update query statement: " + query.getStatement());
	    }

	    // Execute the query
	    countResult = query.execute();
	} catch (UnsupportedQueryLanguageException e) {
	    s_logger.log(
		    Level.WARNING,
		    ResourceBundleUtils.getFormattedString(
			    "com.ibm.workplace.wcm.services.query.query", "QUERY_EXECUTION_FAILED",
			    new Object[] { query, e }));
	} catch (InvalidQueryException e) {
	    s_logger.log(
		    Level.WARNING,
		    ResourceBundleUtils.getFormattedString(
			    "com.ibm.workplace.wcm.services.query.query", "QUERY_EXECUTION_FAILED",
			    new Object[] { query, e }));
	} catch (RepositoryException e) {
	    // This catch must come after its subclasses InvalidQueryException and
	    // UnsupportedQueryLanguageException. It logs a generic message without the exception.
	    s_logger.log(
		    Level.WARNING,
		    ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query",
			    "OBJECT_RETRIEVAL_FAILED"));
	}

	if (s_logger.isLoggable(Level.FINER)) {
	    s_logger.log(Level.FINER,
		    "Executed Count Query [{0}] found {1} results in [{2}] ms, workspace {3}, query options {4}",
		    new Object[] { statement, Long.toString(countResult),
			    Long.toString(System.currentTimeMillis() - startTime),
			    workspace.getName(), queryOptions });
	}
	return countResult;
    }

    /**
     * Create query options to send to JCR Query
     * 
     * @param queryOptions
     *            query options
     */
    private Map createJCRQueryOptions(QueryOptions queryOptions) {
	// Create query options
	Map jcrOptions = new HashMap(5);
	// Null options yield an empty map. Example: a search language plus a max result of 50 gives an
	// entry for searchlanguage and the entry maxresult set to "50", since the max result is stored
	// in string form.
	if (queryOptions != null) {

	    if (queryOptions.getSearchLanguage() != null) {
		jcrOptions.put("searchlanguage", queryOptions.getSearchLanguage());
	    }
	    if (queryOptions.getMaxResult() != null) {
		jcrOptions.put("maxresult", queryOptions.getMaxResult().toString());
	    }
	}
	return jcrOptions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.query.QueryService#executeIdRefQuery(javax.jcr.Workspace
     * , java.lang.String, com.ibm.workplace.wcm.services.query.QueryOptions)
     */

    public IdentityReference executeIdRefQuery(Workspace workspace, String query, 
	    QueryOptions queryOptions) {

	// -1 marks timing as off. The timestamp is taken only when FINEST is enabled, and the elapsed
	// time is logged only under the same condition.
	long startTime = -1;
	if (s_logger.isLoggable(Level.FINEST)) {
	    startTime = System.currentTimeMillis();
	}

	IdentityReference ref = null;

	// executeSingleResult needs a CustomQueryOptions because it sets the max result on it.
	CustomQueryOptions options = new CustomQueryOptions(queryOptions);

	// Null when the query matched nothing or when execution failed, so ref stays null in both
	// cases.
	QueryResult result = executeSingleResult(workspace, query, options);

	if (result != null) {
	    // Unlike executeIdQuery, this path sets no bypass listener. The result's node is read and
	    // converted into an IdentityReference.
	    ref = DataLayerManager.getTransformerUtils().implodeIdentityReference(
		    result.getNode());
	}

	if (s_logger.isLoggable(Level.FINEST)) {
	    s_logger.log(Level.FINEST, "executeIdRefQuery found IdentityReference [{0}] in [{1}] ms",
		    new Object[] { ref, Long.toString(System.currentTimeMillis() - startTime) });
	}

	return ref;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.query.QueryService#executeIdQuery(javax.jcr.Workspace
     * , java.lang.String, com.ibm.workplace.wcm.services.query.QueryOptions)
     */

    public String executeIdQuery(Workspace workspace, String query, QueryOptions queryOptions) {

	long startTime = -1;
	if (s_logger.isLoggable(Level.FINEST)) {
	    startTime = System.currentTimeMillis();
	}

	CustomQueryOptions options = new CustomQueryOptions(queryOptions);

	// First set result listener to bypass retrieve
	options.setQueryResultListener(QueryResultListener.QUERY_BYPASS_RETRIEVE_RESULT_LISTENER);

	// The bypass listener must be on the options before this call, because setupJcrQuery attaches
	// the options' listener when it creates the query. Afterwards only the result's UUID is read.
	QueryResult result = executeSingleResult(workspace, query, options);

	String id = null;

	if (result != null) {
	    id = result.getUUID();
	}

	if (s_logger.isLoggable(Level.FINEST)) {
	    s_logger.log(Level.FINEST, "executeIdQuery found ID [{0}] in [{1}] ms",
		    new Object[] { id, Long.toString(System.currentTimeMillis() - startTime) });
	}

	return id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.query.QueryService#executeWCMObjectQuery(javax.jcr.Workspace
     * , java.lang.String, com.ibm.workplace.wcm.services.query.QueryOptions)
     */

    public Object executeWCMObjectQuery(Workspace workspace, String statement, 
	    QueryOptions queryOptions) {
	if (s_logger.isLoggable(Level.FINER)) {
	    s_logger.entering(s_className, "executeWCMObjectQuery", new Object[] { workspace,
		    statement, queryOptions });
	}

	long startTime = -1;

	if (s_logger.isLoggable(Level.FINEST)) {
	    startTime = System.currentTimeMillis();
	}

	Object wcmObject = null;

	CustomQueryOptions options = new CustomQueryOptions(queryOptions);

	// First set result listener to the transformer
	if (options.getQueryResultListener() != null) {
	    // This is reached only when the caller already supplied a listener. That listener is then
	    // replaced with the one the transformer gives for this workspace, which
	    // getWCMObjectFromResult later asks for the object by UUID. Without a caller listener, the
	    // query runs with none attached.
	    ObjectTransformer transformer = options.getTransformer();
	    if (transformer instanceof QueryResultObjectTransformer) {
		QueryResultObjectTransformer queryResultTransformer = (QueryResultObjectTransformer) transformer;
		options.setQueryResultListener(queryResultTransformer
			.getQueryResultListener(workspace));
	    }
	}

	// Prefetch all references
	options.setPrefetchReferences(true);

	// Prefetching references was switched on just before this call, overriding whatever the caller
	// had set.
	QueryResult result = executeSingleResult(workspace, statement, options);

	if (s_logger.isLoggable(Level.FINER)) {
	    s_logger.log(Level.FINER, "query result = " + result);
	}

	if (result != null) {
	    // The same transformer decides whether the object comes from its listener or from
	    // imploding the node with a factory transformer.
	    wcmObject = getWCMObjectFromResult(workspace, result, options.getTransformer());
	}

	if (s_logger.isLoggable(Level.FINEST)) {
	    s_logger.log(Level.FINEST, "executeWCMObjectQuery found [{0}] in [{1}] ms",
		    new Object[] { wcmObject, Long.toString(System.currentTimeMillis() - startTime) });
	}

	if (s_logger.isLoggable(Level.FINER)) {
	    s_logger.exiting(s_className, "executeWCMObjectQuery", wcmObject);
	}

	return wcmObject;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.query.QueryService#executeQuery(javax.jcr.Workspace
     * , java.lang.String, com.ibm.workplace.wcm.services.query.QueryType,
     * com.ibm.workplace.wcm.services.query.QueryOptions)
     */

    public ResultIterator executeQuery(Workspace workspace, String query, QueryType queryType, 
	    QueryOptions queryOptions) {
	ResultIterator resultIterator;
	try {
	    // execute reports repository failures as a WCM RepositoryException. This wrapper turns
	    // them into an empty iterator instead of throwing.
	    resultIterator = execute(workspace, query, queryType, queryOptions);
	} catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
	    if (s_logger.isLoggable(Level.FINEST)) {
		s_logger.log(Level.FINEST,
			"executeQuery() caught exception and returning empty ResultIterator. exception: " +
			e);
	    }
	    // If RepositoryException thrown, return an empty iterator.
	    resultIterator = new ResultIteratorImpl(Collections.EMPTY_LIST.iterator(), 0L);
	    ((ResultIteratorImpl) resultIterator).setError(e);
	}

	// After a failure the iterator has size 0 and carries the exception through setError. That
	// error is the only way a caller can tell a failed query from a genuinely empty one.
	return resultIterator;
    }

    /**
     * Executes the query with the repository.
     * 
     * @param jcrWorkspace
     *            The JCR workspace.
     * @param query
     *            The query statement.
     * @param queryType
     *            Specifies which object(s) the caller wants the query to return. The objects
     *            returned depend upon the QueryType parameter:
     *            
     *            <ul>
     *            <li><code>IDENTITY_STRING</code>: A list of Object IDs.</li>
     *            <li><code>IDENTITY_REFERENCE</code>: A list of
     *            <code>IdentityReference</code> objects.</li>
     *            <li><code>NODE</code>: A list of <code>Node</code> objects.</li>
     *            <li><code>WCM_OBJECT</code>: A list of WCM Domain Model objects.</li>
     *            <li><code>OBJECT_SUMMARY</code>: A list of WCM Domain Model objects.</li>
     *            </ul>
     * @param queryOptions
     *            Options to apply to the query.
     * @return ResultIterator to iterate through the result items
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
     *             if a problem occurs executing the query against the repository.
     */

    public ResultIterator execute(Workspace jcrWorkspace, String query, QueryType queryType, 
	    QueryOptions queryOptions) throws com.ibm.workplace.wcm.services.repository.RepositoryException {
	// Timing is taken only at FINEST, and the elapsed time is logged only in the non-transforming
	// branch.
	long startTime = -1;

	if (s_logger.isLoggable(Level.FINEST)) {
	    startTime = System.currentTimeMillis();
	}

	// Caller options are used as given for every query type except IDENTITY_STRING, which gets a
	// wrapper with retrieval bypassed.
	QueryOptions finalQueryOptions = queryOptions;

	// If query type is ID string, set options to bypass retrieve so the nodes
	// are not fetched

	if (queryType == QueryType.IDENTITY_STRING) {
	    // The wrapper carries the bypass listener and has prefetching turned off, since only each
	    // result's UUID is used for this type.
	    CustomQueryOptions options = new CustomQueryOptions(queryOptions);
	    options.setQueryResultListener(QueryResultListener.QUERY_BYPASS_RETRIEVE_RESULT_LISTENER);
	    // no prefetch always for identity string
	    options.setPrefetchReferences(false);
	    finalQueryOptions = options;
	}

	if (s_logger.isLoggable(Level.FINEST)) {
	    s_logger.finest("About to execute Multiple Results Query: " + query + " type: " +
		    queryType);
	    s_logger.finest("options: " + finalQueryOptions);
	}

	try {
	    // May throw javax.jcr.RepositoryException, either from query creation or as the error
	    // reported by the repository's iterator. Both cases end in the catch below.
	    QueryResultIterator qri = executeMultipleResults(jcrWorkspace, query, finalQueryOptions);

	    ResultIterator resultIterator;

	    // Both domain-object types go through TransformingIterator with the options' transformer.
	    // The reported size is taken from the raw query iterator.
	    if (queryType == QueryType.WCM_OBJECT || queryType == QueryType.OBJECT_SUMMARY) {

		// Use TransformingIterator
		resultIterator = new ResultIteratorImpl(new TransformingIterator(jcrWorkspace, qri,
			finalQueryOptions.getTransformer()), qri.getSize());
	    } else {
		// Stays null for any query type not matched below.
		ModifyingIterator.ElementModifier mod = null;

		if (queryType == QueryType.NODE) {

		    // Return Node objects

		    mod = s_nodeModifier;
		} else if (queryType == QueryType.IDENTITY_STRING) {

		    // Return UUID strings

		    mod = s_uuidModifier;
		} else if (queryType == QueryType.IDENTITY_REFERENCE) {

		    // Return IdentityReference objects.

		    mod = s_idRefModifier;
		}

		// The chosen modifier maps each QueryResult from qri to the value type the caller asked
		// for.
		ModifyingIterator mi = new ModifyingIterator(qri, mod);

		resultIterator = new ResultIteratorImpl(mi, qri.getSize());

		if (s_logger.isLoggable(Level.FINEST)) {
		    s_logger.log(Level.FINEST, "execute found [{0}] Objects in [{1}] ms", new Object[] {
			    Integer.valueOf(resultIterator.getSize()),
			    Long.valueOf(System.currentTimeMillis() - startTime) });
		}
	    }
	    return resultIterator;

	} catch (javax.jcr.RepositoryException e) {
	    // The original JCR exception is formatted into the warning and also kept as the cause of
	    // the WCM exception that is rethrown.
	    String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
		    "QUERY_EXECUTION_FAILED", new Object[] { query, e });

	    s_logger.log(Level.WARNING, msg);

	    throw new com.ibm.workplace.wcm.services.repository.RepositoryException(msg, e);
	}
    }

    /**
     * Takes no configuration, and the properties map is ignored.
     */
    public void init(Map properties) {
	// nothing
    }

    public boolean isAvailable() {
	return m_available;
    }

    /**
     * Gets the WCM Object of the JCR Node
     * 
     * @param workspace
     *            The JCR workspace
     * @param result
     *            Query result
     * @param transformer
     *            Object transformer
     * @return The WCM domain object
     */
    private Object getWCMObjectFromResult(Workspace workspace, QueryResult result, 
	    ObjectTransformer transformer) {
	// Stays null when the listener has no object for the UUID, or when no transformer is
	// registered for the node's class.
	Object wcmObject = null;

	// The cast assumes the repository's own QueryResult type and throws ClassCastException for any
	// other. On this branch the passed transformer is used only to obtain the listener, not to
	// implode anything.
	if (((com.ibm.icm.jcr.query.QueryResult) result).isQueryResultInfo() &&
		transformer instanceof QueryResultObjectTransformer) {
	    // Retrieve object from the query result listener
	    QueryResultObjectTransformer queryResultTransformer = (QueryResultObjectTransformer) transformer;
	    QueryResultListener listener = queryResultTransformer.getQueryResultListener(workspace);
	    // The object is looked up by the result's UUID in the listener obtained for this
	    // workspace.
	    wcmObject = listener.getSetAsideObject(result.getUUID());
	} else {
	    Node node = result.getNode();
	    ObjectTransformer realTransformer = null;
	    // On this branch the passed transformer is ignored. The WCM class derived from the node
	    // selects the transformer from TransformerFactory.
	    Class cls = DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
	    if (TransformerFactory.hasTransformer(cls)) {
		realTransformer = TransformerFactory.getTransformer(cls);
	    }

	    if (realTransformer != null) {
		wcmObject = realTransformer.implode(node);
	    }
	}
	return wcmObject;
    }

    /**
     * Executes a query and returns a single (first) result.
     * 
     * @param workspace
     *            The JCR workspace to use to execute the query.
     * @param query
     *            The JCR query statement.
     * @param options
     *            The options to apply to the query.
     * @return The first result.
     */
    private QueryResult executeSingleResult(Workspace workspace, String query, 
	    CustomQueryOptions options) {

	QueryResult result = null;

	// Forces at most one row whatever max result the caller set. This changes the options object
	// that was passed in.
	options.setMaxResult(SINGLE_RESULT_INT);
	QueryResultIterator iter = null;

	try {
	    // Repository failures are logged at FINE and swallowed, so a failed query and an empty one
	    // both return null. Runtime exceptions are not caught and still propagate.
	    iter = executeMultipleResults(workspace, query, options);
	} catch (RepositoryException e) {
	    if (s_logger.isLoggable(Level.FINE)) {
		s_logger.log(Level.FINE, "", e);
	    }
	}

	if (iter != null && iter.hasNext()) {
	    // Only the first result is read, even if the iterator holds more.
	    result = iter.nextQueryResult();
	}

	return result;
    }

    /**
     * Executes the query with the repository.
     * 
     * @param workspace
     *            The JCR workspace.
     * @param query
     *            The query statement.
     * @param queryOptions
     *            Options to apply to the query.
     * @return QueryResultIterator to iterate through the result items
     * @throws RepositoryException
     */
    private QueryResultIterator executeMultipleResults(Workspace workspace, String query, 
	    QueryOptions queryOptions) throws RepositoryException {
	QueryResultIterator qri = null;

	// Starts an activity measurement that the finally block closes whether the query succeeds or
	// throws.
	WCMServiceManager.getService(ActivityService.class)
	.startMonitoring("NODENAME_QUERY_STRING");
	try {
	    // Index pagination uses the IndexParam offsets. Every other pagination type goes through
	    // the page-based executeXPathQuery.
	    if (queryOptions.getPaginationType() == QueryOptions.PaginationType.IndexPagination) {
		qri = executeIndexedXPathQuery(workspace, query, queryOptions);
	    } else {
		qri = executeXPathQuery(workspace, query, queryOptions);
	    }

	    // The item count is recorded only on success, because an exception skips these lines.
	    WCMServiceManager.getService(ActivityService.class).logAttribute(
		    "ATTRIBUTE_ITEMS_RETRIEVED", Long.valueOf(qri.getSize()));

	    WCMServiceManager.getService(ActivityService.class).logDebugAttribute(
		    "ATTRIBUTE_XPATH", query);
	} finally {
	    WCMServiceManager.getService(ActivityService.class).finishMonitoring();
	}
	return qri;
    }

    /**
     * Page-based execution: pagination is taken from PagingParam before the query runs, and the
     * paging state is written back into the same PagingParam afterwards.
     */
    private QueryResultIterator executeXPathQuery(Workspace workspace, String statement, 
	    QueryOptions queryOptions) throws RepositoryException {
	if (s_logger.isLoggable(Level.FINEST)) {
	    s_logger.log(Level.FINEST, "Executing query = [{0}]", statement);
	}

	long startTime = -1;
	boolean fineLoggable = s_logger.isLoggable(Level.FINEST);

	if (fineLoggable) {
	    startTime = System.currentTimeMillis();
	}

	// The query comes back with its option map, permissions filter and listener already applied.
	Query query = setupJcrQuery(workspace, statement, queryOptions);

	PagingParam param = queryOptions.getPagingParam();
	// Pagination is set only when rows per page is positive. The repository is given the current
	// page plus one, so a current page of 0 is sent as 1.
	if (param != null && param.getRowsPerPage() > 0) {
	    query.setPaginationOptions(param.getCurrentPage() + 1, param.getRowsPerPage(), 
		    1, param.getPagesToInquire(), (QueryPagePositions) param.getPagePositions());
	}

	if (s_logger.isLoggable(Level.FINER)) {
	    long newTime = System.currentTimeMillis();

	    if (s_logger.isLoggable(Level.FINEST)) {
		s_logger.log(Level.FINEST, "Created Query [{0}] in [{1}] ms",
			new Object[] { statement, Long.valueOf(newTime - startTime) });
	    }
	    startTime = newTime;
	}

	// The first argument is fixed as false. Prefetching and path inclusion come from the options,
	// and the properties to retrieve are resolved by getPropertiesToRetrieve.
	com.ibm.icm.jcr.query.QueryResultIterator qri = (com.ibm.icm.jcr.query.QueryResultIterator) query.execute(false,
		queryOptions.getPrefetchReferences(), queryOptions.isIncludePaths(),
		getPropertiesToRetrieve(queryOptions));

	// Execution failures come back through the iterator instead of being thrown, so they are
	// rethrown here to reach callers.
	if (qri.getError() != null) {
	    throw qri.getError();
	}

	if (param != null) {
	    if (param.getRowsPerPage() > 0) {
		param.setLastPage(qri.isLastPage());

		// On the last page, the repository's page count is used only when it is positive.
		// Otherwise the previous number of pages is kept.
		if (param.isLastPage()) {
		    int pages = qri.getNumberOfLastPage();
		    if (pages > 0) {
			param.setNumberOfPages(pages);
		    }
		} else {
		    // Example: current page 2 with 3 pages inquired gives 3 + 2 + 1 = 6 pages.
		    param.setNumberOfPages(qri.getNumberOfPagesInquired() + param.getCurrentPage() + 1);
		}

		// Clamps a current page that lies past the end. Example: 3 pages and a current page of 4
		// give 4 + 1 = 5 > 3, so the current page becomes 2.
		if (param.getNumberOfPages() < param.getCurrentPage() + 1) {
		    param.setCurrentPage(param.getNumberOfPages() - 1);
		}
		// Stored so a later call can pass the positions back into setPaginationOptions through
		// getPagePositions.
		param.setPagePositions(qri.getPagePositions());
	    
		// Override paging behaviour.
		if (param.isOverridePagingBehaviour()) {
		    // The override values replace everything computed above, including a clamped current
		    // page.
		    param.setCurrentPage(param.getCurrentPageOverride());
		    param.setNumberOfPages(param.getNumberOfPagesOverride());
		    param.setLastPage(param.islastPageOverride());
		}
	    } else {
		// No paging is needed.
		param.setCurrentPage(1);
		// Without rows per page the whole result counts as a single page, which is also the last
		// page, and the current page is set to 1.
		param.setNumberOfPages(1);
		param.setLastPage(true);
	    }
	    if (fineLoggable) {
		s_logger.log(Level.FINEST, "Paging details: " + param);
	    }
	}

	if (s_logger.isLoggable(Level.FINER)) {
	    s_logger.log(Level.FINER,
		    "Executed Query [{0}] found {1} results in [{2}] ms, workspace {3}, query options {4}",
		    new Object[] { statement, Long.toString(qri.getSize()),
			    Long.toString(System.currentTimeMillis() - startTime),
			    workspace.getName(), queryOptions });
	}

	return qri;
    }

    /**
     * Execute query with index pagination option
     * 
     * @param workspace
     *            The JCR workspace.
     * @param statement
     *            The query statement.
     * @param queryOptions
     *            Options to apply to the query.
     * @return QueryResultIterator
     * @throws RepositoryException
     */

    private QueryResultIterator executeIndexedXPathQuery(Workspace workspace, String statement, 
	    QueryOptions queryOptions) throws RepositoryException {

	final String methodName = "[executeIndexedXPathQuery] ";
	final String logCtx = s_className + methodName;

	if (s_logger.isLoggable(Level.FINER)) {
	    s_logger.finer(logCtx + "xpath query: " + statement);
	}

	// The query is created before startTime is taken, so the Created Query log below measures only
	// the index pagination setup.
	Query query = setupJcrQuery(workspace, statement, queryOptions);

	long startTime = System.currentTimeMillis();

	IndexParam indexParam = queryOptions.getIndexParam();
	// Without an IndexParam the query runs with no index pagination.
	if (indexParam != null) {
	    // The offset, start index, node count and inquiry come from IndexParam, together with the
	    // page positions written back by an earlier call.
	    query.setIndexPaginationOptions(indexParam.getOffset(), indexParam.getStartIndex(),
		    indexParam.getNumberOfNodes(), indexParam.getNodeInquiry(),
		    (QueryPagePositions) indexParam.getPagePositions());
	}

	if (s_logger.isLoggable(Level.FINER)) {
	    long newTime = System.currentTimeMillis();

	    if (s_logger.isLoggable(Level.FINEST)) {
		s_logger.log(Level.FINEST, "Created Query [{0}] in [{1}] ms",
			new Object[] { statement, Long.valueOf(newTime - startTime) });
	    }
	    startTime = newTime;
	}

	// Call query execution
	com.ibm.icm.jcr.query.QueryResultIterator qri = (com.ibm.icm.jcr.query.QueryResultIterator) query.execute(false,
		queryOptions.getPrefetchReferences(), queryOptions.isIncludePaths(),
		getPropertiesToRetrieve(queryOptions));

	// The error reported by the iterator is rethrown, the same as on the page-based path.
	if (qri.getError() != null) {
	    throw qri.getError();
	}

	if (indexParam != null) {
	    // The page positions and the last index the repository actually reached are written back
	    // into the same IndexParam for the caller to read.
	    indexParam.setPagePositions(qri.getPagePositions());
	    indexParam.setActualLastIndex(qri.getLastIndex());
	}

	if (s_logger.isLoggable(Level.FINER)) {
	    s_logger.log(Level.FINER,
		    "Executed Query [{0}] found {1} results in [{2}] ms, workspace {3}, query options {4}",
		    new Object[] { statement, Long.toString(qri.getSize()),
			    Long.toString(System.currentTimeMillis() - startTime),
			    workspace.getName(), queryOptions });
	}

	return qri;
    }

    /**
     * Executes the query with the repository.
     * 
     * @param workspace
     *            The JCR workspace.
     * @param statement
     *            The query statement.
     * @param leafTreeDepth
     *            The leaf tree depth, used for logging only.
     * @param searchLanguage
     *            The search language for this query.
     * @param param
     *            Paging parameters.
     * @param maxResults
     *            The maximum number of results.
     * @param flag
     *            Passed to the JCR query execution.
     * @param listener
     *            Optional query result listener.
     * @return QueryResultIterator to iterate through the result items
     * @throws RepositoryException
     */
    private QueryResultIterator executeXPathQuery(Workspace workspace, String statement, 
	    Integer leafTreeDepth, String searchLanguage, PagingParam param, Integer maxResults, Integer index, 
	    boolean flag, QueryResultListener listener) throws RepositoryException {

	// This overload builds the query by itself rather than through setupJcrQuery, and applies no
	// permissions filter.
	if (s_logger.isLoggable(Level.FINEST)) {
	    s_logger.log(Level.FINEST, "Executing query = [{0}]", statement);
	}

	// Use typecast for JCR query
	QueryManager qMgr = (QueryManager) workspace.getQueryManager();

	// create Query Object that encapsulates the query
	Query query = null;
	long startTime = -1;
	boolean fineLoggable = s_logger.isLoggable(Level.FINEST);

	if (fineLoggable) {
	    startTime = System.currentTimeMillis();
	}
	// The query is created without options, and search language and max result are then set on it
	// one at a time.
	query = (com.ibm.icm.jcr.query.Query) qMgr.createQuery(statement, 1);

	if (searchLanguage != null) {
	    query.setOption("searchlanguage", searchLanguage);
	}

	if (fineLoggable) {
	    long newTime = System.currentTimeMillis();

	    s_logger
	    .log(Level.FINEST, "Created Query [{0}] in [{1}] ms", new Object[] { statement,
		    Long.valueOf(newTime - startTime) });
	    startTime = newTime;
	}

	if (maxResults != null) {
	    query.setOption("maxresult", maxResults.toString());
	}

	// The pagination rule matches the other overload: it applies only for a positive rows per
	// page, with the page number sent one higher.
	if (param != null && param.getRowsPerPage() > 0) {
	    query.setPaginationOptions(param.getCurrentPage() + 1, param.getRowsPerPage(), 
		    1, param.getPagesToInquire(), (QueryPagePositions) param.getPagePositions());
	}

	// A listener is attached only when one is given. This overload passes no properties map to
	// execute.
	if (listener != null) {
	    query.setQueryResultListener(listener);
	}

	// Execute query
	com.ibm.icm.jcr.query.QueryResultIterator qri = (com.ibm.icm.jcr.query.QueryResultIterator) query.execute(false,
		flag);

	// Failures reported by the iterator are rethrown, as on the other paths.
	if (qri.getError() != null) {
	    throw qri.getError();
	}

	// The paging write-back mirrors the options-based executeXPathQuery, but without the override
	// step.
	if (param != null) {
	    if (param.getRowsPerPage() > 0) {
		param.setLastPage(qri.isLastPage());

		if (param.isLastPage()) {
		    int pages = qri.getNumberOfLastPage();
		    if (pages > 0) {
			param.setNumberOfPages(pages);
		    }
		} else {
		    param.setNumberOfPages(qri.getNumberOfPagesInquired() + param.getCurrentPage()
			    + 1);
		}

		if (param.getNumberOfPages() < param.getCurrentPage() + 1) {
		    param.setCurrentPage(param.getNumberOfPages() - 1);
		}

		param.setPagePositions(qri.getPagePositions());
	    } else {
		// No paging is needed.
		param.setCurrentPage(1);
		param.setNumberOfPages(1);
		param.setLastPage(true);
	    }
	    if (fineLoggable) {
		s_logger.log(Level.FINEST, "Paging details: " + param);
	    }
	}

	// leafTreeDepth appears only in this log message.
	if (fineLoggable) {
	    s_logger.log(Level.FINEST,
		    "Executed Query [{0}] in [{1}] ms, leaf tree depth {2}, for workspace: {3}, max results: {4}",
		    new Object[] { statement,
			    Long.valueOf(System.currentTimeMillis() - startTime), leafTreeDepth,
			    workspace.getName(), maxResults });
	}

	return qri;
    }

    /**
     * The option map carries the search language and max result, while the permissions filter and
     * the listener are set on the created query afterwards.
     */
    private Query setupJcrQuery(Workspace workspace, String statement, QueryOptions queryOptions)
    throws InvalidQueryException, UnsupportedQueryLanguageException {
	QueryManager qMgr = (QueryManager) workspace.getQueryManager();
	Query query = qMgr
	.createQueryWithOptions(statement, 1, createJCRQueryOptions(queryOptions));
	setupOptionsOnJCRQuery(queryOptions, query);

	// With no listener in the options, the query is returned without one.
	if (queryOptions.getQueryResultListener() != null) {
	    query.setQueryResultListener(queryOptions.getQueryResultListener());
	}
	return query;
    }

    private void setupOptionsOnJCRQuery(QueryOptions wcmOptions, Query jcrQuery) {
	// A null query access leaves the query with no permissions filter.
	if (wcmOptions.getQueryAccess() != null) {
	    long securityAccess = 0;
	    // Map the WCM access type to the JCR permissions filter
	    switch (wcmOptions.getQueryAccess()) {
	    case 0:
		securityAccess = 8L;
		break;
	    case 1:
		securityAccess = 1L;
		break;
	    case 2:
		securityAccess = 16L;
		break;
	    case 3:
		securityAccess = 4L;
		break;
	    default:
		throw new IllegalArgumentException("Unknown security access type : " +
			wcmOptions.getQueryAccess());
	    }

	    jcrQuery.setPermissionsFilter(securityAccess);
	}
    }

    /**
     * Get optional properties to retrieve from query options or default
     * 
     * @return Map representing optional properties to retrieve on a query
     */
    private Map getPropertiesToRetrieve(QueryOptions queryOptions) {
	final String methodName = "[getPropertiesToRetrieve] ";
	final String logCtx = s_className + methodName;

	// The order of resolution is the properties set on the options, then those required by an
	// OptionalPropertyRetrieval transformer, then the shared defaults.
	Map optionalProperties = queryOptions.getPropertiesToRetrieve();

	if (optionalProperties != null) {
	    if (s_logger.isLoggable(Level.FINEST)) {
		s_logger.log(Level.FINEST, logCtx + "Using optional properties defined in query options");
	    }
	} else {
	    ObjectTransformer transformer = queryOptions.getTransformer();
	    if (transformer instanceof OptionalPropertyRetrieval) {
		if (s_logger.isLoggable(Level.FINEST)) {
		    s_logger.log(Level.FINEST, logCtx +
			    "Using optional properties defined by transformer");
		}
		OptionalPropertyRetrieval optTransformer = (OptionalPropertyRetrieval) transformer;
		optionalProperties = optTransformer.getRequiredProperties();
	    } else {
		if (s_logger.isLoggable(Level.FINEST)) {
		    s_logger.log(Level.FINEST, logCtx + "Using default optional properties");
		}
		// The shared static map itself is returned, not a copy of it.
		optionalProperties = s_defaultPropertiesToRetrieve;
	    }
	}
	return optionalProperties;
    }

    /**
     * Converts Iterator into an Iterator for the Node objects.
     */
    private static final ModifyingIterator.ElementModifier s_nodeModifier = 
	new ModifyingIterator.ElementModifier() {
	// Every element of the raw iterator must be a QueryResult, or the cast throws
	// ClassCastException.
	public Object getModifiedElement(Object object) {
	    QueryResult result = (QueryResult) object;

	    return result.getNode();
	}
    };

    /**
     * Converts Iterator into an Iterator for the UUID strings.
     */
    private static final ModifyingIterator.ElementModifier s_uuidModifier = 
	new ModifyingIterator.ElementModifier() {
	// Returns the UUID string without touching the node, which suits the bypass listener that
	// execute sets for IDENTITY_STRING queries.
	public Object getModifiedElement(Object object) {
	    QueryResult result = (QueryResult) object;

	    return result.getUUID();
	}
    };

    /**
     * Converts Iterator into an Iterator for the IdentityReference objects.
     */
    private static final ModifyingIterator.ElementModifier s_idRefModifier = 
	new ModifyingIterator.ElementModifier() {
	// Reads each result's node and converts it into an IdentityReference, as executeIdRefQuery
	// does for a single result.
	public Object getModifiedElement(Object object) {
	    QueryResult result = (QueryResult) object;
	    return DataLayerManager.getTransformerUtils().implodeIdentityReference(
		    result.getNode());
	}
    };
}
