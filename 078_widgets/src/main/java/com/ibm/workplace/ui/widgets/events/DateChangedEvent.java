package com.ibm.workplace.ui.widgets.events;

import java.util.Date;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

/**
 * Fired to let listeners know that the widget that controlled a calendar date
 * has changed values.
 * 
 */
public class DateChangedEvent extends TypedEvent {

    public static final long serialVersionUID = 68355804L;

    /**
     * The Date is kept by reference, not copied. A listener that changes it changes it for every
     * later listener.
     */
    public final Date _date;

    /**
     * Constructor for this event.
     * 
     * @param source
     *            widget that generated event
     * @param date
     *            new date
     */
    public DateChangedEvent(Widget source, Date date) {
        super(source);
        _date = date;
    }

    /**
     * Constructor for this event.
     * 
     * @param event
     *            initial SWT event
     * @param date
     *            new date
     */
    public DateChangedEvent(Event event, Date date) {
        // The source widget, display and time are taken from the raw SWT event.
        super(event);
        _date = date;
    }

    /**
     * Constructor for this event.
     * 
     * @param source
     *            object that generated swt event
     * @param date
     *            new date
     */
    public DateChangedEvent(Object source, Date date) {
        super(source);
        _date = date;
    }
}
