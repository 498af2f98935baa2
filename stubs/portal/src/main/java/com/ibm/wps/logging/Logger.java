/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.logging;

/**
 * The portal's logger. The first argument of each call is the level (100 an error, 112 trace);
 * the rest are the class, the method, the text, arguments and an exception as the caller gives them.
 */
public interface Logger {
    boolean isLogging(int level);

    void entry(int level, Object... parts);

    void exit(int level, Object... parts);

    void text(int level, Object... parts);

    /** A message from the portal's message catalog: the method, the message code, its arguments, an exception. */
    void message(int level, Object... parts);
}
