package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.IdStringTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Credentials;
import javax.jcr.Workspace;

/**
 * An iterator to retrieve the results of a query where the results are obtained
 * in pages. The default size of a page is 250. The pagesize can be changed with
 * the <code>iterator.pagesize</code> setting.
 * <p>
 * Before every page after the first one is fetched, the state of the workspace
 * is cleared, and each returned element is released from the page list, so
 * that large result sets can be walked through without keeping all objects in
 * memory.
 * </p>
 */
public class PagingIterator<X> extends AbstractResultIterator<X>
{
    protected static Logger s_log = WCMLogger.getLogger(PagingIterator.class);

    /**
     * The default value of a page - 250 - is used when the
     * <code>iterator.pagesize</code> value hasn't been configured.
     */
    public final static int DEFAULT_PAGE_SIZE = 250;

    private final static int WORKSPACE_CLEAR_FREQUENCY = 2;

    private Credentials m_credentials = null;

    private String m_xpath;

    private ListIterator<X> m_iterator = null;

    private X m_prefetch = null;

    private String m_classType = null;

    private boolean m_optimiseIDRTransformer = false;

    private int m_pagesViewedSinceLastClear = 0;

    private CustomQueryOptions m_options = null;

    private QueryType m_queryType = null;

    private boolean m_saveWorkspaceAfterImploding = false;

    // Set to true once the query has returned at least one result.
    private boolean m_paging = false;

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpath
     *            the string to perform the query with
     * @param transformer
     *            the tranformer to apply to the object obtained by the query.
     */
    public PagingIterator(Workspace workspace, String xpath,
            ObjectTransformer<X> transformer)
    {
        this(workspace, xpath, transformer, 1);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpath
     *            the string to perform the query with
     * @param transformer
     *            the tranformer to apply to the object obtained by the query.
     * @param queryResultListener
     *            if set to true, this iterator will add a listener for the
     *            result of the query result to the CustomQueryOption that is
     *            passed onto the queryservice. The query result listener is
     *            retrieved through the transformer (if the transforemr
     *            implements ControllableTransformer).
     */
    public PagingIterator(Workspace workspace, String xpath,
            ObjectTransformer<X> transformer, boolean queryResultListener)
    {
        this(workspace, xpath, transformer, 1, queryResultListener);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpath
     *            the string to perform the query with
     * @param transformer
     *            the tranformer to apply to the object obtained by the query.
     * @param controllableClass
     *            the type of the controllable that will be the end result of
     *            the query
     */
    public PagingIterator(Workspace workspace, String xpath,
            ObjectTransformer<X> transformer, Class<? extends Controllable> controllableClass)
    {
        this(workspace, xpath, transformer, 1, controllableClass);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpath
     *            the string to perform the query with
     * @param transformer
     *            the tranformer to apply to the object obtained by the query.
     * @param leafTreeDepth
     *            the depth at which leaf nodes should be treated
     */
    public PagingIterator(Workspace workspace, String xpath,
            ObjectTransformer<X> transformer, int leafTreeDepth)
    {
        this(workspace, xpath, transformer, leafTreeDepth, null);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpath
     *            the string to perform the query with
     * @param transformer
     *            the tranformer to apply to the object obtained by the query.
     * @param leafTreeDepth
     *            the depth at which leaf nodes should be treated
     * @param queryResultListener
     *            if set to true, this iterator will add a listener for the
     *            result of the query result to the CustomQueryOption that is
     *            passed onto the queryservice. The query result listener is
     *            retrieved through the transformer (if the transforemr
     *            implements ControllableTransformer).
     */
    public PagingIterator(Workspace workspace, String xpath,
            ObjectTransformer<X> transformer, int leafTreeDepth, boolean queryResultListener)
    {
        this(workspace, xpath, transformer, leafTreeDepth, null, queryResultListener);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpath
     *            the string to perform the query with
     * @param transformer
     *            the tranformer to apply to the object obtained by the query.
     * @param leafTreeDepth
     *            the depth at which leaf nodes should be treated
     * @param controllableClass
     *            the type of the controllable that will be the end result of
     *            the query
     */
    public PagingIterator(Workspace workspace, String xpath,
            ObjectTransformer<X> transformer, int leafTreeDepth,
            Class<? extends Controllable> controllableClass)
    {
        this(workspace, xpath, transformer, leafTreeDepth, controllableClass, QueryType.WCM_OBJECT);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpath
     *            the string to perform the query with
     * @param transformer
     *            the tranformer to apply to the object obtained by the query.
     * @param leafTreeDepth
     *            the depth at which leaf nodes should be treated
     * @param controllableClass
     *            the type of the controllable that will be the end result of
     *            the query
     * @param queryResultListener
     *            if set to true, this iterator will add a listener for the
     *            result of the query result to the CustomQueryOption that is
     *            passed onto the queryservice. The query result listener is
     *            retrieved through the transformer (if the transforemr
     *            implements ControllableTransformer).
     */
    public PagingIterator(Workspace workspace, String xpath,
            ObjectTransformer<X> transformer, int leafTreeDepth,
            Class<? extends Controllable> controllableClass, boolean queryResultListener)
    {
        this(workspace, xpath, transformer, leafTreeDepth, controllableClass, QueryType.WCM_OBJECT, false,
                queryResultListener);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param queryString
     *            the string to perform the query with
     * @param queryType
     *            the type of query specified in the queryString
     */
    public PagingIterator(Workspace workspace, String queryString, QueryType queryType)
    {
        // specify queryType but specify the transformer as null
        this(workspace, queryString, (ObjectTransformer<X>) null, 1, null, queryType);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpath
     *            the string to perform the query with
     * @param transformer
     *            the tranformer to apply to the object obtained by the query.
     * @param leafTreeDepth
     *            the depth at which leaf nodes should be treated
     * @param controllableClass
     *            the type of the controllable that will be the end result of
     *            the query
     * @param queryType
     *            the type of query specified in the xpath
     */
    public PagingIterator(Workspace workspace, String xpath,
            ObjectTransformer<X> transformer, int leafTreeDepth,
            Class<? extends Controllable> controllableClass, QueryType queryType)
    {
        this(workspace, xpath, transformer, leafTreeDepth, controllableClass, queryType, false, false);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpath
     *            the string to perform the query with
     * @param transformer
     *            the tranformer to apply to the object obtained by the query.
     * @param leafTreeDepth
     *            the depth at which leaf nodes should be treated
     * @param controllableClass
     *            the type of the controllable that will be the end result of
     *            the query
     * @param queryType
     *            the type of query specified in the xpath
     * @param saveWorkspaceAfterImploding
     *            true if the workspace should be saved every time a page has
     *            been fetched.
     * @param queryResultListener
     *            if set to true, this iterator will add a listener for the
     *            result of the query result to the CustomQueryOption that is
     *            passed onto the queryservice. The query result listener is
     *            retrieved through the transformer (if the transforemr
     *            implements ControllableTransformer).
     */
    public PagingIterator(Workspace workspace, String xpath,
            ObjectTransformer<X> transformer, int leafTreeDepth,
            Class<? extends Controllable> controllableClass, QueryType queryType,
            boolean saveWorkspaceAfterImploding, boolean queryResultlistener)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("PagingIterator", "PagingIterator(Workspace, String, ObjectTransformer, int, Class)");
            s_log.finest("xpath is " + xpath + " classtype is " + controllableClass);
        }
        ObjectTransformer effectiveTransformer = transformer;
        m_credentials = workspace.getTicket().getCredentials();
        m_xpath = xpath;
        // xpath param may not necessarily be xpath - its type is given by
        // queryType
        m_queryType = queryType;
        m_saveWorkspaceAfterImploding = saveWorkspaceAfterImploding;
        if (controllableClass != null)
        {
            // Store the class type
            m_classType = controllableClass.getName();
        }

        // The id-only optimisation is not applied to abstract types
        m_optimiseIDRTransformer = effectiveTransformer instanceof IdentityReferenceTransformer
                && m_classType != null && !RepositoryXPathBuilder.typeIsAbstractType(m_classType);

        // The id-only path needs both an IdentityReferenceTransformer and a class type. A null
        // transformer, as passed by the QueryType constructor, never qualifies.
        if (m_optimiseIDRTransformer)
        {
            // Optimise by setting xpather to fetch id's only and then managing
            // this transformation using IdentityUtils
            effectiveTransformer = new IdStringTransformer();
        }
        m_options = new CustomQueryOptions();
        m_options.setLeafTreeDepth(leafTreeDepth);
        // set the transformer of the query. If requested and the transformer
        // has a result listener, it will be added as a result listener.
        m_options.setTransformer(effectiveTransformer);
        // The check is made on the effective transformer. When the id-only optimisation has
        // swapped in an IdStringTransformer, whether a listener is added depends on that
        // transformer, not on the one passed in.
        if (queryResultlistener && effectiveTransformer instanceof ControllableTransformer)
        {
            // skip the controllable step. only add the
            // query result listener directly
            m_options.setQueryResultListener(((ControllableTransformer) effectiveTransformer)
                    .getQueryResultListener(workspace));
        }

        m_options.setPagingParam(initPagingParam());
        // The first page is queried here, in the constructor, so the options and paging parameter
        // must be set up before this call.
        m_prefetch = prefetch();
        if (s_log.isLoggable(Level.FINEST))
            s_log.exiting("PagingIterator", "PagingIterator(Workspace, String, ObjectTransformer, int, Class)");
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpath
     *            the string to perform the query with.
     * @param options
     *            the custom query options to use with the query.
     */
    public PagingIterator(Workspace workspace, String xpath, CustomQueryOptions options)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("PagingIterator", "PagingIterator(Workspace, String, CustomQueryOptions)");
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("xpath is " + xpath + " recursive depth is " + options.getRecursiveDepth());
        }

        m_credentials = workspace.getTicket().getCredentials();
        m_xpath = xpath;
        m_options = options;
        // The options passed in are changed: their paging parameter is replaced. Neither the
        // id-only optimisation nor the result listener setup applies on this path, and the query
        // type is fixed to WCM_OBJECT.
        m_options.setPagingParam(initPagingParam());
        m_queryType = QueryType.WCM_OBJECT;
        m_prefetch = prefetch();
        if (s_log.isLoggable(Level.FINEST))
            s_log.exiting("PagingIterator", "PagingIterator(Workspace, String, CustomQueryOptions)");
    }

    protected List populatePageList()
    {
        final boolean finest = s_log.isLoggable(Level.FINEST);
        // The setting is read again here. Rows per page were fixed in initPagingParam at
        // construction, so a changed setting only alters this list's initial capacity.
        final int pageSize = getPageSize();
        if (finest)
        {
            s_log.entering("PagingIterator", "populatePageList()");
            s_log.finest("m_credentials = " + m_credentials.toString());
            s_log.finest("userid = " + m_credentials.getUserId());
            Trace.finest(PagingIterator.class, "PageSize: " + pageSize);
        }
        final List list = new ArrayList(pageSize);

        ServiceLayerManager.getWorkspaceManager().login(m_credentials, true, true);

        try
        {
            final Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
            try
            {
                // The page number is read before prefetch advances it. Page 0 is therefore queried
                // without clearing, and every later page clears the workspace state first.
                if (m_options.getPagingParam().getCurrentPage() > 0)
                {
                    ((com.ibm.icm.jcr.Workspace) workspace).clearState();
                    s_log.fine("cleared workspace");
                }
            }
            catch (Throwable e)
            {
                // Any Throwable is only logged and the query still runs, including the
                // ClassCastException thrown when the workspace is not a com.ibm.icm.jcr.Workspace.
                s_log.log(Level.SEVERE, "failed to clear workspace cache", e);
            }
            try
            {

                QueryService query = WCMServiceManager.getService(QueryService.class);

                ResultIterator<X> iterator = query.execute(workspace, m_xpath, m_queryType, m_options);
                while (iterator.hasNext())
                {
                    m_paging = true;
                    if (m_optimiseIDRTransformer)
                    {
                        try
                        {
                            // The cast relies on the IdStringTransformer producing id strings.
                            // Corrupt ids are dropped, so a page can hold fewer entries than rows
                            // per page.
                            list.add(IdentityUtils.getIdentityReference((String) iterator.next(),
                                    m_classType));
                        }
                        catch (IdentityCorruptException ignore)
                        {
                            // corrupt ids are skipped
                        }
                    }
                    else
                    {
                        // Just add whatever comes back from the QueryEngine
                        // since it should already have been transformed
                        // following execution.
                        list.add(iterator.next());
                    }
                }
            }
            catch (RepositoryException e)
            {
                // A failed query keeps its error in m_error, and the elements collected before the
                // failure are still returned.
                m_error = e;
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING, "", e);
                }
            }
            // The save runs whether or not the query succeeded. A failed save is only logged and
            // is not kept in m_error.
            if (m_saveWorkspaceAfterImploding)
            {
                try
                {
                    workspace.save();
                }
                catch (javax.jcr.RepositoryException e)
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log.log(Level.WARNING, "", e);
                    }
                }

            }
        }
        finally
        {
            ServiceLayerManager.getWorkspaceManager().logout();
        }

        if (finest)
            s_log.exiting("PagingIterator", "populatePageList()");

        return list;
    }

    private X prefetch()
    {

        X ret = null;
        if (m_iterator == null || !m_iterator.hasNext())
        {
            PagingParam pagingParam = m_options.getPagingParam();
            // Only one page is fetched per call. If that page comes back empty, because every id
            // was corrupt or the query failed, ret stays null and iteration ends, even when the
            // paging parameter does not mark the last page.
            if (!pagingParam.isLastPage())
            {
                List list = populatePageList();
                // The page number is advanced only after the query, so each query runs with the
                // index current at that moment, starting at 0.
                pagingParam.setCurrentPage(pagingParam.getCurrentPage() + 1);
                m_iterator = list.listIterator();
                // m_size is set from the first fetched page only, even when that page is empty
                // (0). It is never a total over all pages.
                if (m_size == -1) m_size = list.size();
            }
        }
        if (m_iterator != null && m_iterator.hasNext())
        {
            // ListIterator.set(null) must come directly after next(): it overwrites the slot just
            // returned, so the page list no longer holds the element and only the caller does.
            // This is why pages are walked with listIterator() and not a plain iterator.
            ret = m_iterator.next();
            // release the reference held by the page list
        	m_iterator.set(null);
        }
        return ret;
    }

    /**
     * Returns the total number of elements retrieved for the query. The size is
     * -1 when no page has been fetched yet.
     */
    @Override
    public int getSize()
    {
        // Holds the element count of the first fetched page, not a total over all pages.
        return m_size;
    }

    @Override
    public boolean hasNext()
    {
        // prefetch returns null once results run out, so a null element from the query also ends
        // the iteration.
        return m_prefetch != null;
    }

    @Override
    public X next()
    {
        if (!hasNext()) throw new NoSuchElementException();

        Object prev = m_prefetch;
        // Reading ahead may fetch the next page, including its login, query and logout, within
        // this call.
        m_prefetch = prefetch();
        return (X) prev;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the configured page size for these iterators
     */
    public static int getPageSize()
    {
        // Reads the setting on every call, so the result can differ from the rows per page an
        // existing iterator was built with.
        return WCMConfig.getInt("iterator.pagesize", DEFAULT_PAGE_SIZE);
    }

    private PagingParam initPagingParam()
    {
        PagingParam param = new PagingParam();
        param.setRowsPerPage(getPageSize());
        // One page per query, starting at page 0. prefetch advances the page number after each
        // fetch.
        param.setPagesToInquire(1);
        param.setCurrentPage(0);
        return param;
    }

    /**
     * Returns whether or not the workspace is saved after every fetched page.
     * @return whether or not the workspace is saved after every fetched page
     */    
    public boolean isSaveWorkspacePerCacheClear()
    {
		// Fixed at construction. Only the eight-argument constructor can set it to true; every
		// other constructor passes false.
		return m_saveWorkspaceAfterImploding;
	}
}
