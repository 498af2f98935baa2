/*
 * Stand-in for the RCP platform's styled actions (com.ibm.rcp.jface.action): a contribution of a
 * control (combo box...) to a tool bar, plain or self-drawn.
 */
package com.ibm.rcp.jface.action;

import com.ibm.rcp.swt.swidgets.SCoolBar;
import com.ibm.rcp.swt.swidgets.SToolBar;
import com.ibm.rcp.swt.swidgets.SToolItem;

import org.eclipse.jface.action.ControlContribution;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;

public abstract class SControlContribution extends ControlContribution implements ISContributionItem
{
    protected SControlContribution()
    {
        super(null);
    }

    protected SControlContribution(String id)
    {
        super(id);
    }

    public void fill(SToolBar parent, int index)
    {
        Control control = createControl(parent);
        if (control != null)
        {
            SToolItem item = new SToolItem(parent, SWT.SEPARATOR, index);
            item.setControl(control);
            item.setWidth(computeWidth(control));
        }
    }

    public void fill(SCoolBar parent, int index)
    {
    }
}
