/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.portlets.admin.application.util;

import java.util.Locale;

public class ApplicationHelper {
    /** Without the portal's application catalogue the title is the application's own name. */
    public static String getApplicationTitle(Locale locale, String applicationName) {
        return applicationName;
    }
}
