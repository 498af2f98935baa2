/*
 * Turns the session's calendar state into localized date labels for the calendar page.
 * prepopulate(HttpServletRequest) must run first. It captures the locale helper, locale, language
 * and request, then takes the CalendarDataBean from a session "wizard" that is a CalendarData, and
 * from that bean the primary calendar. Each getter reads a date from the primary calendar and
 * formats it as a medium date through getShortDate or as month and year through getMonthYearDate.
 * The view and week getters then place those strings into a localized MessageFormat pattern. All
 * of them share one formatter whose pattern each call replaces, so an instance serves one thread
 * at a time.
 */
package com.ibm.workplace.elearn.action.calendar;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.action.Prepopulate;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.LocalCalendar;
import com.ibm.workplace.elearn.locale.LocaleStore;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * Action Form bean for the Calendar
 */
public class CalendarForm extends ActionForm implements Prepopulate
{
	private static final long serialVersionUID = 1L;

	private static LogMgr _logger = CalendarLogMgr.get();
	
	private CalendarDataBean mCalendarDataBean;

	private LocalCalendar mPrimaryCalendar;

	private I18nFacade mFacade;
	private Locale mLocale;
	private Locale mLanguage;

	/**
	 * Shared by all pattern-based getters. Each getter applies its own pattern before formatting,
	 * and prepopulate sets its locale.
	 */
	private MessageFormat mFormatter = new MessageFormat("");

	/**
	 * Built on the first month-year request and then reused for the life of this form.
	 */
	private SimpleDateFormat mSimpleFormat;

	private HttpServletRequest mRequest;// used only for bidi   
	
	/**
	 * prepopulate the fields of this form bean
	 */
	public void prepopulate(HttpServletRequest request)
	{
		// retrieve locale-sensitive helper object, locales
		mFacade = JspUtil.getFacade(request);
		mLocale = JspUtil.getLocale(request);
		mLanguage = JspUtil.getLanguage(request);
		mRequest = request;

		// If the attribute is absent or is not a CalendarData, mCalendarDataBean keeps any earlier
		// value, which is null on a new form.
		Object wizd = request.getSession().getAttribute("wizard");
		if (wizd instanceof CalendarData)
		{
			CalendarData formInfo = (CalendarData) wizd;
			mCalendarDataBean = formInfo.getCalendarDataBean();	
		}			

		// With no bean, mPrimaryCalendar is left unset, and every getter that reads it would throw
		// a NullPointerException.
		if (mCalendarDataBean != null)		{
			mPrimaryCalendar = mCalendarDataBean.getPrimaryCalendar();	
		} else {
			// Log missing calendar error
			_logger.error("err_CalendarForm_prepopulate_missingwiz_calendardata_imp","Dependency.NOT MET");			
		}
		
		// set the locale for the formatter obj, so it can use this info in 'formatting' date strings
		mFormatter.setLocale(mLocale);
	}

	/**
	 * Get the calendar data bean
	 * 
	 * @return CalendarDataBean
	 */
	public CalendarDataBean getCalendarDataBean() {
		return mCalendarDataBean;
	}
		
	/**
	 * Returns the primary LocalCalendar object of this calendar data bean
	 */
	public LocalCalendar getPrimaryCalendar() {
		return mPrimaryCalendar;
	}
	
	/**
	 * Returns the month control for the page
	 */
	public String getMonthControl() {
		// Formats today's date as month and year, with no MessageFormat pattern and no bidi step.
		return getMonthYearDate( mPrimaryCalendar.getToday()  );
	}

	/**
	 * Returns the week control
	 */
	public String getWeekControl() {
		// The pattern takes two arguments, the start and end of the current week, each formatted
		// without the bidi step.
		String weekControl = mFacade.getString(mLanguage, "calendar.weekControl"); 
		mFormatter.applyPattern(weekControl);

		Object[] weekArray = new Object[2];
		weekArray[0] =
			getShortDate( mPrimaryCalendar.getStartOfThisWeek(), false );
		weekArray[1] =
			getShortDate( mPrimaryCalendar.getEndOfThisWeek(), false );

		return mFormatter.format(weekArray);
	}

	/**
	 * Returns the day control
	 */
	public String getDayControl() {
		return getShortDate( mPrimaryCalendar.getToday(), false );
	}

	/**
	 * Get the last month
	 */
	public String getViewLastMonth() {
		// The same "calendar.view" key, with one argument, serves the last and next month and the
		// last and next day.
		String lastMonth = mFacade.getString(mLanguage, "calendar.view"); 

		Object[] monthArray = new Object[1];
		monthArray[0] =
			getMonthYearDate( mPrimaryCalendar.getLastMonth() );

		mFormatter.applyPattern(lastMonth);
		return mFormatter.format(monthArray);
	}

	/**
	 * Get the next month
	 */
	public String getViewNextMonth() {
		String nextMonth = mFacade.getString(mLanguage, "calendar.view"); 

		Object[] monthArray = new Object[1];
		monthArray[0] =
			getMonthYearDate( mPrimaryCalendar.getNextMonth() );

		mFormatter.applyPattern(nextMonth);
		return mFormatter.format(monthArray);
	}

	/**
	 * Get the previous week
	 */
	public String getViewLastWeek() {
		// Both dates pass isView true, so each goes through the bidi step before it is placed in
		// the pattern.
		String lastWeekOf = mFacade.getString(mLanguage, "calendar.viewWeekOf"); 

		Object[] monthArray = new Object[2];
		monthArray[0] =
			getShortDate( mPrimaryCalendar.getStartOfLastWeek(), true );
		monthArray[1] =
			getShortDate( mPrimaryCalendar.getEndOfLastWeek(), true );

		mFormatter.applyPattern(lastWeekOf);
		return mFormatter.format(monthArray);
	}

	/**
	 *  Get the next week
	 */
	public String getViewNextWeek() {
		String nextWeekOf = mFacade.getString(mLanguage, "calendar.viewWeekOf"); 

		Object[] monthArray = new Object[2];
		monthArray[0] =
			getShortDate( mPrimaryCalendar.getStartOfNextWeek(), true );
		monthArray[1] =
			getShortDate( mPrimaryCalendar.getEndOfNextWeek(), true );

		mFormatter.applyPattern(nextWeekOf);
		return mFormatter.format(monthArray);
	}

	/**
	 * Get the previous day
	 */
	public String getViewLastDay() {
		String lastDay = mFacade.getString(mLanguage, "calendar.view"); 

		Object[] dayArray = new Object[1];
		dayArray[0] =
			getShortDate( mPrimaryCalendar.getLastDay(), true );

		mFormatter.applyPattern(lastDay);
		return mFormatter.format(dayArray);
	}

	/**
	 * Get the next day
	 */
	public String getViewNextDay() {
		String nextDay = mFacade.getString(mLanguage, "calendar.view"); 

		Object[] dayArray = new Object[1];
		dayArray[0] =
			getShortDate( mPrimaryCalendar.getNextDay(), true );

		mFormatter.applyPattern(nextDay);
		return mFormatter.format(dayArray);
	}

	private
		String getShortDate( Date date, boolean isView) {
		// Passes a clone of the primary calendar's Calendar, so formatting cannot change the
		// primary calendar's own instance.
		String stringDate =
			mFacade.formatDate(
				mLocale,
				date,
				(Calendar)mPrimaryCalendar.getCalendar().clone(),
				java.text.DateFormat.MEDIUM
				);
		// Only strings meant for view links are passed through bidiDate, which is why mRequest is
		// kept.
		if ( isView ) {
			stringDate = mFacade.bidiDate(mRequest, stringDate);
		}
		return stringDate;
	}

	private
		String getMonthYearDate( Date date) {

		// the month-year pattern is taken from the locale store; non-gregorian
		// calendars may override it with their own pattern

		if (mSimpleFormat == null) {
			// Because this branch runs only once, a later prepopulate with another locale or
			// calendar type does not change the cached format.
			LocaleStore localeStore = mFacade.getLocaleStoreInstance(mLocale);
			
			String pattern = localeStore.getFormatString("mmmmmyyyy");
			// For any calendar type other than "gregorian", a non-empty "gmmmmmyyyy" pattern
			// replaces the "mmmmmyyyy" one; an empty or missing one keeps the default.
			if( ! mPrimaryCalendar.getCalendarType().equals( "gregorian" ) ){
				String gPattern = localeStore.getFormatString("gmmmmmyyyy");
				if( gPattern != null && gPattern.length() != 0 )
					pattern = gPattern;
			}
			// Starts from a SHORT-style format for the cloned calendar and locale, then replaces
			// its pattern with the chosen month-year pattern.
			mSimpleFormat = (SimpleDateFormat) mFacade.getDateFormat(
					(Calendar)mPrimaryCalendar.getCalendar().clone(),
					java.text.DateFormat.SHORT,
					mLocale );
			mSimpleFormat.applyPattern(pattern);
		}

		return mSimpleFormat.format(date);
	}
}
