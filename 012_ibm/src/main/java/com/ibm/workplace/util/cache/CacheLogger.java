package com.ibm.workplace.util.cache;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 *   Logger for the Cache classes.
 *
 *   See the code for the details of what's logged at what levels.
 *
 *   To set it so that the levels log correctly, you need to add the following
 *    to the logger.properties file:
 *  <p>
 *   <tt>logger.com.ibm.workplace.util.cache.levels = ENTRY_EXIT TRACE_EVENT</tt>
 *
 * @ibm-spi
 */
public class CacheLogger
{
    /**
     * Created once when the class loads. Every cache class that calls get() shares this one
     * LogMgr, so a single level setting governs all of them.
     */
    private static LogMgr _logger
        = Log.get( CacheLogger.class );


    /**
     *   Get a reference to the logger for the Cache classes.
     *
     * @ibm-spi
     */
    public static final LogMgr get ( )
    {
        return _logger;
    }


    /**
     *   Prevent instantiation.
     */
    private CacheLogger() { }

}
