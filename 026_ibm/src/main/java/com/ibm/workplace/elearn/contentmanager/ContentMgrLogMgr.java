/*
 * Holds one LogMgr for the content manager, built once at class load by wrapping the Log for this
 * class in a SilentLog; get returns that same instance to every caller.
 */
package com.ibm.workplace.elearn.contentmanager;

import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Uses the ContentMgrLogMgr class as the category for logging messages.
 */
public class ContentMgrLogMgr 
{
    /**
     * The class field is still null here, so the class is looked up by name and cached.
     */
    private static LogMgr _logger = 
    	new SilentLog(Log.get((ContentMgrLogMgr.contentMgrLogMgrClass == null) ? (ContentMgrLogMgr.contentMgrLogMgrClass = classForName("com.ibm.workplace.elearn.contentmanager.ContentMgrLogMgr")) : ContentMgrLogMgr.contentMgrLogMgrClass));

    private ContentMgrLogMgr() 
    {
    }

    public static final LogMgr get()
    {
        return _logger;
    }
    
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            // Turns a failed lookup into an unchecked error that keeps the cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /**
     * Has no initializer, so the value stored while building _logger is not reset afterwards.
     */
    static Class contentMgrLogMgrClass;
}
