package com.ibm.workplace.wcm.util;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

/**
 * Interface for functional equivalent to java.text.SimpleDateFormat.
 * 
 * <p>
 * Used by {@link InternetDateFormat} for classes that parse and/or format dates
 * in a particular common format.
 * 
 */
public interface EasyDateFormat
{
    /**
     * Format a date based on this format.
     * 
     * @param date The date to format.
     * 
     * @return The formatted date.
     */
    public String format(Date date);

    /**
     * Format a date based on this class's format, adding it to the argument.
     * 
     * @param date The date to format.
     * @param a An appendable for accumulating the formatted date.
     * 
     * @return The appendable with the formatted date.
     * 
     * @throws IOException Nominally.
     */
    public Appendable format(Date date, Appendable a) throws IOException;

    /**
     * Parse a date from a string.
     * 
     * @param str The raw date.
     * 
     * @return A Date object based on the raw string.
     * 
     * @throws ParseException If the date cannot be parsed.
     */
    public Date parse(String str) throws ParseException;

    /**
     * Parse a date from a string, or return null if it fails.
     * 
     * @param str The raw date.
     * 
     * @return A Date object based on the raw string, or null if the string
     *         cannot be parsed.
     */
    public Date parseOrNull(String str);
}
