/*
 * Mutable holder for the enrollment passed to ForceOnlineEventListener; with no constructor
 * declared, the bean stays null until setEnrollmentBean is called.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.EnrollmentBean;

public class ForceOnlineEvent 
{
    public EnrollmentBean getEnrollmentBean()
    {
        return mEnrollmentBean;
    }

    public void setEnrollmentBean(EnrollmentBean enrollmentBean)
    {
        mEnrollmentBean = enrollmentBean;
    }
    private EnrollmentBean mEnrollmentBean;
}
