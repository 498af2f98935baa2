/*
 * Stand-in for the RCP platform's UI plug-in (com.ibm.rcp.ui.internal): its preference store
 * (tool bar visibility and the like).
 */
package com.ibm.rcp.ui.internal;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public class RCPUIPlugin
{
    private static final RCPUIPlugin PLUGIN = new RCPUIPlugin();

    private final IPreferenceStore _store = new PreferenceStore();

    public static RCPUIPlugin getDefault()
    {
        return PLUGIN;
    }

    public IPreferenceStore getPreferenceStore()
    {
        return _store;
    }
}
