package com.ibm.learning.Utils;

import com.ibm.icu.text.DateFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**This class is a derivative of <i>java.util.GregorianCalendar</i> that allows
 * for date objects to be manipulated and displayed in specific and multiple formats.
 * <P>
 * The date could be locale specific and time zone specific.  By default, the date display uses
 * the default locale and the system's time zone.  If a locale is specified then the date
 * format should be in accordance to that Locale.
 * 
 *
 */
public class LearningCalendar extends GregorianCalendar{
  /**
   * When true, toString() returns an empty string regardless of isTime.
   */
  private boolean mFlag = false;
  /**
   * Chooses time or date output in toString().
   */
  private boolean isTime = false;
  private Locale locale;
  private String timeZoneId = null; //this member variable is used to facilitate the
                                   // String to LearningCalendar and vice versa
                                   // conversion. the LearningCalendar ctor taking
                                   // a String timeZoneID sets it
  /**
   * Date ctor without newMFlag will deactivate the mFlag
   * @param year
   * @param month
   * @param day
   */
  public LearningCalendar(int year, int month, int day){
    // Month is zero-based as in Calendar; the time of day is midnight in the default zone.
    super(year,month,day);
  }

  public LearningCalendar(Calendar newCal){
    // Only year, month and day are copied; time of day and newCal's zone are dropped.
    super(newCal.get(Calendar.YEAR),newCal.get(Calendar.MONTH),newCal.get(Calendar.DATE));
  }


  public LearningCalendar(Calendar newCal, boolean isTimeDisplay){
    // Copied to the second; milliseconds and newCal's zone are dropped.
    super(newCal.get(Calendar.YEAR),newCal.get(Calendar.MONTH),newCal.get(Calendar.DATE),newCal.get(Calendar.HOUR_OF_DAY),newCal.get(Calendar.MINUTE),newCal.get(Calendar.SECOND));
    isTime = isTimeDisplay;
  }

  /**
   * @param newDateDisp the date to display
   * @param newTimeZone the time zone of the calendar
   */
  public LearningCalendar(Date newDateDisp, TimeZone newTimeZone, boolean isTimeDisplay){
    // The calendar uses newTimeZone and timeZoneId stays null, so toString formats in the
    // calendar's zone.
    super(newTimeZone);
    setTime(newDateDisp);
    isTime = isTimeDisplay;
  }

  public LearningCalendar(Date newDateDisp, String newTimeZone, boolean isTimeDisplay){
	    // The calendar stays in the default zone; newTimeZone is kept only as an id for
	    // getTimeString.
	    super();
	    setTime(newDateDisp);
	    isTime = isTimeDisplay;
	    timeZoneId = newTimeZone;
	  }

  /**
   * Holds the current time; a true flag makes toString() blank.
   */
  public LearningCalendar(boolean newMFlag){
    mFlag = newMFlag;
  }

  public Locale getLocale(){
    return locale;
  }

  public void setLocale(Locale loc){
   locale = loc;
  }

  public String toString(){
    if(mFlag){
      return "";
    } else {
      if(isTime){
        return getTimeString();
      } else {
        return getDateString();
      }
    }
  }
  /**
   *  After obtaining the proper time zone x locale, the required time is returned
   * @return String the Time String
   */
  public String getTimeString(){
    DateFormat df = null;

    if(locale != null){
       df = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
    } else {
      df = DateFormat.getTimeInstance(DateFormat.SHORT);
    }

    if(timeZoneId != null){
      df.setTimeZone(com.ibm.icu.util.TimeZone.getTimeZone(timeZoneId));
    } else {
      df.setTimeZone(com.ibm.icu.util.TimeZone.getTimeZone(getTimeZone().getID()));
    }

    // Only the instant is formatted, so the formatter's zone decides the output, not the
    // calendar's.
    return df.format(this.getTime());
  }

  /**
   * Calls getDateInstance static member and specify locale and display format
   * for that date. If no locale is set then it uses the default locale
   * @return String the Date String
   */
  public String getShortDateString(){
    if(locale != null){
      DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
      df.setTimeZone(com.ibm.icu.util.TimeZone.getTimeZone(getTimeZone().getID()));
      String val=df.format(this.getTime());
      // Matches only the bare locale "ar", not "ar" with a country; slashes become backslashes,
      // e.g. "d/m/y" becomes "d\m\y".
      if(locale.toString().equals("ar")){
          val=val.replaceAll("/", "\\\\");
        }
        return val;
    } else {
      DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
      df.setTimeZone(com.ibm.icu.util.TimeZone.getTimeZone(getTimeZone().getID()));
      return df.format(this.getTime());
    }
 
  }


  /**
   * Calls getDateInstance static member and specify locale and display format
   * for that date. If no locale is set then it uses the default locale
   *
   * @return String the Date String 
   */
  public String getDateString(){
    if(locale != null){
    	// Date strings ignore timeZoneId and use the calendar's zone.
    	DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
    	df.setTimeZone(com.ibm.icu.util.TimeZone.getTimeZone(getTimeZone().getID()));
    	String val=df.format(this.getTime());
    	if(locale.toString().equals("ar")){
    		val=val.replaceAll("/", "\\\\");
    	}
   	return val;
    } else {
      DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
      df.setTimeZone(com.ibm.icu.util.TimeZone.getTimeZone(getTimeZone().getID()));
      return df.format(this.getTime());
    }

  }
  public String getTimeZoneId(){
    return timeZoneId;
  }

  public void setTimeZoneId(String newTimeZoneId){
    timeZoneId = newTimeZoneId;
  }


}
