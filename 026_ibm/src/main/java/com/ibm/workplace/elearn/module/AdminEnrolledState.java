package com.ibm.workplace.elearn.module;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the combined result of a bulk admin enrollment. mOperation holds one of the ENROLL_ codes,
 * and mItemStates collects the result of each item.
 */
public class AdminEnrolledState
{
    private int mOperation;
    /**
     * Starts as SUCCESS_ALL, so a run that never calls setState reports success. FAIL_ALL and
     * SUCCESS_ALL are the only state values defined here.
     */
    private int mState = SUCCESS_ALL;
    private boolean mAllEnrolled = false;
    private boolean mBeforeRegistrationPeriod = false;
    private boolean mAfterRegistrationPeriod = false;
    private boolean mTooManyStudents = false;
    /**
     * Starts empty rather than null. setItemStates replaces it by reference, so a null passed
     * there is what getItemStates returns.
     */
    private List mItemStates = new ArrayList();
    
    /** Enroll users in an offering */
    public static final int ENROLL_USERS_IN_OFFERING = 1;
    /** Enroll a user in offerings */
    public static final int ENROLL_USER_IN_OFFERINGS = 2;
    /** Every operation failed */
    public static final int FAIL_ALL = 0;
    /** Every operation succeeded */
    public static final int SUCCESS_ALL = 1;
    
    /**
     * Constructor that sets operation
     * @param operation
     */
    public AdminEnrolledState(int operation)
    {
        // Stored as given. It is not checked against ENROLL_USERS_IN_OFFERING or
        // ENROLL_USER_IN_OFFERINGS.
        mOperation = operation;
    }
        
    /**
     * Get the operation that was being performed
     * @return int mOperation
     */
    public int getOperation()
    {
        return mOperation;
    }
    
    /**
     * Get the state
     * @return int mState
     */
    public int getState()
    {
        return mState;
    }
    
     /**
     * Set the state
     * @param state
     */
    public void setState(int state)
    {
        this.mState = state;
    }
        
    /**
     * Get List of states of individual operations
     * @return List mItemStates
     */
    public List getItemStates()
    {
        // Returns the live list, so items a caller adds become part of this state.
        return mItemStates;
    }
    
    /**
     * Set the item states list
     * @param itemStates
     */
    public void setItemStates(List itemStates)
    {
        this.mItemStates = itemStates;
    }
    
    /**
     * Were all students enrolled successfully.
     * @return boolean mAllEnrolled
     */
    public boolean allStudentEnrolled()
    {
        return mAllEnrolled;
    }
   
    /*
     * Set the "all students enrolled" flag
     */
    public void setAllEnrolled(boolean allEnrolled)
    {
        this.mAllEnrolled = allEnrolled;
    }
    
    /**
     * Are we before the registration period start date?
     * @return boolean mBeforeRegistrationPeriod
     */
    public boolean isBeforeRegistrationPeriod()
    {
        return mBeforeRegistrationPeriod;
    }
    
    /**
     * Set the flag indicating we are before the registration period start date
     * @param before
     */
    public void setBeforeRegistrationPeriod(boolean before)
    {
        this.mBeforeRegistrationPeriod = before;
    }
    
    /**
     * Are we past the registration period end date?
     * @return boolean mAfterRegistrationPeriod
     */
    public boolean isAfterRegistrationPeriod()
    {
        return mAfterRegistrationPeriod;
    }
    
     /**
     * Set the flag indicating we are past the registration period end date
     * @param after
     */
    public void setAfterRegistrationPeriod(boolean after)
    {
        this.mAfterRegistrationPeriod = after;
    }
    
    /**
     * Is there too many students?
     * @return boolean mTooManyStudents
     */
    public boolean hasTooManyStudents()
    {
        return mTooManyStudents;
    }
    
    public void setTooManyStudents(boolean tooManyStudents)
    {
        this.mTooManyStudents = tooManyStudents;
    }
    
}
