/*
 * Stand-in for the RCP platform's style service (com.ibm.rcp.swt.swidgets). The platform puts its
 * service on the Display under this type's class name; callers style a widget only when one is
 * there, and outside the platform none is.
 */
package com.ibm.rcp.swt.swidgets;

import org.eclipse.swt.widgets.Widget;

public interface StyleService
{
    /**
     * Applies the style sheets to the widget (and, when asked, to its children).
     */
    public void style(Widget widget, boolean force, boolean children);
}
