package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.IdStringTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Credentials;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * An iterator to retrieve the results of a query where the results are obtained
 * in pages. The default size of a page is 250. The pagesize can be changed with
 * the <code>iterator.pagesize</code> setting.
 * <p>
 * See the {@linkplain PagingIterator} for more information.
 */
public class MultipleQueryPagingIterator<E> extends AbstractResultIterator<E>
{
    protected static Logger s_log = WCMLogger
            .getLogger(MultipleQueryPagingIterator.class);

    private final static int DEFAULT_PAGE_SIZE = 250;

    /**
     * Read once when the class loads, so a later change to iterator.pagesize does not reach these
     * iterators.
     */
    private static int s_pageSize = WCMConfig.getInt("iterator.pagesize",
            DEFAULT_PAGE_SIZE);

    /**
     * Pages fetched with a page number above zero are counted, and the state is cleared on every
     * second one. The counter is not reset when moving on to the next xpath.
     */
    private final static int WORKSPACE_CLEAR_FREQUENCY = 2;

    Credentials m_credentials = null;

    int m_currentXpath = 0;

    String[] m_xpaths;

    Iterator<E> m_iterator = null;

    E m_prefetch = null;

    String m_classType = null;

    private boolean m_optimiseIDRTransformer = false;

    private int m_pagesViewedSinceLastClear = 0;

    private CustomQueryOptions m_options = null;

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpaths
     *            the strings to perform the queries with
     * @param transformer
     *            the tranformer to apply to the query result.
     */
    public MultipleQueryPagingIterator(Workspace workspace, String[] xpaths,
            ObjectTransformer transformer)
    {
        this(workspace, xpaths, transformer, 1);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpaths
     *            the strings to perform the queries with
     * @param transformer
     *            the tranformer to apply to the query result.
     * @param classType
     *            the type of the objects that the iterator will contain.
     */
    public MultipleQueryPagingIterator(Workspace workspace, String[] xpaths,
            ObjectTransformer transformer, Class classType)
    {
        this(workspace, xpaths, transformer, 1, classType);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpaths
     *            the strings to perform the queries with
     * @param transformer
     *            the tranformer to apply to the query result.
     * @param leafTreeDepth
     *            the depth at which leaf nodes should be treated
     */
    public MultipleQueryPagingIterator(Workspace workspace, String[] xpaths,
            ObjectTransformer transformer, int leafTreeDepth)
    {
        this(workspace, xpaths, transformer, leafTreeDepth, null);
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpaths
     *            the strings to perform the queries with
     * @param transformer
     *            the tranformer to apply to the query result.
     * @param leafTreeDepth
     *            the depth at which leaf nodes should be treated
     * @param classType
     *            the type of the objects that the iterator will contain.
     */
    public MultipleQueryPagingIterator(Workspace workspace, String[] xpaths,
            ObjectTransformer transformer, int leafTreeDepth, Class classType)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("PagingIterator",
                    "PagingIterator(Workspace, String, ObjectTransformer, int, Class)");
            s_log.finest("xpath is " + xpaths + " classtype is " + classType);
        }
        ObjectTransformer effectiveTransformer = transformer;
        m_credentials = workspace.getTicket().getCredentials();
        m_xpaths = xpaths;
        if (classType != null)
            m_classType = classType.getName();

        // The id-only optimisation is not applied to Cmpnt types
        m_optimiseIDRTransformer = effectiveTransformer instanceof IdentityReferenceTransformer
                && m_classType != null
                && !(m_classType.equals(Cmpnt.class.getName()));

        if (m_optimiseIDRTransformer)
        {
            // Optimise by setting xpather to fetch id's only and then managing
            // this transformation using IdentityUtils
            effectiveTransformer = new IdStringTransformer();
        }
        m_options = new CustomQueryOptions();
        m_options.setLeafTreeDepth(leafTreeDepth);
        m_options.setTransformer(effectiveTransformer);
        m_options.setPagingParam(initPagingParam());
        // The first page is queried here, in the constructor, so the options and paging parameter
        // must be set up before this call.
        m_prefetch = prefetch();
        if (s_log.isLoggable(Level.FINEST))
            s_log
                    .exiting("PagingIterator",
                            "PagingIterator(Workspace, String, ObjectTransformer, int, Class)");
    }

    /**
     * an iterator to retrieve the results of a query in pages.
     * 
     * @param workspace
     *            the workspace to use to query with
     * @param xpaths
     *            the strings to perform the queries with.
     * @param options
     *            the custom query options to use with the query.
     */
    public MultipleQueryPagingIterator(Workspace workspace, String[] xpaths,
            CustomQueryOptions options)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("PagingIterator",
                    "PagingIterator(Workspace, String, CustomQueryOptions)");
            s_log.finest("xpaths is " + xpaths + " recursive depth is "
                    + options.getRecursiveDepth());
        }

        m_credentials = workspace.getTicket().getCredentials();
        m_xpaths = xpaths;
        m_options = options;
        // The options passed in are changed: their paging parameter is replaced.
        m_options.setPagingParam(initPagingParam());
        m_prefetch = prefetch();
        if (s_log.isLoggable(Level.FINEST))
            s_log.exiting("PagingIterator",
                    "PagingIterator(Workspace, String, CustomQueryOptions)");
    }

    protected List populatePageList()
    {
        final boolean finest = s_log.isLoggable(Level.FINEST);
        if (finest)
        {
            s_log.entering("PagingIterator", "populatePageList()");
            s_log.finest("m_credentials = " + m_credentials.toString());
            s_log.finest("userid = " + m_credentials.getUserId());
        }
        final List list = new ArrayList(s_pageSize);

        // Each page logs in with the credentials captured at construction and logs out in the
        // finally block, so no session is held between pages.
        ServiceLayerManager.getWorkspaceManager().login(m_credentials, true,
                true);
        try
        {
            final Workspace workspace = ServiceLayerManager
                    .getWorkspaceManager().getWorkspace();
            try
            {
                // Page 0 of a query never counts toward a clear. For example, pages 1 and 2 of an
                // xpath bring the counter to 1 and then 2, so the state is cleared before page 2
                // is queried.
                if (m_options.getPagingParam().getCurrentPage() > 0)
                {
                    m_pagesViewedSinceLastClear++;
                    if (m_pagesViewedSinceLastClear == WORKSPACE_CLEAR_FREQUENCY)
                    {
                        ((com.ibm.icm.jcr.Workspace) workspace).clearState();
                        m_pagesViewedSinceLastClear = 0;
                    }
                }
            }
            catch (RepositoryException ignore)
            {
                // failing to clear the state is not critical for the query
            }
            try
            {

                QueryService query = WCMServiceManager
                        .getService(QueryService.class);

                // m_currentXpath is below m_xpaths.length here, since prefetch calls this method
                // only inside that bound.
                Iterator iterator = query.execute(workspace, m_xpaths[m_currentXpath], QueryType.WCM_OBJECT,
                        m_options);
                while (iterator.hasNext())
                {
                    if (m_optimiseIDRTransformer)
                    {
                        try
                        {
                            // The cast relies on the IdStringTransformer producing id strings.
                            // Corrupt ids are dropped, so a page can hold fewer entries than the
                            // page size.
                            list.add(IdentityUtils
                                    .getIdentityReference((String) iterator
                                            .next(), m_classType));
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
            catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
            {
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER,
                            "populatePageList(): caugt repo exception: " + e);
                // A failed query keeps its error in m_error and returns what was collected. If
                // nothing was collected, prefetch treats the empty page as the end of this xpath
                // and moves on.
                m_error = e;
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

    /**
     * Determines whether a set of credentials are system credentials. System
     * credentials are not distinguished here, so this always returns false.
     * 
     * @param credentials
     *            the credentials to test.
     * @return false
     */
    private boolean isSystemCredentials(Credentials credentials)
    {
        return false;
    }

    protected E prefetch()
    {

        Object ret = null;
        // A fetch happens only once the current page is used up. A last page first resets the page
        // number to 0 and moves to the next xpath.
        if (m_iterator == null || !m_iterator.hasNext())
        {
            PagingParam pagingParam = m_options.getPagingParam();
            if (pagingParam.isLastPage())
            {
                pagingParam.setCurrentPage(0);
                m_currentXpath++;
            }
            // for cases where the iterator is an empty iterator and not null,
            // following that a next page incremented....make sure that when an
            // empty iterator is obtained (that is has next is false) that
            // another page is fetched
            while ((m_iterator == null || !m_iterator.hasNext())
                    && m_currentXpath < m_xpaths.length)
            {
                // The loop runs until a page has elements or every xpath is used. With an empty
                // xpaths array nothing is fetched and the iterator is empty from the start.
                List list = populatePageList();
                // The page number is advanced after the query, so each query sees the index that
                // was current when it ran.
                pagingParam.setCurrentPage(pagingParam.getCurrentPage() + 1);
                m_iterator = list.iterator();
                // when the page is empty, move on to the next xpath
                if (m_iterator == null || !m_iterator.hasNext())
                {
                    // Moving on after an empty page resets the page number to 0 for the next
                    // xpath.
                    pagingParam.setCurrentPage(0);
                    m_currentXpath++;
                    continue;
                }
                // m_size is taken from the first non-empty page only. It holds that page's element
                // count, not a total across pages or xpaths.
                if (m_size == -1)
                {
                    m_size = list.size();
                }
            }

        }
        if (m_iterator != null && m_iterator.hasNext())
            ret = m_iterator.next();

        return (E) ret;
    }

    @Override
    public boolean hasNext()
    {
        // prefetch returns null once results run out, so a null element from the query also ends
        // the iteration.
        return m_prefetch != null;
    }

    @Override
    public E next()
    {
        if (!hasNext())
            throw new NoSuchElementException();

        Object prev = m_prefetch;
        // Reading ahead may fetch the next page, including its login, query and logout, within
        // this call.
        m_prefetch = prefetch();
        return (E) prev;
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
        return s_pageSize;
    }

    private PagingParam initPagingParam()
    {
        PagingParam param = new PagingParam();
        param.setRowsPerPage(s_pageSize);
        param.setPagesToInquire(1);
        param.setCurrentPage(0);
        return param;
    }
}
