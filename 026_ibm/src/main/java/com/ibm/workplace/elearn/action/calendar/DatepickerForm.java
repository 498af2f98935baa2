/*
 * Builds the labels for the date picker page from per-request data. prepopulate must run first. It
 * takes the facade, locale and language from the request, then reads the session "wizard" to get
 * its CalendarDataBean and date picker calendar. Month and year text comes from the facade's
 * custom-pattern formatter, using the picker calendar's time zone. The previous and next captions
 * put that text into the localized "calendar.view" message through one shared MessageFormat.
 */
package com.ibm.workplace.elearn.action.calendar;

import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.action.Prepopulate;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.LocalCalendar;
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
 * Form backing the date picker popup.
 */
public class DatepickerForm extends ActionForm implements Prepopulate {

	private static final long serialVersionUID = 1L;
	
	private static LogMgr _logger = CalendarLogMgr.get();

	private CalendarDataBean mCalendarDataBean;
	private LocalCalendar mDatepickerCalendar;
	private I18nFacade mFacade;
	
	/**
	 *	request local variables.
	 */
	private Locale mLocale;
	private Locale mLanguage;
	
	/**
	 * Starts with an empty pattern. Each caption getter applies its own pattern before formatting,
	 * and prepopulate sets the locale.
	 */
	private MessageFormat mFormatter = new MessageFormat("");

	/**
	 * 	Prepopulate bean instance variables in the page action class here.
	 */
	public void prepopulate(HttpServletRequest request) 
	{
		Object obj = null;
		
		mFacade = JspUtil.getFacade(request);
		mLocale = JspUtil.getLocale(request);
		mLanguage = JspUtil.getLanguage(request);
		
		// 1) retrieve the data bean object from the session
		obj = request.getSession().getAttribute("wizard");
	
		// If the wizard is missing or of the wrong type, this only logs. The bean and calendar
		// fields stay as they were, which is null on a fresh form, so the label getters would then
		// throw NullPointerException.
		if((obj != null) && (obj instanceof CalendarData))
		{
			mCalendarDataBean = ((CalendarData) obj).getCalendarDataBean();
			if(mCalendarDataBean != null)
			{
				mDatepickerCalendar = mCalendarDataBean.getDatepickerCalendar();
			}
		}
		else
		{
			_logger.error("err_CalendarAction_doPerform_missing_calandar_data_imp", "Dependency.NOT MET");
		}
		
		// set locale
		mFormatter.setLocale(mLocale);
	}

	public CalendarDataBean getCalendarDataBean()
	{
		return mCalendarDataBean;
	}

	public LocalCalendar getDatepickerCalendar()
	{
		return mDatepickerCalendar;
	}

	public String getMonthControl()
	{
		// The control label shows the calendar's "today" month, not the previous or next month.
		Date todayDate = mDatepickerCalendar.getToday();
		return getMonthYearDate(todayDate, mDatepickerCalendar.getCalendar().getTimeZone());
		
	}
	
	public String getViewLastMonth()
	{
		String message = mFacade.getString(mLanguage, "calendar.view");
    	Date date = mDatepickerCalendar.getLastMonth();
    	Object[] arg = { getMonthYearDate(date, mDatepickerCalendar.getCalendar().getTimeZone()) };
    	// With a pattern such as "View {0}", the {0} becomes the month and year text of the
    	// previous month.
    	mFormatter.applyPattern(message);			
    	message = mFormatter.format(arg);
		return message;
	}
	
	public String getViewNextMonth()
	{
		String message = mFacade.getString(mLanguage, "calendar.view");
    	Date date = mDatepickerCalendar.getNextMonth();
    	Object[] arg = { getMonthYearDate(date, mDatepickerCalendar.getCalendar().getTimeZone()) };
    	mFormatter.applyPattern(message);			
    	message = mFormatter.format(arg);
		return message;
	}

	private String getMonthYearDate(Date date, TimeZone timeZone)
	{
		String formatDate = null;
		// The fixed pattern is formatted with the request locale from prepopulate and the zone
		// passed in by the caller.
		formatDate = mFacade.formatCustomPattern("mmmmmyyyy", date, mLocale, timeZone);
		return formatDate;
	}
	
}
