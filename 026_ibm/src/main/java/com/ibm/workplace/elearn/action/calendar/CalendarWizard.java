/*
 * Serializable holder for one CalendarDataBean, used as the CalendarData "wizard" that
 * CalendarAction and CalendarForm read.
 */
package com.ibm.workplace.elearn.action.calendar;

import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.io.Serializable;

/**
 * Wizard for the calendar  
 */
public class CalendarWizard implements CalendarData, Serializable
{
	private static final long serialVersionUID = -3950715820816094981L;
	/**
	 * Null until set; CalendarAction creates and stores a bean when it finds none here.
	 */
	private CalendarDataBean mCalendarDataBean;
	
	/**
	 * @see com.ibm.workplace.elearn.view.CalendarData#getCalendarDataBean()
	 */
	public CalendarDataBean getCalendarDataBean()
	{
		return mCalendarDataBean;
	}

	/**
	 * @see com.ibm.workplace.elearn.view.CalendarData#setCalendarDataBean(CalendarDataBean)
	 */
	public void setCalendarDataBean(CalendarDataBean pCalendarDataBean)
	{
		mCalendarDataBean = pCalendarDataBean;
	}

}
