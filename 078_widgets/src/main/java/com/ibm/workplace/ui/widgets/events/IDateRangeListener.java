package com.ibm.workplace.ui.widgets.events;

import org.eclipse.swt.internal.SWTEventListener;

/**
 * Register interest in listening to date range change events.
 * 
 */
public interface IDateRangeListener extends SWTEventListener {
    /**
     * This method will be called when the values for the controlled date range
     * have changed.
     * 
     * @param event
     *            event that gives the new date range
     */
    public void dateRangeChanged(DateRangeChangedEvent event);

}
