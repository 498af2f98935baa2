package com.ibm.workplace.ui.widgets.calendar;

/**
 * Keys naming the configurable settings of the calendar. The constants carry no values themselves.
 */
public enum CalendarProperty {

   /**
    * Alternate time zone property.
    */
   ALT_TIMEZONE_PROPERTY,

   /**
    * Alternate time zone tooltip.
    */
   ALT_TIMEZONE_LABEL_PROPERTY,
   
   /**
    * Primary time zone property.
    */
   PRIMARY_TIMEZONE_PROPERTY, 

   /**
    * Primary time zone tooltip.
    */
   PRIMARY_TIMEZONE_LABEL_PROPERTY,

   /**
    * Determines whether the calendar displays the secondary calendar or not
    */
   SECONDARY_CALENDAR_PROPERTY,
   
   /**
    * Timeslot interval property.
    */
   TIMESLOT_INTERVAL_PROPERTY,

   /**
    * Days that the calendar should show.
    */
   WORKDAYS_PROPERTY,

   /**
    * The day with which the week starts in the calendar.
    */
   STARTDAYOFWEEK_PROPERTY,
   
   
   /**
    * Hour of work day property.
    */
   WORKTIME_PROPERTY,

   /**
    * Calendar looks, currently values are:
      1. All Day
      2. Work day
     */
   STYLE_PROPERTY,

   /**
    * Font size of entry font control
    */
   ENTRY_FONT_SIZE_PROPERTY,

   /**
    * Hide/Show headers property.
    */
   HEADERS_DISPLAYED_PROPERTY,

   /**
    * Hide/Show timeslots property.
    */
   TIMESLOTS_DISPLAYED_PROPERTY,

   /**
    * Hide/Show secondary calendar property.
    */
   SECONDARY_CALENDAR_DISPLAYED_PROPERTY,

   /**
    * Minimum entry height for arbitrary entries
    */
   MINIMUM_ENTRY_HEIGHT_PROPERTY,

}
