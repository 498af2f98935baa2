package com.ibm.workplace.ui.widgets.events;

import org.eclipse.swt.internal.SWTEventListener;

/**
 * Register interest in listening to data source changes
 * 
 */
public interface IDataSourceListener extends SWTEventListener {
    /**
     * This method will be called when the data source has changed.
     * 
     * @param event
     *            event that gives the new data source
     */
    public void dataSourceChanged(DataSourceChangedEvent event);
}
