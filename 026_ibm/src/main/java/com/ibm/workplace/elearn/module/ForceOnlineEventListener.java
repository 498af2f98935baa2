/*
 * Callback for ForceOnlineEvent objects, registered through
 * EnrollmentModule.addForceOnlineEventListener.
 */
package com.ibm.workplace.elearn.module;

public interface ForceOnlineEventListener
{	
    public void onForceOnlineEvent(ForceOnlineEvent foe) 
        throws SystemBusinessException, ApplicationBusinessException;
}
