package com.ibm.workplace.ui.widgets.calendar;

/**
 * Class structure defining a Calendar display mode object.
 * 
 * @usage One_Day = one day week mode Two_Day = two day week mode One_Week =
 *        one week week mode Two_Week = two week week mode One_Workweek = one
 *        work week week mode Two_Workweek = two work week week mode One_Month =
 *        one month week mode One_WorkMonth = one work month week mode
 * Weekly_Planner = weekly planner
 */
public abstract class CalendarDisplayMode
{

    /**
     * Type-safe enumeration. The private constructor means the constants below are the only
     * instances, so modes can be compared by identity. toString gives the mode name.
     */
    private final String _mode;

    private CalendarDisplayMode( String mode )
    {
        _mode = mode;
    }

    public String toString()
    {
        return _mode;
    }

    /**
     * Each constant is an empty anonymous subclass because the class is abstract. Nested code can
     * still call the private constructor.
     */
    public static final CalendarDisplayMode ONE_DAY = new CalendarDisplayMode(
            "One_Day" )
    {
    }; //$NON-NLS-1$

    public static final CalendarDisplayMode TWO_DAY = new CalendarDisplayMode(
            "Two_Day" )
    {
    }; //$NON-NLS-1$

    public static final CalendarDisplayMode ONE_WEEK = new CalendarDisplayMode(
            "One_Week" )
    {
    }; //$NON-NLS-1$

    public static final CalendarDisplayMode TWO_WEEK = new CalendarDisplayMode(
            "Two_Week" )
    {
    }; //$NON-NLS-1$

    public static final CalendarDisplayMode ONE_WORKWEEK = new CalendarDisplayMode(
            "One_Workweek" )
    {
    }; //$NON-NLS-1$

    public static final CalendarDisplayMode TWO_WORKWEEK = new CalendarDisplayMode(
            "Two_Workweek" )
    {
    }; //$NON-NLS-1$

    public static final CalendarDisplayMode ONE_MONTH = new CalendarDisplayMode(
            "One_Month" )
    {
    }; //$NON-NLS-1$

    public static final CalendarDisplayMode ONE_WORKMONTH = new CalendarDisplayMode(
            "One_WorkMonth" )
    {
    }; //$NON-NLS-1$

    public static final CalendarDisplayMode WEEKLY_PLANNER = new CalendarDisplayMode(
            "Weekly_Planner" )
    {
    }; //$NON-NLS-1$
}
