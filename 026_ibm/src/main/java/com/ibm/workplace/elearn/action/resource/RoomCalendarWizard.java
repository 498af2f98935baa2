package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

/**
 * Wizard holding the calendar data of a room.
 * 
 */
public class RoomCalendarWizard implements Wizard, CalendarData
{

    private static final long serialVersionUID = 5850931404249599844L;
    /**
     * This is null until setCalendarDataBean is called, and the getter returns it as stored.
     */
    private CalendarDataBean mCalendarDataBean;

    /**
     * Default constructor.
     */
    public RoomCalendarWizard()
    {
        super();
    }

    /**
     * @return Returns the mCalendarDataBean.
     */
    public CalendarDataBean getCalendarDataBean()
    {
        return mCalendarDataBean;
    }

    /**
     * @param calendarDataBean
     *            The mCalendarDataBean to set.
     */
    public void setCalendarDataBean(CalendarDataBean calendarDataBean)
    {
        mCalendarDataBean = calendarDataBean;
    }

}
