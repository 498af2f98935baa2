/*
 * Finds an AdminEnrollUserState under the attribute name given by the error attribute and writes
 * one localized message for each enrollment condition that holds. Each message ends with <br>, and
 * they appear in a fixed order. The conditions are checked independently. For example, a state
 * that cannot be enrolled and is already enrolled yields the cantEnroll text, then the
 * alreadyEnrolled text. If no attribute is found, nothing is written.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.module.AdminEnrollUserState;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Pulls the error string associated with the AdminEnrollUserState bean.
 */
public class DisplayEnrollmentErrorTag extends TagSupport {

    private static final long serialVersionUID = 1L;

    private String mError;

    public void setError(String error) {
        mError = error;
    }

    public int doStartTag() throws JspException {
        // findAttribute searches the page, request, session and application scopes in that order.
        // A value of another type throws ClassCastException, and a null mError throws
        // NullPointerException.
        AdminEnrollUserState lAdminEnrollUserState = (AdminEnrollUserState) pageContext.findAttribute(mError);
        HttpServletRequest lRequest = (HttpServletRequest) pageContext.getRequest();

        if (lAdminEnrollUserState != null) {
            Locale lLanguage = JspUtil.getLanguage(lRequest);
            I18nFacade lFacade = JspUtil.getFacade(lRequest);
            // Messages build up in this string. If no condition holds, an empty string is still
            // written below.
            String lmsgs = "";
            if (!lAdminEnrollUserState.canBeEnrolled()) {
                lmsgs += lFacade.getString(lLanguage, "enroll.error.cantEnroll") + "<br>";
            }
            if (lAdminEnrollUserState.hasCalendarConflict()) {
                lmsgs += lFacade.getString(lLanguage, "enroll.error.calendarConflict") + "<br>";
            }
            if (lAdminEnrollUserState.isNotOnEnrolledList()) {
                lmsgs += lFacade.getString(lLanguage, "enroll.error.notAllow") + "<br>";
            }
            if (lAdminEnrollUserState.isAlreadyEnrolled()) {
                lmsgs += lFacade.getString(lLanguage, "enroll.error.alreadyEnrolled") + "<br>";
            }
            if (lAdminEnrollUserState.isBeforeRegistrationPeriod()) {
                lmsgs += lFacade.getString(lLanguage, "enroll.error.beforeRegPeriod") + "<br>";
            }
            if (lAdminEnrollUserState.isAfterRegistrationPeriod()) {
                lmsgs += lFacade.getString(lLanguage, "enroll.error.afterRegPeriod") + "<br>";
            }
            if (lAdminEnrollUserState.hasTooManyStudents()) {
                lmsgs += lFacade.getString(lLanguage, "enroll.error.tooManyStudents") + "<br>";
            }
            // These two checks draw on keys outside the enroll.error group but add their text in
            // the same way.
            if (lAdminEnrollUserState.isPendingApproval()) {
                lmsgs += lFacade.getString(lLanguage, "courseManagement.enrollment.enrollPendingApproval") + "<br>";
            }
            if (lAdminEnrollUserState.isEnrolledInSimilarOffering()) {
                lmsgs += lFacade.getString(lLanguage, "enrollment.warning.multiOfferSingleCatalogEntry") + "<br>";
            }
            // The null check comes first, so a missing prerequisite list counts as none. One
            // message is added however many prerequisites are unmet.
            if (lAdminEnrollUserState.getUnmetPrerequisites() != null
                && lAdminEnrollUserState.getUnmetPrerequisites().size() > 0) {
                lmsgs += lFacade.getString(lLanguage, "enroll.error.prerequisite") + "<br>";
            }
            // All collected messages are written in a single call after every check has run.
            ResponseUtils.write(pageContext, lmsgs);
        }
        return super.SKIP_BODY;
    }

    /**
     * Release any acquired resources.
     */
    public void release() {
        super.release();
        // Clears the attribute name so a reused instance needs a fresh error attribute before it
        // can find a state again.
        mError = null;
    }
}
