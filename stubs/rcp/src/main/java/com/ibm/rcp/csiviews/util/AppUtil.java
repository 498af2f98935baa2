/*
 * Stand-in for the RCP platform's PIM view utilities (com.ibm.rcp.csiviews.util): whether a search
 * application (its id or name) is one of the personal-information applications: mail, calendar,
 * contacts or to-dos.
 */
package com.ibm.rcp.csiviews.util;

public class AppUtil
{
    private static final String[] PIM_APPLICATIONS = { "mail", "calendar", "contacts", "todo" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    public static boolean isPIMApplication(String searchApp)
    {
        if (searchApp == null)
        {
            return false;
        }
        String app = searchApp.toLowerCase();
        for (int i = 0; i < PIM_APPLICATIONS.length; i++)
        {
            if (app.indexOf(PIM_APPLICATIONS[i]) != -1)
            {
                return true;
            }
        }
        return false;
    }
}
