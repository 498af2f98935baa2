package com.ibm.workplace.elearn.module;

import java.util.List;

/**
 * Store information regarding whether a user can be enrolled in an offering while in admin mode
 * 
 *  
 */
public class AdminEnrollUserState implements UserEnrolledState
{
    /** User OID */
    private String mUserOID;
    /** Catalog entry OID */
    private String mCatEntryOID;
    /** Offering OID */
    private String mOfferingOID;

    /** Does the user meet all requirements for the catalog entry? */
    private boolean mCanBeEnrolled = true;
    /** Does offering overlap with existing calendar? */
    private boolean mCalendarConflict = false;
    /** Is user on enrolled list? */
    private boolean mNotOnEnrolledList = false;
    /** Is user already enrolled in this offering? */
    private boolean mAlreadyEnrolled = false;
    /** Is user enrolled in a similar offering? */
    private boolean mSimilarEnrolled = false;
    /** Is user approved to enroll in offering? */
    private boolean mPendingApproval = false;
    /** Is user approved to enroll in offering from a manager? */
    private boolean mPendingManagerApproval = false;
    /** Is current date before registration period start date? */
    private boolean mBeforeRegistrationPeriod = false;
    /** Is current date after registration period end date? */
    private boolean mAfterRegistrationPeriod = false;
    /** Is the offering full? */
    private boolean mOfferingFull = false;
    /** Plan OID's of prerequisites that have not been met. */
    private List mUnmetPrerequisites = null;
    /** Any other messages */
    private String mMsg = null;

    /**
     * A state with no OIDs, such as the set of checks that an enrollment may override.
     */
    public AdminEnrollUserState()
    {
    }

    /**
     * The three OIDs are stored as given and are not checked here. A new instance starts with
     * canBeEnrolled true, every problem flag false, and no prerequisites or message, so it reports
     * success and is not dirty.
     */
    public AdminEnrollUserState(String userOID, String ceOID, String offeringOID)
    {
        this.mUserOID = userOID;
        this.mCatEntryOID = ceOID;
        this.mOfferingOID = offeringOID;
    }

    /*-------------------------------------------------
     * Getters
     -------------------------------------------------*/
    /**
     * Get the user OID
     * 
     * @return String mUserOID
     */
    public String getUserOID()
    {
        return mUserOID;
    }

    /**
     * Get the catalog entry OID
     * 
     * @return String mCatalogEntryOID
     */
    public String getCatalogEntryOID()
    {
        return mCatEntryOID;
    }

    /**
     * Get the offering OID
     * 
     * @return String mOfferingOID
     */
    public String getOfferingOID()
    {
        return mOfferingOID;
    }

    /**
     * Does the user meet all of the necessary prerequisite requirements?
     * 
     * @return boolean mCanBeEnrolled
     */
    public boolean canBeEnrolled()
    {
        return mCanBeEnrolled;
    }

    /**
     * Does the offering in question overlap with the user's calendar?
     * 
     * @return boolean mCalendarConflict
     */
    public boolean hasCalendarConflict()
    {
        return mCalendarConflict;
    }

    /**
     * Is the user on the enrolled list?
     * 
     * @return boolean mNotOnEnrolledList
     */
    public boolean isNotOnEnrolledList()
    {
        return mNotOnEnrolledList;
    }

    /**
     * Is the user already enrolled in this offering?
     * 
     * @return boolean mAlreadyEnrolled
     */
    public boolean isAlreadyEnrolled()
    {
        return mAlreadyEnrolled;
    }

    /**
     * Is the user enrolled in a similar offering?
     * 
     * @return boolean mSimilarEnrolled
     */
    public boolean isEnrolledInSimilarOffering()
    {
        return mSimilarEnrolled;
    }

    /**
     * Does the user have pending approval?
     * 
     * @return boolean mPendingApproval
     */
    public boolean isPendingApproval()
    {
        return mPendingApproval;
    }
    
    /**
     * Does the user have pending approval from a manager?
     * @return boolean mPendingManagerApproval
     */
    public boolean isPendingManagerApproval()
    {
        return mPendingManagerApproval;
    }

    /**
     * Get a message
     * 
     * @return String mMsg
     */
    public String getMessage()
    {
        return mMsg;
    }

    /**
     * Is the current date before the registration period begin date
     * 
     * @return boolean mBeforeRegistrationPeriod
     */
    public boolean isBeforeRegistrationPeriod()
    {
        return mBeforeRegistrationPeriod;
    }

    /**
     * Is the current date after the registration period end date?
     * 
     * @return boolean mAfterRegistrationPeriod
     */
    public boolean isAfterRegistrationPeriod()
    {
        return mAfterRegistrationPeriod;
    }

    /**
     * Are there too many students, i.e. is the offering full?
     * 
     * @return boolean mOfferingFull
     */
    public boolean hasTooManyStudents()
    {
        // Reads the same field as isOfferingFull, so the two getters always agree.
        return mOfferingFull;
    }

    /**
     * Is the offering full
     * 
     * @return boolean mOfferingFull
     */
    public boolean isOfferingFull()
    {
        return mOfferingFull;
    }

    /**
     * Get unmet prerequisites
     * 
     * @return List mUnmetPrerequisites
     */
    public List getUnmetPrerequisites()
    {
        // Null until setUnmetPrerequisites is called. Callers must tell null (never set) apart
        // from an empty list.
        return mUnmetPrerequisites;
    }

    /**
     * Is there <b>any</b> error with the user being able to enroll in the offering?
     * 
     * @return
     */
    public boolean isSuccessful()
    {
        // Returns the same flag as canBeEnrolled. The other problem flags are not consulted, so a
        // caller that sets only a problem flag must also call setSuccessful(false) for this to
        // report failure.
        return mCanBeEnrolled;
    }

    /**
     * Set the canBeEnrolled flag
     * 
     * @param canBeEnrolled
     */
    public void setCanBeEnrolled(boolean canBeEnrolled)
    {
        // Writes the same field as setSuccessful; the last call of either one wins.
        this.mCanBeEnrolled = canBeEnrolled;
    }

    /**
     * Set the calendar conflict flag
     * 
     * @param calendarConflict
     */
    public void setCalendarConflict(boolean calendarConflict)
    {
        this.mCalendarConflict = calendarConflict;
    }

    /**
     * Set the notOnEnrolledList flag
     * 
     * @param notOnEnrolledList
     */
    public void setNotOnEnrolledList(boolean notOnEnrolledList)
    {
        this.mNotOnEnrolledList = notOnEnrolledList;
    }

    /**
     * Set alreadyEnrolled flag
     * 
     * @param alreadyEnrolled
     */
    public void setAlreadyEnrolled(boolean alreadyEnrolled)
    {
        this.mAlreadyEnrolled = alreadyEnrolled;
    }

    /**
     * Set the enrolled in similar offering flag
     * 
     * @param similar
     */

    public void setEnrolledInSimilarOffering(boolean similar)
    {
        this.mSimilarEnrolled = similar;
    }

    /**
     * Set the pendingApproval flag
     * 
     * @param pendingApproval
     */
    public void setPendingApproval(boolean pendingApproval)
    {
        this.mPendingApproval = pendingApproval;
    }
    
    /**
     * Set the pendingManagerApproval flag
     * 
     * @param pendingApproval
     */
    public void setPendingManagerApproval(boolean pendingApproval)
    {
        this.mPendingManagerApproval = pendingApproval;
    }    

    /**
     * Set a message
     * 
     * @param msg
     */
    public void setMessage(String msg)
    {
        this.mMsg = msg;
    }

    /**
     * Set the beforeRegistrationPeriod flag
     * 
     * @param beforeRegistrationPeriod
     */
    public void setBeforeRegistrationPeriod(boolean beforeRegistrationPeriod)
    {
        this.mBeforeRegistrationPeriod = beforeRegistrationPeriod;
    }

    /**
     * Set the afterRegistrationPeriod flag
     * 
     * @param afterRegistrationPeriod
     */
    public void setAfterRegistrationPeriod(boolean afterRegistrationPeriod)
    {
        this.mAfterRegistrationPeriod = afterRegistrationPeriod;
    }

    /**
     * Set the tooManyStudents flag
     * 
     * @param tooManyStudents
     */
    public void setTooManyStudents(boolean tooManyStudents)
    {
        // Shares mOfferingFull with setOfferingFull. Clearing either one clears both flags.
        this.mOfferingFull = tooManyStudents;
    }

    /**
     * Set the offering is full flag.
     * 
     * @param offeringIsFull
     */
    public void setOfferingFull(boolean offeringIsFull)
    {
        this.mOfferingFull = offeringIsFull;
    }

    /**
     * Set the unmet prerequisites list
     * 
     * @param l
     */
    public void setUnmetPrerequisites(List l)
    {
        // Keeps the caller's list by reference. Later changes to that list show through
        // getUnmetPrerequisites and isDirty.
        this.mUnmetPrerequisites = l;
    }

    /**
     * Set the flag on whether or not an error is reported
     * 
     * @param successful
     */
    public void setSuccessful(boolean successful)
    {
        // Writes mCanBeEnrolled, the same field as setCanBeEnrolled.
        this.mCanBeEnrolled = successful;
    }

    /*-------------------------------------------------
     * Misc Methods
     -------------------------------------------------*/
    /**
     * Checks to see if anything has been added to the ErrorInfo
     * 
     * @return
     */
    protected boolean isDirty()
    {
        // True as soon as any flag differs from its constructor default or a list or message has
        // been set. For example, setting only mSimilarEnrolled to true makes this return true.
        return (mCanBeEnrolled 
                && !mCalendarConflict 
                && !mNotOnEnrolledList
                && !mAlreadyEnrolled 
                && !mSimilarEnrolled 
                && !mPendingApproval
                && !mBeforeRegistrationPeriod 
                && !mAfterRegistrationPeriod 
                && !mOfferingFull
                && mUnmetPrerequisites == null 
                && mMsg == null) ? false : true;
    }
}
