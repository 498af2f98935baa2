package com.ibm.workplace.wcm.services.library;

import com.selmevio.identity.IdentityGenerator;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;
import javax.jcr.StringValue;

/**
 * This is a programmatic utility used for updating the relationship between
 * controlled items and the library they are contained in.
 * 
 */
public class LibraryIDUpdater
{
    private static Logger s_log = WCMLogger.getLogger(LibraryIDUpdater.class);
    // The controllable types whose library reference is updated.
    private static final Class[] CONTROLLABLE_TYPES = { Content.class,
        Style.class, Cmpnt.class, ContentLink.class, Template.class,
        Workflow.class, WorkflowStage.class, WorkflowAction.class,
        Project.class, PortalPage.class, SiteArea.class, Taxonomy.class,
        Category.class };

    /**
     * This method will go through each Library in the system workspace and make
     * sure that all of its various types are pointing to the correct Library
     * Node.
     * 
     * @return the number of items updated
     * @throws RepositoryException
     * @throws DuplicateLibraryNameVPContextException
     */
    public long updateAllLibraries() throws RepositoryException,
    DuplicateLibraryNameVPContextException
    {
        long numUpdated = 0;
        Workspace systemWS = (Workspace) ServiceLayerManager
        .getWorkspaceManager().getSystemWorkspace();
        LibraryService libService = WCMServiceManager
        .getService(LibraryService.class);

        // Each library is handled by updateLibrary(), which may also save the library with a new
        // item gatherer id. The counts from all libraries are summed.
        for (Library lib : libService.getAllLibraries(systemWS))
        {
            // Update the existing relationships for this library
            numUpdated = numUpdated + updateLibrary(systemWS, lib);
        }

        return numUpdated;
    }

    /**
     * Updates the library reference of every controllable type in the given
     * library. A library that is not the System Library and has no item
     * gatherer capability gets a newly generated one and is saved.
     * 
     * @param workspace
     *            the workspace you want the information to be retrieved from.
     * @param library
     *            the library you want to update.
     * @return the number of items updated.
     * @throws DuplicateLibraryNameVPContextException
     */
    public long updateLibrary(final Workspace workspace, final Library library)
    throws DuplicateLibraryNameVPContextException
    {
        long numUpdated = 0;
        for (Class type : CONTROLLABLE_TYPES)
        {
            numUpdated = numUpdated
            + updateSingleValueProperties(workspace, library, type);
        }

        LibraryService libService = WCMServiceManager
        .getService(LibraryService.class);
        // Only an absent (null) capability triggers generation, so an existing gatherer id is
        // never replaced. The System Library never gets one.
        if (!libService.isSystemLibrary(library)
                && library.getCapabilities().get("admin.project.item.gatherer") == null)
        {
            try
            {
                // A fresh UID is generated for each library that lacks one.
                String gathererId = IdentityGenerator.generateUID();
                library.getCapabilities().put("admin.project.item.gatherer", gathererId);
                // The library is always saved to the system workspace with system access,
                // whichever workspace was passed in.
                libService.putLibrary(ServiceLayerManager.getWorkspaceManager()
                        .getSystemWorkspace(), AccessContext.SYSTEM_ACCESS
                        .getAccessor(), library.getLibrary());
            }
            catch (WCMServiceUnavailableException e)
            {
                // Save failures are logged, not thrown. The method still returns the count of
                // property updates already made.
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
            catch (CompositeRepositoryException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
            catch (RepositoryException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
        }

        return numUpdated;
    }

    /**
     * This method will take a library and update existing single value identity
     * relationships that have pointed to the wrong Library node in the past.
     * <br/>
     * 
     * Valid types for this method:<br/>
     * 
     * com.selmevio.pluto.content.Content<br/>
     * com.selmevio.pluto.presentation.Style<br/>
     * com.selmevio.pluto.cmpnt.Cmpnt<br/>
     * com.selmevio.pluto.content.link.ContentLink<br/>
     * com.selmevio.pluto.presentation.Template<br/>
     * com.selmevio.pluto.workflow.Workflow<br/>
     * com.selmevio.pluto.workflow.stages.WorkflowStage<br/>
     * com.selmevio.pluto.workflow.actions.WorkflowAction<br/>
     * com.ibm.workplace.wcm.data.project.Project<br/>
     * com.selmevio.pluto.site.portal.PortalPage<br/>
     * com.selmevio.pluto.site.SiteArea<br/>
     * com.selmevio.pluto.taxonomy.Taxonomy<br/>
     * com.selmevio.pluto.taxonomy.Category<br/>
     * 
     * @param workspace
     *            the workspace you want the information to be retrieved from.
     * @param library
     *            the library you want to update.
     * @param type
     *            the type you want to update
     * @return the number of items updated.
     */
    public long updateSingleValueProperties(final Workspace workspace,
            final Library library, final Class type)
    {
        long numUpdated = 0;

        String xpath = generateXPath(library, type);

        // now do the actual work using the query service
        QueryService queryService = WCMServiceManager
        .getService(QueryService.class);

        // Sets ibmcontentwcm:libraryUuid to this library's id on every node the XPath matches. The
        // return value is the number of nodes the query service reports as updated.
        numUpdated = queryService.executeUpdateQuery(workspace, xpath,
                "ibmcontentwcm:libraryUuid",
                new StringValue(library.getId()), null);

        return numUpdated;
    }

    private String generateXPath(Library library, Class type)
    {
        StringBuilder xpathbuf = new StringBuilder(256);

        // Cmpnt is not queried by its own class. It goes through the type registered for it in
        // ABSTRACT_CONTROLLABLE_TO_CHILDREN.
        if (type.equals(Cmpnt.class))
        {
            RepositoryXPathBuilder.queryByType(xpathbuf, library.getId(),
                    "icm:documentLibrary",
                    RepositoryXPathBuilder.ABSTRACT_CONTROLLABLE_TO_CHILDREN
                    .get(Cmpnt.class), true);
        }
        else
        {
            RepositoryXPathBuilder.queryByType(xpathbuf, library.getId(),
                    "icm:documentLibrary", type,
                    true);
        }
        
        // log it at finer as it might be a very large string.
        if (s_log.isLoggable(Level.FINER))
        {
            // The guard keeps the possibly large string from being concatenated unless FINER
            // logging is enabled.
            s_log.log(Level.FINER, "xpath = " + xpathbuf);
        }

        return xpathbuf.toString();
    }

}
