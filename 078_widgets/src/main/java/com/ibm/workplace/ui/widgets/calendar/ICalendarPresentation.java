package com.ibm.workplace.ui.widgets.calendar;

import java.util.Date;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;

/**
 * The interface implemented by all calendar presentations
 */
public interface ICalendarPresentation
{

	/**
	 * Called when setting the presentation to the SCalendar
	 */
	public void createPresentation(SCalendar parent, Date start);

	/**
	 * Set focus item.
	 */
	public void setFocusItem(SCalendarItem item);

	/**
	 * Return focus item.
	 */
	public SCalendarItem getFocusItem();

	/** 
	 * Called when one of the calendar's properties is changed.
	 * @param property
	 * @param oldValue
	 * @param newValue
	 */
	public void calendarPropertyChanged(CalendarProperty property, Object oldValue, Object newValue);

	/**
	 * Check if a given property is supported in this presentation.
	 */
	public boolean isPropertySupported(CalendarProperty property);

	/**
	 * Return whether or not a calendar item is selected.
	 */
	public boolean isSelected(SCalendarItem item);

	/**
	 * Go to a specific date.
	 * @param date The date to go to.
	 */
	public void gotoDate(Date date);

	/**
	 * Go to a specific time.
	 */
	public void gotoTime(Date time);

	/**
	 * Update the range.
	 */
	public void updateRange(Date start);

	/**
	 * Update the view to reflect the date range passed to updateRange */
	public void updateCalendarItems();

	/**
	 * Update what the specified item looks like.
	 */
	public void updateCalendarItem(SCalendarItem item);

	/**
	 * Return the Dates assigned to each single display item.
	 */
	public Date[] getDisplayDates();

	/**
	 * Return the item at the specified point.
	 */
	public SCalendarItem getItem(Point pt);

	/**
	 * Return the boundaries of an item.
	 */
	public Rectangle getItemBounds(SCalendarItem item);

	/**
	 * Return all selected calendar items.
	 */
	public SCalendarItem[] getSelection();

	/**
	 * Make an item selected.
	 */
	public void select(SCalendarItem item);

	/**
	 * Deselect all items.
	 */
	public void deselectAll();

	/**
	 * SWT's paint method
	 */
	public void paint(GC gc);

	/**
	 * Paint a single item.
	 */
	public void paintItem(GC gc, SCalendarItem item);

	/**
	 * Handle focus events that occur on the calendar composite.
	 */
	public void handleFocusEvent(FocusEvent event, int type);

	/**
	 * Handle key events that occur on the calendar composite.
	 */
	public void handleKeyEvent(KeyEvent event, int type);

	/**
	 * Handle mouse events that occur on the calendar composite.
	 */
	public void handleMouseEvent(MouseEvent event, int type);

	/**
	 * Handle mouse wheel events that occur on the calendar composite.
	 */
	public void handleMouseWheelEvent(Event event);

	/**
	 * Resize the presentation.
	 */
	public void resize();

	/**
	 * Dispose the presentation.
	 */
	public void dispose();

	/**
	 * Show item.
	 */
	public void showItem(SCalendarItem item);
	/**
	 * Variant of showItem(SCalendarItem) that takes an extra flag; what the flag changes is left
	 * to each presentation.
	 */
	public void showItem(SCalendarItem item, boolean ignoreFocusItemChanged);
	
    /**
     * Show and expand the specified date.
     */
    public void showDate(Date date);

	/**
	 * Scroll to the default position.
	 */
	public void scrollToDefault();

	/**
	 * Allow the application to keep any data it needs in a hash table.
	 */
	public void setData(String key, Object data);

	/**
	 * Return the current drop target item.
	 */
	public Item getDropTarget(Point point);

	/**
	 * Return the drop target's bounds.
	 */
	public Rectangle getDropTargetBounds(Point point);

	/**
	 * Validate that the drop target wasn't disposed already.
	 * Will return false if the object has been disposed already.
	 * Will return true if the object is not disposed.
	 */
	public boolean validateDropTarget(Object target);

	/**
	 * Return the first item in the presentation if there is any.
	 */
	public SCalendarItem getFirstItem();

	/**
	 * Return the number of child accessibility object in the element
	 */
	public int accCountChildren();

	/**
	 * Decode the given id to box and entry IDs.
	 * 
	 * This method uses a special encoding/decoding algorithm. A positive int represents a box and a negative int represents a entry.
	 */
	public SCalendarItem accDecode(int id);


	/**
	 * Encode the id of the given item to a positive or negative int
	 */
	public int accEncode(SCalendarItem item);

	/**
	 * Scroll the content by the specified number of pixels vertically/horizontally.
	 */
	public void scrollBy(int x, int y);

}
