package com.ibm.workplace.wcm.util.teamspace;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.portlets.admin.application.util.ApplicationHelper;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A set of utility functions for interacting with application objects.
 */
public class ApplicationUtil
{
    private static Logger s_log = WCMLogger.getLogger(ApplicationUtil.class);

    /**
     * Gets the display name (application title) for the given application.
     * 
     * @param p_appCdoName
     *            the application Cdo name
     * @return the cdo display name
     */
    public static String getCdoDisplayName(String p_appCdoName)
    {
        // Entry and exit are traced only at FINER, so the argument array is built only when
        // tracing is on.
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(ApplicationUtil.class.getName(), "getCdoDisplayName",
                    new Object[] { p_appCdoName });
        }

        // The first argument is always null here. Whatever the helper returns, null included, is
        // passed straight back.
        String appName = ApplicationHelper.getApplicationTitle(null, p_appCdoName);

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(ApplicationUtil.class.getName(), "getCdoDisplayName", appName);
        }

        return appName;
    }

}
