package com.ibm.workplace.wcm.services.transaction.steps.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.versioning.InternalVersioningService;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.Workspace;
import javax.jcr.version.Version;

/**
 * Composite transaction step that generates a checked-in version of a given
 * Controllable.
 * 
 * The controllable is transformed to a temporary node, which is checked in. The
 * resulting version is then referenced from the controllable's node or, if that
 * node does not exist, from the controllable's deletion summary.
 */
public class CreateVersion extends CompositeTransactionStep
{
    
    private static Logger s_log = WCMLogger.getLogger(CreateVersion.class);
    
    private Controllable m_controllable;
    private Date m_date;
    private String[] m_labels;
    /**
     * Zero means no explicit version name: createVersion() only calls setVersionName when this is
     * greater than 0, so the name chosen at checkin is kept.
     */
    private int m_versionName = 0 ;
    private Version m_version;
    
    // Node of checked-in controllable (will be temp node)
    private Node m_tempNode;
    
    // Node for controllable
    private Node m_ctrlNode;
    
    // Node for deletion summary
    private Node m_dsumNode;
    // Deletion summary
    private DeletionDocumentSummary m_deletionSummary;
    
    private AccessContext m_ac; // Variable used to gain access to the deletion document summary
    
   /**
    * Only consulted when neither the controllable's node nor its deletion summary's node was found
    * before the version was created.
    */
   private boolean m_autoCreateDeletionSummary;
   
    /**
     * When true, jcr:lastModified is written back from the node's own value and the syndication
     * time stamp override is skipped. When false, and syndication mode is on, the time stamps come
     * from the controllable instead.
     */
    private boolean m_restoreBaseNodeModDate;
    
    
    
   /**
     * Constructs an instance of a CreateVersion transactional step.
     * 
     * @param controllable The Controllable that the version should be generated for
     * @param date The version's creation date
     * @param labels The version's labels
     * @param autoCreateDeletionSummary A boolean to determine whether a deletion summary should be created for the Content object specified
     * in the first argument if such a deletion summary is not found in the repository.
     * @param restoreBaseNodeModDate A boolean to determine whether the last modified date of the Content object's base node should be
     * kept unchanged when the version references are updated after a version is checked in.
     * @param versionName The name of the version
     */
   private CreateVersion(Controllable controllable, long date, String[] labels, boolean autoCreateDeletionSummary, boolean restoreBaseNodeModDate, int versionName)
    {
        super();
        
        this.m_controllable = controllable;
        // The date is taken as milliseconds since the epoch. It is set on the version after
        // checkin, not on the temp node.
        this.m_date = new Date(date);
        this.m_labels = labels;
        
        this.m_autoCreateDeletionSummary = autoCreateDeletionSummary;
        this.m_restoreBaseNodeModDate=restoreBaseNodeModDate;
        
     
        this.m_versionName = versionName ;
    }
    
    
    /**
     * Factory method to return an instance of the CreateVersion composite transaction step
     * 
     * 
     * @param controllable The Controllable that the version should be generated for
     * @param date The version's creation date
     * @param labels The version's labels
     * @return CreateVersion
     */
   public static CreateVersion getStep(Controllable controllable, long date, String[] labels)
    {
        // Defaults: a missing deletion summary is created, the modification date is not restored,
        // and version name 0 keeps the name chosen at checkin.
        return new CreateVersion(controllable, date, labels, true, false, 0);
    }
    
    /**
     * Factory method to return an instance of the CreateVersion composite transaction step
     * 
     * @param controllable The Controllable that the version should be generated for
     * @param date The version's creation date
     * @param labels The version's labels
     * @param autoCreateDeletionSummary A boolean to determine whether a deletion summary should be created for the Content object specified
     * in the first argument if such a deletion summary is not found in the repository.
     * @return CreateVersion
     */
   
    public static CreateVersion getStep(Controllable controllable, long date, String[] labels, boolean autoCreateDeletionSummary)
    {
        return new CreateVersion(controllable, date, labels, autoCreateDeletionSummary, false, 0);
    }
    
    
    /**
     * Factory method to get an instance of the CreateVersion composite transaction step
     * 
     * @param controllable The Controllable that the version should be generated for
     * @param date The version's creation date
     * @param labels The version's labels
     * @param autoCreateDeletionSummary A boolean to determine whether a deletion summary should be created for the Content object specified
     * in the first argument if such a deletion summary is not found in the repository.
     * @param restoreBaseNodeModDate A boolean to determine whether the last modified date of the Content object's base node should be
     * kept unchanged when the version references are updated after a version is checked in.
     * @return CreateVersion
     */
    public static CreateVersion getStep(Controllable controllable, long date, String[] labels, boolean autoCreateDeletionSummary, boolean restoreBaseNodeModDate)
    {
        return new CreateVersion(controllable, date, labels, autoCreateDeletionSummary,restoreBaseNodeModDate, 0);
    }
    
           
    /**
     * Factory method to return an instance of the CreateVersion composite transaction step
     * 
     * 
     * @param controllable The Controllable that the version should be generated for
     * @param date The version's creation date
     * @param labels The version's labels
     * @param autoCreateDeletionSummary A boolean to determine whether a deletion summary should be created for the Content object specified
     * in the first argument if such a deletion summary is not found in the repository.
     * @param restoreBaseNodeModDate A boolean to determine whether the last modified date of the Content object's base node should be
     * kept unchanged when the version references are updated after a version is checked in.
     * @param versionName The name of the version
     * @return CreateVersion
     */
    public static CreateVersion getStep(Controllable controllable, long date, String[] labels, boolean autoCreateDeletionSummary, boolean restoreBaseNodeModDate, int versionName)
    {
        return new CreateVersion(controllable, date, labels, autoCreateDeletionSummary, restoreBaseNodeModDate, versionName);
    }
    
    
    
    
    
    
    /**
     * @see CompositeTransactionStep#preExecute()
     */
    public void preExecute() throws Exception
    {              
        super.preExecute();
        
        // m_ac must be set before getNodeOrSummary(), because the deletion summary lookup runs
        // under this administrator context, not the caller's.
        UserManagementService ms = WCMServiceManager.getService(UserManagementService.class);
        // Access the deletion summary as the portal administrator
        m_ac = new AccessContext(ms.getPortalAdministratorPrincipal(), DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(), -1);
        
        // Get controllable's node or deletion summary
        getNodeOrSummary();
        
        // Transform controllable to temp node
        transformControllable();   
    }
    
    
    /**
     * @see CompositeTransactionStep#execute()
     */
    public void execute() throws Exception
    {
        // The temp node is removed in the finally block whether or not the checkin succeeded. An
        // exception is rethrown, so super.execute() runs only after success, and the event log
        // step added in createVersion() is never run for a failed version.
        try
        {
            // Create version from temp node
            createVersion();
            
            // Update controllable's node's base version or deletion summary's base version name
            updateNodeOrSummary();
        }
        catch (Exception e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw e;
        }
        finally
        {
            // Finally, remove the transformed temp node
            try
            {
                ((com.ibm.icm.jcr.Node) (m_tempNode.getParent())).remove(m_tempNode.getName(), false,false,false);
            }
            catch (PathNotFoundException e)
            {
                // A temp node that cannot be found at removal time is not treated as an error; it
                // is logged at FINEST only and the step goes on.
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, e.getMessage(), e);
                }
            }
            catch (ItemNotFoundException e)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, e.getMessage(), e);
                }
            }
        }
        
        // Finally, call super's execute
        super.execute();
    }
    
    
    /**
     * Transforms Controllable to temp node
     * @throws RepositoryException 
     * 
     */
    private void transformControllable() throws RepositoryException
    {
        IdentityReference ctrlIdentity = m_controllable.extractReference();
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Transforming " + ctrlIdentity + ", date=" + m_date);
        }
        
        try
        {
            Workspace ws = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
            
            // Get syndication node
            Library sysLib = SystemLibraryUtils.getSystemLibrary();
            // The temp node is created under the system library's Syndication node, not at the
            // controllable's own path. It is named after the controllable's ID, and its version
            // history is what the real node or the deletion summary is later pointed at.
            String sysContentPath = sysLib.getAbsoluteNodePath() + "/" + "Syndication";
            Node syndicationParent = WCMServiceManager.getService(RepositoryService.class).getNodeByAbsPath(ws, sysContentPath);
            
            // Create temp node
            m_tempNode = WCMServiceManager.getService(RepositoryService.class).createNodeForType(syndicationParent, ctrlIdentity.getID(), m_controllable, ctrlIdentity.getID());
            
            // Now transform controllable's data to node
            DataLayerManager.getTransformerUtils().transformControllable(m_controllable, m_tempNode);
        }
        catch (javax.jcr.RepositoryException e)
        {
            // The JCR exception is logged, then wrapped in the WCM RepositoryException with a
            // localized message, keeping the original as the cause.
            String msgId = "REPOS_EXCEPTION_CAUGHT_DURING_SAVE";
            s_log.log(Level.SEVERE, msgId, e);
            
            msgId = "REPOS_COULDNT_SAVE_OBJECT";
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", msgId);
            throw new RepositoryException(msg, e);
        }
    }
    
    
    /**
     * Retrieve the controllable's node or deletion summary
     * 
     * 
     * @throws RepositoryException 
     * @throws AuthorisationException 
     * @throws ItemNotFoundException 
     */
    private void getNodeOrSummary() throws RepositoryException, AuthorisationException, com.ibm.workplace.wcm.services.content.ItemNotFoundException
    {
        // Get identity reference from controllable
        IdentityReference ctrlIdentity = m_controllable.extractReference();
        
        // Get workspace
        Workspace ws = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        
        // Get controllable's node:
        try
        {
            // ItemNotFoundException leaves m_ctrlNode null, which selects the deletion summary
            // path here and in updateNodeOrSummary().
            m_ctrlNode = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(ws, ctrlIdentity.getID());
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Node for controllable retrieved: " + ctrlIdentity);
            }
        }
        catch (ItemNotFoundException e)
        {
            // Don't worry about this exception, m_ctrlNode will just be null in this case, which is OK
        }
        catch (javax.jcr.RepositoryException e)
        {
            String msgId = "REPOS_EXCEPTION_CAUGHT_DURING_SAVE";
            s_log.log(Level.SEVERE, msgId, e);
            
            msgId = "REPOS_COULDNT_SAVE_OBJECT";
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", msgId);
            throw new RepositoryException(msg, e);
        }
        
        
        // If node wasn't found, get deletion summary:
        if (m_ctrlNode == null)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Node for controllable not found: " + ctrlIdentity + ", getting deletion summary.");
            }
            
            try
            {
                m_deletionSummary = WCMServiceManager.getService(ContentService.class).getDeletionDocumentSummary(m_ac, ctrlIdentity);
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Deletion summary retrieved: " + ctrlIdentity);
                }
            }
            catch(com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
            {
                // A missing deletion summary is fine here
            }
            catch (ItemNotDeletedException e)
            {
                // ItemNotDeletedException is logged and swallowed. m_deletionSummary stays null,
                // so the step goes on as if no summary existed, and one may be created later if
                // auto-creation is enabled.
                s_log.log(Level.SEVERE,"",e);
               
            }
            
            // m_dsumNode is only set when a summary exists. If the summary's node is missing,
            // getDeletionSummaryNode() throws and preExecute fails.
            if (m_deletionSummary != null)
            {
                // Got summary, so get node
                m_dsumNode = getDeletionSummaryNode(ws, m_deletionSummary);
            }
        }
    }
    
    
    /**
     * Does the checkin of the temp node.
     * 
     * 
     * @throws RepositoryException 
     */
    private void createVersion() throws RepositoryException
    {
        IdentityReference ctrlIdentity = m_controllable.extractReference();
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Calling checkin to create version for: " + ctrlIdentity + ", date=" + m_date);
        }
        
        
        
        try
        {
            // m_labels may be null; the FINE logging below accepts null or empty label arrays.
            m_version = ((com.ibm.icm.jcr.Node) m_tempNode).checkin(m_labels, null, false, false,false,false);
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "Created version " + m_version.getVersionName() + "(" + m_date + ")" + " for " + m_controllable.getName());
                if (m_labels != null && m_labels.length > 0)
                {
                    s_log.log(Level.FINE, "   Labels:");
                    for (int i = 0; i < m_labels.length; i++)
                    {
                        s_log.log(Level.FINE, "      " + m_labels[i]);
                    }
                }
            }
            ((InternalVersioningService) WCMServiceManager.getService(VersioningService.class)).setVersionDateAndLabels(m_version, m_date, null);

            // Set the version name, but only if explicitly requested
            if (m_versionName > 0)
            {
                ((InternalVersioningService) WCMServiceManager.getService(VersioningService.class)).setVersionName(m_version, m_versionName);
            }
        

            // The event log entry is added as a child step, so it runs in super.execute(). It uses
            // the version's stored date, which setVersionDateAndLabels has just set to m_date.
            addStep(UpdateEventLog.versionCreated(ctrlIdentity, m_version.getVersionDate().getTime()));
        }
        catch (javax.jcr.RepositoryException e)
        {
            String msgId = "REPOS_EXCEPTION_CAUGHT_DURING_SAVE";
            s_log.log(Level.SEVERE, msgId, e);
            
            msgId = "REPOS_COULDNT_SAVE_OBJECT";
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", msgId);
            throw new RepositoryException(msg, e);
        }
    }

    /**
     * If a controllable's node had been found instead of a deletion summary, updates the controllable's node's
     * base version to the version created.
     * 
     * If a deletion summary had been found, updates the deletion summary's base version name to the version created.
     * 
     * @throws RepositoryException 
     * @throws AuthorisationException 
     * @throws ItemNotFoundException
     * 
     */
    private void updateNodeOrSummary() throws RepositoryException, com.ibm.workplace.wcm.services.content.ItemNotFoundException, AuthorisationException
    {
        // PathNotFoundException and any other JCR RepositoryException are collected here and
        // wrapped once below with the same message.
        javax.jcr.RepositoryException repositoryException = null;
        try
        {
            if (m_ctrlNode != null)
            {
                // Normal case, updating node
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Updating version references in controllable's node, UUID=" + m_ctrlNode.getUUID());
                }
                
                // Retrieve baseVersion and versionHistory from temp node and set on real node
                String baseVersion = m_tempNode.getProperty("jcr:baseVersion").getString();
                // jcr:baseVersion and jcr:versionHistory are copied as strings from the temp node,
                // so the real node refers to the version history the temp node was checked into.
                String versionHistory = m_tempNode.getProperty("jcr:versionHistory").getString();
                
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "Updating node " + m_ctrlNode.getPath());
                    s_log.log(Level.FINEST, "Setting jcr:baseVersion = " + baseVersion);
                    s_log.log(Level.FINEST, "Setting jcr:versionHistory = " + versionHistory);
                }
                
                ((com.ibm.icm.jcr.Node) m_ctrlNode).setProperty("jcr:baseVersion", baseVersion, PropertyType.STRING, true);
                ((com.ibm.icm.jcr.Node) m_ctrlNode).setProperty("jcr:versionHistory", versionHistory, PropertyType.STRING, true);
                
                // The branch chosen here decides the node's time stamps: either keep
                // jcr:lastModified, or, in syndication mode, take the time stamps from the
                // controllable.
                if (m_restoreBaseNodeModDate)
                {
                    
                    try
                    {
                        // A node without jcr:lastModified throws PathNotFoundException, which is
                        // ignored below, so the date is then left untouched.
                        Property lastModDate= m_ctrlNode.getProperty("jcr:lastModified");
                        
                        if (lastModDate!=null )
                        {
                            // The value is copied into a new Calendar in the default time zone
                            // before being written back as a DATE property.
                            Calendar modDateCal= Calendar.getInstance();
                            modDateCal.setTime(lastModDate.getDate().getTime());
                            
                            ((com.ibm.icm.jcr.Node) m_ctrlNode).setProperty( "jcr:lastModified", new DateValue(modDateCal), PropertyType.DATE, true);
                        }
                        
                    }
                    catch (PathNotFoundException e)
                    {
                        //it's ok to ignore the exception
                    }
                    
                }
                else
                {
                    // In syndication mode, override the node's time stamps from the controllable
                    if (WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled())
                    {
                        RepositoryServiceUtils.overrideTimeStamp(m_controllable, m_ctrlNode);
                    }
                }
                
                // A single save persists the version references together with any time stamp
                // change.
                m_ctrlNode.save();
            }
            else
            {
                // Lookup deletion summary again
                if (m_dsumNode == null)
                {
                    // Auto-creation only happens when no deletion summary node was found in
                    // preExecute(). The new summary is created with the new version's name as its
                    // base version name and is then read back to get its node.
                    if (m_autoCreateDeletionSummary)
                    {
                        // Get identity reference from controllable
                        IdentityReference ctrlIdentity = m_controllable.extractReference();
                        
                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "Deletion summary for controllable not found: " + ctrlIdentity + ", creating it.");
                        }
                        
                            // Create deletion summary
                            WCMServiceManager.getService(ContentService.class).createDeletionDocumentSummary(m_ac, m_controllable, m_version.getVersionName());
                            
                            try
                            {
                                m_deletionSummary = WCMServiceManager.getService(ContentService.class).getDeletionDocumentSummary(m_ac, ctrlIdentity);
                                if (s_log.isLoggable(Level.FINER))
                                {
                                    s_log.log(Level.FINER, "Deletion summary created: " + ctrlIdentity);
                                }
                            }
                            catch (ItemNotDeletedException e)
                            {
                                // Logged and swallowed, as in getNodeOrSummary().
                                // m_deletionSummary then stays null and no summary node is
                                // updated.
                                s_log.log(Level.SEVERE,"",e);
                            }
                        
                    }
                    
                    
                    // With no controllable node, no existing summary and auto-creation off,
                    // nothing is updated and no exception is raised. The version still exists in
                    // the temp node's history.
                    if (m_deletionSummary != null)
                    {
                        // Get node
                        m_dsumNode = getDeletionSummaryNode(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), m_deletionSummary);
                    }
                    
                }
                
                if (m_dsumNode != null)
                {
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, "Updating base version name property in deletion summary's node, UUID=" + m_dsumNode.getUUID());
                    }
                    
                    // Use the created version's name as the deletion summary's base version name
                    String baseVersionName = m_version.getVersionName();
                    
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "Updating node " + m_dsumNode.getPath());
                        s_log.log(Level.FINEST, "Setting ibmcontentwcm:baseVersionName = " + baseVersionName);
                    }
                    
                    // For a deleted item, the summary records the base version by name, not by the
                    // jcr:baseVersion reference used on a live node.
                    m_dsumNode.setProperty("ibmcontentwcm:baseVersionName", baseVersionName, PropertyType.STRING);
                    m_dsumNode.save();
                }
            }
        }
        catch (PathNotFoundException e)
        {
            repositoryException = e;
        }
        catch (javax.jcr.RepositoryException e)
        {
            repositoryException = e;
        }
        
        if (repositoryException != null)
        {
            String msgId = "REPOS_EXCEPTION_CAUGHT_DURING_SAVE";
            s_log.log(Level.SEVERE, msgId, repositoryException);
            
            msgId = "REPOS_COULDNT_SAVE_OBJECT";
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", msgId);
            throw new RepositoryException(msg, repositoryException);
        }
    }
    
    /**
     * Retrieve deletion summary's node. Throws RepositoryException
     * if the deletion summary's node wasn't found.
     * 
     * @param ws
     * @param summary
     * @return Node
     * @throws RepositoryException 
     *          If a repository error occurs while retrieving the specified node
     */
    private Node getDeletionSummaryNode(Workspace ws, DeletionDocumentSummary summary) throws RepositoryException
    {
        Node node = null;
        
        try
        {
            // A summary whose node cannot be found by its UUID fails the whole step with
            // RepositoryException instead of returning null.
            node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(ws, summary.getUuid());
        }
        catch (ItemNotFoundException e)
        {
            s_log.log(Level.SEVERE, "REPOS_EXCEPTION_CAUGHT_DURING_SAVE", e);
            String msgId = "REPOS_COULDNT_SAVE_OBJECT";
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", msgId);
            throw new RepositoryException(msg, e);
        }
        catch (javax.jcr.RepositoryException e)
        {
            s_log.log(Level.SEVERE, "REPOS_EXCEPTION_CAUGHT_DURING_SAVE", e);
            String msgId = "REPOS_COULDNT_SAVE_OBJECT";
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", msgId);
            throw new RepositoryException(msg, e);
        }
        
        return node;
    }
    
    
    /**
     * @return Controllable
     */
    public Controllable getControllable()
    {
        return m_controllable;
    }

    /**
     * @return Date
     */
    public Date getDate()
    {
        return m_date;
    }

    /**
     * @return String[]
     */
    public String[] getLabels()
    {
        return m_labels;
    }

    /**
     * @return Version
     */
    public Version getVersion()
    {
        // Null until execute() has checked in the temp node, and it stays null if the checkin
        // failed.
        return m_version;
    }
}
