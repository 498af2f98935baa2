package com.ibm.workplace.util;

import java.io.Serializable;
import java.text.ParseException;

/**
 * Utility for working with closed, inclusive interval ranges
 * of longs.  Supports closed unbound ranges using {@link #ID_LAST}
 * for the upper bound.  Compatible w/ collection sorts since
 * implements {@link java.lang.Comparable}.
 *
 */
public class IdRange implements Comparable, Serializable
{
    // CONSTANTS

    public static final long ID_FIRST = 1;
    /**
     * Long.MAX_VALUE marks an unbounded end and prints as "*".
     */
    public static final long ID_LAST = Long.MAX_VALUE;

    private static final String LAST_TOKEN = "*";
    private static final String SEP_TOKEN  = ":";

    // MEMBERS

    private long _lowerBound;
    private long _upperBound;

    public IdRange ()
    {
        this(ID_FIRST, ID_LAST);
    }

    public IdRange (long lowerBound, long upperBound)
    {
        // Bounds must be positive and ordered, so ID_LAST can be a lower bound only when the upper
        // bound is ID_LAST too.
        if ((lowerBound <= 0) || (upperBound <= 0) || (lowerBound > upperBound))
            throw new IllegalArgumentException ("Invalid range bounds");

        _lowerBound = lowerBound;
        _upperBound = upperBound;
    }

    public long getLowerBound ()
    {
        return _lowerBound;
    }

    public long getUpperBound ()
    {
        return _upperBound;
    }

    public boolean isSingleton ()
    {

        // A range from ID_LAST to ID_LAST is not a singleton, so it prints as "*:*" rather than as
        // one number.
        return ((_lowerBound != ID_LAST) && (_upperBound != ID_LAST) && (_lowerBound == _upperBound));
    }

    public String toString ()
    {
        StringBuffer sb = new StringBuffer();

        if (isSingleton())
            sb.append(_lowerBound);
        else
        {
            if (_lowerBound == ID_LAST)
                sb.append (LAST_TOKEN);
            else
                sb.append (_lowerBound);

            sb.append (SEP_TOKEN);

            if (_upperBound == ID_LAST)
                sb.append (LAST_TOKEN);
            else
                sb.append (_upperBound);
        }

        return sb.toString();
    }

    /**
     * @throws java.text.ParseException on invalid input format
     **/
    public static long parseEndpoint (String str)
        throws ParseException
    {
        long value;

        // "*" maps to ID_LAST. There is no sign check here: "0" or "-5" parse, and the constructor
        // rejects them later. The error offset is always 0.
        if (str.equals(LAST_TOKEN))
            value = ID_LAST;
        else
            try {
                value = Long.parseLong(str);
            } catch (NumberFormatException nfe) {
                throw new ParseException ("Invalid range endpoint", 0);
            }

        return value;
    }

    /**
     * All IdRanges that being compared here should be disjoint,
     * so we just need to compare lower bounds.  No sort uniqueness
     * either (think queue).
     */
    public int compareTo (Object o)
    {
        // Ranges with the same lower bound compare equal whatever their upper bounds, so a sorted
        // set keeps only one of them.
        IdRange other = (IdRange) o;

        if (_lowerBound == other._lowerBound)
            return 0;
        else if (_lowerBound < other._lowerBound)
            return -1;
        else
            return 1;
    }
}
