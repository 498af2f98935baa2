/*
 * Declares a getter and setter pair for each of ten boolean check results and for the list of
 * unmet prerequisites, so each implementation records outcomes one flag at a time. Nothing here
 * ties the flags together; whether several may be true at once is left to implementations.
 */
package com.ibm.workplace.elearn.module;

import java.util.List;

/**
 * Outcome flags of an attempt to enroll a user in an offering.
 */
public interface UserEnrolledState
{
    
    public boolean isSuccessful();
    public void setSuccessful(boolean successful);
    public boolean isOfferingFull();
    public void setOfferingFull(boolean offeringFull);
    public boolean isBeforeRegistrationPeriod();
    public void setBeforeRegistrationPeriod(boolean beforeRegistrationPeriod);
    public boolean isAfterRegistrationPeriod();
    public void setAfterRegistrationPeriod(boolean afterRegistrationPeriod);
    /**
     * Uses a has prefix rather than is, unlike the other boolean getters.
     */
    public boolean hasCalendarConflict();
    public void setCalendarConflict(boolean calendarConflict);
    public boolean isNotOnEnrolledList();
    public void setNotOnEnrolledList(boolean notOnEnrolledList);
    public boolean isAlreadyEnrolled();
    public void setAlreadyEnrolled(boolean alreadyEnrolled);
    public boolean isEnrolledInSimilarOffering();
    public void setEnrolledInSimilarOffering(boolean isEnrolledInSimilarOffering);
    public boolean isPendingApproval();
    public void setPendingApproval(boolean pendingApproval);
    public boolean isPendingManagerApproval();
    public void setPendingManagerApproval(boolean pendingApproval);
    /**
     * The untyped List gives no element type, so callers must know what implementations put in it.
     */
    public List getUnmetPrerequisites();
    public void setUnmetPrerequisites(List unmetPrerequisites);

}
