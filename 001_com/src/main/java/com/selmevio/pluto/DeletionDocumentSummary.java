/*
 * Captures a record of a deleted object: its UUID, type, parent, deleter, authors, owners, base
 * version, workflow and stage, templates, history and effective security. Most values are plain
 * fields set through setters. The summary's own UUID, its history control and its security are
 * different: they live in controls attached to this object and are read with getControl and
 * written with putControl. updateFromControllable is the main way to fill a summary from a live
 * object. It copies identity details directly, then gathers parent, workflow, template, history
 * and security details inside a privileged action. The create*Event methods wrap this summary in
 * deletion-summary added, updated and removed events.
 */
package com.selmevio.pluto;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.dds.DeletionSummaryAddedEvent;
import com.selmevio.pluto.dds.DeletionSummaryRemovedEvent;
import com.selmevio.pluto.dds.DeletionSummaryUpdateEvent;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.pluto.renderer.BadPathInfoException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.model.DeletionDocument;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Summary of a deleted object, holding some back end details including the UUID of the
 * original object.
 */
public class DeletionDocumentSummary extends AbstractControllable implements DeletionDocument
{
    /**
     * Fixed serialized-form version. Change it only when the serialized field layout becomes
     * incompatible with copies already stored.
     */
    private static final long serialVersionUID = 1L;

    /** The UUID of this object */
    private final String m_uuid = null;

    /**
     * UUID of the object that was deleted, copied from its IdentityControl ID in
     * updateFromControllable. Together with m_type it forms the reference returned by
     * getDeletedDocumentId.
     */
    private String m_deletedUUID = null;

    /**
     * Set to the time at which updateFromControllable runs, not to any time read from the deleted
     * object.
     */
    private java.util.Date m_deletionDate = null;

    /**
     * Principal who performed the deletion, supplied by the two-argument constructor or by
     * setDeleteter.
     */
    private PrincipalInformation m_deleteter = null;

    /**
     * Revision name, passed to the two-argument constructor as p_versionNumber.
     */
    private String m_baseVersionName = null;

    /**
     * The setter stores the caller's collection reference itself, so later changes to that
     * collection show through this field.
     */
    private Collection<PrincipalInformation> m_authors = null;

    /**
     * Stored as the collection reference passed to setDeletedDocumentOwners, with no logging,
     * unlike the other fields.
     */
    private Collection<PrincipalInformation> m_owners = null;

    /**
     * Fully qualified name of the deleted object's type class. It is also the type half of the
     * reference built by getDeletedDocumentId.
     */
    private String m_type = null;

    /**
     * Stays null when the parent lookup finds no parent, or when the privileged action fails
     * before reaching that lookup.
     */
    private String m_parentUUID = null;
    
    /**
     * Null when no workflow was set, or when the setter received the excluded workflow UUID.
     * isDeletedDocumentWorkflowed decides its result from this value.
     */
    private String m_workflowUUID=null;

    /**
     * Null unless a stage UUID other than the two excluded ones was stored. For a deleted Workflow
     * object it holds the start ID of that object's workflow definition.
     */
    private String m_workflowStageUUID=null;

    /**
     * Set only for objects whose identity type class is a TemplatedControllable and whose template
     * ID is non-null.
     */
    private String m_authoringTemplateUUID=null;

    /**
     * Set only when the presentation-template lookup in updateFromControllable finds a template.
     */
    private String m_presentationTemplateUUID=null;

    /**
     * True once updateFromControllable has attached the source's HistoryControl. It is kept as a
     * separate flag next to the control itself.
     */
    private boolean m_hasHistoryControl = false;
    
    /**
     * Copied from the source HistoryControl's getSequence. It stays 0 when the source had no
     * history control.
     */
    private int m_historySequence = 0;
    
    /** Security information */
    private final PermissionEntry m_effectiveSecurity = null;

    /**
     * Methods guard their logging with isLoggable, so message strings are only built when that
     * level is enabled.
     */
    private static final Logger s_log = WCMLogger.getLogger(DeletionDocumentSummary.class);

    /**
     * Constructor needed for use by the persistence layer.
     *
     * @param p_arg Persistence information.
     */
    public DeletionDocumentSummary ( PersistencyConstructorArgument p_arg )
    {
    }

    /**
     * Creates a DeletionDocumentSummary for the given deleter and revision.
     * @param p_deleteter The principal performing the deletion.
     * @param p_versionNumber The name of the revision being deleted.
     */
    public DeletionDocumentSummary ( final PrincipalInformation p_deleteter, final String p_versionNumber )
    {
    	// Entry and exit tracing happen only at FINEST, and the traced signature is fixed text.
    	if ( s_log.isLoggable( Level.FINEST ) )
    	{
    		s_log.entering( DeletionDocumentSummary.class.getName(), "DeletionDocumentSummary(PrincipalInformation, Controllable)" );
    	}

    	// Both values go through the setters, so they are traced the same way as later updates.
    	setDeleteter(p_deleteter);

    	setBaseVersionName(p_versionNumber);

    	if ( s_log.isLoggable( Level.FINEST ) )
    	{
    		s_log.exiting( DeletionDocumentSummary.class.getName(), "DeletionDocumentSummary(PrincipalInformation, Controllable)" );
    	}
    }


    /**
     * {@inheritDoc}
     */
    public String getUuid ()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving UUID of DeletedDocumentSummary: " + m_uuid );
        }

        // The summary's own UUID lives in its attached IdentityControl, not in a field. If no such
        // control is attached, the method returns null.
        final IdentityControl identityControl = getControl(IdentityControl.class);
        String s = null;
        if ( identityControl != null )
        {
            s = identityControl.getID();
        }
        return s;
    }

    /**
     * {@inheritDoc}
     */
    public void setUuid(final String p_uuid)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing UUID of DeletedDocumentSummary: " + p_uuid );
        }

        final IdentityControl identityControl = getControl(IdentityControl.class);
        // If no IdentityControl is attached yet, the UUID is dropped without any error. Attach
        // identity before calling this setter.
        if ( identityControl != null )
        {
            identityControl.setID(p_uuid);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getDeletedDocumentUUID ()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving UUID of deleted object: " + m_deletedUUID );
        }
        
        return m_deletedUUID;
    }

    /**
     * {@inheritDoc}
     */
    public void setDeletedDocumentUUID(final String p_deletedUUID)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing UUID of deleted object: " + p_deletedUUID );
        }
        
        m_deletedUUID = p_deletedUUID;
    }

    /**
     * {@inheritDoc}
     */
    public Date getDeletionDate()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving document deletion date: " + m_deletionDate );
        }
        
        return m_deletionDate;
    }

    /**
     * {@inheritDoc}
     */
    public void setDeletionDate(final Date p_deletionDate)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing document deletion date: " + p_deletionDate );
        }
        
        m_deletionDate = p_deletionDate;
    }

    /**
     * {@inheritDoc}
     */
    public String getBaseVersionName() {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving document's last version: " + m_baseVersionName );
        }
        
        return m_baseVersionName;
    }

    /**
     * {@inheritDoc}
     */
    public void setBaseVersionName(final String p_baseVersionName)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing document's last version: " + p_baseVersionName );
        }
        
        m_baseVersionName = p_baseVersionName;
    }

    /**
     * {@inheritDoc}
     */
    public Collection<PrincipalInformation> getDeletedDocumentAuthors()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving author of deleted document: " + m_authors );
        }
        
        return m_authors;
    }

    /**
     * {@inheritDoc}
     */
    public void setDeletedDocumentAuthors(final Collection<PrincipalInformation> p_authors)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing author of deleted document: " + p_authors );
        }
        
        m_authors = p_authors;
    }

    /**
     * {@inheritDoc}
     */
    public PrincipalInformation getDeleteter()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving user who deleted the document: " + m_deleteter );
        }
        
        return m_deleteter;
    }

    /**
     * {@inheritDoc}
     */
    public void setDeleteter(final PrincipalInformation p_deleteter)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing user who deleted the document: " + p_deleteter );
        }
        
        m_deleteter = p_deleteter;
    }

    /**
     * {@inheritDoc}
     */
    public String getDeletedDocumentType()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving type of the deleted document: " + m_type );
        }
        
        return m_type;
    }

    /**
     * {@inheritDoc}
     */
    public void setDeletedDocumentType(final String p_type)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing type of the deleted document: " + p_type );
        }
        
        m_type = p_type;
    }

    /**
     * {@inheritDoc}
     */
    public String getParentUUID()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving UUID of the parent of the deleted document: " + m_parentUUID );
        }
        
        return m_parentUUID;
    }

    /**
     * {@inheritDoc}
     */
    public void setParentUUID(final String p_parentUUID)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing UUID of the parent of the deleted document: " + p_parentUUID );
        }
        
        m_parentUUID = p_parentUUID;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getDeletedDocumentWorkflowUUID()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving UUID of the workflow of the deleted item: " + m_workflowUUID );
        }
        
        return m_workflowUUID;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setDeletedDocumentWorkflowUUID(final String p_workflowUUID)
    {
    	// The system workflow is not recorded
    	if("7683d9004bff17ec8cf7be803bb30924".equals(p_workflowUUID))
    	{
    		// The UUID matching the constant above is turned into null rather than stored, so
    		// isDeletedDocumentWorkflowed reports false for it. Any other value, including null or
    		// an empty string, is stored unchanged.
    		m_workflowUUID = null;
    		
    		if ( s_log.isLoggable(Level.FINEST) )
            {
    			s_log.log( Level.FINEST, "setWorkflowUUID(" + p_workflowUUID
    					+ "):System Workflow UUID entered. So set m_workflowUUID to [" + m_workflowUUID + "]" );
            }
    	}
    	else
    	{
    		// Only the value is stored here; no lookup of the workflow takes place.
    		m_workflowUUID = p_workflowUUID;
    		
    		if ( s_log.isLoggable(Level.FINEST) )
            {
    			s_log.log( Level.FINEST, "setWorkflowUUID(" + p_workflowUUID
    					+ "):Set m_workflowUUID to [" + m_workflowUUID + "]" );
            }
    	}     
    }

    /**
     * {@inheritDoc}
     */
    public boolean isDeletedDocumentWorkflowed()
    {
    	if ( s_log.isLoggable( Level.FINEST ) )
    	{
    		s_log.entering( "DeletionDocumentSummary", "isWorkflowed()" );
    	}
    	
        // A workflow counts only when the stored UUID is non-null and non-empty. For example, null
        // gives false, an empty string gives false, and any other string gives true. Because the
        // setter nulls the excluded UUID, that value also gives false.
        boolean result = false;
        String workflowUuid = getDeletedDocumentWorkflowUUID();
        if(workflowUuid != null && workflowUuid.length() > 0)
        	result = true;
        
        if ( s_log.isLoggable( Level.FINEST ) )
    	{
        	s_log.exiting( "DeletionDocumentSummary", "isWorkflowed()" );
    	}
        
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getDeletedDocumentWorkflowStageUUID()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving UUID of the workflow stage of the deleted item: " + m_workflowStageUUID );
        }
        
        return m_workflowStageUUID;
    }

    /**
     * {@inheritDoc}
     */
    public void setDeletedDocumentWorkflowStageUUID(final String p_workflowStageUUID)
    {
    	// System workflow stages are not recorded
    	if ( "23aa21804bff17ec8cf5be803bb30924".equals(p_workflowStageUUID) || "0888e3004bff17e78cf3be803bb30924".equals(p_workflowStageUUID))
    	{
    		// Either of the two excluded stage UUIDs becomes null. All other values, including
    		// null, are stored as given.
    		m_workflowStageUUID = null;
    		
    		if ( s_log.isLoggable(Level.FINEST) )
            {
    			s_log.log( Level.FINEST, "setWorkflowStageUUID(" + p_workflowStageUUID
    					+ "):System WorkflowStage UUID entered. So set m_workflowStageUUID to [" + m_workflowStageUUID + "]" );
            }
    	}
    	else
    	{
    		// A Workflow's start ID also passes through this branch, unless it matches one of the
    		// excluded stage UUIDs.
    		m_workflowStageUUID = p_workflowStageUUID;
    		
    		if ( s_log.isLoggable(Level.FINEST) )
            {
    			s_log.log( Level.FINEST, "setWorkflowStageUUID(" + p_workflowStageUUID
    					+ "):Set m_workflowStageUUID to [" + m_workflowStageUUID + "]" );
            }
    	}     
    }

    /**
     * {@inheritDoc}
     */
    public String getPresentationTemplateUUID()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving UUID of the presentation template of the deleted item: " + m_presentationTemplateUUID );
        }
        
        return m_presentationTemplateUUID;
    }

    /**
     * {@inheritDoc}
     */
    public void setPresentationTemplateUUID(final String p_templateUUID)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing UUID of the presentation template of the deleted item: " + p_templateUUID );
        }
        
        m_presentationTemplateUUID = p_templateUUID;
    }

    /**
     * {@inheritDoc}
     */
    public String getAuthoringTemplateUUID()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving UUID of the authoring template of the deleted item: " + m_authoringTemplateUUID );
        }
        
        return m_authoringTemplateUUID;
    }

    /**
     * {@inheritDoc}
     */
    public void setAuthoringTemplateUUID(final String p_templateUUID)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing UUID of the authoring template of the deleted item: " + p_templateUUID );
        }
        
        m_authoringTemplateUUID = p_templateUUID;
    }

    /**
     * {@inheritDoc}
     */
    public HistoryControl getDeletedDocumentHistoryControl()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            // The history control is kept in the control map, not in a field. getControl is called
            // once here only to build the log text.
            s_log.log( Level.FINEST, "Retrieving history control of the deleted item: " + getControl(HistoryControl.class) );
        }
        
        return getControl(HistoryControl.class);
    }

    /**
     * {@inheritDoc}
     */
    public void setDeletedDocumentHistoryControl(final HistoryControl p_historyControl)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing history control of the deleted item: " + p_historyControl );
        }
        
        // putControl attaches the given control to this summary, so
        // getDeletedDocumentHistoryControl returns it afterwards.
        putControl(p_historyControl);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isHasHistoryControl()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving history control flag of deleted item: " + m_hasHistoryControl );
        }
        
        return m_hasHistoryControl;
    }

    /**
     * {@inheritDoc}
     */
    public void setHasHistoryControl(final boolean hasHistoryControl)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing history control flag of deleted item: " + hasHistoryControl );
        }
        
        // This flag is set independently of the attached control. Callers that attach a control
        // themselves must also set it.
        m_hasHistoryControl = hasHistoryControl;
    }   
    
    /**
     * {@inheritDoc}
     */
    public int getHistorySequence()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving history sequence number of deleted item: " + m_historySequence );
        }
        
        return m_historySequence;
    }

    /**
     * {@inheritDoc}
     */
    public void setHistorySequence( int sequence)
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing history sequence number of deleted item: " + sequence );
        }
        
        m_historySequence = sequence;
    }   

    /**
     * {@inheritDoc}
     */
    public PermissionEntry getDeletedDocumentEffectiveSecurity()
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Retrieving effective security of deleted item: " + m_effectiveSecurity );
        }
        
        // Effective security comes from the attached SecurityControl's getEffective, not from the
        // m_effectiveSecurity field. The method returns null when no SecurityControl is attached.
        PermissionEntry securityEntry = null;
        SecurityControl securityControl = getControl(SecurityControl.class); 
        if ( securityControl != null )
        {
            securityEntry = securityControl.getEffective();
        }
        return securityEntry;

    }

    /**
     * {@inheritDoc}
     */
    public void setDeletedDocumentEffectiveSecurity( final SecurityControl p_effectiveSecurity )
    {
        if ( s_log.isLoggable(Level.FINEST) )
        {
            s_log.log( Level.FINEST, "Storing effective security of deleted item: " + p_effectiveSecurity );
        }
        
        // The whole SecurityControl is attached, and getDeletedDocumentEffectiveSecurity later
        // reads its effective entry.
        putControl(p_effectiveSecurity);
    }

    /**
     * Fills this summary from p_controllable. The identity details are read first, outside any
     * privileged action, so p_controllable must carry an IdentityControl: its ID, type class,
     * authors and owners are read without a null check. The remaining details come from lookups
     * run through PACService.runAsPrivileged.
     */
    public void updateFromControllable( final Controllable p_controllable )
    {
    	if ( s_log.isLoggable( Level.FINEST ) )
    	{
    		s_log.entering( "DeletionDocumentSummary", "updateFromControllable(Controllable) "+ p_controllable );
    	}
    	// The three controls are fetched once up front. The anonymous action below captures them
    	// as final locals.
    	final IdentityControl idControl = p_controllable.getControl( IdentityControl.class );
    	final WorkflowControl workflowControl = p_controllable.getControl(WorkflowControl.class);
    	final SecurityControl secControl = p_controllable.getControl(SecurityControl.class);
    	setDeletedDocumentUUID( idControl.getID() );
    	setTitle( p_controllable.getTitle() );
    	setName( p_controllable.getName() );
    	// The deletion date is the moment this method runs.
    	setDeletionDate( new Date() );
    	// The type is stored as the type class's fully qualified name. For example, a type class
    	// com.example.Item is stored as "com.example.Item".
    	setDeletedDocumentType( idControl.getTypeClass().getName() );
    	setDeletedDocumentAuthors( idControl.getAuthors() );
    	setDeletedDocumentOwners( idControl.getOwners() );

    	if ( idControl != null )
    	{
    		// The library ID is copied into this summary's own IdentityControl, so it is only kept
    		// if that control is already attached.
    		IdentityControl id = this.getControl(IdentityControl.class);
    		if ( id != null )
    		{
    			id.setLibraryId(idControl.getLibraryId());
    		}
    	}

        // The parent, workflow, template, history and security details are gathered inside a
        // privileged action. If it throws MemberNotFoundException or SelmevioException, the
        // exception is logged at SEVERE and not rethrown. The UUID, title, name, date, type,
        // authors and owners set above stay in place, while any later fields may be left unset.
        try
        {
            // The action returns null and its result is not used. All of its work is done through
            // the setters of this summary.
            WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Object>()
            {
                public Object run() throws Exception
            	{
            		// The parent is resolved in the current workspace from the controllable's
            		// reference. The same parent value later decides whether the
            		// presentation-template lookup runs at all.
            		final IdentityReference parent = ServiceLayerManager.getCoreQueries()
                        .getParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                        p_controllable.extractReference());
            		if ( parent != null )
            		{
            			setParentUUID(parent.getID());
            		}

            		// A Workflow object records its definition's start ID as the stage and never
            		// sets a workflow UUID. Any other object takes its workflow and stage from its
            		// WorkflowControl, when it has one.
            		if(Workflow.class.isAssignableFrom(p_controllable.getClass()))
            			setDeletedDocumentWorkflowStageUUID(((Workflow)p_controllable).getWorkflowDefinition().getStartID());
            		else
            		{
            			if ( workflowControl != null )
            			{
            				// Workflow and stage references are checked separately, so an object
            				// can end up with a stage UUID but no workflow UUID, or the reverse.
            				final IdentityReference workflowRef = workflowControl.getWorkflowReference();
            				if ( workflowRef != null )
            				{
            					setDeletedDocumentWorkflowUUID( workflowRef.getID() );
            				}

            				final IdentityReference workflowStageRef = workflowControl.getCurrentStageReference();
            				if ( workflowStageRef != null )
            				{
            					setDeletedDocumentWorkflowStageUUID( workflowStageRef.getID() );
            				}
            			}
            		}

            		//If it's TemplatedControllable, fetch the authoring template UUID
            		if ( s_log.isLoggable( Level.FINE ) )
            		{
            			s_log.log( Level.FINE, "idControl.getTypeClass() = " + idControl.getTypeClass() );
            		}
                                    
            		// The check uses the identity type class rather than the object's runtime
            		// class, so the cast below relies on the two agreeing.
            		if ( TemplatedControllable.class.isAssignableFrom(idControl.getTypeClass()))
            		{
            			final IdentityReference authoringTemplateId = ((TemplatedControllable)p_controllable).getTemplateID();

            			if ( s_log.isLoggable( Level.FINE ) )
            			{
            				s_log.log( Level.FINE, "Id of template = " + authoringTemplateId );
            			}

            			// With no template ID, the authoring template UUID stays unset. In that
            			// case the later presentation lookup also receives a null template ID.
            			if ( authoringTemplateId != null )
            			{
            				setAuthoringTemplateUUID(authoringTemplateId.getID());
            			}
            		}

            		final HistoryControl historyControl = p_controllable
            			.getControl( HistoryControl.class );
            		if ( historyControl != null )
            		{
            			// The source's history control is attached first. The control read back
            			// from this summary is then marked dirty and the source's sequence number
            			// is copied.
            			setDeletedDocumentHistoryControl( historyControl );
            			setHasHistoryControl(true);
            			getControl( HistoryControl.class ).setDirty( true );
            			setHistorySequence(historyControl.getSequence());
            		}
            		
            		if(secControl != null)
            		{
            			// Without a SecurityControl on the source, no security is attached, and
            			// getDeletedDocumentEffectiveSecurity returns null.
            			setDeletedDocumentEffectiveSecurity(secControl);
            		}
            	    		
            		if ( s_log.isLoggable( Level.FINEST ) )
            		{
            			s_log.exiting( "DeletionDocumentSummary", "updateFromControllable(Controllable)" );
            		}

            		// Presentation templates are resolved only for templated objects that are not
            		// portal pages, and only when a parent was found.
            		if((p_controllable instanceof com.selmevio.pluto.control.TemplatedControllable) && !(p_controllable instanceof PortalPage))
            		{
            			if ( s_log.isLoggable( Level.FINE ) )
            			{
            				s_log.log(Level.FINE,"This controllable can be cast to TemplatedControllable");
            			}

            			try
            			{                             
            				// The reference is extracted again here rather than reused from the
            				// parent lookup.
            				final IdentityReference objRef = p_controllable.extractReference();
            				if (parent != null)
            				{                                             
            					// The object's ancestors in the current workspace, together with
            					// its authoring template ID, are passed to the site utilities.
            					// These choose the presentation template under system access.
            					List ancestors = ServiceLayerManager.getCoreQueries()
            						.findControllableAncestors(ServiceLayerManager.getWorkspaceManager()
            						.getWorkspace(), objRef);
            					if ( s_log.isLoggable( Level.FINE ) )
            					{
            						s_log.log(Level.FINE,"# of ancestors" +ancestors.size());
            					}

            					IdentityReference presentationTemplateId = null;

            					presentationTemplateId = DomainLayerManager.getSiteUtils().getPresentationTemplateId(AccessContext.SYSTEM_ACCESS,ancestors,((TemplatedControllable)p_controllable).getTemplateID());
					
            					// If no template is found, the field stays unset, and the fact is
            					// logged only at FINEST.
            					if (presentationTemplateId != null)
            					{
            						if ( s_log.isLoggable( Level.FINE ) )
            						{
            							s_log.log( Level.FINE,"presentationTemplateId"+ presentationTemplateId);
            						}
            						setPresentationTemplateUUID(presentationTemplateId.getID());                              
            					}		
					
            					else if (s_log.isLoggable(Level.FINEST))
            					{
            						s_log.log(Level.FINEST,"Unable to retrieve the presentation template.");
            					}
            				}
            			}
            			catch(BadPathInfoException e)
            			{
            				// Failures of the presentation-template lookup are caught here, so
            				// they do not end the privileged action. Bad path information is
            				// logged only at FINE.
            				if ( s_log.isLoggable( Level.FINE ) )
            				{
            					s_log.log( Level.FINE, "", e );
            				}
            			}
            			catch(RepositoryException e)
            			{
            				// Repository errors from the ancestor or template lookup are logged as
            				// warnings. The presentation template UUID then stays unset.
            				if ( s_log.isLoggable( Level.WARNING ) )
            				{
            					s_log.log( Level.WARNING, "", e );
            				}
            			}
            			catch(IllegalStateException e)
            			{
            				if ( s_log.isLoggable( Level.FINE ) )
            				{
            					s_log.log( Level.WARNING, "", e );
            				}
            			}
				
            		}
            		// Reaching this point means every step of the privileged action has run.
            		return null;
            	}
            });
        }
        catch (MemberNotFoundException me)
        {
            // A missing member while resolving principals ends the privileged action. Details set
            // before that point remain.
            s_log.log( Level.SEVERE, me.getMessage(), me );
        }
        catch (SelmevioException e2)
        {
            s_log.log( Level.SEVERE, e2.getMessage(), e2 );
        }
    }

	/**
	 * Owners are stored and returned as the same collection reference, and this getter and its
	 * setter do no logging.
	 */
	public Collection<PrincipalInformation> getDeletedDocumentOwners() {
		return m_owners;
	}

	public void setDeletedDocumentOwners(Collection<PrincipalInformation>  p_owners) {
		m_owners = p_owners;
	}

    /**
     * {@inheritDoc}
     */
    public AddedEvent createAddedEvent( final Object p_source )
    {
        // The event carries both the given source and this summary.
        return new DeletionSummaryAddedEvent( p_source, this );
    }

    /**
     * {@inheritDoc}
     */
    public UpdatedEvent createUpdatedEvent( final Object p_source, final Controllable p_old )
    {
        // The update event carries the previous state p_old alongside this summary.
        return new DeletionSummaryUpdateEvent( p_source, p_old, this );
    }

    /**
     * {@inheritDoc}
     */
    public RemovedEvent createRemovedEvent( Object p_source )
    {
        // The removal event carries the given source and this summary, which is built the same way
        // as the added event.
        return new DeletionSummaryRemovedEvent( p_source, this );
    }

    public Identity<?> getDeletedDocumentId()
    {
        // Builds a new reference from the deleted object's UUID and type name on each call. Both
        // values are null until set, for example before updateFromControllable has run.
        return new IdentityReference(m_deletedUUID, m_type);
    }
}
