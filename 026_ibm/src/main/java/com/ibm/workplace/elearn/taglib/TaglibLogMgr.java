/*
 * Holds one LogMgr for the tag library, created when the class loads. The private constructor
 * prevents instances, and get always returns that logger.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class TaglibLogMgr
{
    private static LogMgr _logger = Log.get(TaglibLogMgr.class);

    private TaglibLogMgr()
    {
    }

    public static final LogMgr get()
    {
        return _logger;
    }
}
