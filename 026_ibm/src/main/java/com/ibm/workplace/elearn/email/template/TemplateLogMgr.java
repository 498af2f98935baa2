/*
 * Gives the template code one shared logger through a static getter; instances cannot be created.
 */
package com.ibm.workplace.elearn.email.template;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class TemplateLogMgr
{
    private TemplateLogMgr()
    {
        // hide default constructor for static singleton
    }

    public static final LogMgr get()
    {
        return _logger;
    }

    /**
     * Set once at class initialization, so every get() call returns this same instance.
     */
    private static LogMgr _logger = Log.get(TemplateLogMgr.class);
}
