/*
 * Stand-in for the RCP platform's control sets (com.ibm.rcp.ui.controlset): the label and
 * visibility of each contributed control set (tool bar) of each window.
 */
package com.ibm.rcp.ui.controlset;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.IWorkbenchWindow;

public class ControlSetHelper
{
    private static final ControlSetHelper INSTANCE = new ControlSetHelper();

    private final Map _labels = new HashMap();

    private final Map _visible = new HashMap();

    public static ControlSetHelper getInstance()
    {
        return INSTANCE;
    }

    private static String key(IWorkbenchWindow window, String controlSetId)
    {
        return System.identityHashCode(window) + "/" + controlSetId; //$NON-NLS-1$
    }

    public synchronized void setControlSetLabel(IWorkbenchWindow window, String controlSetId, String label)
    {
        _labels.put(key(window, controlSetId), label);
    }

    public synchronized String getControlSetLabel(IWorkbenchWindow window, String controlSetId)
    {
        return (String) _labels.get(key(window, controlSetId));
    }

    /**
     * @param update whether the window's tool bars are laid out again now (the last change of a
     *            batch)
     */
    public synchronized void setControlSetVisible(IWorkbenchWindow window, String controlSetId, boolean visible, boolean update)
    {
        _visible.put(key(window, controlSetId), Boolean.valueOf(visible));
        if (update && window != null && window.getShell() != null && !window.getShell().isDisposed())
        {
            window.getShell().layout(true, true);
        }
    }

    public synchronized boolean isControlSetVisible(IWorkbenchWindow window, String controlSetId)
    {
        return !Boolean.FALSE.equals(_visible.get(key(window, controlSetId)));
    }
}
