/*
 * Stand-in for the RCP platform's live names (com.ibm.rcp.realtime.livenames): a selection that
 * stands for one live name, for the live-name context menu.
 */
package com.ibm.rcp.realtime.livenames;

import org.eclipse.core.runtime.IAdaptable;

public interface LiveNameSelection extends IAdaptable
{
    public LiveName getLiveName();
}
