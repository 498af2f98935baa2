/*
 * Form behind the calendar page. Its schedule is copied by prepopulate from the CalendarWizard
 * stored in the session, and data carries the page number that CalendarAction parses on a "page"
 * event.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;

import javax.servlet.http.HttpServletRequest;

public class CalendarForm extends LMSActionForm implements Prepopulate {

    private static final long serialVersionUID = 1L;

    private String mData;
    private PageIterator mSchedule;

    public String getData() {
        return mData;
    }

    public void setData(String Data) {
        mData = Data;
    }

    public PageIterator getSchedule() {
        return mSchedule;
    }

    public void setSchedule(PageIterator schedule) {
        mSchedule = schedule;
    }

    public void prepopulate(HttpServletRequest request) {

        CalendarWizard wizard =
            (CalendarWizard) request.getSession().getAttribute("wizard");
        // Only an object whose class is exactly CalendarWizard supplies the schedule. With no
        // wizard in the session, the form keeps its previous schedule.
        if (wizard != null
            && wizard.getClass().equals(CalendarWizard.class)) {
            setSchedule(wizard.getSchedule());
        }
    }

}
