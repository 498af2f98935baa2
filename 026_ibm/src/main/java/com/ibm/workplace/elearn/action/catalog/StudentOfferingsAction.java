/*
 * Handles each request of the student catalog page: it reads the user event from the form, runs
 * the matching handler, stores a navigation mode in the request attribute "nav" and forwards to
 * "success". State that must last between requests lives in a StudentOfferingsWizard, obtained
 * through getWizard or created and put in the session under "wizard". That state includes the
 * selected catalog entry, the current page iterator, the parent folder and trail, the search flag,
 * the offerings list and the last enrollment result. Browse and search events fill the wizard's
 * pages, while a selection loads the entry and its master details; getMode then picks the details
 * or offerings view and whether enrolling is offered. Enroll and wait-list events call the
 * enrollment module and turn the returned state into localized messages and the titles of unmet
 * prerequisites for the confirmation view.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.EntrySearchComponent;
import com.ibm.workplace.elearn.jsp.LMSCourse;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MetaDataTextBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.AdminEnrollUserState;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.DeliverySessionFacade;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SelfEnrolledState;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action whose single entry point is doPerform; it keeps no instance fields, so all
 * per-user state is held in the wizard, the form or the request attributes.
 */
public class StudentOfferingsAction extends LMSAction {

    /**
     * Only used for debug tracing of paging events and for logging a failed enrollment.
     */
    private static LogMgr _logger = CatalogLogMgr.get();

    /**
     * Sub-mode for the details view; getMode compares it ignoring case, and bookmark handling sets
     * it for details, curriculum and certificate pages.
     */
    public static final String SUBMODE_COURSE_DETAILS = "courseDetails";

    /**
     * Sub-mode for the offerings list view; getMode compares it ignoring case, and bookmark
     * handling sets it for entry-offerings pages.
     */
    public static final String SUBMODE_COURSE_OFFERINGS = "courseOfferings";

    public StudentOfferingsAction() {
        super();
    }

    /**
     * Always forwards to "success" and puts nav in the request. nav keeps its default
     * "studentCatalog" for search, unenroll, page, change and browse events; the other events
     * replace it with the mode from a handler. Exceptions from the modules are not caught here,
     * except the BusinessException handled inside processEventEnroll.
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        ActionForward returnForm = null;

        // The mapping must bind a StudentOfferingsTreeForm; any other form type fails this cast.
        StudentOfferingsTreeForm studentOfferingsTreeForm = (StudentOfferingsTreeForm) form;

        // The event is compared with equals below, so it must be non-null unless the bookmark
        // handling sets it to "selection".
        String userEvent = studentOfferingsTreeForm.getUserEvent();

        String nav = "studentCatalog";

        // Propagate the current new wizard bean for this JSP interaction.
        Object wizardObject = this.getWizard(request);
        StudentOfferingsWizard wizard;
        // An existing wizard is reused only when it has the right type; otherwise a fresh one
        // replaces it, and the selected entry, pages and folder held in the old one are no longer
        // available.
        if (wizardObject != null && wizardObject instanceof StudentOfferingsWizard) {
            wizard = (StudentOfferingsWizard) wizardObject;
        } else {
            wizard = new StudentOfferingsWizard();
            // this code inserts the wizard into the session
            request.getSession().setAttribute("wizard", wizard);
        }

        // Passed to the handlers; getMode calls isAnonymous on it, so the navigation, selection
        // and wait-list paths need a user.
        User user = JspUtil.getUser(request);

        //Need the catalog module to retrieve offerings
        CatalogModule catalogModule = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);

        EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");

        // The query string is inspected only to detect a reload of a bookmarked view, whose URL
        // carries one of the nav mode strings that getMode returns.
        String qs = request.getQueryString();

        //Handle bookmark case
        if (qs != null) {
            // A reload of an offerings view becomes a selection of the wizard's current catalog
            // entry, so the wizard must already hold that entry. This test runs first, so a query
            // containing "studentCatalog.entryOfferings.confirmation" also lands here and reopens
            // the offerings sub-mode.
            if (qs.indexOf("studentCatalog.entryOfferings") != -1) {
                //Go view the current selected node
                userEvent = "selection";
                CatalogEntryHelper node = wizard.getCatalogEntry();
                String catid = node.getOid();
                node.getIsSchedulable();
                studentOfferingsTreeForm.setExpandID(catid);
                studentOfferingsTreeForm.setSubMode(SUBMODE_COURSE_OFFERINGS);
            } else if (qs.indexOf("studentCatalog.entryDetails") != -1
                    || qs.indexOf("studentCatalog.curriculumDetails") != -1
                    || qs.indexOf("studentCatalog.certificateDetails") != -1) {

                //Go view the current selected node
                userEvent = "selection";
                // Details, curriculum and certificate pages, including their ".confirmation"
                // variants, reopen the same entry in the details sub-mode through the selection
                // path.
                CatalogEntryHelper node = wizard.getCatalogEntry();
                String catid = node.getOid();
                node.getIsSchedulable();
                studentOfferingsTreeForm.setExpandID(catid);
                studentOfferingsTreeForm.setSubMode(SUBMODE_COURSE_DETAILS);
            }
        }

        // Navigation recomputes the mode for the node already selected in the wizard, without
        // reloading the entry or its master.
        if (userEvent.equals("navigation")) {
            nav = getMode(studentOfferingsTreeForm, wizard, (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule"),
                    enrollmentModule, user);
        } else if (userEvent.equals("search")) {
            // Search results replace the wizard's pages; nav stays at its default.
            processEventSearch(request, wizard, studentOfferingsTreeForm);
        } else if (userEvent.equals("selection")) {
            nav = processEventSelection(request, wizard, studentOfferingsTreeForm, user, enrollmentModule);
        } else if (userEvent.equals("enroll")) {
            // processEventEnroll records the result in the wizard, and the code below reads that
            // result back to decide whether a launch link is shown.
            nav = processEventEnroll(request, wizard, studentOfferingsTreeForm, user, enrollmentModule);

            // The entry is reloaded from the manager with no options, keyed by the wizard's
            // catalog entry, so the checks below use stored values rather than the helper cached
            // in the wizard.
            CatalogEntryMgr cemgr = (CatalogEntryMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");
            CatalogEntryHelper currCatEntryNode = wizard.getCatalogEntry();
            boolean result = wizard.getEnrollmentSuccess();

            CatalogEntryBean dbCatalogBean = cemgr.findCatalogEntryByOid(currCatEntryNode.getOid(), CatalogEntryBean.Options.NONE);

            // The launch link needs all four conditions: a successful enrollment, status 2,
            // deployment status 2 and delivery medium 1. For example, a failed enrollment into an
            // entry with delivery medium 1 sets both readyForLaunch and displayCourseReady to
            // "false"; with any other medium only readyForLaunch is set.
            if (result
                    && dbCatalogBean.getStatus() == 2
                    && dbCatalogBean.getDeploymentStatus() == 2
                    && dbCatalogBean.getDeliveryMedium() == 1) {

                // Shows the 'Launch Course' link.
                EnrollmentMgr em = (EnrollmentMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
                DeliverySessionFacade dsf = (DeliverySessionFacade) ServiceLocator.getService(DeliverySessionFacade.SERVICE_NAME);
                // Takes the first enrollment found for this user and entry; after a successful
                // enrollment the list is expected to hold at least one element, otherwise get(0)
                // throws.
                List enrollEntries = em.findEnrollments(user.getOid(), currCatEntryNode.getOid());
                EnrollmentBean enrollBean = (EnrollmentBean) enrollEntries.get(0);
                String enrollment_Oid = enrollBean.getOid();
                // The launch URL is built by the delivery session facade from that enrollment's
                // oid.
                String launchURL = dsf.getLaunchURLForCourse(enrollment_Oid);

                request.setAttribute("readyForLaunch", "true");
                request.setAttribute("launchURL", launchURL);
            } else if (dbCatalogBean.getDeliveryMedium() == 1) {
                request.setAttribute("displayCourseReady", "false");
                request.setAttribute("readyForLaunch", "false");
            } else {
                request.setAttribute("readyForLaunch", "false");
            }
        } else if (userEvent.equals("unenroll")) {
            // The form's expand ID is passed on as the identifier; nav stays at its default and
            // the wizard's offerings are not refreshed here.
            String catEntryOid = studentOfferingsTreeForm.getExpandID();
            enrollmentModule.unenrollSelfFromScheduledOffering(JspUtil.getUser(request), catEntryOid);
        } else if (userEvent.equals("joinWaitList")) {
            nav = processEventJoinWaitList(request, wizard, studentOfferingsTreeForm, user, enrollmentModule);
        } else if (userEvent.equals("leaveWaitList")) {
            // After leaving the wait list the mode is recomputed, so the offerings view shows the
            // updated per-offering flags.
            String catEntryOid = studentOfferingsTreeForm.getExpandID();
            enrollmentModule.removeUserFromWaitList(JspUtil.getUser(request), catEntryOid);
            nav = getMode(studentOfferingsTreeForm, wizard, (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule"),
                    enrollmentModule, user);
        } else if (userEvent != null && userEvent.equals("page")) {

            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("StudentOfferingsAction", "doPerform", "Handling paging event");
            }

            // The form's data field carries the page number as text, for example "3" selects page
            // 3; a non-numeric value makes parseInt throw NumberFormatException.
            String catId = studentOfferingsTreeForm.getData();

            int pageNum = Integer.parseInt(catId);
            // Works on the iterator stored by an earlier browse or search, so the wizard must
            // already hold pages.
            wizard.getPages().getPageByNumber(pageNum);

            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("StudentOfferingsAction", "doPerform", "  page number = " + catId);
            }
        } else if (userEvent.equals("change")) {
            // Loads the custom fields that can be searched for catalog entries into the wizard,
            // for use by the advanced search form.
            CustomFieldModule module = (CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
            List fields = module.findSearchableCustomFields(CustomFieldConst.DOMAIN_CATALOGENTYRY);
            wizard.setSearchableCustomFields(fields);
        } else { //Default to browse catalog
            // Every unrecognized event falls into this branch, but only "browse" leaves search
            // mode. Any other event while in search mode keeps the search results, because the
            // folder reload below is skipped.
            if (userEvent.equals("browse")) {
                //Reset the search mode
                wizard.setSearchMode(false);
            }

            // A null or empty expand ID keeps the folder already stored in the wizard, while "-1"
            // stands for the top level and is stored as a null parent. For example, "-1" stores
            // null, and "" leaves the previous folder unchanged.
            String parentID = studentOfferingsTreeForm.getExpandID();

            //Set the expand ID to the parent folder
            if (parentID != null && parentID.length() > 0) {
                if (parentID.equals("-1")) {
                    //Set to null for the parent ID
                    parentID = null;
                }
                wizard.setParentFolderID(parentID);
            }

            // Re-read from the wizard so the reload uses the stored folder even when the form gave
            // none.
            parentID = wizard.getParentFolderID();

            if (!wizard.getSearchMode()) {
                // Reloads the contents of the parent folder in the request's language and replaces
                // the wizard's pages with them.
                PageIterator pages = catalogModule.getFolderContentsPaged(1, parentID,
                        100, false, false, JspUtil.getLanguageAsString(request));

                JspUtil.initializePageIterator(request, pages, false);
                wizard.setPages(pages);

                if (pages != null) {
                    // A null iterator is counted as zero records so the view never reads a count
                    // from a missing iterator.
                    wizard.setNumRecs(pages.getNumRecs());
                } else {
                    wizard.setNumRecs(0);
                }

                // The breadcrumb trail from the root to the current folder, built for the same
                // parent ID.
                wizard.setParentTrail(catalogModule.getPathToRoot(1, parentID));

                //Reset the selected offering
                wizard.setSelectedNode(null);
            }
        }
        // The view reads this attribute to choose its sub-toolbar and display.
        request.setAttribute("nav", nav);
        returnForm = mapping.findForward("success");

        return returnForm;
    }

    /**
     * Keyword search and advanced search both end with a page iterator stored in the wizard. The
     * trail is then cleared and search mode switched on, and while search mode is on, later
     * browse-branch events skip the folder reload.
     */
    private void processEventSearch(HttpServletRequest request, StudentOfferingsWizard wizard, StudentOfferingsTreeForm form)
            throws ServiceException, MethodCheckException, SystemBusinessException, Exception {
        PageIterator pages;
        OfferingsModule module = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");

        String parentFolderId = null;

        form.getExpandID();
        form.getType();

        boolean useParentFolder = form.getUseParentFolder();
        EntrySearchComponent esc;
        boolean advSearch = form.getAdvancedSearch();

        // Without this flag the parent folder stays null, so the search is not limited to the
        // current folder.
        if (useParentFolder)
            parentFolderId = wizard.getParentFolderID();

        //if it's not advanced search.
        if (!advSearch) {
            //Search
            pages = module.findCatalogEntriesByKeyword(form.getKeyword(), parentFolderId, JspUtil.getLanguageAsString(request));

            // Prepares the iterator for the request before the view reads it, in the same way as
            // the browse path.
            JspUtil.initializePageIterator(request, pages, false);

            // When the result set exceeds the maximum size, the count shown to the user is the
            // maximum size and not the real number of matches.
            boolean maxSizeIsExceeded = pages != null && pages.isResultBeyondMaxSize();
            if (maxSizeIsExceeded) {
                request.setAttribute("maxNumberResultsExceeded", "true");
                request.setAttribute("searchResultsCount", String.valueOf(pages.getMaxSize()));
            }
        } else {
            // The advanced search component is created once and kept in the wizard, so its state
            // survives between requests.
            esc = wizard.getEntrySearchComponent();
            if (null == esc) {
                esc = new EntrySearchComponent();
                wizard.setEntrySearchComponent(esc);
            }

            // The component reads the folder limit from the form, so this must be set before
            // process is called; its results come back through the form's page iterator.
            form.setParentFolderId(parentFolderId);
            esc.process(form, request);

            pages = form.getPageIterator();
        }

        // Both search paths store their iterator and record count the same way, with zero records
        // for a null iterator.
        wizard.setPages(pages);

        if (pages != null) {
            wizard.setNumRecs(pages.getNumRecs());
        } else {
            wizard.setNumRecs(0);
        }

        //Reset the parent trail
        wizard.setParentTrail(null);

        //Set the navigation mode to search
        wizard.setSearchMode(true);
    }

    /**
     * Loads the catalog entry named by the form's expand ID and stores it as the selected node,
     * even when the lookup returns null. For a non-null entry it then loads the master details
     * that match the form's type and returns the mode chosen by getMode.
     */
    private String processEventSelection(HttpServletRequest request, StudentOfferingsWizard wizard, StudentOfferingsTreeForm form,
            User user, EnrollmentModule enrollmentModule) throws ServiceException, MethodCheckException, BusinessException {

        OfferingsModule module = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");

        String catEntryOid = form.getExpandID();

        String language = JspUtil.getLanguageAsString(request);
        CatalogEntryHelper node = module.findCatalogEntryByOid(catEntryOid, CatalogEntryHelper.Options.SAVABLE);
        wizard.setSelectedNode(node);
        // A missing user is treated as not anonymous here, which affects only the preview flag
        // below.
        boolean isAnonymousUser = false;
        if (user != null) {
            isAnonymousUser = user.isAnonymous();
        }

        if (node != null) {
            node.setUserPrefLang(language);
            ServerLocator serverLocator = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
            MastersModule mastersModule = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");

            CatalogEntryHelper helper = node;
            helper.getMasterOid();

            // The type decides which master helper class findMasterBypassAcl must return: 1 a
            // MasterHelper, 2 a CurriculumMasterHelper, 3 a CertificateMasterHelper. A mismatch
            // fails the cast, and other types load no master details.
            int type = form.getType();
            if (type == 1) {
                MasterHelper mHelper = (MasterHelper) mastersModule.findMasterBypassAcl(helper);

                mHelper.setUserPrefLang(language);
                wizard.setHasContent(mHelper.getHasContent());
                wizard.setTechDuration(mHelper.getTechDuration());

                wizard.setTechnicalRequirements(mHelper.getTechnicalRequirements());

                // Localized metadata may be absent for the language; in that case the platform and
                // install remarks keep their earlier wizard values.
                MetaDataTextBean metaBean = mHelper.getMetaDataText(language);

                if (null != metaBean) {
                    wizard.setTechOtherplatformReqs(metaBean.getTechOtherplatformReqs());
                    wizard.setTechInstallRemarks(metaBean.getTechInstallRemarks());
                }

                // Preview is offered to a signed-in user when the entry can be previewed, or to
                // anyone when anonymous enrollment is allowed. Anonymous download needs both
                // anonymous enrollment and disconnected use. For example, an anonymous user on a
                // previewable entry without anonymous enrollment gets no preview.
                boolean showPreview = (!isAnonymousUser && helper.getPreviewable()) || ((helper.getAllowAnonEnrollment()));
                boolean showAnonymousDownload = helper.getAllowAnonEnrollment() && helper.getAllowDisconUse();

                // Both options are switched off unless the deployment status is 2, whatever the
                // other flags say.
                if (helper.getDeploymentStatus() != 2) {
                    showPreview = false;
                    showAnonymousDownload = false;
                }

                wizard.setShowPreview(showPreview);
                wizard.setShowAnonymousDownload(showAnonymousDownload);
            } else if (type == 2) {
                CurriculumMasterHelper mHelper = (CurriculumMasterHelper) mastersModule.findMasterBypassAcl(helper);

                mHelper.setUserPrefLang(language);
                // for curriculum, need to get the nodeList
                List nodeList = this.getCourseNodeList(mHelper.getFlatCourseTree(), language);
                wizard.setOfferings(nodeList);
            } else if (type == 3) {
                CertificateMasterHelper mHelper = (CertificateMasterHelper) mastersModule.findMasterBypassAcl(helper);

                mHelper.setUserPrefLang(language);
                // for certificate, need to get the nodeList
                List nodeList = this.getCourseNodeList(mHelper.getFlatCourseTree(), language);
                wizard.setOfferings(nodeList);
                // Certificate details are copied so the view can show renewal, completion time and
                // validity.
                wizard.setIsRenewable(mHelper.getIsRenewable());
                wizard.setMaxTimeToComplete(mHelper.getMaxTimeToComplete());
                wizard.setCertificateValidityPeriod(mHelper.getCertificateValidityPeriod());
                wizard.setCertificateValidityDate(mHelper.getCertificateValidityPeriodDate());
            }
        }

        // The mode is chosen after the selected node has been stored, because getMode reads it
        // from the wizard.
        return getMode(form, wizard, module, enrollmentModule, user);
    }

    /**
     * Returns the curriculum nodes below the root: the minimum set as a String
     * for group nodes, an LMSCourse for course nodes.
     */
    private List getCourseNodeList(FlatMetaDataTreeHelper flatCourseTree, String language) {
        List retVal = new ArrayList();

        // A null tree is handled like an empty one and yields an empty list.
        int treeSize = 0;
        if (flatCourseTree != null) {
            treeSize = flatCourseTree.getSize();
        }

        // If tree size is smaller then 2, there are no courses, just return
        if (treeSize < 2) {
            return retVal;
        }

        // Kept so each course node can be checked by identity against the root.
        MetaDataTreeNodeHelper rootNode = flatCourseTree.getNode(0);

        // get the course names. Skip index 0 because thats just the root node.
        for (int i = 1; i < treeSize; i++) {
            MetaDataTreeNodeHelper node = flatCourseTree.getNode(i);
            // Group nodes contribute only their minimum set as text. Every other node must be a
            // MasterCurriculumTreeNodeHelper, or the cast below fails.
            if (node instanceof GroupCurriculumTreeNodeHelper) {
                GroupCurriculumTreeNodeHelper groupNode = (GroupCurriculumTreeNodeHelper) node;
                retVal.add(String.valueOf(groupNode.getMinimumSet()));
                continue;
            } else {
                MasterCurriculumTreeNodeHelper courseNode = (MasterCurriculumTreeNodeHelper) node;
                BaseMasterHelper helper = courseNode.getMasterHelper();
                boolean isProvisional = false;
                MetaDataTreeNodeHelper parentNode = (MetaDataTreeNodeHelper) courseNode.getParent();

                // For example, in root → group → course the course's parent is the group and not
                // the root, so the course is flagged as provisional.
                isProvisional = parentNode != rootNode; // is not a child of root then it must be a provisional course
                helper.setUserPrefLang(language);

                // Only the title in the request's language and the provisional flag are filled in;
                // the remaining LMSCourse fields are empty strings.
                retVal.add(new LMSCourse(helper.getTitle(), "", isProvisional, "", ""));
            }
        }

        return retVal;
    }

    /**
     * Enrolls the user in the wizard's selected entry and returns the confirmation mode. A
     * schedulable entry is enrolled with the form's expand ID as the second identifier, while
     * other entries are enrolled directly, with the mode chosen from the entry type. If the
     * scheduled call throws a BusinessException, returnMode is still null, whereas the
     * non-scheduled branch has already set its mode before the call.
     */
    private String processEventEnroll(HttpServletRequest request, StudentOfferingsWizard wizard, StudentOfferingsTreeForm form,
            User user, EnrollmentModule enrollmentModule) throws MethodCheckException, ServiceException {

        String returnMode = null;

        // get the currently selected catalogId
        String oid = form.getExpandID();
        // get the current user
        User studentUser = JspUtil.getUser(request);

        // The selection step must have stored a catalog entry in the wizard before this runs.
        CatalogEntryHelper currCatEntryNode = (CatalogEntryHelper) wizard.getSelectedNode();
        // The header is set before the attempt so that both the success view and the failure view
        // use it.
        wizard.setEnrollmentHeader("studentCatalog.enrollConfirmation");
        try {
            //Use the module to enroll the user
            SelfEnrolledState enrollState = null;
            if (currCatEntryNode.getIsSchedulable()) {
                enrollState = enrollmentModule.selfEnrollIntoScheduledEntry(studentUser, currCatEntryNode.getOid(), oid);
                returnMode = "studentCatalog.entryOfferings.confirmation";
            } else {
                //Rationalize the mode from the helper
                switch (currCatEntryNode.getType()) {
                case 2:
                    returnMode = "studentCatalog.curriculumDetails.confirmation";
                    break;
                case 3:
                    returnMode = "studentCatalog.certificateDetails.confirmation";
                    break;
                default:
                    returnMode = "studentCatalog.entryDetails.confirmation";
                }
                enrollState = enrollmentModule.selfEnrollIntoNonScheduledEntry(studentUser, currCatEntryNode.getOid());
            }

            I18nFacade facade = JspUtil.getFacade(request);
            String enrollMessage = null;
            boolean enrollSuccess;
            List details = null;
            // The headline message depends only on whether the state reports success; the reasons
            // are collected separately in the details.
            if (enrollState.isSuccessful()) {
                enrollMessage = facade.getString(request, "studentCatalog.validEnrollment");
                enrollSuccess = true;
            } else {
                enrollMessage = facade.getString(request, "enroll.error.cantEnroll");
                enrollSuccess = false;
            }

            // Each flag raised in the enroll state adds one message, and several flags may apply
            // at once.
            details = getEnrollmentMessages(request, enrollState);
            if (details == null) {
                details = new ArrayList();
            }

            //Default empty array list for prereqs
            ArrayList unmetPrereqs = getUnmetNames(request, enrollState.getUnmetPrerequisites());
            if (!unmetPrereqs.isEmpty()) {
                details.add(facade.getString(request, "enroll.error.prerequisite"));
            }

            // doPerform reads this flag right after the call to decide on the launch link.
            wizard.setEnrollmentSuccess(enrollSuccess);
            wizard.setEnrollmentMessage(enrollMessage);
            wizard.setEnrollmentDetails(details);
            wizard.setMissingPrerequisites(unmetPrereqs);

        } catch (BusinessException bex) {
            wizard.setEnrollmentSuccess(false);
            wizard.setEnrollmentMessage(bex.getLocalizedMessage());

            if (wizard.getEnrollmentDetails() == null) {
                wizard.setEnrollmentDetails(new ArrayList());
            }

            //Default empty array list for prereqs
            if (wizard.getMissingPrerequisites() == null) {
                wizard.setMissingPrerequisites(new ArrayList());
            }

            _logger.error("err_StudentOfferingsAction_processEventEnroll_failed_user_enroll",
                    "Dependency.NOT MET", new Object[] { bex }, bex);
        }

        return returnMode;
    }

    /**
     * Return all the names of the elements that are the corresponding OIDs to
     * those passed in.
     * 
     */
    private ArrayList getUnmetNames(HttpServletRequest request, List unmetPrereqs) throws ServiceException, MethodCheckException,
            SystemBusinessException {

        // An empty list is returned for a null or empty input, without looking up the masters
        // module.
        ArrayList missingPrereqs = new ArrayList();

        if (unmetPrereqs != null && unmetPrereqs.size() > 0) {
            MastersModule mastersModule = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");

            BaseMasterHelper mHelper;
            String language = JspUtil.getLanguageAsString(request);
            for (int i = 0; i < unmetPrereqs.size(); i++) {
                // Each element must be a String oid; the master is looked up bypassing the ACL,
                // and its title is taken in the request's language, keeping the input order.
                mHelper = mastersModule.findMasterBypassAcl((String) unmetPrereqs.get(i));
                mHelper.setUserPrefLang(language);
                missingPrereqs.add(mHelper.getTitle());
            }
        }

        return missingPrereqs;
    }

    /**
     * Adds the user to the wait list of the form's expand ID. If the user can be enrolled without
     * approval, the normal mode is recomputed; otherwise the result goes to the entry details
     * confirmation with a wait-list header.
     */
    private String processEventJoinWaitList(HttpServletRequest request, StudentOfferingsWizard wizard,
            StudentOfferingsTreeForm studentOfferingsTreeForm, User user, EnrollmentModule enrollmentModule)
            throws MethodCheckException, ServiceException, ApplicationBusinessException, SystemBusinessException, BusinessException {
        String returnPage;

        AdminEnrollUserState adminEnrollUserState = null;
        //Use the module to join the user to the wait list
        adminEnrollUserState = enrollmentModule.addUserToWaitList(user,
                studentOfferingsTreeForm.getExpandID());

        // For example, canBeEnrolled true with pending approval false leads straight to getMode,
        // while canBeEnrolled true with pending approval true shows the pending-approval message.
        if (adminEnrollUserState.canBeEnrolled() && !adminEnrollUserState.isPendingApproval()) {
            returnPage = getMode(studentOfferingsTreeForm, wizard, (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule"),
                    enrollmentModule, user);
        } else {
            returnPage = "studentCatalog.entryDetails.confirmation";
            wizard.setEnrollmentHeader("waitList.name");
            I18nFacade facade = JspUtil.getFacade(request);
            String enrollMessage = null;
            List details = null;

            if (adminEnrollUserState.canBeEnrolled() && adminEnrollUserState.isPendingApproval()) {
                // Any state where the user cannot be enrolled falls to the general enrollment
                // error header.
                enrollMessage = facade.getString(request, "courseManagement.enrollment.enrollPendingApproval");
            } else {
                enrollMessage = facade.getString(request, "courseManagement.enroll.error.header");
            }

            // The reasons use the wait-list variant, which has no offering-full or
            // pending-approval entries; pending approval is already covered by the headline
            // message.
            details = getWaitlistMessages(request, adminEnrollUserState);
            if (details == null) {
                details = new ArrayList();
            }

            // As with self-enrollment, unmet prerequisites become titles, and a non-empty list
            // adds one general prerequisite line.
            ArrayList unmetPrereqs = getUnmetNames(request, adminEnrollUserState.getUnmetPrerequisites());

            if (!unmetPrereqs.isEmpty()) {
                details.add(facade.getString(request, "enroll.error.prerequisite"));
            }

            wizard.setEnrollmentMessage(enrollMessage);
            wizard.setEnrollmentDetails(details);
            wizard.setMissingPrerequisites(unmetPrereqs);
        }
        return returnPage;
    }

    /**
     * Return the mode for subtoolbar and display
     * 
     */
    private String getMode(StudentOfferingsTreeForm studentOfferingsTreeForm, StudentOfferingsWizard wizard,
            OfferingsModule offeringsModule, EnrollmentModule enrollmentModule, User user) throws MethodCheckException,
            BusinessException {
        // Returns null when the sub-mode matches neither known value, and the sub-mode must be
        // non-null because equalsIgnoreCase is called on it.
        String nav = null;
        String subMode = studentOfferingsTreeForm.getSubMode();
        CatalogEntryHelper node = (CatalogEntryHelper) wizard.getSelectedNode();
        boolean showEnroll;
        boolean anonymous = user.isAnonymous();

        // Course details page, the mode depends on the catalog entry type
        if (subMode.equalsIgnoreCase(SUBMODE_COURSE_DETAILS)) {
            // In the details sub-mode the selected node must be non-null. Enroll is hidden for
            // anonymous users, for entries without self-enrollment, and when the user is already
            // enrolled in the entry (checked with a null offering).
            nav = "studentCatalog.entryDetails";

            showEnroll = true;

            if (anonymous) {
                showEnroll = false;
            } else if (!node.getAllowselfenrollment() || enrollmentModule.isUserEnrolled(user.getOid(), node.getOid(), (String) null)) {
                showEnroll = false;
            }

            // Types 2 and 3 change only the mode string; for any other type a schedulable entry
            // also hides Enroll in the details view.
            if (studentOfferingsTreeForm.getType() == 2) {
                nav = "studentCatalog.curriculumDetails";
            } else if (studentOfferingsTreeForm.getType() == 3) {
                nav = "studentCatalog.certificateDetails";
            } else {
                if (showEnroll && node.getIsSchedulable()) {
                    showEnroll = false;
                }
            }
            wizard.setShowEnroll(showEnroll);
        } else if (subMode.equalsIgnoreCase(SUBMODE_COURSE_OFFERINGS)) {
            // The offerings sub-mode, unlike the details sub-mode, accepts a null selected node:
            // Enroll is hidden and the offerings list is left unchanged.
            showEnroll = true;
            if (anonymous) {
                showEnroll = false;
            } else if (node == null || !node.getAllowselfenrollment()) {
                showEnroll = false;
            }

            //Reset the offerings list
            List offerings = null;
            if (node != null) {
                String oid = node.getOid();
                offerings = offeringsModule.findOfferingsByCatalogEntry(oid);
                // Offerings to drop are collected first and removed after the loop, so the list is
                // never changed while it is being iterated.
                List removedOfferings = new ArrayList(offerings.size());
                Iterator offeringsIterator = offerings.iterator();
                while (offeringsIterator.hasNext()) {
                    OfferingHelper offeringHelper = (OfferingHelper) offeringsIterator.next();
                    //Viewing only live offerings
                    if (2 != offeringHelper.getStatus()) {
                        removedOfferings.add(offeringHelper);
                        continue;
                    }
                    //Set the can enroll boolean

                    String offeringOid = offeringHelper.getOid();
                    // The per-offering flags are set as follows. Already enrolled in this
                    // offering, or outside its registration period, gives false. Not full gives
                    // true with int data 4. Full with the user on the wait list gives true with 1.
                    // Full with the wait list open gives true with 2. Otherwise it is false. When
                    // Enroll is hidden for the entry, every kept offering gets false.
                    if (showEnroll) {
                        if (enrollmentModule.isUserEnrolled(user.getOid(), oid, offeringHelper.getOid())
                                || !enrollmentModule.isWithinRegistrationPeriod(offeringOid)) {
                            offeringHelper.setBooleanData(false);
                            continue;
                        }
                        EnrollableOfferingHelperBean eohb = offeringHelper.getEOHelper();
                        if (!enrollmentModule.isOfferingFull(eohb)) {
                            offeringHelper.setBooleanData(true);
                            offeringHelper.setIntData(4);
                        } else if (enrollmentModule.isUserWaitListed(eohb, user)) {
                            offeringHelper.setBooleanData(true);
                            offeringHelper.setIntData(1);
                        } else if (enrollmentModule.allowJoinWaitList(eohb)) {
                            offeringHelper.setBooleanData(true);
                            offeringHelper.setIntData(2);
                        } else {
                            offeringHelper.setBooleanData(false);
                        }
                    } else {
                        offeringHelper.setBooleanData(false);
                    }
                }
                // The filtered list replaces whatever the wizard held as offerings, including a
                // curriculum or certificate node list.
                offerings.removeAll(removedOfferings);
                wizard.setOfferings(offerings);

            }
            wizard.setShowEnroll(showEnroll);
            // The same mode is returned whether or not a node was selected.
            nav = "studentCatalog.entryOfferings";
        }

        return nav;
    }

    /**
     * Get enrollment messages from service
     */
    protected List getEnrollmentMessages(HttpServletRequest request, SelfEnrolledState enrollState) {
        // Adds one localized message for each flag raised in the state, in a fixed order, and
        // returns an empty list when no flag is raised.
        List messages = new ArrayList();
        I18nFacade facade = JspUtil.getFacade(request);
        if (enrollState.isOfferingFull()) {
            messages.add(facade.getString(request, "enroll.error.tooManyStudents"));
        }
        if (enrollState.hasCalendarConflict()) {
            messages.add(facade.getString(request, "enroll.error.calendarConflict"));
        }
        if (enrollState.isAlreadyEnrolled()) {
            messages.add(facade.getString(request, "enroll.error.alreadyEnrolled"));
        }
        if (enrollState.isBeforeRegistrationPeriod()) {
            messages.add(facade.getString(request, "enroll.error.beforeRegPeriod"));
        }
        if (enrollState.isAfterRegistrationPeriod()) {
            messages.add(facade.getString(request, "enroll.error.afterRegPeriod"));
        }
        if (enrollState.isPendingApproval()) {
            messages.add(facade.getString(request, "courseManagement.enrollment.enrollPendingApproval"));
        }
        if (enrollState.isEnrolledInSimilarOffering()) {
            messages.add(facade.getString(request, "enrollment.warning.multiOfferSingleCatalogEntry"));
        }
        if (enrollState.isNotOnEnrolledList()) {
            messages.add(facade.getString(request, "enroll.error.notAllow"));
        }
        return messages;
    }

    /**
     * Get waitlist messages from service
     */
    protected List getWaitlistMessages(HttpServletRequest request, AdminEnrollUserState enrollState) {
        // Checks the same flags as getEnrollmentMessages except offering full and pending
        // approval, and returns an empty list when none is raised.
        List messages = new ArrayList();
        I18nFacade facade = JspUtil.getFacade(request);
        if (enrollState.hasCalendarConflict()) {
            messages.add(facade.getString(request, "enroll.error.calendarConflict"));
        }
        if (enrollState.isAlreadyEnrolled()) {
            messages.add(facade.getString(request, "enroll.error.alreadyEnrolled"));
        }
        if (enrollState.isBeforeRegistrationPeriod()) {
            messages.add(facade.getString(request, "enroll.error.beforeRegPeriod"));
        }
        if (enrollState.isAfterRegistrationPeriod()) {
            messages.add(facade.getString(request, "enroll.error.afterRegPeriod"));
        }
        if (enrollState.isEnrolledInSimilarOffering()) {
            messages.add(facade.getString(request, "enrollment.warning.multiOfferSingleCatalogEntry"));
        }
        if (enrollState.isNotOnEnrolledList()) {
            messages.add(facade.getString(request, "enroll.error.notAllow"));
        }
        return messages;
    }
}
