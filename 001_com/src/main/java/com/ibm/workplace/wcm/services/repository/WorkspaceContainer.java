package com.ibm.workplace.wcm.services.repository;

import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.WorkspaceNotFoundException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Ticket;
import javax.jcr.Workspace;

/**
 * <p>
 * This class exists to maintain state related to logged in users.
 * </p>
 * <p>
 * Currently, this class contains the information needed to cache user workspaces.
 * </p>
 * <p>
 * This class is meant to be accessed by only the WorkspaceManager implementation and, so, has
 * "package" level access. If another object needs to access this class then it will have to be
 * moved into the public API.
 * </p>
 */
class WorkspaceContainer
{

    /**
     * Do not use this method directly. Instead, if WorkspaceContainer objects are needed, use
     * the public methods in the WorkspaceManager class.
     * 
     * @param p_info The login credentials to retrieve the WorkspaceContainer for.
     * 
     * @return The WorkspaceContainer for the specified login credentials.
     */
    protected static WorkspaceContainer getWorkspaceContainer(
            WorkspaceContainerInformation p_info)
    {
        // Containers are shared through LocalDataManager, keyed by getLocalDataKey(). Two
        // information objects with equal credentials user id, weak flag, impersonation flag and
        // type get the same container.
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("WorkspaceContainer", "getWorkspaceContainer(WorkspaceContainerInformation)");
        }
        String key = p_info.getLocalDataKey();
        WorkspaceContainer container = (WorkspaceContainer) LocalDataManager.get(key);
        // The first lookup for a key creates the container and stores it. Later lookups return
        // that instance until logout() removes it.
        if (container == null)
        {
            container = new WorkspaceContainer(p_info);
            LocalDataManager.put(key, container);
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("WorkspaceContainer", "getWorkspaceContainer(WorkspaceContainerInformation)");
        }
        return container;
    }

    /**
     * Create a new WorkspaceContainer with the specified information.
     * 
     * @param p_info The WorkspaceContainerInformation for the specified user.
     */
    protected WorkspaceContainer(WorkspaceContainerInformation p_info)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("WorkspaceContainer", "WorkspaceContainer(p_info)");
        }
        m_info = p_info;
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("WorkspaceContainer", "WorkspaceContainer(p_info)");
        }
    }

    /**
     * Called by the WorkspaceManager when a user logs in. This call provides fine control over
     * when the WorkspaceContainer is "unloaded" from the thread.
     */
    protected void login()
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("WorkspaceContainer", "login()");
        }
        // Each login() must be matched by a logout(). The container is only released when the
        // count returns to zero.
        ++m_loginCount;
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("WorkspaceContainer", "login()");
        }
    }

    /**
     * Called by the WorkspaceManager when a user logs out. This call provides fine control over
     * when the WorkspaceContainer is "unloaded" from the thread.
     */
    protected void logout()
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("WorkspaceContainer", "logout()");
        }
        --m_loginCount;
        // At zero or below, both caches are emptied and the container is dropped from
        // LocalDataManager. The next getWorkspaceContainer() then builds a fresh one. A negative
        // count, from an unmatched logout, is only logged at FINE and is otherwise treated like
        // zero.
        if (m_loginCount <= 0)
        {
            if (m_loginCount < 0)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Logout called without corresponding login.");
                }
            }
            m_userWorkspaces.clear();
            // The proxy map belongs to the thread, not to this container, so this empties every
            // proxy the current thread holds.
            m_proxyContainer.clear();
            LocalDataManager.remove(m_info.getLocalDataKey());
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("WorkspaceContainer", "logout()");
        }
    }

    /**
     * Unloads the workspace from the workspace cache and recreate it.
     * 
     * @param p_workspace The workspace to be reloaded.
     * 
     * @return the workspace reloaded
     */
    protected Workspace reloadWorkspace(Workspace p_workspace)
    {
        return reloadWorkspace(p_workspace.getName());
    }

    /**
     * Unloads the workspace name from the workspace cache and recreates it.
     * 
     * @param p_workspaceName the name of the workspace to be reloaded.
     * 
     * @return the workspace reloaded
     */
    protected Workspace reloadWorkspace(String p_workspaceName)
    {
        Assert.NOT_NULL(p_workspaceName);
        // Only a workspace already cached for this user can be reloaded. An unknown name logs at
        // SEVERE, dumps the stack and throws IllegalStateException.
        Workspace workspace = m_userWorkspaces.get(p_workspaceName);
        if (workspace != null)
        {
            // Unload the workspace from the workspace cache and
            // login again to load the workspace with an updated node type
            // definitions cache value.
            this.unloadWorkspace(workspace.getName());

            // After the unload, the current user logs in again through the WorkspaceManager.
            // getWorkspace() then fetches a new workspace from the repository and caches it under
            // the same name.
            WorkspaceManager wm = ServiceLayerManager.getWorkspaceManager();
            UserManagementService userService = WCMServiceManager.getService(UserManagementService.class);
            wm.login(userService.getCurrentUser());
            return getWorkspace(p_workspaceName, m_info.getType());
        }
        else
        {
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_NOT_LOGGED_IN");
            
                s_log.log(Level.SEVERE, msg); 
                Thread.dumpStack();
                    
                throw new IllegalStateException(msg);
        }
    }

    /**
     * Returns the workspace with name defined by the workspace name.
     * 
     * @param p_workspaceName The name of the workspace to return.
     * @param p_type the type of workspace to return.
     * 
     * @return The requested workspace instance.
     */
    protected Workspace getWorkspace(final String p_workspaceName, final WorkspaceManager.Type p_type)
    {
        // Returns null when the privileged lookup fails with MemberNotFoundException or
        // SelmevioException; those are only logged. For a SYSTEM type the result is a per-thread
        // proxy. Otherwise it is the workspace cached for this user.
        Workspace workspace = null;
        try
        {
            PACService pacService = WCMServiceManager.getService(PACService.class);
            workspace = pacService.runAsPrivileged(new PrivilegedExceptionAction<Workspace>()
            {
                public Workspace run() throws Exception
                {
                    // A cached workspace skips the repository login entirely.
                    Workspace workspace = m_userWorkspaces.get(p_workspaceName);
                    Ticket ticket = null;
                    if (workspace == null)
                    {
                        // cant find the workspace, 
                        //  clean up my old proxies
                        m_proxyContainer.remove(p_workspaceName);

                        try
                        {
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, "About to login with workspace : =" + p_workspaceName + ", Credentials " + m_info.getCredentials().getUserId());
                            }
                            // Repository exceptions raised here are logged and swallowed. The null
                            // check below then turns a missing workspace into a RuntimeException.
                            ticket = JCRRepository.defaultLogin(m_info.getCredentials());
                            workspace = ticket.getWorkspace(p_workspaceName);
                            if (workspace != null)
                            {
                                m_userWorkspaces.put(p_workspaceName, workspace);
                            }
                            else
                            {
                                // failed to login with the specified workspace
                                // but login with ROOT_WORKSPACE. 
                                workspace = ticket.getWorkspace(RepositoryServiceConstants.ROOT_WORKSPACE);
                                // When the ticket has no workspace of the requested name, the root
                                // workspace is cached under that name. Later lookups by that name
                                // then return the root workspace.
                                m_userWorkspaces.put(p_workspaceName, workspace);
                            }
                        }
                        catch (WorkspaceNotFoundException e)
                        {
                            // The list of available workspaces is only logged at SEVERE when
                            // nothing was obtained or the root workspace itself was requested.
                            if (workspace == null || p_workspaceName.equalsIgnoreCase(RepositoryServiceConstants.ROOT_WORKSPACE))
                            {
                                s_log.severe("Tried to obtain a JCR workspace using " + m_info.getCredentials() + " with ticket: " + ticket);
                                s_log.severe("Available JCR workspaces are: ");
                                String[] wsNames = ticket.getWorkspaces();
                                if (wsNames != null && wsNames.length > 0)
                                {
                                    for (int i = 0; i < wsNames.length; i++)
                                    {
                                        s_log.severe("Workspace: " + wsNames[i]);
                                    }
                                }
                                else
                                {
                                    s_log.severe("No workspaces Found");
                                }
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                            }
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                String msg = ResourceBundleUtils.getFormattedString(
                                        "com.ibm.workplace.wcm.services.repository.repository", "REPOS_EXCEPTION_CAUGHT_GETTING_WORKSPACE_1",
                                        new Object[] { p_workspaceName });
                                s_log.log(Level.FINEST, msg, e);
                            }
                        }
                        catch (javax.jcr.RepositoryException e)
                        {
                            if (s_log.isLoggable(Level.SEVERE))
                            {
                                String msg = ResourceBundleUtils.getFormattedString(
                                        "com.ibm.workplace.wcm.services.repository.repository", "REPOS_EXCEPTION_CAUGHT_GETTING_WORKSPACE_1",
                                        new Object[] { p_workspaceName });
                                s_log.log(Level.SEVERE, msg, e);
                            }

                        }
                    }

                    if (workspace == null)
                    {

                        throw new RuntimeException("Could not retreieve the workspace from the JCR Repository. " +
                                "Check your environment");
                    }
                    else if (p_type == WorkspaceManager.Type.SYSTEM)
                    {
                        // no proxy generated for this workspace yet, so create one now
                        if (m_proxyContainer.getWorkspace(p_workspaceName) == null)
                        {
                            workspace = WorkspaceInvocationHandler.createProxy(workspace);
                            m_proxyContainer.putWorkspace(p_workspaceName, (com.ibm.icm.jcr.Workspace) workspace);
                        }
                        workspace = m_proxyContainer.getWorkspace(p_workspaceName);
                    }
                    return workspace;
                }
            });
        }
        catch (MemberNotFoundException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        if (s_log.isLoggable(Level.FINEST))
            s_log.entering("WorkspaceContainer", "getWorkspace(" + p_workspaceName + ")");

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("WorkspaceContainer", "getWorkspace(String)");
        }
        return workspace;
    }

    /**
     * Handles unloading the default workspace from the workspace cache.
     */
    protected void unloadWorkspace()
    {
        unloadWorkspace(ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName());
    }

    /**
     * Handles unloading the workspace with name defined by the workspace name from the cache.
     * 
     * @param p_workspaceName The name of the workspace to unload.
     */
    protected void unloadWorkspace(String p_workspaceName)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("WorkspaceContainer", "unloadWorkspace(String)");
        }
        Workspace workspace = m_userWorkspaces.get(p_workspaceName);
        if (workspace != null)
        {
            // A clearState() failure is ignored. The entry is removed either way.
            try
            {
                ((com.ibm.icm.jcr.Workspace) workspace).clearState();
            }
            catch (javax.jcr.RepositoryException e)
            {
            } // ignore
            m_userWorkspaces.remove(p_workspaceName);
            // The proxy is dropped too, so the next SYSTEM lookup wraps the newly loaded workspace
            // instead of the stale one.
            m_proxyContainer.remove(p_workspaceName);
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("WorkspaceContainer", "unloadWorkspace(String)");
        }
    }

    /**
     * Handles clearing the workspace cache for workspace with name defined by the workspace
     * argument. The workspace will get loaded from the repository during the next call to
     * getWorkspace.
     * 
     * @param p_workspaceName The name of the workspace to clear cached information for.
     */
    protected void clearWorkspaceCache(String p_workspaceName)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("WorkspaceContainer", "clearWorkspaceCache(String)");
        }
        // Unlike unloadWorkspace(), this keeps the map entry and only clears the workspace's
        // state. A workspace not yet cached is loaded first. For a SYSTEM type the returned object
        // is the proxy, so clearState() runs unrestricted.
        Workspace workspace = this.getWorkspace(p_workspaceName,m_info.getType());
        m_proxyContainer.remove(p_workspaceName);
        if (workspace != null)
        {
            try
            {
                ((com.ibm.icm.jcr.Workspace) workspace).clearState();
            }
            catch (javax.jcr.RepositoryException e)
            {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("WorkspaceContainer", "clearWorkspaceCache(String)");
        }
    }

    /**
     * Clears and frees all of the workspaces from the cache.
     */
    protected void unloadAllWorkspaces()
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("WorkspaceContainer", "unloadAllWorkspaces()");
        }

        m_userWorkspaces.clear();
        m_proxyContainer.clear();

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("WorkspaceContainer", "unloadAllWorkspaces()");
        }
    }

    /**
     * Clears the cached data for all of the workspaces in the cache. The workspaces will get
     * loaded from the repository during the next call to getWorkspace for each of the workspaces.
     */
    protected void clearAllWorkspaceCaches()
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("WorkspaceContainer", "clearAllWorkspaceCaches()");
        }

        // The loop runs over a copy of the names, so map changes made by clearWorkspaceCache()
        // cannot break the iteration.
        List<String> ids = new ArrayList<String>(m_userWorkspaces.keySet());
        String id;
        for (Iterator<String> i = ids.iterator(); i.hasNext();)
        {
            id = i.next();
            clearWorkspaceCache(id);
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("WorkspaceContainer", "clearAllWorkspaceCaches()");
        }
    }

    /**
     * @return true if the user workspaces is empty, <code>false</code> otherwise.
     */
    public boolean isEmpty()
    {
        // Only the cached workspaces count here; proxies held for the thread are ignored.
        return m_userWorkspaces.isEmpty();
    }

    /**
     * Map where the key is the workspace name. The value is the mapped instance of the
     * Workspace returned JCR.
     */
    private Map<String, Workspace> m_userWorkspaces = new HashMap<String, Workspace>(2);

    /**
     * logger
     */
    private static Logger s_log = WCMLogger.getLogger(WorkspaceContainer.class);

    /**
     * Contains and manages the workspace and session information for the user that created this
     * instance.
     */
    private final WorkspaceContainerInformation m_info;

    /**
     * The number of times this WorkspaceContainer has had its login() method invoked.
     */
    private int m_loginCount = 0;
   


    /**
     * The proxy map behind this object is per thread and is shared by every container used on that
     * thread, keyed by workspace name alone.
     */
    private WorkspaceProxyContainer m_proxyContainer = new WorkspaceProxyContainer();

}
