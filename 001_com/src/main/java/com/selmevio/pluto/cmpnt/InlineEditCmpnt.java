/*
 * Renders a cluster of inline authoring links for one content item: new, read, edit, delete,
 * approve and decline, each with its own configurable layout, plus an optional header, separator
 * and footer. resolve first finds the target item: the content given through setValue, else the
 * formatter item stored in the render context, else the context's target controllable. It then
 * decides each action from the user's access profile, library access checks, draft status and
 * workflow stage. For each action it shows, renderAction clones that action's layout, and
 * processArrayCmpnt and processConsumable fill its placeholders with a localized label, a link,
 * the item id or a site path. m_sourceContent is per-render state written by setValue and read by
 * resolve, getNewActionURLParams, getTargetTemplate and getTargetSiteArea, so setValue must run
 * before resolve for that content to be used.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.app.ui.portlet.command.PortletCommandBean;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.AuthorizationService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.EnumLookupMap;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.servlet.ServletRequest;

/**
 * Stored design state is the layouts and the template, site area, draft and in-place options; only
 * m_isConsumed and m_sourceContent change from one render to the next.
 */
public class InlineEditCmpnt
        extends TextCmpnt implements Consumable {

    private static final long serialVersionUID = 1L;
    /**
     * Used for method entry and exit tracing; most other logging goes through s_log, which this
     * class does not declare.
     */
    public static final Logger LOGGER = WCMLogger.getLogger(InlineEditCmpnt.class);
    /**
     * Passed as the source class to s_log.exiting when resolve finishes.
     */
    public static final String CLASS_NAME =
            "InlineEditCmpnt";

    private static final String JAVAX_PORTLET_REQUEST =
            "javax.portlet.request";
    /**
     * PortletResponse key in the servlet request
     */
    private static final String JAVAX_PORTLET_RESPONSE =
            "javax.portlet.response";

    // design
    private ArrayCmpnt m_header;

    /**
     * A null footer or separator is simply skipped; an action layout that is null or empty makes
     * isActionLayoutEnabled return false.
     */
    private ArrayCmpnt m_footer;
    private ArrayCmpnt m_separator;
    private ArrayCmpnt m_newLayout;
    /**
     * Holds one of SELECTED, CURRENT, NONE or CONFIGURED and decides where the new action's
     * authoring template comes from; the default constructor sets CURRENT.
     */
    private int m_templateOption;

    /**
     * Read only when the template option is SELECTED; validate reports an error when the option is
     * SELECTED and this is null.
     */
    private IdentityReference m_selectedAuthoringTemplate;

    /**
     * With CURRENT or SELECTED, resolve also checks creation rights in the target site area before
     * showing the new action; with any other value that check is skipped and no pid parameter is
     * added.
     */
    private int m_siteAreaOption;
    private IdentityReference m_selectedSiteArea;
    private ArrayCmpnt m_deleteLayout;
    /**
     * When true, a published item with no drafts gets an edit action decided by
     * canCreateDraftAndEdit, and its edit URL carries createDraft=true.
     */
    private boolean m_createDraftOnEdit;
    private ArrayCmpnt m_editLayout;
    private ArrayCmpnt m_readLayout;
    private ArrayCmpnt m_approveLayout;
    private ArrayCmpnt m_rejectLayout;
    // transient data
    private boolean m_isConsumed = true;
    /**
     * Transient, so it is not stored with the design; a null value makes resolve fall back to the
     * formatter item or the target controllable.
     */
    private transient Content m_sourceContent;
    // config data
    public final static int SELECTED = 0;
    public final static int CURRENT = 1;
    public final static int NONE = 2;

    public final static int CONFIGURED = 3;
    /**
     * The request value may be a comma-separated list; getTargetTemplate keeps only the first
     * entry, while getNewActionURLParams passes the whole string on.
     */
    public final static String WCM_AUTHORINGTEMPLATES = "WCM_authoringtemplates";
    private boolean m_inplaceCreationEnabled = false;
    /**
     * Its value is Action.getActionName for the link's action, so a DECLINE link carries "reject".
     */
    public static final String AUTHORING_ACTION = "wcmAuthoringAction";

    // web client parameter name
    private static final String DOCID_KEY = "docid";

    /**
     * The value has the form SiteArea class name, slash, site area id.
     */
    public static final String SITEAREA_PARAM = "pid";
    /**
     * The value is either Template class name plus "/" plus id, or the raw configured request
     * string.
     */
    public static final String TEMPLATE_PARAM = "atid";
    /**
     * The new action always sends the Content class name here.
     */
    public static final String TYPE_PARAM = "directType";
    /**
     * Added as "true" on edit links only when draft-on-edit is enabled and the target item is not
     * itself a draft.
     */
    public static final String CREATE_DRAFT_ON_EDIT_PARAM = "createDraft";
    /**
     * Maps each action to its label key in the com.selmevio.pluto.cmpnt.cmpnt bundle. Every Action
     * needs an entry, because processConsumable and getActionNameLabel look the key up by action
     * with no fallback.
     */
    private static final Map<Action, String> ACTION_TO_PII_KEY = new HashMap<>();

    /**
     * Parameter name for a comment.
     */
    public static final String COMMENT_PARAM = "comment";

    static {
        // One entry for each of the six Action constants, which the lookups in processConsumable
        // and getActionNameLabel depend on.
        ACTION_TO_PII_KEY.put(Action.NEW, "SERV_INLINE_EDIT_NEW");
        ACTION_TO_PII_KEY.put(Action.EDIT, "SERV_INLINE_EDIT_EDIT");
        ACTION_TO_PII_KEY.put(Action.READ, "SERV_INLINE_EDIT_READ");
        ACTION_TO_PII_KEY.put(Action.APPROVE, "SERV_INLINE_EDIT_APPROVE");
        ACTION_TO_PII_KEY.put(Action.DELETE, "SERV_INLINE_EDIT_DELETE");
        ACTION_TO_PII_KEY.put(Action.DECLINE, "SERV_INLINE_EDIT_DECLINE");
    }
    // actions

    private enum Action {
        NEW("new"),
        READ("read"),
        EDIT("edit"),
        APPROVE("approve"),
        DELETE("delete"),
        DECLINE("reject");
        private String actionName;
        
        /**
         * Built once from values(); the key form used by get is decided by EnumLookupMap.
         */
        private static EnumLookupMap<Action> s_map =
                new EnumLookupMap<Action>(values());

        Action(String p_actionName) {
            actionName = p_actionName;
        }
        
        /**
         * getActionNameLabel treats a null result from this lookup as an unknown action.
         */
        public static Action fromString(String p_string) {
            return s_map.get(p_string);
        }

        public String getActionName() {
            return actionName;
        }
    }

    /**
     * Both options start as CURRENT, so by default the new action uses the site area and template
     * of whatever is being rendered; in-place creation stays off from its field initialiser.
     */
    public InlineEditCmpnt() {
        m_siteAreaOption = CURRENT;
        m_templateOption = CURRENT;
        m_createDraftOnEdit = false;
    }

    /**
     * The options are not set here, so any int option left unset reads as 0, which is SELECTED.
     */
    protected InlineEditCmpnt(
            PersistencyConstructorArgument p_constructorArgument) {
        super(p_constructorArgument);
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.selmevio.pluto.cmpnt.Cmpnt#resolve(com.selmevio.pluto.renderer.RenderContext
    * )
    */
    @Override
    public Cmpnt[] resolve(
            RenderContext p_context)
            throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException {
        // Gathers the header, then the actions, then the footer, in that order; it stays empty for
        // anonymous users or when no action passes its checks, so the method then returns an empty
        // array.
        ArrayCmpnt editCluster = new ArrayCmpnt();

        // Actions are only rendered for non-anonymous users
        UserManagementService userManService =
                WCMServiceManager.getService(UserManagementService.class);

        // The principal is also added to the response hash key at the end, outside the anonymous
        // check, so that happens for every caller.
        PrincipalInformation currentPrincipalInfo = userManService.getCurrentPrincipalInfo();

        // Nothing is added to editCluster for an anonymous principal.
        if (!userManService.isAnonymousUser(currentPrincipalInfo)) {
            // A Content set through setValue serves directly as the controllable, as this
            // assignment shows.
            TemplatedControllable theController = m_sourceContent;
            boolean isDraft = false;
            ObjectSummary targetSummary = null;

            // With no source content, the formatter item stored in the render context, if any,
            // decides the target.
            if (theController == null) {
                Object theFormatterItem =
                        p_context.getFromExtraData("CURRENT_FORMATTER_ITEM");

                // do we have the formatter item set ? (content, category or site
                // area)
                if (theFormatterItem instanceof IdentityReference) {
                    // The workspace retriever is needed to look up the summary by id.
                    WorkspaceRetriever workspaceRetriever =
                            DefaultWorkspaceRetriever.get
                                    (p_context.getWorkspace(true));
                    IdentityReference theItemReference =
                            (IdentityReference) theFormatterItem;

                    // Computing the summary here means the fallback at the null check below is
                    // skipped for formatter items.
                    targetSummary =
                            ServiceLayerManager.getCoreQueries().getObjectSummaryById(workspaceRetriever,
                                    theItemReference.getID());
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "Retrieving controllable for item " + targetSummary.getIdentityReference());
                    }

                    try {
                        ContentService contentService = 
                                WCMServiceManager.getService(ContentService.class);

                        // The item is loaded with system access, so the user's own rights are only
                        // checked later, through the access contexts.
                        theController =
                                (TemplatedControllable)
                                        contentService.get(AccessContext.SYSTEM_ACCESS, theItemReference);
                    } catch (ClassCastException cce) {
                        // current item is not a templated controllable
                        theController = p_context.getTargetControllable();
                    }
                } else {
                    // The target controllable is used when no formatter item reference is stored.
                    theController = p_context.getTargetControllable();
                }
            }

            // Modify Action(delete, edit, read) based on content status and
            // user group
            if (targetSummary == null) {
                // Used when the controller came from m_sourceContent, from the target
                // controllable, or from the ClassCastException fallback with no summary yet.
                targetSummary =
                        ServiceLayerManager.getContentServiceUtils().getObjectSummary(theController);
            }
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Source summary = " + targetSummary);
                s_log.log(Level.FINEST, "Source content = " + theController);
            }

            // isDraft and docIDRef drive every later check; docIDRef also identifies the item in
            // each action URL.
            isDraft = targetSummary.isDraft();
            IdentityReference docIDRef =
                    targetSummary.getIdentityReference();

            // Each action is checked with its own access context, taken from the render context by
            // index; index 1, used here for read, is also used by canCreateContentInSiteArea.
            AccessContext accessContext = p_context.getAccessContext(0);
            AccessContext readContext = p_context.getAccessContext(1);
            AccessContext editContext = p_context.getAccessContext(2);
            AccessContext deleteContext = p_context.getAccessContext(3);
            AccessContext approveContext = p_context.getAccessContext(4);

            // Every render flag starts false and only the checks below can turn it on.
            boolean isUser, canEdit = false;
            boolean renderNewAction, renderReadAction, renderEditAction, renderDeleteAction,
                    renderApproveAction = false, renderDeclineAction = false;
            renderNewAction = renderReadAction = renderEditAction =
                    renderDeleteAction = false;

            // The profile belongs to the accessor of the general context, and both role checks
            // below are made against the target item's library.
            AccessProfile accessProfile =
                    userManService.getAccessProfile(accessContext.getAccessor());

            // isUser gates read, approve and decline; canEdit gates edit and delete; the new
            // action needs neither.
            isUser = accessProfile.isUser(Content.class,
                    targetSummary.getLibrary().getId());
            canEdit = accessProfile.isEditor(Content.class,
                    targetSummary.getLibrary().getId());

            // do we need to render the new action
            renderNewAction =
                    isActionLayoutEnabled(accessContext, docIDRef,
                            targetSummary.getLibrary(),
                            getNewLayout());

            // The new action first needs an enabled new layout; for CURRENT or SELECTED site areas
            // the creation check then replaces that result.
            if (renderNewAction) {
                int siteAreaOpt = getSiteAreaOption();

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "site area option = " + siteAreaOpt);
                }

                // With CURRENT and source content set, the target site area is the parent of that
                // content, as getTargetSiteArea shows.
                if (siteAreaOpt == CURRENT || siteAreaOpt == SELECTED) {
                    renderNewAction =
                            canCreateContentInSiteArea(p_context, accessProfile, getTargetSiteArea(p_context));
                }
            }

            // do we need to render the read action
            renderReadAction = isUser &&
                    isActionLayoutEnabled(readContext, docIDRef, targetSummary.getLibrary(),
                            getReadLayout());

            // A published item takes one of three paths: drafts exist, draft-on-edit is enabled,
            // or the plain edit layout check; a draft always uses the layout check.
            if (!isDraft) {
                // if there are draft(s), then we can edit the content only when
                // we have editor permission on the draft(s)
                WorkflowService workflowSvc =
                        WCMServiceManager.getService(WorkflowService.class);

                // Here edit needs canEdit and editor permission on at least one linked draft; the
                // edit layout itself is not checked on this path.
                if (workflowSvc.hasDrafts(editContext, docIDRef)) {
                    boolean hasDraftEditor = false;

                    // If the iterator is empty, hasDraftEditor stays false and edit is hidden.
                    Iterator<String> driveIter =
                            workflowSvc.getDraftLinkedUUIDIterator(editContext, docIDRef);

                    while (driveIter.hasNext()) {
                        String linkedDraftUuid = driveIter.next();

                        // does the user have editor permission on the draft?
                        PACService pacService =
                                WCMServiceManager.getService(PACService.class);

                        // Example: with two drafts where the user edits only the second, the first
                        // pass gives false, the second gives true and the loop breaks with true.
                        hasDraftEditor = pacService.hasEditorPermission(linkedDraftUuid, editContext);

                        if (hasDraftEditor) {
                            // now that editor permission is available, proceed
                            break;
                        }
                    }

                    // we cannot edit unless the user is an editor and has editor
                    // permission on the draft
                    renderEditAction = canEdit && hasDraftEditor;
                } else if (isCreateDraftOnEdit()) {
                    // Decided by the AuthorizationService using the render context's user rather
                    // than the edit context; the edit layout is not checked on this path.
                    AuthorizationService auth =
                            WCMServiceManager.getService(AuthorizationService.class);

                    boolean canCreateDraft =
                            auth.canCreateDraftAndEdit(p_context.getUser(), theController);

                    // Both conditions must hold; the logging below shows each part.
                    renderEditAction = canEdit && canCreateDraft;

                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "canCreateDraftAndEdit = "
                                + canCreateDraft);
                        s_log.log(Level.FINEST, "canEdit = "
                                + canEdit);
                    }
                } else {
                    // we can edit only if the layout is enabled for the user
                    renderEditAction = canEdit && isActionLayoutEnabled(editContext,
                            docIDRef,
                            targetSummary.getLibrary(),
                            getEditLayout());
                }
            } else {
                // we can edit only if the layout is enabled for the user
                renderEditAction = canEdit && isActionLayoutEnabled(editContext,
                        docIDRef,
                        targetSummary.getLibrary(),
                        getEditLayout());
            }

            // do we need to render the delete action
            // if the user is an editor and the delete layout is enabled for
            // the user
            renderDeleteAction = canEdit &&
                    isActionLayoutEnabled(deleteContext, docIDRef,
                            targetSummary.getLibrary(), getDeleteLayout());

            // The message evaluates isActionLayoutEnabled again, so tracing at FINEST repeats the
            // delete access check.
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINE,
                        "isActionLayoutEnabled(deleteContext, theContent, getDeleteLayout()) = "
                                + isActionLayoutEnabled(deleteContext, docIDRef,
                                targetSummary.getLibrary(), getDeleteLayout()) +
                                "canEdit = " + canEdit +
                                " renderDeleteAction = " +
                                Boolean.toString(renderDeleteAction));
            }

	        /*
             * If the content is a draft, enable the Reject and Approve actions
             * when the user can approve it. If the current Stage is the start
             * of the flow, disable the Reject action
             */
            if (isDraft) {
                // The workflow, its stage and the approve check are read from the controller, with
                // system access for the workflow lookups.
                WorkflowControl theWorkflowControl = theController.getControl(WorkflowControl.class);
                Workflow theWorkflow = theWorkflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
                WorkflowStage currentStage =
                        theWorkflowControl.getCurrentStage(AccessContext.SYSTEM_ACCESS);
                // canApprove uses approveContext, so approve and decline depend on the user's
                // approval rights.
                boolean canApprove = theWorkflowControl.canApprove(theController, approveContext);
                // True when the current stage reference equals the workflow definition's start
                // reference.
                boolean startStageCurrent =
                        currentStage.extractReference().equals(theWorkflow.getWorkflowDefinition().getStartReference());

                // Approve needs isUser, a non-empty approve layout and canApprove; it is not
                // checked through isActionLayoutEnabled, so there is no library access check.
                renderApproveAction =
                        isUser && getApproveLayout() != null &&
                                getApproveLayout().size() > 0 && canApprove;

                // Decline needs the same as approve plus a current stage that is not the start
                // stage.
                renderDeclineAction =
                        isUser && getRejectLayout() != null &&
                                getRejectLayout().size() > 0 && canApprove &&
                                (!startStageCurrent);
            }

            // must render at least one action
            if (renderNewAction
                    || renderReadAction
                    || renderEditAction
                    || renderDeleteAction
                    || renderApproveAction
                    || renderDeclineAction) {
                // keep track of whether a previous action has been rendered
                boolean previousActionRendered = false;
                // Example: a type of "T" and an id of "9" give "T/9", which is sent as docid.
                String keyValue =
                        docIDRef.getType() + "/" +
                                docIDRef.getID();

                // render the header, if needed
                if (getHeader() != null) {
                    // The header is shown whenever at least one action is shown, before the first
                    // action.
                    Cmpnt[] components = resolveCmpnt(p_context, getHeader());
                    editCluster.addAll(new ArrayCmpnt(components));
                }

                // Actions appear in a fixed order: new, read, edit, delete, approve, decline, with
                // previousActionRendered placing a separator before every shown action except the
                // first.
                if (renderNewAction) {
                    // process new action
                    Map<String, String[]> newActionURLParam = getNewActionURLParams(p_context);

                    editCluster.addAll(renderAction(p_context, Action.NEW, getNewLayout(),
                            docIDRef, newActionURLParam, false));

                    previousActionRendered = true;
                }

                // default action params
                Map<String, String[]> defaultActionTypeURLParam =
                        new HashMap<String, String[]>(2);
                // Shared base parameters; each action copies them into a fresh map so one action's
                // extra entries never reach the next action.
                defaultActionTypeURLParam.put(DOCID_KEY, new String[]{keyValue});

                // The isdraft flag is sent only for draft items.
                if (isDraft) {
                    defaultActionTypeURLParam.put("isdraft",
                            new String[]{Boolean.TRUE.toString()});
                }

                Map<String, String[]> actionTypeURLParam;

                if (renderReadAction) {
                    // process read action
                    actionTypeURLParam = new HashMap<String, String[]>(defaultActionTypeURLParam.size() + 1);
                    // The map's capacity is the base size plus one, which leaves room for the
                    // authoring action entry.
                    actionTypeURLParam.putAll(defaultActionTypeURLParam);
                    actionTypeURLParam.put(AUTHORING_ACTION, new String[]{Action.READ.getActionName()});

                    editCluster.addAll(renderAction(p_context, Action.READ, getReadLayout(),
                            docIDRef, actionTypeURLParam, previousActionRendered));

                    previousActionRendered = true;
                }

                if (renderEditAction) {
                    // process edit action
                    actionTypeURLParam = new HashMap<String, String[]>(defaultActionTypeURLParam.size() + 2);
                    actionTypeURLParam.putAll(defaultActionTypeURLParam);

                    // Edit links request a new draft only when the option is on and the item is
                    // not a draft already.
                    if (isCreateDraftOnEdit()) {
                        // request a draft when editing content that is not a draft
                        if (!isDraft) {
                            actionTypeURLParam.put(CREATE_DRAFT_ON_EDIT_PARAM, new String[]{
                                    Boolean.TRUE.toString()});
                        }
                    }

                    actionTypeURLParam.put(AUTHORING_ACTION, new String[]{Action.EDIT.getActionName()});
                    editCluster.addAll(renderAction(p_context, Action.EDIT, getEditLayout(),
                            docIDRef, actionTypeURLParam, previousActionRendered));

                    previousActionRendered = true;
                }

                // Delete follows the same pattern as read, adding only its action name.
                if (renderDeleteAction) {
                    if (s_log.isLoggable(Level.FINEST)) {
                        LOGGER.log(Level.FINEST, "Start rendering the wiki Delete Action");
                    }

                    actionTypeURLParam = new HashMap<String, String[]>(defaultActionTypeURLParam.size() + 1);
                    actionTypeURLParam.putAll(defaultActionTypeURLParam);
                    actionTypeURLParam.put(AUTHORING_ACTION, new String[]{Action.DELETE.getActionName()});

                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "resolve(): rendering Delete Action");
                        s_log.log(Level.FINEST, "resolve(): getDeleteLayout(): " + getDeleteLayout());
                        s_log.log(Level.FINEST, "resolve(): docIDRef: " + docIDRef);
                        s_log.log(Level.FINEST, "resolve(): deleteActionURLParams" + actionTypeURLParam);
                    }

                    editCluster.addAll(renderAction(p_context, Action.DELETE, 
                            getDeleteLayout(), docIDRef, actionTypeURLParam, previousActionRendered));
                    previousActionRendered = true;

                    if (s_log.isLoggable(Level.FINEST)) {
                        LOGGER.log(Level.FINEST, "Finished rendering the wiki Delete Action");
                    }
                }

                // Approve can be true only on the draft path above.
                if (renderApproveAction) {
                    // process approve action
                    actionTypeURLParam = new HashMap<String, String[]>(defaultActionTypeURLParam.size() + 1);
                    actionTypeURLParam.putAll(defaultActionTypeURLParam);
                    actionTypeURLParam.put(AUTHORING_ACTION, new String[]{Action.APPROVE.getActionName()});

                    editCluster.addAll(renderAction(p_context, Action.APPROVE, getApproveLayout(),
                            docIDRef, actionTypeURLParam, previousActionRendered));
                    previousActionRendered = true;
                }

                // lastStage can only turn decline off: it becomes true only when the workflow has
                // more than one stage and the current stage reference equals the start reference.
                boolean lastStage = false;
                // the decline action is skipped when a multi-stage workflow is at its start stage
                if (renderDeclineAction) {
                    WorkflowControl workflowControl =
                            theController.getControl(WorkflowControl.class);
                    Workflow workflow =
                            workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
                    int numWorkflowStages =
                            workflow.getWorkflowDefinition().size();

                    // With a single-stage workflow this recheck is skipped and the earlier flag is
                    // left unchanged.
                    if (numWorkflowStages > 1) {
                        IdentityReference currentStageRef =
                                workflowControl.getCurrentStageReference();

                        if (null != currentStageRef &&
                                currentStageRef.equals(workflow.getWorkflowDefinition().getStartReference())) {
                            lastStage = true;
                        }
                    }

                    // render decline action if above condition is false
                    renderDeclineAction = !lastStage;
                }

                // Decline is the last action, so previousActionRendered is not updated after it.
                if (renderDeclineAction) {
                    actionTypeURLParam =
                            new HashMap<String, String[]>(defaultActionTypeURLParam.size() + 1);
                    actionTypeURLParam.putAll(defaultActionTypeURLParam);
                    actionTypeURLParam.put(AUTHORING_ACTION,
                            new String[]{Action.DECLINE.getActionName()});

                    editCluster.addAll(renderAction(p_context, Action.DECLINE, getRejectLayout(),
                            docIDRef, actionTypeURLParam, previousActionRendered));
                }

                // render the footer, if needed
                if (getFooter() != null) {
                    // The footer follows the last action and, like the header, appears only when
                    // some action was shown.
                    Cmpnt[] components = resolveCmpnt(p_context, getFooter());
                    editCluster.addAll(new ArrayCmpnt(components));
                }
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "resolve");
        }

        // Runs for anonymous and signed-in users alike, so the response key reflects the principal
        // in both cases.
        p_context.addResponseHashKey(currentPrincipalInfo);
        return editCluster.toArray();
    }

    /**
     * Builds the URL params for the new action
     */
    private Map<String, String[]> getNewActionURLParams(RenderContext p_context) {
        // RenderService turns stored ids and references into their resolved forms before they go
        // into URLs.
        RenderService rs =
                WCMServiceManager.getService(RenderService.class);
        // Holds up to pid, atid, directType, the action name and projectid; the HashMap grows if
        // more entries are needed.
        Map<String, String[]> actionURLParam = new HashMap<String, String[]>(4);

        int siteAreaOpt = getSiteAreaOption();

        // With CURRENT, the site area is the parent of the source content when one is set,
        // otherwise the render context's own site area.
        if (siteAreaOpt == CURRENT) {
            // current siteArea, pass this to the new action,
            IdentityReference currentSiteArea = null;
            String siteAreaId;

            // if rendering a content formatter then get siteAreaId from
            // the parent of the content
            if (m_sourceContent != null) {
                // The content id is resolved first, its parent is looked up in the workspace, and
                // the parent id is resolved again.
                String id = rs.resolveReference
                        (m_sourceContent.extractReference().getID());
                String parentId =
                        ServiceLayerManager.getCoreQueries().getParentIdString(p_context.getWorkspace(true), id);

                siteAreaId = rs.resolveReference(parentId);
            } else { // defaults to the current render context site area
                currentSiteArea = p_context.getSiteArea().extractReference();
                siteAreaId = rs.resolveReference(currentSiteArea.getID());
            }

            // For example, site area id 42 gives "com.selmevio.pluto.site.SiteArea/42".
            actionURLParam.put(SITEAREA_PARAM, new String[]{SiteArea.class.getName() +
                    '/' + siteAreaId});
        } else if (siteAreaOpt == SELECTED &&
                m_selectedSiteArea != null) {
            // the site area is defined by the user using a site selector
            IdentityReference sa = rs.resolveReference(m_selectedSiteArea);

            // SELECTED with no stored site area adds no pid at all.
            actionURLParam.put(SITEAREA_PARAM,
                    new String[]{SiteArea.class.getName() + '/' +
                            sa.getID()});
        }

        IdentityReference autoTemplate = null;
        String autoTemplateStr = null;

        // The condition tests the target controllable's template even when source content is set;
        // if that template is null, no atid is added under CURRENT.
        if (getTemplateOption() == CURRENT &&
                p_context.getTargetControllable().getTemplateID() != null) {
            // current authoring template exists, pass this to the new action,
            // if not use the layout set in the new action in the library
            TemplatedControllable theContent = m_sourceContent != null
                    ? m_sourceContent : p_context.getTargetControllable();

            // For example, template id 7 gives "com.selmevio.pluto.presentation.Template/7".
            autoTemplate = rs.resolveReference
                    (theContent.getTemplateID());

            // The template is taken from the source content when present, otherwise from the
            // target controllable.
            actionURLParam.put(TEMPLATE_PARAM,
                    new String[]{Template.class.getName() + '/' +
                            autoTemplate.getID()});
        } else if (getTemplateOption() == SELECTED &&
                m_selectedAuthoringTemplate != null) {
            // the authoring template is selected by the user
            autoTemplate = rs.resolveReference(m_selectedAuthoringTemplate);

            actionURLParam.put(TEMPLATE_PARAM,
                    new String[]{Template.class.getName() + '/' +
                            autoTemplate.getID()});
        } else if (getTemplateOption() == CONFIGURED) {
            // The request value is passed through unchanged, so it may be null or a
            // comma-separated list.
            autoTemplateStr = p_context.getRequest().get(WCM_AUTHORINGTEMPLATES);
            actionURLParam.put(TEMPLATE_PARAM, new String[]{autoTemplateStr});
        }

        actionURLParam.put(TYPE_PARAM, new String[]{Content.class.getName()});
        actionURLParam.put(AUTHORING_ACTION, new String[]{Action.NEW.getActionName()});

        // isDraft() and getProjectId() here are this component's own inherited state, not the
        // target item's draft flag computed in resolve.
        if (isDraft() && getProjectId() != null) {
            actionURLParam.put("projectid",
                    new String[]{getProjectId().getID()});
        }

        return actionURLParam;
    }

    /**
     * Follows the same template selection as getNewActionURLParams but returns a single resolved
     * id string for InplaceCreationHelper.
     */
    private String getTargetTemplate(RenderContext p_context) {
        String resolvedTemplateID = null;

        if (getTemplateOption() == CURRENT &&
                p_context.getTargetControllable().getTemplateID() != null) {
            // current authoring template exists, pass this to the new action,
            // if not use the layout set in the new action in the library
            TemplatedControllable theContent = m_sourceContent != null
                    ? m_sourceContent : p_context.getTargetControllable();

            final IdentityReference templateID = theContent.getTemplateID();
            // The source content may lack a template even though the target controllable has one,
            // so the id is null-checked.
            if (templateID != null) {
                resolvedTemplateID = templateID.getID();
            }
        } else if (getTemplateOption() == SELECTED &&
                m_selectedAuthoringTemplate != null) {
            resolvedTemplateID = m_selectedAuthoringTemplate.getID();
        } else if (getTemplateOption() == CONFIGURED) {
            String configuredTemplateIDs = p_context.getRequest().get(WCM_AUTHORINGTEMPLATES);

            // there can be more than one configured template, but only the first
            // one is resolved to.

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "configured template/s: [{0}]", configuredTemplateIDs);
                s_log.log(Level.FINER, "Only first template used");
            }

            if (configuredTemplateIDs != null && !configuredTemplateIDs.isEmpty()) {
                // Example: a configured value of "a,b,c" resolves to "a".
                resolvedTemplateID = configuredTemplateIDs.split(",")[0];
            }
        }

        // A null id is only logged here; it is still passed to resolveReference below.
        if (resolvedTemplateID == null) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "Template option is {0} , target template not resolved", getTemplateOption());
            }
        }

        RenderService rs =
                WCMServiceManager.getService(RenderService.class);

        // Every branch's id goes through the same resolution before it is returned.
        resolvedTemplateID = rs.resolveReference(resolvedTemplateID);

        return resolvedTemplateID;
    }

    /**
     * This method determines whether a new action (special case) or any user
     * triggered action is enabled
     *
     * @return boolean whether the user triggered action is enabled
     */
    private boolean isActionLayoutEnabled(AccessContext p_accessContext,
                                          Identity p_identity,
                                          Library p_library,
                                          ArrayCmpnt p_layout) {
        // Example: a layout holding two links with the item accessible gives true; a null or empty
        // layout gives false without any access call.
        boolean loggable = LOGGER.isLoggable(Level.FINEST);

        if (loggable) {
            LOGGER.log(Level.FINEST, "isActionLayoutEnabled(p_accessContext: " + p_accessContext + ","
                    + "p_identity: " + p_identity + ", p_library: " + p_library + ", p_layout: " + p_layout + ")");
        }

        boolean layoutEnabled = false;

        // Accessibility is checked for the item id within its library under the action's own
        // access context.
        if (p_layout != null && p_layout.size() > 0) {
            // layout is valid
            layoutEnabled = SecurityUtils.isAccessible(p_accessContext,
                    p_identity.getID(), p_library);
        } else {
            if (loggable) {
                LOGGER.log(Level.FINEST, "isActionLayoutEnabled(): p_accessContext: p_layout is null or empty");
            }
        }

        if (loggable) {
            LOGGER.log(Level.FINEST, "isActionLayoutEnabled(): returning " + layoutEnabled);
        }

        return layoutEnabled;
    }

    /**
     * This method resolves the separator component
     *
     * @throws ItemNotFoundException
     * @throws RepositoryException
     * @throws RenderException
     */
    private Cmpnt[] renderSeparator(RenderContext p_context)
            throws AuthorisationException, RenderException, RepositoryException, ItemNotFoundException {
        // Returns an empty array when no separator is set or resolving gives null, so callers can
        // always add the result.
        Cmpnt[] components = null;

        // resolve separator component (for every action except the first
        // one)
        if (getSeparator() != null) {
            components = resolveCmpnt(p_context, getSeparator());
        }

        return components == null ? new Cmpnt[0] : components;
    }

    /**
     * This method resolves the inline edit link cluster
     *
     * @throws ItemNotFoundException
     * @throws RepositoryException
     * @throws RenderException
     */
    private ArrayCmpnt renderAction(RenderContext p_context,
                                    Action p_actionName,
                                    ArrayCmpnt p_actionTypelayoutCluster,
                                    IdentityReference p_id,
                                    Map<String, String[]> p_actionTypeURLParam,
                                    boolean p_isFirstAction)
            throws AuthorisationException, RenderException, RepositoryException, ItemNotFoundException {
        // The separator is prepended when p_isFirstAction is true; resolve passes
        // previousActionRendered, so with read and delete shown, only delete gets a separator.
        ArrayCmpnt actionCluster = new ArrayCmpnt();

        if (p_isFirstAction) {
            actionCluster.addAll(renderSeparator(p_context));
        }

        // The parameters are wrapped as unmodifiable so placeholder processing cannot change them.
        ArrayCmpnt processedArrCmpnt =
                processArrayCmpnt(p_context, p_actionName,
                        p_actionTypelayoutCluster, p_id, Collections.unmodifiableMap(p_actionTypeURLParam));

        // The filled clone is resolved again before its components join the cluster.
        Cmpnt[] components = resolveCmpnt(p_context, processedArrCmpnt);

        actionCluster.addAll(components);
        return actionCluster;
    }

    /**
     * Process the array components for an array of links that constitute a
     * layout.
     *
     * @throws RepositoryException
     * @throws ItemNotFoundException
     */
    private ArrayCmpnt processArrayCmpnt(RenderContext context,
                                         Action p_actionName,
                                         ArrayCmpnt actionTypelayoutCluster,
                                         IdentityReference p_id,
                                         Map<String, String[]> actionTypeURLParam)
            throws AuthorisationException, RenderException, RepositoryException, ItemNotFoundException {
        // A null layout gives a null result, which is also how a null link body stays null.
        ArrayCmpnt clonedLayout = null;

        if (actionTypelayoutCluster != null) {
            clonedLayout = new ArrayCmpnt(actionTypelayoutCluster.size());

            // Components are resolved first; nested arrays and link bodies are processed
            // recursively on clones, consumables are cloned and filled, and anything else is added
            // as is.
            Cmpnt[] resolvedComponents =
                    CmpntUtils.resolveCmpnts(context, actionTypelayoutCluster).toArray(new Cmpnt[0]);

            for (Cmpnt resolvedComponent : resolvedComponents) {
                Cmpnt currentComponent = resolvedComponent;

                if (resolvedComponent instanceof ArrayCmpnt) {
                    // recursive call
                    Cmpnt clonedComponent = resolvedComponent.clone();
                    currentComponent = processArrayCmpnt(context, p_actionName,
                            (ArrayCmpnt) clonedComponent, p_id, actionTypeURLParam);

                } else if (resolvedComponent instanceof LinkCmpnt) {
                    Cmpnt clonedLinkCmpnt = resolvedComponent.clone();

                    // get the body, process it and set it back
                    ArrayCmpnt body = ((LinkCmpnt) clonedLinkCmpnt).getBody();

                    // A link's body is processed like any layout and then set back on the cloned
                    // link.
                    body = processArrayCmpnt(context, p_actionName, body,
                            p_id, actionTypeURLParam);

                    ((LinkCmpnt) clonedLinkCmpnt).setBody(body);
                    currentComponent = clonedLinkCmpnt;
                } else if (resolvedComponent instanceof Consumable) {
                    // clone this component
                    Cmpnt clonedComponent = resolvedComponent.clone();

                    // Each consumable clone is filled for this action and item before it is added.
                    processConsumable(context, p_actionName,
                            (Consumable) clonedComponent, p_id,
                            actionTypeURLParam);

                    currentComponent = clonedComponent;
                }

                clonedLayout.add(currentComponent);
            }
        }

        return clonedLayout;
    }

    /**
     * Process the components for this inline edit instance
     *
     * @throws RenderException
     */
    private void processConsumable(RenderContext p_context,
                                   Action p_actionName,
                                   Consumable p_consumable,
                                   IdentityReference p_id,
                                   Map<String, String[]> p_actionTypeURLParam)
            throws RenderException {
        // resolve placeholder tags.
        boolean isLoggable = LOGGER.isLoggable(Level.FINEST);

        // Tracing lists every argument on entry.
        if (isLoggable) {
            LOGGER.entering(LOGGER.getName(), "processConsumable",
                    new Object[]{p_context, p_actionName, p_consumable, p_id, p_actionTypeURLParam});
        }

        // Default title of the action
        String defaultTitle =
                ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                        ACTION_TO_PII_KEY.get(p_actionName),
                        p_context.getLocale());

        // Tags that match no ConsumableType become UNKNOWN, fall through to default and end up as
        // an empty value if still unconsumed.
        ConsumableType placeHolderType =
                ConsumableType.fromString(p_consumable.getTag(),
                        ConsumableType.UNKNOWN);
        // The same localized label serves as both the link title and the link text.
        String theTitle = defaultTitle;

        // Both flags stay false for consumables that are not Encodable.
        boolean encode = false;
        boolean urlEncode = false;

        if (p_consumable instanceof Encodable) {
            Encodable encodable = (Encodable) p_consumable;

            // A null choice uses the default constants; a stored choice sets both flags from
            // getEncode.
            if (encodable.getEncode() == null) { // Default encoding
                encode = Encodable.ENCODE_DEFAULT;
                urlEncode = URLEncodable.URL_ENCODE_DEFAULT;
            } else { // User made choice
                encode = encodable.getEncode();
                urlEncode = encodable.getEncode();
            }
        }

        // One generator is obtained per call, whichever placeholder type is being filled.
        RemoteActionURLGenerator urlGenerator =
                RemoteActionURLGenerator.getInstance(p_context);

        switch (placeHolderType) {
            // NAME gets the plain localized label, with no encoding applied here.
            case NAME:
                p_consumable.setValue(defaultTitle);
                break;
            case NAMELINK:
                // in-place creation link for the new action
                String namelink = null;

                // For NEW with in-place creation on, an allowed helper yields a link that runs the
                // helper's script on click; the title attribute always goes through HTMLCodec, the
                // text only when encode is set.
                if (p_actionName == Action.NEW && isInplaceCreation()) {
                    InplaceCreationHelper helper =
                            new InplaceCreationHelper(getTargetTemplate(p_context), getTargetSiteArea(p_context));

                    if (helper.creationAllowed(p_context)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("<a title=\"").append(HTMLCodec.encode(defaultTitle.toCharArray()));
                        sb.append("\" aria-haspopup=\"true\" href=\"")
                                .append("javascript:void(0);\" onclick=\"");
                        sb.append(helper.getInlineLink()).append("return false;");
                        sb.append("\">");
                        sb.append(encode ? HTMLCodec.encode(defaultTitle) : defaultTitle);
                        sb.append("</a>");
                        namelink = sb.toString();
                    }
                }

                // Used when the action is not NEW, in-place creation is off, or the helper refused
                // creation.
                if (namelink == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("<a title=\"");
                    sb.append(HTMLCodec.encode(defaultTitle.toCharArray()));

                    // this url based on whether a popup or rest based call
                    String hrefString =
                            urlGenerator.generateHrefURL(p_actionTypeURLParam,
                                    isCreateDialogURL(p_consumable),
                                    theTitle,
                                    urlEncode,
                                    null);

                    // Tracing shows the generated URL before it is placed in the link.
                    if (isLoggable) {
                        LOGGER.logp(Level.FINEST, LOGGER.getName(), "processConsumable",
                                "Resolved href placeholder tag: {0}", hrefString);
                    }

                    // portal command bean (if present)
                    sb.append("\" aria-haspopup=\"true\" href=\"");
                    // The portlet request is found through the servlet request; without one, or
                    // without a command bean, the URL goes straight into href.
                    ServletRequest req =
                            PortletContextUtils.getServletRequest(p_context);
                    PortletRequest portletReq =
                            PortletContextUtils.getJSRPortletRequest(req);
                    // Cleared when a command bean handles the URL, so the URL is added only once.
                    boolean useForReal = true;

                    if (null != portletReq) {
                        PortletCommandBean commandBean =
                                PortletCommandBean.getFromRequest(portletReq);

                        if (null != commandBean) { // WebSphere Portal

                            // With a command bean, dialog URLs go into onclick behind a void href,
                            // and other URLs go into href.
                            useForReal = false;

                            if (isCreateDialogURL(p_consumable)) {
                                sb.append("javascript:void(0);\" onclick=\"");
                                sb.append(hrefString);
                                sb.append(" return false;");
                            } else {
                                sb.append(hrefString);
                            }
                        }
                    }

                    // without a portlet command bean the URL is used directly
                    if (useForReal) {
                        sb.append(hrefString);
                    }

                    sb.append("\">");
                    // Link text is the title, HTML-encoded only when encode is set.
                    String nameOfLink = theTitle;

                    if (encode) {
                        nameOfLink =
                                HTMLCodec.encode(nameOfLink.toCharArray());
                    }

                    sb.append(nameOfLink);
                    sb.append("</a>");
                    namelink = sb.toString();
                }

                if (isLoggable) {
                    LOGGER.logp(Level.FINEST, LOGGER.getName(), "processConsumable",
                            "Resolved namelink placeholder tag: {0}", namelink);
                }

                p_consumable.setValue(namelink);
                break;

            case HREF:
                // in-place creation url for the new action
                String url = null;

                // Same in-place preference as NAMELINK, but only the helper's script text is
                // returned, without a wrapping anchor.
                if (p_actionName == Action.NEW && isInplaceCreation()) {
                    InplaceCreationHelper helper =
                            new InplaceCreationHelper(getTargetTemplate(p_context), getTargetSiteArea(p_context));

                    if (helper.creationAllowed(p_context)) {
                        url = helper.getInlineLink();
                    }
                }

                // Used when no in-place link applies; the format of the consumable decides dialog
                // or plain URL.
                if (url == null) {
                    // this url based on whether a popup or rest based call
                    url =
                            urlGenerator.generateHrefURL(p_actionTypeURLParam,
                                    isCreateDialogURL(p_consumable),
                                    theTitle,
                                    urlEncode,
                                    null);
                }

                if (isLoggable) {
                    LOGGER.logp(Level.FINEST, LOGGER.getName(), "processConsumable",
                            "Resolved href placeholder tag: {0}", url);
                }

                p_consumable.setValue(url);
                break;
            // IDNUM gets the target item's id only.
            case IDNUM:
                p_consumable.setValue(p_id.getID());
                break;
            // SITEPATH gets the top site area URL for the item from the site utilities.
            case SITEPATH:
                String theURL =
                        DomainLayerManager.getSiteUtils().getTopSiteAreaURL(p_context, p_id, false, true);

                p_consumable.setValue(theURL);
                break;
            default:
                break;
        }

        // Any consumable still unconsumed afterwards, including UNKNOWN tags, is set to an empty
        // value; whether setValue marks it consumed depends on the consumable's own class.
        if (!p_consumable.isConsumed()) {
            p_consumable.setValue("");
        }

        if (isLoggable) {
            LOGGER.exiting(LOGGER.getName(), "processConsumable");
        }
    }

    /**
     * Defaults to true; only a PlaceholderCmpnt whose format equals "url", case ignored, gives
     * false.
     */
    private boolean isCreateDialogURL(Consumable p_consumable) {
        boolean isLoggable = LOGGER.isLoggable(Level.FINEST);

        if (isLoggable) {
            LOGGER.entering(LOGGER.getName(), "isCreateDialogURL", p_consumable);
        }

        boolean isCreateDialogURL = true;

        if (p_consumable instanceof PlaceholderCmpnt) {
            String placeholderTagFormat =
                    ((PlaceholderCmpnt) p_consumable).getFormat();

            if (isLoggable) {
                LOGGER.logp(Level.FINEST, LOGGER.getName(), "processConsumable", "Format of placeholder tag: " + placeholderTagFormat);
            }

            // Example: a format of "URL" gives false; a null format gives true, because
            // equalsIgnoreCase returns false for null.
            isCreateDialogURL =
                    !"url".equalsIgnoreCase(placeholderTagFormat);
        }

        if (isLoggable) {
            LOGGER.exiting(LOGGER.getName(), "isCreateDialogURL", Boolean.valueOf(isCreateDialogURL));
        }

        return isCreateDialogURL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MessageContainer validate(Locale p_locale) {
        // One error is added for each missing selection, so both can appear together.
        MessageContainer messageCont = super.validate(p_locale);

        if (getTemplateOption() == SELECTED
                && getSelectedAuthoringTemplate() == null) {
            messageCont.error(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                    "SERV_INLINE_EDIT_CMPNT_TEMPLATE_MUST_BE_SELECTED",
                    p_locale));
        }

        if (getSiteAreaOption() == SELECTED
                && getSelectedSiteArea() == null) {
            messageCont.error(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                    "SERV_INLINE_EDIT_CMPNT_SITEAREA_MUST_BE_SELECTED",
                    p_locale));
        }

        return messageCont;
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.selmevio.pluto.cmpnt.Consumable#setConsumed(boolean)
    */
    @Override
    public void setConsumed(boolean value) {
        // Also set to true by setValue for accepted values.
        m_isConsumed = value;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.selmevio.pluto.cmpnt.Consumable#isConsumed()
    */
    @Override
    public boolean isConsumed() {
        // processConsumable reads this on other consumables to blank any left unconsumed.
        return m_isConsumed;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.selmevio.pluto.cmpnt.Consumable#setValue(java.lang.Object)
    */
    @Override
    public void setValue(Object value) {
        // accepts a ControllableNodeValue, a Content or a ContentLink
        if (value instanceof ControllableNodeValue) {
            // A ControllableNodeValue marks this consumed but keeps the current source content;
            // any other unrecognised value, null included, changes nothing.
            m_isConsumed = true;
        } else if (value instanceof Content) {
            m_isConsumed = true;
            // A Content becomes the target used by resolve and the URL builders.
            m_sourceContent = (Content) value;
        } else if (value instanceof ContentLink) {
            // set the source content
            m_isConsumed = true;

            try {
                // The link's content is loaded with system access; on any of the three failures it
                // is only logged at FINER, consumed stays true and m_sourceContent keeps its
                // previous value.
                m_sourceContent =
                        ((ContentLink) value).getContent(AccessContext.SYSTEM_ACCESS);
            } catch (RepositoryException re) {
                // now log the message
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, re.getMessage(), re);
            } catch (AuthorisationException ae) {
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, ae.getMessage(), ae);
            } catch (ItemNotFoundException infe) {
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, infe.getMessage(), infe);
            }
        }
    }

    /*
    * (non-Javadoc)
    *
    * @see com.selmevio.pluto.cmpnt.Consumable#getValue()
    */
    @Override
    public Object getValue() {
        // Null until a Content or a readable ContentLink has been set.
        return m_sourceContent;
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.selmevio.pluto.cmpnt.Consumable#getConsumableType()
    */
    @Override
    public ConsumableType getConsumableType() {
        // This component always reports VALUE, and getTag returns that constant's string form.
        return ConsumableType.VALUE;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.selmevio.pluto.cmpnt.Consumable#getTag()
    */
    @Override
    public String getTag() {
        return getConsumableType().toString();
    }

    /**
     * Each layout getter stamps a localized title on the stored component at every call, so
     * reading a layout also changes it; the setters store what they are given.
     */
    public ArrayCmpnt getHeader() {
        if (m_header != null) {
            // set the label of the design field
            String headerLabel =
                    ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
                            "CONTROLLABLE_FIELD_LABEL_HEADER");
            // Header, footer, separator and new layout use server bundle field labels, while the
            // action layouts reuse the action label keys.
            m_header.setCmpntTitle(headerLabel);
        }
        return m_header;
    }

    public void setHeader(ArrayCmpnt xhtml) {
        m_header = xhtml;
    }

    public void setFooter(ArrayCmpnt xhtml) {
        m_footer = xhtml;
    }

    public ArrayCmpnt getFooter() {
        if (m_footer != null) {
            // set the label of the design field
            String footerLabel =
                    ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
                            "CONTROLLABLE_FIELD_LABEL_FOOTER");
            m_footer.setCmpntTitle(footerLabel);
        }
        return m_footer;
    }

    public ArrayCmpnt getSeparator() {
        if (m_separator != null) {
            // set the label of the design field
            String separatorLabel =
                    ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
                            "CONTROLLABLE_FIELD_LABEL_SEPARATOR");
            m_separator.setCmpntTitle(separatorLabel);
        }
        return m_separator;
    }

    public void setSeparator(ArrayCmpnt p_links) {
        m_separator = p_links;
    }

    public ArrayCmpnt getNewLayout() {
        if (m_newLayout != null) {
            // set the label of the design field
            String newactionLabel =
                    ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
                            "CONTROLLABLE_FIELD_LABEL_NEWACTIONDESIGN");
            m_newLayout.setCmpntTitle(newactionLabel);
        }
        return m_newLayout;
    }

    public void setNewLayout(ArrayCmpnt p_newLayout) {
        m_newLayout = p_newLayout;
    }

    /**
     * Holds one of the option codes; the setter does not check the range, and an unmatched value
     * adds no template parameter.
     */
    public int getTemplateOption() {
        return m_templateOption;
    }

    public void setTemplateOption(int p_templateOption) {
        this.m_templateOption = p_templateOption;
    }

    public IdentityReference getSelectedAuthoringTemplate() {
        return m_selectedAuthoringTemplate;
    }

    public void setSelectedAuthoringTemplate(
            IdentityReference p_selectedAuthoringTemplate) {
        this.m_selectedAuthoringTemplate = p_selectedAuthoringTemplate;
    }

    /**
     * Read only for the new action's NAMELINK and HREF placeholders.
     */
    public boolean isInplaceCreation() {
        return m_inplaceCreationEnabled;
    }

    public void setInplaceCreation(boolean p_enabled) {
        m_inplaceCreationEnabled = p_enabled;
    }

    /**
     * CURRENT and SELECTED also drive the creation check in resolve and getTargetSiteArea.
     */
    public int getSiteAreaOption() {
        return m_siteAreaOption;
    }

    public void setSiteAreaOption(int p_siteAreaOption) {
        this.m_siteAreaOption = p_siteAreaOption;
    }

    public IdentityReference getSelectedSiteArea() {
        return m_selectedSiteArea;
    }

    public void setSelectedSiteArea(IdentityReference p_selectedSiteArea) {
        this.m_selectedSiteArea = p_selectedSiteArea;
    }

    public ArrayCmpnt getDeleteLayout() {
        if (m_deleteLayout != null) {
            // set the label of the design field
            String deleteActionLabel =
                    ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                            "SERV_INLINE_EDIT_DELETE");
            m_deleteLayout.setCmpntTitle(deleteActionLabel);
        }

        return m_deleteLayout;
    }

    public void setDeleteLayout(ArrayCmpnt p_deleteLayout) {
        this.m_deleteLayout = p_deleteLayout;
    }

    /**
     * Affects both whether edit is shown for published items and whether edit URLs request a
     * draft.
     */
    public boolean isCreateDraftOnEdit() {
        return m_createDraftOnEdit;
    }

    public void setCreateDraftOnEdit(boolean p_createDraftOnEdit) {
        this.m_createDraftOnEdit = p_createDraftOnEdit;
    }

    public ArrayCmpnt getEditLayout() {
        if (m_editLayout != null) {
            // set the label of the design field
            String editActionLabel =
                    ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                            "SERV_INLINE_EDIT_EDIT");
            m_editLayout.setCmpntTitle(editActionLabel);
        }

        return m_editLayout;
    }

    public void setEditLayout(ArrayCmpnt p_editLayout) {
        this.m_editLayout = p_editLayout;
    }

    public ArrayCmpnt getReadLayout() {
        if (m_readLayout != null) {
            // set the label of the design field
            String readActionLabel =
                    ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                            "SERV_INLINE_EDIT_READ");
            m_readLayout.setCmpntTitle(readActionLabel);
        }

        return m_readLayout;
    }

    public void setReadLayout(ArrayCmpnt p_readLayout) {
        this.m_readLayout = p_readLayout;
    }

    public ArrayCmpnt getApproveLayout() {
        if (m_approveLayout != null) {
            // set the label of the design field
            String approveActionLabel =
                    ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                            "SERV_INLINE_EDIT_APPROVE");
            m_approveLayout.setCmpntTitle(approveActionLabel);
        }

        return m_approveLayout;
    }

    public void setApproveLayout(ArrayCmpnt p_approveLayout) {
        this.m_approveLayout = p_approveLayout;
    }

    public ArrayCmpnt getRejectLayout() {
        if (m_rejectLayout != null) {
            // set the label of the design field
            String declineActionLabel =
                    ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                            "SERV_INLINE_EDIT_DECLINE");
            m_rejectLayout.setCmpntTitle(declineActionLabel);
        }

        return m_rejectLayout;
    }

    public void setRejectLayout(ArrayCmpnt p_rejectLayout) {
        this.m_rejectLayout = p_rejectLayout;
    }

    /* (non-Javadoc)
    * @see com.selmevio.pluto.cmpnt.Cmpnt#checkNull()
    */
    @Override
    public boolean checkNull() {
        // True only when the superclass reports null, both selections are unset and every layout
        // is absent or itself null; the option ints and booleans are not considered.
        boolean isNull = super.checkNull()
                && m_selectedAuthoringTemplate == null
                && m_selectedSiteArea == null
                && (m_header == null || m_header.checkNull())
                && (m_footer == null || m_footer.checkNull())
                && (m_separator == null || m_separator.checkNull())
                && (m_newLayout == null || m_newLayout.checkNull())
                && (m_deleteLayout == null || m_deleteLayout.checkNull())
                && (m_editLayout == null || m_editLayout.checkNull())
                && (m_readLayout == null || m_readLayout.checkNull())
                && (m_approveLayout == null || m_approveLayout.checkNull())
                && (m_rejectLayout == null || m_rejectLayout.checkNull());

        return isNull;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.selmevio.pluto.cmpnt.Cmpnt#forceLoad()
     */
    @Override
    public void forceLoad() {
        super.forceLoad();

        // Each design layout is passed to forceLoadControllable, null or not.
        forceLoadControllable(m_header);
        forceLoadControllable(m_separator);
        forceLoadControllable(m_footer);
        forceLoadControllable(m_newLayout);
        forceLoadControllable(m_deleteLayout);
        forceLoadControllable(m_editLayout);
        forceLoadControllable(m_readLayout);
        forceLoadControllable(m_approveLayout);
        forceLoadControllable(m_rejectLayout);
    }

    /**
     * Gets the target site area.
     *
     * @param p_context the context
     * @return String the rendered site area id
     */
    private String getTargetSiteArea(RenderContext p_context) {
        // Gives the site area id for CURRENT or SELECTED, and null for any other option or when no
        // site area is found.
        boolean loggable = LOGGER.isLoggable(Level.FINEST);
        
        if (loggable) {
        	LOGGER.entering(LOGGER.getName(), "getTargetSiteArea");
        }
        
        IdentityReference siteAreaId = null;
        int siteAreaOpt = getSiteAreaOption();

        if (siteAreaOpt == CURRENT) {
            // rendered site area
            if (m_sourceContent == null) {
                // Without source content, the render context's site area is used; otherwise the
                // parent of the source content in the workspace.
                siteAreaId = p_context.getSiteArea().extractReference();
            } else {
                siteAreaId =
                        ServiceLayerManager.getCoreQueries().getParentId(p_context.getWorkspace(true),
                                m_sourceContent.extractReference());
            }
        } else if (siteAreaOpt == SELECTED) {
        	siteAreaId = getSelectedSiteArea();
        }

        String siteAreaIdString = null;

        if (siteAreaId != null) {
            siteAreaIdString = siteAreaId.getID();
        }
        
        if (loggable) {
        	LOGGER.exiting(LOGGER.getName(), "getTargetSiteArea", siteAreaIdString);
        }

        return siteAreaIdString;
    }

    /**
     * Can create content in site area.
     *
     * @param p_context     the context
     * @param accessProfile the access profile of the current user
     * @param p_siteAreaId  the site area id
     * @return true, if successful
     */
    private boolean canCreateContentInSiteArea(RenderContext p_context, AccessProfile accessProfile, String p_siteAreaId) {
    	boolean loggable = LOGGER.isLoggable(Level.FINEST);
    	
    	boolean result = false;
    	
    	if (loggable) {
    		LOGGER.entering(LOGGER.getName(), "canCreateContentInSiteArea", p_siteAreaId);
    	}
    	
        // The library is looked up from the site area id, which may be null when no site area was
        // resolved.
        LibraryService libServ =
                WCMServiceManager.getService(LibraryService.class);
        Library targetLib = libServ.getLibraryForID(p_context.getWorkspace(true), p_siteAreaId);

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "target library for new action = " + targetLib);
        }

        // Three checks run in order, each only if the one before passed: editor of Content in the
        // target library, contributor there, then the site area accessible under access context 1.
        result = accessProfile.isEditor(Content.class, targetLib.getId());

        if (result) {
        	result = accessProfile.isContributor(targetLib.getId());
            if (result) {
            	result = SecurityUtils.isAccessible(
                        p_context.getAccessContext(1), p_siteAreaId,
                        targetLib);
            }
        }

        if (loggable) {
            LOGGER.exiting(LOGGER.getName(), "canCreateContentInSiteArea", Boolean.valueOf(result));
        }

        return result;
    }

    @Override
    public List<Controllable> getInlineControllables() {
        // Adds each non-null design layout in a fixed order, then expands them through PlutoUtils
        // onto the superclass list.
        List<Controllable> ret = super.getInlineControllables();

        // add the action layouts
        List actionLayouts = new ArrayList();

        if (m_header != null) {
            actionLayouts.add(m_header);
        }

        if (m_footer != null) {
            actionLayouts.add(m_footer);
        }

        if (m_separator != null) {
            actionLayouts.add(m_separator);
        }

        if (m_newLayout != null) {
            actionLayouts.add(m_newLayout);
        }

        if (m_deleteLayout != null) {
            actionLayouts.add(m_deleteLayout);
        }

        if (m_editLayout != null) {
            actionLayouts.add(m_editLayout);
        }

        if (m_readLayout != null) {
            actionLayouts.add(m_readLayout);
        }

        if (m_approveLayout != null) {
            actionLayouts.add(m_approveLayout);
        }

        if (m_rejectLayout != null) {
            actionLayouts.add(m_rejectLayout);
        }

        ret.addAll(PlutoUtils.expandInlineControllables(actionLayouts));

        return ret;
    }
    
    /**
     * Retrieve localized version of an action label name
     * 
     * @param actionName - non localized action, eg new, approve, etc
     * @param locale the locale of the label
     * @return the localized label, or null for an unknown action
     */
    public static String getActionNameLabel(String actionName, Locale locale) {
    	// Returns null when fromString finds no action; otherwise looks up the localized label
    	// through the same key table that processConsumable uses.
    	String nameLabel = null;
		final Action action = Action.fromString(actionName);

		if (action != null) {
			nameLabel = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", 
					                                  ACTION_TO_PII_KEY.get(action), 
					                                  locale);
		}
    	
    	return nameLabel;
    }
}
