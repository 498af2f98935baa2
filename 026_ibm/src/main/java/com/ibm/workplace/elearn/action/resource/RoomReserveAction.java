/*
 * Books a room for a non-learning event from the reserve-room form. doPerform validates the form
 * first. If there are errors, it stores the form in the session ManageRoomWizard so the reserve
 * page can show it again. Otherwise it builds a RepeatingCalElementBean from the start fields,
 * duration and end fields, passes it to ResourceModule, and rebuilds the wizard's room calendar
 * view. generateEndTime supplies the end time: it joins the event's start date with the form's end
 * hour and minute, then moves the result forward by the duration in days. After booking, the room
 * is read from the wizard, so a room must already be selected there.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class RoomReserveAction extends LMSAction implements ActionConstants
{
    protected ActionForward doPerform(
                                    ActionMapping mapping,
                                    ActionForm    baseform,
                                    HttpServletRequest    request,
                                    HttpServletResponse   response)
                                    throws Exception
    {
        // Called only for its side effect: getSession() with no argument creates an HTTP session
        // if the request has none, so the later session writes have one.
        request.getSession();
        RoomCalendarForm form = (RoomCalendarForm) baseform;
        // Throws ClassCastException if the session wizard is not a ManageRoomWizard;
        // validateWizard reports that case as false.
        ManageRoomWizard wizard = (ManageRoomWizard)getWizard(request);
        I18nFacade facade = JspUtil.getFacade( request );
        User user = JspUtil.getUser(request);
        String timeZone = user.getTimezonePreference();
        ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
        RepeatingCalElementBean calElement = new RepeatingCalElementBean();
        
        // validate the form input here, before it reaches the business layer
        Hashtable errorList = form.validate(form);        
        // Any validation error keeps the user on the reserve page. The form and its error list go
        // into the wizard, and nothing is booked.
        if(errorList.size() > 0){
          form.setErrorList(errorList);          
          wizard.setCalendarForm(form);
          request.setAttribute("nav", "resources.searchRoom.viewRoom.reserveRoom");
        }else{
                  
          calElement.setTitle( form.getTitle() );
          calElement.setDescription( form.getDescription() );
          // facade.getDate receives 0 for "AM", 1 for any other non-null text, and 3 when the form
          // has no AM/PM value. generateEndTime applies the same mapping to the end fields.
          int startAMPM = 3;
          if(form.getStartAMPM() != null)
            startAMPM = form.getStartAMPM().equals("AM")?0:1;
          // Year, month, day, hour and minute must parse as integers. A blank or non-numeric field
          // throws NumberFormatException out of doPerform.
          calElement.setStartTime(facade.getDate( user.getTimezonePreference(),
                                                  Integer.parseInt(form.getStartYear()),
                                                  Integer.parseInt(form.getStartMonth()),
                                                  Integer.parseInt(form.getStartDay()),
                                                  Integer.parseInt(form.getStartHour()),
                                                  Integer.parseInt(form.getStartMin()),
                                                  startAMPM ));
          // Start date and start time are the same instant. The end-time calculation below takes
          // its calendar day from this value.
          calElement.setStartDate( calElement.getStartTime() );
          int endAMPM = 0;
          if(form.getEndAMPM() != null)
            endAMPM = form.getEndAMPM().equals("AM")?0:1;
          else
            endAMPM = 3;
          int duration = Integer.parseInt(form.getDuration());
          // A duration of 0 is raised to 1, so "0" from the form is stored as 1; negative numbers
          // are passed through unchanged.
          if(0 == duration)
          {
              duration = 1;
          }
          calElement.setDuration(duration);
          calElement.setFrequency(1); //DEFAULT_FREQUENCY
          calElement.setSchedulableRefOid( form.getOid() );
          // Runs after the start, duration and frequency setters, so the bean already holds those
          // values when it generates its end date.
          calElement.setEndDate(calElement.generateEndDate());
          // The form's end hour, minute and AM/PM go into parameters named startHour, startMin and
          // startAMPM. The duration passed is the possibly adjusted one read back from the bean.
          calElement.setEndTime(generateEndTime(facade, 
                                                JspUtil.getLocale( request ), 
                                                timeZone,
                                                calElement.getStartDate(),
                                                form.getEndHour(), 
                                                form.getEndMin(), 
                                                form.getEndAMPM(),
                                                calElement.getDuration()));
          try
          {
            // An ApplicationBusinessException skips the calendar refresh and sends the user to the
            // confirm page with the exception in the request. Any other exception propagates out
            // of doPerform.
            resourceModule.addRoomNonLearningEvent( calElement, form.getOid() );

            // On success the wizard gets a new CalendarDataBean for the wizard's selected room.
            // Its entries are loaded only after the booking was added.
            CalendarDataBean calendarDataBean = new CalendarDataBean(request);
            calendarDataBean.setOid(wizard.getRoom().getOid());
            calendarDataBean.setOidType("ROOM");
            calendarDataBean.setRadioName("deleteOid");
            wizard.setCalendarDataBean(calendarDataBean);
            // Must follow setOid and setOidType, which tell the bean which room's entries to load.
            calendarDataBean.refreshCalendarEntries(JspUtil.getLanguageAsString(request));
            
            request.setAttribute("nav", "resources.searchRoom.viewRoom.viewRoomCalendar");

          } catch (ApplicationBusinessException e) {
            request.setAttribute("businessException", e);
            request.setAttribute("nav", "resources.searchRoom.viewRoom.editRoom.confirm");

          }
        }
        // Runs on both the error path and the success path, so the updated wizard is always
        // written back to the session.
        request.getSession().setAttribute("wizard", wizard);
        return mapping.findForward("success");
    }

    /**
     * Builds the end instant. It takes the year, month and day of startDate in the user's time
     * zone, combines them with the given hour and minute, then adds duration days on the universal
     * calendar. Example: a start on day D with 3:00 PM and duration 1 returns 3:00 PM on day D+1.
     * Because doPerform raises 0 to 1, a non-negative duration always lands at least one day
     * later.
     */
    private Date generateEndTime(I18nFacade facade,
            Locale locale,
            String timeZone,
            Date startDate,
            String startHour,
            String startMin,
            String startAMPM,
            int duration)
{
    int month = facade.getMonth(locale, timeZone,startDate);
    int day = facade.getDayOfMonth(locale, timeZone, startDate);
    int year = facade.getYear(locale, timeZone, startDate);
    int hour = Integer.parseInt(startHour);
    int min = Integer.parseInt(startMin);
    int ampm = 0;

    if(null != startAMPM)
        ampm = startAMPM.equals("AM")?0:1;
    else
        ampm = 3;

    Date date = facade.getDate( timeZone, year, month, day, hour, min, ampm );
    Calendar calendar = CalendarStore.getUniversalCalendar();
    calendar.setTime(date);
    calendar.add(Calendar.DAY_OF_YEAR,duration);
    return calendar.getTime();
}

    /**
     * Assembles the date and time the same way as generateEndTime but adds no days, so it yields
     * the given hour and minute on the start day itself.
     */
    private Date generateDayOneEndTime(I18nFacade facade,
            Locale locale,
            String timeZone,
            Date startDate,
            String startHour,
            String startMin,
            String startAMPM)
{
    int month = facade.getMonth(locale, timeZone,startDate);
    int day = facade.getDayOfMonth(locale, timeZone, startDate);
    int year = facade.getYear(locale, timeZone, startDate);
    int hour = Integer.parseInt(startHour);
    int min = Integer.parseInt(startMin);
    int ampm = 0;

    if(null != startAMPM)
        ampm = startAMPM.equals("AM")?0:1;
    else
        ampm = 3;

    Date date = facade.getDate( timeZone, year, month, day, hour, min, ampm );

    return date;
}

    /**
     * Returns true only when the session holds a ManageRoomWizard under "wizard". Unlike the
     * search actions, it never creates one, so a missing or different wizard gives false.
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
