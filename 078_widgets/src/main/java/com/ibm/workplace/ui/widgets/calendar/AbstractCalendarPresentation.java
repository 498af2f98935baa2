package com.ibm.workplace.ui.widgets.calendar;

import java.util.Date;
import java.util.LinkedList;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Base presentation with no-op drawing and navigation, a list-based selection and accessibility
 * IDs based on item index.
 */
public abstract class AbstractCalendarPresentation implements
        ICalendarPresentation
{

    /** Reference to main calendar widget */
    protected SCalendar _parent;

    /** Start date of the presentation. */
    Date _startDate;

    /** Item in calendar with current focus. */
    protected SCalendarItem _focusItem;

    /** First week day to display. */
    protected int _weekDayStart;

    /** Calendar dates currently displayed. */
    protected Date[] _displayDates = null;

    /** Reference to support class for locale and other utility support */
    protected CalendarHelper _helper = CalendarHelper.getInstance();

    /** Secondary calendar type. */
    protected String _secondaryCalendarType = "";

    /** List of selected calendar items. */
    protected LinkedList _selectionList = new LinkedList();

    /**
     * Creates a new Calendar presentation.
     * 
     * @param parent
     *            Parent calender widget.
     * @param start
     *            Start date.
     */
    public void createPresentation( SCalendar parent, Date start ) 
    {
        _parent = parent;
        // Cloned so later changes to the caller's Date don't move the presentation. A null start
        // throws.
        _startDate = (Date) start.clone();

        // Set the first day of the week
        _weekDayStart = _helper.getG11nInfo().getUIFirstWorkDayOfWeek();
    }

    /**
     * Gets the dates currently displayed in the calendar.
     */
    public Date[] getDisplayDates() 
    {
        // Returns the array itself, not a copy. It is null until a subclass fills it.
        return _displayDates;
    }

    /**
     * Gets the absolute bounds of the item.
     */
    public Rectangle getItemBounds( SCalendarItem item ) 
    {
        return item.getAbsoluteBounds();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.ui.widgets.calendar.ICalendarPresentation#updateCalendarItem(com.ibm.workplace.ui.widgets.calendar.SCalendarItem)
     */
    public void updateCalendarItem( SCalendarItem item ) 
    {
        // By default, do nothing.
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.ui.widgets.calendar.ICalendarPresentation#paintItem(org.eclipse.swt.graphics.GC,
     *      com.ibm.workplace.ui.widgets.calendar.SCalendarItem)
     */
    public void paintItem( GC gc, SCalendarItem item ) 
    {
        // By default, do nothing.
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.ui.widgets.calendar.ICalendarPresentation#getSelection()
     */
    public SCalendarItem[] getSelection() 
    {
        SCalendarItem[] returnList;

        // Never returns null. A null or empty selection gives a zero-length array.
        if ( _selectionList == null || _selectionList.isEmpty() ) 
        {
            returnList = new SCalendarItem[0];
        } 
        else 
        {
            returnList = (SCalendarItem[]) _selectionList
                    .toArray( new SCalendarItem[_selectionList.size()] );
        }
        return returnList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.ui.widgets.calendar.ICalendarPresentation#isSelected(com.ibm.workplace.ui.widgets.calendar.SCalendarItem)
     */
    public boolean isSelected( SCalendarItem item ) 
    {
        boolean isSelected;

        // A null item is never selected.
        if ( item == null || _selectionList == null || _selectionList.isEmpty() ) 
        {
            isSelected = false;
        } 
        else 
        {
            isSelected = _selectionList.contains( item );
        }
        return isSelected;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.ui.widgets.calendar.ICalendarPresentation#deselectAll()
     */
    public void deselectAll() 
    {
        // Reset selection list.
        _selectionList.clear();
    }

    // Accessibility

    /**
     * Returns the number of children. Note: the count of children does not
     * include the calendar views.
     * 
     * @return The number of children.
     */
    public int accCountChildren() 
    {
        // Count children (not including calendar views)
        return _parent.getItemCount();
    }

    /**
     * Returns the accID of a filtered child.
     * 
     * @param child
     *            Filtered child.
     * 
     * @return accID (array index of child, view is using last possy).
     */
    public int accEncode( SCalendarItem child ) 
    {
        // -1 means no ID: either the child is null or it is an entry that is not among the
        // parent's items.
        int index = -1;

        if ( child != null ) 
        {
            SCalendarEntry[] ChildArray = _parent.getItems();

            if ( child instanceof SCalendarEntry ) 
            {
                for ( int i = 0 ; i < ChildArray.length ; i++ ) 
                {
                    if ( child == ChildArray[i] ) 
                    {
                        index = i;
                        break;
                    }
                }
            } 
            else 
            {
                // Encode the view past the end of the array
                index = ChildArray.length + 1;
            }
        }

        return index;
    }

    /**
     * Returns a filtered child from the accID.
     * 
     * @param accID
     *            Array index.
     * 
     * @return Child at array index.
     */
    public SCalendarItem accDecode( int accID ) 
    {
        SCalendarEntry child = null;

        // IDs at or above the item count, including the view's ID, decode to null.
        if ( accID >= 0 && _parent.getItemCount() > accID ) 
        {
            child = ( _parent.getItems() )[accID];
        }

        return child;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.ui.widgets.calendar.ICalendarPresentation#gotoTime(java.util.Date)
     */
    public void gotoTime( Date date ) 
    {
        // Do nothing by default
    }
}
