/*
 * Stand-in for the RCP platform's self-drawn table (com.ibm.rcp.swt.swidgets.table.STable). The
 * widgets only test whether a control sits inside one.
 */
package com.ibm.rcp.swt.swidgets.table;

import org.eclipse.swt.widgets.Composite;

public class STable extends Composite
{
    public STable(Composite parent, int style)
    {
        super(parent, style);
    }
}
