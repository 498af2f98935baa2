package com.ibm.workplace.learning.taglib;

import com.ibm.learning.Utils.DisplayDate;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Writes a date formatted by DisplayDate after a DST correction, with the output HTML-filtered.
 */
public class FormatDateTag extends TagSupport 
{ 
        private static final long serialVersionUID = 1L;
        
        /**
	 * The time zone that the given time pattern is in.  
	 */
	private TimeZone _timeZone = null;
        
        /**
         * The time that will be displayed to the user.
         */
        private Date _date = null;
        
        /**
         * The locale that will be used to display the time.
         */
        private Locale _locale = null;
	
	/**
	 * The parent tag of this tag node.
	 */
       private Tag parent = null;
        
        /**
         * The type of date that will be formatted, 'date' or 'time'.
         */
        private String _type = null;
	
	/**
	 * The style that the date will be displayed in.
	 */    
        private int _style = 3;
	
	/**
	 * The pattern passed to the date formatter.
	 */
	private String _pattern = "HH:mm:ss a zzzz";
	        
        /**
         * _date and _timeZone must be set before this runs; both are dereferenced unconditionally.
         */
        public int doStartTag() throws JspException 
        {
        	
        	// APPLY THE FOLLOWING FORMULA FOR DST ADJUSTMENTS
        	// If current date is DST  &&  received date is DST         offset = 0
        	// If current date is DST  &&  received date is not DST.    offset = dstSavings
        	// If current date is !DST  &&  received date is DST        offset = dstSavings ( * negative 1)
        	// If current date is !DST  &&  received date is not DST    offset = 0
                Date adjustedDate = applyDstChanges(_date, _timeZone);		
         
        	// Format the time for display.
        	String formattedDateTime = 
                   DisplayDate.displayStringDate(adjustedDate, _locale, _timeZone, _style, _type, _pattern);
        	
    
        	// Append the formatted time for display.
        	ResponseUtils.write(this.pageContext, ResponseUtils.filter(formattedDateTime.trim()));
        	
        	// The tag body is never evaluated.
        	return SKIP_BODY;
        }
        
	/**
	 * This method will return a Date that is the original Date, either
	 * adjusted for DST or not adjusted for DST depending on if DST will be in
	 * effect at the given Date.
	 * 
	 * @param date
	 * @param tz
	 * @return The given date either adjusted for DST or not-adjusted for DST.
	 */
	private Date applyDstChanges(Date date, TimeZone tz)
	{
		// The shift depends on the current clock as well as the given date. With one hour of
		// savings, if now is in DST and the date is not, the date moves +3,600,000 ms; if now is
		// outside DST and the date is inside, it moves -3,600,000 ms; if both match, it is
		// unchanged.
		final long timeInMillis = date.getTime();
		int dstSavings = 0;
		Date timeNow = new Date();
		// Works on a copy, so the caller's Date is never modified.
		Date dstAdjustedTime = new Date(timeInMillis);
		
		// If the given time zone uses DST do one of the following:
		// 1) If the given date falls in DST for the current date, the given date
		//    will display the 'wall-clock' time for the given time zone
		// 2) If the given date does not fall in DST for the current date the given
		//    date will display the 'wall-clock' time for the given time zone.
		// Note: __If the time zone does not use DST__ this time zone will 
		//       display the 'wall-clock' time according to the _selected_ time zone.
		if (tz.useDaylightTime())
		{
			if (tz.inDaylightTime(timeNow))
			{
				// If received date does NOT fall in DST
				if (!tz.inDaylightTime(date))
				{
					// Reminder - FALL is when DST ends - "Fall back"
					// SPRING is when DST starts - "Spring forward"
					// To display the 'wall-clock' time we need to add to the received time.
					dstSavings = tz.getDSTSavings();
					dstAdjustedTime.setTime(dstAdjustedTime.getTime() + dstSavings);
				}
			}
			else
			{
				// If the received date falls in DST.
				if (tz.inDaylightTime(date))
				{
					// Reminder - FALL is when DST ends - "Fall back"
					// SPRING is when DST starts - "Spring forward"
					// To display the 'wall-clock' time we need to subtract from the received time.
					dstSavings = tz.getDSTSavings();
					dstAdjustedTime.setTime(dstAdjustedTime.getTime() - dstSavings);
				}
			}
		}
		
		return (dstAdjustedTime);
	}	

       /**
        * The parent is kept in this class's own field, so getParent reads it from here.
        */
       public void setParent(Tag parent)
       {
          this.parent = parent;
       }

       public Tag getParent()
       {
          return this.parent;
       }

       public int doEndTag() throws JspException
       {
          return EVAL_PAGE;
       }

       public void release()
       {
           // _pattern and parent keep their values across release.
           super.release();
           _timeZone = null;
           _date = null;
           _type = null;
           _locale = null;
           _style = 2;
       }

       public Date getDate() 
       {
          return _date;
       }

       public void setDate(Date date) 
       {
          this._date = date;
       }

       public Locale getLocale() 
       {
          return _locale;
       }

       public void setLocale(Locale locale) 
       {
          this._locale = locale;
       }

       public int getStyle() 
       {
          return _style;
       }

       public void setStyle(int style) 
       {
          _style = style;
       }

       public TimeZone getTimeZone() 
       {
           return _timeZone;
       }

       public void setTimeZone(TimeZone timeZone) 
       {
          _timeZone = timeZone;
       }

       public String getType() {
           return _type;
       }

       public void setType(String type) {
           _type = type;
       }

}
