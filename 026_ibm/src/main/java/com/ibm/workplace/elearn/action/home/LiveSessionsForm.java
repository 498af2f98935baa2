package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Read-only view of one live session: its name, and start and end split into day, month, year,
 * hour, minute and AM/PM strings for the user's locale and timezone.
 */
public class LiveSessionsForm extends LMSActionForm implements Prepopulate {
	
	/** Used for serialversionuid */
	private static final long serialVersionUID = 1L;
		/**
		 * Fields stay null until prepopulate finds a session helper; the name has no setter and is
		 * only filled from the helper.
		 */
		String mName;
    String mStartDay;
    String mStartMonth;
    String mStartYear;
    String mStartHour;
    String mStartMin;
    String mStartAMPM;
    String mEndDay;
    String mEndMonth;
    String mEndYear;
    String mEndHour;
    String mEndMin;
    String mEndAMPM;

    public LiveSessionsForm() {
    }

    /**
     * Sets the 'startDay' property
     *
     * @param startDay, value to set 'startDay' to
     */
    public void setStartDay(String startDay) {
        mStartDay = startDay;
    }

    /**
     * Returns the 'startDay' property
     *
     * @return the value of the 'startDay' property
     */
    public String getStartDay() {
        return mStartDay;
    }

    /**
     * Sets the 'startMonth' property
     *
     * @param startMonth, value to set 'startMonth' to
     */
    public void setStartMonth(String startMonth) {
        mStartMonth = startMonth;
    }

    /**
     * Returns the 'startMonth' property
     *
     * @return the value of the 'startMonth' property
     */
    public String getStartMonth() {
        return mStartMonth;
    }

    /**
     * Sets the 'startYear' property
     *
     * @param startYear, value to set 'startYear' to
     */
    public void setStartYear(String startYear) {
        mStartYear = startYear;
    }

    /**
     * Returns the 'startYear' property
     *
     * @return the value of the 'startYear' property
     */
    public String getStartYear() {
        return mStartYear;
    }

    /**
     * Sets the 'startHour' property
     *
     * @param startHour, value to set 'startHour' to
     */
    public void setStartHour(String startHour) {
        mStartHour = startHour;
    }

    /**
     * Returns the 'startHour' property
     *
     * @return the value of the 'startHour' property
     */
    public String getStartHour() {
        return mStartHour;
    }

    /**
     * Sets the 'startMin' property
     *
     * @param startMin, value to set 'startMin' to
     */
    public void setStartMin(String startMin) {
        mStartMin = startMin;
    }

    /**
     * Returns the 'startMin' property
     *
     * @return the value of the 'startMin' property
     */
    public String getStartMin() {
        return mStartMin;
    }

    /**
     * Sets the 'startAMPM' property
     *
     * @param startAMPM, value to set 'startAMPM' to
     */
    public void setStartAMPM(String startAMPM) {
        mStartAMPM = startAMPM;
    }

    /**
     * Returns the 'startAMPM' property
     *
     * @return the value of the 'startAMPM' property
     */
    public String getStartAMPM() {
        return mStartAMPM;
    }

/********************************************************
* end date
*********************************************************/


    /**
     * Sets the 'endDay' property
     *
     * @param endDay, value to set 'endDay' to
     */
    public void setEndDay(String endDay) {
        mEndDay = endDay;
    }

    /**
     * Returns the 'endDay' property
     *
     * @return the value of the 'endDay' property
     */
    public String getEndDay() {
        return mEndDay;
    }

    /**
     * Sets the 'endMonth' property
     *
     * @param endMonth, value to set 'endMonth' to
     */
    public void setEndMonth(String endMonth) {
        mEndMonth = endMonth;
    }

    /**
     * Returns the 'endMonth' property
     *
     * @return the value of the 'endMonth' property
     */
    public String getEndMonth() {
        return mEndMonth;
    }

    /**
     * Sets the 'endYear' property
     *
     * @param endYear, value to set 'endYear' to
     */
    public void setEndYear(String endYear) {
        mEndYear = endYear;
    }

    /**
     * Returns the 'endYear' property
     *
     * @return the value of the 'endYear' property
     */
    public String getEndYear() {
        return mEndYear;
    }

    /**
     * Sets the 'endHour' property
     *
     * @param endHour, value to set 'endHour' to
     */
    public void setEndHour(String endHour) {
        mEndHour = endHour;
    }

    /**
     * Returns the 'endHour' property
     *
     * @return the value of the 'endHour' property
     */
    public String getEndHour() {
        return mEndHour;
    }

    /**
     * Sets the 'endMin' property
     *
     * @param endMin, value to set 'endMin' to
     */
    public void setEndMin(String endMin) {
        mEndMin = endMin;
    }

    /**
     * Returns the 'endMin' property
     *
     * @return the value of the 'endMin' property
     */
    public String getEndMin() {
        return mEndMin;
    }

    /**
     * Sets the 'endAMPM' property
     *
     * @param endAMPM, value to set 'endAMPM' to
     */
    public void setEndAMPM(String endAMPM) {
        mEndAMPM = endAMPM;
    }

    /**
     * Returns the 'endAMPM' property
     *
     * @return the value of the 'endAMPM' property
     */
    public String getEndAMPM() {
        return mEndAMPM;
    }

	public String getName(){
		return mName; 
	}

	 /** Prepopulate this form.
     *
     * @param request HttpServletRequest from Action.
     */
    public void prepopulate( HttpServletRequest request ){
    	// Reads the wizard that LiveSessionsAction stored under "livesessionwizard"; a null helper
    	// leaves every field untouched.
    	HttpSession session = request.getSession();
		LiveSessionsWizard clgWizard = (LiveSessionsWizard)session.getAttribute("livesessionwizard");
		VCSessionHelper vcp = clgWizard.getLVCSessionHelper();
		if ( vcp != null  ){
			processLvcSession( vcp, request );	
		}
	}

	/**
	 * Each date part is taken through the facade with the user's timezone preference, so values
	 * show the user's local time.
	 */
	private void processLvcSession( VCSessionHelper vcp, HttpServletRequest request ){
		I18nFacade facade = JspUtil.getFacade( request );
    	Locale locale = JspUtil.getLocale( request );
    	String timezone = JspUtil.getUser(request).getTimezonePreference();
		mName = vcp.getName();
		Date startTime = vcp.getStartTime();
		Date endTime   = vcp.getEndTime();
		// A null start or end time leaves that group of fields as they were, null on a new form.
		if( startTime != null ) {
			// Concatenating with "" turns the int from the facade into its decimal string.
			mStartDay = "" + facade.getDayOfMonth( locale,timezone,startTime );
			mStartMonth = "" + facade.getMonth( locale,timezone,startTime );
			mStartYear = "" + facade.getYear( locale,timezone,startTime );
			// Hours are not padded, so 9 stays "9" while minutes become two digits.
			mStartHour = "" + facade.getHours( locale,timezone,startTime );
			mStartMin = "" + facade.getMinutes( locale,timezone,startTime );
			//It's typically expected that time will be formatted like 09:01, not 9:1    
			if ( 1 == mStartMin.length()){
				// 0 + mStartMin is string concatenation, so "7" becomes "07"; two-digit minutes
				// pass unchanged.
				mStartMin = 0 + mStartMin;
			}
			// 0 maps to "AM" and 1 to "PM"; any other value gives an empty marker.
			int iAMPM = facade.getAMPM( locale, timezone,startTime );
			if ( iAMPM == 0 )
				mStartAMPM = "AM";
			else if ( iAMPM == 1 )
				mStartAMPM = "PM";
			else
				mStartAMPM = "";
		}
		if( endTime != null ) {
			mEndDay = "" + facade.getDayOfMonth( locale,timezone,endTime );
			mEndMonth = "" + facade.getMonth( locale,timezone,endTime );
			mEndYear = "" + facade.getYear( locale,timezone,endTime );
			mEndHour = "" + facade.getHours( locale,timezone,endTime );
			mEndMin = "" + facade.getMinutes( locale,timezone,endTime );
			//It's typically expected that time will be formatted like 09:01, not 9:1    
			if ( 1 == mEndMin.length()){
				mEndMin = 0 + mEndMin;
			}
			mEndAMPM = "" + facade.getAMPM( locale,timezone,endTime );
			int iAMPM = facade.getAMPM( locale, timezone, endTime );
			// Same mapping as for the start time: 0 gives "AM", 1 gives "PM", anything else "".
			if ( iAMPM == 0 )
				mEndAMPM = "AM";
			else if ( iAMPM == 1 )
				mEndAMPM = "PM";
			else
				mEndAMPM = "";
		}
	}

}
