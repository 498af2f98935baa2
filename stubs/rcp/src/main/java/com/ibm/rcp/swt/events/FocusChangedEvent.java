/*
 * Stand-in for the RCP platform's widget events (com.ibm.rcp.swt.events): the part of a
 * self-drawn widget that now has the focus, and where it is drawn.
 */
package com.ibm.rcp.swt.events;

import java.util.EventObject;

import org.eclipse.swt.graphics.Rectangle;

public class FocusChangedEvent extends EventObject
{
    /** the part that got the focus, or null when the widget lost it */
    public Object item;

    /** the bounds of that part in the widget, or null */
    public Rectangle bounds;

    public FocusChangedEvent(Object source, Object item, Rectangle bounds)
    {
        super(source);
        this.item = item;
        this.bounds = bounds;
    }
}
