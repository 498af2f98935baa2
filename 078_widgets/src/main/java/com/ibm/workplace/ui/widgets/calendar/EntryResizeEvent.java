package com.ibm.workplace.ui.widgets.calendar;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Widget;

/**
 * Sent to EntryResizeListener when a resize drag ends with a new time.
 */
public class EntryResizeEvent extends TypedEvent {

	public static final long serialVersionUID = -1914032751L;

	public static final int TYPE_NONE = 0;

	public static final int TYPE_TOP = 1;

	public static final int TYPE_BOTTOM = 2;

	public static final int TYPE_LEFT = 3;

	public static final int TYPE_RIGHT = 4;

	/**
	 * One of the TYPE_* values, or TYPE_NONE.
	 */
	public final int type;

	public final Object entry;

	/**
	 * The new start date.
	 */
	public final Object arg0;

	/**
	 * The new end date.
	 */
	public final Object arg1;

	/**
	 * 
	 * @param widget
	 * @param entry
	 * @param type
	 * @param startDate
	 * @param endDate
	 */
	EntryResizeEvent(Widget widget, Object entry, int type, Object startDate, Object endDate) {
		super(widget);
		this.type = type;
		this.entry = entry;
		this.arg0 = startDate;
		this.arg1 = endDate;
	}

}
