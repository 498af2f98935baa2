package com.ibm.workplace.elearn.view;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.locale.LocalCalendar;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CalendarUIModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
* Each Calendar request has its own 'CalendarData' which contains all the
* information on a specific calendar. 
*/
public class CalendarDataBean implements Serializable {
	private static final long serialVersionUID = -7799802737306008983L;

	public static final String CD_BEAN_NAME = "CalendarDataBean";

	public static final String COURSE = "viewCourse";
	public static final String NEXT_MONTH = "nextMonth";
	public static final String LAST_MONTH = "lastMonth";
	public static final String NEXT_WEEK = "nextWeek";
	public static final String LAST_WEEK = "lastWeek";
	public static final String NEXT_DAY = "nextDay";
	public static final String LAST_DAY = "lastDay";
	public static final String WEEK1 = "week1";
	public static final String WEEK2 = "week2";
	public static final String WEEK3 = "week3";
	public static final String WEEK4 = "week4";
	public static final String WEEK5 = "week5";
	public static final String WEEK6 = "week6";
	public static final String PRIMARY = "primary";
	public static final String SECONDARY = "secondary";
	public static final String MONTH = "viewMonth";
	public static final String WEEK = "viewWeek";
	public static final String DAY = "viewDay";

	// primary calendar contains month, week, day, and year
	private LocalCalendar mPrimaryCalendar;
	// custom calendar used for the datepicker widget
	private LocalCalendar mDatepickerCalendar;
	// secondary calendar is controlled by the primary calendar
	private Calendar mSecondaryCalendar;
	// secondary calendar used by the datepicker widget
	private Calendar mSecondaryDatepicker;

	// current view of the calendar
	private String mView;
	// action to run when an entry is selected
	private String mAction;
	// calendar entries sorted by date keys for fast JSP access
	private HashMap mEntries = new HashMap();

	private String mOid;
	private String mOidType;
	private String mRadioName;
	// last view visited, restored when leaving the 'course' view
	private String mLastView;
	private boolean mNonLearningEventPresent = false;

	public CalendarDataBean(HttpServletRequest request) {
		User user = JspUtil.getUser(request);
		Locale locale = JspUtil.getLocale(request);

		mOid = request.getParameter("oid");
		// The literal text "null" from the request is treated as no value.
		if ("null".equals(mOid)) mOid = null;
		mOidType = request.getParameter("oidType");
		if ("null".equals(mOidType)) mOidType = null;
		setCalendarData(user,locale);
	}

	/**
	 * Initialize the calendars to the system defaults and override with the
	 * user preferences (if user exists). The calendar view is taken from the
	 * user preferences.
	 */
	public void setCalendarData(User user, Locale locale) {
		SettingsManager settings = SettingsManager.getInstance();

		// primary calendar type
		String primaryType;
		// secondary calendar type
		String secondaryType;
		// datepicker calendar type
		String datepickerType;
		// calendar timezone
		String timezone;
		// starting day of the week for all calendars.
		int firstDay = 1;

		String startDay;

		timezone = settings.getSetting("preferences@timezone");
		primaryType = settings.getSetting("preferences@primaryCalendar");
		secondaryType = settings.getSetting("preferences@secondaryCalendar");

		datepickerType = settings.getSetting("preferences@datepickerCalendar");

		startDay = settings.getSetting("preferences@firstDayOfWeek");

		// initialize calendar to today
		Date date = new Date();
		// On reinitialization, keep the existing primary calendar's date instead of resetting to
		// now.
		if (mPrimaryCalendar != null) {
			date = mPrimaryCalendar.getToday();
		}

		// override system defaults with user preferences if user exists
		if (user != null) {
			timezone = user.getTimezonePreference();
			primaryType = user.getPrimaryCalendarPreference();
			secondaryType = user.getSecondaryCalendarPreference();
			startDay = user.getStartDayPreference();
			datepickerType = user.getDatepickerCalendarPreference();
			// Throws NumberFormatException if the user's start day is not numeric. Without a user,
			// firstDay stays 1 and mView keeps its previous value, which is null on a new bean.
			firstDay = Integer.parseInt(startDay);
			mView = user.getCalendarStatePreference();
			mLastView = mView;
		} 

		mPrimaryCalendar = LocalCalendar.get(primaryType,timezone,locale,firstDay);
		mPrimaryCalendar.setTime(date);
	
		// No secondary calendar when it would match the primary; every use of mSecondaryCalendar
		// must allow null.
		if (primaryType.equals(secondaryType)) {
		 mSecondaryCalendar = null;
		} else {
		 mSecondaryCalendar = CalendarStore.get(secondaryType,timezone,locale);
	 	 mSecondaryCalendar.setFirstDayOfWeek(firstDay);
		 mSecondaryCalendar.setTime(date);
		}
		
		// The datepicker is always gregorian. It is a clone or a separate instance, so moving it
		// never moves the primary.
		if (primaryType.equals("gregorian")) {
			mDatepickerCalendar = (LocalCalendar)mPrimaryCalendar.clone();
		} else {
			mDatepickerCalendar = LocalCalendar.get("gregorian",timezone,locale,firstDay);
			mDatepickerCalendar.setTime(date);
		}
			
		// secondary datepicker calendar, none when the datepicker is gregorian
		if (datepickerType.equals("gregorian")) {
			mSecondaryDatepicker = null;
		} else if (datepickerType.equals(primaryType)) {
			// Cloned so the secondary datepicker moves independently of the calendar it copies.
			mSecondaryDatepicker = (Calendar)mPrimaryCalendar.getCalendar().clone();
		} else if (datepickerType.equals(secondaryType) && mSecondaryCalendar !=null) {
			mSecondaryDatepicker = (Calendar)mSecondaryCalendar.clone();
		} else {
			mSecondaryDatepicker = CalendarStore.get(datepickerType,timezone,locale);
	 		mSecondaryDatepicker.setFirstDayOfWeek(firstDay);
			mSecondaryDatepicker.setTime(date);
		}
	}

	/**
	 * Get the primary calendar
	 */
	public LocalCalendar getPrimaryCalendar() {
		return mPrimaryCalendar;
	}

	/**
	 * Get the secondary calendar
	 */
	public Calendar getSecondaryCalendar() {
		return mSecondaryCalendar;
	}

	/**
	 * Get the datepicker calendar
	 */
	public LocalCalendar getDatepickerCalendar() {
		return mDatepickerCalendar;
	}

	/**
	 * Get the secondary datepicker (if applicable)
	 */
	public Calendar getSecondaryDatepicker() {
		return mSecondaryDatepicker;
	}

	public String getView() {
		return mView;
	}

	public void setView(String view) {
		// The course view is never saved as the last view, so "*" returns to the view before it.
		// E.g. MONTH, then COURSE, then "*" gives MONTH.
		if (!COURSE.equals(mView)) {
			mLastView = mView;
		}
		if ("*".equals(view)) {
			mView = mLastView;
		} else {
			mView = view;
		}
	}

	public HashMap getEntries() {
		return mEntries;
	}

	/**
	 * HashMap is used for fast date lookups for display of dates and daily
	 * details. List must be sorted by start time.
	 */
	public void setEntries(List list) {
		orderEntries(list);
	}

	public String getOnSelectAction() {
		return mAction;
	}

	public void setOnSelectAction(String action) {
		mAction = action;
	}

	public String getOid() {
		return mOid;
	}
	
	public void setOid(String zid) {
		// "null" is ignored and the previous value kept. A null argument throws
		// NullPointerException.
		if (!zid.equals("null")) {
			mOid = zid;	
		}
	}

	public String getOidType() {
		return mOidType;
	}
	
	public void setOidType(String ztype) {
		if (!ztype.equals("null")) {
			mOidType = ztype;
		}
	}

	public String getRadioName() {
		return mRadioName;
	}

	public void setRadioName(String zname) {
		if (!zname.equals("null")) {
			mRadioName = zname;
		}
	}
	
	public void updateDatepicker(String action) {
		Calendar cal = mDatepickerCalendar.getCalendar();
		if (action.equals(LAST_MONTH)) {
			cal.add(Calendar.MONTH,-1);
		} else if (action.equals(NEXT_MONTH)) {
			cal.add(Calendar.MONTH,1);
		} 
     // Any other action leaves the date unchanged but still resets the datepicker to its
     // calendar's time.
     mDatepickerCalendar.setTime(cal.getTime());
	}


  /**
   * Reset the calendars based on selection in datepicker
   */
  public void setTime(int year, int month, int date) {
    // Fields are read in the gregorian datepicker calendar, even when the primary is not
    // gregorian. The work is done on a clone so the datepicker itself does not move.
    Calendar tempCal = (Calendar)mDatepickerCalendar.getCalendar().clone();
    // Month follows the Calendar convention, and the time is set to midnight.
    tempCal.set(year,month,date,0,0,0);    
    Date selDate = tempCal.getTime();
    mPrimaryCalendar.setTime(selDate);
    if (mSecondaryCalendar !=null)
      mSecondaryCalendar.setTime(selDate);
  }



	/**  
	 * Move the calendars according to the given action. Sets both the primary
	 * calendar and the secondary.
	 */
	public void updateCalendar(String action) {
	 // Works on a clone, then applies the single resulting instant to both calendars so they stay
	 // in step. An unknown action leaves the date unchanged.
	 Calendar primary = (Calendar)mPrimaryCalendar.getCalendar().clone();
	 if (action.equals(LAST_MONTH)) {
		primary.add(Calendar.MONTH,-1);
	 } else if (action.equals(NEXT_MONTH)) {
		primary.add(Calendar.MONTH,1);
	 } else if (action.equals(LAST_WEEK)) {
	 	primary.add(Calendar.DAY_OF_MONTH,-7);
	 } else if (action.equals(NEXT_WEEK)) {
	 	primary.add(Calendar.DAY_OF_MONTH,7);
	 } else if (action.equals(LAST_DAY)) {
		primary.add(Calendar.DAY_OF_MONTH,-1);
	 } else if (action.equals(NEXT_DAY)) {
		primary.add(Calendar.DAY_OF_MONTH,1);
	 } else if (action.equals(WEEK1)) {
	 	// Moves to that week within the current month, keeping the day of the week.
	 	primary.set(Calendar.WEEK_OF_MONTH,1);
	 } else if (action.equals(WEEK2)) {
	 	primary.set(Calendar.WEEK_OF_MONTH,2);
	 } else if (action.equals(WEEK3)) {
	 	primary.set(Calendar.WEEK_OF_MONTH,3);
	 } else if (action.equals(WEEK4)) {
	 	primary.set(Calendar.WEEK_OF_MONTH,4);
	 } else if (action.equals(WEEK5)) {
	 	primary.set(Calendar.WEEK_OF_MONTH,5);
	 } else if (action.equals(WEEK6)) {
	 	primary.set(Calendar.WEEK_OF_MONTH,6);
	 }	
   Date time = primary.getTime();
	 mPrimaryCalendar.setTime(time);
	 if (mSecondaryCalendar!=null)
	   mSecondaryCalendar.setTime(time);
	}

	/** 
	 * Get the start date based on current view/primary date
	 */
	public Date getStartDate() {
	 // Null for any view other than month, week or day, for example the course view.
	 Date startDate = null;
	 if (mView.equals(MONTH)) {
	 	startDate = mPrimaryCalendar.getStartOfThisMonth();	
	 } else if (mView.equals(WEEK)) {
	 	startDate = mPrimaryCalendar.getStartOfThisWeek();	
	 } else if (mView.equals(DAY)) {
	 	startDate = mPrimaryCalendar.getStartOfToday();	
	 }
	 return startDate;
	}

	/**
	 * Get the end date based on current view/primary date
	 */ 
	public Date getEndDate() {
	 Date endDate = null;
	 if (mView.equals(MONTH)) {
		endDate = mPrimaryCalendar.getEndOfThisMonth();	
	 } else if (mView.equals(WEEK)) {
		endDate = mPrimaryCalendar.getEndOfThisWeek();	
	 } else if (mView.equals(DAY)) {
	 	endDate = mPrimaryCalendar.getEndOfToday();	
	 }
	 return endDate;
	}
	
  /**
   * Get calendar entries between the start and end date of the current view.
   */
  public void refreshCalendarEntries(String username) throws BusinessException,
      ServiceException, MethodCheckException {
  	Date startDate = getStartDate();
  	Date endDate = getEndDate();

    // retrieve the calendar entries from the service
    CalendarUIModule cmSvc = (CalendarUIModule) ServiceLocator
        .getService("com.ibm.workplace.elearn.module.CalendarUIModule");
    List calendarEntries;
    // Throws NullPointerException if no oidType was given.
    if (mOidType.equals("INSTRUCTOR")){
      calendarEntries = cmSvc.getInstructorCalEntries(mOid, startDate, endDate, username);
    } else {
  	  calendarEntries = cmSvc.getCalendarEntries(mOid, startDate, endDate, username);
    }
    setEntries(calendarEntries);
  } 

 /**
  * Order calendar elements vertically into 'days of the years', so they can be
  * retrieved quickly from the jsp. List must be pre-sorted by StartTime field!
  */
  @SuppressWarnings("unchecked")
  private void orderEntries(List el) {
    mEntries.clear(); // remove any old hash values
    // Groups consecutive entries on the same primary-calendar day into one list per day key. E.g.
    // days A, A, B map key(A) to [0,2) and key(B) to [2,3). An unsorted list would split a day
    // into runs that overwrite each other under the same key.
    if (el != null && el.size() > 0) {
      int start = 0;
      int i = 0;
  	  CalendarElementBean ce = (CalendarElementBean)el.get(i++);
  	  Date currentDate = ce.getStartTime();
      Date nextDate = currentDate;
      if (ce != null && ce.getSchedulableEventType().equals("NONLEARNING")) {
  	    mNonLearningEventPresent = true;
      }
      while(i < el.size()) {
      	ce = (CalendarElementBean)el.get(i);
      	nextDate = ce.getStartTime();
  	    if (ce.getSchedulableEventType().equals("NONLEARNING")) {
  	      mNonLearningEventPresent = true;
  	    }
        if (!mPrimaryCalendar.isSameDay(currentDate,nextDate)) {
          // subList is a view backed by the given list, so that list must not be structurally
          // changed afterwards.
          mEntries.put(mPrimaryCalendar.calendarEntryHashKey(currentDate),el.subList(start,i));
          start = i;
          currentDate = nextDate;
        }
        i++;
      }     
      // nextDate is on the same day as the final run, so this stores that run. With one entry,
      // nextDate equals currentDate.
      mEntries.put(mPrimaryCalendar.calendarEntryHashKey(nextDate),el.subList(start,i));
    } else {
  	  // The flag is reset only for an empty list.
  	  mNonLearningEventPresent = false;
    }
  }
  
  public boolean getNonLearningEventPresent() {
  	return mNonLearningEventPresent;
  }
  
}
