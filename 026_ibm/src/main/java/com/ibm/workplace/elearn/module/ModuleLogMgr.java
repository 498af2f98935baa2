/*
 * Supplies the module's one shared LogMgr. When the class is initialized, it resolves its own
 * Class via Class.forName, passes it to Log.get and wraps the result in SilentLog. get returns
 * that same instance each time, and the private constructor stops the class from being
 * instantiated.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class ModuleLogMgr
{

    private ModuleLogMgr()
    {
    }

    /**
     * Method get.This is getter method to returns the instance of the LoggingMgr
     * 
     *
     */
    public static final LogMgr get()
    {
        return _logger;
    }
    /* The module logger, wrapped in a SilentLog */
    private static LogMgr _logger = new SilentLog(
            Log.get((ModuleLogMgr.class$com$ibm$workplace$elearn$module$ModuleLogMgr == null) ?
                    (class$com$ibm$workplace$elearn$module$ModuleLogMgr =
                            loadClass("com.ibm.workplace.elearn.module.ModuleLogMgr"))
                    : ModuleLogMgr.class$com$ibm$workplace$elearn$module$ModuleLogMgr));

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            // Rethrows a ClassNotFoundException as NoClassDefFoundError, keeping the original as
            // its cause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }

    /**
     * This field has no initializer, so the Class stored by the earlier _logger initializer is not
     * reset to null.
     */
    static Class class$com$ibm$workplace$elearn$module$ModuleLogMgr;

}
