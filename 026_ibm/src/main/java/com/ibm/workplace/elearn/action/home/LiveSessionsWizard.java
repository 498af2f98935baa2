package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

/**
 * Session-held state for the live session pages: the chosen session helper, the calendar data and
 * a live session string.
 */
public class LiveSessionsWizard implements Wizard, CalendarData {
	
	/** Used for serialversionuid */
	private static final long serialVersionUID = -1297986127565411592L;
		/**
		 * Set by LiveSessionsAction and read by LiveSessionsForm.prepopulate; null until set.
		 */
		private VCSessionHelper mHelper;
	private CalendarDataBean mBean = null;
	private String mLiveSession = null;
	
	public void setLiveSession( String livesession ) {
		mLiveSession = livesession;
	}
	
	public String getLiveSession() {
		return mLiveSession;
	}
	
	/**
	 * Method setLVCSessionHelper.
	 * This sets up the VCSessionHelper
	 * for the form.
	 * @param helper The VCSessionHelper object to be set.
	 */
	public void setLVCSessionHelper( VCSessionHelper helper ) {
		mHelper = helper;
	}

	/**
	 * Method getLVCSessionHelper.
	 * Retrieves the VCSessionHelper that has been registered
	 * for the form.
	 * @return VCSessionHelper
	 */
	public VCSessionHelper getLVCSessionHelper() {
		return mHelper;
	}	

	/**
	 * Method setCalendarDataBean.
	 * Sets the Calendar Data Bean to be used by the Calendar Functionality<p>
	 * @param bean The Calendar data bean to be set.
	 */
	public void setCalendarDataBean( CalendarDataBean bean ) {
		// Null until set; the getter returns whatever bean was last stored.
		mBean = bean;
	}

	/**
	 * Method getCalendarDataBean.
	 * Gets the Calendar Data Bean to be used by the Calendar Functionality<p>
	 * @return CalendarDataBean The calendar data bean that is registered.
	 */
	public CalendarDataBean getCalendarDataBean() {
		return mBean;
	}
}
