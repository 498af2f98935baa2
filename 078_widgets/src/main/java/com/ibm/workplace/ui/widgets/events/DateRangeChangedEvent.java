package com.ibm.workplace.ui.widgets.events;

import java.util.Date;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Widget;

/**
 * Fired to let listeners know a date range that applies to the widget has
 * changed values.
 * 
 */
public class DateRangeChangedEvent extends TypedEvent {

    public static final long serialVersionUID = -1914032752L;

    /**
     * The array is kept by reference. Its length and order are whatever the sender passed.
     */
    public final Date[] _dateRange;

    // This flag will be set true by a calendar widget when the DateRangeChange
    // event
    // is caused by the calendar itself and we want it to avoid unnecessary
    // re-refresh
    public boolean _isSuppressRefresh = false;

    /**
     * Constructor for this event.
     * 
     * @param source
     *            widget that generated event
     * @param dateRange
     *            new Date Range
     */
    public DateRangeChangedEvent(Widget source, Date[] dateRange) {
        // With this constructor the refresh is not suppressed; _isSuppressRefresh stays false.
        super(source);
        _dateRange = dateRange;
    }

    /**
     * Constructor for this event.
     * 
     * @param source
     *            widget that generated event
     * @param dateRange
     *            new Date Range
     * @param isSuppressRefresh
     *            true to ask destination widgets to suppress a refresh
     */
    public DateRangeChangedEvent(Widget source, Date[] dateRange,
            boolean isSuppressRefresh) {
        super(source);
        _dateRange = dateRange;
        _isSuppressRefresh = isSuppressRefresh;
    }
}
