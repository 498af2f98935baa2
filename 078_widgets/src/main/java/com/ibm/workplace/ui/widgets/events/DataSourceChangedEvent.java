package com.ibm.workplace.ui.widgets.events;

import com.ibm.workplace.ui.widgets.calendar.SCalendarDataSource;

import org.eclipse.swt.events.TypedEvent;

/**
 * Fired to let listeners know that the data source for the widget has changed.
 * 
 */
public class DataSourceChangedEvent extends TypedEvent {

    private static final long serialVersionUID = -5061599191014001062L;

    /**
     * Listeners read the new data source directly from this field. It is fixed at construction and
     * stored exactly as passed, with no null check.
     */
    public final SCalendarDataSource _dataSource;

    /**
     * Constructor for this event.
     * 
     * @param source
     *            widget that generated event
     * @param dataSource
     *            datasource
     */
    public DataSourceChangedEvent(Object source,
            SCalendarDataSource dataSource) {
        super(source);
        _dataSource = dataSource;
    }
}
