package com.ibm.workplace.wcm.services.repository;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Holds proxied workspaces by name in a static ThreadLocal. Every instance sees the same map on a
 * given thread, and other threads never see it.
 */
public class WorkspaceProxyContainer
{
    /**
     * 
     * @param p_workspaceName the name of the workspace I am looking to return
     * @return a workspace if in the map and null if not contained in the map
     */
    public javax.jcr.Workspace getWorkspace(String p_workspaceName)
    {
        Workspace workspace = null;
        if (m_proxiedWorkspace.get() != null)
        {
            workspace = m_proxiedWorkspace.get().get(p_workspaceName);
        }
        return workspace;
    }
    
    /**
     *  place them into the map
     */
    public void putWorkspace(String p_workspaceName,Workspace p_workspace)
    {
        // The thread's map is created lazily on the first put.
        if (m_proxiedWorkspace.get() == null)
        {
            m_proxiedWorkspace.set(new HashMap<String, Workspace>());
        }
        m_proxiedWorkspace.get().put(p_workspaceName,p_workspace);
    }
    
    public void clear()
    {
        if (m_proxiedWorkspace.get() != null)
        {
            m_proxiedWorkspace.get().clear();
        }
    }
    
    // this is to be used to clear out the map keyed on threadLocal
    // and setting it to null when we get ready to clear cache
    public void remove(String p_workspaceName)
    {
        // Removal stores null under the name instead of deleting the key. getWorkspace() then
        // returns null, just as for a name never stored.
        if (this.getWorkspace(p_workspaceName) != null)
        {
            putWorkspace(p_workspaceName,null);
        }
    }
    
    // key is the workspacename and the value is a proxied workspace
    private static final ThreadLocal<HashMap<String,Workspace>> m_proxiedWorkspace = new ThreadLocal<HashMap<String,Workspace>>();
    
    private static Logger s_log = WCMLogger.getLogger(WorkspaceProxyContainer.class);

    
    
}
