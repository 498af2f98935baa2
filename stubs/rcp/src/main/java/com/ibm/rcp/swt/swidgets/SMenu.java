/*
 * Stand-in for the RCP platform's self-drawn menu (com.ibm.rcp.swt.swidgets.SMenu); it wraps an
 * SWT menu.
 */
package com.ibm.rcp.swt.swidgets;

import org.eclipse.swt.widgets.Menu;

public class SMenu
{
    private final Menu _menu;

    public SMenu(Menu menu)
    {
        _menu = menu;
    }

    public Menu getMenu()
    {
        return _menu;
    }
}
