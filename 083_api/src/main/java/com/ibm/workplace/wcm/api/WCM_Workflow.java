/*
 * Maps the public workflow API onto an underlying workflow control object obtained from
 * getControllable(), reading and writing its stages, draft creation mode, comment flag, reject
 * stage and project exit stage. Getters turn stored identity references into document ids via
 * WCM_Utils and the workspace. Setters turn document ids back into identity references after
 * checking their type. Each setter finishes by calling setChanged() so the enclosing editable
 * document records the edit. Service-layer checked exceptions are rewrapped into the API's own
 * exceptions, with the original kept as the cause.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class contains the actual implementation of the Workflow interface in WCM.
 * @ibm-api 
 *
 */
class WCM_Workflow extends WCM_AEditableDocument implements Workflow { 
    
    /* BEGIN Workflow interface methods ********************************/
    
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#getNumStages()
     * @ibm-api
     */
    public int getNumStages() throws PropertyRetrievalException {
	
	final WCM_Workflow t = this;
	
	// The -1 start value is never returned by itself: every path that skips the assignment below
	// ends in a throw.
	int count = -1;
	try {
	    
	    /* Get the underlying API Workflow control */
	    com.selmevio.pluto.workflow.Workflow workflow;
	    workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	    // Without a control there is nothing to count, so this reports a retrieval failure with a
	    // localized message from the workflow resource bundle rather than returning a count.
	    if (workflow == null) {
		// No underlying API version of Workflow control
		String message = null;
		message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
		    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
		PropertyRetrievalException wcm_e;
		wcm_e = new PropertyRetrievalException(message);
		throw wcm_e;
	    }
	    
	    /* Get number of stages from underlying WorkflowService */
	    WCM_Workspace ws;
	    ws   = t.getWorkspace();
	    // The workflow service counts the stages within the current workspace and may raise the
	    // authorisation, repository or lookup failures caught below.
	    count = WCM_APIWorkflowService.getNumStages(ws, workflow);
	    
	} catch (AuthorisationException ae) {
	    String message;
	    message = ae.getMessage();
	    PropertyRetrievalException wcm_e;
	    wcm_e = new PropertyRetrievalException(message, ae);
	    throw wcm_e;
	} catch (RepositoryException rre) {
	    String message;
	    message = rre.getMessage();
	    PropertyRetrievalException wcm_e;
	    wcm_e = new PropertyRetrievalException(message, rre);
	    throw wcm_e;
	} catch (ItemNotFoundException infe) {
	    String message;
	    message = infe.getMessage();
	    PropertyRetrievalException wcm_e;
	    wcm_e = new PropertyRetrievalException(message, infe);
	    throw wcm_e;
	}
	
	return count;
    }

    
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#getStagesIterator()
     * @ibm-api
     */
    public DocumentIdIterator getStagesIterator() {
	
	final WCM_Workflow t = this;
	
	/* Get the underlying API Workflow control */
	com.selmevio.pluto.workflow.Workflow workflow;
	workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	// Unlike getNumStages, a missing control gives an empty iterator instead of an exception, so
	// callers can loop without a special case.
	if (workflow == null) {
	    // No underlying API version of Workflow control
	    List idList;
	    idList = Collections.emptyList();
	    WCM_Workspace ws;
	    ws = t.getWorkspace();
	    return new WCM_DocumentIdIterator<>(idList, ws);
	}
	
	/* Get list of ordered stages from underlying WorkflowService */
	WCM_Workspace ws;
	ws   = t.getWorkspace();
	List stages;
	// The service returns the stage ids in workflow order, and the iterator pairs them with the
	// workspace so each id can be resolved against it.
	stages = WCM_APIWorkflowService.getOrderedStageIds(ws, workflow);
	ws   = t.getWorkspace();
	// Iterator
	return new WCM_DocumentIdIterator<>(stages, ws);
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#setStages(com.ibm.workplace.wcm.api.WorkflowStage)
     * @ibm-api
     */
    public void setStages(WorkflowStage... workflowStages) {
	
	final WCM_Workflow t = this;
	
	/* Get the underlying API Workflow control */
	com.selmevio.pluto.workflow.Workflow workflow;
	workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	// A null array takes the else branch and clears every stage from the definition.
	if (workflowStages != null) {
	    int workflowStageListLength = workflowStages.length;
	    List<com.selmevio.pluto.workflow.stages.WorkflowStage> stageList;
	    stageList = new ArrayList<com.selmevio.pluto.workflow.stages.WorkflowStage>(workflowStageListLength);

	    // Iterate over the WCM WorkflowStages, converting them to API WorkflowStages and adding them to stageList.
	    for (int i=0 ; i < workflowStageListLength ; i++) {
    		// Each element must be a WCM_WorkflowStage, or the cast throws ClassCastException;
    		// null elements are skipped rather than stored.
    		WCM_WorkflowStage wcm_workflowStage = (WCM_WorkflowStage)workflowStages[i];
    		if (wcm_workflowStage != null) {
		    com.selmevio.pluto.workflow.stages.WorkflowStage workflowStage;
    		    // The definition stores the stage's own control object, not the API wrapper.
    		    workflowStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)wcm_workflowStage.getControllable();
    		    stageList.add(workflowStage);
    		}
	    }
	    
	    boolean stagesToSet;
	    // Example: passing {a, null, b} leaves two entries, so stages [a, b] are set in that
	    // order; passing {null} leaves none and the stage list is cleared.
	    stagesToSet = stageList.size() > 0 ? true : false;
	    if (stagesToSet) {
		com.selmevio.pluto.workflow.stages.WorkflowStage workflowStageToSet[];
		com.selmevio.pluto.workflow.WorkflowNetwork workflowDefinition;
		workflowDefinition = workflow.getWorkflowDefinition();
		// Passing a zero-length typed array makes toArray allocate a WorkflowStage array of the
		// right size.
		workflowStageToSet = stageList.toArray(new com.selmevio.pluto.workflow.stages.WorkflowStage[0]);
		workflowDefinition.setWorkflowStages(workflowStageToSet);
	    } else {
		// The user has not added any valid stages, so clear the stage list.
		com.selmevio.pluto.workflow.WorkflowNetwork workflowDefinition;
		workflowDefinition = workflow.getWorkflowDefinition();
		workflowDefinition.clearWorkflowStages();
	    }
	} else {
	    // The user has not added any stages, so clear the stage list.
	    com.selmevio.pluto.workflow.WorkflowNetwork workflowDefinition;
	    workflowDefinition = workflow.getWorkflowDefinition();
	    workflowDefinition.clearWorkflowStages();
	}
	
	// Runs after setting and after both clearing paths, so a clear also marks the document as
	// modified.
	t.setChanged();
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#setStages(java.util.List)
     * @ibm-api
     */
    public void setStages(List<WorkflowStage> workflowStages) {
	
	final WCM_Workflow t = this;
	
	// A null list stays null so the array overload clears the stages; an empty list becomes an
	// empty array, which also ends in a clear.
	WorkflowStage[] workflowStageTypeArray = null;
	if (workflowStages != null) {
	    WorkflowStage[] workflowStageArray = new WorkflowStage[0];
	    workflowStageTypeArray = workflowStages.toArray(workflowStageArray);
	}
	// Delegating keeps conversion, null skipping and clearing rules in the array overload alone.
	t.setStages(workflowStageTypeArray);
    }

    /**
     * @see com.ibm.workplace.wcm.api.Workflow#getDraftCreationBehavior()
     * @ibm-api
     */
    public DraftCreationBehavior getDraftCreationBehavior() {
	
	final WCM_Workflow t = this;
	
	DraftCreationBehavior behaviour;
	
	com.selmevio.pluto.workflow.Workflow workflow;
	workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	
	com.selmevio.pluto.workflow.Workflow.DraftCreationBehavior draftBehaviour;
	draftBehaviour = workflow.getDraftCreationBehavior();
	// Only EXCLUSIVE_DRAFTS_ONLY maps directly; every other value of the underlying enum is
	// reported as MULTIPLE_DRAFTS.
	switch (draftBehaviour) {
	    case EXCLUSIVE_DRAFTS_ONLY: {
		behaviour = DraftCreationBehavior.EXCLUSIVE_DRAFTS_ONLY;
		break;
	    }
	    default : {
		behaviour = DraftCreationBehavior.MULTIPLE_DRAFTS;
		break;
	    }
	}
	
	return behaviour;
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#setDraftCreationBehaviour(com.ibm.workplace.wcm.api.Workflow.DraftCreationBehavior)
     * @ibm-api
     */
    public void setDraftCreationBehaviour(DraftCreationBehavior behaviour) {
	
	final WCM_Workflow t = this;
	
	com.selmevio.pluto.workflow.Workflow workflow;
	workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	
	// behaviour must not be null, since switching on a null enum throws NullPointerException; any
	// value other than EXCLUSIVE_DRAFTS_ONLY is stored as MULTIPLE_DRAFTS_ONLY.
	switch (behaviour) {
	    case EXCLUSIVE_DRAFTS_ONLY: {
		com.selmevio.pluto.workflow.Workflow.DraftCreationBehavior exDBehaviour;
		exDBehaviour = com.selmevio.pluto.workflow.Workflow.DraftCreationBehavior.EXCLUSIVE_DRAFTS_ONLY;
		workflow.setDraftCreationBehavior(exDBehaviour);
		break;
	    }
	    default: {
		com.selmevio.pluto.workflow.Workflow.DraftCreationBehavior multiDBehaviour;
		multiDBehaviour = com.selmevio.pluto.workflow.Workflow.DraftCreationBehavior.MULTIPLE_DRAFTS_ONLY;
		workflow.setDraftCreationBehavior(multiDBehaviour);
		break;
	    }
	}
	
	t.setChanged();
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#isCommentRequiredOnApproval()
     * @ibm-api
     */
    public boolean isCommentRequiredOnApproval() {
	
	final WCM_Workflow t = this;
	
	com.selmevio.pluto.workflow.Workflow workflow;
	workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	
	boolean commentRequired;
	// The API's comment-on-approval flag is held on the control as its enter-comment property.
	commentRequired = workflow.getEnterComment();
	return commentRequired;
    }

    /**
     * @see com.ibm.workplace.wcm.api.Workflow#setCommentRequiredOnApproval(boolean)
     * @ibm-api
     */
    public void setCommentRequiredOnApproval(boolean commentRequired) {
	
	final WCM_Workflow t = this;
	
	com.selmevio.pluto.workflow.Workflow workflow;
	workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	workflow.setEnterComment(commentRequired);
	
	// Marks the document modified even if the flag already had this value.
	t.setChanged();
	
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#getRejectStageId()
     * @ibm-api
     */
    public DocumentId getRejectStageId() throws AuthorizationException, PropertyRetrievalException {
	
	final WCM_Workflow t = this;
	
	DocumentId rejectStage = null;
	
	com.selmevio.pluto.workflow.Workflow workflow;
	workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	
	com.selmevio.identity.IdentityReference rejectStageIDR;
	rejectStageIDR = workflow.getRejectStageReference();
	// With no reference stored, the method returns null instead of throwing.
	if (rejectStageIDR != null) {
	    try {
		WCM_Utils wcm_Utils;
		wcm_Utils = APIManager.getWCM_Utils();
		WCM_Workspace workspace;
		workspace = t.getWorkspace();
		// A null id from this lookup is treated as the caller lacking access to the referenced
		// stage, so it becomes an AuthorizationException built from the workspace's access context
		// and the reference.
		rejectStage = wcm_Utils.createAuthorisedObjectIdFromIdentityReference(rejectStageIDR, workspace);
	        if (rejectStage == null) {
	            com.selmevio.pluto.security.AccessContext accessContext;
	            accessContext = t.getWorkspace().getAPIAccessContext();
	            AuthorisationException ae;
	            ae = new AuthorisationException(accessContext, rejectStageIDR);
	            String message;
	            message = ae.getMessage();
	            AuthorizationException wcmAE;
	            wcmAE = new AuthorizationException(message, ae);
	            throw wcmAE;
	        }
	    } catch (RepositoryException rre) {
		String message;
		message = rre.getMessage();
		PropertyRetrievalException wcm_e;
		wcm_e = new PropertyRetrievalException(message, rre);
		throw wcm_e;
	    }
	}
	
	return rejectStage;
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#setRejectStageId(com.ibm.workplace.wcm.api.DocumentId)
     * @ibm-api
     */
    public void setRejectStageId(DocumentId rejectStageId) throws IllegalDocumentTypeException {
	
	final WCM_Workflow t = this;
	
	com.selmevio.pluto.workflow.Workflow workflow;
	workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	
	// Null removes any reject stage reference.
	if (rejectStageId == null) {
    	    workflow.setRejectStageReference(null);
	} else {
	    WCM_Utils wcm_Utils;
	    wcm_Utils = APIManager.getWCM_Utils();
	    DocumentType workflowStageDocumentType;
	    workflowStageDocumentType = DocumentTypes.WorkflowStage;
    	    // The id is checked to be a workflow stage before the cast below, so an id of another
    	    // document type is rejected before anything is stored; unlike
    	    // setTargetStageIdForProjectItems, no check is made that the stage belongs to this
    	    // workflow.
    	    wcm_Utils.checkIdIsOfType(rejectStageId, workflowStageDocumentType);
	    WCM_DocumentId wcmRejectStageId = (WCM_DocumentId)rejectStageId;
	    com.selmevio.identity.IdentityReference rejectStageIDR;
	    // The cast requires the id to be a WCM_DocumentId; its identity reference is what the
	    // control stores.
	    rejectStageIDR = wcmRejectStageId.getIdentityReference();
	    workflow.setRejectStageReference(rejectStageIDR);
	}
	
	t.setChanged();
	
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#isWorkflowDisabledInProjects()
     * @ibm-api
     */
    public boolean isWorkflowDisabledInProjects(){
	final WCM_Workflow t = this;

	com.selmevio.pluto.workflow.Workflow workFlowCtrl;
	workFlowCtrl = (com.selmevio.pluto.workflow.Workflow) t.getControllable();
	boolean  disableWorkflowBool;
	// Reports the control's project override flag as whether workflow is disabled in projects.
	disableWorkflowBool = workFlowCtrl.isProjectOverrideEnabled();
	return disableWorkflowBool;
    }
	
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#getTargetStageIdForProjectItems()
     * @ibm-api
     */
    public DocumentId getTargetStageIdForProjectItems() throws AuthorizationException, PropertyRetrievalException {
	
	final WCM_Workflow t = this;
	
	DocumentId projectItemTarget = null;
	
	com.selmevio.pluto.workflow.Workflow workflow;
	workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	
	com.selmevio.identity.IdentityReference stageIDR;
	// The exit stage for project items is stored as an identity reference and resolved the same
	// way as the reject stage.
	stageIDR = workflow.getTargetExitStage();
	if (stageIDR != null) {
	    try {
		WCM_Utils wcm_Utils;
		wcm_Utils = APIManager.getWCM_Utils();
		WCM_Workspace workspace;
		workspace = t.getWorkspace();
		projectItemTarget = wcm_Utils.createAuthorisedObjectIdFromIdentityReference(stageIDR, workspace);
	        // As in getRejectStageId, a null id means the stage could not be resolved for this
	        // caller and is reported as an authorization failure.
	        if (projectItemTarget == null) {
	            com.selmevio.pluto.security.AccessContext accessContext;
	            accessContext = t.getWorkspace().getAPIAccessContext();
	            AuthorisationException ae;
	            ae = new AuthorisationException(accessContext, stageIDR);
	            String message;
	            message = ae.getMessage();
	            AuthorizationException wcmAE;
	            wcmAE = new AuthorizationException(message, ae);
	            throw wcmAE;
	        }
	    } catch (RepositoryException rre) {
		String message;
		message = rre.getMessage();
		PropertyRetrievalException wcm_e;
		wcm_e = new PropertyRetrievalException(message, rre);
		throw wcm_e;
	    }
	}
	
	return projectItemTarget;
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.Workflow#setTargetStageIdForProjectItems(com.ibm.workplace.wcm.api.DocumentId)
     * @ibm-api
     */
    public void setTargetStageIdForProjectItems(DocumentId workflowStageId) throws IllegalDocumentTypeException, OperationFailedException {
	
	final WCM_Workflow t = this;
	
	com.selmevio.pluto.workflow.Workflow workflow;
	workflow = (com.selmevio.pluto.workflow.Workflow)t.getControllable();
	
	if (workflowStageId == null) {
    	    // Null removes the target exit stage.
    	    workflow.setTargetExitStage(null);
	} else {
	    WCM_Utils wcm_Utils;
	    wcm_Utils = APIManager.getWCM_Utils();
	    DocumentType workflowStageDocumentType;
	    workflowStageDocumentType = DocumentTypes.WorkflowStage;
    	    // The type check runs first, so a wrongly typed id fails before the stage list is
    	    // fetched.
    	    wcm_Utils.checkIdIsOfType(workflowStageId, workflowStageDocumentType);
	    WCM_Workspace workspace;
	    workspace = t.getWorkspace();
	    List docIdList;

	    // Membership is tested with List.contains, so it depends on the document ids' equals
	    // matching ids produced by the workflow service.
	    docIdList = WCM_APIWorkflowService.getOrderedStageIds(workspace, workflow);
	    boolean doesListContainItem;
	    doesListContainItem = docIdList.contains(workflowStageId);
	    // Example: an id for a stage of some other workflow is not in the list, so
	    // OperationFailedException is thrown and neither the control nor the changed state is
	    // touched.
	    if (!doesListContainItem) {
		String message;
		message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
			"SERV_WORKFLOW_STAGE_NOT_IN_LIST_1");
		OperationFailedException wcm_ofe;
		wcm_ofe = new OperationFailedException(message);
		throw wcm_ofe;
	    }
	    // Like setRejectStageId, this requires a WCM_DocumentId and stores its identity reference
	    // on the control.
	    WCM_DocumentId wcmWorkflowStageId = (WCM_DocumentId)workflowStageId;
	    com.selmevio.identity.IdentityReference stageIDR;
	    stageIDR = wcmWorkflowStageId.getIdentityReference();
	    workflow.setTargetExitStage(stageIDR);
	}
	
	t.setChanged();
	
    }
    
    /* END Workflow interface methods ********************************/
    
}
