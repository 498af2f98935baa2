/*
 * Holds the outcome of a self-enrollment attempt as separate flags plus a list of unmet
 * prerequisites, read through the UserEnrolledState getters and filled in by the setters. A new
 * instance reports success, with every failure flag false and no prerequisite list. No setter
 * touches another field, so a caller recording a failure must also call setSuccessful(false)
 * itself.
 */
package com.ibm.workplace.elearn.module;

import java.util.List;

public class SelfEnrolledState implements UserEnrolledState {

    /**
     * Starts true, so an object on which no setter has been called reads as a successful
     * enrollment.
     */
    private boolean mSuccessful = true;

    private boolean mOfferingFull = false;

    private boolean mBeforeRegistrationPeriod = false;

    private boolean mAfterRegistrationPeriod = false;

    private boolean mCalendarConflict = false;

    private boolean mNotOnErolledList = false;

    private boolean mAlreadyEnrolled = false;

    private boolean mSimilarEnrolled = false;

    private boolean mPendingApproval = false;

    private boolean mPendingManagerApproval = false;

    /**
     * Null until setUnmetPrerequisites is called, so callers of getUnmetPrerequisites must handle
     * null as well as an empty list.
     */
    private List mUnmetPrerequisites = null;

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public void setSuccessful(boolean successful) {
        mSuccessful = successful;
    }

    public boolean isOfferingFull() {
        return mOfferingFull;
    }

    public void setOfferingFull(boolean offeringFull) {
        mOfferingFull = offeringFull;
    }

    public boolean isBeforeRegistrationPeriod() {
        return mBeforeRegistrationPeriod;
    }

    public void setBeforeRegistrationPeriod(boolean beforeRegistrationPeriod) {
        mBeforeRegistrationPeriod = beforeRegistrationPeriod;
    }

    public boolean isAfterRegistrationPeriod() {
        return mAfterRegistrationPeriod;
    }

    public void setAfterRegistrationPeriod(boolean afterRegistrationPeriod) {
        mAfterRegistrationPeriod = afterRegistrationPeriod;
    }

    public boolean hasCalendarConflict() {
        return mCalendarConflict;
    }

    public void setCalendarConflict(boolean calendarConflict) {
        mCalendarConflict = calendarConflict;
    }

    public boolean isNotOnEnrolledList() {
        return mNotOnErolledList;
    }

    public void setNotOnEnrolledList(boolean notOnList) {
        mNotOnErolledList = notOnList;
    }

    public boolean isAlreadyEnrolled() {
        return mAlreadyEnrolled;
    }

    public void setAlreadyEnrolled(boolean alreadyEnrolled) {
        mAlreadyEnrolled = alreadyEnrolled;
    }

    public boolean isEnrolledInSimilarOffering() {
        return mSimilarEnrolled;
    }

    public void setEnrolledInSimilarOffering(boolean enrolledInSimilarOffering) {
        mSimilarEnrolled = enrolledInSimilarOffering;
    }

    public boolean isPendingApproval() {
        return mPendingApproval;
    }

    public void setPendingApproval(boolean pendingApproval) {
        mPendingApproval = pendingApproval;
    }

    public boolean isPendingManagerApproval() {
        return mPendingManagerApproval;
    }

    public void setPendingManagerApproval(boolean pendingManagerApproval) {
        mPendingManagerApproval = pendingManagerApproval;
    }

    public List getUnmetPrerequisites() {
        return mUnmetPrerequisites;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes by the caller show through
     * getUnmetPrerequisites.
     */
    public void setUnmetPrerequisites(List unmetPrerequisites) {
        mUnmetPrerequisites = unmetPrerequisites;
    }

}
