/*
 * Stand-in for the RCP platform's widget events (com.ibm.rcp.swt.events): told when the user acts
 * on a cell (an item) of a self-drawn widget.
 */
package com.ibm.rcp.swt.events;

import java.util.EventListener;

public interface ICellListener extends EventListener
{
    public void cellResponse(CellEvent event);
}
