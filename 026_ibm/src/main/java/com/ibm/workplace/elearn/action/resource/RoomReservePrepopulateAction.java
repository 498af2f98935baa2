/*
 * Prepares a new reserve-room form with default values and stores it in the session
 * ManageRoomWizard before the reserve page is shown. Today's date in the user's time zone fills
 * the start date. The start time defaults to the current hour on the hour, the end time to one
 * hour later, and the duration to 1. Every value is stored as a string, which the reserve action
 * later parses back with Integer.parseInt.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class RoomReservePrepopulateAction extends LMSAction
{
    protected ActionForward doPerform(
            ActionMapping mapping,
            ActionForm    baseform,
            HttpServletRequest    request,
            HttpServletResponse   response)
            throws Exception
    {
        RoomCalendarForm form = new RoomCalendarForm();
        // The cast assumes the session wizard is a ManageRoomWizard, which is the condition
        // validateWizard checks.
        ManageRoomWizard wizard = (ManageRoomWizard)getWizard(request);
        I18nFacade facade = JspUtil.getFacade( request );
        Locale locale = JspUtil.getLocale( request );
        String timeZone = JspUtil.getUser(request).getTimezonePreference();
        Date today = new Date();

        int currentYear = facade.getYear(locale,timeZone, today);
        int currentMonth = facade.getMonth(locale,timeZone,today);
        int currentDay = facade.getDayOfMonth(locale,timeZone, today);

        // Uses a calendar in the user's own time zone, so the hour arithmetic below works on local
        // clock time rather than the server's.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        calendar.setTime(today);
        //format initialized times to local
        form.setStartYear(Integer.toString(currentYear));
        form.setStartMonth(Integer.toString(currentMonth));
        form.setStartDay(Integer.toString(currentDay));

        //default to the current hour
        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR));
        int currentStartHour = facade.getHours(locale,timeZone,calendar.getTime());
        int currentStartAMPM = facade.getAMPM(locale,timeZone,calendar.getTime());
        form.setStartHour(Integer.toString(currentStartHour));
        // Minutes are reset to "00" so both default times fall on the top of the hour.
        form.setStartMin("00");
        form.setStartAMPM(0==currentStartAMPM?"AM":"PM");

        //set the end hour to default to the current hour + 1
        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR)+1);
        int currentEndHour = facade.getHours(locale,timeZone,calendar.getTime());
        int currentEndAMPM = facade.getAMPM(locale,timeZone,calendar.getTime());
        form.setEndHour(Integer.toString(currentEndHour));
        form.setEndMin("00");
        form.setEndAMPM(0==currentEndAMPM?"AM":"PM");
        // Duration defaults to "1", which the reserve action keeps as a one-day span.
        form.setDuration("1");

        request.setAttribute("nav", "resources.searchRoom.viewRoom.reserveRoom");
        wizard.setCalendarForm(form);

        return mapping.findForward("success");
    }

    /**
     * Same check as the reserve action: true only if a ManageRoomWizard is already stored under
     * "wizard".
     */
    public boolean validateWizard(HttpServletRequest request)
    {
        Object sessionWizard = request.getSession().getAttribute("wizard");
        if (sessionWizard != null)
        {
            if (sessionWizard instanceof ManageRoomWizard)
            {
                return true;
            }
        }

        return false;
    }

}
