/*
 * Stand-in for the RCP platform's widget events (com.ibm.rcp.swt.events): told when the focused
 * part inside a self-drawn widget changes, for example for the screen reader.
 */
package com.ibm.rcp.swt.events;

import java.util.EventListener;

public interface IFocusChangedListener extends EventListener
{
    public void focusChanged(FocusChangedEvent event);
}
