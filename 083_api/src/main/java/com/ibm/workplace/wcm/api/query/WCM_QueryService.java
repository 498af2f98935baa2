package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.APIManager;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.api.Project;
import com.ibm.workplace.wcm.api.WCM_APISecurityUtils;
import com.ibm.workplace.wcm.api.WCM_Utils;
import com.ibm.workplace.wcm.api.WCM_Workspace;
import com.ibm.workplace.wcm.api.WCM_WorkspaceRetriever;
import com.ibm.workplace.wcm.api.WebContentServiceImpl;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.QueryServiceException;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.services.query.object.AccessRoleFilter;
import com.ibm.workplace.wcm.services.query.object.ProjectQueryScope;
import com.ibm.workplace.wcm.services.query.object.QueryOptions;
import com.ibm.workplace.wcm.services.query.object.QueryServiceFacade;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;

import java.util.List;

/**
 * Provide a convenient interface to prepare and execute a {@link Query}.  
 *
 */
public class WCM_QueryService implements QueryService , WCM_WorkspaceRetriever
{
    /**
     * Creates a query service for the given workspace.
     * 
     * @param workspace -
     *            the workspace to which this query service is associated.
     */
    public WCM_QueryService ( Workspace workspace )
    {
        // Only the WCM_Workspace implementation is accepted. Any other Workspace fails here with a
        // ClassCastException at construction rather than later at query time.
        this.workspace = (WCM_Workspace) workspace;
    }

    public static void init()
    {
        // Holds the lock on the WebContentServiceImpl class object, so this runs only when no
        // other block locked on that class is running. All six selector and sort factories are
        // then replaced in one locked step.
        synchronized ( WebContentServiceImpl.class )
        {
            Selectors.setFactory( new WCM_Selectors() );
            HistorySelectors.setFactory( new WCM_HistorySelectors() );
            WorkflowSelectors.setFactory( new WCM_WorkflowSelectors() );
            ProjectStateSelectors.setFactory( new WCM_ProjectStateSelectors() );
            ProfileSelectors.setFactory( new WCM_ProfileSelectors() );
            Sorts.setFactory( new WCM_Sorts() );
        }
    }

    /**
     * Creates an new instance of an empty Query. 
     * @return A new Query instance.
     */
    public Query createQuery()
    {
        return new WCM_Query();
    }

    /**
     * Creates an new Query instance with the specified Item subtype as the base scope of items to query.
     * @param p_type class object determining the subclass limiting the scope of items to query.
     * @return the resulting Query instance.
     */
    public Query createQuery(Class<? extends Item> p_type)
    {
        return new WCM_Query(p_type);
    }

    /**
     * Creates an association query step between two query instances using the specified Item subtype as the relation and returning
     * items of the subtype as the results.
     * @param p_relationType class object determining the subclass limiting the scope of items to query.
     * @param p_parentQuery the query step upon which this query step will be based.
     * @param p_depth the depth to query the relation.
     * @return the query step instance.
     */
    public Query createQuery ( Class<? extends Item> p_relationType,
                               Query p_parentQuery,
                               QueryDepth p_depth )
    {
        return new WCM_Query(p_relationType, p_parentQuery, p_depth);
    }
    
    /**
     * Get the default query options used by this query service.
     * 
     * @return the default query options.
     */
    public QueryOptions getDefaultOptions()
    {
        // Returns whatever was last stored by setDefaultOptions; until then this is null.
        return options;
    }

    /**
     * Set the default query options used by this query service.
     * 
     * @param p_options the query options.
     */
    public void setDefaultOptions ( QueryOptions p_options )
    {
        // No check is made, so null is stored as given.
        options = p_options;
    }

    /**
     * Evaluates a query and returns an instance of of a {@link ResultIterator}
     * 
     * @param p_query the Query instance to evaluate.
     * @return a ResultIterator instance containing the results of the query
     *         evaluation.
     */
    public ResultIterator execute ( Query p_query ) throws QueryServiceException
    {
        // Only queries built by this service's createQuery methods (WCM_Query) can be executed.
        // Any other Query implementation throws ClassCastException here, outside the try block, so
        // it is not wrapped in QueryServiceException.
        WCM_Query query = (WCM_Query) p_query;

        try
        {
            // A new facade is built for every call, so no query state is kept between executions.
            QueryServiceFacade qsf = new QueryServiceFacade();
            ResultIterator resultIterator = qsf.execute( query );
            // The raw iterator is wrapped together with this service's workspace, so results are
            // tied to the workspace the service was created for.
            return new WCM_ResultIterator( resultIterator, this.workspace );
        } catch ( QueryStructureException qse )
        {
            // The structural error is rethrown as the checked QueryServiceException declared on
            // the interface, keeping the original as its cause.
            throw new QueryServiceException( qse );
        }
    }

    /**
     * Evaluates a query and returns an instance of of a {@link ResultIterator}
     * 
     * @param p_query - the query.
     * @param p_scope - the scope in which to evaluate the query.
     * @return a ResultIterator instance containing the results of the query
     *         evaluation.
     */
    public ResultIterator execute ( Query p_query,
                                    QueryScope p_scope ) throws QueryServiceException
    {
        WCM_Query query = (WCM_Query) p_query;

        try
        {
            // The scope is handed to the facade unchanged; this is the only difference from the
            // unscoped execute.
            QueryServiceFacade qsf = new QueryServiceFacade( p_scope );
            ResultIterator resultIterator = qsf.execute( query );
            return new WCM_ResultIterator( resultIterator, this.workspace );            
        } catch ( QueryStructureException qse )
        {
            throw new QueryServiceException( qse );
        }
    }

    /**
     * Evaluates a query and returns an instance of of a {@link PageIterator}
     * 
     * @param p_query - the query.
     * @param resultsPerPage - the number of items in each returned page, must
     *            be greater than 0.
     * @param firstPage - the first page contained in the PageIterator to
     *            return.
     * @return a PageIterator instance containing the results of the query
     *         evaluation.
     * @throws IllegalArgumentException - if firstPage is less than 1.
     */
    public PageIterator execute ( Query p_query,
                                  int resultsPerPage,
                                  int firstPage ) throws QueryServiceException,
                                                 IllegalArgumentException
    {
        // Only the page number is checked here; resultsPerPage is passed on to executePaged as
        // given. A firstPage of 0 or less fails before any query work is done.
        if ( firstPage < 1 )
            throw new IllegalArgumentException( "First page must be must be greater than 0." );

        WCM_Query query = (WCM_Query) p_query;
        try
        {
            QueryServiceFacade qsf = new QueryServiceFacade();
            PageIterator pi = qsf.executePaged( query, resultsPerPage, firstPage );
            return new WCM_PageIterator( pi, this.workspace );
        } catch ( QueryStructureException qse )
        {
            throw new QueryServiceException( qse );
        }
    }

    /**
     * Executes a query in a given scope and returns an instance of an
     * {@link PageIterator}
     * 
     * @param p_query - the query to execute.
     * @param p_scope - the scope in which to evaluate the query.
     * @param p_resultsPerPage - the number of items in each returned page, must
     *            be greater than 0.
     * @param p_firstPage - the first page contained in the PageIterator to
     *            return.
     * @return a PageIterator instance containing the results of the query
     *         evaluation.
     * @throws IllegalArgumentException - if p_firstPage is less than 1.
     */
    public PageIterator execute ( Query p_query,
                                  QueryScope p_scope,
                                  int p_resultsPerPage,
                                  int p_firstPage ) throws QueryServiceException,
                                                   IllegalArgumentException
    {
        // Same rule as the unscoped paged execute: pages count from 1, so 1 means the first page.
        if ( p_firstPage < 1 )
            throw new IllegalArgumentException( "First page must be must be greater than 0." );

        WCM_Query query = (WCM_Query) p_query;
        try
        {
            QueryServiceFacade qsf = new QueryServiceFacade( p_scope );
            PageIterator pi = qsf.executePaged( query, p_resultsPerPage, p_firstPage );
            return new WCM_PageIterator( pi, this.workspace );
        } catch ( QueryStructureException qse )
        {
            throw new QueryServiceException( qse );
        }
    }

    /**
     * Count the items returned by this query.
     * 
     * @param p_query the query to count.
     * @return the number of items returned by this query.
     */
    public long count ( Query p_query ) throws QueryServiceException
    {
        // Same cast rule as execute: a non-WCM_Query fails with ClassCastException before the try
        // block.
        WCM_Query query = (WCM_Query) p_query;
        try
        {
            QueryServiceFacade qsf = new QueryServiceFacade();
            return qsf.count( query );
        } catch ( QueryStructureException qse )
        {
            throw new QueryServiceException( qse );
        }
    }

    /**
     * Count the items returned by this query when evaluated within the
     * specified scope.
     * 
     * @param p_query the query to count.
     * @param p_scope - the scope in which to evaluate the query.
     * @return the number of items returned by this query.
     */
    public long count ( Query p_query,
                        QueryScope p_scope ) throws QueryServiceException
    {
        WCM_Query query = (WCM_Query) p_query;
        try
        {
            QueryServiceFacade qsf = new QueryServiceFacade( p_scope );
            return qsf.count( query );
        } catch ( QueryStructureException qse )
        {
            throw new QueryServiceException( qse );
        }
    }

    /**
     * Get the workspace of this workspace retriever.
     * 
     * @return the workspace.
     */
    public WCM_Workspace getWorkspace ()
    {
        return this.workspace;
    }

    /**
     * Creates a query scope for the given project.
     * @param p_project - identity of the project in the scope
     * @return the query scope
     */
    public QueryScope createProjectScope(Identity<Project> p_project)
    {
        // The project identity is passed straight into the scope without any check.
        return new ProjectQueryScope( p_project );
    }
    
    /**
     * Creates a filter that checks if specified users or groups have given access to an item. 
     * @param p_access an {@link Access} value, defining the type of rights that users or groups are checked for.
     * @param p_operation one of {@link FilterOperation} values, which defines a filter logic. 
     * @param p_members users for which access rights are checked.
     * @return select filter for specified access rights and members.
     */
    public AccessFilter createAccessFilter(Access p_access, FilterOperation p_operation, String... p_members)
    {
    	// APPROVER is rejected before it is mapped to an AccessRole, so getAccessRole never
    	// receives it from this method.
    	if (p_access == Access.APPROVER)
    	{
    		throw new IllegalArgumentException("The APPROVER role is not supported for access filtering.");
    	}
        AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
        WCM_Utils wcmUtils = APIManager.getWCM_Utils();
        // Member names are converted using this workspace's distinguished-name setting. The same
        // strings are therefore read as distinguished names in one workspace and as plain names in
        // another. With no members, the varargs array is empty rather than null.
        List membersList = wcmUtils.toPrincipalInformations(p_members, workspace.isDistinguishedNamesUsed());
        return AccessRoleFilter.forUsers(role, p_operation, membersList);
    }
    
    // ************************************************************************
    // private data members

    private WCM_Workspace workspace;
    private QueryOptions options;
}
