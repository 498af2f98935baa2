/*
 * Stand-in for the RCP platform's managed-settings preference scope (com.ibm.rcp.managedsettings):
 * settings an administrator pushes to the client. This host has no administrator policy: the
 * scope is an empty in-memory tree, so callers get their defaults unless something puts a value.
 */
package com.ibm.rcp.managedsettings;

import org.eclipse.core.internal.preferences.EclipsePreferences;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;

public class ManagedSettingsScope implements IScopeContext
{
    public static final String SCOPE = "managedsettings"; //$NON-NLS-1$

    private static final IEclipsePreferences ROOT = new EclipsePreferences();

    public String getName()
    {
        return SCOPE;
    }

    public IEclipsePreferences getNode(String qualifier)
    {
        return (IEclipsePreferences) ROOT.node(qualifier);
    }

    public IPath getLocation()
    {
        return null;
    }
}
