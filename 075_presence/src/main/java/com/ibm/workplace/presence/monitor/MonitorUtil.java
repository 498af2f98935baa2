/*
 * Static helpers for the monitor pages. They escape markup characters for display, report the
 * local host name and the current time, and turn a presentity type code into a label. The methods
 * share no state and can be called in any order.
 */
package com.ibm.workplace.presence.monitor;

import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class MonitorUtil {

    private static final String XML_DISPLAY_AMP = "&";
    private static final String XML_DISPLAY_AMP_ENCODE = "&amp;";
    private static final String XML_DISPLAY_LS = "<";
    private static final String XML_DISPLAY_LS_ENCODE = "&lt;";
    private static final String XML_DISPLAY_GT = ">";
    private static final String XML_DISPLAY_GT_ENCODE = "&gt;";
    
    /**
     * The ampersand must be replaced first; otherwise the "&" in "&lt;" would be encoded again, so
     * "<" would become "&amp;lt;". The value must not be null.
     */
    public static String prepareXML2HTML(String value) {
        String res = value;
        res = res.replaceAll(XML_DISPLAY_AMP, XML_DISPLAY_AMP_ENCODE);
        res = res.replaceAll(XML_DISPLAY_LS, XML_DISPLAY_LS_ENCODE);
        res = res.replaceAll(XML_DISPLAY_GT, XML_DISPLAY_GT_ENCODE);
        return res;
    }
    
    /**
     * Returns the canonical name of the local host. If the lookup fails, the stack trace is
     * printed and the empty string is returned instead of throwing.
     */
    public static String getCurrentHost() {
        String host="";
        try {
            host = Inet4Address.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
        }
        return host;
    } 
    
    public static String getCurrentTime()
    {        
        Calendar rightNow = Calendar.getInstance();
        Date d = rightNow.getTime();
        // Uses a MEDIUM date style and a LONG time style, so the output includes the time zone.
        // The result follows the JVM's default locale and time zone.
        DateFormat df1 = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
        String dateAndTime = df1.format(d);
        return dateAndTime;
    }    
    
    /**
     * Maps 1 to SINGLE, 2 to GROUP and 3 to URI_LIST; for example, 2 returns "GROUP". Every other
     * value, including 0 and negative numbers, returns "UNKNOWN".
     */
    public static String getPresentityTypeStr(int type)
    {
        String typeStr = "UNKNOWN";
        switch (type)
        {
            case 1:
                typeStr="SINGLE";
                break;

            case 2:
                typeStr="GROUP";
                break;

            case 3:
                typeStr="URI_LIST";
                break;
            default: typeStr="UNKNOWN";
        }
        return typeStr;
    }
    
}
