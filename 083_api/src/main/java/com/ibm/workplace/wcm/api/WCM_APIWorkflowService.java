package com.ibm.workplace.wcm.api;

import com.selmevio.history.LogEntry;
import com.selmevio.history.LogEntryType;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowDocumentFields;
import com.selmevio.pluto.workflow.WorkflowNetwork;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException;
import com.ibm.workplace.wcm.api.exceptions.NoWorkflowCommentException;
import com.ibm.workplace.wcm.api.exceptions.PreviousStageNotEnabledException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WCMIllegalStateException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.user.Profile;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

class WCM_APIWorkflowService
{

    private static final Logger s_log = WCMLogger
	    .getLogger(WCM_APIWorkflowService.class);

    /***************************************************************************
     * Required for logging the appropriate setWorkflow() parameters
     */
    private final static String LOG_CLASS = WCM_APIWorkflowService.class
	    .getName();

    /**
     * Get the default ObjectSummaryTransformer
     */
    private static ObjectSummaryTransformer getObjectSummaryTransformer(
	    Library p_resultsLibrary)
    {

	ObjectSummaryTransformer summaryTransformer = new ObjectSummaryTransformer();

	// we need to add columns to return w/ the command

	List columnList = new ArrayList();

	String columnName = "NAME";

	RepositoryColumn column = new RepositoryColumn(columnName);

	columnList.add(column);

	summaryTransformer.setColumns(columnList);

	if (p_resultsLibrary != null)
	{
	    summaryTransformer.setResultsLibrary(p_resultsLibrary);
	}

	return summaryTransformer;
    }

    /**
     * This method creates a draft document and returns that draft
     */
    static Controllable createDraft(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace)
            throws AuthorisationException,
            WorkflowNotFoundException,
            SelmevioException
    {
        WorkflowControl control = p_controllableWrapper.getWorkflowControl();
        if (control == null)
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowNotFoundException(message);
        }

        WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);

        // get access context

        AccessContext accessContext = p_workspace.getApproverAccessContext();

        // create the draft

        Controllable newDoc = workflowService.createDraft(accessContext, p_controllableWrapper.getControllable());

        return newDoc;
    }

    /**
     * This method un-approves the document.
     */
    static Controllable cancelDraft(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace)
            throws AuthorisationException,
            WorkflowNotFoundException,
            SelmevioException
    {

        Controllable doc = null;

        WorkflowControl control = p_controllableWrapper.getWorkflowControl();
        if (control == null)
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowNotFoundException(message);
        }

        Controllable currentControllable = p_controllableWrapper.getControllable();
        // if we have been passed a published doc in its place then we need
        // to find the draft linked to it
        if (!currentControllable.isDraft())
        {
            WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);
            AccessContext accessContext = p_workspace.getUserAccessContext();
            Iterator iter = workflowService.getDraftLinkedIterator(accessContext, currentControllable.extractReference(), null);
            if (iter.hasNext())
            {
                // we have a draft so that's a good start
                currentControllable = (Controllable)iter.next();
            }
        }


        WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);

        // get access context

        AccessContext accessContext = p_workspace.getManagerAccessContext();

        // un-approve the document

        doc = workflowService.cancelDraft(accessContext, currentControllable);

        return doc;
    }

    /**
     * This method restarts the document
     */
    static void restart(WCM_Workspace p_workspace, WCM_ControllableWrapper p_controllableWrapper)
            throws AuthorisationException,
            WorkflowNotFoundException,
            SelmevioException,
            IllegalTypeChangeException
    {

        WorkflowControl control = p_controllableWrapper.getWorkflowControl();

        if ((control != null) && !control.isUsingSystemWorkflow())
        {
            WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);

            // get access context

            AccessContext accessContext = p_workspace.getApproverAccessContext();

            // restart the document

            Controllable newControllable = workflowService.restart(accessContext, p_controllableWrapper.getControllable());

            Class clazz = newControllable.getClass();
            WCM_DocumentType type = WCM_DocumentType.getTypeForControllableClass(clazz);
            p_controllableWrapper.setControllable(newControllable, type);
        } else
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowNotFoundException(message);
        }
    }

    static void decline (WCM_Workspace p_workspace,
                         WCM_ControllableWrapper p_controllableWrapper,
                         String p_comment)
            throws AuthorisationException,
            WorkflowNotFoundException,
            SelmevioException,
            IllegalTypeChangeException
    {
        WorkflowControl control = p_controllableWrapper.getWorkflowControl();

        if ((control != null)
                && (!control.isUsingSystemWorkflow() ||
                        isInProject(p_controllableWrapper)))
        {
            // get the workflow applied to the document
            AccessContext systemAccess = AccessContext.SYSTEM_ACCESS;

            Workflow workflow = control.getWorkflow(systemAccess);

            // ensure a workflow has been defined for this document
            if (workflow != null)
            {

                // check that we are in draft mode
                if (control.isDraft())
                {

                    // get the current stage
                    WorkflowStage currentStage = control
                            .getCurrentStage(systemAccess);

                    //Stage id for this stage.
                    IdentityReference stageID = currentStage
                            .extractReference();

                    IdentityReference startStageId = control.getWorkflow(systemAccess)
                            .getWorkflowDefinition().getStartReference();

                    // ensure we are not on the Start stage.
                    if (!stageID.equals(startStageId))
                    {
                         // we have no parameters that we don't need to
                        // rebuild
                        LogEntry logEntry = null;

                        // construct a log entry to be added to the
                        // document's history log
                         if (p_comment != null)
                         {
                           Date logDate = new Date();

                          AccessContext accessContext = p_workspace.getUserAccessContext();
                          PrincipalInformation currentUser =
                              accessContext.getAccessor();
                          LogEntryType logEntryType =
                            LogEntryType.COMMENT_WORKFLOW_REJECTED;

                          logEntry =new LogEntry(logDate, currentUser,
                                  logEntryType, p_comment.trim());
                         }

                        // call the necessary service

                        WorkflowService workflowService = WCMServiceManager
                                .getService(WorkflowService.class);

                        // get the accessContext for the approver

                        AccessContext accessContext = p_workspace.getApproverAccessContext();

                        // update the workflow stage on the document

                        Controllable newControllable = workflowService.decline(
                                accessContext,
                                p_controllableWrapper.getControllable(),
                                logEntry);

                        // update the controllableWrapper
                        if (newControllable != null)
                        {

                            Class clazz = newControllable.getClass();
                            WCM_DocumentType type = WCM_DocumentType.getTypeForControllableClass(clazz);
                            p_controllableWrapper.setControllable(newControllable, type);
                        }
                        return;
                    }
                }
            }

            // no workflow, not a draft, or already on the start stage
            throw new WCMIllegalStateException();
        }

        String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
        throw new WorkflowNotFoundException(message);
    }

    private static boolean isInProject(WCM_ControllableWrapper p_wrapper)
    {
        Controllable targetControllable = p_wrapper.getControllable();

        return targetControllable.getProjectId() != null;
    }

    static void previousStage(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace,
            boolean p_executeEntryActions, String p_comment)
            throws AuthorisationException,
            NoMoreWorkflowStagesException,
            PreviousStageNotEnabledException,
            IllegalTypeChangeException,
            WorkflowException,
            SelmevioException,
            NoWorkflowCommentException
    {
        WorkflowControl control = p_controllableWrapper.getWorkflowControl();
        if (control == null)
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowException(message);
        }

        // get the current stage
        AccessContext systemAccess = AccessContext.SYSTEM_ACCESS;

        // put the cache into read-only mode
        Cache.pushReadOnlyFlag(true);
        WorkflowStage currentStage;
        try
        {
            currentStage = control.getCurrentStage(systemAccess);
        } finally
        {
            Cache.popReadOnlyFlag();
        }
        if (currentStage == null)
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_STAGE_REF_NULL");
            throw new WorkflowException(message);
        }

        // Check if the currentStage has the previousStage enabled.

        boolean bEnabled = false;

        if (currentStage.isPreviousStageEnabled())
        {
            bEnabled = true;
        } else
        {

            // Also allow the action if the user has manager permission.

            UserManagementService userMgr =
                WCMServiceManager.getService(UserManagementService.class);
            Profile accessProfile  = userMgr.getAccessProfile(((WCM_UserProfile)p_workspace.getUserProfile()).getUser());

            AccessProfile apn = (AccessProfile)accessProfile;
            bEnabled = apn
                    .isManager(p_controllableWrapper.getControllable().getClass(),
                            p_controllableWrapper.getControllable()
                                    .getLibrary().getId());

        }

        if (!bEnabled)
        {
            throw new PreviousStageNotEnabledException();
        }

        // Now need to get the reference to the previous stage.
        WorkflowStage previousStage;
        Cache.pushReadOnlyFlag(true);
        try
        {
            // get the workflow for current control
            systemAccess = AccessContext.SYSTEM_ACCESS;
            Workflow workflow = control.getWorkflow(systemAccess);
            if (workflow == null)
            {
                String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_REF_NULL");
                throw new WorkflowException(message);
            }
            WorkflowNetwork network = workflow.getWorkflowDefinition();

            AccessContext accessContext = p_workspace.getContributorAccessContext();

            previousStage = network.getPreviousStage(accessContext, currentStage);

            if (previousStage == null)
            {
                throw new NoMoreWorkflowStagesException();
            }

        } finally
        {
            Cache.popReadOnlyFlag();
        }

        // we have no parameters that we don't need to rebuild
        LogEntry logEntry = null;

        if (p_comment != null)
        { // construct a log entry to be added to the document's history log

            Date logDate = new Date();

            AccessContext accessContext = p_workspace.getUserAccessContext();
            PrincipalInformation currentUser = accessContext.getAccessor();
            LogEntryType logEntryType =
                LogEntryType.COMMENT_WORKFLOW_PREVIOUS_STAGE;

            logEntry =
                new LogEntry(logDate, currentUser, logEntryType, p_comment
                        .trim());
        } else if (p_comment == null)
        { // do not need to build the parameter list, but we ensure no
            // comment that needs to be added if required

            if (previousStage.getEnterComment())
            {
                String message = ResourceBundleUtils
                        .getString("com.ibm.workplace.wcm.api.api",
                                "WORKFLOW_COMMENT_REQUIRED_PREV_STAGE");
                throw new NoWorkflowCommentException(message);
            }
        }

        WorkflowService workflowService = WCMServiceManager
                .getService(WorkflowService.class);

        // get the accessContext for the approver

        AccessContext accessContext = p_workspace.getApproverAccessContext();

        // update the workflow stage on the document

        Controllable newControllable = workflowService.previousStage(accessContext,
                p_controllableWrapper.getControllable(),
                previousStage,
                p_executeEntryActions,
                logEntry);

        // update the controllableWrapper
        if (newControllable != null)
        {

            Class clazz = newControllable.getClass();
            WCM_DocumentType type = WCM_DocumentType.getTypeForControllableClass(clazz);
            p_controllableWrapper.setControllable(newControllable, type);
        }
    }

    /**
     * This method moves to the next stage in the workflow
     */
    static void nextStage(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace,
            boolean p_runExitActions, boolean p_runEntryActions, String p_comment)
            throws AuthorisationException,
            NoMoreWorkflowStagesException,
            IllegalTypeChangeException,
            WorkflowException,
            SelmevioException,
            NoWorkflowCommentException
    {
        WorkflowControl control = p_controllableWrapper.getWorkflowControl();
        if (control == null)
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowException(message);
        }

        WorkflowStage nextStage = null;

        // put the cache into read-only mode
        Cache.pushReadOnlyFlag(true);
        try
        {
            // get the workflow for current control
            AccessContext accessContext = AccessContext.SYSTEM_ACCESS;
            Workflow workflow = control.getWorkflow(accessContext);
            if (workflow == null)
            {
                String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                        "SERV_WORKFLOW_REF_NULL");
                throw new WorkflowException(message);
            }

            // get the next stage based upon the current one
            WorkflowNetwork network = workflow.getWorkflowDefinition();
            accessContext = AccessContext.SYSTEM_ACCESS;
            WorkflowStage currentStage = control.getCurrentStage(accessContext);
            List stages = network.getDestinationStages(accessContext, currentStage);
            if (stages.size() == 0)
            {
                // this was the last stage
                throw new NoMoreWorkflowStagesException();
            } else
            {
                // take the first destination stage
                nextStage = (WorkflowStage)stages.get(0);
            }
        } finally
        {
            Cache.popReadOnlyFlag();
        }
        // we have no parameters that we don't need to rebuild
        LogEntry logEntry = null;

        if (p_comment != null)
        { // construct a log entry to be added to the document's history log

            Date logDate = new Date();

            AccessContext accessContext = p_workspace.getUserAccessContext();
            PrincipalInformation currentUser = accessContext.getAccessor();
            LogEntryType logEntryType =
                LogEntryType.COMMENT_WORKFLOW_NEXT_STAGE;

            logEntry =
                new LogEntry(logDate, currentUser, logEntryType, p_comment
                        .trim());
        } else if (p_comment == null)
        { // do not need to build the parameter list, but we ensure no
            // comment that needs to be added if required

            if (nextStage.getEnterComment())
            {
                String message = ResourceBundleUtils
                        .getString("com.ibm.workplace.wcm.api.api",
                                "WORKFLOW_COMMENT_REQUIRED_NEXT_STAGE");
                throw new NoWorkflowCommentException(message);
            }
        }

        // call the necessary service

        WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);

        // get the accessContext for the approver

        AccessContext accessContext = p_workspace.getApproverAccessContext();

        // update the workflow stage on the document
        Controllable newControllable = workflowService.nextStage(accessContext,
                p_controllableWrapper.getControllable(),
                nextStage,
                logEntry,
                p_runExitActions,
                p_runEntryActions);

        // update the controllableWrapper
        if (newControllable != null)
        {
            Class clazz = newControllable.getClass();
            WCM_DocumentType type = WCM_DocumentType.getTypeForControllableClass(clazz);
            p_controllableWrapper.setControllable(newControllable, type);
        }
    }

    /**
     * This method approves the document
     */
    static void approve(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace,
            boolean p_runExitActions, boolean p_runEntryActions, String p_comment)
            throws AuthorisationException,
            NoMoreWorkflowStagesException,
            IllegalTypeChangeException,
            WorkflowException,
            SelmevioException,
            NoWorkflowCommentException
    {
        WorkflowControl control = p_controllableWrapper.getWorkflowControl();
        if (control == null)
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowException(message);
        }

        WorkflowStage nextStage = null;

        // put the cache into read-only mode
        Cache.pushReadOnlyFlag(true);
        try
        {
            // get the workflow for current control
            AccessContext accessContext = AccessContext.SYSTEM_ACCESS;
            Workflow workflow = control.getWorkflow(accessContext);
            if (workflow == null)
            {
                String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                        "SERV_WORKFLOW_REF_NULL");
                throw new WorkflowException(message);
            }

            // get the next stage based upon the current one
            WorkflowNetwork network = workflow.getWorkflowDefinition();
            accessContext = AccessContext.SYSTEM_ACCESS;
            WorkflowStage currentStage = control.getCurrentStage(accessContext);
            List stages = network.getDestinationStages(accessContext, currentStage);
            if (stages.size() == 0)
            {
                // this was the last stage
                throw new NoMoreWorkflowStagesException();
            } else
            {
                // take the first destination stage
                nextStage = (WorkflowStage)stages.get(0);
            }
        } finally
        {
            Cache.popReadOnlyFlag();
        }
        // we have no parameters that we don't need to rebuild
        LogEntry logEntry = null;

        if (p_comment != null)
        { // construct a log entry to be added to the document's history log

            Date logDate = new Date();

            AccessContext accessContext = p_workspace.getUserAccessContext();
            PrincipalInformation currentUser = accessContext.getAccessor();
            LogEntryType logEntryType =
                LogEntryType.COMMENT_WORKFLOW_NEXT_STAGE;

            logEntry =
                new LogEntry(logDate, currentUser, logEntryType, p_comment
                        .trim());
        } else if (p_comment == null)
        { // do not need to build the parameter list, but we ensure no
            // comment that needs to be added if required

            if (nextStage.getEnterComment())
            {
                String message = ResourceBundleUtils
                        .getString("com.ibm.workplace.wcm.api.api",
                                "WORKFLOW_COMMENT_REQUIRED_NEXT_STAGE");
                throw new NoWorkflowCommentException(message);
            }
        }

        // call the necessary service

        WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);

        // get the accessContext for the approver

        AccessContext accessContext = p_workspace.getApproverAccessContext();

        // update the workflow stage on the document
        Controllable newControllable = workflowService.approve(accessContext,
                p_controllableWrapper.getControllable(),
                nextStage,
                logEntry,
                p_runExitActions,
                p_runEntryActions);

        // update the controllableWrapper
        if (newControllable != null)
        {
            Class clazz = newControllable.getClass();
            WCM_DocumentType type = WCM_DocumentType.getTypeForControllableClass(clazz);
            p_controllableWrapper.setControllable(newControllable, type);
        }
    }

    /**
     * Sets the workflow (including the system workflow if applicable) and
     * returns whether the controllable was a draft before this method ran.
     */
    static boolean setWorkflow(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper, DocumentId workflowId, boolean p_maintainCurrentStage)
            throws WorkflowNotFoundException,
            AuthorisationException,
            RepositoryException,
            ItemNotFoundException
    {
        final boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
            s_log.entering(
                    LOG_CLASS,
                    "setWorkflow(workspace, controllableWrapper, workflowId, p_maintainCurrentStage)",
                    new Object[]
                    {
                            workspace,
                            controllableWrapper,
                            workflowId,
                            Boolean.valueOf(p_maintainCurrentStage)
                    });

        WorkflowControl control = controllableWrapper.getWorkflowControl();
        if (control == null)
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowNotFoundException(message);
        }

        boolean wasDraft = control.isDraft();

        // set the workflow to apply
        if ((workflowId != null) && workflowId.getID().equals(
                SystemLibraryUtils.getSystemWorkflowId().getID()))
        {
            if (isFiner)
                s_log.finer("System workflow ID passed in. Setting control to use system workflow directly.");
            if (!wasDraft)
            {
                control.setSystemWorkflow();
            } else
            {
                WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);
                Workflow newWorkflow = SystemLibraryUtils
                        .getSystemWorkflow();
                workflowService
                        .setWorkflow(controllableWrapper.getControllable(),
                                newWorkflow,p_maintainCurrentStage);

            }
        } else
        {
            WCM_DocumentId wcmId = (WCM_DocumentId)workflowId;

            // get a hold of the workflow object.

            // first get a hold of the appropriate repository service
            ContentService contentService = WCMServiceManager
                    .getService(ContentService.class);

            // access context used to retrieve the workflow
            AccessContext myAccessContext = workspace
                    .getContributorAccessContext();

            // identity reference of the workflow
            IdentityReference idRef = wcmId.getIdentityReference();
            Workflow workflow = (Workflow)contentService
                    .get(myAccessContext, idRef);

            WorkflowService workflowService = WCMServiceManager
                    .getService(WorkflowService.class);
            workflowService.setWorkflow(controllableWrapper
                    .getControllable(), workflow,p_maintainCurrentStage);
        }

        if (isFiner)
            s_log.exiting(
                    LOG_CLASS,
                    "setWorkflow(workspace, controllableWrapper, workflowId, p_maintainCurrentStage)",
                    Boolean.valueOf(wasDraft));
        return wasDraft;
    }

    /**
     * Returns the DocumentId for the Workflow currently applying to the object.
     * Throws PropertyRetrievalException if the system workflow is being used
     * 
     * @return DocumentId
     * @throws AuthorizationException
     * @throws PropertyRetrievalException
     */
    static DocumentId getWorkflowId(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper)
            throws AuthorizationException,
            PropertyRetrievalException
    {
        DocumentId wcmID = null;

        // put the cache into read-only mode
        Cache.pushReadOnlyFlag(true);
        try
        {
            WorkflowControl control = controllableWrapper.getWorkflowControl();
            if ((control == null) || control.isUsingSystemWorkflow())
            {
                String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
                throw new PropertyRetrievalException(message);
            }

            IdentityReference idRef = control.getWorkflowReference();
            if (idRef != null)
            {
                try
                {
                    wcmID = APIManager.getWCM_Utils().createAuthorisedObjectIdFromIdentityReference(idRef, workspace);

                    if (wcmID == null)
                    {
                        AuthorisationException ae = new AuthorisationException(workspace.getAPIAccessContext(), idRef);
                        throw new AuthorizationException(ae.getMessage(), ae);
                    }
                } catch (RepositoryException re)
                {
                    throw new PropertyRetrievalException(re.getMessage(), re);
                }
            } else
            {
                String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_INVALID_WORKFLOW_REF");
                throw new PropertyRetrievalException(message);
            }
        } finally
        {
            Cache.popReadOnlyFlag();
        }
        return (wcmID);
    }

    /**
     * Returns the WcmDocumentId for the WorkflowStage to which the object
     * currently applies
     * 
     * @return DocumentId
     * @throws AuthorizationException
     * @throws PropertyRetrievalException
     */
    static DocumentId getWorkflowStageId(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper)
            throws AuthorizationException,
            PropertyRetrievalException
    {
        DocumentId id = null;

        WorkflowControl control = controllableWrapper.getWorkflowControl();

        if ((control != null) && !control.isUsingSystemWorkflow())
        {
            IdentityReference idRef = control.getCurrentStageReference();
            if (idRef != null)
            {
                try
                {
                    id = APIManager.getWCM_Utils().createAuthorisedObjectIdFromIdentityReference(idRef, workspace);
                    if (id == null)
                    {
                        AuthorisationException ae = new AuthorisationException(workspace.getAPIAccessContext(), idRef);
                        throw new AuthorizationException(ae.getMessage(), ae);
                    }
                } catch (RepositoryException rre)
                {
                    throw new PropertyRetrievalException(rre.getMessage(), rre);
                }
            } else
            {
                String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_INVALID_STAGE_REF");
                throw new PropertyRetrievalException(message);
            }
        } else
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new PropertyRetrievalException(message);
        }

        return (id);
    }

    /**
     * Returns the <code>WorkflowDocumentFields</code> for the given
     * Controllable
     * 
     * @param controllableWrapper
     *        the controllable for which the workflow document fields will be
     *        returned
     */
    static WorkflowDocumentFields getWorkflowDocumentFields(
            WCM_ControllableWrapper controllableWrapper)
            throws WorkflowNotFoundException
    {
        WorkflowControl workflowControl = controllableWrapper
                .getWorkflowControl();

        if ((workflowControl != null) && !workflowControl.isUsingSystemWorkflow())
        {
            return workflowControl.getDocumentFields();
        } else
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowNotFoundException(message);
        }
    }

    /**
     * Returns whether the document is draft
     * 
     * @param controllableWrapper
     *        the controllable wrapper which wraps the controllable for which
     *        the workflow status is being checked.
     */
    static boolean isDraft(WCM_ControllableWrapper controllableWrapper)
            throws WorkflowNotFoundException
    {
        WorkflowControl control = controllableWrapper.getWorkflowControl();
        if (control == null)
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowNotFoundException(message);
        }

        return control.isDraft();
    }

    /**
     * Returns whether the document has been put into draft mode by a
     * WorkflowRuntime
     * 
     * @param controllableWrapper
     *        the controllable wrapper which wraps the controllable for which
     *        the workflow status is being checked.
     */
    static boolean isRepositoryDraft(WCM_ControllableWrapper controllableWrapper)
            throws WorkflowNotFoundException
    {
        WorkflowControl control = controllableWrapper.getWorkflowControl();
        if (control == null)
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowNotFoundException(message);
        }

        return control.isRepositoryDraft();
    }

    /**
     * Returns whether the document has been published
     * 
     * @param controllableWrapper
     *        the controllable wrapper which wraps the controllable for which
     *        the workflow status is being checked.
     */
    static boolean isPublished(WCM_ControllableWrapper controllableWrapper)
            throws WorkflowNotFoundException
    {
        WorkflowControl control = controllableWrapper.getWorkflowControl();
        if (control == null)
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowNotFoundException(message);
        }

        return control.isPublished();
    }

    /**
     * Returns whether the object has expired
     * 
     * @param controllableWrapper
     *        the controllable wrapper which wraps the controllable for which
     *        the workflow status is being checked.
     */
    static boolean isExpired(WCM_ControllableWrapper controllableWrapper)
            throws WorkflowNotFoundException
    {
        WorkflowControl control = controllableWrapper.getWorkflowControl();

        if ((control != null) && !control.isUsingSystemWorkflow())
        {
            return control.isExpired();
        } else
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
            throw new WorkflowNotFoundException(message);
        }
    }

    /**
     * Returns the workflow status of the wrapped controllable.
     * 
     * @param controllableWrapper
     *        the controllable wrapper which wraps the controllable for which
     *        the workflow status is being checked.
     */
    static int getWorkflowStatus(WCM_ControllableWrapper controllableWrapper)
    {
        // default status when there is no workflow control
        int status = WorkflowControl.STATUS_PUBLISHED;

        WorkflowControl control = controllableWrapper.getWorkflowControl();

        if (control != null)
        {
            status = control.getStatus();
        }

        return status;
    }

    /**
     * Returns the pending workflow status of the wrapped controllable.
     * 
     * @param controllableWrapper
     *        the controllable wrapper which wraps the controllable for which
     *        the pending workflow status is being checked.
     */
    static int getPendingWorkflowStatus(
            WCM_ControllableWrapper controllableWrapper)
    {
        return controllableWrapper.getControllable().getPendingState().value();
    }

    /**
     * Returns the number of workflow stages associated with given workflow
     * 
     * @param workspace
     *        workspace in which the workflow occurs
     * @param workflow
     *        the workflow for which the number of stages is being requested
     * @throws AuthorisationException
     */
    static int getNumStages(WCM_Workspace workspace, Workflow workflow)
            throws AuthorisationException,
            RepositoryException,
            ItemNotFoundException
    {
        int numStages = -1;

        WorkflowNetwork network = workflow.getWorkflowDefinition();
        AccessContext accessContext = AccessContext.SYSTEM_ACCESS;

        List stages = network.getAllStages(accessContext);

        numStages = stages.size();

        return (numStages);
    }

    /**
     * Returns a List of DocumentIds ordered by the order of the stages within
     * the workflow network
     * 
     * @param workspace
     * @param workflow
     *        The workflow for which all stage ids are being requested
     * @return List containing all the ordered WorkflowStage DocumentIds. Empty
     *         if none can be retrieved.
     */
    static List<DocumentId> getOrderedStageIds(WCM_Workspace workspace, Workflow workflow)
    {
        DocumentId tempObjId = null;
        IdentityReference idRef = null;
        List<DocumentId> objectIdList = new ArrayList<DocumentId>();
        WorkflowNetwork network = workflow.getWorkflowDefinition();
        List stageIdList =  network.getOrderedStageIds();

        for (Iterator it = stageIdList.iterator(); it.hasNext();)
        {
            try
            {
                idRef = (IdentityReference)it.next();
                tempObjId = APIManager.getWCM_Utils().createAuthorisedObjectIdFromIdentityReference(idRef, workspace);
                if (tempObjId != null)
                {
                    objectIdList.add(tempObjId);
                } else
                {
                    s_log
                            .log(
                                    java.util.logging.Level.WARNING,
                                    ResourceBundleUtils
                                            .getString(
                                                    "com.ibm.workplace.wcm.api.api",
                                                    "AUTH_EXCEPTION_ACCESSING_OBJECT"));
                }
            } catch (RepositoryException re)
            {
                s_log.log(java.util.logging.Level.WARNING, ResourceBundleUtils
                        .getString("com.ibm.workplace.wcm.api.api",
                                "IO_EXCEPTION_RETRIEVING"), re);
            }
        }
        return objectIdList;
    }

    /**
     * returns true if the given published item has draft linked to it
     */
    static boolean hasDrafts(WCM_Workspace workspace, IdentityReference p_idRef)
    {
        boolean ret = false;

        try
        {
            WorkflowService workflowService = WCMServiceManager
                    .getService(WorkflowService.class);

            // get the access context
            AccessContext accessContext = workspace.getUserAccessContext();

            // make the service call
            ret = workflowService.hasDrafts(accessContext, p_idRef);

        } catch (WCMServiceUnavailableException e)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.warning("WorkflowService not available.");
        }

        return ret;

    }

    /**
     * return drafts for the given published item reference
     */
    static ResultIterator<ObjectSummary> getDraftLinkedIterator(WCM_Workspace workspace, IdentityReference p_idRef, Library p_library)
    {
        ResultIterator ret = null;
        try
        {
            WorkflowService workflowService = WCMServiceManager
                    .getService(WorkflowService.class);

            // get the access context
            AccessContext accessContext = workspace.getUserAccessContext();

            ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(p_library);

            ret = workflowService.getDraftLinkedIterator(accessContext, p_idRef, objectSummaryTransformer);

        } catch (WCMServiceUnavailableException e)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.warning("WorkflowService not available.");
        }

        return ret;
    }

    /**
     * Return drafts for the list of published items referenced in the parameter
     */
    static ResultIterator<ObjectSummary> getDraftLinkedIterator(WCM_Workspace workspace, IdentityReference[] p_idRefs)
    {

        ResultIterator ret = null;
        try
        {
            WorkflowService workflowService = WCMServiceManager
                    .getService(WorkflowService.class);

            // get the access context
            AccessContext accessContext = workspace.getUserAccessContext();

            ObjectSummaryTransformer objectSummaryTransformer = getObjectSummaryTransformer(null);

            ret = workflowService.getDraftLinkedIterator(accessContext, p_idRefs, objectSummaryTransformer);

        } catch (WCMServiceUnavailableException e)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.warning("WorkflowService not available.");
        }

        return ret;
    }

    /**
     * returns the published link of the given draft.
     */
    static IdentityReference getPublishedLinkedIdentityReference(
            WCM_Workspace workspace, IdentityReference p_idr)
    {
        IdentityReference retIDR = null;

        try
        {
            WorkflowService workflowService = WCMServiceManager
                    .getService(WorkflowService.class);

            // get the access context
            AccessContext accessContext = workspace.getUserAccessContext();

            // make the service call
            retIDR = workflowService.getPublishedLinkedIdentityReference(
                    accessContext, p_idr);

        } catch (WCMServiceUnavailableException e)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.warning("WorkflowService not available.");
        }

        return retIDR;

    }

    /**
     * returns true if the system is moving backward in the workflow
     */
    static boolean isWorkflowMovingBackward(WCM_Workspace workspace,
            IdentityReference p_idr)
    {
        boolean ret = false;

        try
        {
            WorkflowService workflowService = WCMServiceManager
                    .getService(WorkflowService.class);


            // make the service call
            ret = workflowService.isPreviousStageInProgress(p_idr);

        } catch (WCMServiceUnavailableException e)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.warning("WorkflowService not available.");
        }

        return ret;

    }

}
