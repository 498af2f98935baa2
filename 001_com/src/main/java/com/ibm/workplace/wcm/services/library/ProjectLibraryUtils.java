/*
 * Creates and looks up the shared "WebContent Projects" library. populateProjectLibrary runs an
 * EnsureProjectLibraryStep in a new unit of work with admin rights, and logs failures instead of
 * throwing them. getProjectLibraryNode finds the library node by name under the system library
 * category. getProjectLibrary turns that node into a Library and caches it in a synchronized map
 * keyed by workspace name, and clearCache empties that map.
 */
package com.ibm.workplace.wcm.services.library;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.Workspace;

public final class ProjectLibraryUtils
{
    private final static Class<?> LOG_CLASS = ProjectLibraryUtils.class;
    public static final String PROJECTS_LIBRARY_NAME = "WebContent Projects";
    
    /**
     * The wrapper synchronizes each get, put and clear. The null check and the put in
     * getProjectLibrary are separate calls, so two threads that miss at the same time may each
     * load and store; the later put wins.
     */
    private static Map<String, Library> s_projectLibraries = Collections.synchronizedMap(new HashMap<String, Library>());

    private ProjectLibraryUtils()
    {
    }

   /**
    * Create the project library if necessary.
    */
    public static void populateProjectLibrary(final Workspace workspace)
    {
        // Defaults to updating the event log.
        populateProjectLibrary(workspace, true);
    }

    public static void populateProjectLibrary(final Workspace p_workspace, final boolean p_updateEventlog)
    {
        Trace.entering(LOG_CLASS, "populateSystemLibrary(p_workspace)", new Object[] {p_workspace});
    
        // The unit of work is created before switching to admin but is filled and run inside the
        // admin action.
        final UnitOfWork uow = UOWManager.createUnitOfWork();

        try
        {
            final PACService pacService = WCMServiceManager.getService(PACService.class);
            pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>()
            {
                @Override
                public Object runAsAdmin() throws Exception
                {
                	try
                	{
                		// The step must be added before run(). Any exception here is logged and
                		// swallowed, so the caller gets no sign that the library was not created.
                		uow.add(new EnsureProjectLibraryStep(PROJECTS_LIBRARY_NAME, p_workspace, p_updateEventlog));
                		uow.run();
                	}
                	catch (Exception ex) // log the failure rather than let it propagate
                	{
            			Trace.error(LOG_CLASS, ex.getLocalizedMessage(), ex);
                	}
                	
                	return null;
                }
            });
        }
        catch (SelmevioException ex)
        {
            Trace.error(LOG_CLASS, ex.getLocalizedMessage(), ex);
        }
        Trace.exiting(LOG_CLASS, "populateProjectLibrary");
    }
    
    public static Node getProjectLibraryNode(final Workspace workspace)
    {
        LibraryService service = WCMServiceManager.getService(LibraryService.class);
        final String systemLibraryCategoryID = service.getSystemLibraryCategoryID();
        // Returns what EnsureLibraryStep finds under the system library category for this name;
        // the caller below treats null as not found.
        return EnsureLibraryStep.getLibraryNode(workspace, PROJECTS_LIBRARY_NAME, systemLibraryCategoryID);
    }

    
    public static Library getProjectLibrary()
    {
        Trace.entering(LOG_CLASS, "getProjectLibrary", new Object[] {});

        // The lookup is keyed by the default workspace's name, but entries are stored under the
        // system workspace's name, so a hit needs the two names to match.
        Library result = s_projectLibraries.get(ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName());

        if (result == null)
        {
            try
            {
                // On a miss, loads as admin from the system workspace.
                result = WCMServiceManager.getService(PACService.class).runAsAdmin(new PrivilegedAdminExceptionAction<Library>()
                    {
                        @Override
                        public Library runAsAdmin() throws Exception
                        {
                            Library library;
                            Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
                            Node libraryNode = getProjectLibraryNode(systemWorkspace);

                            // A missing node gives null and caches nothing, so the next call looks
                            // again. A failure in runAsAdmin also leaves result null.
                            if (libraryNode != null)
                            {
                                library = TransformerFactory.getTransformer(Library.class).implode(libraryNode);
                                s_projectLibraries.put(systemWorkspace.getName(), library);
                            }
                            else
                            {
                                library = null;
                            }
                            return library;
                        }
                    });
            }
            catch (SelmevioException ex)
            {
                Trace.error(LOG_CLASS, ex.getLocalizedMessage(), ex);
            }
        }
        
        Trace.exiting(LOG_CLASS, "getProjectLibrary", result);

        return result;
    }
    
    public static void clearCache()
    {
        // The next getProjectLibrary call reloads from the repository.
        s_projectLibraries.clear();
    }

}
