/*
 * Deletes the repository node named by an Identity as one composite transaction step, then
 * synchronizes the removed item and clears caches. preExecute runs internalRemove with elevated
 * privileges. internalRemove fetches the node, refreshes an invalid workspace, and captures a
 * loaded Controllable for synchronization. It then records the parent's identity, removes the node
 * through its parent and queues a SaveWorkspace child step. execute hands the captured item to
 * ItemSynchronizeService. postExecute clears workspace caches and render caches for the item and
 * its parent. The phases must run in that order, because m_syncItem, m_parentId and a refreshed
 * m_workspace are filled only in preExecute.
 */
package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.services.synchronize.WcmEventInfo;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.ItemSynchronizeTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Credentials;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.Workspace;

public class RepositoryRemove extends CompositeTransactionStep implements ItemSynchronizeTransactionStep
{
    private static final Logger s_log = WCMLogger.getLogger(RepositoryRemove.class);
    
    /**
     * Its getID() is the UUID used to look up the node, and its getTypeClass() decides whether
     * item synchronization applies.
     */
    private final Identity m_identity;
    /**
     * Not final because internalRemove swaps in a fresh workspace after logging in again, so
     * getWorkspace and the queued SaveWorkspace step see the replacement.
     */
    private Workspace m_workspace;
    /**
     * Set only when a node was actually removed and stays null otherwise; postExecute passes it to
     * the render-cache clearing together with m_identity.
     */
    private Identity m_parentId;
    /**
     * Forwarded unchanged as the fourth flag of the parent's remove call; getStep without the flag
     * passes false.
     */
    private final boolean m_purge;
    /**
     * Defaults to REMOVE; execute reads it when building the WcmEventInfo, so setEventType must be
     * called before execute.
     */
    private EventType m_eventType = EventType.REMOVE;
    /**
     * Stays null unless extractSynchronizeInfo decides synchronization is required, and while
     * null, execute skips synchronization entirely.
     */
    private Controllable m_syncItem = null;
    /**
     * Read during preExecute by extractSynchronizeInfo, so setSynchronizeItem has an effect only
     * if called before preExecute.
     */
    private boolean m_doItemSync = true;


    protected RepositoryRemove(Workspace ws, Identity id, boolean purge)
    {
        m_identity = id;
        m_workspace = ws;
        m_purge = purge;
    }

    public static final RepositoryRemove getStep(Workspace workspace, Identity id)
    {
        return getStep(workspace, id, false);
    }

    public static final RepositoryRemove getStep(Workspace workspace, Identity id, boolean purge)
    {
        return new RepositoryRemove(workspace, id, purge);
    }
    
    public Identity getIdentity()
    {
        return m_identity;
    }
    
    public boolean isPurge()
    {
        return m_purge;
    }
    
    public Workspace getWorkspace()
    {
        return m_workspace;
    }

    /**
     * Removes the node with elevated privileges; the item synchronization
     * is done later, in execute.
     */
    @Override
    public void preExecute() throws Exception
    {
        final long startTime = System.currentTimeMillis();
        final boolean isLoggable1 = s_log.isLoggable(Level.FINER);
        if (isLoggable1)
        {
            s_log.entering("RepositoryRemove", "preExecute", new Object[]{m_workspace != null ? m_workspace.getName() : "null", m_identity});
        }
        
        PACService pacService = WCMServiceManager.getService(PACService.class);
        // The action returns null because only the side effects of internalRemove matter; its
        // checked exceptions pass out of runAsPrivileged to the caller.
        pacService.runAsPrivileged(new PrivilegedExceptionAction<Object>()
            {
                @Override
                public Object run() throws Exception
                {
                    internalRemove();
                    return null;
                }
            });
        // Called only after internalRemove, which may have added a SaveWorkspace step to this
        // composite.
        super.preExecute();
        
        if (isLoggable1)
        {
            s_log.exiting("RepositoryRemove", "preExecute (Time taken: " + Long.toString(System.currentTimeMillis() - startTime) + ")");
        }
    }

    /**
     * Synchronizes the removed item before running the contained steps.
     */
    @Override
    public void execute() throws Exception
    {
        // The Controllable was loaded in preExecute while the node still existed, so it can be
        // synchronized here even though the node is already removed.
        synchronizeItem();
        super.execute();
    }
    
    /**
     * Returns silently when the repository does not contain the identity. JCR failures are
     * translated into the WCM RepositoryException or ReferentialIntegrityException with localized
     * messages.
     */
    public void internalRemove() throws ReferentialIntegrityException, RepositoryException
    {
        final long startTime = System.currentTimeMillis();
        final boolean isLoggable1 = s_log.isLoggable(Level.FINER);
        if (isLoggable1)
        {
            s_log.entering("RepositoryRemove", "internalRemove", new Object[]{m_workspace != null ? m_workspace.getName() : "null", m_identity});
        }

        try
        {
            // Get the existing node using id associated within the identity.
            if (!WCMServiceManager.getService(RepositoryService.class).contains(m_workspace, m_identity))
            {
                // Leaves m_parentId null and adds no save step, so the later phases find nothing
                // to synchronize or save.
                return;
            }

            Node node = null;
            try
            {
                node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(m_workspace, m_identity.getID());
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Found node to delete: " + node);
                }
                
                // force refreshing the Workspace if invalid
                if (!((com.ibm.icm.jcr.Workspace)m_workspace).isValid())
                {
                    Credentials credentials = ServiceLayerManager.getWorkspaceManager().getActiveCredentials();
                    ServiceLayerManager.getWorkspaceManager().unloadWorkspace();
                    ServiceLayerManager.getWorkspaceManager().login(credentials);
            
                    m_workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                    node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(m_workspace, m_identity.getID());
                }

                // Must run before the removal below, since the Controllable is built from this
                // node.
                extractSynchronizeInfo(node);
            }
            catch (ItemNotFoundException e)
            {
                String errorMsg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_OBJECT_NOT_FOUND");
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.SEVERE, errorMsg, e);
                }
                throw new RepositoryException(errorMsg, e);
            }
            catch (javax.jcr.RepositoryException e)
            {
                String errorMsg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_CANT_REMOVE_OBJECT");
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, errorMsg, e);
                }
                throw new RepositoryException(errorMsg, e);
            }
            
            try
            {
                if (node != null)
                {
                    String name = node.getName();
                    
                    Node parent = node.getParent();
                    
                    // Computed before removal while the parent is still reachable from the node,
                    // for postExecute's cache clearing.
                    m_parentId = DataLayerManager.getTransformerUtils().implodeIdentityReference(parent);
                    
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("About to remove node named " + name + " from parent node " + parent);
                    }
                    
                    // The removal below goes through the parent's implementation-specific remove
                    // by child name, with m_purge as the fourth argument and the other flags
                    // fixed.
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Workspace: " + node.getWorkspace());
                    }
                    
                    ((com.ibm.icm.jcr.Node)parent).remove(name, false, true, m_purge, true);
                    
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("After Deleted. Cache should be updated : " + node.getWorkspace());
                    }
                    // Queues a save of the possibly refreshed workspace; this happens only on the
                    // path where a node was removed.
                    addStep(SaveWorkspace.getStep(m_workspace));
                }
                else
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log.warning(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_OBJECT_RETURNED_AS_NULL_1", new Object[]{m_identity.getID()}));
                    }
                }
            }
            catch (javax.jcr.ReferentialIntegrityException e)
            {
                // The exception carries only the formatted message with the node ID, logged at
                // INFO rather than SEVERE.
                String errorMsg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_REMOVE_FAILED_REFERENTIAL_INTEGRITY_1", new Object[]{m_identity.getID()});
                if (s_log.isLoggable(Level.INFO))
                {
                    s_log.info(errorMsg);
                }
                throw new ReferentialIntegrityException(errorMsg);
            }
            catch (javax.jcr.RepositoryException e)
            {
                String errorMsg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_CANT_REMOVE_OBJECT");
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, errorMsg, e);
                }
                throw new RepositoryException(errorMsg, e);
            }
        }
        finally
        {
            // Runs on the early return and on every exception path, so the timing is always logged
            // when FINER is enabled.
            if (isLoggable1)
            {
                s_log.exiting("RepositoryRemove", "internalRemove (Time taken: " + Long.toString(System.currentTimeMillis() - startTime) + ")");
            }
        }
    }
    
    /**
     * Does nothing when no item was captured. It uses the item's own project id and the current
     * event type, and a synchronization failure is logged at FINE and rethrown.
     */
    private void synchronizeItem() throws RepositoryException
    {
        if (m_syncItem != null)
        {
            try
            {
                ItemSynchronizeService synchService = WCMServiceManager.getService(ItemSynchronizeService.class);
                IdentityReference projectId = m_syncItem.getProjectId();
                synchService.synchronizeForEvent(m_syncItem, new WcmEventInfo(getEventType(), projectId, false));
            }
            catch (EventSynchronizationException e)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Synchronized failed dyring RepositoryRemove", e);
                }
                throw e;
            }
        }
    }
    
    /**
     * Record the Controllable for item synchronization if 
     * it exists and its configuration permits it.
     */
    private void extractSynchronizeInfo(Node node) throws RepositoryException
    {
        if (node == null)
        {
            return;
        }
        
        ItemSynchronizeService synchService = WCMServiceManager.getService(ItemSynchronizeService.class);
        // Both the step's own flag and the service's per-type requirement must allow
        // synchronization.
        if (isSynchronizeItem() && synchService.isItemSynchronizeRequired(getIdentity().getTypeClass(), false))
        {
            m_syncItem = (Controllable)DataLayerManager.getTransformerUtils().transformNode(node);
            // Content and controls are loaded now, before the node is removed from the repository.
            m_syncItem.forceLoad();
            m_syncItem.forceLoadControls();
        }
    }

    @Override
    public void postExecute() throws Exception
    {
        final long startTime = System.currentTimeMillis();
        final boolean isLoggable1 = s_log.isLoggable(Level.FINER);
        if (isLoggable1)
        {
            s_log.entering("RepositoryRemove", "postExecute", new Object[]{m_workspace != null ? m_workspace.getName() : "null", m_identity});
        }
        // The parent phase runs first; caches are cleared afterwards. m_parentId is null here if
        // nothing was removed.
        super.postExecute();
        
        ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
        
        RenderCacheUtil.clearRenderCaches(5, new Object[]{m_identity, m_parentId});
        
        if (isLoggable1)
        {
            s_log.exiting("RepositoryRemove", "postExecute (Time taken: " + Long.toString(System.currentTimeMillis() - startTime) + ")");
        }
    }

    
    @Override
    public EventType getEventType()
    {
        return m_eventType;
    }

    @Override
    public void setEventType(EventType type)
    {
        m_eventType = type;
    }

    @Override
    public boolean isSynchronizeItem()
    {
        return m_doItemSync;
    }

    @Override
    public void setSynchronizeItem(boolean doItemSync)
    {
        m_doItemSync = doItemSync;
    }
}
