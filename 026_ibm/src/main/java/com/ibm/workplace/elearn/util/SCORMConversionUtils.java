package com.ibm.workplace.elearn.util;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Date;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * A class that contains a collection of SCORM utils methods for performing
 * SCORM related data conversion.
 */
public class SCORMConversionUtils {
    private static LogMgr _logger = UtilLogMgr.get();

     /**
     * This method takes a string and verifies whether it contains any single
     * quotes. If it does the method adds an additional single quote so that SQL
     * does not consider it to be a delimeter.
     */
    public static String escapeApostrophes(String value) {
        String yieldValue = "";
        if (value == null)
            return yieldValue;
        else
            yieldValue = value;
        StringTokenizer finder = new StringTokenizer(value, "'", true);
        String tmpString = "";
        while (finder.hasMoreTokens()) {
            String token = finder.nextToken();
            if (token.equals("'")) {
                tmpString = tmpString + "''";
            } else {
                tmpString = tmpString + token;
            }
        }
        yieldValue = tmpString;
        return yieldValue;
    }

    /**
     * This method converts an ISO time span of the form HH:MM:SS[.SS] or
     * MM:SS into decimal seconds.
     * 
     * @param value a recorded value for the SCORM cmi.core.total_time field
     *
     * @throws InvalidDateException if the <code>value</code> cannot be parsed
     * @throws NullPointerException if <code>value</code> is <code>null</code>
     * 
     * @return the time value represented as decimal seconds
     */
    public static String returnISOTimeSpanAsDecimalSeconds(String value)
            throws InvalidDateException {
        if (value == null)
            throw new NullPointerException(_logger.getString("err_general_exceptionid4"));
        String tmpValue = value;
        //The time is Timespan, YYYY-MM-DDTHH:MM:SS[.SSSS][(+00:00)|(NOW)] 
        //one solution is "HH:MM:SS[.SS](+NN:NN),we could drop (+NN:NN)
        int tz = tmpValue.indexOf("-");
        if (tz != -1) { //tz is equal to the position where "-" is
            tmpValue = tmpValue.substring(0, tz);
        }
        //tmpString should be now "HH:MM:SS[.SS]

        StringTokenizer timeParser = new StringTokenizer(tmpValue, ":");
        Stack hold = new Stack();
        while (timeParser.hasMoreTokens()) {
            hold.push(timeParser.nextToken());
        }
        boolean hourFound = false;
        if (hold.size() == 3) {
            hourFound = true;
        }

        String ignore;
        int seconds = 0;
        int hours = 0;
        int minutes = 0;
        int secondsValue = 0;
        int secondsMiliSeconds = 0;
        //Take the seconds token.
        if (hold.size() >= 2) {
            ignore = (String) hold.pop();
            if (ignore.indexOf(".") != -1) {
                StringTokenizer timeParser2 = new StringTokenizer(ignore, ".");
                if (timeParser2.countTokens() == 2) {
                    String seconds_String = timeParser2.nextToken();

                    String miliSeconds_String = timeParser2.nextToken();
                    try {
                        secondsValue = Integer.parseInt(seconds_String);
                    } catch (NumberFormatException e) {
                    }
                    try {
                        secondsMiliSeconds = Integer.parseInt((miliSeconds_String + "00").substring(0, 3));
                    } catch (NumberFormatException ex) {
                    }
                }
            } else {
                try {
                    secondsValue = Integer.parseInt(ignore);
                } catch (NumberFormatException ex) {
                }

            }
        }

        //Take minutes token
        ignore = (String) hold.pop();
        try {
            minutes = Integer.parseInt(ignore);
        } catch (NumberFormatException ex) {
        }

        // grab the hours token, if hours exist
        if (hourFound) {
            ignore = (String) hold.pop();
            try {
                hours = Integer.parseInt(ignore);
            } catch (NumberFormatException ex) {
            }
        }

        //Now add to values
        seconds = seconds + (hours * 60 * 60); //hours to seconds
        seconds = seconds + (minutes * 60); //minutes to seconds
        seconds = seconds + secondsValue;

        float yieldValue = seconds + secondsMiliSeconds / 1000.0F;

        return String.valueOf(yieldValue);
    }

    /**
     * This method converts an XSD duration into decimal seconds.
     * 
     * @param value a recorded value for the SCORM total_time field
     * 
     * @return time value represented as decimal seconds
     */
    public static float returnXSDDurationAsDecimalSeconds(String value) {
        //use SCORM utils to translate the given format to the xsd:
        //timeformat and get the length of this value in seconds
        XSDDuration duration = new XSDDuration(value);
        return duration.getSeconds();
    }

    /**
     * This method converts an XSD duration into decimal minutes.
     * 
     * @param value a recorded value for the SCORM total_time field
     * 
     * @return time value represented as decimal minutes
     */
    public static float returnXSDDurationAsDecimalMinutes(String value) {
        //use SCORM utils to translate the given format to the xsd:
        //timeformat and get the length of this value in minutes
        XSDDuration duration = new XSDDuration(value);
        return duration.getMinutes();
    }

    /**
     * This method converts an XSD duration into decimal hours.
     * 
     * @param value a recorded value for the SCORM total_time field
     *
     * @return time value represented as decimal hours
     */
    public static float returnXSDDurationAsDecimalHours(String value) {
        //use SCORM utils to translate the given format to the xsd:
        //timeformat and get the length of this value in hours
        XSDDuration duration = new XSDDuration(value);
        return duration.getSeconds() / 3600;
    }

    /**
     * This helper method will parse out a date string and return a string
     * representation of the date according to the format specified.
     * 
     * @param date
     *            the ISO date string to format
     * @param format
     *            a format in Java date format units (MM/dd/yyyy)
     * 
     * @return a String representation of the date according to the specified
     *         format
     * @throws InvalidDateException
     *             if the date string cannot be parsed
     */

    public static String returnPaddedDateFormatFromISODate(String date,
            String format) throws InvalidDateException {

        Date cal = DateParser.parse(date);
        SimpleDateFormat stringDate = new SimpleDateFormat(format);
        stringDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        return stringDate.format(cal);
    }

}
