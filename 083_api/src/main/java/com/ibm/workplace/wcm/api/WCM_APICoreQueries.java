/*
 * Adapts API-level query requests to the CoreQueries service and hands back its results, mostly as
 * iterators of ObjectSummary. Most methods follow one path: take the current javax.jcr workspace
 * from the WorkspaceManager, take CoreQueries from ServiceLayerManager, build a fresh
 * ObjectSummaryTransformer that asks only for the NAME column and is tied to the results library,
 * then return the query's iterator unchanged. Some lookups use a WorkspaceRetriever instead of the
 * raw workspace. The workflow-stage searches first turn user names into PrincipalInformation,
 * skipping names that cannot be resolved. The class holds no state beyond its logger, so its
 * methods can be called in any order.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.SiteUtils;
import com.selmevio.pluto.util.MultipleIterator;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.query.CoreQueries;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.MessageCode;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.access.AccessDeniedException;

public class WCM_APICoreQueries
{
    /**
     * One logger per instance, taken from WCMLogger for this class. Most log calls check
     * isLoggable first, so their message strings are only built when that level is enabled.
     */
    private final Logger s_log = WCMLogger.getLogger(WCM_APICoreQueries.class);
    
    /**
     * Builds a new transformer on every call, so no transformer is shared between queries. Each
     * summary it produces asks only for the NAME repository column. A null library leaves the
     * transformer's results library at its default instead of setting it to null.
     */
    private ObjectSummaryTransformer getObjectSummaryTransformer(final Library p_resultsLibrary)
    {
        final ObjectSummaryTransformer ost = new ObjectSummaryTransformer();
        // The raw list holds exactly one column. Add more RepositoryColumn entries here if callers
        // need other fields in each summary.
        final List columns = new ArrayList();
        columns.add(new RepositoryColumn("NAME"));
        ost.setColumns(columns);
        // performContentSearch passes null here, so its transformer never has a results library
        // set. Every other caller that builds a transformer passes its own library argument.
        if (p_resultsLibrary != null)
        {
            ost.setResultsLibrary(p_resultsLibrary);
        }
        return ost;
    }
    
    /**
     * Find siteArea's children
     * @param p_identityRef IdentityReference of the siteArea
     * @param p_library Library
     * @param p_includeLinks
     * @param p_workspace The Workspace to be used for this request
     * @return An iterator of ObjectSummary objects
     */
    Iterator<ObjectSummary> findSiteAreaChildren(
            final IdentityReference p_identityRef, 
            final Library p_library, 
            final boolean p_includeLinks, 
            final WCM_Workspace p_workspace)
    {
        // The workspace comes from the service layer's WorkspaceManager. It is not derived from
        // the WCM_Workspace argument.
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // The library is used only to configure the transformer. The query below gets the
        // workspace, the site area reference and the link flag, but not the library.
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);
        // Note that recursive is true here.
        final Iterator itr = coreQueries.findSiteAreaChildren(workspace, p_identityRef, true, p_includeLinks, objectSummaryTransformer);   
        return itr;
    }
    
    /**
     * Top level method to get site area children results as a document id iterator.
     * @param p_identityRef
     * @param p_library
     * @param p_includeLinks
     * @param p_workspace
     * @param p_workflowStatusFilter workflow status filter
     * @return
     */
    WCM_DocumentIdIterator findSiteAreaChildrenNoRecurse(final IdentityReference p_identityRef,
                                         final Library p_library, 
                                         final boolean p_includeLinks,
                                         final WCM_Workspace p_workspace,
                                         int p_workflowStatusFilter)
    {
        // Resets the library service's state for this workspace before any lookup runs. The query
        // below therefore starts after that reset.
        WCM_APILibraryService apiLibSvc = APIManager.getWCM_APILibraryService();
        apiLibSvc.clearState(p_workspace);
                
        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
       
        // Capacity 1 because at most one iterator, the site area children, is ever added.
        List<Iterator<ObjectSummary>> iteratorList = new ArrayList<Iterator<ObjectSummary>>(1);
        int totalSize = 0;
        
        PagingIterator childrenIterator;
        // WCM_Utils turns the integer filter into a WorkflowStatusSelector for this workspace,
        // which the query then uses to limit results by workflow status.
        WorkflowStatusSelector workflowStatusSelector
          = APIManager.getWCM_Utils().getWorkflowStatusSelector(p_workspace, p_workflowStatusFilter);

        CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);
        // The cast to PagingIterator is what makes getSize available below. If CoreQueries returns
        // any other iterator type, the cast throws ClassCastException. The third argument is true,
        // the same recursive value findSiteAreaChildren passes, and this overload also takes the
        // workflow status selector.
        childrenIterator = (PagingIterator) coreQueries.findSiteAreaChildren(workspace,
            p_identityRef,
            true,
            p_includeLinks,
            objectSummaryTransformer,
            workflowStatusSelector);            
        
        // When the query returns null, nothing is added and totalSize stays 0. The result is then
        // an empty MultipleIterator over an empty list, not a null return.
        if(null != childrenIterator)
        {
            iteratorList.add(childrenIterator);
            // The size is read once, up front, from the paging iterator. For example, 25 matching
            // children give totalSize 25, and that value is handed to the document-id iterator as
            // its size.
            totalSize += childrenIterator.getSize();
        }
        
        // MultipleIterator walks the iterators in the list one after another. Here the list holds
        // at most one iterator, so it simply forwards the children.
        MultipleIterator documentIterator = new MultipleIterator(iteratorList);            
        // The returned iterator combines the children, the size computed above and the caller's
        // workspace, so callers get a count without walking the results.
        return new WCM_DocumentIdIterator <  ObjectSummary>(documentIterator, totalSize, p_workspace);   
    }
    
    /**
     * Resolves a site URL path to the IdentityReference that SiteUtils returns for it. No
     * CoreQueries call and no JCR workspace are involved.
     */
    IdentityReference findDocumentByPath(final String p_path, final WCM_Workspace p_workspace)
    {
        IdentityReference idRef = null;
        final SiteUtils siteUtils = DomainLayerManager.getSiteUtils();
        // DefaultWorkspaceRetriever.get() with no arguments supplies the default retriever that
        // SiteUtils uses for the lookup.
        final WorkspaceRetriever retriever = DefaultWorkspaceRetriever.get();
        idRef = siteUtils.getIdentityReferenceForSiteURL(retriever, p_path);
        return idRef;
    }
    
    /**
     * Find items by authoring template.
     */
    Iterator<ObjectSummary> findItemsByAuthoringTemplate(
            final Library p_library, 
            final IdentityReference p_identityReference, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);
        // Unlike the category and site area queries, this one passes the library both to the query
        // and to the transformer. The caller's workflow status selector limits the results.
        final Iterator itr = coreQueries.findItemsByAuthoringTemplate(workspace, p_library, p_identityReference, objectSummaryTransformer, p_workflowStatusSelector);   
        return itr;
    }
    
    /**
     * 
     * @param p_identityRef IdentityReference of the category
     * @param p_library Library
     * @param p_workspace The Workspace to be used for this request
     * @return An iterator of ObjectSummary objects
     */
    Iterator<ObjectSummary> findCategoryChildren(
            final IdentityReference p_identityRef, 
            final Library p_library, 
            final WCM_Workspace p_workspace)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);
        // The library only sets the transformer's results library; the category query itself is
        // given just the workspace and the category reference.
        final Iterator itr = coreQueries.findCategoryChildren(workspace, p_identityRef, objectSummaryTransformer);
        return itr;
    }
    
    IdentityReference getCmpntIdentityReference(final Library p_library, final String p_name, final WCM_Workspace p_workspace)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // No exception handling here: anything CoreQueries throws, access denial included, reaches
        // the caller. Compare getCmpntIdentityString, which maps access denial to null.
        final IdentityReference idRef = coreQueries.getCmpntIdentityReference(workspace, p_library, p_name);
        return idRef;
    }
    
    /**
     * Looks the component up through a WorkspaceRetriever rather than a raw workspace, and returns
     * its ID as a String.
     */
    String getCmpntIdentityString(final Library p_library, final String p_name, final WCM_Workspace p_workspace)
    {
        // Starts as null, so a caller who lacks access gets null instead of an exception.
        String idString = null;
        WorkspaceRetriever workspaceRetriever = DefaultWorkspaceRetriever.get();
        
        try
        {
            final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
            // Only AccessDeniedException is caught. Any other exception from getCmpntID still
            // propagates to the caller.
            idString = coreQueries.getCmpntID(workspaceRetriever, p_library, p_name);
        }
        catch(final AccessDeniedException e)
        {
            // the user does not have access to the component being looked up.  this is ok.  return null
            if(s_log.isLoggable(Level.FINEST))
            {
                // The denial is written only at FINEST, and only the component name is logged.
                s_log.finest(new StringBuilder("User doesn't have access to component with name:").append(p_name).toString());
            }
        }
          
        return idString;
    }
    
    SiteArea getSiteArea(final Library p_library, final String p_name, final WCM_Workspace p_workspace)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // Returns the SiteArea that CoreQueries finds by name in the given library, passing no
        // transformer.
        final SiteArea siteArea = coreQueries.getSiteArea(workspace, p_library, p_name);
        return siteArea;
    }
    
    /**
     * Recursive variant of findByType. The four-argument overload below calls a different
     * CoreQueries method that takes no recursion flag.
     */
    Iterator<ObjectSummary> findByType(
            final Library p_library, 
            final Class<? extends Controllable> p_type, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector, 
            final boolean p_isRecursive)
    {
        // Each of the three values is appended through StringBuilder.append(Object), so a null
        // library, type or selector is logged as the text "null".
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(new StringBuilder("WCM_APIServiceLayerManager.getCoreQueries().findByType library: ").append(p_library).toString());
            s_log.finest(new StringBuilder("WCM_APIServiceLayerManager.getCoreQueries().findByType type: ").append(p_type).toString());
            s_log.finest(new StringBuilder("WCM_APIServiceLayerManager.getCoreQueries().findByType workflowStatusSelector: ").append(p_workflowStatusSelector).toString());
        }

        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();

        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();

        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);

        // Seven-argument overload: null is passed in the slot after the transformer, and
        // p_isRecursive is passed through last.
        final Iterator itr = coreQueries.findByType(workspace, p_library, p_type, objectSummaryTransformer, null, p_workflowStatusSelector, p_isRecursive);
        return itr;
    }    
    
    /**
     * Lists legacy site areas in a library, limited by the workflow status selector, and logs its
     * inputs at FINEST first.
     */
    Iterator<ObjectSummary> findLegacySiteAreas(
            final Library p_library, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(new StringBuilder("WCM_APIServiceLayerManager.getCoreQueries().findLegacySiteAreas library: ").append(p_library).toString());
            s_log.finest(new StringBuilder("WCM_APIServiceLayerManager.getCoreQueries().findLegacySiteAreas workflowStatusSelector: ").append(p_workflowStatusSelector).toString());
        }

        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();

        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();

        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);

        // A dedicated CoreQueries method, not findByType with a site area class.
        final Iterator itr = coreQueries.findLegacySiteAreas(workspace, p_library, objectSummaryTransformer, p_workflowStatusSelector);

        return itr;
    }
    
    /**
     * Non-recursive form: no recursion flag and no null slot are passed, and a separate
     * five-argument CoreQueries overload is called.
     */
    Iterator<ObjectSummary> findByType(
            final Library p_library, 
            final Class<? extends Controllable> p_type, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {   
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(new StringBuilder("WCM_APIServiceLayerManager.getCoreQueries().findByType library: ").append(p_library).toString());
            s_log.finest(new StringBuilder("WCM_APIServiceLayerManager.getCoreQueries().findByType type: ").append(p_type).toString());
            s_log.finest(new StringBuilder("WCM_APIServiceLayerManager.getCoreQueries().findByType workflowStatusSelector: ").append(p_workflowStatusSelector).toString());
        }

        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();


        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();

        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);

        // The library is passed both to the query and, through the transformer, as the results
        // library.
        final Iterator itr = coreQueries.findByType(workspace, p_library, p_type, objectSummaryTransformer, p_workflowStatusSelector);
        
        return itr;
    }
    
    /**
     * Finds items of the given Controllable type with the given name in the library, limited by
     * the workflow status selector.
     */
    Iterator<ObjectSummary> findByName(
            final Library p_library, 
            final Class<? extends Controllable> p_type, 
            final String p_name, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);
        // Six-argument findByName. findLegacySitesByName calls a seven-argument form of the same
        // method.
        final Iterator result = coreQueries.findByName(workspace, p_library, p_type, p_name, objectSummaryTransformer, p_workflowStatusSelector);
        return result;
    }
    
    
    /**
     * Find legacy site by name
     * 
     * @param p_library
     * @param p_type
     * @param p_name
     * @param p_workspace
     * @param p_workflowStatusSelector
     * @return
     */
    Iterator<ObjectSummary> findLegacySitesByName(
            final Library p_library, 
            final Class<? extends Controllable> p_type, 
            final String p_name, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);
        // The only difference from findByName is the trailing false, which selects the
        // seven-argument overload. The type comes from the caller and is not fixed to a site type
        // here.
        final Iterator result = coreQueries.findByName(workspace, p_library, p_type, p_name, objectSummaryTransformer, p_workflowStatusSelector, false);
        return result;
    }
    
    /**
     * Find legacy site area by name.
     * 
     * @param p_library
     * @param p_name
     * @param p_workspace
     * @param p_workflowStatusSelector
     * @return
     */
    Iterator<ObjectSummary> findLegacySiteAreasByName(
            final Library p_library,
            final String p_name, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);
        // Uses its own CoreQueries method and takes no type argument, unlike
        // findLegacySitesByName.
        final Iterator result = coreQueries.findLegacySiteAreasByName(workspace, p_library, p_name, objectSummaryTransformer, p_workflowStatusSelector);
        return result;
    }
    
    /**
     * The library is used only for the transformer's results library; the category reference and
     * selector decide the matches.
     */
    Iterator<ObjectSummary> findContentByCategory(
            final Library p_library, 
            final IdentityReference p_identityReference, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);
        // The query receives the category reference, the transformer and the selector, but not the
        // library.
        final Iterator result = coreQueries.findContentByCategory(workspace, p_identityReference, objectSummaryTransformer, p_workflowStatusSelector);
        return result;
    }
    
    /**
     * Filters content in the given workflow stages by the users who hold a chosen role on it. A
     * null user array is allowed here, unlike in the two stage searches that follow.
     */
    Iterator<ObjectSummary> findAuthoredContentInWorkflowStages(
            final Library p_libraryRef, 
            final IdentityReference[] p_stageRefArray, 
            final WCM_Workspace p_workspace, 
            final String[] p_usernameArray, 
            final int p_accessRole, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        String accessRole;
        // Maps the numeric role to a property name. 1 gives "icm:owners"; 2, and any other value
        // such as 0 or 3, gives "icm:authors".
        switch(p_accessRole)
        {
            case(2):
                accessRole = "icm:authors";
                break;
            case(1):
                accessRole = "icm:owners";
                break;
            default:
                accessRole = "icm:authors";
        }
        
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final List stageIdList = new ArrayList();
        // p_stageRefArray must not be null, since its length is read directly. References are
        // copied in order, nulls included, so an empty array gives an empty stage list.
        for(int i=0; i<p_stageRefArray.length; i++)
        {
            stageIdList.add(p_stageRefArray[i]);
        }
        // Stays null when no user names are given, and that null list is passed straight to the
        // query.
        List principalList = null;
        if(p_usernameArray != null)
        {
            principalList = new ArrayList();
            for(int i=0; i<p_usernameArray.length; i++)
            {
                try
                {
                    // The service is fetched again for each name. Each resolved name adds one
                    // principal; with three names and the second unknown, the list ends with two
                    // principals. A repository error also skips the name, but its message is
                    // formatted even when FINE is off.
                    final PrincipalInformation principalInfo = WCMServiceManager.getService(UserManagementService.class).getPrincipalInfoByCommonName(p_usernameArray[i]);
                    principalList.add(principalInfo);
                }
                catch(final MemberNotFoundException e)
                {
                    // throw out this one but allow the search to continue
                    if(s_log.isLoggable(Level.FINE))
                    {
                        // The member-not-found message is built only when FINE logging is enabled.
                        // It takes the user name and the exception text as its two arguments.
                        final MessageCode messageCode = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2;
                        final String message = messageCode.formatMessage(Locale.getDefault(), new Object[]{p_usernameArray[i], e.getMessage()});
                        s_log.log(Level.FINE, message);
                    }
                }
                catch(final UserManagementRepositoryException e)
                {
                    // throw out this one but allow the search to continue
                    s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", new Object[]{e.getMessage(), p_usernameArray[i]}));
                }
            }
        }
        
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_libraryRef);
        // The query gets the stage list, the principal list (possibly null or empty), the role
        // property and the selector.
        final Iterator result = coreQueries.findFilteredContentInWorkflowStages(workspace, p_libraryRef, stageIdList, principalList, accessRole, objectSummaryTransformer, p_workflowStatusSelector);
        
        return result;
    }
    
    /**
     * Same role mapping and stage handling as findAuthoredContentInWorkflowStages, but it calls
     * the documents query instead of the content query.
     */
    Iterator<ObjectSummary> findAuthoredDocumentsInWorkflowStages(
            final Library p_libraryRef, 
            final IdentityReference[] p_stageRefArray, 
            final WCM_Workspace p_workspace, 
            final String[] p_usernameArray, 
            final int p_accessRole, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        
        String accessRole;
        switch(p_accessRole)
        {
            case(2):
                accessRole = "icm:authors";
                break;
            case(1):
                accessRole = "icm:owners";
                break;
            default:
                accessRole = "icm:authors";
        }
        
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final List stageIdList = new ArrayList();
        for(int i=0; i<p_stageRefArray.length; i++)
        {
            stageIdList.add(p_stageRefArray[i]);
        }
        // Always a non-null list here, even when every name fails to resolve.
        final List principalList = new ArrayList();
        // p_usernameArray must not be null; its length is read with no null check, so a null array
        // throws NullPointerException.
        for(int i=0; i<p_usernameArray.length; i++)
        {
            try
            {
                final PrincipalInformation principalInfo = WCMServiceManager.getService(UserManagementService.class).getPrincipalInfoByCommonName(p_usernameArray[i]);
                principalList.add(principalInfo);
            }
            catch(final MemberNotFoundException e)
            {
                // throw out this one but allow the search to continue
                final MessageCode messageCode = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2;
                // Unlike the content variant, the message is formatted and passed to the logger
                // whether or not FINE is enabled.
                final String message = messageCode.formatMessage(Locale.getDefault(), new Object[]{p_usernameArray[i], e.getMessage()});
                s_log.log(Level.FINE, message);
            }
            catch(final UserManagementRepositoryException e)
            {
                // throw out this one but allow the search to continue
                s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", new Object[]{e.getMessage(), p_usernameArray[i]}));
            }
        }
                
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_libraryRef);
        // Same arguments as the content query: the stages, the resolved principals, the role
        // property and the selector.
        final Iterator result = coreQueries.findFilteredDocumentsInWorkflowStages(workspace, p_libraryRef, stageIdList, principalList, accessRole, objectSummaryTransformer, p_workflowStatusSelector);
        
        return result;
    }
    
    /**
     * Builds no transformer. The elements come from CoreQueries as they are, and the raw iterator
     * is returned under the ObjectSummary element type.
     */
    Iterator<ObjectSummary> findDocumentObjectSummariesByWorkflowStage(
            final Library p_library, 
            final IdentityReference[] p_identityReference, 
            final WCM_Workspace p_workspace )
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // The whole array of stage references is passed through as is, with no copy into a list.
        final Iterator itr = coreQueries.findDocumentsByWorkflowStage(workspace, p_library, p_identityReference);   
        return itr;
    }
    
    /**
     * Finds approvals in the given stages for the given users, limited to one content type. Both
     * arrays must be non-null, since each length is read directly.
     */
    Iterator<ObjectSummary> findApprovalsByStages(
            final Library p_libraryRef, 
            final IdentityReference[] p_stageRefArray, 
            final WCM_Workspace p_workspace, 
            final String[] p_usernameArray, 
            final Class<? extends Controllable> p_contentType, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final List stageIdList = new ArrayList();
        for(int i=0; i<p_stageRefArray.length; i++)
        {
            stageIdList.add(p_stageRefArray[i]);
        }
        final List principalList = new ArrayList();
        // Each name is resolved to a principal as in the other stage searches. Names that are not
        // found, or that hit a repository error, are skipped.
        for(int i=0; i<p_usernameArray.length; i++)
        {
            try
            {
                final PrincipalInformation principalInfo = WCMServiceManager.getService(UserManagementService.class).getPrincipalInfoByCommonName(p_usernameArray[i]);
                principalList.add(principalInfo);
            }
            catch(final MemberNotFoundException e)
            {
                // throw out this one but allow the search to continue
                final MessageCode messageCode = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2;
                final String message = messageCode.formatMessage(Locale.getDefault(), new Object[]{p_usernameArray[i], e.getMessage()});
                s_log.log(Level.FINE, message);
            }
            catch(final UserManagementRepositoryException e)
            {
                // throw out this one but allow the search to continue
                s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", new Object[]{e.getMessage(), p_usernameArray[i]}));
            }
        }
                
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // Converts the list to a typed array; when no names resolve, this is a zero-length array
        // rather than null.
        final PrincipalInformation[] principalInfoArray = (PrincipalInformation[])principalList.toArray(new PrincipalInformation[0]);
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_libraryRef);
        // This query takes the principals before the stage list, in the reverse order of the two
        // filtered stage searches above, and also takes the content type.
        final Iterator result = coreQueries.findApprovals(workspace, p_libraryRef, principalInfoArray, stageIdList, objectSummaryTransformer, p_contentType, p_workflowStatusSelector);
        return result;
    }
    
    /**
     * Looks up content in a single workflow stage. The plural overload used by
     * findContentObjectSummariesByWorkflowStage takes an array and no transformer.
     */
    Iterator<ObjectSummary> findContentByWorkflowStage(
            final Library p_libraryRef, 
            final IdentityReference p_stageReference, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_libraryRef);
        // The library is passed both to the query and to the transformer.
        final Iterator result = coreQueries.findContentByWorkflowStage(workspace, p_libraryRef, p_stageReference, objectSummaryTransformer, p_workflowStatusSelector);
        return result;
    }
    
    Iterator<ObjectSummary> findContentObjectSummariesByWorkflowStage(
            final Library p_library, 
            final IdentityReference[] p_identityReference, 
            final WCM_Workspace p_workspace)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // Same CoreQueries method name as findContentByWorkflowStage, but the array overload with
        // no transformer or selector. The raw result is returned under the ObjectSummary element
        // type.
        final Iterator itr = coreQueries.findContentByWorkflowStage(workspace, p_library, p_identityReference);
        return itr;
    }
    
    Iterator<ObjectSummary> findContentModifiedSince(
            final Library p_libraryRef, 
            final Date p_date, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_libraryRef);
        // The date, the library and the selector pass straight through; how the date boundary is
        // compared is left to CoreQueries.
        final Iterator itr = coreQueries.findContentModifiedSince(workspace, p_libraryRef, p_date, objectSummaryTransformer, p_workflowStatusSelector);
        return itr;
    }
    
    Iterator<ObjectSummary> findDocumentsModifiedSince(
            final Library p_library, 
            final Date p_date, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {        
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);
        // Passes null in the slot after the transformer, as the recursive findByType call does.
        final Iterator itr = coreQueries.findDocumentsModifiedSince(workspace, p_library, p_date, objectSummaryTransformer, null, p_workflowStatusSelector);
        return itr;
    }     

    /**
     * Find content by modification range
     * @param p_libraryRef
     * @param p_startDate
     * @param p_endDate
     * @param p_workspace
     * @param p_workflowStatusSelector
     * @return
     */
    Iterator<ObjectSummary> findContentModifiedBetween(
            final Library p_libraryRef,
            final Date p_startDate, 
            final Date p_endDate, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {    
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_libraryRef);
        // Both dates pass straight through; this method does not check their order or whether
        // either is null.
        final Iterator itr = coreQueries.findContentModifiedBetween(workspace, p_libraryRef, p_startDate, p_endDate, objectSummaryTransformer, p_workflowStatusSelector);
        return itr;
    }
    
    /**  
     * Find documents by modification range.
     */
    Iterator<ObjectSummary> findDocumentsModifiedBetween(
            final Library p_library,
            final Date p_startDate, 
            final Date p_endDate, 
            final WCM_Workspace p_workspace, 
            final WorkflowStatusSelector p_workflowStatusSelector)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);
        // Document variant of the range query. Like findDocumentsModifiedSince, it passes null
        // after the transformer.
        final Iterator itr = coreQueries.findDocumentsModifiedBetween(workspace, p_library, p_startDate, p_endDate, objectSummaryTransformer, null, p_workflowStatusSelector);
        return itr;        
    }
 
    IdentityReference getContentIdentityReference(
            final Library p_library, 
            final String p_contentName, 
            final WCM_Workspace p_workspace)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // Resolves the content by name within the library to an IdentityReference, with no
        // transformer or selector.
        final IdentityReference idRef = coreQueries.getContentIdentityReference(workspace, p_library, p_contentName);
        return idRef;
    }
    
    /**
     * Find Content By Path name and return its id reference.
     * @param p_pathList
     * @param p_workspace
     * @return
     */
    IdentityReference getContentIdByPath(
            final List<String> p_pathList, 
            final WCM_Workspace p_workspace)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // The path list is passed whole to CoreQueries. No library narrows this lookup.
        final IdentityReference idRef = coreQueries.getContentIdByPath(workspace, p_pathList);
        return idRef;
    }
    
    /**
     * Returns a non-null iterator whenever CoreQueries does: real content link IDs for enabled
     * libraries, an empty iterator otherwise.
     */
    Iterator<IdentityReference> findContentLinkIdsBySiteArea(
            final IdentityReference p_identityRef, 
            final WCM_Workspace p_workspace)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        // p_identityRef must not be null; its ID is read before any check.
        final String id = p_identityRef.getID();
        Iterator<IdentityReference> itr;
        // The check uses the site area's ID to find out whether its library has content links
        // enabled.
        boolean isInRemoteLibory = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, id);
        // Content links are only looked up in libraries that have them enabled.
        if (isInRemoteLibory)
        {
            final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
            itr = coreQueries.findContentLinkIdsBySiteArea(workspace, p_identityRef);            
        }
        else
        {
            // A typed empty list, so this branch returns an empty iterator instead of null and
            // callers can loop without a null check.
            List<IdentityReference> emptylist = Collections.emptyList();
            itr = emptylist.iterator();
        }
        return itr;
    }
    
    /**
     * Full content search by site areas, categories, keywords and templates, with up to three sort
     * keys. No library argument exists, so results are not tied to a results library.
     */
    Iterator<ObjectSummary> performContentSearch(
            final String[] p_siteAreas, 
            final String[] p_categories, 
            final boolean p_includeAllCategories, 
            final String[] p_keywords,
            final String[] p_templates,
            final boolean p_includeCategoryAncestors,
            final boolean p_includeCategoryDescendants,
            final boolean p_includeSiteAreaAncestors,
            final boolean p_includeSiteAreaDescendants,
            final String p_sortKey1,
            final String p_sortKey2,
            final String p_sortKey3,
            final boolean p_sortAscending,
            final WCM_Workspace p_workspace,
            final WorkflowStatusSelector p_wfStatusSelector)
    {
        final WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        final javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        final CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // Passing null keeps the transformer's default results library (see
        // getObjectSummaryTransformer).
        final ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(null);
        final Iterator itr = coreQueries.performContentSearch(
            workspace,
            p_siteAreas,
            p_categories,
            p_includeAllCategories,
            p_keywords,
            p_templates,
            p_includeCategoryAncestors,
            p_includeCategoryDescendants,
            p_includeSiteAreaAncestors,
            p_includeSiteAreaDescendants,
            p_sortKey1,
            p_sortKey2,
            p_sortKey3,
            p_sortAscending,
            objectSummaryTransformer,
            p_wfStatusSelector);
        return itr;
    }
    
    /**
     * @param p_id (identity string)
     * @return An ObjectSummary instance.
     */
    ObjectSummary getObjectSummaryById(String p_id, WCM_Workspace p_workspace)
    {
        // The entering and exiting calls and the ID message are only made when FINEST is enabled.
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("WCM_APICoreQueries", "getObjectSummaryById()");
            s_log.log(Level.FINEST, "Returning ObjectSummary for ID [" + p_id + "]");
        }

        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Using default users workspace");
        }

        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        javax.jcr.Workspace jcrWorkspace = workspaceManager.getWorkspace();

        CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();

        // Wraps the current JCR workspace in a retriever, passing null as the second argument,
        // because the CoreQueries ID lookup takes a retriever.
        WorkspaceRetriever wsRetriever = DefaultWorkspaceRetriever.get(jcrWorkspace, null);        
        
        // The summary from CoreQueries is returned as is, and is logged at FINEST before
        // returning.
        ObjectSummary summary = coreQueries.getObjectSummaryById(wsRetriever, p_id);
        
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Returning ObjectSummary= "+summary);
            s_log.exiting("WCM_APICoreQueries", "getObjectSummaryById()");
        }
        
        return summary;
    }
    
    /**
     * Find draft content or site area by path.
     * 
     * @param p_path path
     * @param p_library library of the results
     * @param p_workspace
     * @return Iterator of ObjectSummary objects
     */
    Iterator<ObjectSummary> findDraftContentAndSiteAreaByPath
    (String p_path, 
     Library p_library, 
     WCM_Workspace p_workspace)
    {
        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        ObjectSummaryTransformer transformer = getObjectSummaryTransformer(p_library);        
        // The path and the library-bound transformer are passed straight to the draft query.
        Iterator itr = coreQueries.findDraftContentAndSiteAreaByPath(workspace, p_path, transformer);
        return itr;
    }

    /**
     * Find all ids deleted before the given date.
     * 
     * @param p_workspace
     * @param p_library
     * @param p_date
     * @param workflowStageId
     * @param p_type
     * @return
     */
    Iterator<ObjectSummary> findAllDeletedIdsDeletedBefore(
            WCM_Workspace p_workspace, 
            Library p_library,
            Date p_date, 
            IdentityReference workflowStageId, 
            Class<? extends Controllable> p_type)
    {
        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        ObjectSummaryTransformer transformer = getObjectSummaryTransformer(p_library);
        // The stage reference and the type narrow the deleted items; both pass through unchanged,
        // along with the date.
        Iterator itr = coreQueries.findAllDeletedIdsDeletedBefore(workspace, p_library, p_date, workflowStageId, p_type, transformer);
        return itr;        
    }

    /**
     * Find all ids deleted since the given date.
     * 
     * @param p_workspace
     * @param p_library
     * @param p_date
     * @param workflowStageId
     * @param p_type
     * @return
     */
    Iterator<ObjectSummary> findAllDeletedIdsDeletedSince(
            WCM_Workspace p_workspace, 
            Library p_library,
            Date p_date, 
            IdentityReference workflowStageId, 
            Class<? extends Controllable> p_type)
    {

        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        ObjectSummaryTransformer transformer = getObjectSummaryTransformer(p_library);
        // Same arguments as the "before" variant; only the CoreQueries method differs.
        Iterator itr = coreQueries.findAllDeletedIdsDeletedSince(workspace, p_library, p_date, workflowStageId, p_type, transformer);
        return itr;        
    }
    
    /**
     * Find all ids deleted between the given dates.
     * 
     * @param p_workspace
     * @param p_library
     * @param p_fromDate
     * @param p_toDate
     */
    
    Iterator<ObjectSummary> findAllDeletedIdsDeletedBetween(
            WCM_Workspace p_workspace,
            Library p_library,
            Date p_fromDate,
            Date p_toDate,
            IdentityReference workflowStageId, 
            Class<? extends Controllable> p_type)
    {
        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        ObjectSummaryTransformer transformer = getObjectSummaryTransformer(p_library);
        // Takes both bounds plus the stage reference and the type; their order is not checked
        // here.
        Iterator itr = coreQueries.findAllDeletedIdsDeletedBetween(workspace, p_library, p_fromDate, p_toDate, workflowStageId, p_type, transformer);
        return itr;        
    }

    /**
     * Returns the items found at the given absolute paths, transformed
     * by the given transformer.
     * 
     * @param p_workspace
     * @param p_absPaths Absolute paths to look up
     * @param p_transformer The transformer implementation
     * @param p_useSystemWorkspace 
     * @return A list of transformed objects
     */
    <X> List<X> findAllByAbsPaths(WCM_Workspace p_workspace, String[] p_absPaths, ObjectTransformer<X> p_transformer, boolean p_useSystemWorkspace)
    {
        CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // The flag picks between the system workspace retriever and the default one, and the same
        // flag is then passed to the query as well.
        WorkspaceRetriever workspaceRetriever = DefaultWorkspaceRetriever.get(p_useSystemWorkspace);
        // The caller's own transformer decides the element type, so this method works for any X
        // and not only ObjectSummary.
        final List results = coreQueries.findAllByAbsPaths(workspaceRetriever, p_absPaths, p_transformer, p_useSystemWorkspace);
        return results;
    }

    /**
     * Finds all drafts given absolute paths, a name and a controllable type.
     * 
     * @param p_absPaths Absolute paths
     * @param p_name Name
     * @param p_type The controllable type
     * @param p_transformer The transformer implementation
     * @return An iterator of transformed objects
     */
    <X> Iterator findAllDraftsByPathAndType(WCM_Workspace p_workspace, Set<String> p_absPaths, String p_name, Class<? extends Controllable>p_type, ObjectTransformer<X> p_transformer, boolean p_useSystemWorkspace, WorkflowStatusSelector p_wfStatusSelector)
    {
        CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        WorkspaceRetriever workspaceRetriever = DefaultWorkspaceRetriever.get(p_useSystemWorkspace);
        // True when p_type is Content or a subtype of it, and this result is passed on to the
        // query. A null p_type throws NullPointerException here.
        boolean isContent = Content.class.isAssignableFrom(p_type);
        // The retriever and the flag are chosen as in findAllByAbsPaths, with the caller's
        // transformer deciding the element type.
        Iterator results = coreQueries.findAllDraftsByPathAndType(workspaceRetriever, p_absPaths, p_name, p_type, p_transformer, p_useSystemWorkspace, isContent);
        return results;
    }
    
    boolean isNonWorkflowable(WCM_Workspace p_workspace, Class<? extends Controllable> p_type)
    {
        CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        // Answers from the type alone via CoreQueries; no workspace is consulted.
        return coreQueries.isNonWorkflowable(p_type);
    }
    
    /**
     * Returns the title path of the given item, with segments separated by '/'.
     */
    String getTitlePathById(WCM_Workspace p_workspace, String p_id, Locale p_locale, boolean p_includePresetFolder)
    {
        StringBuffer buf = new StringBuffer();
        
        CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        javax.jcr.Workspace workspace = workspaceManager.getWorkspace();
        
        // Fetches the ordered titles from CoreQueries, including the preset folder when asked, in
        // the given locale.
        List titlePath = coreQueries.getReferenceTitlePath(workspace, p_id, p_includePresetFolder, p_locale);
        
        // Joins the titles with '/' between them and none at either end. For example, titles A, B,
        // C give "A/B/C"; a single title gives just that title.
        for (Iterator titleIterator = titlePath.iterator(); titleIterator.hasNext();) {
            buf.append(titleIterator.next());
            if (titleIterator.hasNext()) {
                buf.append('/');
            }
        }

        // An empty title list gives the empty string.
        return buf.toString(); 
    }
    
}
