package com.selmevio.pluto.workflow;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.AbstractControl;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.ControlSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.control.visitor.Visitor;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.workflow.actions.ActionTracker;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.PendingState;
import com.ibm.workplace.wcm.data.WorkflowState;
import com.ibm.workplace.wcm.data.WorkflowStateConstants;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A control to add Workflow status to a content, or other WCM objects.
 *
 * A Document has one workflow that it is attached to at a time, but this can be
 * changed at a later stage.
 *
 * The control keeps track of the Stage that the document is in.
 *
 */
public class WorkflowControl extends AbstractControl implements WorkflowStateConstants {

    // logging calls
    public static final Logger s_log = WCMLogger.getLogger(WorkflowControl.class);

    /**
     * Enumeration of possible statuses.
     *
     * Includes an additional value for none for non workflow enabled items.
     */
    public static final int STATUS_NONE = -1;
    /**
     * These values are stored in m_status and compared with m_repositoryStatus, so changing them
     * changes the meaning of existing status values.
     */
    public static final int STATUS_DRAFT = 0;
    public static final int STATUS_PUBLISHED = 1;
    public static final int STATUS_EXPIRED = 2;
    /** Item is deleted. */
    public static final int STATUS_DELETED = 3;
    /** Item is purged from the system. */
    public final static int STATUS_PURGED = 4;

    // initialised states
    public static final int NOT_INITIALISED = 0;
    /**
     * These are the only values setInitialisedState accepts.
     */
    public static final int INITIALISING = 1;
    public static final int INITIALISED = 2;

    /** Current stage the document is in. */
    private IdentityReference m_stageRef = null;
    /** The workflow the doc is assigned to. */
    private IdentityReference m_workflowRef = null;
    /** StringId of the approved or published version of the document. */
    private String m_publishedLinkedDocRef = null;
    /** Current status of this document. */
    private int m_status = STATUS_DRAFT;
    /** Pending status of this document. */
    private int m_pending = -1;
    /** The tracker managing the actions of this workflow. */
    private ActionTracker m_actionTracker = new ActionTracker();
    
    /** Set of principals that still need to approve. */
    private final Set<PrincipalInformation> m_approvalRequired = new HashSet<PrincipalInformation>();
    /** Set of principals that have already approved. */
    private final Set<PrincipalInformation> m_approvalReceived = new HashSet<PrincipalInformation>();

    // Fields that are controlled by the pipeline
    private final WorkflowDocumentFields m_fields = new WorkflowDocumentFields();

    /**
     * State that indicates if the controlled Controllables workflow has been initialised.
     * Possible values are NOT_INITIALISED, INITIALISING, INITIALISED
     */
    private int m_initialisedState = INITIALISED;

    /**
     * Status to check on the repository to see what we should run.
     * <code>-1</code> indicates that this is not relevant.
     */
    private int m_repositoryStatus = -1;

    /** Flag indicating if the controllable that owns this control is being saved. Transient. */
    private transient boolean m_savingDoc = false;

    /** Flag indicating if the workflow has changed requiring an update of all controls (transient) */
    private transient boolean m_workflowChanged = false;

    /**
     * Flags if overriding the workflow status of a document within a project
     * is allowed.
     */
    private boolean m_projectOverrideEnabled = false;

    /** Default constructor. */
    public WorkflowControl() {
        // A new control starts NOT_INITIALISED, so the first save after a workflow is assigned
        // runs initialiseDocument. The persistency constructor keeps the INITIALISED field default
        // instead.
        super();
        m_initialisedState = NOT_INITIALISED;
    }

    /**
     * The persistency constructor.
     * @param p_constructorArg the constructor argument
     */
    private WorkflowControl(PersistencyConstructorArgument p_constructorArg) {
        super(p_constructorArg);
    }

    /** Construct WorkflowControl with a workflow we want to control.
     *  @param p_workflow the workflow this item is to be under the control of
     */
    public WorkflowControl(Workflow p_workflow) {
        this();
        setWorkflow(p_workflow);
    }

    /**
     * Set the workflow reference and start stage for this document.
     * @param p_workflow the workflow this document is to be under the control of
     */
    public void setWorkflow(Workflow p_workflow) {
        // References are compared with equals, so assigning the same workflow again is a no-op
        // that keeps the stage, actions, status and approvers. A null workflow fails here.
        if (!p_workflow.extractReference().equals(m_workflowRef)) {
            // The changed flag is raised only when an existing workflow is replaced, not on first
            // assignment.
            if (m_workflowRef != null) {
                setWorkflowChanged(true);
            }

            m_workflowRef = p_workflow.extractReference();
            m_stageRef = p_workflow.getWorkflowDefinition().getStartReference();
            // Active actions are cancelled before the tracker is emptied, so actions of the old
            // workflow are stopped, not just forgotten.
            m_actionTracker.cancelActiveActions();
            m_actionTracker.clearActions();
            m_status = STATUS_DRAFT;
            // Resetting to NOT_INITIALISED makes the next save initialise the document in the new
            // workflow's start stage.
            m_initialisedState = NOT_INITIALISED;
            m_pending = -1;
            setDirty(true);
        }
    }

    /**
     * Remove the link between the workflow and this Document.
     */
    public void clearWorkflow() {
        // Only the workflow link, stage, status, initialisation and pending value are reset. The
        // action tracker and approver sets are left as they are.
        m_workflowRef = null;
        m_stageRef = null;
        m_status = STATUS_DRAFT;
        m_initialisedState = NOT_INITIALISED;
        m_pending = -1;
        setDirty(true);
    }

    /**
     * Get the action tracker reference.
     * @return The action tracker that contains queued actions.
     */
    public ActionTracker getActionTracker() {
        return m_actionTracker;
    }

    /**
     * Set the action tracker reference.
     * @param tracker The action tracker to be set.
     */
    public void setActionTracker(ActionTracker tracker) {
        // isDirty and setDirty act on whichever tracker is set here.
        m_actionTracker = tracker;
    }

    /**
     * Clears any link to any published version we may have.
     */
    public void clearPublishedLinkedDoc() {
        if (m_publishedLinkedDocRef != null) {
            m_publishedLinkedDocRef = null;
            setDirty(true);
        }
    }

    /**
     * Status get method. Returns the string ID of a document in this doc's
     * LiveInstance or a document that this is the LiveInstance of.
     * @return The String id of the item that is the Live instance of this item.
     */
    public String getPublishedLinkedDocReference() {
        return m_publishedLinkedDocRef;
    }

    /**
     * Returns true if this document must be linked to a published document. ie,
     * it is the docs current approved copy.
     * @return True if this items is linked to a published doc.
     */
    public boolean isLinkedToPublished() {
        // a reference of a single character does not count as a link
        return m_publishedLinkedDocRef != null && m_publishedLinkedDocRef.length() > 1;
    }

    /**
     * Status get method.
     * @return The current usage status of this control
     */
    public int getStatus() {
        return m_status;
    }

    /**
     * Returns the current workflow state for the controlled document.
     * @return the current workflow state for the controlled document
     */
    public WorkflowState getState() {
        return WorkflowState.getState(m_status);
    }

    /**
     * Sets the current workflow state for the controlled document.
     * @param p_state the current workflow state for the controlled document
     */
    public void setState(WorkflowState p_state) {
        
        // Goes through setStatus, so the control is marked dirty.
        setStatus(p_state.value());
        
    }

    /**
     * returns the status as a String
     * @param status The int status we want to translate.
     * @param locale The locale the request was sent from for i18n
     * @return The status as a String
     */
    public static String getStatusString(int status, Locale locale) {
        String currentStatus;
        WorkflowState state = WorkflowState.getState(status);
        // Any state without a case below gets the unknown text.
        switch (state) {
            case NONE:
                 currentStatus = ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_NONE_TEXT_LOWERCASE", locale);
                break;
            case DELETED:
                currentStatus = ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_DELETED_TEXT_LOWERCASE", locale);
                break;
            case DRAFT:
                currentStatus = ResourceBundleUtils.getString (
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_DRAFT_TEXT_LOWERCASE", locale);
                break;
            case PUBLISHED:
                currentStatus = ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_PUBLISHED_TEXT_LOWERCASE", locale);
                break;
            case EXPIRED:
                currentStatus = ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_EXPIRED_TEXT_LOWERCASE", locale);
                break;
            default:
                currentStatus = ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_UNKNOWN_TEXT_LOWERCASE", locale);
        }
        return currentStatus;
    }
    
    /**
     * returns the pending as a String
     * @param pending The int pending value we want to translate.
     * @param locale The locale the request was sent from for i18n
     * @return The pending as a String
     */
    public static String getPendingString(int pending, Locale locale) {
        String currentState;
        PendingState pendingState = PendingState.getState(pending);
        switch(pendingState) {
            case PENDING_EXPIRED:
                currentState = ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_EXPIRED_PENDING", locale);
                break;
            case PENDING_PUBLISHED:
                currentState = ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_PUBLISHED_PENDING", locale);
                break;
            case PENDING_DELETED:
                currentState = ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_DELETED_PENDING", locale);
                break;
            case NOT_PENDING:
                currentState = ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_NONE_TEXT_LOWERCASE", locale);
                break;
            default:
                currentState = ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STATUS_UNKNOWN_TEXT_LOWERCASE", locale);
        }
        return currentState;
    }

    /**
     * Pending get method.
     * @return The current pending value of this control
     */
    public int getPending() {
        return m_pending;
    }
    
    /**
     * Returns the current pending state for the controlled document.
     * @return the current pending state for the controlled document
     */
    public PendingState getPendingState() {
        return PendingState.getState(m_pending);
    }

    /**
     * Sets the current pending state for the controlled document.
     * @param pendingState the current pending state for the controlled document
     */
    public void setPendingState(PendingState pendingState) {
        setPending(pendingState.value());
    }

    /**
     * Pending set method.
     * @param pending The new pending value for this control.
     */
    public void setPending(int pending) {
        m_pending = pending;
        setDirty(true);
    }
    
    /**
     * Determine if the item is currently pending.
     * @return <code>True</code> if the document is marked as pending, else <code>false</code>
     */
    public boolean isPending() {
        // Only a pending value of 1 counts as pending. The values -1, 2 and any other value do
        // not.
        return  (getPending() == 1);
    }

    /**
     * Is this document a current draft?
     * @return True if a draft, i.e. the status stored as STATUS_DRAFT.
     */
    public boolean isDraft() {
        return (getStatus() == STATUS_DRAFT);
    }

    /**
     * Is this document published?
     * @return True if approved.
     */
    public boolean isPublished() {
        return (getStatus() == STATUS_PUBLISHED);
    }

    /**
     * Is this document expired?.
     * @return True if the document has expired.
     */
    public boolean isExpired() {
        return (getStatus() == STATUS_EXPIRED);
    }

    /**
     * The fields used for this control.
     * @return The fields stored in this control.
     */
    public WorkflowDocumentFields getDocumentFields() {
        return m_fields;
    }

    /**
     * Get the stage the document is currently in.
     * @param p_context the context under which to get the stage
     * @return The current workflow stage for this document.
     * @throws ItemNotFoundException - For some reason, the Stage cannot be found.
     * @throws RepositoryException - Database errors etc.
     * @throws AuthorisationException - The context may not read the stage.
     */
    public WorkflowStage getCurrentStage(AccessContext p_context)
        throws AuthorisationException, RepositoryException, ItemNotFoundException {

        // Returns null rather than throwing when the referenced item is not a WorkflowStage.
        ContentService cs = WCMServiceManager.getService(ContentService.class);
        Controllable ctrble = cs.get(p_context, m_stageRef);
        if(ctrble instanceof WorkflowStage){
            return (WorkflowStage)ctrble;
        }else{
            return null;
        }
    }

    /**
     * Get the reference to the current workflow stage.
     * @return The current workflow stage reference for this workflow document.
     */
    public IdentityReference getCurrentStageReference() {
        return m_stageRef;
    }

    /**
     * Get a reference to our workflow.
     * @return The current workflow reference
     */
    public IdentityReference getWorkflowReference() {
        return m_workflowRef;
    }

    /**
     * Returns the workflow this document is under the control of.
     * @param p_context the context under which to get the workflow
     * @return The current Workflow for this document.
     * @throws ItemNotFoundException - The workflow cannot be found.
     * @throws RepositoryException - Database errors etc.
     * @throws AuthorisationException - The context may not read the workflow.
     */
    public Workflow getWorkflow(final AccessContext p_context)
        throws AuthorisationException, RepositoryException, ItemNotFoundException {

        Workflow wf = null;
        if (m_workflowRef != null) {
            // Only the SYSTEM_ACCESS instance reads the workflow as privileged. Other contexts
            // read it with their own rights, so their AuthorisationException reaches the caller.
            if (p_context == AccessContext.SYSTEM_ACCESS) {
                try {
                    wf = WCMServiceManager.getService(PACService.class).runAsPrivileged(
                        new PrivilegedExceptionAction<Workflow>() {
                            public Workflow run() throws Exception {
                                final ContentService cs = WCMServiceManager.getService(ContentService.class);
                                return (Workflow)cs.get(p_context, m_workflowRef);
                            }
                        });
                } catch (ItemNotFoundException e) {
                    throw e;
                } catch (RepositoryException e) {
                    throw e;
                } catch (AuthorisationException e) {
                    throw e;
                } catch (SelmevioException e) {
                    // if anything else happens for some reason, just wrap it
                    throw new ItemNotFoundException(e);
                }
            } else {
                final ContentService cs = WCMServiceManager.getService(ContentService.class);
                wf = (Workflow)cs.get(p_context, m_workflowRef);
            }
        } else {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.WARNING, "WorkflowControl.getWorkflow() workflow is null");
            }
        }

        return wf;
    }

    /**
     * Sets to published.
     * Updates the internal state.
     */
    public void setPublished() {
        // Without both a workflow and a stage this does nothing, and the status is left unchanged
        // and not marked dirty.
        if (m_workflowRef == null || m_stageRef == null) return;

        m_status = STATUS_PUBLISHED;
        // A pending value of 2 is kept. Every other value is cleared to -1.
        if (m_pending != 2) {
            // a pending value of 2 is kept, any other is cleared
            m_pending = -1;
        }

        Date now = new Date();
        WorkflowDocumentFields docFields = getDocumentFields();
        // A Live Date that is already set is kept, while the actual live date is always
        // overwritten. When Live Date was empty, both get the same instant.
        if (docFields.getDate("Live Date") == null) {
            docFields.setDate("Live Date", now);
        }
        docFields.setDate("::IWK_ACTUAL_LIVE_DATE::", now);

        setDirty(true);
    }
   

    /**
     * Sets to drafted. Updates the internal state.
     */
    public void setDraft() {
        // Like setPublished, this does nothing unless both a workflow and a stage are set, and it
        // always clears pending.
        if (m_workflowRef == null || m_stageRef == null) return;

        m_status = STATUS_DRAFT;
        m_pending = -1;
        setDirty(true);
    }

    /**
     * Sets to expired. Updates the internal state.
     */
    public void setExpired(){
        if (m_workflowRef == null || m_stageRef == null) return;

        m_status = STATUS_EXPIRED;
        m_pending = -1;
        Date now = new Date();
        WorkflowDocumentFields docFields = getDocumentFields();
        // An Expiry Date that is already set is kept, while the actual expiry date is always
        // overwritten. When Expiry Date was empty, both get the same instant.
        if (docFields.getDate("Expiry Date") == null) {
            docFields.setDate("Expiry Date", now);
        }
        docFields.setDate("::IWK_ACTUAL_EXPIREY_DATE::", now);
        setDirty(true);
    }

    /**
     * Check if current stage allows p_controllable to be approved or rejected
     * by the user identified by the context.
     * @param p_controllable The Controllable to be approved
     * @param p_context The context of the user
     * @return True if the current user can approve this controllable.
     */
    public boolean canApprove(Controllable p_controllable, AccessContext p_context) {
        // Only the SYSTEM_ACCESS instance itself (identity comparison) takes the privileged path.
        // Any other context is checked with its own rights.
        if (p_context == AccessContext.SYSTEM_ACCESS) {
            return doPrivlegedCanApprove(p_controllable, p_context);
        } else {
            return doCanApprove(p_controllable, p_context);
        }
    }

    /**
     * Check if current stage allows p_controllable to be approved or rejected
     * by the user identified by the context.
     *
     * @param p_controllable The Controllable to be approved.
     * @param p_context The context of the user that we are checking if they
     *                  can approve.
     * @return True if the given context can approve.
     */
    public boolean doCanApprove(Controllable p_controllable, AccessContext p_context) {
        boolean can = false;

        // Without both a workflow and a stage reference the answer is always false.
        if (m_workflowRef != null && m_stageRef != null) {

            WorkflowControl workflowControl = p_controllable.getControl(WorkflowControl.class);
            // Fails with IllegalArgumentException when the item has no workflow control, or its
            // workflow ID differs from this control's workflow ID.
            if(workflowControl == null || !workflowControl.getWorkflowReference().getID().equals(m_workflowRef.getID())){
                throw new IllegalArgumentException(
                   ResourceBundleUtils.getString(
                    "com.selmevio.pluto.workflow.workflowbundle",
                    "SERV_WORKFLOW_INCORRECT_DOCUMENT",
                    p_context.getAccessor().getLocale()));
            }

            SecurityControl securityControl = p_controllable.getControl(SecurityControl.class);

            // The checks run in a fixed order. System workflow items need edit access through a
            // derived context. Otherwise a workflow permission on the item decides. The super user
            // check is reached only when neither applies, so a workflow permission that denies is
            // not overridden by super user rights.
            if(workflowControl.isUsingSystemWorkflow()){
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "Item {0} is using system workflow. Checking for edit access.", p_controllable.extractReference());
                }
                AccessContext checkContext = new AccessContext(p_context, 2);
                can = SecurityUtils.isAccessible(checkContext, p_controllable);
            }else if(securityControl != null && securityControl.containsPermission(
                                                    "WORKFLOW_SECURITY_GLOBAL_KEY")){
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "Checking approver access directly on controllable.");
                }
                WorkflowPermission secEntry = (WorkflowPermission)securityControl.getPermission(
                                               "WORKFLOW_SECURITY_GLOBAL_KEY");
                can = secEntry.canApprove(p_controllable, p_context);
            }else if(SecurityUtils.isSuperUser(p_context, p_controllable.getLibrary())){
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "No workflow permission on controllable, " +
                                                             "but user is a super user so they can approve.");
                }
                can = true;
            }
        }
        // The exit is logged under the name canApprove for both the direct and the privileged
        // path.
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(
                    WorkflowControl.class.getName(),
                    "canApprove", Boolean.valueOf(can));
        }

        return can;
    }

    /**
     * Check if current stage allows p_controllable to be approved or rejected
     * by the user identified by the context, running the check as privileged.
     * @param p_controllable The Controllable to be approved.
     * @param p_context The context of the user we want to check if can approve.
     * @return True if this controllable can be approved by the context user.
     */
    public boolean doPrivlegedCanApprove(final Controllable p_controllable, final AccessContext p_context) {
        // The entry is logged here, and the matching exit is logged in doCanApprove.
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(WorkflowControl.class.getName(), "canApprove", new Object[]{p_context, p_controllable});
        }

        boolean can = false;

        PACService pacService = WCMServiceManager.getService(PACService.class);
        try
        {
            can = pacService.runAsPrivileged(new PrivilegedExceptionAction<Boolean>()
            {
              public Boolean run() throws Exception{
                return Boolean.valueOf(doCanApprove(p_controllable, p_context));
              }
            }
            ).booleanValue();
        }

        catch (MemberNotFoundException e)
        {
            s_log.log(Level.FINE, e.getMessage(), e);
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.FINE, e.getMessage(), e);
        }
        return can;
    }

    /**
     * Sets up the joint approvers set for the initial stage of a workflow.
     * @param p_approvers The set of people who are approvers for the first stage
     * of the new workflow.
     */
    public void initialiseJointApprovers(Set p_approvers) {
        // Received is cleared before required is refilled, so no principal is left marked as
        // approved from an earlier workflow or stage. A null set fails in addAll.
        m_approvalReceived.clear();
        m_approvalRequired.clear();
        m_approvalRequired.addAll(p_approvers);
        setDirty(true);
    }

    /**
     * Sets up the joint approvers set for a following stage of a workflow.
     */
    public void initialiseJointApprovers() {
        // Everyone who approved in the previous stage is moved back into the required set, so each
        // must approve again. Example: required {B}, received {A} becomes required {A,B}, received
        // {}.
        m_approvalRequired.addAll(m_approvalReceived);
        m_approvalReceived.clear();
        setDirty(true);
    }

    /**
     * notes the fact that we are performing a save and executes the default
     * save operation.
     * @param p_controllable The Controllable that is being saved.
     * @return A message container populated with messages generated during saving.
     */
    public MessageContainer notifySave(final Controllable p_controllable) {
        final MessageContainer messages = new MessageContainer();

        // flag that the owning controllable is being saved
        m_savingDoc = true;

        if (p_controllable != null) {

            // Messages from the base save come first in the returned container.
            messages.addAll(super.notifySave(p_controllable));

            // prototypes are not initialised
            if (p_controllable instanceof TemplatedControllable &&
                    ((TemplatedControllable)p_controllable).isPrototype()) {
                return messages;
            }

            // may be null
            WorkflowControl wfControl = p_controllable.getControl(
                                               WorkflowControl.class);
            if (wfControl != null) {
                Workflow workflow = null;
                WorkflowStage stage = null;
                boolean popFlag = false;
                try {
                    // popFlag records that the push succeeded, so the finally block pops the
                    // read-only flag only when it was pushed.
                    Cache.pushReadOnlyFlag(true);
                    popFlag = true;
                    workflow = wfControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
                    stage = wfControl.getCurrentStage(AccessContext.SYSTEM_ACCESS);
                } catch (AuthorisationException me) {
                    // An authorisation failure under SYSTEM_ACCESS is thrown as a system user
                    // failure. Repository and not-found errors only add messages and let the save
                    // continue.
                    throw  PlutoError.getSystemUserFail(me);
                } catch (RepositoryException e) {
                    s_log.log(Level.FINE, e.getMessage(), e);
                    messages.error(e.getMessage());
                } catch (ItemNotFoundException e) {
                    s_log.log(Level.FINE, e.getMessage(), e);
                    messages.error(e.getMessage());
                } finally {
                    if (popFlag) {
                        Cache.popReadOnlyFlag();
                    }
                }

                // When the stage could not be read, or the reference is not a WorkflowStage,
                // nothing further runs for this save.
                if (stage != null) {
                    // The first save initialises the document. Later saves reset additional
                    // viewers, reapply the start stage author grants and notify the action
                    // tracker.
                    if (wfControl.getInitialisedState() == NOT_INITIALISED) {
                        // We have not initialised the workflow on this document yet
                        try {
                            initialiseDocument(p_controllable, workflow, stage);
                        } catch (CompositeRepositoryException e) {
                            messages.addAll(e.getMessages());
                            s_log.log(Level.FINE, e.getMessage(), e);
                        } catch (RepositoryException e) {
                            s_log.log(Level.FINE, e.getMessage(), e);
                            messages.error(e.getMessage());
                        } catch (ItemNotFoundException e) {
                            s_log.log(Level.FINE, e.getMessage(), e);
                            messages.error(e.getMessage());
                        } catch (SelmevioException e) {
                            s_log.log(Level.FINE, null, e);
                            messages.error(e.getMessage());
                        }
                    } else {
                        // Remove any additional viewers and reset as necessary
                        SecurityControl secControl = p_controllable
                                                          .getControl(SecurityControl.class);
                        resetAdditionalViewers(secControl);
                        refreshForFirstStage(p_controllable, workflow, stage);

                        try {
                            m_actionTracker.notifyActions(p_controllable);
                        } catch (SelmevioException e) {
                            s_log.log(Level.FINE, null, e);
                            messages.error(e.getMessage());
                        }
                    }
                }
            } else {
                // The Control is null!
                s_log.severe("Controllable (" +
                    p_controllable.extractReference() + ") has missing Workflow Information");
                messages.error("Missing Workflow Information");
            }

        } else {
            // The Controllable is null!
            s_log.severe("Can't locate Object");
            messages.error("Can't locate Object");
        }

        // Cleared and marked dirty on every path that reaches the end, including those that only
        // added error messages.
        m_savingDoc = false;

        setDirty(true);

        return messages;
    }

    /**
     * Updates any additional contextual information we need to that depends on
     * this Document being in the first Stage of the Workflow.
     * @param p_controllable The Controllable to refresh.
     * @param p_stage The stage we want to refresh.
     * @param p_workflow The workflow for this document.
     */
    public void refreshForFirstStage(Controllable p_controllable,
                                     Workflow p_workflow, WorkflowStage p_stage) {
        WorkflowControl wfControl = p_controllable.getControl(WorkflowControl.class);

        // not run without a workflow control or for portal pages
        if (wfControl == null || p_controllable instanceof PortalPage) {
            return;
        }

        IdentityReference start = p_workflow.getWorkflowDefinition().getStartReference();

        // A workflow without a start stage is only logged, and the save goes on without author
        // grants.
        if (start == null) {
            String msg = ResourceBundleUtils.getString(
                              "com.selmevio.pluto.workflow.workflowbundle",
                              "SERV_WORKFLOW_NETWORK_INVALID_START");
            s_log.severe(msg);
        } else {
            // Author grants are applied only while the document is in the start stage.
            if (p_stage.extractReference().equals(start)) {
                SecurityControl secControl = p_controllable.getControl(SecurityControl.class);
                if (secControl != null) {
                    // For a workflow other than the system workflow, the authors become managers
                    // of the workflow permission and the user defined permission is removed. For
                    // the system workflow, the authors are added to the user defined permission
                    // instead. An existing entry is reused, so earlier managers are kept.
                    if (!wfControl.isUsingSystemWorkflow()) {
                        // make the authors managers of the workflow permission
                        PermissionEntry wfEntry = secControl.getPermission(
                                                      "WORKFLOW_SECURITY_GLOBAL_KEY");
                        if (wfEntry == null) {
                            wfEntry = new WorkflowPermission();
                        }
                        wfEntry.addManager(((AbstractControllable)p_controllable).getAuthors(AccessContext.SYSTEM_ACCESS));
                        secControl.putPermission("WORKFLOW_SECURITY_GLOBAL_KEY", wfEntry);
                        secControl.removePermission("USER_DEFINED_GLOBAL_KEY");
                    } else {
                        PermissionEntry newEntry = secControl.getPermission(
                                                        "USER_DEFINED_GLOBAL_KEY");
                        if (newEntry == null) {
                            newEntry = new PermissionEntry();
                        }
                        newEntry.addManager(((AbstractControllable)p_controllable).getAuthors(AccessContext.SYSTEM_ACCESS));
                        secControl.putPermission("USER_DEFINED_GLOBAL_KEY", newEntry);
                    }
                }
            }
        }
    }

    /**
     * Reruns a set of actions on this controllable.
     * @param p_controllable The Controllable we want to rerun actions on.
     * @return A List of messages to display to the user.
     */
    public List<String> reRunActions(Controllable p_controllable) {

        List<String> messages = new ArrayList<String>();

        // may be null
        WorkflowControl wfControl = p_controllable.getControl(WorkflowControl.class);
        if (wfControl != null) {
            WorkflowStage stage = null;
            try {
                // Pushed before the stage lookup and popped in the finally block, so the read-only
                // flag is balanced even when the lookup throws.
                Cache.pushReadOnlyFlag(true);
                stage = wfControl.getCurrentStage(AccessContext.SYSTEM_ACCESS);
            } catch (AuthorisationException me) {
                throw PlutoError.getSystemUserFail(me);
            } catch (RepositoryException e) {
                s_log.log(Level.FINE, e.getMessage(), e);
                messages.add(e.getMessage());
            } catch (ItemStateException e) {
                s_log.log(Level.FINE, e.getMessage(), e);
                messages.add(e.getMessage());
            } finally {
                Cache.popReadOnlyFlag();
            }

            if (stage != null) {
                try {
                    // Entering the stage may return a different controllable. Its controls are
                    // moved onto the original, so the caller's object reflects the result.
                    Controllable controllable = stage.enter(p_controllable, true);
                    if (controllable != null && controllable != p_controllable) {
                        transferData(p_controllable, controllable);
                    }
                } catch (SelmevioException e) {
                    s_log.log(Level.FINE, null, e);
                    messages.add(e.getMessage());
                }
            }
        }
        return messages;
    }

    /**
     * Initialises the workflow on a controllable that is in the start stage
     * and has not been initialised yet.
     * @param p_controllable The Controllable we are initialising.
     * @param p_workflow The Workflow of the controllable.
     * @param p_stage The Workflow Stage of the controllable.
     * @throws RepositoryException - error running db
     * @throws ItemNotFoundException - an item cannot be found
     * @throws SelmevioException - any CF or Pluto exception
     */
    private void initialiseDocument(Controllable p_controllable, Workflow p_workflow, WorkflowStage p_stage)
    throws RepositoryException, ItemNotFoundException, SelmevioException {

        WorkflowControl wfControl = p_controllable.getControl(WorkflowControl.class);
        // This check is repeated here so that a direct call on an already initialised document
        // does nothing.
        if (wfControl.getInitialisedState() == NOT_INITIALISED){
            IdentityReference start = p_workflow.getWorkflowDefinition().getStartReference();
            // Initialisation runs only when the current stage is the workflow's start stage. In
            // any other stage the state stays NOT_INITIALISED, and the check is repeated on the
            // next save.
            if (start.equals(p_stage.extractReference())) {
                // mark as initialising so this is not run again
                wfControl.setInitialisedState(INITIALISING);

                // Flip over this controllable's approverAccess list
                initialiseJointApprovers(p_stage.getSecurity().getApproverAccess());
                // refreshData sets the approver sets and stage security before
                // refreshForFirstStage adds the authors as managers, so the author grant is
                // applied on top of the stage's security.
                refreshData(p_stage, p_controllable);
                refreshForFirstStage(p_controllable, p_workflow, p_stage);

                SecurityControl secControl = p_controllable
                                                  .getControl(SecurityControl.class);
                // Viewers are reset before the stage is entered, and again afterwards below.
                resetAdditionalViewers(secControl);

                // Enter the stage
                Controllable controllable = p_stage.enter(p_controllable, true, false);

                if (controllable != null && controllable != p_controllable) {
                    transferData(p_controllable, controllable);
                }
                // Reset the additional viewers again after entering the stage
                resetAdditionalViewers(secControl);

                // this should be last as everything else has run to completion
                wfControl.setInitialisedState(INITIALISED);
            }
        }
    }

    /**
     * Notify the workflow of a delete.
     * @param p_controllable The Controllable we want to delete.
     * @return A message container populated with messages generated during deleting.
     */
    public MessageContainer notifyDelete(Controllable p_controllable) {
        // Active actions are cancelled here. Pending ones run after the delete in notifyDeleted.
        MessageContainer messages = super.notifyDelete(p_controllable);
        m_actionTracker.cancelActiveActions();
        setDirty(true);
        return messages;
    }

    /**
     * Transfers data from one controllable to anther.
     * @param controllable The Controllable from which we are migrating data.
     * @param replacement The replacement controllable we are migrating into.
     */
    private void transferData(Controllable controllable, Controllable replacement){
        // Controls are collected into a list first so that removing them does not modify the
        // collection being iterated. Removal is by class, so at most one control per class is
        // assumed.
        Iterator it = controllable.controlIterator();
        List list = new ArrayList();

        // remove all controls from the current controllable
        while(it.hasNext()){
            list.add(it.next());
        }
        for(Iterator i = list.iterator(); i.hasNext(); ){
            Control c = (Control)i.next();
            controllable.removeControl(c.getClass());
        }

        // Copy the controls of the replacement controllable
        it = replacement.controlIterator();
        while(it.hasNext()){
            Control c = (Control)it.next();
            controllable.putControl(c);
        }
    }

    /**
     * Refresh this controllable by the given workflow stage. Will transfer
     * joint approver information and data from the given workflow stage to
     * the controllable.
     * @param p_stage The current stage the Controllable is in.
     * @param p_wfControllable The Controllable we are refreshing.
     */
    private void refreshData(WorkflowStage p_stage, Controllable p_wfControllable) {

        // Refresh any explicit security information regarding the workflow stage
        p_stage.refreshDocSecurity(p_wfControllable);

        // Refresh Approvers in the stage
        Set newApprovers = p_stage.getSecurity().getApproverAccess();

        // Under joint approval, principals who have already approved keep their approval. Required
        // approvers are narrowed to the stage's approvers, and new stage approvers are added
        // unless they already appear in either set. Example: required {A,B}, received {C}, stage
        // approvers {B,C,D} gives required {B,D} and received {C}.
        if (p_stage.isJointApproval()) {

            // Remove required approvers who are not approvers of the stage
            Iterator removemeIt = m_approvalRequired.iterator();
            while (removemeIt.hasNext()) {
                if (!newApprovers.contains(removemeIt.next())) {
                    removemeIt.remove();
                }
            }

            // Add any approvers not in already approved or required
            Iterator addmeIt = newApprovers.iterator();
            while (addmeIt.hasNext()) {
                PrincipalInformation pi = (PrincipalInformation)addmeIt.next();
                if (!m_approvalReceived.contains(pi) && !m_approvalRequired.contains(pi)) {
                    m_approvalRequired.add(pi);
                }
            }
        } else {
            // Not joint approval, so switch over the new people
            initialiseJointApprovers(newApprovers);
        }

        // now reset additional viewers
        SecurityControl secControl = p_wfControllable.getControl(SecurityControl.class);
        // The controllable must carry a SecurityControl here. The additional viewers entry is
        // always removed first and is re-created only for a published item.
        secControl.removePermission("ADDITIONAL_VIEWERS_GLOBAL_KEY");
        // Additional viewers get access only while the item is published. In any other status they
        // stay removed.
        if (this.isPublished()) {
            // Create the permission entry
            List lstAdditionalViewers = m_fields.getAdditionalViewerReferenceList();
            if (!lstAdditionalViewers.isEmpty()) {
                PermissionEntry secEntry = new PermissionEntry();
                // Additional viewers are added as contributors of the entry.
                secEntry.addContributor(lstAdditionalViewers);
                secControl.putPermission("ADDITIONAL_VIEWERS_GLOBAL_KEY", secEntry);
            }
        }

        setDirty(true);
    }

    /**
     * Reset the additional viewers in the security control and re-add them.
     * @param p_secControl The controller to process.
     */
    private void resetAdditionalViewers(SecurityControl p_secControl) {
        // A null security control makes this a no-op.
        if (p_secControl != null) {
            // Now reset additional viewers
            p_secControl.removePermission("ADDITIONAL_VIEWERS_GLOBAL_KEY");
            // For a published item, an empty additional viewer list leaves no entry at all.
            if (this.isPublished()) {
                // Create the permission entry
                List lstAdditionalViewers = m_fields.getAdditionalViewerReferenceList();
                if (!lstAdditionalViewers.isEmpty()) {
                    PermissionEntry secEntry = new PermissionEntry();
                    // Additional viewers are added as users of the entry.
                    secEntry.addUser(lstAdditionalViewers);
                    p_secControl.putPermission("ADDITIONAL_VIEWERS_GLOBAL_KEY", secEntry);
                }
            }
        }
    }


    /**
     * Performs validation checks in the control.
     * @param p_locale The locale we are viewing.
     * @return A MessageContainer with messages from this controllable.
     */
    public MessageContainer validate(Locale p_locale) {
        MessageContainer m = super.validate(p_locale);

        // Without a workflow only the missing workflow error is reported. With one, the stage,
        // workflow and linked document references are each checked under SYSTEM_ACCESS.
        if ( m_workflowRef == null ) {
            // no workflow assigned to this document
            m.error(ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_REF_NULL", p_locale));
        } else {
            if ( m_stageRef == null ) {
                // not any reference to a workflow stage
                m.error(ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_STAGE_REF_NULL", p_locale));
            }
            ContentService cs = WCMServiceManager.getService(ContentService.class);
            if ( !cs.contains(AccessContext.SYSTEM_ACCESS, m_workflowRef)) {
                // We have the workflow reference but it is not valid
                m.error(ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_INVALID_WORKFLOW_REF", p_locale));
            }
            if ( !cs.contains(AccessContext.SYSTEM_ACCESS, m_stageRef)) {
                // We have the workflow stage reference but it is not valid
                m.error(ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_INVALID_STAGE_REF", p_locale));
            }
            // We have a reference to a published linked doc but it is not valid
            if (m_publishedLinkedDocRef != null) { 
                // The linked document reference is checked as a Content item.
                if ( !cs.contains(AccessContext.SYSTEM_ACCESS, new IdentityReference(m_publishedLinkedDocRef, Content.class))) {
                    m.error(ResourceBundleUtils.getString(
                                  "com.selmevio.pluto.workflow.workflowbundle",
                                  "SERV_WORKFLOW_INVALID_LINKED_DOC_REF", p_locale));
                }
            }
        }

        // The document fields are validated whatever the workflow references hold.
        m.addAll(m_fields.validate());

        return m;
    }

    /**
     * A ControlSummary for this Workflow.
     * @return A Control summary object populated with the current status
     * information for this WorkflowControl.
     */
    public ControlSummary getControlSummary() {
        // The summary receives the current values and this control's fields object.
        WorkflowControlSummary summary = new WorkflowControlSummary(
                                                        m_status,
                                                        m_pending,
                                                        m_stageRef,
                                                        m_workflowRef,
                                                        m_fields);

        return summary;
    }

    /**
     * Returns the joint approvers for this control.
     * @return The joint approvers set for this control.
     */
    public Set<PrincipalInformation> getApprovalRequired() {
        // The live set is returned, so changes made through it are not marked dirty.
        return m_approvalRequired;
    }

    /**
     * Returns the joint approvers that have approved for this control.
     * @return The joint approvers that have approved set for this control.
     */
    public Set<PrincipalInformation> getApprovalReceived() {
        // The live set is returned, so changes made through it are not marked dirty.
        return m_approvalReceived;
    }

    /**
     * Sets a new stage reference.
     * @param stageRef New stage reference for this document.
     */
    public void setCurrentStageReference(IdentityReference stageRef){
        // Only the reference changes. The approver sets and initialisation state are left as they
        // are.
        m_stageRef = stageRef;
        setDirty(true);
    }

    /**
     * Adds a new approver required reference.
     * @param p_pi The PrincipalInformation for a approval required entry.
     */
    public void addApprovalRequired(PrincipalInformation p_pi){
        m_approvalRequired.add(p_pi);
        setDirty(true);
    }

    /**
     * Adds a new approval received reference.
     * @param principalInfo The PrincipalInformation for a approval received entry.
     */
    public void addApprovalReceived(PrincipalInformation principalInfo) {
        m_approvalReceived.add(principalInfo);
        setDirty(true);
    }

    /**
     * Set the workflow reference.
     * @param workflowRef New workflow reference for this document.
     */
    public void setWorkflowReference(IdentityReference workflowRef){
        m_workflowRef = workflowRef;
        setDirty(true);
    }

    /**
     * Set the string reference to the published document.
     * @param pubRef String id of the new published document.
     */
    public void setPublishedLinkedDocReference(String pubRef){
        m_publishedLinkedDocRef = pubRef;
        setDirty(true);
    }

    /**
     * Set the workflow status.
     * @param status New status for this document.
     */
    public void setStatus(int status){
        m_status = status;
        setDirty(true);
    }

    /**
     * Checks that the current repository status is draft.
     * @return True if the repository thinks it is a draft.
     */
    public boolean isRepositoryDraft() {
        // With the default repository status of -1, this and the other repository status checks
        // all return false.
        return m_repositoryStatus == STATUS_DRAFT;
    }

    /**
     * Checks that the current repository status is published.
     * @return True if the repository thinks it is published.
     */
    public boolean isRepositoryPublished() {
        return m_repositoryStatus == STATUS_PUBLISHED;
    }

    /**
     * Checks that the current repository status is expired.
     * @return True if the repository thinks it is expired.
     */
    public boolean isRepositoryExpired() {
        return m_repositoryStatus == STATUS_EXPIRED;
    }

    /**
     * Gets the current repository workflow status.
     * @return The current repository workflow status.
     */
    public int getRepositoryStatus() {
        return m_repositoryStatus;
    }

    /**
     * Sets the current repository workflow status.
     * @param status The current repository workflow status
     */
    public void setRepositoryStatus(int status) {
        m_repositoryStatus = status;
        setDirty(true);
    }

    /**
     * Checks if we are saving this item.
     * @return Returns true if this is being saved.
     */
    public boolean isSavingDoc() {
        return m_savingDoc;
    }

    /**
     * Gets the level of initialisation we have performed on this controllable
     * @return The initialisation level we have performed so far.
     */
    public int getInitialisedState() {
        return m_initialisedState;
    }

    /**
     * Sets the level of initialisation so far.
     * @param initialisedState The new level of initialisation reached.
     */
    public void setInitialisedState(int initialisedState) {
        // Only NOT_INITIALISED, INITIALISING and INITIALISED (0 to 2) are accepted.
        Assert.TRUE(initialisedState == NOT_INITIALISED || initialisedState == INITIALISING || initialisedState == INITIALISED);
        m_initialisedState = initialisedState;
        setDirty(true);
    }

    /** {@inheritDoc} */
    public void getReferences(List p_refs) {
        // The published linked document ID is added only when set. The workflow and stage
        // references are always added.
        super.getReferences(p_refs);
        if (m_publishedLinkedDocRef != null) {
            p_refs.add(m_publishedLinkedDocRef);
        }

        p_refs.add(m_workflowRef);
        p_refs.add(m_stageRef);
    }

    //------------------------------------------------------------------------
    // Notification methods
    //------------------------------------------------------------------------

    /**
     * Cause the action tracker executes its pending action set.
     * @param controllable the Controllable to associate with this WorkflowControl
     */
    public void notifySaveComplete(Controllable controllable) {
        // The persisted tracker is updated only when executing the pending actions reports true.
        // The controllable's draft flag is passed along with its reference.
        if (m_actionTracker.executePendingActions()) {
            updateActionTracker(controllable, m_actionTracker);
        }
        m_actionTracker.executeSecondaryPendingActions();
    }

    /**
     * Cause the action tracker executes its pending action set.
     * @param p_controllable the Controllable just deleted
     */
    public void notifyDeleted(Controllable p_controllable) {
        // Pending actions still run after a delete, but no persisted tracker is updated.
        m_actionTracker.executePendingActions();
    }

    /**
     * Update the persistent copy of the provided action tracker.
     * @param p_controllable the controllable to which this control belongs
     * @param p_actionTracker an action tracker to use to update the specialised
     *        persistency data
     */
    private void updateActionTracker(Controllable p_controllable, ActionTracker p_actionTracker) {
        InternalContentService cs = (InternalContentService)WCMServiceManager.getService(ContentService.class);
        // The update is keyed by the controllable's reference.
        cs.updateActionTracker(p_controllable.extractReference(), p_actionTracker, p_controllable.isDraft());
    }

    //------------------------------------------------------------------------
    // Dirty handling methods
    //------------------------------------------------------------------------

    /**
     * Tests if this control is considered dirty (i.e. some data was changed).
     * @return <code>true</code> if this control is considered dirty, <code>false</code> else
     */
    public boolean isDirty() {
        // The control counts as dirty when any of its own flag, the action tracker or the document
        // fields are dirty.
        return super.isDirty() || m_actionTracker.isDirty() || m_fields.isDirty();
    }

    /**
     * Sets the dirty state to the provided state for this control irrespective
     * of its actual state.
     * @param dirty <code>true</code> if this control should be considered dirty, <code>false</code> else
     */
    public void setDirty(boolean dirty) {
        // The flag is propagated, so setDirty(false) also clears the tracker and the fields.
        super.setDirty(dirty);
        m_actionTracker.setDirty(dirty);
        m_fields.setDirty(dirty);
    }

    /**
     * Accept method for implementing the visitor pattern.
     * @param visitor Visitor to invoke for this controllable type specifically
     */
    public void accept(Visitor visitor){
        visitor.visit(this);
    }

    /**
     * Check to indicate that the workflow has changed - marked transient
     * @return True if the workflow has changed
     */
    public boolean isWorkflowChanged() {
        return m_workflowChanged;
    }

    /**
     * Set the workflow changed flag - marked transient.
     * @param p_workflowChanged <code>true</code> if the workflow has changed,
     * <code>false</code> if not 
     */
    public void setWorkflowChanged(boolean p_workflowChanged) {
        // Transient and not marked dirty, so this flag is not persisted.
        m_workflowChanged = p_workflowChanged;
    }
    
    /**
     * Use this control to set the item to be
     * workflow enabled and just use the system workflow.
     * The item is set to the Published State.
     */
    public void setSystemWorkflow() {

        final Workflow sysWorkflow = SystemLibraryUtils.getSystemWorkflow();
        // setWorkflow first resets the stage, actions, status and initialisation. The lines below
        // then overwrite the stage, status and initialisation state.
        setWorkflow(sysWorkflow);
        m_workflowRef = sysWorkflow.extractReference();
        List stages = sysWorkflow.getWorkflowDefinition().getOrderedStageIds();
        if (stages != null && stages.size() > 0) {
            // use the second stage of the system workflow
            m_stageRef = (IdentityReference)stages.get(1);
        } else {
            m_stageRef = new IdentityReference( "23aa21804bff17ec8cf5be803bb30924", WorkflowStage.class );
        }

        // Status and initialisation are set directly rather than through setPublished, so the live
        // date fields are not touched, and the INITIALISED state makes later saves skip
        // initialisation.
        m_status = STATUS_PUBLISHED;
        m_initialisedState = INITIALISED;
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Set item to use system workflow with id {0} and workflow stage {1}",
                new Object[] { sysWorkflow.extractReference(), m_stageRef});
        }

    }

    /**
     * Returns <code>true</code> if this control is assigned to the system workflow and
     * <code>false</code> else.
     * @return <code>true</code> if this control is assigned to the system workflow and
     * <code>false</code> else
     */
    public boolean isUsingSystemWorkflow() {
        // True only for a non-null workflow reference equal to the system workflow ID.
        return m_workflowRef != null && m_workflowRef.equals(SystemLibraryUtils.getSystemWorkflowId());
    }

    /**
     * Returns <code>true</code> if this control is assigned to a workflow that only
     * allows exclusive drafts
     * @return <code>true</code> if this control is assigned to a workflow that only
     * allows exclusive drafts
     */
    public boolean isExclusiveDraftWorkflow() {
        boolean exclusive = false;
        // The system workflow is never treated as exclusive. Lookup failures are logged at FINE
        // and also give false.
        if (!isUsingSystemWorkflow() && m_workflowRef != null) {
            try {
                Workflow workflow = this.getWorkflow(AccessContext.SYSTEM_ACCESS);
                if (workflow != null) {
                    if (workflow.getDraftCreationBehavior() == Workflow.DraftCreationBehavior.EXCLUSIVE_DRAFTS_ONLY) {
                        exclusive = true;
                    }
                }
            } catch (AuthorisationException e) {
                if (s_log.isLoggable(Level.FINE)){
                    s_log.log(Level.FINE, e.getMessage(), e);
                }
            } catch (ItemNotFoundException e) {
                if (s_log.isLoggable(Level.FINE)){
                    s_log.log(Level.FINE, e.getMessage(), e);
                }
            } catch (RepositoryException e) {
                if (s_log.isLoggable(Level.FINE)){
                    s_log.log(Level.FINE, e.getMessage(), e);
                }
            }
        }
        return exclusive;
    }

    /**
     * Sets whether workflow overrides are allowed for documents within a project.
     * @param p_projectOverrideEnabled <code>true</code> if the workflow state for
     * documents within a project can be overridden; <code>false</code> else.
     */
    public void setProjectOverrideEnabled(boolean p_projectOverrideEnabled) {
        // Not marked dirty, so changing it alone does not cause a save.
        m_projectOverrideEnabled = p_projectOverrideEnabled;
    }

    /**
     * Returns whether workflow overrides are allowed for documents within a project.
     * @return <code>true</code> if the workflow state for documents within a
     * project can be overridden; <code>false</code> else.
     */
    public boolean isProjectOverrideEnabled() {
        return m_projectOverrideEnabled;
    }
    
}
