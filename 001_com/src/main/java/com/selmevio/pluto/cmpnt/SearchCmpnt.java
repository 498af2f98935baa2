/*
 * Runs a text query through a named search service session for the current request, then renders
 * one page of results through the current formatter component. resolveIndexCmpnt drives the work.
 * It reads the query text from the request and uses the HTTP session to reset paging when the
 * query changes. It then sets the page and read-ahead on the search session, runs the query, and
 * runs it again on the last page when the requested page is past the end. generateTree makes one
 * batch repository fetch for the result UUIDs and builds a tree in search-result order, dropping
 * entries that cannot be found or set up. validate checks the stored collection name and sort key
 * against byte-length limits; the remaining members hold configuration for the search.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PagingState;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.tree.SelmevioTree;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.ControllableNodeValueWithAttributes;
import com.selmevio.tree.SortedNode;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.portal.identification.Identification;
import com.ibm.workplace.wcm.data.siapi.SearchResult;
import com.ibm.workplace.wcm.data.siapi.SearchResultSet;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.siapi.SearchException;
import com.ibm.workplace.wcm.services.siapi.SearchService;
import com.ibm.workplace.wcm.services.siapi.SearchSession;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A component that uses a search service to find components meeting
 * certain criteria and sorts the results.
 */

public class SearchCmpnt extends IndexCmpnt<SearchCmpnt>
{

    private static final long serialVersionUID = 1L;

    /**
     * Document source value that marks a search result as eligible for repository lookup in
     * generateTree. It is compared case-insensitively, and a null source simply fails the
     * comparison.
     */
    private static final String WCM = "WCM";

    public static final String QUERY_ID_TEMPLATES = "Templates";

    /**
     * Logger.
     */
    private static Logger s_log = WCMLogger.getLogger(SearchCmpnt.class);

    /**
     * DEFAULT_RESULT_PAGE_SIZE
     */
    private static final int DEFAULT_RESULT_PAGE_SIZE = 10;

    /**
     * Identification object for this class.
     */
    private static Identification IDENTIFICATION = null;

    /**
     * Debug mode flag.
     */

    private boolean m_debugMode = false;

    /**
     * Stores the current search's page number.
     */

    private int m_pageNum = 1;

    /**
     * Name of the search collection.
     */

    private String m_searchCollection;

    private boolean m_pageSearchResults;

    /**
     * Option to change sort order
     */

    private String m_sortResultsBy;

    /**
     * Results array cmpnt.
     */

    protected ArrayCmpnt m_results = null;

    /**
     * Cached WCM search service.
     */

    private transient SearchService m_WCM_searchService;

    /**
     * Indicates the service to use to perform a search.
     */

    private String m_searchService;

    private int m_accessType = 0;

    /**
     * Constructs the object.
     */
    public SearchCmpnt( )
    {
        super( );
    }

    /**
     * Constructs the object.
     * 
     * @param pca Pers. Constructor Arguments
     */
    protected SearchCmpnt(PersistencyConstructorArgument pca)
    {
        super(pca);
    }

    /**
     * Sets the debugMode for this search
     * 
     * @param pDebugMode The debug mode setting.
     */
    public void setDebugMode(boolean pDebugMode)
    {
        m_debugMode = pDebugMode;
    }

    /**
     * Gets the debugMode for this search
     * 
     * @return The debug mode setting.
     */
    public boolean getDebugMode()
    {
        return m_debugMode;
    }

    /**
     * Finds the number of results per page, from the other settings.
     * 
     * @param context The current render context.
     * @return The number of results per page.
     */
    public int getElementsPerPage(RenderContext context)
    {

        // getCurrentPageSize returns -1 when no page size is configured, and this method then
        // picks a fallback. If a service name is set, it uses the service's
        // SearchService.DefaultResultPageSize property, with 10 as that property's default. If no
        // service name is set, it uses 10 directly. Any other value, including 0, is returned
        // unchanged.
        int curPageSize = getCurrentPageSize(context);
        if (curPageSize == -1)
        {
            if (m_searchService != null)
            {
                curPageSize = getWCMSearchService( )
                    .getIntProperty(
                        "SearchService.DefaultResultPageSize",
                        DEFAULT_RESULT_PAGE_SIZE
                    );
            }
            else
            {
                curPageSize = DEFAULT_RESULT_PAGE_SIZE;
            }
        }
        return curPageSize;
    }

    /**
     * Sets the name of the search service to be used.
     * 
     * @param searchService The name of the search service.
     */
    public void setSearchService(String searchService)
    {
        m_searchService = searchService;
    }

    /**
     * Sets the name of the search collection.
     * 
     * @param pSearchCollection The name of the search collection.
     */
    public void setSearchCollection(String pSearchCollection)
    {
        m_searchCollection = pSearchCollection;
    }

    /**
     * @return WCM collection.
     */
    public String getSearchCollection( )
    {
        return m_searchCollection;
    }

    /**
     * @return The name of the search service.
     */
    public String getSearchService( )
    {
        return m_searchService;
    }

    /**
     * Returns the WCM search service.
     * 
     * @return SearchService
     */
    private SearchService getWCMSearchService( )
    {
        // The service is looked up lazily and cached. The field is transient, so after
        // deserialization it is null again and the next call looks the service up anew.
        if (m_WCM_searchService == null)
        {
            m_WCM_searchService = WCMServiceManager
                .getService(SearchService.class);
        }
        return m_WCM_searchService;
    }

    /**
     * @return m_sortResultsBy.
     */
    public String getSortResultsBy( )
    {
        return m_sortResultsBy;
    }

    /**
     * Sets m_sortResultsBy.
     * 
     * @param srtRslt String value to Set.
     */
    public void setSortResultsBy(String srtRslt)
    {
        m_sortResultsBy = srtRslt;
    }

    /**
     * @return Access Type
     */
    public int getAccessType( )
    {
        return m_accessType;
    }

    /**
     * Sets Access Type
     * 
     * @param accessType Access Type
     */
    public void setAccessType(int accessType)
    {
        m_accessType = accessType;
    }

    /**
     * Get all the valid items from the search results query and resolve it with
     * sort order.
     * 
     * @param context The current render context.
     */
    @Override
    protected Cmpnt[] resolveIndexCmpnt(RenderContext context)
        throws AuthorisationException, RepositoryException, RenderException,
        ItemNotFoundException
    {

        // Log levels are read once so that each later guard is a cheap boolean check; the timing
        // fields are only filled when FINEST is on.
        boolean isLogFinest = s_log.isLoggable(Level.FINEST);
        boolean isLogFiner = s_log.isLoggable(Level.FINER);

        if (isLogFiner)
        {
            s_log.entering(getClass( ).getName( ), "resolve", getTitle( ));
        }

        long resolveStartTime = 0;
        long resolveEndTime = 0;

        if (isLogFinest)
        {
            resolveStartTime = System.currentTimeMillis( );
        }

        HttpServletRequest request = context.getServletContext( )
            .getHttpServletRequest( );

        // no search without a servlet request

        if (request == null)
        {
            // Without a servlet request there are no parameters to search on, so a single empty
            // text component is returned instead of null.
            return new Cmpnt[] { new TextCmpnt("") };
        }

        Cmpnt[] results = null;

        // This page number may change twice below: it is reset to the formatter's start page on a
        // fresh query, and it is pulled back to the last page when the requested page turns out to
        // be empty.
        int pageNumber = getCurrentPage(context);
        String qryTxt = null;
        int readAhead = 0;
        // This is the raw configured size and may be -1. It is only logged and passed into
        // PagingState; the calls to the search session and the paging arithmetic use
        // getElementsPerPage, which resolves -1 to a real size.
        int pageSize = getCurrentPageSize(context);

        try
        {
            // The service is fetched directly here rather than through the cached
            // getWCMSearchService, so the session always comes from a fresh lookup.
            SearchService searchService = WCMServiceManager
                .getService(SearchService.class);

            SearchSession session = searchService
                .getSearchSession(getSearchService( ));

            // The configured collection is a label; the session turns it into a collection ID, and
            // that ID is used for the query and for the warnings in generateTree.
            String searchCollection = session.getSearchCollectionIDForLabel(
                getSearchCollection( ), false
                );
            session.setSearchCollection(searchCollection);
            // Results per page and sort key must be set before doQuery, because the session uses
            // them when it fetches the page.
            session.setResultsPerPage(getElementsPerPage(context));
            session.setSortKey(getSortResultsBy( ));

            // use the service to extract the query term(s)
            qryTxt = session.getQueryText(context.getServletContext( )
                .getHttpServletRequest( ).getParameterMap( ));

            // The servlet parameter map is tried first; only when it yields no text is the render
            // request's own form asked for the query.
            if ((qryTxt == null) || (qryTxt.length( ) == 0))
            {
                qryTxt = session.getQueryText(context.getRequest( ));
            }

            if (isLogFinest)
            {
                s_log.log(Level.FINER, "Searching collection: "
                    + searchCollection);
                s_log.log(Level.FINEST, "qryTxt[" + qryTxt + "]");
            }

            // An empty query runs no search at all and renders as empty text, which is not the
            // same as the no-results rendering.
            if ((qryTxt == null) || (qryTxt.length( ) == 0))
            {
                return new Cmpnt[] { new TextCmpnt("") };
            }

            // The HTTP session remembers the last query text so that a changed query can restart
            // paging. Without a session, no reset happens and the requested page is used as it is.
            HttpSession httpSession = Connect.getSessionMapper( )
                .getSession( );

            if (httpSession != null)
            {
                String sessionQryTxt = (String) httpSession
                    .getAttribute("queryText");

                // Only a stored query that is non-null and different counts as fresh. For example,
                // if the session holds "cats" and the new query is "dogs", the page becomes the
                // formatter's start page. On the first query in a session the attribute is null,
                // so the requested page is kept.
                if ((sessionQryTxt != null) && !(sessionQryTxt.equals(qryTxt)))
                {
                    // this is a fresh query, so go back to the start page
                    // from the paging options
                    pageNumber = getCurrentFormatterCmpnt(context)
                        .getPagingOptions( ).getStartPage( );

                }

                // The query is stored on every request, not just on fresh ones, so the next
                // request always compares against the latest text.
                httpSession.setAttribute("queryText", qryTxt);

                // This runs whenever a session exists, whether or not the query changed.
                resetCurrentPageInSession(context);
            }

            // calculate the readAhead
            readAhead = calculateReadAheadForPage(pageNumber, context);

            // set the read ahead on the search session
            session.setReadAhead(readAhead);

            if (isLogFinest)
            {
                s_log.finest("SearchCmpnt " + getTitle( )
                    + " being resolved " + " with PageNum : " + pageNumber
                    + " readAhead : " + readAhead + " PageSize : " + pageSize);
            }

            // do search only when qryTxt has some data in it
            session.setPage((pageNumber - 1));
            // Session pages are zero-based, which is why setPage above was given pageNumber - 1;
            // page 3 is requested as index 2.
            session.doQuery(qryTxt);

            List resultsCol = null;
            SearchResultSet resultSet = session.getResultSet( );
            resultsCol = resultSet.getResults( );

            // This counts the raw results of the fetched page, before any repository filtering, so
            // it can be larger than the number of items finally shown.
            int numResults = resultsCol.size( );

            if (isLogFinest)
            {
                // Added to retrieve the number of results and the pagenum

                s_log.log(Level.FINEST, "pageNumber " + pageNumber);
                s_log.log(Level.FINEST, "numResults " + numResults);
            }

            // This handles a requested page that lies past the end, for example after the result
            // set shrinks. Page 1 is never retried, and no retry happens when the estimated total
            // is 0.
            if (pageNumber > 1 && numResults <= 0)
            {
                int allResultsTotal = resultSet
                    .getEstimatedNumberOfResults( );

                if (isLogFinest)
                {
                    s_log.log(Level.FINEST, "allResultsTotal "
                        + allResultsTotal);
                }

                if (allResultsTotal > 0)
                {
                    if (isLogFinest)
                    {
                        s_log.log(Level.FINEST, "pageSize = " + pageSize);
                    }

                    // The last page is the estimated total divided by the page size, rounded up.
                    // For example, 23 results at 10 per page gives ceil(2.3) = 3, so the query is
                    // run again for index 2.
                    pageNumber = (int) Math.ceil((double) allResultsTotal
                        / getElementsPerPage(context));

                    if (isLogFinest)
                    {
                        s_log.log(Level.FINEST,
                            "re-calculated pageNumber = " + pageNumber);
                    }

                    session.setPage((pageNumber - 1));

                    if (isLogFinest)
                    {
                        s_log.finest("Executing query again " + qryTxt);
                    }

                    session.doQuery(qryTxt);

                    resultSet = session.getResultSet( );
                    resultsCol = resultSet.getResults( );

                    numResults = resultsCol.size( );

                    if (isLogFinest)
                    {
                        // Added to retrieve the number of results and the
                        // pagenum

                        s_log.log(Level.FINEST, "new pageNumber "
                            + pageNumber);
                        s_log
                            .log(Level.FINEST, "new numResults " + numResults);
                    }

                }
            }

            // This check covers both a first query with no hits and a retry that still came back
            // empty.
            if (numResults <= 0)
            {
                return resolveNoResults(context);
            }

            // The access context is passed to generateTree, where it is used to resolve content
            // links to the content they point to.
            AccessContext accessContext = context
                .getRenderAcessContext( );

            // Generate the tree which has all the data generated from the
            // Result collection list, i.e. search results.
            // The whole purpose of doing this is to provide a batch request of
            // controllables, rather than doing each controllable one at a time
            SelmevioTree tree = generateTree(
                accessContext,
                context,
                resultsCol,
                searchCollection
            );

            // The tree can be empty even though the search returned results, when every result was
            // dropped by the fetch or by setup, so the same no-results rendering applies here.
            if (tree.getRootNode( ).getChildCount( ) == 0)
            {
                return resolveNoResults(context);
            }

            // we need to see if the limit of maxResults has been reached
            // to know if there might be more results for the next page
            int maxResults = SearchSession.calculateMaxResults(
                getCurrentReadAhead(context),
                getElementsPerPage(context)
            );

            // Sync the tree, only those controllables that can be viewed will
            // come from the flatten list.
            List controllableList = tree.flatten( );

            // Only results that became tree nodes are counted here, so this can be smaller than
            // numResults.
            int availableResults = controllableList.size( );
            // For example, page 3 at 10 per page with 7 available items gives 7 + 20 = 27 total
            // elements before the formatter's maxItems cap is applied.
            int elementsPerPage = getElementsPerPage(context);
            // Total number of elements, capped at the formatter's maximum.
            int drivingNumberOfElements = Math.min(
                (availableResults + ((pageNumber - 1) * elementsPerPage)),
                getCurrentFormatterCmpnt(context).getPagingOptions( )
                    .getMaxItems( )
            );

            // When elementsPerPage is 0 or negative, the list is not trimmed and statePage stays
            // 0. Otherwise at most one page of items is passed on, and the state records the
            // current page.
            int statePage = 0;
            if (elementsPerPage > 0)
            {
                // only keep one page of results
                controllableList = controllableList.subList(
                    0,
                    Math.min(availableResults, elementsPerPage)
                );
                statePage = pageNumber;
            }

            // The last argument compares the raw result count numResults, not availableResults,
            // against maxResults. The flag therefore stays true even when filtering removed some
            // items from a full page.
            int maxPages = getCurrentMaxPages(context);
            PagingState state = new PagingState(
                this,
                drivingNumberOfElements,
                -1,
                statePage,
                pageSize,
                maxPages,
                (numResults == maxResults)
            );

            try
            {
                // The paging state must be on the context while the formatter resolves, so that
                // the formatter can read it. The finally block pops it even if resolve throws,
                // which keeps the context's stack balanced.
                context.pushPagingState(state);
                results = getCurrentFormatterCmpnt(context).resolve(
                    context,
                    controllableList
                );
            }
            finally
            {
                context.popPagingState( );
            }

            // add the current date to the response hash key
            Date d = new Date( );
            // A new Date is added on every resolve, so the response hash key input differs from
            // one render to the next.
            context.addResponseHashKey(d);
        }
        catch (WCMServiceUnavailableException wue)
        {
            // When the search service is unavailable, results stays null and null is what this
            // method returns.
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.log(Level.SEVERE, null, wue);
            }
        }
        catch (SearchException se)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.log(Level.SEVERE, getClass( ).getName(
                ) + ": resolve", se);
            }

            // A failed search renders as empty text rather than propagating the exception.
            results = new Cmpnt[] { new TextCmpnt("") };
        }

        if (isLogFinest)
        {
            resolveEndTime = System.currentTimeMillis( );
            s_log.finest("Took " + (resolveEndTime - resolveStartTime)
                + " milliseconds to resolve " + "Search Cmpnt : + "
                + getTitle( ));
        }

        if (isLogFiner)
        {
            s_log.exiting(getClass( ).getName( ), "resolve");
        }

        // This returns null only in the service-unavailable case; every other path has already
        // returned or set results.
        return results;

    }

    /**
     * Generates a navigation tree.
     * 
     * @param accessContext The access context to use for the validation of
     * access control.
     * @param context The current render context.
     * @param resultsCol List of search results.
     * @param searchCollection The search collection id.
     * @return Tree.
     */
    private SelmevioTree generateTree(
        AccessContext accessContext,
        RenderContext context,
        List resultsCol,
        String searchCollection)
    {
        boolean isLogFiner = s_log.isLoggable(Level.FINER);
        boolean isLogFinest = s_log.isLoggable(Level.FINEST);

        if (isLogFiner)
        {
            s_log.entering(
                "SearchCmpnt",
                "generateTree",
                new Object[] {
                    accessContext,
                    context,
                    resultsCol,
                    searchCollection }
            );
        }

        // build the navigation tree
        SelmevioTree tree = new SelmevioTree(new SortedNode( ));

        SelmevioTreeNode rootNode = tree.getRootNode( );
        int treeIndex = 0;

        // The UUIDs are split into two sets. A UUID is valid when its source is WCM and it passes
        // the custom UUID check; all others are invalid. The sets drop duplicates, so a UUID that
        // appears in several results is fetched once.
        Set validUuids = new HashSet(resultsCol.size( ));
        Set invalidUuids = new HashSet( );

        for (int i = 0; i < resultsCol.size( ); i++)
        {
            SearchResult result = (SearchResult) resultsCol.get(i);

            String uuid = result.getControllableUUID( );
            if (WCM.equalsIgnoreCase(result.getDocumentSource( ))
                && RepositoryServiceUtils.isValidCustomUUID(uuid))
            {
                validUuids.add(uuid);
            }
            else
            {
                invalidUuids.add(uuid);
            }
        }

        Iterator controllables = null;

        // The repository is only asked for content when there is at least one valid UUID;
        // otherwise controllables stays null.
        if (!validUuids.isEmpty( ))
        {
            if (isLogFinest)
            {
                s_log.finest("Fetching controllables: " + validUuids);
            }

            try
            {
                ContentService contentService = WCMServiceManager
                    .getService(ContentService.class);

                // All valid UUIDs are fetched in one batch call rather than one lookup per result.
                // The returned order does not matter, because the nodes are later built in result
                // order.
                controllables = contentService.getControllablesByUUID(
                    context,
                    (String[]) validUuids.toArray(new String[validUuids
                        .size( )]), true, false, false
                );
            }
            catch (RepositoryException re)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, getClass( ).getName(
                    ) + ": generateTree", re);
                }
                // On a repository failure, controllables stays null. The else branch below then
                // warns with the whole valid set, and the tree is returned empty.
                re.printStackTrace( );
            }

        }

        if (controllables != null)
        {
            // Each fetched item is keyed by its reference ID, or by its internal UUID when it has
            // no reference. The key has to match the result's controllable UUID for the lookup
            // below to find it. If two items share a key, the later one replaces the earlier.
            Map uuids = new HashMap(validUuids.size( ));

            // Filter the Controllable Objects that are in the search result set
            while (controllables.hasNext( ))
            {
                Controllable controllable = (Controllable) controllables
                    .next( );

                IdentityReference reference = controllable
                    .extractReference( );

                String uuid;

                if (reference != null)
                {
                    // use the id of the reference as the uuid
                    uuid = reference.getID( );
                }
                else
                {
                    // otherwise fall back to the internal uuid
                    uuid = ((Cmpnt) controllable).getInternalUUID( );
                }

                uuids.put(uuid, controllable);

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "The UUID from controllable: "
                        + uuid);
                }

            }

            // Add the Controllable Objects to the Node Values in the tree
            // This will be done based on the sort of the search result
            // collection list not the list of controllables AKA list returned
            // by ContentService

            for (int i = 0; i < resultsCol.size( ); i++)
            {
                // A node is created up front for each result. The branches below may replace it
                // with a new node or set it to null, and only non-null nodes are added to the
                // tree.
                SelmevioTreeNode node = rootNode.newNode( );

                SearchResult result = (SearchResult) resultsCol.get(i);
                String uuid = result.getControllableUUID( );
                // A result without a UUID is kept as it is: the raw SearchResult becomes the node
                // value.
                if ((uuid == null) || (uuid.length( ) <= 0))
                {
                    node = rootNode.newNode( );
                    node.setNodeValue(resultsCol.get(i));
                }
                else
                {
                    // A UUID that was invalid, or that the batch fetch did not return, finds
                    // nothing here, and that result is dropped.
                    Controllable controllable = (Controllable) uuids.get(uuid);
                    if (controllable != null)
                    {
                        // Only items that have an identity reference get the attributed node
                        // value; items without one keep the raw search result as their value.
                        if (controllable.extractReference( ) != null)
                        {
                            IdentityControl identityControl = null;
                            Date lastModifiedDate = null;
                            // need to check if the given uuid is actually a
                            // Content Link, in this case return the deep
                            // link and get content from that
                            if (controllable instanceof ContentLink)
                            {
                                try
                                {
                                    Controllable deepCmpnt = ((ContentLink) controllable)
                                        .getContent(accessContext);
                                    identityControl = deepCmpnt
                                        .getControl(IdentityControl.class);
                                    lastModifiedDate = deepCmpnt
                                        .getLastModifiedDate( );
                                }
                                catch (ItemNotFoundException injErr)
                                {
                                    if (s_log.isLoggable(Level.FINE))
                                    {
                                        s_log.log(Level.FINE, "", injErr);
                                    }
                                    identityControl = controllable
                                        .getControl(IdentityControl.class);
                                    lastModifiedDate = controllable
                                        .getLastModifiedDate( );
                                }
                                catch (AuthorisationException injErr)
                                {
                                    if (s_log.isLoggable(Level.FINE))
                                    {
                                        s_log.log(Level.FINE, "", injErr);
                                    }
                                    identityControl = controllable
                                        .getControl(IdentityControl.class);
                                    lastModifiedDate = controllable
                                        .getLastModifiedDate( );
                                }
                                catch (RepositoryException injErr)
                                {
                                    if (s_log.isLoggable(Level.FINE))
                                    {
                                        s_log.log(Level.FINE, "", injErr);
                                    }
                                    identityControl = controllable
                                        .getControl(IdentityControl.class);
                                    lastModifiedDate = controllable
                                        .getLastModifiedDate( );
                                }
                            }
                            else
                            {
                                identityControl = controllable
                                    .getControl(IdentityControl.class);
                                lastModifiedDate = controllable
                                    .getLastModifiedDate( );
                            }

                            // The node value combines the identity control, the last-modified
                            // date, the original search result and the item's draft flag. It is
                            // attached to the node before setup, so if setup fails the whole node
                            // is discarded.
                            ControllableNodeValueWithAttributes nv = new ControllableNodeValueWithAttributes(
                                identityControl,
                                lastModifiedDate,
                                result,
                                controllable.isDraft( )
                            );

                            node.setNodeValue(nv);
                            // Compute the path
                            String path = null;
                            try
                            {
                                // Setup can fail with an authorisation, repository or item-state
                                // error; any of these drops the node. The computed site path is
                                // only used for logging.
                                nv.setupControllableNodeForContent(
                                    context,
                                    controllable,
                                    false,
                                    false
                                );
                                path = nv.getSitePath( );
                            }
                            catch (AuthorisationException ae)
                            {
                                node = null;
                            }
                            catch (RepositoryException re)
                            {
                                node = null;
                            }
                            catch (ItemStateException e)
                            {
                                node = null;
                            }
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log
                                    .logp(
                                        Level.FINEST,
                                        SearchCmpnt.class.getName( ),
                                        "generateTree",
                                        "Computing path(s) for Controllable "
                                            + controllable.getName( )
                                    );
                            }
                            if (path != null)
                            {

                                if (s_log.isLoggable(Level.FINEST))
                                {

                                    s_log.logp(
                                        Level.FINEST,
                                        SearchCmpnt.class.getName( ),
                                        "generateTree",
                                        "Computed path "
                                            + path
                                            + " for Controllable "
                                            + controllable.getName( )
                                    );
                                }

                            }

                        }
                        else
                        {
                            node = rootNode.newNode( );
                            node.setNodeValue(resultsCol.get(i));
                        }
                    }
                    else
                    {
                        // A result whose item was not fetched is left out of the tree. A
                        // per-result warning is written only for UUIDs that were not already
                        // marked invalid.
                        node = null;
                        // Do not show this warning for invalid uuids,
                        // those are reported together below.

                        if (!invalidUuids.contains(uuid))
                        {
                            if (s_log.isLoggable(Level.WARNING))
                            {
                                // The warning names the result's own UUID, which may differ from
                                // the controllable UUID that was used for the lookup.
                                s_log.log(
                                    Level.WARNING,
                                    "Cannot get the controllable for UUID: "
                                        + result.getUUID( )
                                );
                            }
                        }
                    }
                }

                // add the node to the tree
                if (node != null)
                {
                    // treeIndex counts only the nodes actually added, so children are placed at
                    // consecutive positions in the order of the search results.
                    rootNode.addChild(treeIndex, node);
                    treeIndex++;
                }
            }
        }
        else
        {
            // If some of the controllables could not be retrieved print a
            // warning

            if (!validUuids.isEmpty( ))
            {
                // This branch is reached when the fetch failed or was never made. Since validUuids
                // is non-empty here, the fetch failed or returned nothing, and the whole set is
                // listed in the warning.
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(
                        Level.WARNING,
                        "Failed to retrieve all results from repository: "
                            + validUuids
                    );
                }
            }
        }

        // In collection list, there are a few invalid uuids
        if (!invalidUuids.isEmpty( ))
        {
            // All invalid UUIDs are reported in one warning per call. This runs whether or not the
            // repository fetch succeeded.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(
                    Level.WARNING,
                    "Invalid UUIDs ["
                        + invalidUuids
                        + "] were detected from Collection ["
                        + searchCollection
                        + "], its recommended to rebuild this collection. If you see paths here, then change your collection to only crawl one level."
                );
            }
        }

        if (isLogFiner)
        {
            s_log.exiting("SearchCmpnt", "generateTree");
        }

        // The tree may have no children; resolveIndexCmpnt checks the child count and falls back
        // to the no-results rendering.
        return tree;
    }

    /**
     * Returns a descriptive name for this cmpnt which will be used in the
     * builder to identify the cmpnt.
     * 
     * @param locale The locale to use.
     * @return The type display name.
     */
    @Override
    public String getTypeDisplayName(Locale locale)
    {
        // The display name is looked up in the component resource bundle for the given locale.
        return ResourceBundleUtils.getString(
            "com.selmevio.pluto.cmpnt.cmpnt",
            "SERV_SEARCH_CMPNT_GUI_NAME",
            locale
        );
    }

    /**
     * Get inline controllables from formatter cmpnt and results
     * 
     * @return List of inline controllables
     */
    @Override
    public List getInlineControllables( )
    {
        // Added the results cmpnt as it contains an array of cmpnts,
        // which could contain one or more inline controllables.

        List controllables = super.getEmbeddedFormatter( )
            .getInlineControllables( );

        // The results array is wrapped in a one-element list so that PlutoUtils can expand it into
        // any inline controllables it holds. These are then added to the formatter's inline
        // controllables.
        if (m_results != null)
        {
            List l = new ArrayList( );
            l.add(m_results);
            controllables.addAll(PlutoUtils.expandInlineControllables(l));
        }
        return controllables;
    }

    /**
     * resolveIndexCmpnt takes its page from getCurrentPage, not from this stored value.
     */
    public int getPageNum( )
    {
        return m_pageNum;
    }

    public void setPageNum(int pageNum)
    {
        this.m_pageNum = pageNum;
    }

    /**
     * Converts a path into a portion of the URL with all the path components
     * properly encoded.
     * 
     * @param s The path to be encoded.
     * @return A properly encoded path.
     */
    private static String encodePath(String s)
    {
        // Each non-empty segment is encoded and prefixed with a slash. StringTokenizer skips empty
        // tokens, so "/a b//c/" becomes "/" + encode("a b") + "/c": the doubled and trailing
        // slashes disappear. An input with no segments gives an empty string.
        boolean isLogFiner = s_log.isLoggable(Level.FINER);
        if (isLogFiner)
        {
            s_log.logp(
                Level.FINEST,
                SearchCmpnt.class.getName( ),
                "encodePath",
                "input path: " + s
            );
        }
        StringBuilder sb = new StringBuilder(64);
        StringTokenizer st = new StringTokenizer(s, "/");
        while (st.hasMoreTokens( ))
        {
            String tok = st.nextToken( );
            sb.append('/');
            sb.append(StringUtils.encode(tok));
        }
        if (isLogFiner)
        {
            s_log.logp(
                Level.FINEST,
                SearchCmpnt.class.getName( ),
                "encodePath",
                "result path: " + sb.toString( )
            );
        }
        return sb.toString( );
    }

    public PagingState creatPagingState(RenderContext context, int resultsSize)
    {
        return null;
    }

    /**
     * The checks build on the messages from the superclass. Each of the two string fields gets the
     * same check: if its UTF-8 byte length is over its configured maximum, two errors are added.
     * The first names the field, and the second offers a value truncated to fit.
     */
    @Override
    public MessageContainer validate(Locale locale)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(((Object) this).getClass( ).getName( ), "validate");
        }

        MessageContainer messageContainer = super.validate(locale);
        // Validate each field to check that it doesn't exceed its limit.

        // SearchCollection
        if (getSearchCollection( ) != null)
        {
            String searchCollection = getSearchCollection( );
            int maxLength = Pluto.getMaxLength(
                SearchCmpnt.class,
                "m_searchCollection"
            );

            int byteLength = 0;

            if (searchCollection != null)
            {
                try
                {
                    // Bytes are counted rather than characters, so multi-byte characters count
                    // more than once. For example, with a limit of 5, "collé1" measures 7 bytes,
                    // because é takes two bytes in UTF-8, and it fails.
                    byteLength = searchCollection.getBytes("UTF-8").length;
                }
                catch (UnsupportedEncodingException e)
                {
                    // OK. We'll have to use default file encoding.
                    byteLength = searchCollection.getBytes( ).length;
                }
            }

            if (byteLength > maxLength)
            {
                // An inline controllable gets a message naming both the field and this component's
                // name, with the label in the given locale. Otherwise the message names only the
                // field, and that label is fetched without a locale.
                if (isInlineControllable( ))
                {
                    String fieldLabel = ResourceBundleUtils.getString(
                        "com.selmevio.pluto.serverbundle",
                        "FIELD_LABEL_SEARCHCOLLECTION",
                        locale
                    );
                    messageContainer.error(ResourceBundleUtils
                        .getFormattedString(
                            "com.selmevio.pluto.serverbundle",
                            "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2",
                            new Object[] { fieldLabel, getCmpntName( ) },
                            locale
                        ));
                }
                else
                {
                    String fieldLabel = ResourceBundleUtils.getString(
                        "com.selmevio.pluto.serverbundle",
                        "FIELD_LABEL_SEARCHCOLLECTION"
                    );
                    messageContainer.error(ResourceBundleUtils
                        .getFormattedString(
                            "com.selmevio.pluto.serverbundle",
                            "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1",
                            new Object[] { fieldLabel },
                            locale
                        ));
                }

                // The suggested value is cut to at most maxLength bytes of UTF-8, which is the
                // same measure that triggered the error.
                String truncatedValue = CmpntUtils
                    .truncatedStringWithByteLength(
                        searchCollection,
                        "UTF-8",
                        maxLength
                    );
                messageContainer.error(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.serverbundle",
                    "ACCEPTABLE_VALUE_1",
                    new Object[] { truncatedValue },
                    locale
                ));
            }
        }

        // SortResultsBy
        if (getSortResultsBy( ) != null)
        {
            // This is the same byte-length check as for the collection, applied to the sort key
            // with its own configured maximum and field label.
            String sortResultsBy = getSortResultsBy( );
            int maxLength = Pluto.getMaxLength(
                SearchCmpnt.class,
                "m_sortResultsBy"
            );

            int byteLength = 0;

            if (sortResultsBy != null)
            {
                try
                {
                    byteLength = sortResultsBy.getBytes("UTF-8").length;
                }
                catch (UnsupportedEncodingException e)
                {
                    // OK. We'll have to use default file encoding.
                    byteLength = sortResultsBy.getBytes( ).length;
                }
            }

            // A sort key of exactly maxLength bytes passes; only a strictly greater length adds
            // errors.
            if (byteLength > maxLength)
            {
                if (isInlineControllable( ))
                {
                    String fieldLabel = ResourceBundleUtils.getString(
                        "com.selmevio.pluto.serverbundle",
                        "FIELD_LABEL_SORTRESULTBY",
                        locale
                    );
                    messageContainer.error(ResourceBundleUtils
                        .getFormattedString(
                            "com.selmevio.pluto.serverbundle",
                            "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2",
                            new Object[] { fieldLabel, getCmpntName( ) },
                            locale
                        ));
                }
                else
                {
                    String fieldLabel = ResourceBundleUtils.getString(
                        "com.selmevio.pluto.serverbundle",
                        "FIELD_LABEL_SORTRESULTBY"
                    );
                    messageContainer.error(ResourceBundleUtils
                        .getFormattedString(
                            "com.selmevio.pluto.serverbundle",
                            "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1",
                            new Object[] { fieldLabel },
                            locale
                        ));
                }

                // The truncated sort key shown to the user is measured in UTF-8 bytes, matching
                // the check above.
                String truncatedValue = CmpntUtils
                    .truncatedStringWithByteLength(
                        sortResultsBy,
                        "UTF-8",
                        maxLength
                    );
                messageContainer.error(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.serverbundle",
                    "ACCEPTABLE_VALUE_1",
                    new Object[] { truncatedValue },
                    locale
                ));
            }
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(((Object) this).getClass( ).getName( ), "validate");
        }

        return messageContainer;
    }

    @Override
    public boolean checkNull( )
    {
        // This is true only when the superclass reports null, the results array is absent or null,
        // and the collection, sort key and service name are each null or empty. The debug flag,
        // page number and access type are not considered.
        return super.checkNull( )
            && (m_results == null || m_results.checkNull( ))
            && (m_searchCollection == null || m_searchCollection.length( ) == 0
            ) && (m_sortResultsBy == null || m_sortResultsBy.length( ) == 0)
            && (m_searchService == null || m_searchService.length( ) == 0);
    }

    @Override
    public void forceLoad( )
    {
        // The superclass is loaded first, and then the results array, so that inline controllables
        // inside the results are loaded too.
        super.forceLoad( );
        // We have to ensure that all inline controllables are loaded
        forceLoadControllable(m_results);

    }

    @Override
    public Class<SearchCmpnt> getControllableType( )
    {
        // The type is reported as SearchCmpnt itself.
        return SearchCmpnt.class;
    }
}
