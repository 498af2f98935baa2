/* Stand-in for the portal server's Struts portlet framework trace logger (no public artifact): called
   members only. It writes through java.util.logging under the name of the traced class. */
package com.ibm.wps.portlets.struts.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class WpsStrutsTraceLogger {
    public static final int TRACE = 1;
    public static final int ERROR = 4;

    private final Logger logger;

    public WpsStrutsTraceLogger(Class traced) {
        logger = Logger.getLogger(traced.getName());
    }

    private static Level level(int type) {
        return type >= ERROR ? Level.SEVERE : Level.FINER;
    }

    public boolean isLogging(int type) {
        return logger.isLoggable(level(type));
    }

    public void entry(int type, String methodName) {
        logger.logp(level(type), logger.getName(), methodName, "ENTRY");
    }

    public void exit(int type, String methodName) {
        logger.logp(level(type), logger.getName(), methodName, "RETURN");
    }

    public void text(int type, String methodName, String text, Throwable t) {
        logger.logp(level(type), logger.getName(), methodName, text, t);
    }
}
