package com.ibm.workplace.util;

/**
 * Utility class to consolidate access to the RAS logging routines used throughout
 * LCON projects.  This is necessary because until we can figure out how to best use
 * the RAS structure, we need an easy way to switch logging implementations.
 */
public final class UtilLogger
{
    /**
     * Default implementation. Both methods write to System.err.
     */
    public static class LogImpl
    {
        public void error( String key )
        {
            System.err.println( key );
        }

        /**
         * t must not be null, because printStackTrace is called on it unconditionally.
         */
        public void trace( String key, Throwable t )
        {
            System.err.println( key );
            t.printStackTrace();
        }
    }

    // allows client to execute logging functions; writes to the OS console
    private static LogImpl s_logger = new LogImpl();

    /**
     * Private Constructor to prevent clients from instantiating this class.
     * Logging operations are reentrant and do not need to be isolated
     * from the public.
     */
    private UtilLogger()
    {
    }

    /**
     * Returns the shared logger implementation.
     *
     * @return Shared logger.
     */
    public static final LogImpl get()
    {
        // Every caller shares this one instance.
        return s_logger;
    }

}
