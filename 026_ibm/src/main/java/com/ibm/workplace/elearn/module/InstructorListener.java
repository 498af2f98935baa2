package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.permissions.MethodCheckException;

/**
 * Listener that gets 'fired' when an instructor is assigned/unassigned from a 
 * WBT CourseOffering or CatalogEntry.
 */
public interface InstructorListener
{
    /**
     * Called when an event that a listener is interested in occurs.
     * @param event The InstructorEvent
     * @throws SystemBusinessException if something goes wrong.
     */
    public void onInstructorEvent(InstructorEvent event)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;
}
