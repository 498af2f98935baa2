/*
 * Builds globalization objects for JSP tags from string attributes: the G11nInfo for the current
 * request, style constants from style names, an ICU calendar from a calendar name, and a
 * SimpleDateFormat that combines these. getDateFormat is the main path. It maps the date key and
 * style names through getDatePatternFromKey and getDateStyle and asks DateFormatFactory for a
 * formatter bound to the given calendar. It then installs calendar-specific symbols and the
 * calendar's time zone. Name comparisons ignore case, and unmatched non-null names fall back to a
 * default rather than failing.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.g11n.DefaultG11nInfo;
import com.ibm.g11n.G11nInfo;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.HebrewCalendar;
import com.ibm.icu.util.IslamicCalendar;
import com.ibm.icu.util.JapaneseCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.lcu.text.DateFormatFactory;
import com.ibm.lcu.text.DateFormatSymbols;
import com.ibm.lcu.util.TaiwaneseCalendar;
import com.ibm.workplace.util.portal.g11n.PortalG11nInfoHelper;

import java.util.Locale;

import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

public class G11nUtil
{
    /**
     * When the request has no "javax.portlet.config" attribute, a DefaultG11nInfo is built from
     * the request locale. Otherwise the portal helper derives the info from the portlet context
     * and the "javax.portlet.request" attribute.
     */
    public static G11nInfo getG11nInfo(PageContext pageContext)
    {
        Object g11nInfo = null;
        PortletConfig config = (PortletConfig) pageContext.getRequest().getAttribute("javax.portlet.config");
        if (config == null)
            g11nInfo = new DefaultG11nInfo(pageContext.getRequest().getLocale());
        else
            g11nInfo = PortalG11nInfoHelper.getG11nInfo(config.getContext(), (PortletRequest) pageContext.getRequest().getAttribute("javax.portlet.request"));
        return (G11nInfo)g11nInfo;
    }
    
    /**
     * Matches long, medium, short and vshort, ignoring case; any other name, "full" included,
     * yields FULL. styleName must not be null, since equalsIgnoreCase is called on it.
     */
    public static G11nInfo.FormatStyle getG11nDateStyle(String styleName)
    {
        G11nInfo.FormatStyle fs = null;
        if (styleName.equalsIgnoreCase("long"))
            fs = G11nInfo.FormatStyle.LONG;
        else
            if (styleName.equalsIgnoreCase("medium"))
                fs = G11nInfo.FormatStyle.MEDIUM;
            else
                if (styleName.equalsIgnoreCase("short"))
                    fs = G11nInfo.FormatStyle.SHORT;
                else
                    if (styleName.equalsIgnoreCase("vshort"))
                        fs = G11nInfo.FormatStyle.VSHORT;
                    else
                        fs = G11nInfo.FormatStyle.FULL;
        return fs;
    }

    /**
     * Same name matching as getG11nDateStyle, but to ICU DateFormat constants. "vshort" and
     * "short" both give SHORT, and unmatched names give FULL.
     */
    public static int getDateStyle(String styleName)
    {
      int dfs = -1;
      if (styleName.equalsIgnoreCase("long"))
        dfs = DateFormat.LONG;
      else if (styleName.equalsIgnoreCase("medium"))
        dfs = DateFormat.MEDIUM;
      else if (styleName.equalsIgnoreCase("short"))
        dfs = DateFormat.SHORT;
      else if (styleName.equalsIgnoreCase("vshort"))
        dfs = DateFormat.SHORT;
      else
        dfs = DateFormat.FULL;
      return dfs;
    }

    /**
     * Unmatched names give a GregorianCalendar. For example "islamiccalendar" still selects
     * IslamicCalendar because the test ignores case. The Taiwanese calendar comes from another
     * package and is cast to the ICU Calendar type returned here.
     */
    public static Calendar getCalendar(String calendarName, TimeZone timezone, Locale locale)
    {        
        Calendar retval = null;
        if (calendarName.equalsIgnoreCase("JapaneseCalendar"))
        {   
            retval = new JapaneseCalendar(timezone, locale);
        }   
        else if (calendarName.equalsIgnoreCase("IslamicCalendar"))
        {   
            retval = new IslamicCalendar(timezone, locale);
        }   
        else if (calendarName.equalsIgnoreCase("HebrewCalendar"))
        {   
            retval = new HebrewCalendar(timezone, locale);
        }   
        else if (calendarName.equalsIgnoreCase("TaiwaneseCalendar"))
        {   
            retval = (Calendar)new TaiwaneseCalendar(timezone, locale);
        }   
        else    
        {   
            retval = new GregorianCalendar(timezone, locale);
        }
        return retval;
    }

    /**
     * A formatType of "time" requests a time-only formatter from timeStyleName, and "date" a
     * date-only one from g11nDateKey and dateStyleName. Any other value requests both parts. The
     * remaining argument positions get fixed constants. The factory result is cast to
     * SimpleDateFormat, so any other DateFormat subclass would throw ClassCastException.
     */
    public static SimpleDateFormat getDateFormat(Calendar cal, String g11nDateKey, String dateStyleName, String timeStyleName, String formatType, Locale locale)
    {
      SimpleDateFormat sdf = null;
      if (formatType.equalsIgnoreCase("time"))
      {
        sdf = (SimpleDateFormat)((Object)
          DateFormatFactory.getDateTimeInstance(cal, -2, 
          -1, -1, 
          getDateStyle(timeStyleName), locale));
      } 
      else if (formatType.equalsIgnoreCase("date"))
      {
        sdf = (SimpleDateFormat)((Object)
          DateFormatFactory.getDateTimeInstance(cal, 
            getDatePatternFromKey(g11nDateKey), 
            getDateStyle(dateStyleName), 
            -2, -1, locale));
      } 
      else 
      {
        sdf = (SimpleDateFormat)((Object)
            DateFormatFactory.getDateTimeInstance(cal, 
            getDatePatternFromKey(g11nDateKey), 
            getDateStyle(dateStyleName), -1, 
            getDateStyle(timeStyleName), 
            locale));
      }
      // Symbols built for cal and locale replace the formatter's own. The zone is copied from cal
      // so formatted times use the calendar's zone.
      DateFormatSymbols symbols = new DateFormatSymbols(cal, locale);
      sdf.setDateFormatSymbols(symbols);
      sdf.setTimeZone(cal.getTimeZone());
      
      return sdf;
    }
    /**
     * An entry's position is the pattern index passed to the factory, so reordering entries
     * changes which pattern each key selects.
     */
    private static final String[] g11nDatePatterns = {
            "YMDW", "YMD", "YM", "Y",
            "MDW", "MD", "M", 
            "DW", "D", "W"};    
    /**
     * Returns the key's index in g11nDatePatterns, ignoring case: "md" gives 5 and "YMDW" gives 0.
     * "default" and unmatched keys give -1.
     */
    private static int getDatePatternFromKey(String key)
    {
        if (key.equalsIgnoreCase("default")) {
            return -1;
        }else {
          for (int i = 0; i < g11nDatePatterns.length; i++) {
              if (key.equalsIgnoreCase(g11nDatePatterns[i])) {
                  return i;
              }
          }
        }
        return -1;
    }    
}
