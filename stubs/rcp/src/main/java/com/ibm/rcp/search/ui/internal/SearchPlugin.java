/*
 * Stand-in for the RCP platform's search plug-in (com.ibm.rcp.search.ui.internal): its strings
 * and the search bars of the open windows.
 */
package com.ibm.rcp.search.ui.internal;

import com.ibm.rcp.search.ui.internal.bar.SearchBarContribution;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SearchPlugin
{
    private static final String BUNDLE_NAME = "com.ibm.rcp.search.ui.internal.search"; //$NON-NLS-1$

    private static final SearchPlugin PLUGIN = new SearchPlugin();

    private final List _contributions = new ArrayList();

    public static SearchPlugin getDefault()
    {
        return PLUGIN;
    }

    /**
     * The string of the key, or the key when the bundle lacks it.
     */
    public static String getResourceString(String key)
    {
        try
        {
            return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }

    public synchronized void addSearchBarContribution(SearchBarContribution contribution)
    {
        _contributions.add(contribution);
    }

    public synchronized SearchBarContribution[] getSearchBarContributions()
    {
        return (SearchBarContribution[]) _contributions.toArray(new SearchBarContribution[_contributions.size()]);
    }
}
