package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.workplace.ui.widgets.internal.WidgetsMessages;

import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Item;

/**
 * SCalendarItem class. The class from which all calendar items inherit.
 *
 */
public class SCalendarItem extends Item {

    // the start and end of range of this calendar item
    protected Date _start, _end;
    protected Rectangle _bounds = new Rectangle(0, 0, 0, 0);
    protected SCalendar _parent;
    private boolean _hasFocus;
    // duration calculated from start and end time
    long _durationMillis = 0;
    // the area available for drawing within this calendar item
    protected Rectangle _myDrawarea = new Rectangle(0, 0, 0, 0);
    // where this item's presentation starts
    private Point _origin = new Point(0, 0);

    SCalendarItem(SCalendar parent, int style, Date st, Date end) {
        super(parent, style);
        // Both dates are copied, so later changes to the caller's Date objects never move this
        // item. A null start or end throws NullPointerException here, before the range check runs.
        _start = new Date(st.getTime());
        _end = new Date(end.getTime());
        _parent = parent;
        // Equal start and end are accepted and give a zero duration. Only a start strictly after
        // the end is rejected.
        if (_start.compareTo(_end) > 0) {
            throw new IllegalArgumentException(_start + "after" + _end);
        }
        // The duration is cached. Anything that changes _start or _end must recompute it, as
        // setRange does.
        _durationMillis = _end.getTime() - _start.getTime();
    }

    /**
     * Retrieve the end time of this calendar item.
     *
     * <p>
     * The end time for this calendar item.
     */
    public long getEnd() {
        return _end.getTime();
    }

    /**
     * Retrieve the start time of this calendar item.
     *
     * <p>
     * The start time for this calendar item.
     */
    public long getStart() {
        return _start.getTime();
    }

    /**
     * Retreve the draw area for this calendar item. Draw area is nromally set by a calendar presentation, the size of which can vary based on
     * such attributes as font size, space available and presence or absence of text lables to be display in the item.
     *
     * @return The rectangular area within which the calendar item may be drawn.
     */
    public Rectangle getDrawArea() {
        return _myDrawarea;
    }

    /**
     * Modify the range in time from this calendar item. Normally if this range or the range of an item changes, the other items within the
     * daytime calendar must be modified to accomodate this change.
     *
     * @param st
     *            The new start time for the calendar item.
     * @param end
     *            The new end time for the calendar item.
     *
     * @exception IllegalArgumentException
     *                The supplied end time occurs before the supplied start time.
     */
    public void setRange(Date st, Date end) {
        // SWT.error throws, so nulls are rejected before compareTo could dereference them.
        if (st == null || end == null) {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        if (st.compareTo(end) > 0) {
            SWT.error(SWT.ERROR_INVALID_ARGUMENT);
        }
        // The values go into the item's own Date objects rather than keeping the caller's
        // references, so later changes to the caller's dates cannot move this item.
        _start.setTime(st.getTime());
        _end.setTime(end.getTime());
        _durationMillis = _end.getTime() - _start.getTime();
    }

    /**
     * Modify the draw area for this calendar item. Ordinarily only the calendar item's presentation would set this. In cases were a layout is
     * not controlled by a presentation, this can be used to set the draw area of the calendar item.
     *
     * @param rect
     *            The rectangular area within which the calendar item can be drawn.
     */
    public void setDrawArea(Rectangle rect) {
        // The rectangle is stored by reference, not copied. Later changes to it by the caller, or
        // to the object returned by getDrawArea, change this item's draw area.
        _myDrawarea = rect;
    }

    /**
     * Gets the calendar associated with this calendar item.
     *
     * @return This item's associated calendar.
     */
    public SCalendar getParent() {
        return _parent;
    }

    /**
     * Retrieve the absolute bounds of the calendar item. This value is in the coordinates of the resource in which the item is displayed.
     *
     * @return A copy of the calendar item's bounds, in resource display coordinates.
     */
    public Rectangle getAbsoluteBounds() {
        // A copy is returned, although setAbsoluteBounds stores the caller's rectangle by
        // reference.
        return new Rectangle(_bounds.x, _bounds.y, _bounds.width, _bounds.height);
    }

    /**
     * Retrieve the bounds of the calendar item. This value is in the coordinates of the resource viewport.
     *
     * @return A copy of the calendar item's bounds, in viewport coordinates.
     */
    public Rectangle getBounds() {
        Rectangle bounds;
        if (_parent.getPresentation() != null) {
            // Viewport bounds come from the presentation, not from _bounds. Without a presentation
            // the item reports an empty rectangle at 0,0.
            bounds = _parent.getPresentation().getItemBounds(this);
        } else {
            bounds = new Rectangle(0, 0, 0, 0);
        }
        return bounds;
    }

    /**
     * Retrieve the poisition th te calendar item's presentation origin.
     *
     * @return The point at which this item's presentation begins.
     */
    Point getOrigin() {
        return new Point(_origin.x, _origin.y);
    }

    /**
     * Set the position for this item's presentation origin.
     *
     * @param origin
     *            The point at which this item's presentation begins.
     */
    void setOrigin(Point origin) {
        // Only the coordinates are copied, so origin must not be null and the caller keeps
        // ownership of it.
        _origin.x = origin.x;
        _origin.y = origin.y;
    }

    /**
     * Set the absolute bounds of the calendar item.
     *
     * @param bounds
     *            The new absolute bounds.
     */
    public void setAbsoluteBounds(Rectangle bounds) {
        _bounds = bounds;
    }

    /**
     * Set the focus state of this item. This value is normally managed by the containing calendar.
     *
     * @param b
     *            setting for the focus state.
     */
    public void setFocus(boolean b) {
        _hasFocus = b;
    }

    /**
     * Is this item a possible focus candidate.
     *
     * @return Flag indicating the focus status of this item.
     */
    public boolean isFocus() {
        return _hasFocus;
    }

    /**
     * Retrieve the start time, expressed as minutes from a base time.
     *
     * @param baseTime
     *            The time from which to start measuring.
     * @return The number of minutes from the base time to the start.
     */
    public long getStartInMinutesFrom(long baseTime) {
        long delta = getStart() - baseTime; // milliseconds
        // Integer division truncates toward zero. For example, 119,999 ms gives 1, and a start
        // 90,000 ms before the base gives -1.
        return delta / 60000;
    } // getStartInMinutesFrom

    /**
     * Returns duration in minutes
     *
     * @return The duration in minutes.
     */
    public long getDurationMinutes() {
        long duration = 0;
        if (_durationMillis != 0) {
            // Partial minutes are dropped, so 119,999 ms reports 1 minute.
            duration = _durationMillis / 60000;
        }
        return duration;
    } // getDurationMinutes

    /**
     * Returns duration in milliseconds
     *
     * @return The duration in milliseconds.
     */
    public long getDurationInMillisecond() {
        return _durationMillis;
    }

    String getAccessibleDefaultAction() {
        return WidgetsMessages.getString("str.accessible.default.action.press"); //$NON-NLS-1$
    }

    /**
     * Returns null unless a subclass overrides it, so callers must handle null.
     */
    String getAccessibleText() {
        // Subclasses should override this
        return null;
    }
} // SCalendarItem
