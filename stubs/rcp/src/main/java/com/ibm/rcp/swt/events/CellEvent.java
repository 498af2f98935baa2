/*
 * Stand-in for the RCP platform's widget events (com.ibm.rcp.swt.events): the SWT event that acted
 * on a cell, the cell's index, the item and the item's data.
 */
package com.ibm.rcp.swt.events;

import java.util.EventObject;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;

public class CellEvent extends EventObject
{
    public Event event;

    public int index;

    public Item item;

    public Object data;

    public CellEvent(Event event, int index, Item item, Object data)
    {
        super(item);
        this.event = event;
        this.index = index;
        this.item = item;
        this.data = data;
    }
}
