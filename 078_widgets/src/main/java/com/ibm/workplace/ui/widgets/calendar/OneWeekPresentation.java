package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.Calendar;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * The class implementing the work week view and the 7 day view
 */
public class OneWeekPresentation extends CalendarPresentation
{
  /**
   * Narrow flags by column position 0..6; the last two columns are narrow. The count of true
   * entries must equal _numNarrowDays. The array must have at least getNumOfDaysInContainer()
   * entries, because createDayRects indexes it by day.
   */
  boolean[] _isNarrow = {false, false, false, false, false, true, true};
  int _numNarrowDays = 2;

	/**
	 * Constructor
	 */
	public OneWeekPresentation()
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
		updateRange(start, true);
		updateCalendarPresentation(start);
	}

	/**
	 * Resize the containers and the different areas
	 */
	public void resize()
	{
		Rectangle allSize = _parent.getClientArea();
		// One rectangle per container. Only index 0 exists, which matches getNumOfContainers()
		// returning 1.
		Rectangle drawSize[] = {
				new Rectangle(allSize.x, allSize.y, allSize.width, allSize.height)
		};
		if(_dayContainers != null)
		{
			int numContainers = _dayContainers.size();
			for(int i = 0; i < numContainers; i++)
			{
				((CalendarDayContainer)_dayContainers.get(i)).resize(drawSize[i]);
			}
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
		Date startRange;

		//according to how the time is displayed, align the date to the appropriate week
		if(_stickToFirstDayOfWeek)
		{
			//select the start of the week
			startRange = (Date)start.clone();
			Calendar cal = CalendarHelper.getInstance().tempCalendar;
			cal.setTime(startRange);

			//if the time is snapped to the first day of week and the user tried to set start to a
			//date that isn't the first day of the week, then set the start date to be backed up to
			//the first day of the week.
			int firstDayOfWeek = CalendarHelper.getInstance().getG11nInfo().getUIFirstDayOfWeek();

			// Example: with Sunday as the first day, a Wednesday start is backed up to the
			// preceding Sunday.
			if(cal.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek)
			{
				CalendarHelper.getInstance().backupDateToDayOfWeek(cal, firstDayOfWeek);
			}

			startRange.setTime(cal.getTimeInMillis());
		}
		else
		{
			startRange = start;
		}

		// Cloned in both branches. In the else branch startRange is still the caller's Date and
		// would otherwise be changed in place.
		startRange = (Date)startRange.clone();
		CalendarHelper.getInstance().setDateToStartOfDay(startRange);
		setStart(startRange);
		// This is the same shared tempCalendar used above, now reset to the start of the range.
		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		cal.setTime(startRange);
		// use the actual number of days in a week instead of a fixed 7
		cal.add(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_WEEK)-1);

		// Example: a Sunday start with a 7-day week gives an end of Saturday at end of day.
		startRange.setTime(cal.getTimeInMillis());
		// end date is the end of the last day in the range.
		CalendarHelper.getInstance().setDateToEndOfDay(startRange);
		setEnd(startRange);

        //fill the Dates array
		setDisplayDates(_parent.getStart());
	}

	/**
	 * Return the CalendarDay to which the given date belongs.
	 * The extending classes should implement this method.
	 */
	protected CalendarDay getDay(Date date)
	{
		CalendarDay day = null;

		Iterator iter = _dayContainers.iterator();
		while(iter.hasNext())
		{
			CalendarDayContainer container = (CalendarDayContainer)iter.next();
			// Only containers whose range covers the date are asked; the first non-null day wins.
			if(CalendarHelper.getInstance().inRange(date, container.getStart(), container.getEnd()))
			{
				day = container.getDay(date);
				if(day != null)
					break;
			}
		}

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

	void setDisplayDates(Date startDate)
	{
        // Always MAX_DAYS_IN_WEEK entries, whatever the calendar's actual week length.
        _displayDates = new Date[SCalendar.MAX_DAYS_IN_WEEK];
        Calendar cal = CalendarHelper.getInstance().tempCalendar;
        cal.setTime(startDate);

        int count = _displayDates.length;

    	for(int i = 0; i < count; i++)
    	{
    		//go by days, in case the time changed due to DST
    		_displayDates[i] = cal.getTime();
    		cal.add(Calendar.DAY_OF_YEAR, 1);
    	}
	}

	/**
	 * Return the number of CalendarDayContainers displayed by the view.
	 * The extending classes should implement this method.
	 */
	int getNumOfContainers()
	{
		return 1;
	}

	/**
	 * Return the number of areas
	 */
	int getNumOfAreas()
	{
		return 2;
	}

	/**
	 * Move the calendar one week forward or back.
	 */
	void pageDateRange(boolean nextPage)
	{
		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		cal.setTime(getFocusedDate());
		// Paging moves the focused date by MAX_DAYS_IN_WEEK days in either direction.
		cal.add(Calendar.DATE, (nextPage) ? SCalendar.MAX_DAYS_IN_WEEK : -SCalendar.MAX_DAYS_IN_WEEK);

		_parent.gotoDate(cal.getTime());
	}

	void scrollDateRange(boolean nextScroll)
	{
		// Scrolling moves both the focused date and the first visible day by one day, so the
		// window slides a single day.
		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		cal.setTime(getFocusedDate());
		cal.add(Calendar.DATE, (nextScroll) ? 1 : -1);
		Date newFocusDate = cal.getTime();

		cal.setTime(getFirstDay().getStart());
		cal.add(Calendar.DATE, (nextScroll) ? 1 : -1);

		gotoDate(newFocusDate, cal.getTime());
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
		// The day count comes from the tempCalendar's maximum DAY_OF_WEEK, which is 7 for a
		// Gregorian week.
		return CalendarHelper.getInstance().tempCalendar.getActualMaximum( Calendar.DAY_OF_WEEK );
	}

	/**
	 * Set the bounds of each day within the draw area.
	 */
	public void createDayRects(List days, int separation, Rectangle drawArea)
	{
		// numDays must not exceed days.size() or _isNarrow.length.
		int numDays = this.getNumOfDaysInContainer();
		int headerHeight = drawArea.height;

		int xLocation = 0;
		int width = 0;
		if(_isHorizontalScrollNeeded)
		{
			_totalDaysWidth = _totalMinimumWidth;

			// One scroll step is a full day plus its separation, capped at the area width.
			updateHorizontalSlider(drawArea, Math.min(_maxDayWidth + separation, drawArea.width), _totalMinimumWidth);

			//there will be at least 1 full width day
			for(int index = 0; index < numDays; index++)
			{
				CalendarDay day = (CalendarDay)days.get(index);
				if(this._isNarrow[index]){
					day.getDayHeader().setIsNarrowDay(true);
					width = this._narrowDayWidth;
				}
				else
				{
					width = _maxDayWidth;
				}

				Rectangle rect = new Rectangle(xLocation, 0, width, headerHeight);
				day.setBoundsOnGrid(rect);
				day.setDrawArea(drawArea);
				xLocation+= width + separation;
			}
		}
		else
		{
			//undo the horizontal scrolling values
			xLocation = 0;
			width = 0;
			int extraPix = 0;
			resetHorizontalSlider();

			_totalDaysWidth = drawArea.width;
			//spread the working day widths over the narrow days if they exist
			int extraPixelsPerDay = (_totalDaysWidth - _totalMinimumWidth) / (numDays - ((_numNarrowDays > 0) ? 1 : 0));
			int extraPixelsForWorkDay = (_totalDaysWidth - _totalMinimumWidth) % (numDays - ((_numNarrowDays > 0) ? 1 : 0));
			int extraPixelsForLeftOverNarrowDay = 0;

			int totalWorkDayWidth = _maxDayWidth + extraPixelsPerDay;
			int totalNarrowDayWidth = 0;

			if(_numNarrowDays > 0)
			{
				// Continuing the example: each narrow day gets 23/2 = 11, and 23%2 = 1 leftover
				// pixel goes to the first narrow day.
				totalNarrowDayWidth = _narrowDayWidth + extraPixelsPerDay / _numNarrowDays ;
				extraPixelsForLeftOverNarrowDay = extraPixelsPerDay % _numNarrowDays;
			}

			//determine the x origin of each day header, and the day header widths
			for(int index = 0; index < numDays; index++)
			{
				CalendarDay day = (CalendarDay)days.get(index);
				// The x origin is one separation per earlier day plus the summed widths of earlier
				// days.
				int newxLocation = separation * index + xLocation;
				if(this._isNarrow[index]){
					// Leftover pixels go one each to the earliest days until the remainder runs
					// out. Example total: 5*23+2 + 2*11+1 = 140.
					extraPix = (extraPixelsForLeftOverNarrowDay > 0) ? 1 : 0;
					day.getDayHeader().setIsNarrowDay(true);
					width = totalNarrowDayWidth + extraPix;

					Rectangle rect = new Rectangle(newxLocation, 0, width, drawArea.height);
					day.setBoundsOnGrid(rect);

					xLocation += width;
					extraPixelsForLeftOverNarrowDay--;
				}
				else
				{
					extraPix = (extraPixelsForWorkDay > 0) ? 1 : 0;
					width = totalWorkDayWidth + extraPix;

					Rectangle rect = new Rectangle(newxLocation, 0, width, drawArea.height);
					day.setBoundsOnGrid(rect);

					xLocation += width;
					extraPixelsForWorkDay--;
				}
				day.setDrawArea(drawArea);
			}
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

		// Scrolling is needed whenever the area is narrower than the summed minimum widths plus
		// separations.
		if(drawArea.width < _totalMinimumWidth)
			_isHorizontalScrollNeeded = true;
	}

	/**
	 * Loop through each day to find the maximum day width.
	 * This method sets the maximum day width and minimum total width.
	 */
	public void setDayWidths(List days, int allDaysSeparation)
	{
		if(days != null)
		{
	    	//Get the number of days to display ie. 5, 6, 7, etc. depending on the current presentation
			int numDays = this.getNumOfDaysInContainer();

	    	_narrowDayWidth = 0;
	    	_maxDayWidth = 0;
	    	_totalMinimumWidth = 0;

	        boolean isSecondaryCalDisplayed =
	        	isPropertySupported(CalendarProperty.SECONDARY_CALENDAR_DISPLAYED_PROPERTY) &&
	        	_parent.isSecondaryCalendarDisplayed();
	        Calendar secondaryCalendar = _parent.getSecondaryCalendar();

			if(this._numNarrowDays > 0)
			{
				// This sets DATE on the shared tempCalendar to its month's last date and measures
				// the narrow width on that date.
				int maxDayInMonth = CalendarHelper.getInstance().tempCalendar.getActualMaximum(Calendar.DATE);
				int dateSlot = Calendar.DATE;
				CalendarHelper.getInstance().tempCalendar.set(dateSlot, maxDayInMonth);
				_narrowDayWidth = SDayHeader.calculateHeaderWidth(CalendarHelper.getInstance().tempCalendar.getTime(), this._parent, true, isSecondaryCalDisplayed, secondaryCalendar);
			}
			// Only the leading non-narrow days set _maxDayWidth, so narrow days must be the last
			// _numNarrowDays positions, as in _isNarrow.
			for(int i= 0; i < (numDays - this._numNarrowDays); i++)
			{
				CalendarDay day = (CalendarDay)days.get(i);

				_maxDayWidth = Math.max(_maxDayWidth, SDayHeader.calculateHeaderWidth(day.getStart(), this._parent, false, isSecondaryCalDisplayed, secondaryCalendar));
			}

			int numWorkingDays = numDays - this._numNarrowDays;
			// Example: max 120, narrow 60, 5 working days, 2 narrow, separation 2 gives 600 + 120
			// + 12 = 732.
			_totalMinimumWidth = _maxDayWidth * numWorkingDays + _narrowDayWidth * this._numNarrowDays;

			//Add the minimum separations to the minimum width.
			_totalMinimumWidth += (allDaysSeparation) * (numDays-1);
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
}
