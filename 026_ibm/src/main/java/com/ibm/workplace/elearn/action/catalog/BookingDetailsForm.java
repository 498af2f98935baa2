package com.ibm.workplace.elearn.action.catalog;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class BookingDetailsForm extends LMSActionForm
{
   /**
    * A fixed serialVersionUID keeps serialized forms readable when the class changes.
    */
   private static final long serialVersionUID = 1L;
   
   // The start minute of the course booking start, kept as a string
   private String mStartMinute = null;

   // The start hour of the course booking start
   private String mStartHour = null;
   
   // The start AM PM marker of the course booking start
   private String mStartAMPM = null;

   // The start day of the month of the course booking start
   private String mStartDay = null;

   // The start month of the course booking start
   private String mStartMonth = null;

   // The start year of the course booking start
   private String mStartYear = null;

   // The number of days for the booking
   private int mDuration = 1;

   // The end minute of the course booking, kept as a string
   private String mEndMinute = null;

   // The end hour of the course booking
   private String mEndHour = null;
   
   // The end AM PM marker of the course booking
   private String mEndAMPM = null;
   
   // Booking title
   private String mTitle = null;
   
   // Booking description
   private String mDescription = null;
   
   // Booking block type
   private String mBlockType = null;
   
   // The list of all block types
   private List mBlockTypes = null;
   
   // The list of all block type names
   private List mBlockTypeNames = null;   
   
   // Booking reccurrance pattern. NOT USED. In place there is a number duration
   private int mFrequency = 0;
   
   // The start booking date of the booking
   private java.util.Date mStartDate = null;

   // The start booking time of the booking
   private java.util.Date mStartTime = null;

   // The end booking time of the booking
   private java.util.Date mEndTime = null;
   
   // The equipment Request made by the individual booking
   private String mEquipmentRequest = null;   

   /*
    * A local reference for the booking block type
    */
   public String getBlockType()      
   {
      return mBlockType;
   }
   
   /*
    * A local reference for the block types
    */
   public List getBlockTypes()      
   {
      return mBlockTypes;
   }   

   /*
    * A local reference for the block type names
    */
   public List getBlockTypeNames()      
   {
      return mBlockTypeNames;
   }   

   /*
    * A local reference for the booking description
    */
   public String getDescription()      
   {
      return mDescription;
   }
   
   /*
    * A local reference for the booking duration
    */
   public int getDuration()      
   {
      return mDuration;
   }

   /*
    * A local reference for the booking end time AM/PM marker
    */
   public String getEndAMPM()      
   {
      return mEndAMPM;
   }
   
   /*
    * A local reference for the booking end time hour
    */
   public String getEndHour()      
   {
      return mEndHour;
   }

   /*
    * A local reference for the booking end time minute
    */
   public String getEndMin()      
   {
      return mEndMinute;
   }

   /*
    * A local reference for the booking end time
    */
   public Date getEndTime()     
   {
      return mEndTime;
   }
   
   /**
    * A local reference for the equipment request made for the booking
    */
   public String getEquipmentRequest()     
   {
      return mEquipmentRequest;
   }
   
   /*
    * A local reference for the booking frequency
    */
   public int getFrequency()      
   {
      return mFrequency;
   }
   
   /*
    * A local reference for the booking start time AM/PM marker
    */
   public String getStartAMPM()      
   {
      return mStartAMPM;
   }

   /*
    * A local reference for the booking start date
    */
   public Date getStartDate()     
   {
      return mStartDate;
   }

   /*
    * A local reference for the booking start time day
    */
   public String getStartDay()      
   {
      return mStartDay;
   }
   
   /*
    * A local reference for the booking start time hour
    */
   public String getStartHour()      
   {
      return mStartHour;
   }
 
   /*
    * A local reference for the booking start time minute
    */
   public String getStartMin()      
   {
      return mStartMinute;
   }
   
   /*
    * A local reference for the booking start time month
    */
   public String getStartMonth()      
   {
      return mStartMonth;
   }

   /*
    * A local reference for the booking start time
    */
   public Date getStartTime()     
   {
      return mStartTime;
   }
   
   /*
    * A local reference for the booking start time year
    */
   public String getStartYear()      
   {
      return mStartYear;
   }
   
   /*
    * A local reference for the booking title
    */
   public String getTitle()      
   {
      return mTitle;
   }
   
   /*
    * A local reference for the booking block type
    */
   public void setBlockType(String blockType)         
   {
      mBlockType = blockType;
   }
   
   /*
    * A local reference for the booking duration
    */
   public void setDuration(int duration)         
   {
      mDuration = duration;
   }
   
   /*
    * A local reference for the booking working time
    */
   public void setEndAMPM(String endampm)         
   {
      mEndAMPM = endampm;
   }
   
   /*
    * A local reference for the booking working time
    */
   public void setEndHour(String endhour)         
   {
      mEndHour = endhour;
   }
   
   /*
    * A local reference for the booking working time
    */
   public void setEndMin(String endminute)         
   {
      mEndMinute = endminute;
   }
   
   /*
    * A local reference for the booking description
    */
   public void setDescription(String description)         
   {
      mDescription = description;
   }
   
   /**
    * A local reference for the equipment availability request
    */
   public void setEquipmentRequest(String equipmentRequest)         
   {
      mEquipmentRequest = equipmentRequest;
   }
   
   /*
    * A local reference for the booking frequency
    */
   public void setFrequency(int frequency)         
   {
      mFrequency = frequency;
   }
   
   /*
    * A local reference for the booking working time
    */
   public void setStartAMPM(String startampm)         
   {
      mStartAMPM = startampm;
   }
   
   /*
    * A local reference for the booking start day
    */
   public void setStartDay(String startday)         
   {
      mStartDay = startday;
   }
      
   /*
    * A local reference for the booking working time
    */
   public void setStartHour(String starthour)         
   {
      mStartHour = starthour;
   }
   
   /*
    * A local reference for the booking working time
    */
   public void setStartMin(String startminute)         
   {
      mStartMinute = startminute;
   }
  
   /*
    * A local reference for the booking start month
    */
   public void setStartMonth(String startmonth)         
   {
      mStartMonth = startmonth;
   }
   
   /*
    * A local reference for the booking start year
    */
   public void setStartYear(String startyear)         
   {
      mStartYear = startyear;
   }
   
   /**
    * A local reference for the booking title
    */
   public void setTitle(String title)         
   {
      mTitle = title;
   }
   
   /**
    * Prepopulate the form data with booking bean data.
    * If the data has not been put into the booking bean, then 
    * retrieve the data from the booking requirements bean. 
    */
   public void prepopulate(HttpServletRequest request)
   {
      // Boolean.valueOf(null) is false, so when the attribute is missing the form is always
      // reloaded from the wizard.
      Boolean fFreshData = Boolean.valueOf((String) request.getAttribute(LMSActionForm.FRESH_INPUT_STALE_BEAN));
      
      // Check field to determine if the bean is stale
      if (!fFreshData.booleanValue())
      {
         CatalogOfferingsWizard wizard = (CatalogOfferingsWizard) getWizard(request);
         BookingHelper booking = wizard.getSelectedBooking();
         OfferingHelper offering = wizard.getOffering();
         I18nFacade facade = JspUtil.getFacade(request);
         Locale locale = JspUtil.getLocale(request);
         User user = JspUtil.getUser(request);
         String timezone = user.getTimezonePreference();
         
         // Check if we have a newly created booking or the booking hasn't been transfered to the booking bean
         if (null == booking.getOid() && booking.getInitUsingBookingReq())
         {
            // This takes care of prepopulating a new booking
            processNewBooking(booking, offering, wizard, facade, locale, user, timezone, request);                              
         }
         else
         {
            // This is the normal processing of an individual booking using information 
            // from the booking entity
            processExistingBooking(booking, offering, wizard, facade, locale, user, timezone, request);              
         }
      }
   }
   
   /*
    * Used for processing an existing booking
    */
   protected void processExistingBooking( BookingHelper booking, OfferingHelper offering, CatalogOfferingsWizard wizard, 
      I18nFacade facade, Locale locale, User user, String timezone, HttpServletRequest request )
   {
      // Retrieve a title for the booking
      mTitle = booking.getTitle();
      // A null or empty booking title falls back to the catalog entry title.
      if (null == mTitle || "".equals(mTitle))
         mTitle = wizard.getCatalogEntry().getTitle();

      // Retrieve details out of the booking
      mDescription = booking.getDescription();
      mBlockType = booking.getBlocktype();
      
      mDuration = booking.getDuration();
      
      // Retrieve equipment request comments out of booking
      EquipmentRequestBean equipmentRequest = booking.getEquipmentRequest();
      if ( null != equipmentRequest )
      {
         mEquipmentRequest = equipmentRequest.getRequestorComment();
      }
      
      // If a duration is not specified, default it to 1.
      if ( 0 == mDuration )
         mDuration = 1; 
      
      // Process endtime and endtime hour fields
      mEndTime = booking.getEndTime();
      if (mEndTime != null)
      {
         mEndHour = String.valueOf(facade.getHours(locale, timezone, mEndTime));
         mEndMinute = String.valueOf(facade.getMinutes(locale, timezone, mEndTime));
         // A single-digit minute is padded to two digits, for example 5 becomes "05".
         if( 1 == mEndMinute.length() )
         {
            mEndMinute = new StringBuffer().append(0).append(mEndMinute).toString();
         }
         // getAMPM returns 0 for AM; any other value is shown as PM.
         mEndAMPM = (facade.getAMPM(locale, timezone, mEndTime) == 0) ? "AM" : "PM";
      }
      
      // Process the start date and month
      mStartDate = booking.getStartDate();
      if (mStartDate != null)
      {
         mStartDay = String.valueOf(facade.getDayOfMonth(locale, timezone, mStartDate));
         mStartMonth = String.valueOf(facade.getMonth(locale, timezone, mStartDate));
         mStartYear = String.valueOf(facade.getYear(locale, timezone, mStartDate));
      }
      else
      {
         // The booking has no start date yet
         BookingRequirementBean bookingRequirement = booking.getBookingRequirement();
         // The offering start date is offset in GMT. Without one, a date taken from the request is
         // used in the user's timezone. If neither exists, the start fields are left unchanged.
         Timestamp startDate = offering.getStartdate(); 
         if( null != startDate )
         {
            // Offering already has a start date, so take that as the default
            offsetBookingStartDate( facade, "GMT", locale, bookingRequirement, startDate );
         }
         else
         {
            // Look for the date in the request parameters
            offsetBookingStartDate( facade, timezone, locale, bookingRequirement, checkForDateInRequest(request, timezone));
         }
      }
      
      mStartTime = booking.getStartTime();
      if (mStartTime != null)
      {
         mStartHour = String.valueOf(facade.getHours(locale, timezone, mStartTime));
         mStartMinute = String.valueOf(facade.getMinutes(locale, timezone, mStartTime));
         if( 1 == mStartMinute.length() )
         {
            mStartMinute = new StringBuffer().append(0).append(mStartMinute).toString();
         }
         mStartAMPM = (facade.getAMPM(locale, timezone, mStartTime) == 0) ? "AM" : "PM";
      }
   }
   
   /*
    * Used for prepopulating a new booking from the booking requirements
    */
   protected void processNewBooking( BookingHelper booking, OfferingHelper offering, CatalogOfferingsWizard wizard, 
      I18nFacade facade, Locale locale, User user, String timezone, HttpServletRequest request )
   {
      // Create the form details from the booking requirement details for this booking
      BookingRequirementBean bookingRequirement = booking.getBookingRequirement();
      // A new booking takes its day count directly from the requirement.
      mDuration = bookingRequirement.getDays();
      
      if (null != booking.getMetaDataTextTitle() && !booking.getMetaDataTextTitle().equals(""))
         mTitle = booking.getMetaDataTextTitle();
      else
         mTitle = wizard.getCatalogEntry().getTitle();
      
      // Offset from the offering start date if available
      Timestamp startDate = offering.getStartdate();
      // The offering's start date is stored in GMT, so the offset has to be computed in GMT as
      // well, or the day could shift.
      if( null != startDate )
      {
         // Offering already has a start date. Offsetting has to be based on this, in GMT
         offsetBookingStartDate( facade, "GMT", locale, bookingRequirement, startDate );
      }
      else
      {
         // Look for the date in the request parameters 
         offsetBookingStartDate( facade, timezone, locale, bookingRequirement, checkForDateInRequest(request, timezone) );
      }
      
      // Get the hour and minute for the current time resolution
      Date currentDate = new Date();
      // The start time defaults to the current hour at minute "00".
      setStartHour( String.valueOf(facade.getHours(locale, timezone, currentDate)));
      setStartMin("00");      
      mStartAMPM = (facade.getAMPM(locale, timezone, currentDate) == 0) ? "AM" : "PM";         

      // Prepopulate the endtime field hour and minute from the hours per day
      // Value to hold the actual hours value
      int realHour = getHours(bookingRequirement);
      Calendar cal = facade.getCalendar(locale, timezone, currentDate);
      cal.add(Calendar.HOUR, realHour);
      Date endtime = cal.getTime();      
      setEndHour( String.valueOf(facade.getHours(locale, timezone, endtime)));
      // Value to hold the actual minutes value
      int realMinute = getMin(bookingRequirement);
      String strRealMinute = null;
      // The minute is padded to two digits: 0 becomes "00", 5 becomes "05", 30 stays "30".
      if (realMinute == 0) 
      {
         strRealMinute = "00";
      }
      else
      {
         if (realMinute < 10)
         {        
            strRealMinute = new StringBuffer().append("0").append(realMinute).toString();
         }
         else
         {
            strRealMinute = String.valueOf(realMinute);
         }
      }
      setEndMin(strRealMinute);
      mEndAMPM = (facade.getAMPM(locale, timezone, endtime) == 0) ? "AM" : "PM";      
   }
   
   /*
    * Returns the whole hours of the requirement's hours per day.
    * @param bookingRequirement the requirement holding the hours per day
    * @return the hour part, or 0 if it cannot be parsed
    */
   private int getHours(BookingRequirementBean bookingRequirement)
   {
      // Get the hour portion of the hrsperday(In double)
      try
      {
         // String.valueOf on a double gives a form such as "7.5" or "8.0"; the whole hours are the
         // digits before the point, so 7.5 gives 7.
         String strHrsPerDay = String.valueOf(bookingRequirement.getHrsperday());
         int indexDecimal = strHrsPerDay.indexOf('.');
         int realhour = Integer.parseInt
                        ( strHrsPerDay.substring
                                         ( 0,
                                           (indexDecimal != -1) 
                                               ? indexDecimal 
                                               : strHrsPerDay.length()));
         return realhour;
      }
      catch(Exception e)
      {
         return 0;
      }
   }

   /*
    * Returns the fractional part of the requirement's hours per day as minutes.
    * @param bookingRequirement the requirement holding the hours per day
    * @return the minute part, or 0 if it cannot be parsed
    */
   private int getMin( BookingRequirementBean bookingRequirement)
   {
      // Get the minute portion of the hrsperday(In double)
      try
      {
         // The substring keeps the leading point, so "7.5" gives ".5", which is 0.5 and therefore
         // 30 minutes; 7.25 gives 15 minutes. Any parse failure returns 0.
         String strHrsPerDay = String.valueOf(bookingRequirement.getHrsperday());
         int indexDecimal = strHrsPerDay.indexOf('.');
         
         double realminute = Double.parseDouble
                              ( strHrsPerDay.substring
                                              ( indexDecimal,
                                                strHrsPerDay.length()) );
                                                
         return (int) (realminute * 60);
      }
      catch(Exception e)
      {
         return 0;
      }
   }
   
   /**
    * Checks the request parameters for a start date to set the booking start date.
    * @param request request to check
    * @param timezone the timezone to use 
    * @return date if there is a valid start date, otherwise null
    */
   private Date checkForDateInRequest(HttpServletRequest request, String timezone)
   {
      Date date = null;
      
      // Look for the date in the request parameters
      String startmonth = request.getParameter("startMonth"); 
      String startday = request.getParameter("startDay"); 
      String startyear = request.getParameter("startYear"); 
   
      // All three parameters must be present; otherwise null is returned and the caller leaves the
      // start fields alone.
      if ((null != startmonth) && (null != startday) && (null != startyear))
      {
         date = JspUtil.getFacade(request).getDate( timezone, startyear, startmonth, startday, "0", "0", null );
      }
   
      return date;
}
   
   /**
    * Offsets the booking start date by the day specified in the booking requirements,
    * where day 1 is the start date itself.
    * @param facade for date manipulation
    * @param courseTimezone the timezone that the course date was specified in
    * @param locale for localized manipulation
    * @param bookingReq requirement which specifies an offset starting day
    * @param startDate the date to offset
    */
   private void offsetBookingStartDate(I18nFacade facade, String courseTimezone, 
                  Locale locale, BookingRequirementBean bookingReq, Date startDate) 
   {
      // A null start date leaves the start month, day and year unchanged.
      if (null == startDate)
         return;
      
      // e.g course starts on tuesday, and booking indicates second day
      // will offset one day
      Calendar startCalendar = facade.getCalendar(locale, courseTimezone, startDate);
      // Day 1 is the start date itself. For example, a scheduleOnDay of 3 on a Tuesday start gives
      // Thursday.
      startCalendar.add(Calendar.DATE, bookingReq.getScheduleOnDay() - 1);
      startDate = startCalendar.getTime();
      setStartMonth( String.valueOf(facade.getMonth(locale, courseTimezone, startDate)));
      setStartDay( String.valueOf(facade.getDayOfMonth(locale, courseTimezone, startDate)));
      setStartYear( String.valueOf(facade.getYear(locale, courseTimezone, startDate)));      
   }

   /**
    * Validates the booking time, date and duration fields.
    * @return An error list Map instance. An empty error list represents a successful
    *         validation.
    */
   protected Hashtable validateInput(HttpServletRequest request)
   {
      // Errors are kept per field key. An empty table means the input is valid.
      Hashtable errorList = new Hashtable();
      
      // Retrieves the working time component
      String endMinute = getEndMin();
      String endhour = getEndHour();
      
      String startMinute = getStartMin();
      String starthour = getStartHour();
      String startampm = getStartAMPM();
      
      String startday = getStartDay();
      String startmonth = getStartMonth();
      // This variable holds the end AM/PM marker and is used only with the end time.
      String startampm2 = getEndAMPM();
      String startyear = getStartYear();
      
      int duration = getDuration();
      
      /*
       * Workpiece of string to hold all the validations in there
       */
      String[] workPiece = new String[1];
      
      // The validation is based on the numerical validation
      workPiece[0] = "numeric";
      
      // Validates the segment part for time results      
      ValidationUtil.validate(errorList, endMinute, workPiece, "END_TIME");
      ValidationUtil.validate(errorList, endhour, workPiece, "END_TIME");

      ValidationUtil.validate(errorList, startMinute, workPiece, "START_TIME");
      ValidationUtil.validate(errorList, starthour, workPiece, "START_TIME");
      
      ValidationUtil.validate(errorList, startday, workPiece, "START_DATE");
      ValidationUtil.validate(errorList, startmonth, workPiece, "START_DATE");
      ValidationUtil.validate(errorList, startyear, workPiece, "START_DATE");
      
      String sDuration = new StringBuffer().append("").append(duration).toString();
      // The int duration is turned into text, for example 3 becomes "3", so the same string
      // validators can check it.
      ValidationUtil.validate(errorList, sDuration, new String[] {"numeric", "isIntPositive"}, "DURATION");      
      
      boolean validStartDate = false;
      
      // Validate the start date
      if( 0 == errorList.size() )
      {
         // Empty date parts skip the date check, and the time checks below are skipped with it.
         if (!"".equals(startday) && !"".equals(startmonth) && !"".equals(startyear) )
         {
            // Generated date is now correct. Validate with Date Validation
            workPiece[0] = "isDateTime";
            ValidationUtil.validate(errorList, ValidationUtil.toDateTimeString(startyear, startmonth,
                                                startday), workPiece, "START_DATE");
            
            if( 0 == errorList.size() )
               validStartDate = true;
         }
      }
      
      boolean validStartTime = false;
      boolean validEndTime = false;
              
      // Start and end times are both checked on the start date, each with its own AM/PM marker.
      if( true == validStartDate )
      {
         // Validate the start time
         if (!"".equals(starthour) && !"".equals(startMinute))
         {
            // Generated Start date is now correct. Validate with Date Time Validation
            workPiece[0] = "isDateTime";
            ValidationUtil.validate(errorList, ValidationUtil.toDateTimeString(startyear, startmonth, startday,
                                                starthour, startMinute, "00", startampm), workPiece, "START_TIME");
            
            if( 0 == errorList.size() )
               validStartTime = true;
         }
             
         // Validate the end time
         if (!"".equals(endhour) && !"".equals(endMinute))
         {
            // Generated date is now correct. Validate with Date Time Validation
            workPiece[0] = "isDateTime";
            ValidationUtil.validate(errorList, ValidationUtil.toDateTimeString(startyear, startmonth, startday,
                                    endhour, endMinute, "00", startampm2), workPiece, "END_TIME");
                              
            if( 0 == errorList.size() )
               validEndTime = true;
         }
      }  
         
      // The range check runs only when the date and both times are valid.
      if( true == validStartDate && true == validStartTime && true == validEndTime )
      {
         // Validate that the end time is greater than the start time,
         // comparing both values in the GMT timezone.
         I18nFacade facade = JspUtil.getFacade(request);         
         // Both values are built on the start date in the same zone, so only the clock times are
         // compared. For example, 9:00 AM to 5:00 PM passes, while an end of 8:00 AM fails even
         // for a booking of several days.
         Date startDateTime = facade.getDate("GMT", startyear, startmonth, startday, starthour, startMinute, startampm);
         Date endDateTime = facade.getDate( "GMT", startyear, startmonth, startday, endhour, endMinute, startampm2 );
                    
         // An end time equal to the start time is also rejected.
         if ( startDateTime.compareTo(endDateTime) >= 0)
         {
            List errors = new ArrayList(1);
            errors.add(new ValidationError("error.CALENDAR_INVALID_TIME_RANGE"));
            errorList.put("END_TIME", errors);
         }
      }
      
      return errorList;
   }
}
