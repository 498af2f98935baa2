package com.ibm.workplace.wcm.services.transaction.steps.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.services.versioning.BaseVersionDeletionException;
import com.ibm.workplace.wcm.services.versioning.LastVersionDeletionException;
import com.ibm.workplace.wcm.services.versioning.VersionNotFoundException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.version.Version;

/**
 * Composite transaction step that deletes a version of an item.
 * 
 * The primary step of this composite transaction removes the specified version.
 * The base version of an item that is not deleted cannot be removed.
 * 
 * If the base version of a deleted item is removed, the deletion summary is
 * updated so that its base version name points to the predecessor of the
 * removed version. If there is no such predecessor, throws
 * LastVersionDeletionException.
 */
public class RemoveVersion extends CompositeTransactionStep
{
    private static final Logger s_log = WCMLogger.getLogger(RemoveVersion.class);
    
    private AccessContext m_accessContext = null;
    private IdentityReference m_identityReference = null;
    private String m_versionName = null;
    private Date m_versionDate = null;
    private String m_baseVersionName = null;
    /**
     * The delete state the caller expects. It selects whether the base version is read from the
     * deletion summary or from the live node.
     */
    private boolean m_isDeleted = false;
    private Workspace m_workspace = null;
    private DeletionDocumentSummary m_deletionSummary = null;
    private IdentityReference m_deletionSummaryId = null;
    
    /**
     * Set only when the item is deleted and the version being removed is the summary's current
     * base version, compared ignoring case.
     */
    private boolean m_updateDeletionSummary = false;
    
    
    /**
     * Instances are built through the getStep factories, which set every field the step uses.
     */
    protected RemoveVersion()
    {
    }
    
    
    /**
     * Factory method to get an instance of RemoveVersion composite
     * transactional step, to operate on the System Library.
     * 
     * 
     * @param accessContext
     *            AccessContext of caller.
     * @param identityReference
     *            IdentityReference of object to pick.
     * @param versionName
     *            NAme of version to remove.
     * @param deleted
     *            Expected delete state of object.
     * @return RemoveVersion
     */
    public static final RemoveVersion getStep(AccessContext accessContext, IdentityReference identityReference,
            String versionName, boolean deleted)
    {
        RemoveVersion removeVersion = new RemoveVersion();
        removeVersion.setAccessContext(accessContext);
        removeVersion.setIdentityReference(identityReference);
        removeVersion.setVersionName(versionName);
        removeVersion.setDeleted(deleted);
        removeVersion.setWorkspace(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace());
        
        return removeVersion;
    }
    
    
    /**
     * Factory method to get an instance of RemoveVersion composite
     * transactional step, to operate on the given workspace.
     * 
     * 
     * @param workspace
     *            Workspace to operate on.
     * @param accessContext
     *            AccessContext of caller.
     * @param identityReference
     *            IdentityReference of object to pick.
     * @param versionName
     *            NAme of version to remove.
     * @param deleted
     *            Expected delete state of object.
     * @return RemoveVersion
     */
    public static final RemoveVersion getStep(Workspace workspace, AccessContext accessContext,
            IdentityReference identityReference, String versionName, boolean deleted)
    {
        RemoveVersion removeVersion = new RemoveVersion();
        removeVersion.setWorkspace(workspace);
        removeVersion.setAccessContext(accessContext);
        removeVersion.setIdentityReference(identityReference);
        removeVersion.setVersionName(versionName);
        removeVersion.setDeleted(deleted);
        
        return removeVersion;
    }
    
    
    /**
     * @see CompositeTransactionStep#preExecute()
     */
    public void preExecute() throws Exception
    {
        ContentService contentService = WCMServiceManager.getService(ContentService.class);
        RepositoryService repositoryService = WCMServiceManager
                .getService(RepositoryService.class);
        
        // Falls back to the system workspace when a null workspace was passed to getStep or set
        // later.
        if (m_workspace == null)
        {
            m_workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        }
        
        // If we're removing a deleted document
        if (isDeleted())
        {
            // Get the current base version name from the deletion summary
            m_deletionSummary = contentService.getDeletionDocumentSummary(AccessContext.SYSTEM_ACCESS,
                    getIdentityReference());
            // The summary is read with AccessContext.SYSTEM_ACCESS, not the caller's context. Its
            // UUID is kept to address the later update step.
            m_deletionSummaryId = new IdentityReference(m_deletionSummary.getUuid(), DeletionDocumentSummary.class);
            m_baseVersionName = m_deletionSummary.getBaseVersionName();
            
            // If base version is being deleted, the deletion summary must be updated
            if (m_versionName.equalsIgnoreCase(m_baseVersionName))
            {
                m_updateDeletionSummary = true;
            }
        }
        else
        // not deleted
        {
            try
            {
                // Get the current base version name from the repository
                m_baseVersionName = repositoryService.getNodeByUUID(m_workspace, getIdentityReference().getID())
                        .getBaseVersion().getVersionName();
            }
            catch (RepositoryException ex)
            {
                throw new com.ibm.workplace.wcm.services.repository.RepositoryException(ex.getLocalizedMessage(), ex);
            }
            
            // Can't remove base version on live document.
            if (getVersionName().equalsIgnoreCase(m_baseVersionName))
            {
                // A live item's current base version can never be removed; comparing names
                // ignoring case means "2" and a differently cased "2" are treated as the same
                // version.
                throw new BaseVersionDeletionException(getIdentityReference(), getVersionName());
            }
        }
        
        // Retrieve version
        Version version = null;
        try
        {
            // Looking the version up here confirms it exists before anything is removed. Any
            // repository error becomes VersionNotFoundException, and the version date is kept for
            // the event log entry.
            version = ((com.ibm.icm.jcr.Workspace) getWorkspace()).getVersion(getIdentityReference().getID(),
                    getVersionName());
            // Get version date
            m_versionDate = version.getVersionDate().getTime();
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, null, e);
            }
            
            throw new VersionNotFoundException(getIdentityReference(), getVersionName());
        }
        
        // If the base version of a deleted document is removed, point the
        // deletion summary's base version name at the predecessor version.
        if (isDeleted() && m_updateDeletionSummary)
        {
            // Retrieve the predecessors
            Version predecessors[] = null;
            // Only the first predecessor is used to become the new base version name.
            predecessors = version.getPredecessors();
            
            // If there is no predecessor or the predecessor is the very root
            // version, throw exception.
            if (predecessors == null || predecessors.length == 0 || predecessors[0].getVersionName().equalsIgnoreCase("0"))
            {
                // Removing the only version above the root (named "0") would leave the summary
                // with no base version to point at, so this is refused.
                throw new LastVersionDeletionException(getIdentityReference(), getVersionName());
            }
            
            // Get predecessor version name
            String baseVersionName = predecessors[0].getVersionName();
            
            // Update deletion summary record
            m_deletionSummary.setBaseVersionName(baseVersionName);
            // The summary object was changed in memory above; this child step is what writes it to
            // the repository.
            RepositoryUpdate updateDeletionSummary = RepositoryUpdate.getStep(m_workspace, m_deletionSummaryId,
                    m_deletionSummary);
            // The summary is updated regardless of the caller's permissions on it, just as it was
            // read with system access.
            updateDeletionSummary.setSkipPermissions(true);
            // The step is added before super.preExecute() is called at the end of this method.
            addStep(updateDeletionSummary);
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Created step to update deletion summary. Skipping permissions on update.");
            }
        }
        
        super.preExecute();
    }
    
    
    /**
     * @see CompositeTransactionStep#execute()
     */
    public void execute() throws Exception
    {
        // The version is removed before super.execute() runs the child steps, so the summary
        // update and event log entry follow the removal.
        internalRemove();
        super.execute();
    }
    
    
    /**
     * Performs removal of version.
     * 
     * 
     * @throws AuthorisationException
     *             If caller does not have access rights needed to perform
     *             operation.
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
     *             If the repository returns an error while attempting the
     *             operation.
     * @throws Exception
     */
    private void internalRemove() throws AuthorisationException,
            com.ibm.workplace.wcm.services.repository.RepositoryException, Exception
    {
        // Same fallback as in preExecute(), for the case where m_workspace is still null.
        if (m_workspace == null)
        {
            m_workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        }
        
        try
        {
            ((com.ibm.icm.jcr.Workspace) m_workspace).removeVersion(getIdentityReference().getID(), getVersionName());
            // m_versionDate is only set when preExecute() found the version. Without it, no event
            // log entry is added.
            if (m_versionDate != null)
            {
                addStep(UpdateEventLog.versionRemoved(getIdentityReference(), m_versionDate));
            }
        }
        catch (AccessDeniedException e)
        {
            // Access denied is reported as AuthorisationException under the caller's access
            // context, not as a repository error.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, null, e);
            }
            
            String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning",
                    "VERSION_INSUFFICIENT_ACCESS_TO_REMOVE_VERSION_2", new Object[]
                    { m_versionName, m_identityReference });
            throw new AuthorisationException(m_accessContext, msg);
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, null, e);
            }
            
            // This message takes the item ID first and then the version name, the reverse of the
            // argument order used for the access message above.
            String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning", "ERROR_REMOVE_VERSION_FAILED_2",
                    new Object[]
                    { m_identityReference.getID(), m_versionName });
            throw new com.ibm.workplace.wcm.services.repository.RepositoryException(msg, e);
        }
    }
    
    
    /**
     * @return AccessContext
     */
    public AccessContext getAccessContext()
    {
        return m_accessContext;
    }
    
    
    /**
     * @param accessContext
     */
    public void setAccessContext(AccessContext accessContext)
    {
        m_accessContext = accessContext;
    }
    
    
    /**
     * @return IdentityReference
     */
    public IdentityReference getIdentityReference()
    {
        return m_identityReference;
    }
    
    
    /**
     * @param identityReference
     */
    public void setIdentityReference(IdentityReference identityReference)
    {
        m_identityReference = identityReference;
    }
    
    
    /**
     * @return String
     */
    public String getVersionName()
    {
        return m_versionName;
    }
    
    
    /**
     * @param versionName
     *            String
     */
    public void setVersionName(String versionName)
    {
        m_versionName = versionName;
    }
    
    
    /**
     * @return boolean
     */
    public boolean isDeleted()
    {
        return m_isDeleted;
    }
    
    
    /**
     * @param value
     *            boolean
     */
    public void setDeleted(boolean value)
    {
        m_isDeleted = value;
    }
    
    
    /**
     * @return Workspace
     */
    public Workspace getWorkspace()
    {
        return m_workspace;
    }
    
    
    /**
     * @param workspace
     *            Workspace
     */
    public void setWorkspace(Workspace workspace)
    {
        m_workspace = workspace;
    }
}
