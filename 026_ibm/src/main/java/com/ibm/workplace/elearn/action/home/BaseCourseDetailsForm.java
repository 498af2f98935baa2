/*
 * Base form for course detail pages that keeps three show flags for Enroll, Unenroll and
 * requires-approval. Subclasses call resetForm to clear all three and then setupEnrollmentButtons,
 * which derives them from the catalog entry's self-enrollment settings and from request attributes
 * set earlier in the request. CertificateDetailsForm follows that order.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;

import javax.servlet.http.HttpServletRequest;

public class BaseCourseDetailsForm extends LMSActionForm {

    private static final long serialVersionUID = 1L;

    private boolean mShowRequiresApproval = false;

    private boolean mShowEnroll = false;
    private boolean mShowUnenroll = false;

    public BaseCourseDetailsForm() {
        super();
    }

    public void setShowRequiresApproval(boolean show) {
        mShowRequiresApproval = show;
    }

    public boolean getShowRequiresApproval() {
        return mShowRequiresApproval;
    }

    public void setShowEnroll(boolean show) {
        mShowEnroll = show;
    }

    public boolean getShowEnroll() {
        return mShowEnroll;
    }

    public void setShowUnenroll(boolean show) {
        mShowUnenroll = show;
    }

    public boolean getShowUnenroll() {
        return mShowUnenroll;
    }

    /**
     * reset this form
     */
    protected void resetForm() {

        // Reset the Enroll/Unenroll buttons
        mShowEnroll = false;
        mShowUnenroll = false;
        mShowRequiresApproval = false;

    }

    protected void setupEnrollmentButtons(
        HttpServletRequest request,
        CatalogEntryHelper catEntry) {

        // This method only ever turns flags on and never clears them, so resetForm must run first
        // or true values from an earlier use of the form carry over. Each button needs the catalog
        // entry to allow self-enrollment or self-unenrollment and the matching request attribute
        // to equal the string "true". A missing attribute counts as false.
        String enrollmentPossible =
            (String) request.getAttribute("enrollmentPossible");

        // Set enroll button correctly
        if (catEntry.getAllowselfenrollment()
            && null != enrollmentPossible
            && "true".equals(enrollmentPossible))
            this.setShowEnroll(true);

        String unenrollmentPossible =
            (String) request.getAttribute("unenrollmentPossible");

        // Set unenroll button correctly
        if (catEntry.getAllowselfunenrollment()
            && null != unenrollmentPossible
            && "true".equals(unenrollmentPossible))
            this.setShowUnenroll(true);

        // Store whether this course has an approval request associated with it or not
        if (getShowEnroll() || getShowUnenroll()) {
            // Approval is flagged only when at least one button shows. For example, a course that
            // needs manager approval but shows neither button leaves the flag false.
            if (catEntry.getRequiresapproverapproval()
                || catEntry.getRequiresmanagerapproval())
                this.setShowRequiresApproval(true);
        }

    }
}
