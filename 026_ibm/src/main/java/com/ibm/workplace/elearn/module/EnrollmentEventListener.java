/*
 * Callback for EnrollmentEvent objects, registered through
 * EnrollmentModule.addEnrollmentEventListener; it may throw permission or business exceptions.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.permissions.MethodCheckException;

public interface EnrollmentEventListener
{
    public void onEnrollmentEvent(EnrollmentEvent ee)
	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
}
