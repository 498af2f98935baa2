/*
 * Stand-in for the RCP platform's self-drawn cool bar (com.ibm.rcp.swt.swidgets.SCoolBar): the
 * composite that holds a window's tool bars.
 */
package com.ibm.rcp.swt.swidgets;

import org.eclipse.swt.widgets.Composite;

public class SCoolBar extends Composite
{
    public SCoolBar(Composite parent, int style)
    {
        super(parent, style);
    }
}
