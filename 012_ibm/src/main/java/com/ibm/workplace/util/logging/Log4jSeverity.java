package com.ibm.workplace.util.logging;

import org.apache.log4j.Level;

/**
 * Extends log4j Level to add
 * trace levels Debug, Entry Exit, Event.  Note that the Level is just
 * another predefined int value - so log4j is not doing anything special
 * here.
 */
public class Log4jSeverity extends Level {

    protected Log4jSeverity(int level, String levelStr, int syslogEquivalent) {
        super(level, levelStr, syslogEquivalent);
    }

    /** Trace level is the same as debug level */
    private static final int TRACE_INT = 9000;
    /**
     * All trace levels sit below log4j's DEBUG (10000), so they show only when a threshold is set
     * below DEBUG. The order is 9000 < 9250 < 9500.
     */
    private static final int TRACE_EVENT_INT = 9500;
    private static final int TRACE_ENTRY_EXIT_INT = 9250;

    /** Trace debug level is the same as debug level */
    private static final int TRACE_DEBUG_INT = 9000;

    public static final Log4jSeverity TRACE = new Log4jSeverity(TRACE_INT, "TRACE", 0);

    /** Trace debug is the debug level - define for completeness */
    public static final Log4jSeverity TRACE_DEBUG = new Log4jSeverity(TRACE_DEBUG_INT, "TRACE_DEBUG", 0);
    public static final Log4jSeverity TRACE_ENTRY_EXIT = new Log4jSeverity(TRACE_ENTRY_EXIT_INT, "TRACE_ENTRY_EXIT", 0);
    public static final Log4jSeverity TRACE_EVENT = new Log4jSeverity(TRACE_EVENT_INT, "TRACE_EVENT", 0);

    /**
     * Convert the string passed as argument to a level. If the
     * conversion fails, then this method defaults to the TRACE level.
     * */
    public static Level toLevel(String sArg) {
        return toLevel(sArg, TRACE);
    }

    /**
     * Convert the string passed as an argument to a Level.
     * Returns the specified default if the specified string is null
     * or if the conversion fails.
     *
     * @param sArg - String value to be converted to a level.
     * @param defaultValue - the default Level to return if the string is not
     * recognized.
     * */
    public static Level toLevel(String sArg, Level defaultValue) {
        if (sArg == null) {
            return defaultValue;
        }
        // Only "TRACE", "TRACE_ENTRY_EXIT" and "TRACE_EVENT" are matched here, in any case. Other
        // names go to log4j, which returns defaultValue for names it does not know.
        String stringVal = sArg.toUpperCase();

        if (stringVal.equals("TRACE"))
            return TRACE;
        if (stringVal.equals("TRACE_ENTRY_EXIT"))
            return TRACE_ENTRY_EXIT;
        if (stringVal.equals("TRACE_EVENT"))
            return TRACE_EVENT;

        return Level.toLevel(sArg, defaultValue);
    }

    /**
     * Convert an integer passed as argument to a level. Values other
     * than the trace level are converted by log4j's Level.
     */
    public static Level toLevel(int i) throws IllegalArgumentException {

        // Only 9000 is mapped here. 9250 and 9500 go to log4j's Level.toLevel(int), which returns
        // DEBUG for values it does not know.
        if (i == TRACE_INT)
            return TRACE;

        return Level.toLevel(i);
    }
}
