/*
 * Handles enroll and unenroll events posted from the certificate details or course details popup,
 * picking the form class by the mapping's attribute name. An enroll call returns a
 * SelfEnrolledState. That state is turned into a headline message, a list of localized reasons
 * from getEnrollmentMessages and a list of unmet prerequisite titles from getUnmetNames, all
 * stored on the request. Unenroll calls, and events that are neither enroll nor unenroll, leave no
 * state and close the popup. Otherwise control is forwarded, not redirected, to courseDetails.do
 * with the catalog oid, any offering oid and an unenroll flag after a successful enrollment.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SelfEnrolledState;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * CourseDetailsAction extends LMSAction to process Enroll User Event
 *
 */

public final class CourseDetailsAction extends LMSAction {

    /* --------------------------------------------- */
    /* static data */
    /* --------------------------------------------- */
    private static LogMgr _logger = HomeLogMgr.get();

    /* --------------------------------------------- */
    /* final constants */
    /* --------------------------------------------- */
    public static final String ENROLL_MSG = "enrollMsg";

    /**
     * These request attribute keys are read by the details page: ENROLL_MSG holds one message
     * string, ENROLL_DETAILS a List of messages and ENROLL_PREREQS a List of prerequisite titles.
     */
    public static final String ENROLL_DETAILS = "enrollDetails";

    public static final String ENROLL_PREREQS = "enrollPrereqs";

    /**
     * Bundle used to localize the message of a BusinessException caught in doPerform.
     */
    public static final String APPLICATION_RESOURCE_BUNDLE = "resources.properties.ApplicationErrors";

    /**
     * <code>doPerform</code> looks at the request parameters and handles any requests.
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        // Set to "unenroll=true&" only after a successful enrollment, and inserted right after the
        // "?" of the forward path.
        String enrollUnenright = "";
        // Declared outside the try so the forward path can still be built after a
        // BusinessException; if the exception comes before they are read from the form they remain
        // null.
        String courseOid = null;
        String offeringOid = null;
        String div = null;

        try {

            // User event
            String userEvent = null;
            // Self-Enroll State
            SelfEnrolledState enrollInfo = null;

            // Get Service Module
            EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator
                    .getService("com.ibm.workplace.elearn.module.EnrollmentModule");

            User user = JspUtil.getUser(request);

            // The mapping's attribute decides which form class the form is cast to; a name
            // matching neither branch leaves enrollInfo null and closes the popup.
            String actionName = mapping.getAttribute();

            // The certificate form carries no offering oid, so both of its events use the
            // unscheduled calls.
            if (actionName.equalsIgnoreCase("certificateDetailsForm")) {
                CertificateDetailsForm popupForm = (CertificateDetailsForm) form;
                userEvent = popupForm.getUserEvent();
                courseOid = popupForm.getCatOid();

                // Enroll Event
                if (userEvent.equalsIgnoreCase("enroll")) {
                    enrollInfo = enrollmentModule.selfEnrollIntoNonScheduledEntry(user, popupForm
                            .getCatOid());
                }
                // Unenroll Event
                if (userEvent.equalsIgnoreCase("unenroll")) {
                    enrollmentModule.unenrollSelfFromUnscheduledOffering(user, courseOid);
                }
            }
            if (actionName.equalsIgnoreCase("courseDetailsForm")) {
                CourseDetailsForm popupForm = (CourseDetailsForm) form;
                userEvent = popupForm.getUserEvent();
                courseOid = popupForm.getCatOid();
                offeringOid = popupForm.getOfferingOid();

                // Enroll Event
                if (userEvent.equalsIgnoreCase("enroll")) {
                    // A non-empty offering oid selects the scheduled calls; null or "" falls back
                    // to the calls keyed by the catalog oid.
                    if (offeringOid != null && offeringOid.length() > 0)
                        enrollInfo = enrollmentModule.selfEnrollIntoScheduledEntry(user, courseOid,
                                offeringOid);
                    else
                        enrollInfo = enrollmentModule.selfEnrollIntoNonScheduledEntry(user,
                                courseOid);
                }
                // Unenroll Event
                if (userEvent.equalsIgnoreCase("unenroll")) {
                    if (offeringOid != null && offeringOid.length() > 0)
                        enrollmentModule.unenrollSelfFromScheduledOffering(user, offeringOid);
                    else
                        enrollmentModule.unenrollSelfFromUnscheduledOffering(user, courseOid);
                }
            }

            // Without an enrollment result there is nothing to report, so close the popup
            if (enrollInfo == null) {
                // Unenroll never assigns enrollInfo, so every unenroll that does not throw ends
                // here, as does an unrecognized event.
                return mapping.findForward("closePopup");
            }
            I18nFacade facade = JspUtil.getFacade(request);
            String errMsg = null;

            // Prepare enroll message string
            String enrollMessage = null;
            if (enrollInfo.isSuccessful()) {
                enrollMessage = facade.getString(request, "studentCatalog.validEnrollment");
                enrollUnenright = "unenroll=true&";
            }
            else {
                enrollMessage = facade.getString(request, "enroll.error.cantEnroll");
            }

            // Retrieve list of details of enrollment
            List enrollmentMsgList = getEnrollmentMessages(request, enrollInfo);
            if (enrollmentMsgList == null) {
                enrollmentMsgList = new ArrayList();
            }

            // Retrieve list of prereqs details
            ArrayList prereqMsgList = getUnmetNames(request, enrollInfo
                    .getUnmetPrerequisites());
            // Only a general prerequisite notice joins the detail list; the individual titles are
            // stored separately under ENROLL_PREREQS.
            if (!prereqMsgList.isEmpty()) {
                // Set unmet prereqs message
                enrollmentMsgList.add(facade.getString(request, "enroll.error.prerequisite"));
            }

            request.setAttribute(ENROLL_MSG, enrollMessage);
            request.setAttribute(ENROLL_DETAILS, enrollmentMsgList);
            request.setAttribute(ENROLL_PREREQS, prereqMsgList);
        } catch (BusinessException bEx) {
            // Only ENROLL_MSG is set on this path, so the page gets no detail or prerequisite
            // lists; exceptions other than BusinessException propagate out of doPerform.
            request.setAttribute(ENROLL_MSG, bEx.getLocalizedMessage(APPLICATION_RESOURCE_BUNDLE,
                    JspUtil.getLanguage(request)));
            _logger.error("err_enroll_user_in_course", "Dependency.NOT MET",
                    new Object[] { bEx }, bEx);
        }

        ActionForward actionForward = new ActionForward();
        actionForward.setName("courseDetails");

        // For example, a successful enrollment with catalog oid C and offering oid O yields
        // "/courseDetails.do?unenroll=true&catOid=C&offOid=O", while a failed one yields
        // "/courseDetails.do?catOid=C&offOid=O".
        String forwardStr = "/courseDetails.do?" + enrollUnenright + "catOid="
                + courseOid;

        // The trim check leaves blank or whitespace-only offering ids off the query.
        if (offeringOid != null && offeringOid.trim().length() > 0) {
            forwardStr += ("&offOid=" + offeringOid);
        }

        actionForward.setPath(forwardStr);
        // Forwarding instead of redirecting keeps the request attributes set above available to
        // the next action.
        actionForward.setRedirect(false);

        return actionForward;
    }

    /**
     * This utility method retrieves the list of messages from selfEnrolledState
     *
     * @param request
     * @param enrollInfo
     * @return List of messages
     */
    protected List getEnrollmentMessages(HttpServletRequest request, SelfEnrolledState enrollInfo) {
        // Each flag is tested on its own in a fixed order, so several messages can come back
        // together, or an empty list when none apply. For example, a full offering that is also
        // after its registration period yields the tooManyStudents message and then the
        // afterRegPeriod message.
        List list = new ArrayList();
        I18nFacade facade = JspUtil.getFacade(request);

        // Check if the offering is full
        if (enrollInfo.isOfferingFull())
            list.add(facade.getString(request, "enroll.error.tooManyStudents"));

        // Check if the user has enrollment conflicts
        if (enrollInfo.hasCalendarConflict())
            list.add(facade.getString(request, "enroll.error.calendarConflict"));

        // Check if the user is already enrolled in this course
        if (enrollInfo.isAlreadyEnrolled())
            list.add(facade.getString(request, "enroll.error.alreadyEnrolled"));

        // Check if the registration period has begun yet
        if (enrollInfo.isBeforeRegistrationPeriod())
            list.add(facade.getString(request, "enroll.error.beforeRegPeriod"));

        // Check if the registration period has concluded
        if (enrollInfo.isAfterRegistrationPeriod())
            list.add(facade.getString(request, "enroll.error.afterRegPeriod"));

        // Check if the enrollment is pending approval
        if (enrollInfo.isPendingApproval())
            list.add(facade
                    .getString(request, "courseManagement.enrollment.enrollPendingApproval"));

        // Check if the user is enrolled in another offering of the same catalog entry
        if (enrollInfo.isEnrolledInSimilarOffering())
            list.add(facade.getString(request, "enrollment.warning.multiOfferSingleCatalogEntry"));

        if (enrollInfo.isNotOnEnrolledList())
            list.add(facade.getString(request, "enroll.error.notAllow"));

        return list;
    }

    /**
     * This function converts a list of prereq masterIds to a list of prereq names.
     *
     * @param request
     *            request used to determine the display language
     * @param prereqIds
     *            list of master id's
     * @return ArrayList of String
     */
    private ArrayList getUnmetNames(HttpServletRequest request, List prereqIds)
            throws ServiceException, MethodCheckException, SystemBusinessException {
        ArrayList prereqNames = new ArrayList();
        // A null or empty id list returns an empty list without looking up the masters module.
        if (prereqIds != null && prereqIds.size() > 0) {
            MastersModule mastersModule = (MastersModule) ServiceLocator
                    .getService("com.ibm.workplace.elearn.module.MastersModule");

            String lang = JspUtil.getLanguageAsString(request);

            for (int i = 0; i < prereqIds.size(); i++) {
                String unmetId = (String) prereqIds.get(i);
                // The user's language is set on each helper before getTitle is read, so the
                // returned title follows the request's language.
                BaseMasterHelper bmh = mastersModule.findMasterBypassAcl(unmetId);
                bmh.setUserPrefLang(lang);
                prereqNames.add(bmh.getTitle());
            }
        }
        // Titles keep the order of the ids; every id is cast to String, so the input list has to
        // hold Strings.
        return prereqNames;
    }

}
