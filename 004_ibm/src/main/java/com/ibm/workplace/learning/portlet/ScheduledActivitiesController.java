package com.ibm.workplace.learning.portlet;

import com.ibm.icu.util.Calendar;
import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.ScheduledActivitiesServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.ScheduledActivitiesServiceDelegateFactory;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * <P>
 * This controller retrieves upcoming scheduled activities for a user, runs
 * them through the EJB/Service layer to get LMS Beans back, and stores those
 * beans off in the request for access by the scheduled activities tile.
 * </P><P>
 * The delegate instantiated here will be of type: {@link ScheduledActivitiesServiceDelegate}
 * </p>
 * 
 * <p>
 * See also {@link ScheduledActivitiesServiceDelegateFactory} and {@link ScheduledActivitiesServiceDelegate}
 * </p>
 */
public class ScheduledActivitiesController extends ControllerSupport implements Controller
{
  /** Constants, indices of the two entries of the date array returned by getStartEndOfXXX() */
  private static final int START = 0;
  /**
   * Index into the two-element arrays returned by the getStartEndOf helpers. END may hold null for
   * the "all" view.
   */
  private static final int END = 1;
  
  /** There are six columns of data to display */
  private static final int NUM_COLUMNS = 6;
 
  /** The basic log writer */
  private static LogMgr _logger = Log.get(ScheduledActivitiesController.class);
  
  // Logging message tokens associated to this class
  public static final String INFO_RETRIEVING_SCHED_LIST = "info_retrieving_scheduled_list";
  public static final String ERROR_RETRIEVING_SCHED_LIST = "err_retrieving_scheduled_list";

  /**
   * Perform the retrieval of scheduled activities.
   * 
   * @see org.apache.struts.tiles.Controller#perform(org.apache.struts.tiles.ComponentContext, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, javax.servlet.ServletContext)
   */
  public void perform(ComponentContext tileContext, HttpServletRequest request, HttpServletResponse response,
                      ServletContext servletContext) throws ServletException, IOException
  {
    // Stays 0 when the service returns null, which gives an empty table.
    int numScheduledActivities = 0;
    // Read before the try so that the finally block can include it in the error log.
    String userID = PortletUtil.getDisplayName(request);
    boolean error = false;
    try
    {
      Date[] dates = null;
      // Get user's locale/preferences for brackets of start/end dates
      PortalGlobalizationPreferences pgp = PortletUtil.getPortalGlobalizationPreferences(request);
      String locale = PortletUtil.getUserLanguageForCourse(pgp);
      Calendar calendar = pgp.getCalendar();
      // Must run before any date helper, because calculateStartOfWeek reads the first day of the
      // week from this calendar.
      calendar.setFirstDayOfWeek(pgp.getUIFirstDayOfWeek());
      
      // Based upon what period to view scheduled activities, get our start/end
      int whichPeriod = 2;
      // whichPeriod is the index of the option to select in the period list: 0 all, 1 today, 2
      // this week, 3 this month. It starts at 2, so a missing or unknown value (including
      // "thisWeek") ends up on the week range below.
      String activeViewPeriod = (String)request.getSession().getAttribute("activeViewPeriod");
      if (activeViewPeriod != null)
      {
        if (activeViewPeriod.equals("today"))
        {
          // Each helper moves the calendar it is given, so only one helper runs per request.
          dates = getStartEndOfToday(calendar);
          whichPeriod = 1;
        }
        else if (activeViewPeriod.equals("thisMonth"))
        {
          dates = getStartEndOfMonth(calendar);
          whichPeriod = 3;
        }
        else if (activeViewPeriod.equals("all"))
        {
          // Get the start of today but set the end to null
          dates = getStartEndOfToday(calendar);
          // A null end leaves the range open from the start of today onward.
          dates[1] = null;
          whichPeriod = 0;
        }
      }
      // Default to "This week" upfront
      if (dates == null)
      {
          dates = getStartEndOfWeek(calendar);
      }
      
      ScheduledActivitiesServiceDelegate delegate = (ScheduledActivitiesServiceDelegate) ScheduledActivitiesServiceDelegateFactory.INSTANCE.create();
      // Access LMS EJBs to get the Scheduled activities for the user's locale and date range
      ScheduledActivity[] activities = delegate.getScheduledActivities(locale, dates[START], dates[END]);
       
      // Turn the LMS Beans into a list for quick iteration for the tile
      ArrayList scheduledActivitiesList = new ArrayList();
      // A null result is treated the same as no activities.
      if (activities != null)
      {
        numScheduledActivities = activities.length;

        for (int i = 0; i < activities.length; i++)
        {
          scheduledActivitiesList.add(activities[i]);
        }
      }
      
      // Store off the list
      request.setAttribute("scheduledActivities", scheduledActivitiesList);
     
      // Update the table data model so it knows how many rows of data to display
      DefaultExtendedTableModel tableModel = (DefaultExtendedTableModel) request.getSession().getAttribute("scheduledActivitiesTableModel");
      // The model lives in the session and is reused; only its row count follows the current
      // result.
      if ((tableModel == null))
      {
        // Create an initial table model with number of rows and columns
        tableModel = new DefaultExtendedTableModel(numScheduledActivities, NUM_COLUMNS);
      }
      else
      {
        tableModel.setRowCount(numScheduledActivities);
      }
      request.getSession().setAttribute("scheduledActivitiesTableModel", tableModel);
      // whichPeriod selects the option that matches the range actually queried.
      request.getSession().setAttribute("scheduledActivitiesListModel", getViewPeriodListModel(request, whichPeriod));

    }
    catch (LmsServiceException lvse)
    {
        // The return still runs the finally block, so the failure is logged once with the user's
        // name.
        error = true;
        PortletUtil.displayWarning(request, lvse.getMessage());
        return;
    }
    catch (Throwable t)
    {
        error = true;
        PortletUtil.displayException(request, "error.generic", t);
        return;
    }
    finally {
        // Logs only when one of the catch blocks set the flag; a normal run logs nothing here.
        if (error && _logger.isErrorEnabled()) {
            Object[] substitutions = { userID };
            _logger.error(ERROR_RETRIEVING_SCHED_LIST, "Configure", substitutions);
        }
    }
  }
  
  /**
   * Retrieve the drop down for which period of scheduled activities the user wants to see
   * @param request the HttpServletRequest object
   * @param whichPeriod index of the period to select: 0 = all, 1 = today, 2 = this week, 3 = this month
   * @return DefaultExtendedListModel a specialized ListModel
   */
  private DefaultExtendedListModel getViewPeriodListModel(HttpServletRequest request, int whichPeriod)
  {
    // Built once per session, so the option labels are resolved only when the list is first
    // created.
    DefaultExtendedListModel viewSelectionList = (DefaultExtendedListModel) request.getSession().getAttribute("scheduledActivitiesListModel");
    if (viewSelectionList == null)
    {
      viewSelectionList = new DefaultExtendedListModel();
      
      // The order of these options defines the indices used by whichPeriod: all 0, today 1,
      // thisWeek 2, thisMonth 3.
      viewSelectionList.addElement(new Option("all", PortletUtil.getString(request, "shared.all")));
      viewSelectionList.addElement(new Option("today", PortletUtil.getString(request, "view.scheduledActivities.today")));
      viewSelectionList.addElement(new Option("thisWeek", PortletUtil.getString(request, "view.scheduledActivities.thisWeek")));
      viewSelectionList.addElement(new Option("thisMonth", PortletUtil.getString(request, "view.scheduledActivities.thisMonth")));
    }
    
    // Set the selection interval based on the passed in parameter of the period to highlight
    viewSelectionList.setSelectionInterval(whichPeriod, whichPeriod, WclStrutsUtils.getAContext(request)); 
    return viewSelectionList;
  }
  
  /**
   * Get the start of today for UI filtering purposes
   * 
   * @param Calendar the user's locale calendar
   * @return an array of Date objects, where entry 0 is start date, entry 1 is end date
   */
  private Date[] getStartEndOfToday(Calendar calendar)
  {
    // Leaves the calendar at 23:59:59 of today.
    Date[] dates = new Date[2];
    setBeginOfDay(calendar);
    dates[0] = calendar.getTime();
    setEndOfDay(calendar);
    dates[1] = calendar.getTime();
    return dates;
  }
  
  /**
   * Get the begin/end week for UI filtering purposes
   * 
   * @param Calendar the user's locale calendar
   * @return an array of Date objects, where entry 0 is start date, entry 1 is end date
   */
  private Date[] getStartEndOfWeek(Calendar calendar)
  {
    // First moves the calendar back to the first day of its week. A day value of zero or less
    // relies on the calendar rolling back into the previous month.
    Date[] dates = new Date[2];
    // Set the day to the starting date of the week so we can get this week's begin/end
    calendar.set(Calendar.DAY_OF_MONTH, calculateStartOfWeek(calendar));  
    
    setBeginOfDay(calendar);
    dates[0] = calendar.getTime(); // Set the start date
    int firstDayOfWeek = calendar.getMinimum(Calendar.DAY_OF_WEEK);
    int lastDayOfWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    // With DAY_OF_WEEK running 1 to 7, this adds 6 days, so a week starting Sunday the 3rd ends
    // Saturday the 9th.
    calendar.add(Calendar.DAY_OF_MONTH, (lastDayOfWeek - firstDayOfWeek) + 1 - 1);
    setEndOfDay(calendar);
    dates[1] = calendar.getTime(); // Set the end date
    return dates;
  }
  
  /**
   * Get the begin/end month for UI filtering purposes
   * 
   * @param Calendar the user's locale calendar
   * @return an array of Date objects, where entry 0 is start date, entry 1 is end date
   */
  private Date[] getStartEndOfMonth(Calendar calendar)
  {
    Date[] dates = new Date[2];
    // Set the day to the 1st of the month
    calendar.set(Calendar.DAY_OF_MONTH, 1);  
    
    setBeginOfDay(calendar);
    dates[0] = calendar.getTime(); // Set the start date
    // Rollover to the next month, subtract 1 second
    calendar.add(Calendar.MONTH, 1);
    // From the 1st of next month at 00:00:00, this steps back to 23:59:59 on the last day of this
    // month. Without it the end would fall on next month's 1st.
    calendar.add(Calendar.SECOND, -1); 
    setEndOfDay(calendar);
    dates[1] = calendar.getTime(); // Set the end date
    return dates;
  }

  /**
   * Calculate the precise day of the month, representing the start of the week.
   * 
   * @param Calendar the user's locale calendar
   * @return the calculated start day
   */
  private int calculateStartOfWeek(Calendar calendar)
  {
      // Returns a day of month, which can be zero or negative when the week began in the previous
      // month.
      int firstDayOfWeek = calendar.getFirstDayOfWeek();
      int date = calendar.get(Calendar.DAY_OF_MONTH);
      int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
      int firstDayOfWeek2 = calendar.getMinimum(Calendar.DAY_OF_WEEK);
      int lastDayOfWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
      int daysInAWeek = (lastDayOfWeek - firstDayOfWeek2) + 1;
      /*
       * First we want to enforce that the value of dayOfWeek is within
       * the range Calendar.SUNDAY..Calendar.SATURDAY
       */
      int dayOfWeekPrime = dayOfWeek;
      // Shifts dayOfWeek so that the configured first day becomes 1 modulo 7. For a Monday start,
      // Monday gives 2-1=1 and Sunday gives 1-1=0.
      switch (firstDayOfWeek)
      {
          case Calendar.SUNDAY:
              dayOfWeekPrime = dayOfWeekPrime + 0;
              break;
          case Calendar.MONDAY:
              dayOfWeekPrime = dayOfWeekPrime - 1;
              break;
          case Calendar.TUESDAY:
              dayOfWeekPrime = dayOfWeekPrime - 2;
              break;
          case Calendar.WEDNESDAY:
              dayOfWeekPrime = dayOfWeekPrime - 3;
              break;
          case Calendar.THURSDAY:
              dayOfWeekPrime = dayOfWeekPrime + 3;
              break;
          case Calendar.FRIDAY:
              dayOfWeekPrime = dayOfWeekPrime + 2;
              break;
          case Calendar.SATURDAY:
              dayOfWeekPrime = dayOfWeekPrime + 1;
              break;
      }

      //since we don't care what day of the week it is, we just care how far it
      //was from the first day of the week, we do a mathematical mod
      //(kept non-negative for weeks starting on Tuesday or Wednesday)
      int daysFromStart = ((dayOfWeekPrime % daysInAWeek) + daysInAWeek) % daysInAWeek;

      //finally if we are on this day, we don't want to start at 0 days back,
      //we want to start an entire week back. If we started at 0 days back, that
      //corresponds to the beginning of the next week not the one we wanted. So
      //we just add a week to make it work out.
      if (daysFromStart == 0)
      {
          // A zero remainder marks the last day of the week (dayOfWeekPrime is 0 or 7). Both map
          // to 7, so the start lands 6 days back.
          daysFromStart = (dayOfWeekPrime == 0) ? daysInAWeek : dayOfWeekPrime;
      }

      // Sunday start: Wednesday the 10th gives 10-4+1=7. Saturday the 2nd gives 2-7+1=-4.
      return (date - daysFromStart) + 1;
  }
  
  /**
   * Sets the current calendar to the 1st second of the day.
   * 
   * @param calendar the Calendar object to set
   * @return Date the updated date for calendar 
   */
  private Date setBeginOfDay(Calendar calendar)
  {
    // Retrieve the earlier set date values
    int aera = calendar.get(Calendar.ERA);
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    
    // clear() resets every field, including the time of day. Re-setting only era, year, month and
    // day therefore leaves midnight.
    calendar.clear();
    calendar.set(Calendar.ERA, aera);
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    return calendar.getTime();
  }
  
  /**
   * Sets the current calendar to the last second of the day.
   * 
   * @param calendar the Calendar object to set
   * @return Date the updated date for calendar 
   */
  private Date setEndOfDay(Calendar calendar)
  {
    int aera = calendar.get(Calendar.ERA);
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    
    calendar.clear();
    calendar.set(Calendar.ERA, aera);
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    // 86,399 seconds after midnight is 23:59:59 of the same day.
    calendar.add(Calendar.SECOND, (60*60*24-1));
    return calendar.getTime();
  }

}
