package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.Calendar;

import java.util.Date;
import java.util.List;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * The class implementing the day view
 */
public class OneDayPresentation extends CalendarPresentation
{


	/**
	 * Constructor
	 */
	public OneDayPresentation()
	{
		
	}

	  //================================================================================
	  // Package-Visible Methods
	  //================================================================================

	/**
	 * Called when setting the presentation to the SCalendar
	 */
	public void createPresentation(SCalendar parent, Date start)
	{
		super.createPresentation(parent, start);

		_hasHeaderSeparator = true;
		initializeAreas();
		createDayContainers();
		// The areas and the single day container are created above, before the range is applied to
		// them.
		updateRange(start, true);
		updateCalendarPresentation(start);
	}

	/**
	 * Resize the containers and the different areas
	 */
	public void resize()
	{
		Rectangle allSize = _parent.getClientArea();
		// The container is given its own Rectangle with the full client area.
		Rectangle drawSize = new Rectangle(allSize.x, allSize.y, allSize.width, allSize.height);
		if(_dayContainers != null && _dayContainers.size() > 0)
		{
			((CalendarDayContainer)_dayContainers.get(0)).resize(drawSize);
		}
	}

	//================================================================================
	  //Package-Private Methods
	//================================================================================

	/**
	 * Called on the UI thread when a new range is set.
	 * The extending classes should set _start, _end, and _displayDates.
	 */
	void updateDates(Date start)
	{
		// The date is cloned so the caller's Date is not changed by the in-place start-of-day and
		// end-of-day adjustments.
		Date startRange = (Date)start.clone();
		CalendarHelper.getInstance().setDateToStartOfDay(startRange);
		setStart(startRange);

		// end date is the end of the last day in the range.
		CalendarHelper.getInstance().setDateToEndOfDay(startRange);
		setEnd(startRange);

        _displayDates = new Date[1];
        // The day view shows exactly one display date.
        _displayDates[0] = _parent.getStart();
	}

	/**
	 * Return the CalendarDay to which the given date belongs.
	 * The extending classes should implement this method.
	 */
	protected CalendarDay getDay(Date date)
	{
		CalendarDay day = null;
		// Returns null for any date outside the parent's start..end range, which is how
		// isDayInViewRange reports out-of-view dates.
		if(CalendarHelper.getInstance().inRange(date, _parent.getStart(), _parent.getEnd()))
			day = ((CalendarDayContainer)_dayContainers.get(0)).getDay(date);
		return day;
	}

	/**
	 * Show the the given item from it's top.
	 * The extending classes should implement this method.
	 */
	protected void scrollToItem(SCalendarItem item, boolean keepMinutesWithinView)
	{
		if(_dayContainers != null && _dayContainers.size() > 0)
		{
			((CalendarDayContainer)_dayContainers.get(0)).scrollTo(item,  keepMinutesWithinView);
		}
	}

	/**
	 * Return the number of CalendarDayContainers displayed by the view.
	 * The extending classes should implement this method.
	 */
	int getNumOfContainers()
	{
		// The day view uses a single container holding a single day (see getNumOfDaysInContainer).
		return 1;
	}

	/**
	 * Move the calendar one day forward or back.
	 */
	void pageDateRange(boolean nextPage)
	{
		// Uses the helper's shared tempCalendar; setTime overwrites any state left by earlier
		// callers.
		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		cal.setTime(getFocusedDate());
		// Adding Calendar.DATE moves by one calendar day, so the time of day is kept across a DST
		// change. Paging starts from the focused date, not the view start.
		cal.add(Calendar.DATE, (nextPage) ? 1 : -1);

        _parent.gotoDate(cal.getTime());
	}

	void scrollDateRange(boolean nextScroll)
	{
        // In the day view, scrolling and paging both move by one day.
        pageDateRange(nextScroll);
	}

	/**
	 * Called in a PaintEvent
	 */
	public void paint(GC gc)
	{
		paintContainers(gc);
		drawDeadSpace(gc);
	}

	public int getNumOfDaysInContainer()
	{
		return 1;
	}

	/**
	 * Return the number of areas
	 */
	int getNumOfAreas()
	{
		return 3;
	}

	/**
	 * Set the bounds of the day within the draw area.
	 */
	public void createDayRects(List days, int separation, Rectangle drawArea)
	{
		if(days != null)
		{
			// Only the first day is used; a non-null list must hold at least one element.
			CalendarDay day = (CalendarDay)days.get(0);

			// The visible slider extent is the minimum width capped at the draw area width.
			updateHorizontalSlider(drawArea, Math.min(_totalMinimumWidth, drawArea.width), _totalMinimumWidth);

			int maxWidth = 0;
			// When scrolling is needed the day keeps its minimum width; otherwise it stretches to
			// fill the area.
			if(_isHorizontalScrollNeeded)
				maxWidth = _totalMinimumWidth;
			else
				maxWidth = drawArea.width;

			//for the day header, set the bounds of the top left corner
			Rectangle rect = new Rectangle(0, 0, maxWidth, drawArea.height);
			day.setBoundsOnGrid(rect);
			day.setDrawArea(drawArea);
			_totalDaysWidth = maxWidth;
		}
	}

	/**
	 * Return the CalendarDay to which the given date belongs.
	 * The extending classes should implement this method.
	 * This method may not use getDay().
	 */
	protected CalendarDay getDayInView(Date date)
	{
		return getDay(date);
	}

	/**
	 * Return whether the view has a date range that varies from getStart() to getEnd()
	 */
	boolean hasVaryingDateRange()
	{
		return false;
	}

	boolean isDayInViewRange(Date date)
	{
		return getDay(date) != null;
	}

	public void setHorizontalScrollNeeded(Rectangle drawArea)
	{
		_isHorizontalScrollNeeded = false;

		// Horizontal scrolling happens only when headers are displayed and the area is narrower
		// than the header width.
		if(drawArea.width < _maxDayWidth && _parent.isHeadersDisplayed())
			_isHorizontalScrollNeeded = true;
	}

	/**
	 * Loop through each day to find the maximum day width.
	 * This method sets the maximum day width and minimum total width.
	 */
	public void setDayWidths(List days, int allDaysSeparation)
	{
    	_narrowDayWidth = 0;
    	_maxDayWidth = 0;
    	_totalMinimumWidth = 0;

        boolean isSecondaryCalDisplayed =
        	isPropertySupported(CalendarProperty.SECONDARY_CALENDAR_DISPLAYED_PROPERTY) &&
        	_parent.isSecondaryCalendarDisplayed();
        Calendar secondaryCalendar = _parent.getSecondaryCalendar();

		if(days != null)
		{
			// The width is the non-narrow header width of the single day, including the secondary
			// calendar when that is shown.
			_maxDayWidth = SDayHeader.calculateHeaderWidth(((CalendarDay)days.get(0)).getStart(), this._parent, false, isSecondaryCalDisplayed, secondaryCalendar);
			//the day temporarily fills the entire width
			_totalMinimumWidth = _maxDayWidth;
		}
	}

	int getHorizontalScrollPos()
	{
		return this._hsScrollPos;
	}

    /**
	 * Paint the containers using clipped region.
	 * Refer to {@link CalendarPresentation#paintContainers(GC)}
     * @param gc the <code>GC</code> to paint.
	 */
    void paintContainers(GC gc)
    {
		((CalendarDayContainer)_dayContainers.get(0)).paint(gc);
    }

    /**
     * Return true if the given property is supported for the presentation.
     */
	public boolean isPropertySupported(CalendarProperty property)
	{
		// This view adds support for the secondary calendar on top of the base properties.
		if (property.equals(CalendarProperty.SECONDARY_CALENDAR_DISPLAYED_PROPERTY))
			return true;
		else
			return super.isPropertySupported(property);
	}

}
