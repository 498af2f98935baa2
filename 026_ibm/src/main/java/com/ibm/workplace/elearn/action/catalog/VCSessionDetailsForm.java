/*
 * Backs the session-details popup: name, description, and start and end times, each time kept as
 * separate string parts for day, month, year, hour, minute and AM/PM. prepopulate fills these
 * parts from the wizard's selected session helper unless the request marks the input as stale. A
 * new session flagged to use the virtual classroom request gets its dates offset from the offering
 * start by the helper's scheduled day and duration, plus fixed default times. An existing session
 * has its parts read back from the helper's stored times, and falls back to the same offsets when
 * a time is missing. validateInput checks that the parts are numeric, form real date-times, and
 * that start comes before end, filing errors under START_TIME or END_TIME. Subclasses supply the
 * vendor options through the abstract hooks.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

	public abstract class VCSessionDetailsForm extends LMSActionForm 
	{ 
		protected static final long serialVersionUID = 1L; 
	    /**
	     * Together these defaults give a session from 8:00 AM to 9:00 AM. The end minute also
	     * reuses DEFAULT_START_MINUTE.
	     */
	    private static final String DEFAULT_START_HOUR = "8";
	    private static final String DEFAULT_START_MINUTE = "00";
	    private static final String DEFAULT_END_HOUR = "9";    
	    private static final String DEFAULT_AMPM = "AM";
	  
	      
	    /**
	     * Every part is kept as the raw string the user submitted, so values that fail validation
	     * can be shown back unchanged. The two Date fields are set only in
	     * processExistingVCSession, from the helper.
	     */
	    protected String mDescription = null; 
	    protected String mEndAMPM = null; 
	    protected String mEndDay = null; 
	    protected String mEndHour = null; 
	    protected String mEndMinute = null; 
	    protected String mEndMonth = null; 
	    protected Date   mEndTime = null; 
	    protected String mEndYear = null; 
	    protected String mName = null; 
	    protected String mStartAMPM = null; 
	    protected String mStartDay = null; 
	    protected String mStartHour = null; 
	    protected String mStartMinute = null; 
	    protected String mStartMonth = null; 
	    protected Date   mStartTime = null; 
	    protected String mStartYear = null; 
	    
	    
	    public String getDescription() 
	    { 
	        return mDescription; 
	    } // end getDescription() 

	    public String getEndAMPM() 
	    { 
	        return mEndAMPM; 
	    } // end getEndAMPM() 

	    public String getEndDay() 
	    { 
	        return mEndDay; 
	    } // end getEndDay() 

	    public String getEndHour() 
	    { 
	        return mEndHour; 
	    } // end getEndHour() 

	    public String getEndMin() 
	    { 
	        return mEndMinute;   // note the "Min/Minute" difference 
	    } // end getEndMin() 

	    public String getEndMonth() 
	    { 
	        return mEndMonth; 
	    } // end getEndMonth() 

	    public Date getEndTime() 
	    { 
	        return mEndTime; 
	    } // end getEndTime() 

	    public String getEndYear() 
	    { 
	        return mEndYear; 
	    } // end getEndYear() 

	    public String getName() 
	    { 
	        return mName; 
	    } // end getName() 

	    public String getStartAMPM() 
	    { 
	        return mStartAMPM; 
	    } // end getStartAMPM() 

	    public String getStartDay() 
	    { 
	        return mStartDay; 
	    } // end getStartDay() 

	    public String getStartHour() 
	    { 
	        return mStartHour; 
	    } // end getStartHour() 

	    public String getStartMin() 
	    { 
	        return mStartMinute; // note the "Min/Minute" difference 
	    } // end getStartMin() 

	    public String getStartMonth() 
	    { 
	        return mStartMonth; 
	    } // end getStartMonth() 

	    public Date getStartTime() 
	    { 
	        return mStartTime; 
	    } // end getStartTime() 

	    public String getStartYear() 
	    { 
	        return mStartYear; 
	    } // end getStartYear() 

	    public void setDescription(String description) 
	    { 
	        mDescription = description; 
	    } // end setDescription() 

	    public void setEndAMPM(String endAMPM) 
	    { 
	        mEndAMPM = endAMPM; 
	    } // end setEndAMPM() 

	    public void setEndDay(String endDay) 
	    { 
	        mEndDay = endDay; 
	    } // end setEndDay() 

	    public void setEndHour(String endHour) 
	    { 
	        mEndHour = endHour; 
	    } // end setEndHour() 

	    public void setEndMin(String endMin) 
	    { 
	        mEndMinute = endMin; 
	    } // end setEndMin() 

	    public void setEndMonth(String endMonth) 
	    { 
	        mEndMonth = endMonth; 
	    } // end setEndMonth() 

	    public void setEndYear(String endYear) 
	    { 
	        mEndYear = endYear; 
	    } // end setEndYear() 

	    public void setName(String name) 
	    { 
	        mName = name; 
	    } // end setName() 

	    public void setStartAMPM(String startAMPM) 
	    { 
	        mStartAMPM = startAMPM; 
	    } // end setStartAMPM() 

	    public void setStartDay(String startDay) 
	    { 
	        mStartDay = startDay; 
	    } // end setStartDay() 

	    public void setStartHour(String startHour) 
	    { 
	        mStartHour = startHour; 
	    } // end setStartHour() 

	    public void setStartMin(String startMin) 
	    { 
	        mStartMinute = startMin; 
	    } // end setStartMin() 

	    public void setStartMonth(String startMonth) 
	    { 
	        mStartMonth = startMonth; 
	    } // end setStartMonth() 

	    public void setStartYear(String startYear) 
	    { 
	        mStartYear = startYear; 
	    } // end setStartYear() 

	    /**
	     * Builds a date only when the request carries all three of startMonth, startDay and
	     * startYear. The time is set to midnight with no AM/PM, in the given zone. If any of the
	     * three is missing, null is returned and callers fall back to tomorrow.
	     */
	    protected Date checkForDateInRequest(HttpServletRequest request, String timeZone)
	    {
	       Date offeringStartDate = null;
	       String startMonth = request.getParameter("startMonth");
	       String startDay = request.getParameter("startDay");
	       String startYear = request.getParameter("startYear");
	       if(startMonth != null && startDay != null && startYear != null){
	          I18nFacade i18n = JspUtil.getFacade(request);
	          offeringStartDate  = i18n.getDate(timeZone, startYear, startMonth, startDay, "0", "0", null);
	          
	       }
	       return offeringStartDate;
	    }
	    
	    /**
	     * Sets only the start month, day and year; the hour, minute and AM/PM come later from
	     * prepopulateStartTime. A scheduled day of 1 keeps the offering's own date, and a
	     * scheduled day of 3 moves it two days later. A null base date leaves the fields
	     * untouched.
	     */
	    protected void offsetSessionStartDate(I18nFacade i18n, String timeZone, Locale locale,
	                                          VCSessionHelper helper, Date offeringStartDate)
	    {
	       if(offeringStartDate == null){
	          return;
	       }
	       
	       Calendar startTime = i18n.getCalendar(locale, timeZone, offeringStartDate);
	       startTime.add(Calendar.DATE, helper.getReqScheduleOnDay()-1);
	       Date time = startTime.getTime();
	       setStartMonth(String.valueOf(i18n.getMonth(locale, timeZone, time)));
	       setStartDay(String.valueOf(i18n.getDayOfMonth(locale, timeZone, time)));
	       setStartYear(String.valueOf(i18n.getYear(locale, timeZone,time)));
	       
	    }
	    
	    /**
	     * Applies the same day offset as the start, then adds the session duration in minutes. The
	     * duration changes the end date only when it crosses midnight. For example, a base at 0:00
	     * on day D, scheduled day 2 and duration 90 gives 1:30 on D+1, so the end date is D+1. The
	     * end hour and minute are set separately.
	     */
	    protected void offsetSessionEndDate(I18nFacade i18n, String timeZone, Locale locale,
	                                        VCSessionHelper helper, Date offeringStartDate)
	    {
	       if(offeringStartDate == null){
	          return;
	       }
	       
	       Calendar endTime = i18n.getCalendar(locale, timeZone, offeringStartDate);
	       endTime.add(Calendar.DATE, helper.getReqScheduleOnDay()-1);
	       endTime.add(Calendar.MINUTE, helper.getReqSessionDuration());     
	                     
	       Date time = endTime.getTime();
	       setEndMonth(String.valueOf(i18n.getMonth(locale, timeZone, time)));
	       setEndDay(String.valueOf(i18n.getDayOfMonth(locale, timeZone, time)));
	       setEndYear(String.valueOf(i18n.getYear(locale, timeZone, time)));
	    }
	    
	    /**
	     * The start time parts are fixed defaults. They do not depend on the offering date, so the
	     * time part of a stored offering start never reaches the form.
	     */
	    protected void prepopulateStartTime(I18nFacade i18n, String timeZone, Locale locale, Date offeringStartDate)
	    {
	       
	       setStartAMPM(DEFAULT_AMPM); 
	       setStartHour(DEFAULT_START_HOUR);
	       setStartMin(DEFAULT_START_MINUTE);
	        
	       
	    }
	    
	    /**
	     * The end time is always 9:00 AM, whatever the session duration. The duration only affects
	     * the end date, through offsetSessionEndDate.
	     */
	    protected void prepopulateEndTime(I18nFacade i18n, String timeZone, Locale locale,
	                                      VCSessionHelper helper, Date offeringStartDate)
	    {
	       setEndAMPM(DEFAULT_AMPM);
	       setEndHour(DEFAULT_END_HOUR);
	       setEndMin(DEFAULT_START_MINUTE);
	    }
	    
	    
	    
	    /**
	     * Runs three stages, each only when the ones before it raised no error: numeric checks on
	     * every part, then date-time validity, then start-before-end. A date whose day, month or
	     * year is an empty string skips the later two stages. AM/PM is never checked on its own.
	     */
	    protected Hashtable validateInput(HttpServletRequest request)
	    {
	      Hashtable errorList = new Hashtable();
	     
	      String sDay = getStartDay();
	      String sMonth = getStartMonth();
	      String sYear = getStartYear();
	      String sHour = getStartHour();
	      String sMin = getStartMin();
	      String eDay = getEndDay();
	      String eMonth = getEndMonth();
	      String eYear = getEndYear();
	      String eMin = getEndMin();
	      String eHour = getEndHour();

	      // One single-rule array is shared by all ten numeric checks. Errors from any start part
	      // are grouped under START_TIME, and errors from any end part under END_TIME.
	      String[] numericCheck = new String[1];
	      numericCheck[0] = "numeric";

	      String[] dateTimecheck;

	      // validate format
	      ValidationUtil.validate(errorList, sDay, numericCheck, "START_TIME");
	      ValidationUtil.validate(errorList, sMonth, numericCheck, "START_TIME");
	      ValidationUtil.validate(errorList, sYear, numericCheck, "START_TIME");
	      ValidationUtil.validate(errorList, sMin, numericCheck, "START_TIME");
	      ValidationUtil.validate(errorList, sHour, numericCheck, "START_TIME");
	      ValidationUtil.validate(errorList, eDay, numericCheck, "END_TIME");
	      ValidationUtil.validate(errorList, eMonth, numericCheck, "END_TIME");
	      ValidationUtil.validate(errorList, eYear, numericCheck, "END_TIME");
	      ValidationUtil.validate(errorList, eMin, numericCheck, "END_TIME");
	      ValidationUtil.validate(errorList, eHour, numericCheck, "END_TIME");

	      // validate date
	      if (errorList.size() == 0)
	      {
	        // Comparing "" to the value, rather than the reverse, keeps a null part from throwing
	        // here.
	        if (!"".equals(sDay) && !"".equals(sMonth) && !"".equals(sYear))
	        {
	          dateTimecheck = new String[1];
	          dateTimecheck[0] = "isDateTime";          
	          String startTime = ValidationUtil.toDateTimeString(sYear, sMonth, sDay, sHour, sMin, "0", mStartAMPM);
	          ValidationUtil.validate(errorList, startTime, dateTimecheck, "START_TIME");
	        }

	        // The end date-time is checked only when the start one passed, so the user sees at
	        // most one date-format error at a time.
	        if (errorList.size() == 0 && !"".equals(eDay) && !"".equals(eMonth) && !"".equals(eYear))
	        {
	          dateTimecheck = new String[1];
	          dateTimecheck[0] = "isDateTime";
	          String endTime = ValidationUtil.toDateTimeString(eYear, eMonth, eDay, eHour, eMin, "0", mEndAMPM);
	          ValidationUtil.validate(errorList, endTime, dateTimecheck, "END_TIME");
	        }
	      }

	      // validate time range
	      if (errorList.size() == 0
	                  && (!"".equals(sDay) && !"".equals(sMonth) && !"".equals(sYear))
	                  && (!"".equals(eDay) && !"".equals(eMonth) && !"".equals(eYear)))
	      {
	        I18nFacade i18n = JspUtil.getFacade(request);
	        // Both times are parsed in the same fixed zone, so only their order matters. Equal
	        // times are rejected: 9:00 AM to 9:00 AM on the same day gives compareTo 0 and an
	        // END_TIME error.
	        Date st = i18n.getDate("GMT", sYear, sMonth, sDay, sHour, sMin, mStartAMPM);
	        Date et = i18n.getDate("GMT", eYear, eMonth, eDay, eHour, eMin, mEndAMPM);        
	        if (st.compareTo(et) >= 0)
	        {
	          List l = new ArrayList(1);
	          l.add(new ValidationError("error.CALENDAR_INVALID_TIME_RANGE"));
	          errorList.put("END_TIME", l);
	        }
	      }

	      return errorList;
	    } //end validateInput()
	    
	    /**
	     * Prepopulate based on the provided form helper object.
	     * @param request The HTTP request for this action.
	     */
	    public void prepopulate(HttpServletRequest request)
	    {
	       // Boolean.valueOf yields false when the attribute is absent, so a normal display
	       // reloads from the helper. After a failed validation the action sets the attribute to
	       // "true", which keeps the submitted input.
	       boolean formIsFresh = Boolean.valueOf((String)request.getAttribute(FRESH_INPUT_STALE_BEAN)).booleanValue();
	       if (!formIsFresh)
	       {
            CatalogOfferingsWizard wizard = (CatalogOfferingsWizard) getWizard(request);
            VCSessionHelper helper = wizard.getSelectedLvcSession();
               
	         OfferingHelper offHelper = wizard.getOffering();
	      
	         I18nFacade i18n = JspUtil.getFacade(request);
	         Locale locale = JspUtil.getLocale(request);
	         User user = JspUtil.getUser(request);
	         String timeZone = user.getTimezonePreference();
	         
            if(null == helper.getOid() && helper.getInitUsingVCReq()){
               // This should be a new live session since the wizard
               // data object for this session does not have an oid.
               // Also the useVCReq flag has been set which means that
               // the vc properties should be initialized based on those 
               // set in the virtual classroom request.
               processNewVCSession(helper, offHelper, wizard, i18n, locale, user, timeZone, request); 
            }else{
               // This path covers sessions that already have an oid, and new sessions whose init
               // flag the action cleared after a successful save or update, so the edited values
               // are read back from the helper.
               processExistingVCSession(helper, offHelper, wizard, i18n, locale, user, timeZone, request); 
   	      }
	       }
         // The hook runs even when the input is stale and nothing was reloaded.
         postPrepopulate(request);
	    }
       
	    /**
	     * For subclasses to perform actions after prepopulating the standard fields.
	     */
       protected void postPrepopulate(HttpServletRequest request){
          
       }
	    
	    /**
	     * The start and end are handled independently. Each is read from the helper's stored time
	     * when one is present, and otherwise derived from an offering start date, the request, or
	     * tomorrow. An empty or null session name falls back to the catalog entry's title.
	     */
	    private void processExistingVCSession(VCSessionHelper helper, OfferingHelper offHelper,
                                             CatalogOfferingsWizard wizard,
                                             I18nFacade i18n,
                                             Locale locale,
                                             User user,
                                             String timeZone,
                                             HttpServletRequest request)
	    {
	       // Prepopulate the properties of the existing live session.
          mName = helper.getName(); 
          
          if(null == mName || "".equals(mName)){
             mName = wizard.getCatalogEntry().getTitle();
          }
          setDescription(helper.getDescription());
          
          // Vendor specific options
          prepopulateOptions(helper, wizard); 

          mStartTime = helper.getStartTime();
          if(mStartTime != null){
             mStartDay = String.valueOf(i18n.getDayOfMonth(locale, timeZone, mStartTime));
             mStartMonth = String.valueOf(i18n.getMonth(locale, timeZone, mStartTime));
             mStartYear = String.valueOf(i18n.getYear(locale, timeZone, mStartTime));
             mStartHour = String.valueOf(i18n.getHours(locale, timeZone, mStartTime)); 
             mStartMinute = String.valueOf(i18n.getMinutes(locale, timeZone, mStartTime)); 
             // Minutes are zero-padded to two digits, so 5 becomes "05", matching the "00"
             // default. Hours are not padded.
             if(1 == mStartMinute.length()){
                mStartMinute = new StringBuffer().append(0).append(mStartMinute).toString();
             }
             // getAMPM returning 0 maps to AM; any other value maps to PM.
             mStartAMPM = ((0 == i18n.getAMPM(locale, timeZone, mStartTime))?"AM":"PM");    
          }else{
             // The time for start has not been set for the session. 
             // Default it from the start date of the offering.
            
             Date offeringStartDate = offHelper.getStartdate();
             if(null != offeringStartDate){
                // A stored offering start date is read in GMT. A date taken from the request, or
                // the tomorrow fallback, is read in the user's time zone.
                offsetSessionStartDate(i18n, "GMT", locale, helper, offeringStartDate);
             }else{
                // Look for the offering start date information in the request.
                offeringStartDate = checkForDateInRequest(request, timeZone);
                if(null == offeringStartDate){
                   // If no date was obtained for the offering startdate then default the 
                   // vc session date information 1 day ahead of the current date ...
                   offeringStartDate = new Date();
                   // 86400000 ms is 24 hours, so the base becomes this moment tomorrow. The
                   // scheduled-day offset is applied on top, so scheduled day 1 lands on tomorrow.
                   offeringStartDate.setTime(offeringStartDate.getTime()+86400000l);
                }
                offsetSessionStartDate(i18n, timeZone, locale, helper, offeringStartDate);
             }
             // After the date is derived, the start time parts always take the 8:00 AM defaults.
             prepopulateStartTime(i18n, timeZone, locale, offeringStartDate);
          }        
          
          mEndTime = helper.getEndTime();
          if(mEndTime != null){
             mEndDay = String.valueOf(i18n.getDayOfMonth(locale, timeZone, mEndTime));
             mEndMonth = String.valueOf(i18n.getMonth(locale, timeZone, mEndTime));
             mEndYear = String.valueOf(i18n.getYear(locale, timeZone, mEndTime));
             mEndHour = String.valueOf(i18n.getHours(locale, timeZone, mEndTime)); 
             mEndMinute = String.valueOf(i18n.getMinutes(locale, timeZone, mEndTime)); 
             if(1 == mEndMinute.length()){
                mEndMinute = new StringBuffer().append(0).append(mEndMinute).toString();
             }
             mEndAMPM = ((0 == i18n.getAMPM(locale, timeZone, mEndTime))?"AM":"PM");    
          }else{
             // The time for end has not been set for the session. 
             // Default it from the start date of the offering.
            
             Date offeringStartDate = offHelper.getStartdate();
             if(null != offeringStartDate){
                // As with the start, a stored offering date is read in GMT, while the request date
                // and the fallback use the user's zone.
                offsetSessionEndDate(i18n, "GMT", locale, helper, offeringStartDate);
             }else{
                // Look for the offering start date information in the request.
                offeringStartDate = checkForDateInRequest(request, timeZone);
                if(null == offeringStartDate){
                   // If no date was obtained for the offering startdate then default the 
                   // vc session date information 1 day ahead of the current date ...
                   offeringStartDate = new Date();
                   offeringStartDate.setTime(offeringStartDate.getTime()+86400000l);
                }
                offsetSessionEndDate(i18n, timeZone, locale, helper, offeringStartDate);
             }
             // The end time parts always take the 9:00 AM default once the end date has been
             // derived.
             prepopulateEndTime(i18n, timeZone, locale, helper, offeringStartDate);
          }       
	    }
	    
       /**
        * Called before the times are filled, after the name and description have been set from the
        * helper.
        */
       protected abstract void prepopulateOptions(VCSessionHelper helper,
                                                  CatalogOfferingsWizard wizard);
	    
	    /**
	     * Fills the name and both dates from the virtual classroom request data in the helper. The
	     * name comes from the metadata title, or the catalog entry title when that is null or
	     * empty. The description is not set on this path. Start and end dates come from the same
	     * base date, and the times always take the defaults.
	     */
	    private void processNewVCSession(VCSessionHelper helper, OfferingHelper offHelper,
                                        CatalogOfferingsWizard wizard,
                                        I18nFacade i18n,
                                        Locale locale,
                                        User user,
                                        String timeZone,
                                        HttpServletRequest request)
       {
         // Prepopulate the properties of this new session. Populated using
         // the virtual classroom request associated with this offering.
         
          if (helper.getMetaDataTextTitle() != null && !helper.getMetaDataTextTitle().equals(""))
            mName = helper.getMetaDataTextTitle(); 
          else 
            mName = wizard.getCatalogEntry().getTitle();
          

          // Vendor specific options
          prepopulateOptionsUsingVCReq(helper);
          
          // We will populate the vc session date information the 
          // specified number of days ahead ..
          
          // First check to see if an offering start date is available to start with
          Date offeringStartDate = offHelper.getStartdate();
          // Start and end are offset from the same base date, so a scheduled day of 2 moves both
          // by one day, and the end can move one more day only if the duration crosses midnight.
          if(null != offeringStartDate){
             offsetSessionStartDate(i18n, "GMT", locale, helper, offeringStartDate);
             offsetSessionEndDate(i18n, "GMT", locale, helper, offeringStartDate);
          }else{
             // Look for the date in the request.
             offeringStartDate = checkForDateInRequest(request, timeZone);
             if(null == offeringStartDate){
                // If no date was obtained for the offering startdate then default the 
                // vc session date information 1 day ahead of the current date ...
                offeringStartDate = new Date();
                offeringStartDate.setTime(offeringStartDate.getTime()+86400000l);
             }             
             offsetSessionStartDate(i18n, timeZone, locale, helper, offeringStartDate);
             offsetSessionEndDate(i18n, timeZone, locale, helper, offeringStartDate);
             
          }
          
          // These run after the date offsets and set only the hour, minute and AM/PM, so they
          // leave the dates computed above unchanged.
          prepopulateStartTime(i18n, timeZone, locale, offeringStartDate);
          prepopulateEndTime(i18n, timeZone, locale, helper, offeringStartDate);
          
       }
        
       /**
        * Hook for a subclass to fill its vendor options from the virtual classroom request data
        * held by the helper, used only for new sessions.
        */
       protected abstract void prepopulateOptionsUsingVCReq(VCSessionHelper helper);
    
	}
