package com.ibm.workplace.elearn.util;

/**
 * This is a static class used to store methods that help in the process
 * of converting date time fields into different formats
 */
public class TimeUtil
{
    /**
     * Fractions of a 24-hour day: 1/24, 1/1440, 1/86400 and 1/86400000.
     */
    private static final double HOUR_FRACTION = 0.041666666666666664;
    
    private static final double MINUTE_FRACTION = 0.0006944444444444444;
    
    private static final double SECOND_FRACTION = 1.1574074074074073e-05;
    
    private static final double MILLISECONDS_FRACTION = 1.1574074074074074e-08;

    /**
     *  The following types define the time unit type
     */
    private static final int MILLISECONDS_TYPE = 0;

    private static final int SECONDS_TYPE = 1;

    private static final int MINUTES_TYPE = 2;

    private static final int HOURS_TYPE = 3;


    /**
     * This method is a convenience method. It does a conversion between a time and a
     * fraction of a day. The value to be converted can be expressed in various formats
     * (hours, minutes, seconds). For example 0.5 is considered equivalent to the time of the
     * day right at noon. This method will help us change these decimal values into more
     * readable formats.
     *
     * Note: this method supports the presence of multiple types of time units such as:
     * milliseconds, hours, minutes and seconds.
     *
     * @param timeValue      value to be converted
     * @param timeType       time type being specified. It can be hours,minutes, seconds, etc.
     * @param decimalPlaces  not used
     *
     * @return  double  fraction of a day
     *
     */

    public static double getTimeAsDayFraction (final double timeValue,
                                               final int    timeType,
                                               final int    decimalPlaces)
    {
        // An unknown type code yields 0. decimalPlaces is ignored and nothing is rounded. Example:
        // 6 hours gives 0.25, 720 minutes gives 0.5, 43200 seconds gives 0.5.
        double result = 0;

        switch (timeType)
        {
        case MILLISECONDS_TYPE:
            {
            result = timeValue * MILLISECONDS_FRACTION;
            break;
            }

        case SECONDS_TYPE:
            {
            result = timeValue * SECOND_FRACTION;
            break;
            }

        case MINUTES_TYPE:
            {
            result = timeValue * MINUTE_FRACTION;
            break;
            }

        case HOURS_TYPE:
            {
            result = timeValue * HOUR_FRACTION;
            break;
            }
        }

        return result;
    }
}
