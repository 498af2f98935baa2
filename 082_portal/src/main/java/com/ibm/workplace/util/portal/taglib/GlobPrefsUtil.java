/*
 * Builds globalization objects for JSP tags from string attributes, using the portal's
 * globalization preferences. It supplies the preferences for the current request, numeric style
 * codes and ICU DateFormat styles from style names, an ICU calendar from its name, and a
 * SimpleDateFormat built from these. getDateFormat maps the key and style names through
 * getDatePatternFromKey and getDateStyle and gets a calendar-bound formatter from
 * DateFormatFactory. It then installs that calendar's symbols and time zone. Comparisons ignore
 * case, and unmatched non-null names fall back to a default.
 */
package com.ibm.workplace.util.portal.taglib;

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
import com.ibm.workplace.util.portal.globPrefs.PortalGlobalizationPreferencesHelper;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.util.Locale;

import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

public class GlobPrefsUtil
{
    /**
     * Without a "javax.portlet.config" request attribute, a new PortalGlobalizationPreferences is
     * returned. Otherwise the helper loads the preferences from the portlet context and the
     * "javax.portlet.request" attribute.
     */
    public static PortalGlobalizationPreferences getGlobPrefs(PageContext pageContext)
    {
        Object globPrefs = null;
        PortletConfig config = (PortletConfig) pageContext.getRequest().getAttribute("javax.portlet.config");
        if (config == null) {
            globPrefs = new PortalGlobalizationPreferences();
        }
        else {
            globPrefs = PortalGlobalizationPreferencesHelper.getGlobalizationPreferences(config.getContext(), (PortletRequest) pageContext.getRequest().getAttribute("javax.portlet.request"));
        }
        return(PortalGlobalizationPreferences)globPrefs;
    }

    /**
     * Maps long, medium and short to 1, 2 and 3. "vshort" and any unmatched name both give 0, so
     * the result cannot tell them apart.
     */
    public static int getGlobPrefsDateStyle(String styleName)
    {
    	if (styleName.equalsIgnoreCase("long"))
    		return 1;
    	else
    		if (styleName.equalsIgnoreCase("medium"))
    			return 2;
    		else
    			if (styleName.equalsIgnoreCase("short"))
    				return 3;
    			else
    			    if (styleName.equalsIgnoreCase("vshort"))
    			        return 0;
    		return 0;
    }

	/**
	 * Despite the indentation, the last else belongs to the "vshort" test. The chain reads long,
	 * medium, short, vshort (SHORT again), else FULL. For example, "Full" or "custom" gives
	 * DateFormat.FULL.
	 */
	public static int getDateStyle(String styleName)
	{
		int dfs = -1;
		if (styleName.equalsIgnoreCase("long"))
			dfs = DateFormat.LONG;
		else
			if (styleName.equalsIgnoreCase("medium"))
				dfs = DateFormat.MEDIUM;
			else
				if (styleName.equalsIgnoreCase("short"))
					dfs = DateFormat.SHORT;
				else
        			if (styleName.equalsIgnoreCase("vshort"))
        				dfs = DateFormat.SHORT;
				else
					dfs = DateFormat.FULL;
		return dfs;
	}

    /**
     * Unmatched names give a GregorianCalendar in the given zone and locale. The Taiwanese
     * calendar is cast to the ICU Calendar type.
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
     * A formatType of "time" builds a time-only formatter from timeStyleName, and "date" a
     * date-only one from globPrefsDateKey and dateStyleName. Anything else builds a combined one.
     * The other argument positions get fixed constants. Each result is cast to SimpleDateFormat.
     */
    public static SimpleDateFormat getDateFormat(Calendar cal, String globPrefsDateKey, String dateStyleName, String timeStyleName, String formatType, Locale locale)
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
            		getDatePatternFromKey(globPrefsDateKey), 
            		getDateStyle(dateStyleName), 
            		-2, -1, locale));
    	} 
        else 
    	{
            sdf = (SimpleDateFormat)((Object)
       		      DateFormatFactory.getDateTimeInstance(cal, 
       		        getDatePatternFromKey(globPrefsDateKey), 
       		        getDateStyle(dateStyleName), -1, 
       		        getDateStyle(timeStyleName), 
       		        locale));
    	}
    	// Replaces the formatter's symbols with ones built for cal and locale, then copies cal's
    	// zone so formatted times use it.
    	DateFormatSymbols symbols = new DateFormatSymbols(cal, locale);
    	sdf.setDateFormatSymbols(symbols);
    	sdf.setTimeZone(cal.getTimeZone());
    	return sdf;
    }
    
    /**
     * An entry's position is the pattern index handed to the factory. Keys carry a DFF_ prefix, so
     * a bare "MD" does not match here.
     */
    private static final String[] globPrefsDatePatterns = {
        "DFF_YMDW", "DFF_YMD", "DFF_YM", "DFF_Y",
        "DFF_MDW", "DFF_MD", "DFF_M", 
        "DFF_DW", "DFF_D", "DFF_W" };
    /**
     * Matching ignores case: "dff_md" gives 5 and "DFF_YMDW" gives 0. "default" or an unmatched
     * key gives -1. The key must not be null.
     */
    private static int getDatePatternFromKey(String key)
    {
        if (key.equalsIgnoreCase("default")) {
            return -1;
        }else {
          for (int i = 0; i < globPrefsDatePatterns.length; i++) {
              if (key.equalsIgnoreCase(globPrefsDatePatterns[i])) {
                  return i;
              }
          }
        }
        return -1;
    }
}
