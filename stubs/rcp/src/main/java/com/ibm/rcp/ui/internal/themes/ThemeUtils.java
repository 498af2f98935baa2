/*
 * Stand-in for the RCP platform's themes (com.ibm.rcp.ui.internal.themes): whether the current
 * theme is one of the version 11 (flat) themes, whose ids the platform ends with ".v11" (read
 * from the system property com.ibm.rcp.ui.theme, as the platform's launcher sets it).
 */
package com.ibm.rcp.ui.internal.themes;

public class ThemeUtils
{
    public static boolean isV11Theme()
    {
        String theme = System.getProperty("com.ibm.rcp.ui.theme"); //$NON-NLS-1$
        return theme != null && theme.endsWith(".v11"); //$NON-NLS-1$
    }
}
