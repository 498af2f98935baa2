package com.selmevio.pluto.workflow.stages;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.actions.ExpireAction;
import com.selmevio.pluto.workflow.actions.PublishAction;
import com.selmevio.pluto.workflow.actions.VersionAction;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A stage of a workflow. It holds the stage's security, its pre-action and post-action references,
 * and its inheritance options. Entering applies the security and runs the pre-actions; exiting
 * runs the post-actions and then removes the security.
 */
public final class WorkflowStage
    extends AbstractControllable
    implements ControllableType<WorkflowStage>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Comparator implementation used to sort the list of actions assigned to a 
	 * WorkflowStage by action priority. 
	 */
	static final WorkflowActionComparator WORKFLOW_ACTION_COMPARATOR = new WorkflowActionComparator();

	private static Logger s_log = WCMLogger.getLogger(WorkflowStage.class);  

    /**
     * The security attached to this workflow stage.
     */
	private WorkflowPermission m_security = new WorkflowPermission();
	
	/**
	 * References to the WorkflowActions that are executed when
	 * this WorkflowStage is entered.
	 */
	private List<IdentityReference>    m_preActionRefs = new ArrayList<IdentityReference>();

	/**
	 * References to the WorkflowActions that are executed when
	 * this WorkflowStage is exited.
	 */
	private List<IdentityReference>   m_postActionRefs = new ArrayList<IdentityReference>();
	
	/**
	 * True if this WorkflowStage is to be a Joint Approval Stage.
	 */
	private boolean                       m_jointApproval = false;
    private boolean                       m_enterComment = false;

    /**
     * Null until one of the inheritance getters or setters creates a default. setDocSecurity
     * passes it on as it stands.
     */
    private SecurityInheritanceOptions 	m_inheritedWorkflowOptions = null;
    private boolean						m_previousStageEnabled = false;
    /**
     * Null until the propagation getter or setter creates a default.
     */
    private SecurityPropagationOptions 	m_propagatedWorkflowOptions = null;
    
    public WorkflowStage()
    {               
        // Default Constructor
    }
    
    protected WorkflowStage(PersistencyConstructorArgument arg)
    {
        super(arg);
    }

	/**
	 * Relies on an IdentityControl being attached. This ID is also what equals compares.
	 */
	public String getID()
	{
		IdentityControl idControl = 
			getControl(IdentityControl.class);
		
		return idControl.getID();
	}

	public boolean isJointApproval()
	{
		return m_jointApproval;
	}
	
	public void setJointApproval(boolean b)
	{
		m_jointApproval = b;
	}

	/**
	 * The joint approvers of this stage are the approvers of its security, the set a document's
	 * workflow control takes its required approvals from.
	 * @return the approvers of this stage
	 */
	public Set<PrincipalInformation> getJointApprovers()
	{
		return m_security.getApproverAccess();
	}

	public void addJointApprover(PrincipalInformation p_approver)
	{
		m_security.addApprover(p_approver);
	}

	public void removeJointApprover(PrincipalInformation p_approver)
	{
		m_security.removeApprover(p_approver);
	}

	public void clearJointApprovers()
	{
		m_security.clearApprover();
	}
    
    public WorkflowPermission  getSecurity()
    {
        return m_security;
    }
    
    public void setSecurity(WorkflowPermission p_security)
    {
        m_security = p_security;
    }
    
    public boolean getEnterComment()
    {
    	return m_enterComment;
    }
    
    public void setEnterComment(boolean p_flag)
    {
    	m_enterComment = p_flag;
    }
    
    public void addPreAction(WorkflowAction p_action)
    {
        addAction(p_action.extractReference(), m_preActionRefs);
    }
    
    public void addPostAction(WorkflowAction p_action)
    {
        addAction(p_action.extractReference(), m_postActionRefs);
    }
    
    /**
     * The view follows later adds, removes and clears on the stage.
     */
    public List<IdentityReference>  getPreActions()
    {
        // Callers get a read-only view of the action references.
        return Collections.unmodifiableList(m_preActionRefs);
    }
    
    public List<IdentityReference>  getPostActions()
    {
        // Callers get a read-only view of the action references.
        return Collections.unmodifiableList(m_postActionRefs);
    }
    
    public void clearPreActions()
    {
        m_preActionRefs.clear();
    }
    
    public void clearPostActions()
    {
        m_postActionRefs.clear();
    }
    
    public boolean removePreAction(WorkflowAction p_action)
    {
        return m_preActionRefs.remove(p_action.extractReference());
    }
    
    public boolean removePreAction(IdentityReference p_reference)
    {
        return m_preActionRefs.remove(p_reference);
    }
    
    public void removePostAction(WorkflowAction p_action)
    {
        m_postActionRefs.remove(p_action.extractReference());
    }

    public void removePostAction(IdentityReference p_reference)
    {
        m_postActionRefs.remove(p_reference);
    }
    
    /**
     * Order matters. Security goes on the document before it is loaded and stamped, and
     * pre-actions run last, so they see both the stage security and the entry date. The action
     * service may return another document or null, and that result is returned to the caller.
     */
    public Controllable enter(Controllable p_c, boolean p_doActions, boolean p_updateSecurity)
        throws SelmevioException
    {
        if (p_updateSecurity) 
            p_c = setDocSecurity(p_c);

        p_c.forceLoad();
        
        WorkflowControl workflowControl = p_c.getControl(WorkflowControl.class);
        
        // A document without a WorkflowControl still enters, just without an entry date.
        if (workflowControl != null) 
        	workflowControl.getDocumentFields().setDate("::IWK_ENTER_STAGE_DATE::", new Date());
        
        // Carry out the Pre Actions (if any) for this stage
        if (p_doActions)
        {
            p_c = WCMServiceManager.getService(WorkflowService.class).executeActions(
                p_c,m_preActionRefs, this, null,
                WorkflowService.ACTION_EXECUTION_MODE.ENTERING);
            
            if(p_c!=null)
            	p_c.forceLoad();
        }
        
        return p_c;
    }
    
    public Controllable enter(Controllable p_c, boolean p_doActions)
        throws SelmevioException
    {
        return enter(p_c, p_doActions, true);
    }
    
    /**
     * Post-actions are told the next stage. If they return null, no security is removed and null
     * is returned.
     */
    public Controllable exit(Controllable p_c, WorkflowStage p_nextStage, boolean p_doActions)
        throws SelmevioException
    {
        // Carry out the Post Actions (if any), then remove the stage's doc security.
        if (p_doActions)
        {
	        p_c = WCMServiceManager.getService(WorkflowService.class).executeActions(
	            p_c, m_postActionRefs, this, p_nextStage,
	            WorkflowService.ACTION_EXECUTION_MODE.EXITING );
        }
        
        if ( p_c != null )
        {
	        p_c = restoreDocSecurity(p_c);
        }
        
        return p_c;
    }

    /**
     * The permission is stored under the same key that restoreDocSecurity removes. Changing one
     * key without the other leaves stage security on documents.
     */
    private Controllable setDocSecurity(Controllable p_c)
    {
        SecurityControl sc = p_c.getControl(SecurityControl.class);

        if(s_log.isLoggable(Level.FINEST))
            s_log.finest("SETTING DOCUMENT SECURITY for " + p_c.getName());

        if(sc != null)
        {
            //Put the security on the doc.
        		if ( m_security.getEffectiveUserAccess() != null )
        		{
	            // Skipped when no effective user access is set, so a permission without user
	            // access is never attached.
	            sc.putPermission("WORKFLOW_SECURITY_GLOBAL_KEY",PlutoUtils.deepClone(m_security));
	            p_c.putControl(sc);
            }
        	
        		//Set the security inheritance options for this workflow
            WorkflowControl wc = p_c.getControl(WorkflowControl.class);
            
            // Documents on the system workflow keep their current inheritance options. Every other
            // document gets a new options object built from this stage's options.
            if (!(wc != null && wc.isUsingSystemWorkflow()))
            {
            		sc.setInheritanceOptions(new SecurityInheritanceOptions(m_inheritedWorkflowOptions));
            }
        }

        if(s_log.isLoggable(Level.FINEST))
            s_log.finest("FINISHED SETTING DOCUMENT SECURITY for " + p_c.getName());

        return p_c;
    }
    
    private Controllable restoreDocSecurity(Controllable p_c)
    {
        SecurityControl sc = p_c.getControl(SecurityControl.class);
        if(sc != null)
        {
        		//Remove the workflow permission.
	        sc.removePermission("WORKFLOW_SECURITY_GLOBAL_KEY");

            p_c.putControl(sc);
        }

        return p_c;
    }

    /**
     * Remove first, then set, so the document ends up with exactly the stage's current permission.
     * Both helpers return the document they were given, so their results can be ignored here.
     */
    public Controllable refreshDocSecurity(Controllable p_c)
    {
        restoreDocSecurity(p_c);
        setDocSecurity(p_c);
        return p_c;
    }

    @Override
    public boolean equals(Object p_other)
    {
        if(p_other == this)
            return true;
            
        if(p_other instanceof WorkflowStage)
            return (getID().equals(((WorkflowStage)p_other).getID()));
        
        return false;
    }

    @Override
    public List<Controllable> getInlineControllables()
    {        
        // The stage permission is appended after the inherited inline controllables.
        List<Controllable> cList = super.getInlineControllables();

        // The stage's permission is stored inline.
        List<Controllable> permList = new ArrayList<Controllable>();
        
        permList.add(m_security);
        
        cList.addAll(PlutoUtils.expandInlineControllables(permList));
        
        return cList;
    }
    
    @Override
    public String getTypeDisplayName(Locale p_locale)
    {
        return ResourceBundleUtils.getString(
            "com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_STAGE_DEFAULT_TYPE", p_locale);
    }

    public AddedEvent createAddedEvent(Object p_source)
    {
        return new WorkflowStageAddedEvent(p_source, this);
    }

    public RemovedEvent createRemovedEvent(Object p_source)
    {
        return new WorkflowStageRemovedEvent(p_source, this);
    }

    public UpdatedEvent createUpdatedEvent(Object p_source, Controllable p_old)
    {
        // p_old must be a WorkflowStage, otherwise the cast throws ClassCastException.
        return new WorkflowStageUpdatedEvent(p_source, (WorkflowStage)p_old, this);
    }
    
    public void addPreAction(IdentityReference p_ref)
    {
        addAction(p_ref, m_preActionRefs);
    }

    public void addPostAction(IdentityReference p_ref)
    {
        addAction(p_ref, m_postActionRefs);
    }
    
    
    /**
     * Any reference whose type is not a WorkflowAction is rejected with IllegalArgumentException.
     * A reference already in the list is not added again, so the list keeps first-insertion order.
     */
    private void addAction(IdentityReference p_idRef, List<IdentityReference> p_actionList)
    {
        if( s_log.isLoggable( Level.FINEST ) )
        {
            s_log.log( Level.FINEST,
                        "addAction: p_idRef=" + p_idRef +   
                        " p_actionList=" + p_actionList );
        }
        
        if(WorkflowAction.class.isAssignableFrom(p_idRef.getTypeClass()))
        {
            if(!p_actionList.contains(p_idRef))
                p_actionList.add(p_idRef);
        }
        else
        {
            throw new IllegalArgumentException(
                "Illegal attempt to assign " + p_idRef + " as action in WorkflowStage.");
        }
    }
    
    @Override
    public Class<WorkflowStage> getControllableType()
    {
        return WorkflowStage.class;
    }
    
    /**
     * Sorts actions by descending priority: Publish (4), other actions (3), null (2), Version (1),
     * Expire (0). For example, compare(publish, expire) = 0 - 4 = -4, so the publish action sorts
     * first.
     */
    private static class WorkflowActionComparator implements Comparator<IdentityReference>    
    {
        private int getPriority( IdentityReference p_ref )
        {
            if ( p_ref == null )
            {
                return 2;
            }
            else if ( ExpireAction.class.isAssignableFrom(p_ref.getTypeClass()) )
            {
                return 0;
            }
            else if ( VersionAction.class.isAssignableFrom(p_ref.getTypeClass()) )
            {
                return 1;
            }
            else if ( PublishAction.class.isAssignableFrom(p_ref.getTypeClass()) )
            {
                return 4;
            }
            else
            {
                return 3;
            }
        }
        
        @Override
        public int compare( IdentityReference p_ref1, IdentityReference p_ref2 )
        {
            int priority1 = getPriority( p_ref1 );
            int priority2 = getPriority( p_ref2 );
            
            // Priorities range from 0 to 4, so this subtraction cannot overflow.
            return (priority2 - priority1);
        }
    }
    
    /**
     * Returns whether the specified inheritance option is enabled for this workflow.
     * 
     * @param option One of the inheritance option constants.
     * @return True if this inheritance option is enabled, false otherwise.
     */
    public boolean getInheritanceOption(int option)
    {
    		// Creating a default here means a lookup never meets a null options object.
    		if (m_inheritedWorkflowOptions == null)
    			m_inheritedWorkflowOptions = new SecurityInheritanceOptions();
    		
    		return  m_inheritedWorkflowOptions.getInheritanceOption( option );
    }
    
    /**
     * Sets the state of the specified inheritance option for this workflow stage.
     * 
     * @param option One of the inheritance option constants.
     * @param value The value of the option.
     */
    public void setInheritanceOption(int option, boolean value)
    {
        if ( m_inheritedWorkflowOptions == null )
            m_inheritedWorkflowOptions = new SecurityInheritanceOptions();
        
        m_inheritedWorkflowOptions.setInheritanceOption( option, value );
    }
    
    /**
     * Sets the security inheritance options for this workflow stage to the
     * supplied object. 
     * 
     * @param inheritanceOptions The security inheritance options to be used by this 
     * workflow stage. 
     */
    public void setInheritanceOptions(SecurityInheritanceOptions inheritanceOptions)
    {
    		if ( m_inheritedWorkflowOptions == null )
    			m_inheritedWorkflowOptions = new SecurityInheritanceOptions();

    		m_inheritedWorkflowOptions = inheritanceOptions;
    }

    /**
     *  Retrieves the security inheritance options for this workflow stage.
     *  
     * @return  The security inheritance options for this workflow stage.
     */
    public SecurityInheritanceOptions getInheritanceOptions()
    {
    		// After setInheritanceOptions(null), this returns a fresh default rather than null.
    		if ( m_inheritedWorkflowOptions == null )
				m_inheritedWorkflowOptions = new SecurityInheritanceOptions();
    		
    		return m_inheritedWorkflowOptions;
    }

    /**
     * Returns whether the role is propagated by this workflow stage.
     * 
     * @param p_role the access role
     * @return True if the role is propagated, false otherwise.
     */
    public boolean getPropagationOption(AccessRole p_role)
    {
        if ( m_propagatedWorkflowOptions == null )
            m_propagatedWorkflowOptions = new SecurityPropagationOptions();

        return p_role.propagation( m_propagatedWorkflowOptions ).isPropagated();
    }

    public void setPropagationOption(AccessRole p_role, boolean p_value)
    {
        if ( m_propagatedWorkflowOptions == null )
            m_propagatedWorkflowOptions = new SecurityPropagationOptions();

        p_role.propagation( m_propagatedWorkflowOptions ).setPropagation( p_value );
    }

	/**
	 * Checks whether this stage has a 'Previous Stage' configuration enabled.
	 * 
	 * @return true if previous stage is enabled for this stage, false otherwise.
	 */
	public boolean isPreviousStageEnabled()
	{
		return m_previousStageEnabled;
	}

	/**
	 * Set whether this workflow stage as 'Previous stage' enabled
	 * 
	 * @param previousStageEnabled
	 */
	public void setPreviousStageEnabled(boolean previousStageEnabled)
	{
		this.m_previousStageEnabled = previousStageEnabled;
	}
	
	/**
	 * Returns true if the workflow stage contains a pre-action which is instance of the given action class
	 * 
	 * @param clazz Class instance of the action to find
	 * @return true if the action was found, false otherwise.
	 */
	public boolean containsAction(Class<?> clazz)
	{
		IdentityReference actionRef;
		boolean rc = false;
		
		// Only pre-actions are searched. Null entries are skipped, and subclasses of clazz also
		// match.
		if(m_preActionRefs != null && m_preActionRefs.size() > 0)
		{
			Iterator<IdentityReference> it = m_preActionRefs.iterator();
			while(it.hasNext())
			{
				actionRef = it.next();
				if(actionRef != null && clazz.isAssignableFrom(actionRef.getTypeClass()))
				{
					rc = true;
					break;
				}
			}
		}

		if(s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST, "isDraftStage: hasPublishAction=" + rc);

		return rc;
	}
}
