/*
 * Holds one CalendarDataBean so that the calendar view data can be set once and read back later
 * through the Wizard and CalendarData types.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

public class InstructorCalendarWizard implements Wizard, CalendarData
{

    /**
     * Null until setCalendarDataBean is called; the getter returns the same reference the setter
     * was given.
     */
    private CalendarDataBean mCalendarDataBean;
    
	private static final long serialVersionUID = 2363094887911481204L;

    /**
     * @return Returns the calendarDataBean.
     */
    public CalendarDataBean getCalendarDataBean()
    {
        return mCalendarDataBean;
    }
    
    /**
     * @param calendarDataBean The calendarDataBean to set.
     */
    public void setCalendarDataBean(CalendarDataBean calendarDataBean)
    {
        this.mCalendarDataBean = calendarDataBean;
    }

}
