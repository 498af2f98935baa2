package com.ibm.workplace.elearn.model;

/**
 * Constant values used for Scheduled Reports
 */
public class ScheduledReportConst
{
   //Selections --> Criteria
   public static final String SORT_NAME = "Course Name";
   /**
    * Sort criteria values used by report selections.
    */
   public static final String SORT_DATE = "Completed Date";
   
   //Formats
   public static final String FORMAT_CSV = "CSV";
   public static final String FORMAT_HTML = "HTML";
   public static final String FORMAT_PDF  = "PDF";
   public static final String FORMAT_TXT = "TXT";
   public static final String FORMAT_XML = "XML";
   
   //Scheduling Units stored in the db
   public static final int    SCHEDULE_UNIT_HOURLY       = 1;
   /**
    * These ints are what ScheduledReportBean keeps as its schedule unit. Renumbering them changes
    * the meaning of rows already stored.
    */
   public static final int    SCHEDULE_UNIT_DAILY        = 2;
   public static final int    SCHEDULE_UNIT_WEEKLY       = 3;
   public static final int    SCHEDULE_UNIT_MONTHLY      = 4;
   
   //Selection Range type
   public static final String RANGE_CURRENT_MONTH  = "month";
   public static final String RANGE_CURRENT_WEEK   = "week";
   public static final String RANGE_CURRENT_YEAR   = "year";
   
   //Different units for "Last 'x' days" "weeks" "months" "years" ...
   public static final String UNIT_DAY   = "day";
   /**
    * These unit values match the RANGE_CURRENT_* strings. Compare each only within its own
    * context.
    */
   public static final String UNIT_MONTH = "month";
   public static final String UNIT_WEEK  = "week";
   public static final String UNIT_YEAR  = "year";

   //Different statuses for selections
   public static final String STATUS_ANY                 = "0";
   /**
    * Status codes are strings and are not listed in numeric order; DRAFT is "1".
    */
   public static final String STATUS_AVAILABLE           = "2";
   public static final String STATUS_INACTIVE            = "3";
   public static final String STATUS_DRAFT               = "1";
   
   //Different increments in milliseconds
   public static final long INCREMENT_HOURLY              = 3600000;
   /**
    * 24 × 3600000 = 86400000.
    */
   public static final long INCREMENT_DAILY               = 86400000;
   /**
    * 7 × 86400000 = 604800000. There is no monthly constant, since a month has no fixed length in
    * milliseconds.
    */
   public static final long INCREMENT_WEEKLY              = 604800000;
}
