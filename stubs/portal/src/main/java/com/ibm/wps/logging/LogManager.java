/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.logging;

import java.util.Arrays;
import java.util.logging.Level;

/** Hands out the portal's loggers; they write through java.util.logging. */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getLogManager() {
        return INSTANCE;
    }

    public Logger getLogger(Class type) {
        final java.util.logging.Logger log = java.util.logging.Logger.getLogger(type.getName());
        return new Logger() {
            private Level level(int level) {
                return level <= 100 ? Level.SEVERE : Level.FINER;
            }

            public boolean isLogging(int level) {
                return log.isLoggable(level(level));
            }

            private void write(int level, String kind, Object[] parts) {
                Throwable t = parts != null && parts.length > 0 && parts[parts.length - 1] instanceof Throwable
                        ? (Throwable) parts[parts.length - 1] : null;
                log.log(level(level), kind + " " + Arrays.deepToString(parts), t);
            }

            public void entry(int level, Object... parts) {
                write(level, "ENTRY", parts);
            }

            public void exit(int level, Object... parts) {
                write(level, "RETURN", parts);
            }

            public void text(int level, Object... parts) {
                write(level, "", parts);
            }
            public void message(int level, Object... parts) {
                write(level, "MESSAGE", parts);
            }
        };
    }
}
