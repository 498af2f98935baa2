package com.selmevio.pluto.workflow;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;

/**
 * A Workflow describes a series of stages which content items can pass between
 * in a series of actions, such as from draft to pending then from pending to
 * live.
 * 
 * <p>
 * The WorkflowNetwork field of a Workflow defines its workflow definition as a
 * graph of its WorkflowStages.
 */
public class Workflow extends AbstractControllable implements ControllableType<Workflow>{
	private static final long serialVersionUID = 1L;
	private static Logger s_logger = WCMLogger.getLogger(Workflow.class);
		
	/**
     * The workflow definition of this <code>Workflow</code>: a graph of the
     * <code>WorkflowStage</code>s it moves through.
     */
    private WorkflowNetwork m_workflowDefinition = new WorkflowNetwork();

    /**
     * Reference to the <code>WorkflowStage</code> to which an item is
     * returned when it is rejected.
     */
    private IdentityReference m_rejectStageRef = null;
    /**
     * Null means the target exit stage override is disabled.
     */
    private IdentityReference m_targetExitStage = null;
    private boolean m_enterComment = false;
    private boolean m_allowValidationFailures = false;
    /**
     * Default used for new workflows; the system workflow reports this value regardless of what is
     * set.
     */
    private DraftCreationBehavior m_draftCreationBehavior = DraftCreationBehavior.MULTIPLE_AND_EXCLUSIVE_DRAFTS;
    
	/**
	 * Constructs a Workflow from a persistency constructor argument, which is
	 * passed on to the super class constructor.
	 * @param argument the argument to be passed to the super class constructor
	 */
	private Workflow(PersistencyConstructorArgument argument)
	{
		super(argument);
	}

	/**
	 * Constructs an empty Workflow.
	 */
    public Workflow() {
		super();
	}

	/**
     * Constructs a <code>Workflow</code> object with a single start (&
     * destination) stage.
     * 
     * @param stage
     *            the workflow stage used to create the object.
     */
    public Workflow(WorkflowStage stage) {
        // The field initializer has already created an empty network, so the stage becomes its
        // start.
        m_workflowDefinition.setStart(stage);
    }

    /**
     * Returns the workflow definition network.
     * 
     * @return the workflow definition network.
     */
    public WorkflowNetwork getWorkflowDefinition() {
        return m_workflowDefinition;
    }

    /**
     * Sets the workflow stage to be used as the reject stage.
     * 
     * @param stage
     *            the workflow stage to be used as the reject stage.
     */
    public void setRejectStage(WorkflowStage stage) {
        // Only the reference is kept; null clears the reject stage. The stage is read again on
        // each getRejectStage call.
        m_rejectStageRef = (stage != null) ? stage.extractReference() : null;
    }

    /**
     * Returns the stage to which an item is returned when it is rejected.
     * 
     * @param context
     *            the access context to get the reject stage with.
     * @return the workflow stage to which an item is returned when it is
     *         rejected, or null if no reject stage is set.
     * @throws AuthorisationException
     *             if cannot get reject stage whilst using the given access
     *             context.
     * @throws RepositoryException
     *             thrown if the repository cannot be accessed.
     * @throws ItemNotFoundException
     *             thrown if cannot find the reject stage.
     */
    public WorkflowStage getRejectStage(AccessContext context) throws AuthorisationException, RepositoryException, ItemNotFoundException {
        WorkflowStage stage = null;
        if (m_rejectStageRef != null) {
            ContentService contentService = WCMServiceManager.getService(ContentService.class);
            // The stage is fetched with the caller's context, so it may throw
            // AuthorisationException even though a reference is set.
            stage = (WorkflowStage) contentService.get(context, m_rejectStageRef);
        }
        return stage;
    }

    /**
     * Return whether validation failures are allowed during the transition.
     * 
     * @return true if validation failures are allowed during the transition.
     */
    public boolean getAllowsValidationFailures() {
        return m_allowValidationFailures;
    }

    /**
     * Set whether validation failures are allowed during the transition.
     * 
     * @param allow
     *            flag indicating whether validation failure is allowed during
     *            transition
     */
    public void setAllowValidationFailures(boolean allow) {
        m_allowValidationFailures = allow;
    }

    /**
     * Gets the flag for user to enter comment.
     * 
     * @return boolean indicating user needs to enter comment or not.
     */
    public boolean getEnterComment() {
        return m_enterComment;
    }

    /**
     * Sets the flag for user to enter comment.
     * 
     * @param enter boolean when true, the user will have to always enter a comment during transition
     */
    public void setEnterComment(boolean enter) {
        m_enterComment = enter;
    }
    
    /**
     * Gets the flag used for controlling how many draft content items can be created
     * at any one time.  Note that this value is ignored for the system workflow.
     * 
     * @return DraftCreationBehavior specifying the draft item creation behavior
     */
    public DraftCreationBehavior getDraftCreationBehavior() {
    	// The system workflow always reports MULTIPLE_AND_EXCLUSIVE_DRAFTS, whatever was set; the
    	// stored value is kept but never returned for it.
    	if (extractReference().equals(SystemLibraryUtils.getSystemWorkflowId())) {
    		return DraftCreationBehavior.MULTIPLE_AND_EXCLUSIVE_DRAFTS;
    	}
		return m_draftCreationBehavior;
	}

    /**
     * Sets the flag used for controlling how many draft content items can be created
     * at any one time.  Note that this value is ignored for the system workflow.
     *
     * @param draftCreationBehavior an instance of DraftCreationBehavior enum
     */
	public void setDraftCreationBehavior(
			DraftCreationBehavior draftCreationBehavior) {
		m_draftCreationBehavior = draftCreationBehavior;
	}

	/**
	 * Sets the value of the target exit stage override
	 * @param targetExitStage the target exit stage, or null to disable the override
	 */
	public void setTargetExitStage(
			IdentityReference targetExitStage) {
		m_targetExitStage = targetExitStage;
	}

	/**
	 * Gets the target exit stage override.
	 * 
	 * @return IdentityReference representing the item in the repository
	 */
	public IdentityReference getTargetExitStage() {
		return m_targetExitStage;
	}
	
	public boolean isProjectOverrideEnabled() {
		// The override counts as enabled exactly when a target exit stage reference is set.
		return m_targetExitStage != null ? true : false;
	}
		
	/**
     * Validates this Workflow, including its workflow definition and any
     * stages removed from it that still contain content.
     * 
     * @param locale
     *            locale to use for string resource resolution;
     * @return the validation messages
     */
    public MessageContainer validate(Locale locale)
    {
    	MessageContainer messages = super.validate(locale);
    	
    	IdentityReference ref = extractReference();
    	
    	messages.addAll(m_workflowDefinition.validate(locale));
    	
    	List allStages = null;
    	try {
    		// System access is used so the full stage list is checked whatever the caller may
    		// read.
    		allStages = m_workflowDefinition.getAllStages(AccessContext.SYSTEM_ACCESS);
    	} catch(AuthorisationException ae) {
    		// should never get this as we used system context
    		throw PlutoError.getSystemUserFail(ae);
    	} catch(RepositoryException re) {
    		if (s_logger.isLoggable(Level.WARNING)) {
	    		String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle", 
	    		    "SERV_WORKFLOW_FAILED_RETRIEVE_STAGES_1", new Object[] {re}, locale);
	    		s_logger.log(Level.WARNING, message, re);
    		}
    	} catch(ItemNotFoundException ie) {
    		if (s_logger.isLoggable(Level.WARNING)) {
	    		String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle", 
	                            "SERV_WORKFLOW_FAILED_RETRIEVE_STAGES_1", new Object[] {ie}, locale);
	    		s_logger.log(Level.WARNING, message, ie);
    		}
    	}
    	
	    if (allStages != null) {
	    // Retrieve all stages for this workflow from the repository.
	    List<IdentityReference> stageUUIDs = ServiceLayerManager.getCoreQueries().findWorkflowStageIdsByWorkflow(
		    ServiceLayerManager.getWorkspaceManager().getWorkspace(), ref.getID());
	    // Removes every stage still in the definition, leaving only stages stored for this
	    // workflow that are no longer in its graph.
	    Iterator it = allStages.iterator();
	    while(it.hasNext()) {
		    WorkflowStage currentStage = (WorkflowStage)it.next();
		    // Matching relies on IdentityReference equality with the stage's own reference; each
		    // call removes one matching entry.
		    stageUUIDs.remove(currentStage.extractReference());
	    }
	    // Iterate through list of stages that have been removed from the definition
	    it = stageUUIDs.iterator();
		while(it.hasNext()) {
			IdentityReference currentStageUUID = (IdentityReference)it.next();
			// only add an error message if the stage contains content
			if (ReferentialIntegrityUtils.workflowFilteredRefererIDsExist(currentStageUUID, ref.getID())) {
				// This stage has been removed so retrieve its name...
				String name = IdentityUtil.getNameForIdentity(
						ServiceLayerManager.getWorkspaceManager().getWorkspace(), 
						currentStageUUID);
				String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle", 
					"SERV_WORKFLOW_STAGE_CONTAINS_CONTENT_1", new Object[] {name}, locale);
				messages.error(message);
			}
		}
    	
	    }
		// An error is raised only when all three hold: no target exit stage is set now, the
		// repository shows the override was set before, and the workflow service refuses to
		// disable it. For example, a target cleared from a saved workflow whose stored target is
		// non-empty fails if canWorkflowOverrideBeDisabled returns false.
		if(getTargetExitStage() != null ||
				!wasWorkflowOverrideEnabled() ||
				WCMServiceManager.getService(WorkflowService.class)
				.canWorkflowOverrideBeDisabled(extractReference().getID())) {
			
			// nothing to error on
			
		} else {
			messages.error(ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", 
	    		"WORKFLOW_OVERRIDE_CANNOT_SAVE_REFERENCES", locale));		
		}
    	
    	return messages;
    }
      
    /*
     * returns a boolean indicating whether workflow override used to be enabled
     * This method checks whether the property overrideTargetStage is set in the 
     * jcr repository. If yes, then workflow override was enabled for this workflow before.
     * If not, then workflow override was not enabled before.
     */
    private boolean wasWorkflowOverrideEnabled(){
    // New workflows are never looked up and count as not previously overridden.
    boolean wasWorkflowOverrideEnabled = false;
    try{
			if (!isNew()){
				ContentService contentService = WCMServiceManager.
																getService(ContentService.class);
				
				// Skips the node lookup when the workflow is not stored, so no getNodeByUUID call
				// is made for it.
				if ((contentService.contains(
								AccessContext.SYSTEM_ACCESS, extractReference()))){
						RepositoryService repServ = WCMServiceManager.getService(RepositoryService.class);
						Node workflowNode = repServ.getNodeByUUID(extractReference().getID());
						// check if jcr node has property overrideTargetStage
						
						String targetExitStageValue = workflowNode.getProperty(
															"ibmcontentwcm:overrideTargetStage").getString();
						// An empty stored value counts as override not enabled.
						if ((targetExitStageValue != null)&&(targetExitStageValue.length()>0)){
							wasWorkflowOverrideEnabled = true;
						}
				}
			}
	
    	}catch(javax.jcr.RepositoryException je){
    		// Any JCR failure is logged and reported as not previously enabled, which lets
    		// validation pass the override check.
    		s_logger.log(Level.SEVERE,je.getMessage(),je);
    	}
    	return wasWorkflowOverrideEnabled;
    } 
    
	/**
	 * Generate a common type display name.
	 * @param locale - locale to use for string res resolution. 
	 * @return display name of this type in specified locale
	 */
	public String getTypeDisplayName(Locale locale)
	{
		return ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", 
			"SERV_WORKFLOW", locale);		
	}
		
	/**
     * Convenience method. Allows types to generate their own meaningful Events.
     * 
     * @param source -
     *            eventSource.
     * @return the generated event
     */
    public AddedEvent createAddedEvent(Object source) {
        return new WorkflowAddedEvent(source, this);
    }
    
    /**
     * Creates a WorkflowRemovedEvent.
     * @param source -
     *            eventSource 
     * @return the newly created WorkflowRemovedEvent
     */
    public RemovedEvent createRemovedEvent(Object source) {
        return new WorkflowRemovedEvent(source, this);
    }
    
    /**
     * Creates a WorkflowUpdatedEvent.
     * @param source -
     *            eventSource 
     * @return the newly created WorkflowUpdatedEvent
     */
    public UpdatedEvent createUpdatedEvent(Object source, Controllable before) {
        // before must be a Workflow; any other Controllable throws ClassCastException here.
        return new WorkflowUpdatedEvent(source, (Workflow)before, this);
    }    
	
    /**
     * Gets the next stage that follows <CODE>stage</CODE>
     * @param stage - there may be more than one stage that follows. However, if there is
     * 								at least one stage it will return the first one.
     */
    public final WorkflowStage nextStage(WorkflowStage stage) {
    	WorkflowNetwork workflowDef = this.getWorkflowDefinition();
    	List destinations = null;
    	try {
    		// Any exception is logged and ignored, so a lookup failure looks the same as a stage
    		// with no successor and returns null.
    		destinations = workflowDef.getDestinationStages(AccessContext.SYSTEM_ACCESS, stage);
    	} catch(Exception e) {
    		// log this exception but otherwise ignore it.
    		if (s_logger.isLoggable(Level.WARNING)) {
    			s_logger.log(Level.WARNING, null, e);
    		}
    	}
    	if (destinations != null && (!destinations.isEmpty())) {
    		// With several destinations only the first in list order is returned.
    		WorkflowStage destStage = (WorkflowStage)destinations.get(0); 
    		return destStage;
    	}
    	return null;
    }
    
    public IdentityReference getRejectStageReference() {
    	return m_rejectStageRef;
    }

	/**
	 * Sets the reference to the reject stage
	 * @param stageReference the reference to the reject stage
	 */
	public void setRejectStageReference (
			IdentityReference stageReference) {
		m_rejectStageRef = stageReference;
	}
	
	/**
	 * Sets the workflow definition
	 * @param definition the new workflow definition
	 */
	public void setWorkflowDefinition(WorkflowNetwork definition)
	{
		m_workflowDefinition = definition;
	}
	
	/**
	 * @return the class representing Workflow type.
	 */
	public Class<Workflow> getControllableType()
	{
		return Workflow.class;
	}
	
	/**
	 * Static class which holds information about some workflow's state
	 */
	public static class WorkflowSummary implements Serializable
	{
		/**
		 * -1 marks a status or pending count that has not been set.
		 */
		int m_status = -1;
		int m_pending = -1;
		boolean m_checkedOut = false;

		/**
		 * Gets the number of pending items for the specified workflow
		 * @return the pending item count
		 */
		public int getPending()
		{
			return m_pending;
		}

		/**
		 * Sets the number of pending items for the specified workflow
		 * @param pending the pending items to set
		 */
		public void setPending(int pending)
		{
			m_pending = pending;
		}

		/**
		 * @return the status of the workflow
		 */
		public int getStatus()
		{
			return m_status;
		}

		/**
		 * Sets the status of the workflow
		 * @param status the status to set
		 */
		public void setStatus(int status)
		{
			m_status = status;
		}

		/**
		 * @return whether the workflow is checked out or not
		 */
		public boolean isCheckedOut()
		{
			return m_checkedOut;
		}

		/**
		 * Sets whether the workflow is checked out or not
		 * @param isCheckedOut the checked out status to set
		 */
		public void setCheckedOut(boolean isCheckedOut)
		{
			m_checkedOut = isCheckedOut;
		}
	}
    
	/** 
	 * This enum is used to control how draft items can be created under a workflow.
	 *
	 */
	public enum DraftCreationBehavior {

		/**
		 * Constants start at 0
		 */
		
		EXCLUSIVE_DRAFTS_ONLY(0), 		// only one draft at a time, no previously accessed drafts
		/**
		 * This is the default for new workflows and the fixed value for the system workflow.
		 */
		MULTIPLE_AND_EXCLUSIVE_DRAFTS(1),	// multiple drafts allowed, only one accessible at a time
		MULTIPLE_DRAFTS_ONLY(2);			// multiple drafts allowed, all accessible at any one time
		
		/**
		 * Map to hold a look up table by integer behavior identifier
		 */
		private static Map<Integer, DraftCreationBehavior> s_createDraftBehaviorLookUp = null;
		
		
		/**
		 * Each enum constant will have this
		 */
		private int m_draftCreationBehavior = 0;
		
		/**
		 * Private constructor
		 * @param draftCreationBehavior the integer value of this behavior
		 */
		private DraftCreationBehavior(int draftCreationBehavior) {
			m_draftCreationBehavior = draftCreationBehavior;
		}
		
		/**
		 * Get the int constant for this behavior 
		 * @return integer value
		 */
		public int getIntForBehavior() {
			return m_draftCreationBehavior;
		}
		
		/**
		 * Static method to get an instance of DraftCreationBehavior 
		 * given an integer value.
		 * @param behavior
		 * @return an instance of this enum
		 */
		public static DraftCreationBehavior getBehaviorForInt(int behavior) {
			
			// The table is built on the first call and reused on later calls. An integer with no
			// matching constant returns null, e.g. getBehaviorForInt(3).
			Map<Integer, DraftCreationBehavior> lookup = s_createDraftBehaviorLookUp;

			// ---------------------------------------------------
			// Initialise the static look up table
			if (lookup == null) {

				// --------------------------------------------------------
				// Temporary copy of static values for local reference
				DraftCreationBehavior[] values = DraftCreationBehavior.values();
				
				// --------------------------------------------------------
				// Create a lookup table to hold the links to different enum instances
				// keyed against their integer value
				lookup = new HashMap<Integer, DraftCreationBehavior>(values.length);
				
				// --------------------------------------------------------
				// Store the references in the look up table
				for (int loop = 0; loop < values.length; loop++) {
					// Integer values must be unique; a duplicate would overwrite the earlier
					// constant in the table.
					lookup.put(Integer.valueOf(values[loop].getIntForBehavior()), values[loop]);
				}
				
				// --------------------------------------------------------
				// Update the static field with the reference to the look up table
				s_createDraftBehaviorLookUp = lookup;
			}
			
			return lookup.get(Integer.valueOf(behavior));
		
		}
	}

}
