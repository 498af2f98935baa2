/*
 * Session state for the calendar pages. CalendarAction stores it under "wizard" with the
 * CalendarDataBean it created, and later adds the PageIterator of this week's activities, so that
 * paging requests reuse that same iterator.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.io.Serializable;

public class CalendarWizard implements CalendarData, Serializable {

    private static final long serialVersionUID = -4582658973288835816L;

    private CalendarDataBean mCalendarDataBean;
    private PageIterator mSchedule;

    public CalendarDataBean getCalendarDataBean() {
        return mCalendarDataBean;
    }

    public void setCalendarDataBean(CalendarDataBean calendarDataBean) {
        mCalendarDataBean = calendarDataBean;
    }

    public PageIterator getSchedule() {
        return mSchedule;
    }

    public void setSchedule(PageIterator schedule) {
        mSchedule = schedule;
    }

}
