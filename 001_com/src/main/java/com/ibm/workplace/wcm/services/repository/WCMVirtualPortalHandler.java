/*
 * Prepares and clears per-virtual-portal repository state in response to portal lifecycle events.
 * On creation and on migration, initWorkspace runs inside the portal's workspace scope: it saves a
 * virtual portal entry in the event log, then, with privileges, adds two category nodes under the
 * system taxonomy folder and populates the system and project libraries. On deletion, it logs in
 * with the current user's credentials, derives the portal's workspace name and removes the event
 * log entry only if that workspace exists. The listed checked failures are traced at FINE and
 * swallowed, and both the creation and deletion paths log out of the workspace manager in finally
 * blocks.
 */
package com.ibm.workplace.wcm.services.repository;

import com.selmevio.pluto.control.VirtualPortalImpl;
import com.selmevio.util.SelmevioException;
import com.ibm.icm.jcr.Ticket;
import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.AbstractVirtualPortalHandler;
import com.ibm.wps.services.vpmapping.VirtualPortalMigrationHandler;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.Node;
import javax.jcr.Workspace;

public class WCMVirtualPortalHandler extends AbstractVirtualPortalHandler implements VirtualPortalMigrationHandler
{
	/**
	 * Joins the root workspace name and the serialized portal ID, so a root name R and serialized
	 * ID S give the workspace name "R.S".
	 */
	private static final String WORKSPACE_VPOID_SEPARATOR = ".";	
	private static final String WEB_CONTENT_SYNDICATION_LIBRARY_DESC = "Web Content Syndication Library";	
	private static final String WEB_CONTENT_SYNDICATION_NODE_NAME = "webContentSyndication";	
	private static final String WEB_CONTENT_LIBRARY_DESC = "Web Content Library";	
	private static final String WEB_CONTENT_NODE_NAME = "webContent";	
	private static final String CONTENT_ROOT_ICM_TAXONOMY_SYSTEM = "/contentRoot/icm:taxonomy/.system";	
	/**
	 * These fixed identifiers are passed to createNode for the two category nodes, so the nodes
	 * get the same UUIDs on every run.
	 */
	private static final String WEB_CONTENT_SYNDICATION_UUID = "_6QR_003C7EBR5B0UHG47_3DI";
	private static final String WEB_CONTENT_CATEGORY_UUID = "_6QR_003C7EBR5B0S1M9U_2R3";
	private static final String LOG_CLASS = WCMVirtualPortalHandler.class.getName();
	/**
	 * Read once when the class loads and true by default; when false, initWorkspace only traces
	 * and creates neither the event log entry nor the category nodes.
	 */
	private static final boolean s_supportVPScoping = WCMConfig.getBoolean("wcm.workspace.to.vp.scope.support",true);

    /**
     * Creation delegates all work to initWorkspace; the entering trace is guarded while the
     * exiting trace is always issued.
     */
    public void onVirtualPortalCreated(ObjectID p_vpoid, Object p_arg1) throws IOException
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "onVirtualPortalCreated(p_vpoid, p_arg1)", new Object[] {
                p_vpoid, p_arg1 });
        }
        initWorkspace(p_vpoid, p_arg1);
        Trace.exiting(LOG_CLASS, "onVirtualPortalCreated(p_vpoid, p_arg1)");
    }

    /**
     * invoke this during create and migrate vp.
     * 
     * @param p_vpoid
     * @param p_arg1
     * @throws IOException
     */
    public void initWorkspace(final ObjectID p_vpoid, Object p_arg1) throws IOException
    {
    	if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "initWorkspace(p_vpoid, p_arg1)", new Object[] {
                p_vpoid, p_arg1 });
        }
    	if (!s_supportVPScoping)
        {
            Trace.fine(LOG_CLASS,"VP to Workspace scope support is disabled. To enable set wcm.workspace.to.vp.scope.support to true in the WCM config." );
        }
    	else
    	{
        // create the event log entry and the system category nodes in the virtual portal's workspace
        try
        {
            // PrivilegedAction.run cannot throw checked exceptions, so the inner work catches its
            // own; the outer PrivilegedActionException catch covers only what runInWorkspaceScope
            // itself throws.
            ServiceLayerManager.getWorkspaceManager().runInWorkspaceScope(p_vpoid, new PrivilegedAction<Object>()
            {
                public Object run()
                {
                	try
                	{
                		VirtualPortalContext context = VirtualPortalContext.createContext(p_vpoid);
                		Trace.log(LOG_CLASS, Level.FINE, "Create event log entry");
                		// A subscriber-only deployment (default false) skips the event log entry,
                		// but category creation and library population still run.
                		if(! WCMConfig.getBoolean("deployment.subscriberOnly",false))
                		{
                			WCMServiceManager.getService(JPAEventLogService.class).save( new VirtualPortalImpl(context),context, VirtualPortalEntry.class);
                		}
                		
                		// The category folder is read from the system workspace rather than the
                		// portal's scoped workspace, so it is fetched explicitly.
                		final Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();                		
                        final Node taxonomySystemFolder = systemWorkspace.getNodeByAbsPath(CONTENT_ROOT_ICM_TAXONOMY_SYSTEM);
                        Trace.log(LOG_CLASS, Level.FINE, "Create category nodes");
                        // A missing folder skips both category creation and library population,
                        // leaving only the event log entry.
                        if (null == taxonomySystemFolder)
                        {
                    		Trace.log(LOG_CLASS, Level.FINE, "System category node is null");
                        }
                        else
                        {
                            // A SelmevioException raised while running the privileged action is
                            // caught and traced below instead of propagating.
                            WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Object>()
                            {
                                public Object run() throws Exception
                                {
                                    // Only the webContent node is checked: when it is absent both
                                    // category nodes are created, and when it exists neither is
                                    // touched, whatever the state of the syndication node.
                                    if (!taxonomySystemFolder.hasNode(WEB_CONTENT_NODE_NAME))
                                    {
                                        Node node = RepositoryServiceUtils.createNode(taxonomySystemFolder, WEB_CONTENT_NODE_NAME, WEB_CONTENT_CATEGORY_UUID, "icm:category", false);
                                        node.setProperty("icm:title", WEB_CONTENT_NODE_NAME);
                                        node.setProperty("icm:description", WEB_CONTENT_LIBRARY_DESC);
                                        node.setProperty("icm:label", WEB_CONTENT_NODE_NAME);
                                        // Each node is saved after its three properties are set,
                                        // and the system workspace is saved once after both.
                                        node.save();
                                        node = RepositoryServiceUtils.createNode(taxonomySystemFolder, WEB_CONTENT_SYNDICATION_NODE_NAME, WEB_CONTENT_SYNDICATION_UUID, "icm:category", false);
                                        node.setProperty("icm:title", WEB_CONTENT_SYNDICATION_NODE_NAME);
                                        node.setProperty("icm:description", WEB_CONTENT_SYNDICATION_LIBRARY_DESC);
                                        node.setProperty("icm:label", WEB_CONTENT_SYNDICATION_NODE_NAME);
                                        node.save();
                                        systemWorkspace.save();
                                    }
                                    Trace.log(LOG_CLASS, Level.FINE, "Populating system library");
                                    // Population runs every time the folder exists, including
                                    // migrations where the categories were already present.
                                    SystemLibraryUtils.populateSystemLibrary(systemWorkspace);
                                    ProjectLibraryUtils.populateProjectLibrary(systemWorkspace);
                                    Trace.log(LOG_CLASS, Level.FINE, "Populating system library complete.");
                                    // The exiting trace is issued only here, so a null folder or a
                                    // caught failure leaves initWorkspace without an exiting
                                    // trace.
                                    Trace.exiting(LOG_CLASS, "initWorkspace(p_vpoid, p_arg1)");
                                    return null;
                                }
                            });
                        }
                	}
                	catch(LoginException e)
                	{
                	    Trace.log(LOG_CLASS, Level.FINE, e.getMessage(),e);
					}
                	catch(javax.jcr.RepositoryException e)
                	{
                	    Trace.log(LOG_CLASS, Level.FINE, e.getMessage(),e);
					}
					catch (SelmevioException e)
					{
                	    Trace.log(LOG_CLASS, Level.FINE, e.getMessage(),e);
					}
					finally
                	{
                		// The finally block makes every workspace-scope run end with a logout,
                		// even when event logging or node creation fails.
                		ServiceLayerManager.getWorkspaceManager().logout();
                	}
                	return null;                	
                }
            });
        }
        catch (PrivilegedActionException e)
        {
        	 Trace.log(LOG_CLASS, Level.FINE, e.getMessage(),e);
        }
    }
    }

    public void onVirtualPortalDeleted(ObjectID p_vpoid, Object p_arg1) throws IOException
    {
        Trace.entering(LOG_CLASS, "onVirtualPortalDeleted(p_vpoid, p_arg1)", new Object[] {
            p_vpoid, p_arg1 });

        // The same current-user credentials serve both the workspace manager login and the direct
        // JCR login below.
        Credentials credentials = WCMServiceManager
            .getService(UserManagementService.class).getCurrentCredentials();
        ServiceLayerManager.getWorkspaceManager().login(credentials);
        try
        {            
            // The session is cast to Ticket to get workspaceExists, which decides whether any
            // cleanup happens.
            Ticket ticket = (Ticket) JCRRepository.login(credentials);
            String workspaceName = generateWorkspaceName(p_vpoid);
            // When the portal's workspace does not exist, the event log is left untouched and only
            // a trace is written.
            if (ticket.workspaceExists(workspaceName))
            {
                VirtualPortalContext context = VirtualPortalContext.createContext(p_vpoid);                
                VirtualPortalEntry virtualPortalEntry = WCMServiceManager.getService(JPAEventLogService.class).getVirtualPortalEntry(context);
                // A missing entry is expected when an earlier delete attempt already removed it,
                // so a repeated deletion only traces.
                if(virtualPortalEntry != null)
                {
                    // The entry is removed with the PURGED state under the deleted portal's
                    // context.
                    WCMServiceManager.getService(JPAEventLogService.class).remove((Identity) virtualPortalEntry,ItemState.PURGED, context);
                }
                else
                {
                     Trace.finest(LOG_CLASS,"Virtual Portal Entity '{0}' does not exist in Eventlog , " +
                     		"perhaps it was deleted during a previous attempt to delete Virtual Portal",new Object[] {context});
                }
            }
            else
            {
                Trace.fine(LOG_CLASS, "Workspace {0} does not exist. Nothing to remove", new Object[]{workspaceName});
            }
        }
        catch (LoginException e)
        {
            Trace.log(LOG_CLASS, Level.FINE, e.getMessage(),e);
        }
        catch (SerializationException e)
        {
            Trace.log(LOG_CLASS, Level.FINE, e.getMessage(),e);
        }
        catch (javax.jcr.access.AccessDeniedException e)
        {
            Trace.log(LOG_CLASS, Level.FINE, e.getMessage(),e);
        }
        catch (javax.jcr.RepositoryException e)
        {
            Trace.log(LOG_CLASS, Level.FINE, e.getMessage(),e);
        }
        finally
        {
        	// Logs out the workspace manager session opened before the try block, on success and
        	// on every caught failure.
        	ServiceLayerManager.getWorkspaceManager().logout();
        }
        Trace.exiting(LOG_CLASS, "onVirtualPortalDeleted(p_vpoid, p_arg1)");
    }

    /**
     * Utility method to generate the workspace name based on the virtual portal ID.
     * 
     * @param p_vpoid The virtual portal ID.
     * @return The workspace name.
     * @throws SerializationException
     */
    public static String generateWorkspaceName(ObjectID p_vpoid) throws SerializationException
    {
        // For example, a serialized portal ID S yields the root workspace name, then ".", then S.
        StringBuilder sb = new StringBuilder();
        sb.append(RepositoryServiceConstants.ROOT_WORKSPACE);
        sb.append(WORKSPACE_VPOID_SEPARATOR);
        sb.append(IdentificationMgr.getIdentification().serialize(p_vpoid));
        return sb.toString();
    }

    /**
     * Nothing is started here; the call only traces entry and exit and returns null.
     */
    public Object startVirtualPortal() throws IOException
    {
        Trace.entering(LOG_CLASS, "startVirtualPortal()");
        Trace.exiting(LOG_CLASS, "startVirtualPortal()");
        return null;
    }

    /**
     * Migration repeats the full creation setup, relying on the webContent check to avoid
     * recreating the category nodes.
     */
    public void onVirtualPortalMigrated(ObjectID p_vpoid, Object p_arg1) throws IOException
    {
        Trace.entering(LOG_CLASS, "onVirtualPortalMigrated()");
        initWorkspace(p_vpoid, p_arg1);
        Trace.exiting(LOG_CLASS, "onVirtualPortalMigrated()");
    }
}
