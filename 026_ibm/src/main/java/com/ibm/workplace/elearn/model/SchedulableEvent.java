package com.ibm.workplace.elearn.model;

/**
 * Interface exposing methods an object which contains info about a scheduled event has.
 */
public interface SchedulableEvent
{
   /**
    * Get the title of the event to be added to the calendar.
    *
    * @return the title of the event to be added to the calendar
    * @pre none
    * @post $none
    */
   String getCalendarTitle();

   /**
    * Get the description of the event to be added to the calendar.
    *
    * @return the description of the event to be added to the calendar
    * @pre none
    * @post $none
    */
   String getCalendarDescription();

}
