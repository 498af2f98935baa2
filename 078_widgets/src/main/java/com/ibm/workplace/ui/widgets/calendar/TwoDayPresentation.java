package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.Calendar;

import java.util.Date;
import java.util.List;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Shows two consecutive days inside one CalendarDayContainer, so every lookup, scroll and paint
 * goes to _dayContainers index 0.
 */
public class TwoDayPresentation extends CalendarPresentation {

	/**
	 * @see CalendarPresentation#createPresentation(SCalendar, java.util.Date)
	 */
	public void createPresentation(SCalendar parent, Date date) {
		// _hasHeaderSeparator is assigned after super.createPresentation, so any value the base
		// sets for it is replaced here.
		super.createPresentation(parent, date);
		_hasHeaderSeparator = true;
		initializeAreas();
		createDayContainers();
		// The range is set from the given date before the presentation is updated for that same
		// date.
		updateRange(date, true);
		updateCalendarPresentation(date);
	}

	/**
	 * @see CalendarPresentation#resize()
	 */
	public void resize() {
		Rectangle parentClientArea = _parent.getClientArea();
		// A separate Rectangle goes to the container, so changes it makes to the bounds do not
		// reach parentClientArea.
		Rectangle displayArea = new Rectangle(parentClientArea.x, parentClientArea.y, parentClientArea.width, parentClientArea.height);
		if (_dayContainers != null && _dayContainers.size() > 0) {
			CalendarDayContainer container = (CalendarDayContainer) _dayContainers.get(0);
			container.resize(displayArea);
		}
	}

	/**
	 * Sets the start date, end date, and display date values.
	 * 
	 * @param date The display date to use to calculate dates.
	 */
	void updateDates(Date date) {
		// Start is the start of the given day and end is the end of the following day. For
		// example, 10:30 on the 4th gives a range from the start of the 4th to the end of the 5th.
		Date tempStart = (Date) date.clone();
		CalendarHelper.getInstance().setDateToStartOfDay(tempStart);
		setStart(tempStart);

		// tempCalendar is shared through CalendarHelper, so its state is overwritten here and must
		// be set again before any later use.
		CalendarHelper.getInstance().tempCalendar.setTime(tempStart);
		CalendarHelper.getInstance().tempCalendar.add(Calendar.DAY_OF_YEAR, 1);
		tempStart.setTime(CalendarHelper.getInstance().tempCalendar.getTimeInMillis());
		CalendarHelper.getInstance().setDateToEndOfDay(tempStart);
		setEnd(tempStart);

		// Creates an array to hold dates. This array represents the display dates for this layout.
		Date dateStart = (Date) date.clone();
		CalendarHelper.getInstance().tempCalendar.setTime(dateStart);
		CalendarHelper.getInstance().tempCalendar.add(Calendar.DAY_OF_YEAR, 1);
		Date dateEnd = CalendarHelper.getInstance().tempCalendar.getTime();
		_displayDates = new Date[]{dateStart, dateEnd};
	}

	/**
	 * @see CalendarPresentation#getDay(Date)
	 */
	protected CalendarDay getDay(Date date) {
		CalendarDay day = null;

		// Dates outside the parent's start..end return null, which isDayInViewRange relies on.
		if (CalendarHelper.getInstance().inRange(date, _parent.getStart(), _parent.getEnd())) {
			day = ((CalendarDayContainer) _dayContainers.get(0)).getDay(date);
		}

		return day;
	}

	/**
	 * Scroll to the specified item's location in any day.
	 * 
	 * @param item the item to scroll to.
	 * @param center true if we should center the item in the visible area.
	 */
	protected void scrollToItem(SCalendarItem item, boolean center) {
		// No-op until the containers exist.
		if (_dayContainers != null && _dayContainers.size() > 0)
			((CalendarDayContainer) _dayContainers.get(0)).scrollTo(item, center);
	}

	/**
	 * Get the number of containers for this presentation.
	 * 
	 * @return Returns the number of containers for this presentation
	 */
	int getNumOfContainers() {
		return 1;
	}

	/**
	 * Returns the number of areas needed for this presentation.
	 * 
	 * @return The number of areas needed for this presentation.
	 */
	int getNumOfAreas() {
		return 2;
	}

	/**
	 * Page backwards (forward=false) or forwards (forward=true) by two days.
	 * 
	 * @param forward true: Move forward, false: Move backward.
	 */
	void pageDateRange(boolean forward) {
		// Moves the focused date by two days. If focus is on the first visible day, the parent
		// does a full page jump. Otherwise focus is on the second day: forward from Tue gives
		// gotoDate(Thu, Wed), backward from Tue gives gotoDate(Sun, Sat).
		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		cal.setTime(getFocusedDate());
		cal.add(Calendar.DATE, forward ? 2 : -2);
		Date newDate = cal.getTime();

		boolean samePage = CalendarHelper.getInstance().isSameDay(getFirstDay().getStart(), getFocusedDate());

		if (samePage) {
			// do a complete page jump (setDate)
			_parent.gotoDate(newDate);
		} else {
			// re-select the first day, scroll so that it's still there.
			cal.add(Calendar.DATE, -1);
			Date focusDate = cal.getTime();
			this.gotoDate(newDate, focusDate);
		}
	}

	/**
	 * Scroll backwards (forward=false) or forwards (forward=true) by one day.
	 * 
	 * @param forward true: Move forward by one day, false: Move backward by one day.
	 */
	void scrollDateRange(boolean forward) {
		// Grab the next range
		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		// Shifts the first visible day and the focused date by one day each. For example, first
		// Mon and focus Tue, forward, gives gotoDate(Wed, Tue).
		cal.setTime(getFirstDay().getStart());
		cal.add(Calendar.DATE, forward ? 1 : -1);
		Date newDate = cal.getTime();
		// Grab the new focused date
		cal.setTime(getFocusedDate());
		cal.add(Calendar.DATE, forward ? 1 : -1);
		this.gotoDate(cal.getTime(), newDate);
	}

	/**
	 * Painter method called by the parent. The painter method should do everything necessary to fully paint itself.
	 * 
	 * @param gc The parent GC which may or may not be necessary
	 */
	public void paint(GC gc) {
		paintContainers(gc);
		// Dead space is drawn after the containers have painted.
		drawDeadSpace(gc);
	}

	/**
	 * Returns the maximum number of days visible for the SCalendar display mode.
	 * 
	 * @return The maximum number of days visible for the SCalendar display mode.
	 */
	public int getNumOfDaysInContainer() {
		return 2;
	}

	/**
	 * Creates CalendarDayRect objects for each CalendarDay in the dayList.
	 * 
	 * @param dayList The <code>List</code> of CalendarDay objects that will be used to create the CalendarDayRect objects.
	 * @param areaID The ID of the drawing area.
	 * @param area The drawing area.
	 */
	public void createDayRects(List dayList, int areaID, Rectangle area) {
		createEqualSizedDayRects(dayList, areaID, area);
	}

	/**
	 * Returns the CalendarDay object for a date within a display range of dates.
	 * 
	 * @param date The date object within a display range.
	 * @return The CalendarDay object for a date.
	 */
	protected CalendarDay getDayInView(Date date) {
		return getDay(date);
	}

	/**
	 * Returns whether this presentation has varying date range and select set values.
	 * 
	 * @return Returns true if this presentation has varying date range and select set values, else false.
	 */
	boolean hasVaryingDateRange() {
		// The two-day range is fixed.
		return false;
	}

	/**
	 * Returns whether the input date is within the display range of dates.
	 * 
	 * @param date The date to check.
	 * @return Whether the input date is within the display range of dates.
	 */
	boolean isDayInViewRange(Date date) {
		boolean isDayInRange = false;
		// In view means exactly that getDay finds a day, so it is bounded by the parent's start
		// and end.
		isDayInRange = getDay(date) != null;
		return isDayInRange;
	}

	/**
	 * Sets whether horizontal scrolling is needed depending on the size of the drawing area or whether it is needed to view all the narrow headers.
	 * 
	 * @param clientArea A Rectangle containing the width, height and location of the calendar day area.
	 */
	public void setHorizontalScrollNeeded(Rectangle clientArea) {
		// Reset on every call; scrolling is needed only when the width is below the total from the
		// last setDayWidths.
		_isHorizontalScrollNeeded = false;

		if (clientArea.width < _totalMinimumWidth) {
			_isHorizontalScrollNeeded = true;
		}
	}

	/**
	 * Sets the _totalMinimumWidth and _maxDayWidth values based on the width needed to draw each CalendarDay's header.
	 * 
	 * @param dayList A list of CalendarDays that define the days that are currently visible.
	 * @param displayWidth The width of the SCalendar's display area.
	 */
	public void setDayWidths(List dayList, int displayWidth) {
		// All widths are reset, so a null dayList leaves them at 0. _narrowDayWidth stays 0 in
		// this presentation.
		_maxDayWidth = 0;
		_totalMinimumWidth = 0;
		_narrowDayWidth = 0;

		// isPropertySupported is always true for this property here, so only the parent's flag
		// decides.
		boolean showSecondaryCalendar = isPropertySupported(CalendarProperty.SECONDARY_CALENDAR_DISPLAYED_PROPERTY)
				&& _parent.isSecondaryCalendarDisplayed();
		Calendar secondaryCalendar = _parent.getSecondaryCalendar();

		int maxDayCount = getNumOfDaysInContainer();
		if (dayList != null) {
			// dayList must hold at least getNumOfDaysInContainer() entries, or get throws
			// IndexOutOfBoundsException.
			for (int dayCount = 0; dayCount < maxDayCount; dayCount++) {
				CalendarDay day = (CalendarDay) dayList.get(dayCount);
				// Check with the header to see what width the day header wants to be.
				_maxDayWidth = Math.max(_maxDayWidth, SDayHeader.calculateHeaderWidth(day.getStart(), _parent, false, showSecondaryCalendar,
						secondaryCalendar));
			} // end for dayCount

			// For example, headers up to 80 wide and displayWidth 500 give 80 * 2 + 500 * 1 = 660.
			_totalMinimumWidth = _maxDayWidth * maxDayCount;
			_totalMinimumWidth += displayWidth * (maxDayCount - 1);
		}
	}

	/**
	 * Returns the horizontal scroll position of the view.
	 * 
	 * @return the horizontal scroll position of the view.
	 */
	int getHorizontalScrollPos() {
		// return the value from the hscroll
		return _hsScrollPos;
	}

	/**
	 * Calls the paint method in each CalendarDayContainer within the _dayContainers <code>List</code>.
	 * 
	 * @param gc The GC used to paint.
	 */
	void paintContainers(GC gc) {
		((CalendarDayContainer) _dayContainers.get(0)).paint(gc);
	}

	/**
	 * Returns whether this CalendarPresentation supports this CalendarProperty.
	 * 
	 * @param calendarProperty The CalendarProperty that is queried.
	 * @return Returns true if this property is supported, else false.
	 */
	public boolean isPropertySupported(CalendarProperty calendarProperty) {
		boolean isPropertySupported = false;

		// Secondary calendar display is added on top of whatever the base presentation supports.
		if (calendarProperty.equals(CalendarProperty.SECONDARY_CALENDAR_DISPLAYED_PROPERTY)) {
			isPropertySupported = true;
		} else {
			isPropertySupported = super.isPropertySupported(calendarProperty);
		}
		return isPropertySupported;
	}
}
