package com.selmevio.pluto.workflow;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.PropertyInvalidException;
import com.selmevio.pluto.control.AbstractControlProcessUtil;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.actions.ExpireAction;
import com.selmevio.pluto.workflow.actions.PublishAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 *	WorkflowEnablementModule is responsible for creating or modifying the WorkflowControl
 *	of the Information Asset(s) which are affected by this utility.  
 */
public class WorkflowEnablementModule extends AbstractControlProcessUtil {
	/*
	 *---------------------------------------------------------------------- 
	 * Constants
	 *----------------------------------------------------------------------
	 */
    /** The workflow definition name parameter. */
    public static final String PARAM_WORKFLOW = "workflow";
    
    /** Parameter used to set the workflow stage the submission is in. */
    public static final String PARAM_WORKFLOWSTAGE = "workflowstage";
    
    /** Logger */
    private static final Logger s_log = WCMLogger.getLogger(WorkflowEnablementModule.class);
    /**
     * Used as the source class name in the FINER entering and exiting log records.
     */
    private static final String CLASSNAME = WorkflowEnablementModule.class.getSimpleName();

   /*
	* ----------------------------------------------------------------------
	* Internal Variables
	* ----------------------------------------------------------------------
	*/
   /** Workflow. */
   private Workflow m_workflow = null;           
    
   /** Stage were the object should be set into. */
   private WorkflowStage m_workflowStage = null; 
    

	/**
	 * processControl and processPrototype use this class to tell whether an item already carries a
	 * workflow control.
	 */
	@SuppressWarnings("unchecked")
	public Class getControlClass() {
		return WorkflowControl.class;
	}
    
    /*
     ********************************************************************************
     *   INITIALIZATION methods
     ********************************************************************************
     */

    /** 
     * Builds the module information for this module.
     */
    protected ModuleInfo buildInfo() {
        return new ModuleInfo(
            getName(),
            ResourceBundleUtils.getString("com.selmevio.util.misc51bundle",
                                          "MODULE_NAME_WORKFLOW_ENABLEMENT"),
            new Version(0, 0, 0),
            new Version(0, 0, 0),
            new Version(0, 0, 0),
            getConfigurationKey());
    }
    
    protected String getName() {
    	return ResourceBundleUtils.getString("com.selmevio.util.misc51bundle",
                                    		"MODULE_NAME_WORKFLOW_ENABLEMENT");
    }
	
    /**
	 * Determines the workflow from the request and then processes the controllables.
	 * 
	 * @param req PlutoRequestContext
	 */
	public void processUtility(PlutoRequestContext req)
	throws PlutoException, ReferentialIntegrityException {
		// Determine which workflow and stage we're going to assign.
		calculateWorkflow(req);
		// The workflow and stage must be resolved before the inherited processing runs, because
		// the per-item methods read m_workflow and m_workflowStage.
		super.processUtility(req);
	}
	
	/**
	 * Looks up the workflow and workflow stage named by the request parameters.
	 */
	protected void calculateWorkflow(PlutoRequestContext req)
			throws PlutoException {
		
		// A missing workflow name is an error. A missing stage name means the workflow's first
		// publish stage is used.
		String workflowName = req.getParameter(PARAM_WORKFLOW, null);
		String wfStageName  = req.getParameter(PARAM_WORKFLOWSTAGE, null);
        
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        // m_library is inherited. It is set as the selected library before the name lookups below
        // run.
        Library selectedLibrary = m_library;
        LibraryService service = WCMServiceManager.getService(LibraryService.class);
        service.setSelectedLibrary(selectedLibrary);
        
        if (workflowName != null) {
            // Return an error if the named workflow can't be found.
            IdentityReference workflowRef = ServiceLayerManager.getCoreQueries().
            	getWorkflowIdentityReference(workspace, selectedLibrary, workflowName);

            if (workflowRef == null) {
                throw new PropertyInvalidException(PARAM_WORKFLOW,
                  ResourceBundleUtils.getString("com.selmevio.util.misc51bundle", 
                  	"SERV_WORKFLOW_NO_WORKFLOW")
                  );
            }
            
            // An authorisation failure goes to PlutoError. Repository and not-found failures are
            // logged and then reported as a workflow that cannot be retrieved.
            try {
            	ContentService service2 = WCMServiceManager.getService(ContentService.class);
            	m_workflow = (Workflow) service2.get(AccessContext.SYSTEM_ACCESS, workflowRef);
            	if (m_workflow == null) {
            		throw new PropertyInvalidException(PARAM_WORKFLOW,
            			ResourceBundleUtils.getString("com.selmevio.util.misc51bundle",
            				"SERV_WORKFLOW_CANT_RETRIEVE_WORKFLOW")
            			);
            	}
            	processWorkflowStage(selectedLibrary, wfStageName, m_workflow);
            } 
            catch (AuthorisationException e) {
            	PlutoError.getSystemUserFail(e);
            }
            catch (RepositoryException e) {
            	s_log.log(Level.SEVERE,
            		ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
            			"SERV_WORKFLOW_FAILED_RETRIEVE_STAGES_1", new Object[]{wfStageName}),
            			e);
            	throw new PropertyInvalidException(PARAM_WORKFLOW,
            		ResourceBundleUtils.getString("com.selmevio.util.misc51bundle",
            			"SERV_WORKFLOW_CANT_RETRIEVE_WORKFLOW"));
            }            
            catch (ItemNotFoundException e) {
            	s_log.log(Level.SEVERE,
            			ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
            				"SERV_WORKFLOW_FAILED_RETRIEVE_STAGES_1", new Object[]{wfStageName}),
            				e);
            	throw new PropertyInvalidException(PARAM_WORKFLOW,
            		ResourceBundleUtils.getString("com.selmevio.util.misc51bundle",
            			"SERV_WORKFLOW_CANT_RETRIEVE_WORKFLOW"));
			} 
        }
        else {
            throw new PropertyInvalidException(PARAM_WORKFLOW, 
            	ResourceBundleUtils.getString("com.selmevio.util.misc51bundle", 
            		"SERV_WORKFLOW_MUST_SPECIFY_WORKFLOW")
            	);
        }
	}
	
	private void processWorkflowStage(Library theLibrary, 
									String theStageName,
									Workflow theWorkflow) 
				throws PropertyInvalidException,
					AuthorisationException,
					RepositoryException, 
					ItemNotFoundException {
		Object[] args = new Object[] {theLibrary, theStageName, theWorkflow};
		Trace.entering(WorkflowEnablementModule.class, "processWorkflowStage", args);

		// All stages are read with system access so that the membership check below sees the whole
		// workflow.
		List<WorkflowStage> allStages = theWorkflow.getWorkflowDefinition().getAllStages(
										AccessContext.SYSTEM_ACCESS);
		// A named stage is looked up and validated. Otherwise the first publish stage is taken,
		// and a workflow with none is rejected with the draft-stage message.
		if (theStageName != null) {
			getUserSpecifiedStage(theLibrary, theStageName, allStages);			
		}
		else {
			m_workflowStage = WorkflowUtils.getFirstPublishStage(allStages);
			if (m_workflowStage == null) {
				throw new PropertyInvalidException(PARAM_WORKFLOWSTAGE,
					ResourceBundleUtils.getString("com.selmevio.util.misc51bundle",
						"SERV_DRAFT_WORKFLOWSTAGE_NOT_ALLOWED"));
			}
		}
		Trace.exiting(WorkflowEnablementModule.class, 
				"processWorkflowStage", m_workflowStage);
	}
	
    
	/**
	 * Retrieves the named stage and checks that it belongs to the workflow and is not a draft stage.
	 * 
	 * @param theLibrary
	 * @param theStageName
	 * @param allStages
	 * @throws PropertyInvalidException
	 * @throws ItemNotFoundException
	 * @throws RepositoryException
	 */
	private void getUserSpecifiedStage(Library theLibrary, String theStageName, 
						List<WorkflowStage> allStages) 
				throws PropertyInvalidException,
					ItemNotFoundException, RepositoryException {
		// The stage is found by name within the library, not within the workflow. Membership is
		// checked separately against allStages.
		IdentityReference wfStageRef = ServiceLayerManager.getCoreQueries()
			.getWorkflowStageIdentityReference(ServiceLayerManager.getWorkspaceManager().getWorkspace(), 
												theLibrary, theStageName);
            
		if (wfStageRef == null) {
			throw new PropertyInvalidException(PARAM_WORKFLOWSTAGE,
					ResourceBundleUtils.getString("com.selmevio.util.misc51bundle",
						"SERV_WORKFLOW_CANT_RETRIEVE_WORKFLOWSTAGE"));
		}	
    
		// isValid becomes true only when retrieval succeeds and the stage belongs to this
		// workflow. A caught retrieval or authorisation failure therefore ends in the not-found
		// error.
		boolean isValid = false;
		try {
			ContentService service = WCMServiceManager.getService(ContentService.class);
			m_workflowStage = (WorkflowStage) service.get(AccessContext.SYSTEM_ACCESS, wfStageRef);
			
			if (allStages.contains(m_workflowStage)) {
				isValid = true;
			}
		} 
		catch (AuthorisationException e) {
			PlutoError.getSystemUserFail(e);
		}
		catch (RepositoryRetrievalException e) {
        	s_log.log(Level.SEVERE,
        		ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
        			"SERV_WORKFLOW_FAILED_RETRIEVE_STAGES_1", new Object[]{theStageName.toString()}),
        			e);
		}

                	
		if (!isValid) {
			throw new PropertyInvalidException(PARAM_WORKFLOWSTAGE,
					ResourceBundleUtils.getString("com.selmevio.util.misc51bundle",
						"SERV_WORKFLOWSTAGE_NOT_FOUND_IN_WORKFLOW"));
		}
		else if (isValid && m_workflowStage != null 
						&& isDraftStage(m_workflowStage)) {
			throw new PropertyInvalidException(PARAM_WORKFLOWSTAGE,
					ResourceBundleUtils.getString("com.selmevio.util.misc51bundle",
						"SERV_DRAFT_WORKFLOWSTAGE_NOT_ALLOWED"));
		}
	}
	
	/**
	 * Each call builds a new control with the workflow but sets no dates and no target stage.
	 */
	public Control getControl() {
		return new WorkflowControl(m_workflow);
	}

	/**
	 * Determine if the given WorkflowStage is some sort of "draft" type
	 * stage where the assets will not expire or go live.
	 * 
	 * @param theStage WorkflowStage to be interrogated.
	 * @return True if this stage is a draft stage.
	 */
	private boolean isDraftStage(WorkflowStage theStage) {
		// A stage counts as draft unless some pre-action's type is, or extends, ExpireAction or
		// PublishAction. A stage with no pre-actions is always draft.
		boolean isDraft = true;

		List<IdentityReference> preActions = theStage.getPreActions();
			
		if (preActions.isEmpty()) {
			isDraft = true;
		}
		else {
			// Cycle through the list looking for an "action" that
			// suggests this is a "non-draft" stage.
			for (int i = 0; i < preActions.size(); i++) {
				IdentityReference ref = 
					preActions.get(i);
				if (ExpireAction.class.isAssignableFrom(ref.getTypeClass()) ||
					PublishAction.class.isAssignableFrom(ref.getTypeClass())) {
					isDraft = false;
				}
			}
		}
		return isDraft;
	}

	/**
	 * Processes the information assets (controllable) with the required behaviour.
	 * 
	 * @param workItem Controllable
	 * @param isPost boolean
	 * @return boolean
	 */
	public boolean processControl(Controllable workItem, boolean isPost) {
		Trace.entering(WorkflowEnablementModule.class, "processControl", 
					new Object[] {workItem, new Boolean(isPost)});

		boolean processedOK = false;
		// Only items without a workflow control, or still on the system workflow, get a new
		// control. Any other item returns false without being logged or counted as an error.
		if (!workItem.containsControl(getControlClass()) ||
			isUsingSystemWorkflow(workItem)) {

			WorkflowControl control = new WorkflowControl(m_workflow);
			// The same Date instance is stored under both the plain and the actual live date keys.
			Date livedate = new Date();
			control.getDocumentFields().setDate(WorkflowDocumentFields.KEY_LIVE_DATE, livedate);
			// >> Used for rendering actual date/time rather than just a date.
			control.getDocumentFields().setDate(WorkflowDocumentFields.KEY_ACTUAL_LIVE_DATE, livedate);
			control.setStatus(1);

			// Store the control against workitem
			workItem.putControl(control);

			// For Live Operations, need to place upon Workflow stage where 
			// the item will be active.
			if (!isPost || m_workflowStage == null) {
				processedOK = true;
			}
			else {
				try {
					Object currentStage = null;
					currentStage = control.getCurrentStage(AccessContext.SYSTEM_ACCESS);
					// Moves one stage at a time until the current stage equals the target. If
					// getNextStage returns null first, for example when the target lies before the
					// current stage, processedOK stays false.
					while (true) {
						if (m_workflowStage.equals(currentStage)) {
							processedOK = true;
							break;
						} 
						// Unlock the Current Stage before seeking the next stage...
						if (m_isForciblyUnlocking) {
							forceUnlock(workItem);
						}
						Object nextStage;
						nextStage = WorkflowUtils.getNextStage(AccessContext.SYSTEM_ACCESS, m_workflow, 
										((WorkflowStage)currentStage));
						if (nextStage != null) {
							WorkflowService service = WCMServiceManager.getService(WorkflowService.class);
							service.docNextStage(AccessContext.SYSTEM_ACCESS, workItem, 
											(WorkflowStage)nextStage, false, false);
							currentStage = nextStage;
						}
						// End of iteration if Next Stage is null
						if (nextStage == null) {
							break;
						}
					}
				}
				catch (AuthorisationException e) {
					PlutoError.getSystemUserFail(e);
				}
				catch (RepositoryException e) {
					s_log.log(Level.SEVERE,
						ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
							"SERV_WORKFLOW_STAGE_REF_NULL", new Object[]{control.toString()}),
							e);
					incrementErrorCount();
				}
				catch (ItemNotFoundException e) {
					s_log.log(Level.SEVERE,
						ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
							"SERV_WORKFLOW_STAGE_REF_NULL", new Object[]{control.toString()}),
							e);
					incrementErrorCount();
				}
				catch (SelmevioException e) {
					s_log.log(Level.INFO, "Next stage failed: " + e);
					incrementErrorCount();
				}
			}
			// The process of transition the document is now complete.
			if (!processedOK) {
				s_log.log(Level.INFO, 
					ResourceBundleUtils.getFormattedString("com.selmevio.util.misc51bundle", 
							"SERV_WORKFLOWSTAGE_NOT_FOUND_IN_WORKFLOW", new Object[]{PARAM_WORKFLOWSTAGE}));
				incrementErrorCount();
			}
		}
		
		Trace.exiting(WorkflowEnablementModule.class, "processControl", 
				new Boolean(processedOK));
		return processedOK;
	}
	
	/**
	 * Determines if the control is present and infact is using the default
	 * system appropriate for Controllables.
	 *
	 * @param controllable Controllable
	 * @return boolean
	 */
	public boolean isUsingSystemWorkflow(Controllable controllable) {
		// The level check skips building the log record and boxing the result when FINER is off.
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASSNAME, "isUsingSystemWorkflow", controllable);
		}
		
		boolean result = false;

		WorkflowControl control = 
			controllable.getControl(WorkflowControl.class);
		if (control != null) {
			result = control.isUsingSystemWorkflow();
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASSNAME, "isUsingSystemWorkflow", new Boolean(result));
		}
		
		return result;
	}
	
	/**
	 * Only the creator attaches a control. For a non-creator the item is simply reported ready
	 * when it has no workflow control or is on the system workflow.
	 */
	public boolean processPrototype(Controllable theObject, boolean isCreator) {
		boolean isReady = false; 

		if (s_log.isLoggable(Level.FINER)) {
			Object[] args = new Object[] {theObject, new Boolean(isCreator)};
			s_log.entering(CLASSNAME, "processPrototype", args);
		}
	
		if (!theObject.containsControl(getControlClass()) ||
			isUsingSystemWorkflow(theObject)) {
		
			// This not already set up.
			if (isCreator) {
				Control control = getControl();
				theObject.putControl(control);
			}
				
			isReady = true;
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASSNAME, "processPrototype", new Boolean(isReady));
		}
		
		return isReady;
	}

}
