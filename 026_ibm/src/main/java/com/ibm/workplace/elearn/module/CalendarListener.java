package com.ibm.workplace.elearn.module;

/**
 * Assists others that may want to know when a modification is done to an entry. 
 */
public interface CalendarListener
{
    /**
     * Tell create, update and delete apart by the type. The entry may be null.
     */
    public void handleCalendarEvent( CalendarEvent ce);
}
