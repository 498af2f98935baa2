/*
 * Runs object queries against the repository. execute and count turn a QueryObject into an XPath
 * through toXPath and pass it, with the current workspace, to a QueryService shared by every
 * facade; both then drop any item that the query's access filters reject. execute handles three
 * option shapes: page based, index based, or none. After the service call it adjusts or discards
 * the returned iterator using the paging or index parameters the call left behind. When the facade
 * holds a project scope, toXPath narrows every query to that project's workflow status.
 * executePaged hands the facade and query to a page iterator.
 */
package com.ibm.workplace.wcm.services.query.object;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.query.PageIterator;
import com.ibm.workplace.wcm.api.query.QueryScope;
import com.ibm.workplace.wcm.api.query.QueryStructureException;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.api.query.Selector;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.IndexParam;
import com.ibm.workplace.wcm.services.query.PagingParam;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.ResultIteratorImpl;
import com.ibm.workplace.wcm.services.query.object.interpreter.QueryInterpreter;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.LocationStep;
import com.ibm.workplace.wcm.services.query.object.xpath.XPath;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

public class QueryServiceFacade
{
    private static Logger s_log = WCMLogger.getLogger(QueryServiceFacade.class);

    /**
     * Shared by all instances and looked up lazily in getService; setService replaces it for every
     * facade at once.
     */
    private static QueryService s_service;

    /** The scope the queries run in, or null */
    private QueryScope m_scope;

    /**
     * Leaves the scope null, so toXPath adds no project restriction.
     */
    public QueryServiceFacade()
    {
    }

    public QueryServiceFacade(QueryScope p_scope)
    {
        m_scope = p_scope;
    }

    /**
     * Returns the matching items, or null when the repository call fails or the requested page or
     * index range lies past the last match. The access filters run last, after any paging or
     * slicing, so a page can come back with fewer items than its page size.
     */
    public ResultIterator execute(QueryObject query)
            throws QueryStructureException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("QueryServiceFacade", "execute");
        }

        ResultIterator result = null;
        try
        {
            // When this holds, each branch below installs the ten-column summary transformer on
            // its options.
            boolean isObjectSummary = QueryType.OBJECT_SUMMARY.equals(query.getQueryType());
            
            Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
            QueryOptions options = null;
            // Sort expressions are included here, unlike in count, so the service receives the
            // query's ordering.
            XPath xpath = toXPath(query, true);
            
            options = query.getOptions();
            if (options != null && options instanceof PagingOptions)
            {    
                CustomQueryOptions qo = new CustomQueryOptions();
                PagingOptions po = (PagingOptions)options;
                PagingParam param = new PagingParam();
                // paging param pages are zero based
                param.setCurrentPage(po.getFirstPage() -1);
                param.setRowsPerPage(po.getPageSize());
                param.setPagesToInquire(po.getPagesToFetch());
                qo.setPagingParam(param);
         
                if (isObjectSummary)
                {
                    qo.setTransformer(getObjectSummaryTransformer());
                }
               
                //execute with paging options
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Executed xpath: " + xpath.toString() + " option: " + qo);
                }
                result = getService().execute(workspace, xpath.toString(), query.getQueryType(), qo);
                
                // the requested first page lies beyond the last available page, so there is no result
                if (qo.getPagingParam().isLastPage())
                {
                    // The paging param is read back after the call, so this is the current page
                    // the service left in it. Example: first page 5 is requested (4 zero based).
                    // If the service reports the last page with current page 2, then 2 + 1 = 3 < 5
                    // and the result becomes null.
                    int currentPage = qo.getPagingParam().getCurrentPage();
                    if ((currentPage+1) < po.getFirstPage())
                    {
                        result = null;
                    }
                }
            }
            //This is a index option query
            else if (options != null && options instanceof IndexOptions)
            {
                CustomQueryOptions qo = new CustomQueryOptions(com.ibm.workplace.wcm.services.query.QueryOptions.PaginationType.IndexPagination);
                IndexOptions io = (IndexOptions)options;
                int firstIndex = io.getStartIndex();
                int maxResult = io.getNumberOfNodes();             
                
                // The param is built from the start index and node count, and the count is also
                // set as the maximum result size; after execution the param reports the last index
                // actually used.
                IndexParam param = IndexParam.getQueryParameters(firstIndex, maxResult);
                qo.setIndexParam(param);
                qo.setMaxResult(maxResult);
                
                if (isObjectSummary)
                {
                    qo.setTransformer(getObjectSummaryTransformer());
                }
                
                //execute with index options
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Executed index xpath: " + xpath.toString() + " option: " + qo);
                }
                result = getService().execute(workspace, xpath.toString(), query.getQueryType(), qo);
                
                if (qo.getIndexParam() != null)
                {
                
                    // A last index of 0 is treated as no match at all, and one below the start
                    // index as a range past the end; both give null.
                    int lastIndexUsed = qo.getIndexParam().getActualLastIndex();
                
                    if (result != null && lastIndexUsed == 0)
                    {
                        result = null;
                    }
                    else if (result != null && lastIndexUsed > 0 && lastIndexUsed < firstIndex)
                    {
                        result = null;
                    }
                    else if (result != null && lastIndexUsed > 0 && result.getSize() > (lastIndexUsed - firstIndex + 1)) 
                    {
                        //extract result
                        //always "assume" user want the last set
                        int numSkip = result.getSize() - (lastIndexUsed - firstIndex + 1);
                        // Keeps only the last lastIndexUsed - firstIndex + 1 items. Example: start
                        // index 11, last index used 15 and 10 items returned give 15 - 11 + 1 = 5
                        // wanted, so numSkip is 5 and the first 5 items are dropped.
                        List<Object> repositoryObject = new ArrayList<Object>(result.getSize() - numSkip);
                        
                        if (s_log.isLoggable(Level.FINEST)) s_log.finest("Extracting result - numSkip = " + numSkip);
                        
                        // This drains the service iterator, which is why a new iterator over the
                        // kept items replaces it below.
                        while (result.hasNext())
                        {
                            Object next = result.next();
                            
                            if (numSkip < 1)
                            {
                                repositoryObject.add(next);
                            }
                            else
                            {
                                numSkip--; // skip it
                            }
                        }
                
                        //switch result
                        result = new ResultIteratorImpl(repositoryObject.iterator(), repositoryObject.size());
                    }
                    else if (lastIndexUsed == 0)
                    {
                        result = null;
                    }
                }       
            }
            //execute with no paging options
            else
            {
                // Covers no options and any options type other than the two above; the query runs
                // without paging or index limits.
                CustomQueryOptions qo = new CustomQueryOptions();
                
                if (isObjectSummary)
                {
                    qo.setTransformer(getObjectSummaryTransformer());
                }
                
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Executed xpath: " + xpath.toString() + " option: " + qo);
                }
               
                result = getService().execute(workspace, xpath.toString(), query.getQueryType(),  qo);
            }     
            // Applies after all three branches and after any slicing above; a null result passes
            // through unchanged.
            result = filterByAccess(query, result);
        }
        catch (RepositoryException e)
        {
            // Repository failures are logged, not rethrown. If the service call itself throws,
            // result is still null and null is returned.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "", e);
            }
        }

            
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("QueryServiceFacade", "execute result = " + ((result != null )?result.toString():"null" ));
        }

        return result;
    }
    
    /**
     * The query's XPath. In a project scope, the items returned are restricted to the project's
     * drafts and the published items those drafts do not replace.
     */
    XPath toXPath(QueryObject query, boolean includeSortExpressions)
            throws QueryStructureException
    {
        // Holds one location step per query in the parent chain, root first, so the last step is
        // the one whose items are returned.
        XPath xpath = new QueryInterpreter().toXPath(query, includeSortExpressions);
        if (m_scope instanceof ProjectQueryScope)
        {
            RenderService renderService = WCMServiceManager.getService(RenderService.class);
            StringBuilder status = new StringBuilder();
            RepositoryXPathBuilder.appendWorkflowStatus(status, renderService.getProjectWorkflowStatusSelector(
                    null, false, ((ProjectQueryScope)m_scope).getProject().getID()));
            // The status predicate comes in brackets; it is anded into the predicate of the last
            // step, the one whose items are returned.
            final String predicate = "(" + status.substring(1, status.length() - 1) + ")";
            // addSteps always adds a step for the query itself, so the list has at least one
            // element to take the last of.
            List<Expression> steps = xpath.getChildren();
            ((LocationStep)steps.get(steps.size() - 1)).getPredicate().and(new Expression()
            {
                public String getName()
                {
                    return "project workflow status";
                }

                // Writes the status text captured above wherever the last step's predicate is
                // rendered.
                public StringBuilder append(StringBuilder buffer)
                {
                    return buffer.append(predicate);
                }
            });
        }
        return xpath;
    }

    /**
     * The access filters among the query's selectors.
     */
    private List<AccessRoleFilter> getAccessFilters(QueryObject query)
    {
        List<AccessRoleFilter> filters = new ArrayList<AccessRoleFilter>();
        // Only the query's own selector list is scanned, not the children of any conjunction or
        // disjunction inside it.
        for (Selector selector : query.getSelectors())
        {
            if (selector instanceof AccessRoleFilter)
            {
                filters.add((AccessRoleFilter)selector);
            }
        }
        return filters;
    }

    /**
     * Keeps the results that every access filter of the query accepts.
     */
    private ResultIterator filterByAccess(QueryObject query, ResultIterator result)
            throws RepositoryException
    {
        List<AccessRoleFilter> filters = getAccessFilters(query);
        // Returns the input as is when there is nothing to filter, so no copy is made.
        if (result == null || filters.isEmpty())
        {
            return result;
        }
        List<Object> accepted = new ArrayList<Object>();
        while (result.hasNext())
        {
            Object next = result.next();
            String id = getId(next);
            boolean accepts = true;
            // Stops at the first filter that rejects the id, so later filters are not asked.
            for (int i = 0; accepts && i < filters.size(); i++)
            {
                accepts = filters.get(i).accepts(id);
            }
            if (accepts)
            {
                accepted.add(next);
            }
        }
        // The input iterator has been drained by the loop; only the returned one can still be
        // read.
        return new ResultIteratorImpl(accepted.iterator(), accepted.size());
    }

    /**
     * Reads the ID from a Controllable, ObjectSummary or IdentityReference, tested in that order.
     * Any other result is cast to String, and that cast throws ClassCastException for any other
     * type.
     */
    private static String getId(Object result)
    {
        if (result instanceof Controllable)
        {
            return ((Controllable)result).extractReference().getID();
        }
        if (result instanceof ObjectSummary)
        {
            return ((ObjectSummary)result).getIdentityReference().getID();
        }
        if (result instanceof IdentityReference)
        {
            return ((IdentityReference)result).getID();
        }
        return (String)result;
    }

    /**
     * Builds a new transformer on each call; the list is sized for exactly the ten columns added.
     */
    private ObjectTransformer getObjectSummaryTransformer()
    {
        ObjectSummaryTransformer ost = new ObjectSummaryTransformer();
        List<RepositoryColumn> columns = new ArrayList<RepositoryColumn>(10);
        columns.add(new RepositoryColumn("NAME"));
        columns.add(new RepositoryColumn("TITLE"));
        columns.add(new RepositoryColumn("AUTHORS"));
        columns.add(new RepositoryColumn("DESCRIPTION"));
        columns.add(new RepositoryColumn("COMPONENT_TYPE"));
        columns.add(new RepositoryColumn("WORKFLOW_STATUS"));
        columns.add(new RepositoryColumn("LIBRARY_NAME"));
        columns.add(new RepositoryColumn("PROJECT_UUID"));
        columns.add(new RepositoryColumn("LAST_MODIFIED_DATE"));
        columns.add(new RepositoryColumn("LAST_MODIFIER"));
        ost.setColumns(columns);
        return ost;
    }

    /**
     * Get a page iterator for the query.
     */
    public PageIterator executePaged(QueryObject query, int pageNumber, int pageSize)
            throws QueryStructureException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("QueryServiceFacade", "executePaged");
        }

        // The iterator receives this facade, and with it the facade's scope.
        PageIterator result =
                new PageIteratorImpl(this, query, pageNumber, pageSize);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("QueryServiceFacade", "executePaged");
        }

        return result;
    }

    /**
     * Returns the number of items that match the query.
     */
    public long count(QueryObject query)
            throws QueryStructureException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("QueryServiceFacade", "executeCountQuery");
        }

        Workspace workspace =
                ServiceLayerManager.getWorkspaceManager().getWorkspace();

        // Sort expressions are left out, since ordering does not change a count.
        XPath xpath = toXPath(query, false);

        long result;
        // A repository count is used only when no access filter could drop items; otherwise every
        // match is fetched and filtered one by one.
        if (getAccessFilters(query).isEmpty())
        {
            result = getService().executeCountQuery(workspace, xpath.toString());
        }
        else
        {
            // Access is not in the XPath, so all matching items are fetched, without paging or
            // index options, and checked one by one.
            ResultIterator items = null;
            try
            {
                CustomQueryOptions qo = new CustomQueryOptions();
                if (QueryType.OBJECT_SUMMARY.equals(query.getQueryType()))
                {
                    qo.setTransformer(getObjectSummaryTransformer());
                }
                items = filterByAccess(query,
                        getService().execute(workspace, xpath.toString(), query.getQueryType(), qo));
            }
            catch (RepositoryException e)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING, "", e);
                }
            }
            // A repository failure counts as 0.
            result = (items == null) ? 0 : items.getSize();
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("QueryServiceFacade", "executeCountQuery");
        }

        return result;
    }

    private QueryService getService()
    {
        // Looked up once and then cached for all instances until setService replaces it.
        if (s_service == null)
        {
            s_service = WCMServiceManager.getService(QueryService.class);
        }
        return s_service;
    }

    /**
     * Replaces the service for every facade, including ones already built; passing null makes the
     * next getService look it up again.
     */
    public static void setService(QueryService service)
    {
        QueryServiceFacade.s_service = service;
    }
}
