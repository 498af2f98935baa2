/*
 * Pairs an enrollment with an int state and is what EnrollmentEventListener.onEnrollmentEvent
 * receives; both values can be replaced through setters after construction.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.EnrollmentBean;

public class EnrollmentEvent 
{
    public EnrollmentEvent(EnrollmentBean enroll, int state)
    {
        mEnrollment = enroll;
        mState = state;
    }

    public EnrollmentBean getEnrollment()
    {
        return mEnrollment;
    }

    public void setEnrollment(EnrollmentBean mEnrollment)
    {
        this.mEnrollment = mEnrollment;
    }

    public int getState()
    {
        return mState;
    }
    
    public void setState(int mState)
    {
        this.mState = mState;
    }
    
    private EnrollmentBean mEnrollment;
    private int mState;
	
    /**
     * The constructor and setState accept any int, so a state other than 1 or 2 is not rejected
     * here.
     */
    public static final int USER_ENROLLED = 1;
    public static final int USER_UNENROLLED = 2;
	
}
