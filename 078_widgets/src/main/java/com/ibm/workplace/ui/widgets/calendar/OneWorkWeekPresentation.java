package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.Calendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * This presentation displays a single week at a time, but only the visible
 * work days.  All date calculations are
 * based on the workdays set on the calendar control instead of the minimum number
 * of workdays required to populate the week in view.
 */
public class OneWorkWeekPresentation extends CalendarPresentation {

	/* ---------------------------- */
	/* --- Presentation Methods --- */
	/* ---------------------------- */

	/**
	 * Constructor
	 */
	public OneWorkWeekPresentation() {
		super();
	}

	/**
	 * Create the presentation
	 * 
	 * @param parent
	 * @param date
	 */
	public void createPresentation(SCalendar parent, Date date) {
		// Containers are created before the range and display dates are set, because
		// updateCalendarDays and paintContainers read _dayContainers.get(0) and fail on an empty
		// list.
		super.createPresentation(parent, date);
		_hasHeaderSeparator = true;
		initializeAreas();
		createDayContainers();

		updateRange(date, true);
		updateCalendarPresentation(date);
	}

	/**
	 * Find the day that contains the given Date (if available)
	 * 
	 * @param when
	 * @return
	 */
	protected CalendarDay getDay(Date when) {
		// Returns null when no container's range covers the date.
		CalendarDay day = null;
		for (Iterator it = _dayContainers.iterator(); it.hasNext();) {
			CalendarDayContainer container = (CalendarDayContainer) it.next();
			if (CalendarHelper.getInstance().inRange(when, container.getStart(), container.getEnd())) {
				day = container.getDay(when);
				break;
			}
		}

		return day;
	}

	/**
	 * Return the number of day containers we need (this is always 1 for this presentation)
	 * 
	 * @return
	 */
	int getNumOfContainers() {
		return 1;
	}

	/**
	 * Return the number of areas we need (2, this is standard and simply the header and body)
	 * 
	 * @return
	 */
	int getNumOfAreas() {
		return 2;
	}

	/**
	 * We have been resized, update rects as necessary
	 */
	public void resize() {
		Rectangle clientArea = _parent.getClientArea();
		// Only one rectangle is built, to match getNumOfContainers; a second container would index
		// past this array.
		Rectangle[] dayContainerRects = { new Rectangle( clientArea.x, clientArea.y,	clientArea.width, clientArea.height )};

		// Size any day containers that we have
		if (_dayContainers != null) {
			int size = _dayContainers.size();
			for (int index = 0; index < size; index++) {
				CalendarDayContainer c = (CalendarDayContainer) _dayContainers.get(index);
				c.resize(dayContainerRects[index]);
			}
		}
	}

	/**
	 * Scroll to the given item
	 * 
	 * @param item
	 * @param withinView
	 */
	protected void scrollToItem(SCalendarItem item, boolean withinView) {
		if ((_dayContainers != null) && (_dayContainers.size() > 0)) {
			((CalendarDayContainer) _dayContainers.get(0)).scrollTo(item, withinView);
		}
	}

	/**
	 * Update the Dates that identify this presentation
	 * 
	 * @param when
	 */
	void updateDates(Date when) {
		CalendarHelper helper = CalendarHelper.getInstance();
		Calendar cal = helper.tempCalendar;
		cal.setTime(when);

		// Find the first date in the current week that is a work day
		int[] workDays = _parent.getWorkDays();
		// workDays holds DAY_OF_WEEK values in display order and needs at least one entry. The
		// step is always backwards or zero, to the most recent first work day. In a seven-day week
		// with Monday (2) first, a Wednesday (4) gives -2, and a Sunday (1) gives 1 - 7 = -6, the
		// previous Monday.
		int weekDayStart = workDays[0];
		int targetDay = cal.get(Calendar.DAY_OF_WEEK);
		int dayDiff = weekDayStart - targetDay;
		if (weekDayStart > targetDay) {
			dayDiff = dayDiff - SCalendar.MAX_DAYS_IN_WEEK;
		}
		cal.add(Calendar.DATE, dayDiff);

		// Set the start of the new date range.
		_parent.getStart().setTime(cal.getTime().getTime());
		helper.setDateToStartOfDay(_parent.getStart());

		// Find the last date in the current week that is a work day
		int maxWorkDayVal = workDays[workDays.length - 1];
		// Counts days forward from the first to the last work day, wrapping past the end of the
		// week. Monday (2) to Friday (6) gives 4, and Saturday (7) to Tuesday (3) gives (3 - 7 +
		// 7) % 7 = 3. A single work day gives 0.
		dayDiff = (maxWorkDayVal - weekDayStart + SCalendar.MAX_DAYS_IN_WEEK) % SCalendar.MAX_DAYS_IN_WEEK;
		cal.add(Calendar.DAY_OF_YEAR, dayDiff);

		// Set the end of the new date range.
		_parent.getEnd().setTime(cal.getTime().getTime());
		helper.setDateToEndOfDay(_parent.getEnd());

		// setDisplayDates reuses the shared tempCalendar, so it must run after the end date has
		// been read from cal.
		setDisplayDates();
	}

	/**
	 * Calculate the display dates specific to this view type. Not all views start
	 * on the same date that is being viewed. In some cases, the date being viewed
	 * is set to a fixed day of the week.
	 */
	void setDisplayDates() {

		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		// There is one display date per work day, and hidden days are skipped. With Monday,
		// Wednesday and Friday the gaps are 2 and 2, giving start, start+2 and start+4.
		_displayDates = new Date[_parent.getWorkDays().length];
		cal.setTime(_parent.getStart());
		_displayDates[0] = cal.getTime();
		int currentDay = 0;

		int weekDayStart = _parent.getWorkDays()[0];
		int field = 0;
		int value = 0;
		for (int count = 1; count < _displayDates.length; count++) {
			// Advance by the number of days between consecutive work days
			field = Calendar.DAY_OF_YEAR;
			currentDay = _parent.getWorkDays()[count - 1];
			value = (_parent.getWorkDays()[count] - currentDay + SCalendar.MAX_DAYS_IN_WEEK) % SCalendar.MAX_DAYS_IN_WEEK;
			cal.add(field, value);
			_displayDates[count] = cal.getTime();
		}
	}

	/**
	 * Scroll the date range on the presentation (move to the next/last week)
	 * 
	 * @param forward
	 */
	void scrollDateRange(boolean forward) {
		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		if (forward) {
			// A full week from the first visible day (forward) or from the last one (backward)
			// lands inside the adjacent week.
			cal.setTime(getFirstDay().getStart());
			cal.add(Calendar.DATE, SCalendar.MAX_DAYS_IN_WEEK);
		} else {
			// The container must hold at least one day here.
			ArrayList days = ((CalendarDayContainer) _dayContainers.get(0)).getDays();
			CalendarDay day = (CalendarDay) days.get(days.size() - 1);
			cal.setTime(day.getStart());
			cal.add(Calendar.DATE, -SCalendar.MAX_DAYS_IN_WEEK);
		}
		_parent.gotoDate(cal.getTime());
	}

	/**
	 * Page the date range on the presentation (move to the next/last week)
	 * 
	 * @param forward
	 */
	void pageDateRange(boolean forward) {
		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		cal.setTime(getFocusedDate());
		// Moving from the focused date keeps the same weekday in the target week.
		int pageAmount = SCalendar.MAX_DAYS_IN_WEEK * (forward ? 1 : -1);
		cal.add(Calendar.DATE, pageAmount);
		_parent.gotoDate(cal.getTime());
	}

	/**
	 * Paint the presentation
	 * 
	 * @param gc
	 */
	public void paint(GC gc) {
		// Paint all of the containers (this is the bulk of it)
		paintContainers(gc);

		// Fill in any dead space that is currently available
		drawDeadSpace(gc);

	}

	/**
	 * Return the number of days in the container.  This for a OneWorkWeek presentation is the
	 * number of workdays.
	 * 
	 * @return
	 */
	public int getNumOfDaysInContainer() {
		return _parent.getWorkDays().length;
	}

	/**
	 * Update any CalendarDayContainers the presentation holds. Create and distribute
	 * CalendarDays when appropriate.
	 */
	void updateCalendarDays() {

		int numOfDays =  _parent.getWorkDays().length;
		((CalendarDayContainer) _dayContainers.get(0)).updateCalendarDays(numOfDays);
	}

	/**
	 * The method to fill in the Rectangle array of day Rectangles. The day rect is a
	 * member of the corresponding calendar day.
	 * 
	 * @param days
	 *            the list of calendar days
	 * @param totalDaysWidth
	 *            day width
	 * @param headerRowRect
	 *            rectangle representing the day header
	 */
	public void createDayRects(List days, int totalDaysWidth, Rectangle headerRowRect) {
		createEqualSizedDayRects(days, totalDaysWidth, headerRowRect);
	}

	/**
	 * Get the day in view
	 * 
	 * @param date
	 * @return The CalendarDay for the given date. 
	 */
	protected CalendarDay getDayInView(Date date) {
		return getDay(date);
	}

	/**
	 * Return whether this presentation has a varying date range
	 * 
	 * @return true if the date range is defined by the user, false means that
	 * the date range is fixed.
	 */
	boolean hasVaryingDateRange() {
		return true;
	}
	
	/**
	 * Utility method for checking whether a date is in the visible range.
	 * 
	 * @param date
	 * @return true if the date is in the visible range.
	 */
	boolean isDayInViewRange(Date date) {
		boolean rangeExists = false;
		Iterator it = _dayContainers.iterator();
		while (it.hasNext()) {
			CalendarDayContainer container = (CalendarDayContainer) it.next();
			if (CalendarHelper.getInstance().inRange(date, container.getStart(), container.getEnd())) {
				rangeExists =  true;
				break;
			}
		}

		return rangeExists;		
	}

	/**
	 * @param areaRect
	 * 
	 */
	public void setHorizontalScrollNeeded(Rectangle areaRect) {
		_isHorizontalScrollNeeded = false;
		// Only a strictly narrower area scrolls. An area exactly as wide as the minimum gets no
		// scroll bar.
		if ((areaRect.width < _totalMinimumWidth)) {
			_isHorizontalScrollNeeded = true;
		}
	}

	/**
	 * @param days
	 * @param minGap2Days
	 */
	public void setDayWidths(List days, int minGap2Days) {
		_totalMinimumWidth = 0;
		_maxDayWidth = 0;
		_narrowDayWidth = 0;

		// Header widths include the secondary calendar only when this view supports it and it is
		// shown.
		boolean changeTimeZone = isPropertySupported(CalendarProperty.SECONDARY_CALENDAR_DISPLAYED_PROPERTY)&& _parent.isSecondaryCalendarDisplayed();
		Calendar timeZone = _parent.getSecondaryCalendar();

		if (days != null) {
			// The count comes from the work days, not from days.size(), so days must hold at least
			// that many entries. Five days with a widest header of 80 and a gap of 4 give 5*80 +
			// 4*4 = 416.
			int size = getNumOfDaysInContainer();

			// Calculate the maximum day width
			CalendarDay day = null;
			for (int index = 0; index < size; index++) {
				day = (CalendarDay) days.get(index);
				_maxDayWidth = Math.max(_maxDayWidth, 
						SDayHeader.calculateHeaderWidth(day.getStart(), _parent, false, changeTimeZone, timeZone));
			}

			// Set the total minimum width for the days.
			_totalMinimumWidth = _maxDayWidth * ( size );
			// Add the minimum gap
			_totalMinimumWidth += (minGap2Days * ( size - 1));
		}
	}

	/**
	 * @return The horizontal scroll postion.
	 */
	int getHorizontalScrollPos() {
		return _hsScrollPos;
	}

	/**
	 * Method for painting the containers. This method should be overriden for
	 * views where the contains don't occupy the same canvas. Otherwise, this
	 * method simply calls the paint method on the first day container. This
	 * method should never be called by a view with more than one day
	 * container.
	 * 
	 * @param gc
	 */
	void paintContainers(GC gc) {
		((CalendarDayContainer)_dayContainers.get(0)).paint(gc);
	}

	/**
	 * Checks if the property is supported on this view.
	 * 
	 * @param property
	 * @return <code>true</code> if the property is supported on this view;
	 *         <code>false</code> otherwise.
	 */
	public boolean isPropertySupported(CalendarProperty property)
	{
		// Work week specific property.
		if (property.equals(CalendarProperty.WORKDAYS_PROPERTY)) {
			// Work days are always configurable in this view.
			return true;
		}
		// Defer to the base class for all other properties.
		return super.isPropertySupported(property);
	}


}
