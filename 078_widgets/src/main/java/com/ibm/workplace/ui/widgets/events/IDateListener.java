package com.ibm.workplace.ui.widgets.events;

import org.eclipse.swt.internal.SWTEventListener;

/**
 * Register interest in listening to date change events.
 * 
 */
public interface IDateListener extends SWTEventListener {
    /**
     * This method will be called when the values for the controlled date have
     * changed.
     * 
     * @param event
     *            event that gives the new date
     */
    public void dateChanged(DateChangedEvent event);

}
