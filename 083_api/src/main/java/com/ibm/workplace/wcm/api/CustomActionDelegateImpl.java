/*
 * Adapts custom workflow actions to the workflow system's delegate interface. For a workflow
 * action on an item, it wraps the item as a Document from the system workspace, looks up the
 * registered factory and the named action, and then either asks the action for its execute date or
 * runs it. getDate and doExecute each build an AspectJ join point and then either go through the
 * workspace aspect's around advice or run their body directly, depending on the aspect's
 * control-flow counters. doExecute stores the running action's id under CURRENT_ACTION_ID in
 * LocalDataManager while the action executes, puts back the previous value afterwards, and then
 * hands the action's result to processActionResult. processActionResult maps the result's
 * directive to a delegate status, may move the item between stages, and defers draft creation to a
 * CreateDraftTask.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.CustomActionDelegate;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.util.LocalDataManager;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.selmevio.pluto.workflow.actions.CustomAction;
import com.selmevio.pluto.workflow.actions.CustomActionFailedException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import java.util.Date;
import org.aspectj.lang.JoinPoint;
import com.selmevio.pluto.workflow.actions.CustomActionDelegateResult;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import org.aspectj.runtime.reflect.Factory;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.actions.ActionTracker;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.api.custom.Directive;
import com.ibm.workplace.wcm.api.custom.DirectiveParams;
import com.ibm.workplace.wcm.api.custom.Directives;
import com.ibm.workplace.wcm.api.custom.RescheduleDirectiveParams;
import com.selmevio.pluto.workflow.WorkflowUtils;
import com.selmevio.pluto.workflow.actions.CustomActionRolledBackException;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;

/**
 * Implements the CustomActionDelegate interface of the workflow system.
 */
class CustomActionDelegateImpl implements CustomActionDelegate {
    /**
     * Logger for this class
     */
    private static final Logger s_log;

    /**
     * Wraps the controllable in a document from the system workspace. For
     * hierarchical items the parent id is taken from the stored new parent id,
     * or set to the lazy load constant if none is stored.
     * 
     * @param p_controllable The controllable that is this Item.
     * 
     * @return The item that was created
     * 
     * @throws WCMException Thrown if the wrapper or the parent id could not be created.
     */
    private Document createDocument(Controllable p_controllable) throws WCMException {
        Repository repository = WCM_API.getRepository();
        WCM_Workspace wcmSystemWorkspace = (WCM_Workspace) repository.getSystemWorkspace();

        Document retObject = (Document) wcmSystemWorkspace.createControllableWrapper(p_controllable,
                                                                                     false);
        // Only hierarchical items get a parent id. Any other document is returned exactly as the
        // workspace wrapped it.
        if (retObject instanceof WCM_Hierarchical) {

            // The item's own identity is the key for the stored parent lookup. If the controllable
            // has no identity control, no parent id is set at all.
            IdentityControl controllableParentId = p_controllable.getControl(IdentityControl.class);
            if (controllableParentId != null) {
                DocumentId parentId = null;
                // The key is the prefix followed by the item id; for id "abc" it is
                // "CONTENT_SERVICE_NEW_PARENT_ID" immediately followed by "abc". The temporary
                // store is read first, and the plain LocalDataManager store only when that gives
                // null.
                IdentityReference idRef = (IdentityReference) LocalDataManager.getTempOmniKeyValue("CONTENT_SERVICE_NEW_PARENT_ID"
                                                                                                   + controllableParentId.getID());
                if (idRef == null) {

                    idRef = (IdentityReference) LocalDataManager.get("CONTENT_SERVICE_NEW_PARENT_ID"
                                                                     + controllableParentId.getID());
                }

                WCM_Hierarchical hierarchicalItem = (WCM_Hierarchical) retObject;
                if (idRef != null) {
                    // The stored reference is turned into a DocumentId within the system
                    // workspace, the same workspace that created the wrapper.
                    parentId = APIManager.getWCM_Utils()
                            .createObjectIdFromIdentityReference(idRef,
                                                                 wcmSystemWorkspace);
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "New controllable: Setting parent doc id using thread local to " + parentId);

                    hierarchicalItem.setParentId(parentId);
                }
                else {
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "Setting parent doc id to lazy load constant");
                    // With no stored reference, the parent is marked with the lazy-load constant
                    // instead of being resolved here.
                    parentId = WCM_Hierarchical.LAZY_LOAD_PARENTID;
                    hierarchicalItem.setParentId(parentId);
                }
            }
        }
        return retObject;
    }



    // Falls back to DATE_EXECUTE_NOW whenever no date can be obtained from the custom action.
    static final Date getDate_aroundBody0(
            final CustomActionDelegateImpl customActionDelegateImpl,
            final CustomAction customAction,
            final Controllable controllable,
            final JoinPoint thisJoinPoint) {
        // Stays null until the action supplies a date. Each failure path below either leaves it
        // null for the check that follows or sets the fallback directly.
        Date date = null;
        try {
            // createDocument can throw WCMException and getAction can throw
            // CustomActionFailedException. Both are caught below, so neither reaches the workflow
            // from getDate.
            final Document document = customActionDelegateImpl.createDocument(controllable);
            final com.ibm.workplace.wcm.api.custom.CustomWorkflowAction customWorkflowAction = customActionDelegateImpl.getAction(customAction, document);
            try {
                // Anything the action's own date code throws is logged at WARNING and swallowed,
                // so the date stays null.
                date = customWorkflowAction.getExecuteDate(document);
            }
            catch (Throwable t) {
                if (CustomActionDelegateImpl.s_log.isLoggable(Level.WARNING)) {
                    CustomActionDelegateImpl.s_log.log(Level.WARNING, t.getMessage(), t);
                }
            }
            // Covers both a null returned by getExecuteDate and a date call that threw.
            if (date == null) {
                if (CustomActionDelegateImpl.s_log.isLoggable(Level.FINEST)) {
                    CustomActionDelegateImpl.s_log.finest("Null date returned.  Setting getDate to CustomWorkflowAction.DATE_EXECUTE_NOW.");
                }
                date = com.ibm.workplace.wcm.api.custom.CustomWorkflowAction.DATE_EXECUTE_NOW;
            }
        }
        catch (WCMException e) {
            if (CustomActionDelegateImpl.s_log.isLoggable(Level.FINEST)) {
                CustomActionDelegateImpl.s_log.log(Level.FINEST, "Unable to create Document", e);
            }
            date = com.ibm.workplace.wcm.api.custom.CustomWorkflowAction.DATE_EXECUTE_NOW;
        }
        catch (CustomActionFailedException e2) {
            if (CustomActionDelegateImpl.s_log.isLoggable(Level.FINEST)) {
                CustomActionDelegateImpl.s_log.log(Level.FINEST, "Custom workflow action was not found.  Setting getDate to CustomWorkflowAction.DATE_EXECUTE_NOW.", e2);
            }
            date = com.ibm.workplace.wcm.api.custom.CustomWorkflowAction.DATE_EXECUTE_NOW;
        }
        return date;
    }

    /**
     * Resolves the action in two steps: it first looks up the factory registered under the
     * workflow action's factory name, then asks that factory for the named action, passing the
     * document. A missing factory, a null action, or a factory that throws all end in
     * CustomActionFailedException with a localized message. A throw from the factory is logged at
     * WARNING first and is then treated like a null result.
     */
    private com.ibm.workplace.wcm.api.custom.CustomWorkflowAction getAction(final CustomAction customAction, final Document document) throws CustomActionFailedException {
        final String factoryName = customAction.getFactoryName();
        if (CustomActionDelegateImpl.s_log.isLoggable(Level.FINEST)) {
            CustomActionDelegateImpl.s_log.finest("Retrieving custom workflow action factory with factory name " + factoryName);
        }
        // The registry is a shared instance, so factories registered anywhere else are visible
        // here.
        final CustomWorkflowRegistry customWorkflowRegistry = CustomWorkflowRegistry.getInstance();
        final CustomWorkflowActionFactory factory = customWorkflowRegistry.getFactory(factoryName);
        if (factory == null) {
            // The message is formatted with the factory name as its only argument.
            throw new CustomActionFailedException(factoryName, customAction.getActionName(), ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_CUSTOM_FACTORY_NOT_REGISTERED_1", new Object[] { factoryName }));
        }
        final String actionName = customAction.getActionName();
        if (CustomActionDelegateImpl.s_log.isLoggable(Level.FINEST)) {
            CustomActionDelegateImpl.s_log.finest("Retrieving custom workflow with action name " + actionName);
        }
        com.ibm.workplace.wcm.api.custom.CustomWorkflowAction action = null;
        try {
            // The document is passed so the factory can choose or configure the action for this
            // particular item.
            action = factory.getAction(actionName, document);
        }
        catch (Throwable t) {
            if (CustomActionDelegateImpl.s_log.isLoggable(Level.WARNING)) {
                CustomActionDelegateImpl.s_log.log(Level.WARNING, t.getMessage(), t);
            }
        }
        if (action == null) {
            // The message arguments are the action name, then the factory name.
            throw new CustomActionFailedException(factoryName, actionName, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_GETTING_CUSTOM_ACTION_2", new Object[] { actionName, factoryName }));
        }
        return action;
    }

    /**
     * Turns the result of a custom workflow action into the delegate result that the workflow
     * reads. A stage directive that cannot be carried out fails the action with a message saying
     * why; a rollback, or no result at all, throws, so that the workflow discards the changes.
     */
    CustomActionDelegateResult processActionResult(final CustomAction p_action, final CustomWorkflowActionResult p_result,
                                                   final Controllable p_target, final String p_factoryName,
                                                   final String p_actionName) throws SelmevioException {
        // No result at all fails with an exception rather than a FAILED status. The workflow
        // therefore cannot continue as if the action had succeeded.
        if (p_result == null) {
            throw new CustomActionFailedException(p_factoryName, p_actionName, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_CUSTOM_ACTION_DID_NOT_RETURN_RESULT_2", new Object[] { p_actionName, p_factoryName }));
        }
        final Directive directive = p_result.getDirective();
        final String message = p_result.getMessage();
        // The final true is passed to the rolled-back exception as is. The message carries the
        // action name, the factory name and the action's own message.
        if (directive == Directives.ROLLBACK) {
            throw new CustomActionRolledBackException(p_factoryName, p_actionName, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CUSTOM_CODE_ROLLBACK_3", new Object[] { p_actionName, p_factoryName, message }), true);
        }
        if (directive == Directives.RESCHEDULE) {
            final DirectiveParams params = p_result.getDirectiveParams();
            // A reschedule whose params are not RescheduleDirectiveParams passes a null date. The
            // status is PENDINGSCHEDULE and the item stays where it is.
            final Date date = (params instanceof RescheduleDirectiveParams) ? ((RescheduleDirectiveParams) params).getDate() : null;
            return new CustomActionDelegateResult(p_target, WorkflowAction.ACTION_STATUS_PENDINGSCHEDULE, message, false, date);
        }
        // These four directives move the item between stages. CREATE_DRAFT also needs the workflow
        // below, but it moves nothing, so it is left out here.
        final boolean movesStage = directive == Directives.NEXT_STAGE || directive == Directives.PREVIOUS_STAGE
                || directive == Directives.DECLINE || directive == Directives.RESTART;
        // Any other directive, including a null one (every == test is false), completes the action
        // with the result's message and no stage change.
        if (!movesStage && directive != Directives.CREATE_DRAFT) {
            return new CustomActionDelegateResult(p_target, WorkflowAction.ACTION_STATUS_COMPLETE, message, false, null);
        }
        // Every workflow call below uses system access, whatever user the action runs for.
        final WorkflowControl workflowControl = p_target.getControl(WorkflowControl.class);
        final WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);
        // Starts as the target. A successful move replaces it with the controllable the workflow
        // service returns, and that one is put into the completed result.
        Controllable controllable = p_target;
        // The bundle key of the reason the directive cannot be carried out
        String failure = null;
        if (directive == Directives.NEXT_STAGE) {
            // The next stage is computed from the item's workflow and its current stage. A null
            // stage means the item is already in the last stage.
            final WorkflowStage nextStage = workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS).nextStage(workflowControl.getCurrentStage(AccessContext.SYSTEM_ACCESS));
            if (nextStage == null) {
                failure = "DIRECTIVE_NEXT_STAGE_NO_MORE_STAGES_3";
            }
            else {
                // docNextStage performs the move and returns the controllable to report.
                controllable = workflowService.docNextStage(AccessContext.SYSTEM_ACCESS, p_target, nextStage);
            }
        }
        else if (directive == Directives.PREVIOUS_STAGE) {
            // The previous stage comes from WorkflowUtils, not from the workflow object. A null
            // stage means there is no earlier stage.
            final WorkflowStage previousStage = WorkflowUtils.getPreviousStage(AccessContext.SYSTEM_ACCESS, workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS), workflowControl.getCurrentStage(AccessContext.SYSTEM_ACCESS));
            if (previousStage == null) {
                failure = "DIRECTIVE_PREVIOUS_STAGE_NO_MORE_STAGES_3";
            }
            else {
                // The workflow service refuses the move while references or drafts engage the item.
                controllable = workflowService.docPreviousStage(AccessContext.SYSTEM_ACCESS, p_target, previousStage, true);
            }
        }
        else if (directive == Directives.DECLINE) {
            // Decline applies only to a draft that is past the first stage. The checks run in this
            // order, so a non-draft in the first stage reports the non-draft reason.
            if (!p_target.isDraft()) {
                failure = "DIRECTIVE_DECLINE_NON_DRAFT_3";
            }
            else if (workflowService.isInFirstStage(p_target)) {
                failure = "DIRECTIVE_DECLINE_FIRST_STAGE_3";
            }
            else {
                controllable = workflowService.docDecline(AccessContext.SYSTEM_ACCESS, p_target);
            }
        }
        else if (directive == Directives.RESTART) {
            // Restart has the opposite draft rule: it refuses drafts first, and only then items in
            // the first stage.
            if (p_target.isDraft()) {
                failure = "DIRECTIVE_RESTART_DRAFT_3";
            }
            else if (workflowService.isInFirstStage(p_target)) {
                failure = "DIRECTIVE_RESTART_FIRST_STAGE_3";
            }
            else {
                controllable = workflowService.docRestart(AccessContext.SYSTEM_ACCESS, p_target);
            }
        }
        else if (p_target.isDraft()) {
            failure = "DIRECTIVE_CREATE_DRAFT_ALREADY_DRAFT_3";
        }
        else {
            // The draft is made once the item has been saved, after the pending actions have run.
            workflowControl.getActionTracker().addToSecondaryPendingActions(new CreateDraftTask(p_target, p_action.extractReference()));
        }
        // Each failure returns FAILED with the target itself, and the action's own message is
        // replaced by the bundle text. For action "a" in factory "f" on item "x", the bundle key
        // is formatted with {a, f, x}.
        if (failure != null) {
            return new CustomActionDelegateResult(p_target, WorkflowAction.ACTION_STATUS_FAILED, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", failure, new Object[] { p_actionName, p_factoryName, p_target.getName() }), false, null);
        }
        // An item that has left its stage runs none of the stage's further actions.
        return new CustomActionDelegateResult(controllable, WorkflowAction.ACTION_STATUS_COMPLETE, message, movesStage, null);
    }

	/**
	 * Static join-point descriptions for getDate and doExecute. ajc$preClinit fills both in, and
	 * Factory.makeJP combines them with each call's target and arguments.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;

    //--------------------------------------------------Aspect Code----------------------------------------------

    static {
        // The logger is assigned before the join-point parts are built, so s_log is set by the
        // time any method can run.
        s_log = WCMLogger.getLogger(CustomActionDelegateImpl.class);
        // Must run inside class initialization, because getDate and doExecute read ajc$tjp_0 and
        // ajc$tjp_1 on every call.
        ajc$preClinit();
    }

    /**
     * Returns the date the custom workflow action of the given workflow action is to run on.
     * @see com.selmevio.pluto.workflow.actions.CustomActionDelegate#getDate(CustomAction, Controllable)
     */
    public Date getDate(CustomAction p_action, Controllable p_target) {
        // Built for every call, even when the advice is skipped, because the body method also
        // takes the join point.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, p_action, p_target);
        // The AspectJ control-flow counters are valid only while the current thread is inside a
        // counted flow. Outside such a flow, the call goes through the aspect's around advice,
        // with a closure holding this, both arguments and the join point.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (Date) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new CustomActionDelegateImpl$AjcClosure1(new Object[] { this, p_action, p_target, point }), point);
        }
        // Inside a counted flow, for example a call made from within a doExecute body, the body
        // runs directly without the advice.
        return getDate_aroundBody0(this, p_action, p_target, point);
    }

    /**
     * Runs the custom workflow action of the given workflow action on the item.
     * @see com.selmevio.pluto.workflow.actions.CustomActionDelegate#doExecute(CustomAction, Controllable)
     */
    public CustomActionDelegateResult doExecute(CustomAction p_action, Controllable p_target) throws SelmevioException {
        // Same dispatch as getDate, using the doExecute join-point part and closure.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, p_action, p_target);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The advice's Object result is cast back to the delegate result. Any
            // SelmevioException from the body passes through to the caller.
            return (CustomActionDelegateResult) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new CustomActionDelegateImpl$AjcClosure3(new Object[] { this, p_action, p_target, point }), point);
        }
        return doExecute_aroundBody2(this, p_action, p_target, point);
    }

    /**
     * Builds the two static join-point parts as method-execution signatures. Each records the
     * modifiers, method name, declaring type, parameter types, parameter names, declared
     * exceptions and return type. The trailing number is handed to makeSJP unchanged. getDate
     * declares no exception, so its exception string is empty.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CustomActionDelegateImpl.java", CustomActionDelegateImpl.class);
        ajc$tjp_0 = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig("1", "getDate", "com.ibm.workplace.wcm.api.CustomActionDelegateImpl",
                "com.selmevio.pluto.workflow.actions.CustomAction:com.selmevio.pluto.control.Controllable",
                "p_action:p_target", "", "java.util.Date"), 78);
        ajc$tjp_1 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "doExecute", "com.ibm.workplace.wcm.api.CustomActionDelegateImpl",
                "com.selmevio.pluto.workflow.actions.CustomAction:com.selmevio.pluto.control.Controllable",
                "p_action:p_target", "com.selmevio.util.SelmevioException",
                "com.selmevio.pluto.workflow.actions.CustomActionDelegateResult"), 139);
    }

    /**
     * Runs the body of doExecute in order. It wraps the target as a Document, resolves the action,
     * runs it with CURRENT_ACTION_ID set to this action's id, then puts back or removes the
     * previous id, and finally converts the result through processActionResult. Each call is
     * bracketed by inc and dec on the aspect's first control-flow counter, with dec in a finally
     * so the count returns to its earlier value even when the call throws. While the count is
     * raised, a nested getDate or doExecute call skips the around advice.
     */
    static final CustomActionDelegateResult doExecute_aroundBody2(CustomActionDelegateImpl p_theObject, CustomAction p_action,
                                                                  Controllable p_target, JoinPoint p_outerThisJoinPoint)
        throws SelmevioException {
        // The FINEST check is made once here and reused for every later FINEST log decision in
        // this body.
        boolean isLoggable = false;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Logger logger;
        try {
            logger = s_log;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Level level;
        try {
            level = Level.FINEST;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        boolean isLoggableInner;
        try {
            isLoggableInner = logger.isLoggable(level);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        isLoggable = isLoggableInner;

        // Stays null only if createDocument throws, and that case leaves the method through the
        // catch below.
        Document previewDoc = null;
        try {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Document d1;
            try {
                d1 = p_theObject.createDocument(p_target);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            previewDoc = d1;
        } catch (WCMException e) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            if (isLoggable) {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                Logger logger1;
                try {
                    logger1 = s_log;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                Level level1;
                try {
                    level1 = Level.FINEST;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    logger1.log(level1, "Unable to create Document", e);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            }
            // The factory and action names are read so the wrapping exception can name the action
            // that could not be run.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String factoryName;
            try {
                factoryName = p_action.getFactoryName();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String actionName;
            try {
                actionName = p_action.getActionName();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            CustomActionFailedException ex4;
            try {
                // The WCMException becomes the cause of a CustomActionFailedException. The caller
                // gets that exception, not the WCMException.
                ex4 = new CustomActionFailedException(factoryName, actionName, e);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw ex4;
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        com.ibm.workplace.wcm.api.custom.CustomWorkflowAction thisAction;
        try {
            // getAction throws its own CustomActionFailedException when resolution fails. It
            // propagates as is, before CURRENT_ACTION_ID is touched.
            thisAction = p_theObject.getAction(p_action, previewDoc);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        CustomWorkflowActionResult actionResult = null;

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Object currentActionId;
        try {
            // Reads whatever id is already stored, if any, before it is overwritten, so the
            // finally block can put it back.
            currentActionId = LocalDataManager.get("CURRENT_ACTION_ID");
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // The cast expects the stored value to be a String or null.
        final String possiblyExistingActionReference = (String) currentActionId;

        // Logs in the form "Storing CurrentAction reference [a2], existing reference [null]" for
        // new id a2 and no previous id.
        if (isLoggable) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Logger logger1;
            try {
                logger1 = s_log;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Level level1;
            try {
                level1 = Level.FINEST;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            StringBuilder b;
            try {
                b = new StringBuilder("Storing CurrentAction reference [");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            IdentityReference ref1;
            try {
                // extractReference is called here for the log line and again below for the stored
                // value.
                ref1 = p_action.extractReference();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String id1;
            try {
                id1 = ref1.getID();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            StringBuilder b2;
            try {
                b2 = b.append(id1);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            StringBuilder b3;
            try {
                b3 = b2.append("], existing reference [");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            StringBuilder b4;
            try {
                b4 = b3.append(possiblyExistingActionReference);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            StringBuilder b5;
            try {
                b5 = b4.append("]");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String message;
            try {
                message = b5.toString();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                logger1.log(level1, message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        IdentityReference ref;
        try {
            ref = p_action.extractReference();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        String id;
        try {
            id = ref.getID();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        // Store the CurrentAction id.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Set just before execute and undone in the finally below, so this id is in place only
            // while the action runs.
            LocalDataManager.put("CURRENT_ACTION_ID", id);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        try {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            CustomWorkflowActionResult result1;
            try {
                // The action works on the same wrapped document that was passed to getAction.
                result1 = thisAction.execute(previewDoc);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            actionResult = result1;
        } catch (Throwable t) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Logger logger1;
            try {
                logger1 = s_log;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Level level1;
            try {
                level1 = Level.WARNING;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            boolean warningLoggable;
            try {
                warningLoggable = logger1.isLoggable(level1);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            if (warningLoggable) {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                Logger logger2;
                try {
                    logger2 = s_log;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                Level level2;
                try {
                    level2 = Level.WARNING;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                String msg;
                try {
                    msg = t.getMessage();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    logger2.log(level2, msg, t);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String factoryName;
            try {
                factoryName = p_action.getFactoryName();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String actionName;
            try {
                actionName = p_action.getActionName();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            CustomActionFailedException ex3;
            try {
                ex3 = new CustomActionFailedException(factoryName, actionName, t);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw ex3;
        } finally {
            // Puts back the earlier id when there was one and otherwise removes the key, so
            // CURRENT_ACTION_ID ends as it was on entry, on success and on failure alike.
            if (possiblyExistingActionReference != null) {
                if (isLoggable) {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    Logger logger_inner;
                    try {
                        logger_inner = s_log;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    Level level_inner;
                    try {
                        level_inner = Level.FINEST;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    StringBuilder sb_inner;
                    try {
                        sb_inner = new StringBuilder("Restoring previous CurrentAction reference [");
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    StringBuilder sb_inner2;
                    try {
                        sb_inner2 = sb_inner.append(possiblyExistingActionReference);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    StringBuilder sb_inner3;
                    try {
                        sb_inner3 = sb_inner2.append("]");
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    String message;
                    try {
                        message = sb_inner3.toString();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        logger_inner.log(level_inner, message);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    LocalDataManager.put("CURRENT_ACTION_ID", possiblyExistingActionReference);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            } else {
                if (isLoggable) {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    Logger logger_inner;
                    try {
                        logger_inner = s_log;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    Level level_inner;
                    try {
                        level_inner = Level.FINEST;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        logger_inner.log(level_inner, "Removing CurrentAction reference");
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    LocalDataManager.remove("CURRENT_ACTION_ID");
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            }
        }


        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        String factoryName;
        try {
            // The names are read again for processActionResult, which uses them in its messages
            // and exceptions.
            factoryName = p_action.getFactoryName();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        String actionName;
        try {
            actionName = p_action.getActionName();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        CustomActionDelegateResult result;
        try {
            // Runs after CURRENT_ACTION_ID has been put back or removed, so stage moves and task
            // scheduling here see the outer value, not this action's id.
            result = p_theObject.processActionResult(p_action, actionResult, p_target,
                factoryName, actionName);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        return result;

    }

	/**
	 * Deferred draft creation for a CREATE_DRAFT directive, run from the tracker's secondary
	 * pending actions. It first records a success message on the issuing action, cancels active
	 * actions, runs the pending ones, and stores the tracker. Only then does it ask the workflow
	 * service to create a draft. A SelmevioException from that last step is logged, and the
	 * action's status is rewritten with a failure message and stored again.
	 */
	static class CreateDraftTask implements Runnable
	{
		/**
		 * The item the draft is made from, and the identity of the custom action that issued the
		 * directive, used to find that action in the tracker.
		 */
		private Controllable m_controllable;
		private IdentityReference m_actionIdentity;
		
		public CreateDraftTask(Controllable p_controllable, IdentityReference p_actionIdentity)
		{
			m_controllable = p_controllable;
			m_actionIdentity = p_actionIdentity;
		}
	    public void run()
	    {
			WorkflowControl workflowControl = 
				m_controllable.getControl(WorkflowControl.class);
			// With no workflow control nothing at all is done: no status update, no tracker save
			// and no draft.
			if(workflowControl != null)
			{
				ActionTracker actionTracker = workflowControl.getActionTracker();
				// If the tracker no longer holds the action, only a FINE message is logged, and
				// the remaining steps still run.
				if(actionTracker.containsAction(m_actionIdentity))
				{
					String message = 
						ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", 
							"DIRECTIVE_CREATE_DRAFT_SUCCESS");
					// The success message is written before the draft is attempted. The catch
					// below overwrites it if creation fails.
					actionTracker.updateStatus(m_actionIdentity, 3, message);
				}
				else
				{
					if(CustomActionDelegateImpl.s_log.isLoggable(Level.FINE))
					{
						CustomActionDelegateImpl.s_log.log(Level.FINE, "Unable to find m_actionIdentity in action tracker.");
					}
				}
				// Active actions are cancelled before the pending ones are executed, and both
				// happen before the tracker is stored.
				actionTracker.cancelActiveActions();
				actionTracker.executePendingActions();
				InternalContentService intContentService = 
					(InternalContentService)WCMServiceManager.getService(ContentService.class);
		        // The tracker is saved against the item's reference and draft flag before
		        // createDraft. Its state is therefore stored even if draft creation throws.
		        intContentService.updateActionTracker(m_controllable.extractReference(), 
		            actionTracker, m_controllable.isDraft());
		        try
		        {
					WorkflowService workflowService = 
						WCMServiceManager.getService(WorkflowService.class);
					// Uses system access, matching the stage moves in processActionResult.
					workflowService.createDraft(AccessContext.SYSTEM_ACCESS, m_controllable);
		        }
		        catch(SelmevioException access)
		        {
		        	// Only SelmevioException is caught here. Any other exception from createDraft
		        	// propagates out of run.
		        	if(CustomActionDelegateImpl.s_log.isLoggable(Level.WARNING))
					{
			        	String message = 
			        		ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
			        			"DIRECTIVE_CREATE_DRAFT_CANT_CREATE_1", new Object[]{m_controllable.getName()});
		        		CustomActionDelegateImpl.s_log.log(Level.WARNING, message, access);
					}
					// record the failure on the action and store the updated tracker
					if (actionTracker.containsAction(m_actionIdentity))
					{
						String message = 
							ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", 
								"DIRECTIVE_CREATE_DRAFT_FAILED");
						// The tracker is stored a second time, so the saved copy carries the
						// failure message and not the earlier success message.
						actionTracker.updateStatus(m_actionIdentity, 3, message);
						intContentService.updateActionTracker(m_controllable.extractReference(), 
							actionTracker, m_controllable.isDraft());
					}
		        }
			}
	    }
	}
}
