package com.ibm.workplace.util.portal.taglib;

import com.ibm.icu.text.DateFormat;
import com.ibm.workplace.util.DateParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements the &lt;time&gt; tag.
 */
public class TimeTag extends DateTagSupport 
{
  public String getFormattedResult(Object inputObj) throws ParseException 
  {
    DateFormat formatter;
    Date theDate = null;
    String result = null;

    int timeStyle = getGlobPrefsFormatStyle();
    // A time-only formatter in the style taken from the global preferences.
    formatter = _globPrefs.getDateFormat(-1, 4, -1,
                                         timeStyle);

    // Null input formats the current time.
    if (inputObj == null)  {
      Calendar calendar = Calendar.getInstance();
      theDate = calendar.getTime();
      result = formatter.format(theDate);
    } else {
      // Format dates directly; parse strings with several masks in turn

      if (inputObj instanceof java.util.Date)
        result = formatter.format((java.util.Date)inputObj);
      else {
        // Input that is not a Date must be a String, or this cast throws ClassCastException.
        String dateStr = (String) inputObj;

        //try to recognize any time mask
        try {
          // Masks are tried in order and the first one that parses wins. Each failure is swallowed
          // so the next mask is tried.
          theDate = DateFormat.getTimeInstance().parse(dateStr); 
        } catch (ParseException pe) {}

        // try to recognize basic date masks without including the time mask
     	if (theDate==null) {
          try {
            theDate = DateParser.parse(dateStr);
          } catch (ParseException pe) {}
        }
          
        // try to recognize the Date.toString() mask
        if (theDate==null) {
          // Matches the text that Date.toString() produces.
          SimpleDateFormat isf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
          try {
            theDate = isf.parse(dateStr);
          } catch (ParseException pe) {}
        }

        if (theDate == null)
          throw new ParseException("Unparseable date: \"" + dateStr + "\"", 0);
        result = formatter.format(theDate);
      }
    }

    return result;
  }
}
