/*
 * Stand-in for the RCP platform's styled actions (com.ibm.rcp.jface.action): a contribution item
 * that can also fill the platform's self-drawn tool bars and cool bars.
 */
package com.ibm.rcp.jface.action;

import com.ibm.rcp.swt.swidgets.SCoolBar;
import com.ibm.rcp.swt.swidgets.SToolBar;

import org.eclipse.jface.action.IContributionItem;

public interface ISContributionItem extends IContributionItem
{
    public void fill(SToolBar parent, int index);

    public void fill(SCoolBar parent, int index);
}
