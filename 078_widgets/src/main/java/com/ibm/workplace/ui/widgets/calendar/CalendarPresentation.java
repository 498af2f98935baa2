package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.ui.widgets.internal.WidgetsMessages;
import com.ibm.workplace.ui.widgets.skins.CalendarSkin;
import com.ibm.workplace.ui.widgets.skins.CalendarSkinInfo;
import com.ibm.workplace.ui.widgets.skins.Skin;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Slider;

/*
 * This is an abstract class for a calendar day presentation, it handles scrolling by line and full
 * page, slider management and keyboard interation. This class cannot manage paintings, extended
 * class need to implement these.
 */
abstract class CalendarPresentation extends PIMCalendarPresentation
{

	private static final String CLAZZ_NAME = CalendarPresentation.class.getName();

	private static final Logger LOGGER = Logger.getLogger(CLAZZ_NAME);

	private static boolean _isMacOrLinux;

	/*
	 * The daycontainers is where the days are grouped based on selected view mode and size of the
	 * widget
	 */
	ArrayList _dayContainers;

	/*
	 * Indicates if the style value had changed
	 */
	boolean _styleChanged;

	/*
	 * determines if a veritical scrollbar is needed
	 */
	protected boolean _isVerticalScrollNeeded;

	/*
	 * Indicate if the short format should be used
	 */
	protected boolean _isShortFormat;

	protected int _totalDaysHeight;

	protected int _totalMinimumHeight;

	protected int _weekMinimumHeight;

	/*
	 * The areas of the day containers
	 */
	protected ContainerArea _areas[];

	/*
	 * Indicates if a header separator is used
	 */
	protected boolean _hasHeaderSeparator;

	/*
	 * Indicate if the days displayed in the current month should be treated specially.
	 */
	protected boolean _treatDaysInCurrentMonth;

	/*
	 * Flag to control first line is bold or not in an entry
	 */
	protected boolean _boldFirstLineInEntries;

	/**
	 * This is the on-screen horizontal slider.
	 */
	private Slider _horizontalSlider;

	/**
	 * This is the horizontal slider's smallest possible value.
	 */
	private int _hsMinimum;

	/**
	 * This is the horizontal slider's largest possible value.
	 */
	private int _hsMaximum;

	/** This is the size of the horizontal slider. */
	Point _hsSize;

	/** This is the horizontal slider's position. */
	int _hsScrollPos;

	/** This is the on-screen vertical slider. */
	private Slider _verticalSlider;

	/** This is the vertical slider's smallest possible value. */
	private int _vsMinimum;

	/** This is the vertical slider's largest possible value. */
	private int _vsMaximum;

	/** This is the size of the vertical slider. */
	Point _vsSize;

	/** This is the vertical slider's position. */
	int _vsScrollPos;

	/** This is the default width for a vertical slider. */
	int _verticalSliderDefaultWidth;

	/** This is the default height for a horizontal slider. */
	int _horizontalSliderDefaultHeight;

	boolean _originHasChanged;

	boolean _displayAreaChanged;

	CalendarSkinInfo _deadSpaceSkinInfo;

	/** Provides the accessible name of the sliders. */
	private static final AccessibleListener _sliderAccListener;

	static
	{
		// Decided once per class load. On these platforms the wheel scrolls the area under the
		// pointer, not the area of the focus item.
		_isMacOrLinux = Platform.getOS().equalsIgnoreCase("macosx")
			|| Platform.getOS().equalsIgnoreCase("linux");
		_sliderAccListener = new AccessibleAdapter()
			{
				public void getName(AccessibleEvent e)
				{
					e.result = WidgetsMessages.getString("str.calendar.scrollbar.name");
				}
			};
	}

	abstract boolean hasVaryingDateRange();

	abstract boolean isDayInViewRange(Date day);

	abstract int getNumOfContainers();

	abstract int getNumOfAreas();

	abstract void paintContainers(GC gc);

	abstract void updateDates(Date date);

	abstract int getHorizontalScrollPos();

	protected abstract CalendarDay getDayInView(Date day);

	protected abstract CalendarDay getDay(Date day);

	abstract void pageDateRange(boolean forwardFlag);

	abstract void scrollDateRange(boolean forwardFlag);

	CalendarPresentation()
	{
		_dayContainers = new ArrayList();
		_styleChanged = false;
		_isVerticalScrollNeeded = false;
		_isShortFormat = false;
		_totalDaysHeight = 0;
		_totalMinimumHeight = 0;
		_weekMinimumHeight = 0;
		_areas = null;
		_hasHeaderSeparator = false;
		_treatDaysInCurrentMonth = false;
		_boldFirstLineInEntries = true;
		_horizontalSlider = null;
		_hsMinimum = 0;
		_hsMaximum = 0;
		_hsSize = new Point(0, 0);
		_hsScrollPos = 0;
		_verticalSlider = null;
		_vsMinimum = 0;
		_vsMaximum = 0;
		_vsSize = new Point(0, 0);
		_vsScrollPos = 0;
		_verticalSliderDefaultWidth = 0;
		_horizontalSliderDefaultHeight = 0;
		_originHasChanged = false;
		_displayAreaChanged = false;
		_deadSpaceSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.ui.widgets.calendar.PIMCalendarPresentation#createPresentation(com.ibm.workplace.ui
	 * .widgets.calendar.SCalendar, java.util.Date)
	 */
	@Override
	public void createPresentation(SCalendar parent, Date date)
	{
		super.createPresentation(parent, date);
		// Runs after the super call because the throwaway sliders are created on _parent.
		setSliderDefaults();
	}

	/*
	 * Generate day containers based on number of days selected in the view
	 */
	protected void createDayContainers()
	{
		int numContainers = getNumOfContainers();
		int numDays = getNumOfDaysInContainer();
		// Adds to the existing list without clearing it. Each container gets
		// getNumOfDaysInContainer() days.
		for (int i = 0; i < numContainers; i++)
		{
			// add day container to daycontainer list
			CalendarDayContainer container = new CalendarDayContainer(_parent, this, numDays);
			_dayContainers.add(container);
		}
		return;
	}

	/*
	 * Get the focus item for this calendar presentation.
	 */
	public SCalendarItem getFocusItem()
	{
		// Focus is created lazily on the first day's header, or on its first slot when headers are
		// hidden. This needs at least one container.
		if (_focusItem == null)
		{
			if (_parent.isHeadersDisplayed()) _focusItem = getFirstDay().getDayHeader();
			else _focusItem = getFirstDay().getFirstSlot();
		}
		return _focusItem;
	}

	/*
	 * Return the date representing the start of the day for the focus item for this calendar
	 * presentation.
	 */
	public Date getFocusedDate()
	{
		Date focusedDate = new Date();
		if (getFocusItem() != null)
		{
			focusedDate.setTime(getFocusItem().getStart());
			CalendarHelper.getInstance().setDateToStartOfDay(focusedDate);
		}
		else
		{
			focusedDate.setTime(_parent.getStart().getTime());
		}
		return focusedDate;
	}

	/*
	 * Sets the focus item for this calendar presentation.
	 */
	public void setFocusItem(SCalendarItem focusItem)
	{
		if (focusItem != null)
		{
			// Only items whose start falls on a shown day can take focus. The old item loses focus
			// before the new one gains it, and then listeners are told.
			if (getDay(new Date(focusItem.getStart())) != null)
			{
				SCalendarItem oldFocus = getFocusItem();
				_focusItem = focusItem;
				if (oldFocus != null) oldFocus.setFocus(false);
				getFocusItem().setFocus(true);
				// fire a focus changed event with the new focus item
				_parent.fireFocusChangedEvent(getFocusItem());
			}
			else if (LOGGER.isLoggable(Level.WARNING))
			{
				LOGGER.logp(Level.WARNING, CLAZZ_NAME, "setFocusItem", WidgetsMessages
					.getString("warning.calendar.notinrange.focusitem"));
			}
		}
		else if (LOGGER.isLoggable(Level.WARNING))
		{
			LOGGER.logp(Level.WARNING, CLAZZ_NAME, "setFocusItem", WidgetsMessages
				.getString("warning.calendar.null.focusitem"));
		}
	}

	/*
	 * Move the focus to the specified date. If the date specified is currently in view then the
	 * focus will be set to the time slot (if visible and shown) or the day header (if the day
	 * headers are shown). If the date is not in view then the calendar will be scrolled and the
	 * focus set to the appropriate data as mentioned above.
	 */
	public void gotoDate(Date date)
	{
		gotoDate(date, false);
	}

	/*
	 * Handle a key press event.
	 */
	public void handleKeyEvent(KeyEvent e, int type)
	{
		switch (type)
		{
			case SWT.KeyDown:
				keyPressed(e);
				break;
			case SWT.TRAVERSE_TAB_PREVIOUS:
			case SWT.TRAVERSE_TAB_NEXT:
				// Tab handling with the tasks shown is passed on. Otherwise doit lets SWT do the
				// standard traversal.
				if (_parent.showTasks())
				{
					if (e instanceof TraverseEvent)
					{
						TraverseEvent te = (TraverseEvent) e;
						traverse(te, type);
					}
				}
				else e.doit = true;
			default:
				break;
		}
	}

	/*
	 * Handle a mouse wheel event.
	 */
	public void handleMouseWheelEvent(Event e)
	{
		scrollBy(e);
	}

	/*
	 * Called when a calendar property is changed. Only calendar properties that are supported will
	 * be fired by the calendar itself, but all property changes will be fired to give the user an
	 * option to perform extra calendar presentation specific handling.
	 */
	public void calendarPropertyChanged(CalendarProperty property, Object oldValue, Object newValue)
	{
		if (property != null)
		{
			switch (property)
			{
				case ALT_TIMEZONE_PROPERTY:
					handleAlternateTimezoneChange((TimeZone) newValue);
					_parent.resize();
					_parent.redraw();
					break;

				case ALT_TIMEZONE_LABEL_PROPERTY:
					// No need to resize or redraw for this property
					break;
				case PRIMARY_TIMEZONE_LABEL_PROPERTY:
					// No need to resize or redraw for this property
					break;
				case SECONDARY_CALENDAR_PROPERTY:
					handleSecondaryCalendarChange((Calendar) newValue);
					_parent.redraw();
					break;
				case TIMESLOT_INTERVAL_PROPERTY:
					handleTimeSlotIntervalChange();
					_parent.resize();
					_parent.redraw();
					break;
				case WORKDAYS_PROPERTY:
					handleWorkDaysChange();
					break;
				case STARTDAYOFWEEK_PROPERTY:
					handleStartDayOfWeekChange((Integer) newValue);
					break;
				case WORKTIME_PROPERTY:
					handleWorkTimeChange();
					_parent.redraw();
					break;
				case STYLE_PROPERTY:
					handleStyleChange();
					break;
				case ENTRY_FONT_SIZE_PROPERTY:
					handleEntryFontSizeChange();
					break;
				case HEADERS_DISPLAYED_PROPERTY:
					if (getDayContainers() != null)
					{
						for (int i = 0; i < getDayContainers().size(); i++)
						{
							CalendarDayContainer dc = (CalendarDayContainer) getDayContainers().get(
								i);
							dc.calculateHeaderHeight();
						}
					}
					break;
				case MINIMUM_ENTRY_HEIGHT_PROPERTY:
					handleMinimumEntryHeightChange(((Integer) newValue).intValue());
					_parent.resize();
					_parent.redraw();
					break;
				default:
					if (LOGGER.isLoggable(Level.FINEST))
					{
						LOGGER.logp(Level.FINEST, CLAZZ_NAME, "calendarPropertyChanged",
							"Unknown calendar property, {0}", property.toString());
					}
			}
		}
	}

	public boolean isPropertySupported(CalendarProperty property)
	{
		// Property must be non-null, since a switch on a null enum throws.
		switch (property)
		{
			case PRIMARY_TIMEZONE_PROPERTY:
			case ALT_TIMEZONE_LABEL_PROPERTY:
			case PRIMARY_TIMEZONE_LABEL_PROPERTY:
			case SECONDARY_CALENDAR_PROPERTY:
			case TIMESLOT_INTERVAL_PROPERTY:
			case STARTDAYOFWEEK_PROPERTY:
			case WORKTIME_PROPERTY:
			case STYLE_PROPERTY:
			case ENTRY_FONT_SIZE_PROPERTY:
			case HEADERS_DISPLAYED_PROPERTY:
			case TIMESLOTS_DISPLAYED_PROPERTY:
			case MINIMUM_ENTRY_HEIGHT_PROPERTY:
				return true;
		}
		return false;
	}

	public void setData(String key, Object value)
	{
	}

	public void showDate(Date date)
	{
		// only show time slots if they are configured to be displayed
		if (isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)
			&& _parent.isTimeSlotsDisplayed())
		{
			CalendarDay day = getDay(date);
			if (day != null)
			{
				STimeSlot ts = getTimeSlot(date.getTime());
				if (ts != null)
				{
					scrollToItem(ts, true);
					_parent.redraw();
				}
			}
		}
	}

	public void showItem(SCalendarItem item)
	{
		scrollToItem(item, false);
	}

	public void showItem(SCalendarItem item, boolean minimumMove)
	{
		scrollToItem(item, minimumMove);
	}

	public void dispose()
	{
		if (_horizontalSlider != null && !_horizontalSlider.isDisposed())
		{
			_horizontalSlider.dispose();
			_horizontalSlider = null;
			_hsSize = new Point(0, 0);
			_hsScrollPos = 0;
		}
		if (_verticalSlider != null && !_verticalSlider.isDisposed())
		{
			_verticalSlider.dispose();
			_verticalSlider = null;
			_vsSize = new Point(0, 0);
			_vsScrollPos = 0;
		}
		// dispose day conatiner objects
		int size = getNumOfContainers();
		// Uses getNumOfContainers(), so that count must not exceed the number of containers in the
		// list.
		for (int i = 0; i < size; i++)
		{
			((CalendarDayContainer) _dayContainers.get(i)).dispose();
		}
		// now remove the object from the container list
		_dayContainers.clear();

		_displayDates = null;
	}

	/*
	 * Get the areas of the day containers.
	 */
	ContainerArea[] getContainerAreas()
	{
		return _areas;
	}

	protected ArrayList getDayContainers()
	{
		return _dayContainers;
	}

	/*
	 * Get the dates that correspond to the range of dates visible on the screen.
	 */
	Date[] getDisplayDates(int rangeStart, int dayCount)
	{
		Date[] dates = _displayDates;
		// A new sub-array is built only when rangeStart + dayCount is at most the array length.
		// Otherwise the full _displayDates array is returned. The sub-array holds the same Date
		// objects.
		if (rangeStart >= 0 && rangeStart + dayCount <= _displayDates.length)
		{
			dates = new Date[dayCount];
			for (int i = 0; i < dayCount; i++)
				dates[i] = _displayDates[rangeStart + i];
		}
		return dates;
	}

	protected CalendarDay getFirstDay()
	{
		CalendarDay firstDay = null;

		if (_dayContainers != null && _dayContainers.size() != 0)
		{
			firstDay = ((CalendarDayContainer) _dayContainers.get(0)).getFirstDay();
		}
		return firstDay;
	}

	/*
	 * Method to correctly associate dates to days.
	 */
	void updateCalendarDayContainers()
	{
		if (_dayContainers.size() == 1)
		{
			((CalendarDayContainer) _dayContainers.get(0)).setRange(_displayDates);
		}
		else
		{
			// Create day groups
			int numOfDaysPerDayContainer = getNumOfDaysInContainer();
			// Integer division, so display dates beyond a whole multiple are not given to any
			// container. For example, 35 dates at 7 per container give 5 containers.
			int numOfDayContainers = _displayDates.length / numOfDaysPerDayContainer;
			// if there are too many day containers, dispose the extra ones and trim the
			// array
			if (numOfDayContainers < _dayContainers.size())
			{
				// Surplus containers are taken off the end and disposed, so the survivors keep
				// their index-to-date order.
				int numToRemove = _dayContainers.size() - numOfDayContainers;
				for (int j = 0; j < numToRemove; j++)
				{
					CalendarDayContainer container = (CalendarDayContainer) _dayContainers
						.get(_dayContainers.size() - 1);
					_dayContainers.remove(_dayContainers.size() - 1);
					container.dispose();
				}
				_dayContainers.trimToSize();
			}
			// now reuse the available day containers and create new ones where needed
			int start = 0;
			Date dates[] = new Date[numOfDaysPerDayContainer];
			for (int j = 0; j < numOfDayContainers; j++)
			{
				for (int i = 0; i < numOfDaysPerDayContainer; i++)
					dates[i] = (Date) _displayDates[start + i].clone();

				if (j < _dayContainers.size())
				{
					((CalendarDayContainer) _dayContainers.get(j)).setRange(dates);
				}
				else
				{
					CalendarDayContainer dayContainer = new CalendarDayContainer(_parent, this,
						numOfDaysPerDayContainer);
					_dayContainers.add(dayContainer);
					dayContainer.setRange(dates);
				}
				start = start + numOfDaysPerDayContainer;
			}
		}
	}

	/*
	 * Update calendar items by returning the correct calendar items to proper days
	 */
	public void updateCalendarItems()
	{
		for (Iterator iter = _dayContainers.iterator(); iter.hasNext();)
		{
			CalendarDayContainer dayContainer = (CalendarDayContainer) iter.next();
			dayContainer.updateCalendarDayEntries();
		}
	}

	/*
	 * update the range of days being displayed and it would reset the focus item as well.
	 */
	public void updateRange(Date date)
	{
		// true snaps the range to the first day of the week. Resizing happens before the lookup so
		// the new days exist.
		updateRange(date, true);

		_parent.resize();

		CalendarDay day = getDay(date);
		if (day == null)
		{
			if (LOGGER.isLoggable(Level.WARNING))
			{
				LOGGER.log(Level.WARNING, WidgetsMessages.getString("warning.new.day.is.null"));
			}
			day = getFirstDay();
		}
		if (_parent.isHeadersDisplayed() && day != null)
		{
			_parent.selectAndFocus(day.getDayHeader());
		}
		else if (day != null)
		{
			_parent.selectAndFocus(day.getFirstWorkingTimeSlot());
		}
	}

	/*
	 * Move the focus to the given date, moving the range of dates if the date is not in view.
	 */
	private void gotoDate(Date date, boolean minimumMove)
	{
		// no action required if we aren't changing the date.
		if (getFocusedDate().compareTo(date) == 0)
		{
			return;
		}

		CalendarDay day = getDayInView(date);
		// the day is not in view, so move to that day
		if (day == null)
		{
			gotoDate(date, (Date) null);
		}
		else
		{
			if (_parent.isHeadersDisplayed())
			{
				_parent.selectAndFocus(day.getDayHeader(), minimumMove);
				_parent.redraw();
			}
			else
			{
				if (isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)
					&& _parent.isTimeSlotsDisplayed())
				{
					_parent.selectAndFocus(day.getFirstWorkingTimeSlot(), minimumMove);
				}
			}
		}
	}

	/**
	 * Jump to show the specified date if it is not currently in view.
	 * 
	 * @param date Date to jump to, if necessary.
	 * @param previousDate Optional date used to compute the new range.
	 */
	protected void gotoDate(Date date, Date previousDate)
	{
		CalendarDay day = getDayInView(date);

		// the day is not in view, so move to that day
		if (day == null)
		{
			// With a previousDate, the range is built from it without snapping to the first day of
			// the week. Otherwise date is used and snapped.
			if (previousDate == null)
			{
				updateRange(date, true);
			}
			else
			{
				updateRange(previousDate, false);
			}

			_parent.resize();

			day = getDay(date);
			// If the new range does not contain the date, focus falls back to the first shown day.
			if (day == null)
			{
				if (LOGGER.isLoggable(Level.WARNING))
				{
					LOGGER.log(Level.WARNING, WidgetsMessages.getString("warning.new.day.is.null"));
				}
				day = getFirstDay();
			}

			if (_parent.isHeadersDisplayed() && day != null)
			{
				_parent.selectAndFocus(day.getDayHeader());
			}
			else if (day != null)
			{
				_parent.selectAndFocus(day.getFirstWorkingTimeSlot());
			}

			// Listeners hear of the new range only after focus has been moved into it.
			if (getDisplayDates() != null)
			{
				_parent.fireDateRangeChange(getDisplayDates());
			}
			_parent.redraw();
		}
	}

	public void gotoTime(Date date)
	{
		CalendarDay day = getDayInView(date);

		// the day is not in view, so move to that day
		if (day == null)
		{
			gotoDate(date, (Date) null);
			day = getDayInView(date);
		}

		if (day != null)
		{
			boolean minimumMove = false;
			if (isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)
				&& _parent.isTimeSlotsDisplayed())
			{
				// Selects the slot containing the time when slots are shown, and otherwise the day
				// header. minimumMove is always false here.
				_parent.selectAndFocus(day.getTimeSlotForDate(date), minimumMove);
			}
			else
			{
				if (_parent.isHeadersDisplayed())
				{
					_parent.selectAndFocus(day.getDayHeader(), minimumMove);
				}
			}
			_parent.redraw();
		}
	}

	/* Update the range of dates being displayed.
	 */
	void updateRange(Date date, boolean useFirstDayOfWeek)
	{
		// Read when the dates are rebuilt. The containers are refilled after updateDates so they
		// get the new dates.
		_stickToFirstDayOfWeek = useFirstDayOfWeek;

		updateDates(date);
		updateCalendarDayContainers();
	}

	/*
	 * reset horizontal slider
	 */
	void resetHorizontalSlider()
	{
		if (_horizontalSlider != null && !_horizontalSlider.isDisposed())
		{
			_hsSize = new Point(0, 0);
			_hsScrollPos = 0;
			_horizontalSlider.setValues(0, 0, 0, 0, 0, 0);
			if (_horizontalSlider.isVisible()) _horizontalSlider.setVisible(false);
			_horizontalSlider.setEnabled(false);
			_horizontalSlider.setBounds(0, 0, _hsSize.x, _hsSize.y);
		}
	}

	/*
	 * reset vertical slider
	 */
	void resetVerticalSlider()
	{
		if (_verticalSlider != null && !_verticalSlider.isDisposed())
		{
			_vsSize = new Point(0, 0);
			_vsScrollPos = 0;
			_verticalSlider.setValues(0, 0, 0, 0, 0, 0);
			if (_verticalSlider.isVisible()) _verticalSlider.setVisible(false);
			_verticalSlider.setEnabled(false);
			_verticalSlider.setBounds(0, 0, _vsSize.x, _vsSize.y);
		}
	}

	/*
	 * This function should be called to update the on-screen horizontal slider. It will compute the
	 * slider's bounds and other parameters it maintains, and based on _isHorizontalScrollNeeded,
	 * turn the slider visible or not.
	 */
	void updateHorizontalSlider(Rectangle absBounds, int pageSize, int maxWidth)
	{
		_hsMaximum = maxWidth;

		if (_isHorizontalScrollNeeded)
		{
			if (_horizontalSlider == null || _horizontalSlider.isDisposed())
			{
				createHorizontalSlider();
			}
		}
		else resetHorizontalSlider();

		if (_horizontalSlider != null)
		{
			_hsSize = _horizontalSlider.computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
			_horizontalSlider.setBounds(absBounds.x, absBounds.y + absBounds.height,
				absBounds.width, _hsSize.y);
			int selection = _horizontalSlider.getSelection();
			// Slider values are: selection, minimum, maximum, thumb = visible width, line
			// increment = pageSize, page increment = visible width. The slider sits directly below
			// absBounds.
			_horizontalSlider.setValues(selection, _hsMinimum, _hsMaximum, absBounds.width,
				pageSize, absBounds.width);
			_horizontalSlider.setEnabled(true);
			if (!_horizontalSlider.isVisible()) _horizontalSlider.setVisible(true);
			_hsScrollPos = _horizontalSlider.getSelection();
		}
	}

	/*
	 * This function should be called to update the on-screen vertical slider. It will compute the
	 * slider's bounds and other parameters it maintains, and based on _isVerticalScrollNeeded, turn
	 * the slider visible or not.
	 */
	void updateVerticalSlider(Rectangle absBounds, int pageSize, int maxHeight)
	{
		_vsMaximum = maxHeight;

		if (_isVerticalScrollNeeded)
		{
			if (_verticalSlider == null || _verticalSlider.isDisposed())
			{
				createVerticalSlider();
			}
		}
		else resetVerticalSlider();

		if (_verticalSlider != null)
		{
			_vsSize = _verticalSlider.computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
			_verticalSlider.setBounds(absBounds.x + absBounds.width, absBounds.y, _vsSize.x,
				absBounds.height);
			int selection = _verticalSlider.getSelection();
			// Same layout as the horizontal slider, on the right edge of absBounds and measured in
			// height.
			_verticalSlider.setValues(selection, _vsMinimum, _vsMaximum, absBounds.height,
				pageSize, absBounds.height);
			_verticalSlider.setEnabled(true);
			if (!_verticalSlider.getVisible()) _verticalSlider.setVisible(true);
			_vsScrollPos = _verticalSlider.getSelection();
		}
	}

	/*
	 * Retrieve the item that is visible on the top of the view port
	 */
	SCalendarItem getTopVisibleScrollItemInDay(CalendarDay cd)
	{
		SCalendarItem item = null;
		int numberOfContainers = _dayContainers.size();
		CalendarDayContainer dayContainer = null;
		for (int i = 0; i < numberOfContainers; i++)
		{
			dayContainer = (CalendarDayContainer) _dayContainers.get(i);
			item = dayContainer.getTopFullyVisibleItem(cd, true);
			if (item != null) break;
		}
		return item;
	}

	/*
	 * Retrieve the next scroll item in the page up scroll, null is returned if there are no items
	 * to scroll up to
	 */
	SCalendarItem pageUp(CalendarDay cd)
	{
		SCalendarItem item = null;
		CalendarDayContainer dayContainer = null;
		CalendarDayContainer dc = null;
		int numberOfContainers = _dayContainers.size();
		for (int i = 0; i < numberOfContainers; i++)
		{
			dc = (CalendarDayContainer) _dayContainers.get(i);
			Date sDate = cd.getStart();
			CalendarDay d = dc.getDay(sDate);
			// The last container holding the day wins.
			if (d != null) dayContainer = dc;
		}

		if (dayContainer == null) item = null;
		else
		{
			// Focus on a non-timed entry keeps paging among non-timed items. If the top visible
			// item already has focus, it goes one scroll up. If that also fails, it moves to the
			// bottom timed entry of the day, or finally to the day header.
			boolean includeTimedItem = true;
			if (_focusItem instanceof SCalendarEntry)
			{
				SCalendarEntry entry = (SCalendarEntry) _focusItem;
				if (!entry.isTimed()) includeTimedItem = false;
			}
			item = dayContainer.getTopFullyVisibleItem(cd, includeTimedItem);
			if (_focusItem == item)
			{
				item = dayContainer.getTopItemOneScrollUp(cd, includeTimedItem);
				if (item == _focusItem || item == null)
				{
					if (includeTimedItem) item = cd.getBottomEntry(false, false, true);
					else item = null;
				}
			}
		}
		if (item == null && _parent.isHeadersDisplayed()) item = cd.getDayHeader();
		if (item != null)
		{
			_parent.selectAndFocus(item);
			if (!(item instanceof SDayHeader)) scrollToItem(item, false);
			_parent.redraw();
		}
		return item;
	}

	/*
	 * Retrieve the next scroll item in the page down scroll, null is returned if there are no
	 * items to scroll down to
	 */
	SCalendarItem pageDown(CalendarDay cd)
	{
		SCalendarItem item = null;
		CalendarDayContainer dayContainer = null;
		CalendarDayContainer dc = null;
		int numberOfContainers = _dayContainers.size();
		for (int i = 0; i < numberOfContainers; i++)
		{
			dc = (CalendarDayContainer) _dayContainers.get(i);
			Date sDate = cd.getStart();
			CalendarDay d = dc.getDay(sDate);
			if (d != null) dayContainer = dc;
		}

		if (dayContainer == null) item = null;
		else
		{
			if (_focusItem instanceof SDayHeader)
			{
				// From a header, paging down first tries the topmost non-timed entry.
				// Integer.MIN_VALUE puts the reference point above everything.
				if (cd == null) item = null;
				else item = cd.getTopNontimedEntryBelowPoint(Integer.MIN_VALUE);
			}
			// this is no-else-if
			if (item == null)
			{
				boolean includeTimedItem = false;
				if (_focusItem instanceof SCalendarEntry)
				{
					SCalendarEntry entry = (SCalendarEntry) _focusItem;
					if (entry.isTimed()) includeTimedItem = true;
				}
				else if (_focusItem instanceof STimeSlot) includeTimedItem = true;
				item = dayContainer.getBottomFullyVisibleItem(cd, includeTimedItem);
				// If the bottom visible item already has focus, or there is none, it goes one
				// scroll down. When that also fails in the non-timed area, focus drops to the top
				// visible timed item.
				if (_focusItem == item || item == null)
				{
					item = dayContainer.getBottomFullyVisibleItemOneScrollDown(cd,
						includeTimedItem);
					if (item == null || item == _focusItem)
					{
						item = null;
						if (!includeTimedItem)
						{
							item = dayContainer.getTopFullyVisibleItem(cd, true);
						}
					}
				}
			}
		}

		if (item != null)
		{
			_parent.selectAndFocus(item);
			scrollToItem(item, false);
			_parent.redraw();
		}
		return item;
	}

	/*
	 * get item at point
	 */
	public SCalendarItem getItem(Point pt)
	{
		SCalendarItem item = null;
		int numberOfContainers = _dayContainers.size();
		for (int i = 0; i < numberOfContainers; i++)
		{
			if (((CalendarDayContainer) _dayContainers.get(i)).contains(pt))
			{
				item = ((CalendarDayContainer) _dayContainers.get(i)).getItem(pt);
				if (item != null) return item;
			}
		}
		return item;
	}

	public Rectangle getItemBounds(SCalendarItem item)
	{
		CalendarDayContainer dayContainer = getContainer(item);
		Rectangle r;
		if (dayContainer != null) r = dayContainer.getBounds(item);
		else r = item.getAbsoluteBounds();
		return r;
	}

	public CalendarDayContainer getContainer(SCalendarItem item)
	{
		CalendarDayContainer dayContainer = null;
		// A container stored on the item under this key is used first. The list is searched only
		// when none is stored.
		dayContainer = (CalendarDayContainer) item.getData("CALENDARDAYCONTAINER");
		if (dayContainer == null)
		{
			int numberOfContainers = _dayContainers.size();
			for (int range = 0; range < numberOfContainers; range++)
			{
				if (((CalendarDayContainer) _dayContainers.get(range)).contains(item))
				{
					return (CalendarDayContainer) _dayContainers.get(range);
				}
			}
		}
		return dayContainer;
	}

	private CalendarDayContainer getContainer(Point pt)
	{
		CalendarDayContainer dc = null;
		int numberOfContainers = _dayContainers.size();
		for (int range = 0; range < numberOfContainers; range++)
		{
			if (((CalendarDayContainer) _dayContainers.get(range)).contains(pt))
			{
				return (CalendarDayContainer) _dayContainers.get(range);
			}
		}
		return dc;
	}

	/*
	 * Get the time slot for the specified location within the widget.
	 * 
	 * @param p a Point object within the widget
	 * 
	 * @return STimeSlot at the specified location within the widget, or null if no time slot is at
	 * that location
	 */
	protected STimeSlot getTimeSlot(Point p)
	{
		STimeSlot slot = null;
		int range = 0;
		int numberOfContainers = _dayContainers.size();
		for (range = 0; range < numberOfContainers; range++)
		{
			if (((CalendarDayContainer) _dayContainers.get(range)).contains(p))
			{
				slot = ((CalendarDayContainer) _dayContainers.get(range)).getTimeSlot(p);
				if (slot != null) return slot;
			}
		}
		return slot;
	}

	/*
	 * Get the time slot that matches the specified time.
	 * 
	 * @param time a time specified in the same format as java.util.Date
	 * 
	 * @return STimeSlot matching the specified time, or null if not found
	 */
	STimeSlot getTimeSlot(long time)
	{
		STimeSlot slot = null;
		Date d = new Date(time);
		CalendarDay cd = getDay(d);
		ArrayList slots = cd.getTimeSlots();
		int numberOfSlots = slots.size();
		STimeSlot s = null;
		for (int i = 0; i < numberOfSlots; i++)
		{
			s = (STimeSlot) slots.get(i);
			Date sDate = new Date(s.getStart());
			Date eDate = new Date(s.getEnd());
			// getDay must return a day for this time, otherwise getTimeSlots() is called on null.
			if (_helper.inRange(d, sDate, eDate, false, true))
			{
				slot = s;
				break;
			}
		}
		return slot;
	}

	protected CalendarDay getCalendarDay(Point p)
	{
		CalendarDay day = null;
		int numberOfContainers = _dayContainers.size();
		CalendarDayContainer dc = null;
		for (int i = 0; i < numberOfContainers; i++)
		{
			dc = (CalendarDayContainer) _dayContainers.get(i);
			if (dc.contains(p))
			{
				day = dc.getCalendarDay(p);
				if (day != null) return day;
			}
		}
		return day;
	}

	void handleSecondaryCalendarChange(Calendar secondaryCal)
	{
		// This class does not list that property in isPropertySupported, so nothing is updated
		// here unless an override returns true for it.
		if (isPropertySupported(CalendarProperty.SECONDARY_CALENDAR_DISPLAYED_PROPERTY))
		{
			Iterator iter = _dayContainers.iterator();
			boolean sChanged = _parent.isSecondaryCalendarDisplayed();
			while (iter.hasNext())
			{
				CalendarDayContainer container = (CalendarDayContainer) iter.next();
				container.updateSecondaryCalendar(secondaryCal, sChanged);
			}
		}
	}

	/*
	 * update on time slot interval change
	 */
	void handleTimeSlotIntervalChange()
	{
		int numberOfDayContainers = getNumOfContainers();
		// DST information is refreshed first so the slots rebuilt below use the current range's
		// transitions.
		if (getDisplayDates() != null) refreshDSTInfoForMultiDayView(getDisplayDates());
		if (isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)
			&& _parent.isTimeSlotsDisplayed() && numberOfDayContainers > 0
			&& !_dayContainers.isEmpty())
		{
			CalendarDayContainer dayContainer = null;
			for (int containerNumber = 0; containerNumber < numberOfDayContainers; containerNumber++)
			{
				dayContainer = (CalendarDayContainer) _dayContainers.get(containerNumber);
				ArrayList days = dayContainer.getDays();
				if (days == null || days.size() == 0) continue;
				int numberOfDays = days.size();
				CalendarDay day = null;
				for (int dayNumber = 0; dayNumber < numberOfDays; dayNumber++)
				{
					day = (CalendarDay) days.get(dayNumber);
					ArrayList timeSlots = day.getTimeSlots();
					Date dayDate = day.getStart();
					dayContainer.getCM().createSlots(dayDate, dayDate, timeSlots,
						STimeSlot.MINOR_SLOT_TYPE, day, hasDSTStartDateForMultiDayView(),
						hasDSTEndDateForMultiDayView(), getDSTChangeHourForMultiDayView(),
						getDSTCrossBoundaryDateForMultiDayView(), _parent.isTimeSlotsDisplayed(),
						(_parent.isTimeSlotsDisplayed() && getNumOfDaysInContainer() > 1),
						_parent.getPrimaryTimeZone());
				}

			}
		}
	}

	/*
	 * Update when work days are changed
	 */
	void handleWorkDaysChange()
	{
		if (isPropertySupported(CalendarProperty.WORKDAYS_PROPERTY))
		{
			updateRange(_parent.getStart(), true);
			updateCalendarPresentation();
		}
	}

	/*
	 * Update for start day of week
	 */
	void handleStartDayOfWeekChange(int newStartDay)
	{
		// A presentation refresh happens only when the start day really changed.
		int oldStartDay = _parent.getStartWorkDay();
		if (oldStartDay != newStartDay)
		{
			updateCalendarPresentation();
		}
	}

	/*
	 * Update work hours
	 */
	void handleWorkTimeChange()
	{
		int numberOfDayContainers = getNumOfContainers();
		if (isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)
			&& _parent.isTimeSlotsDisplayed() && numberOfDayContainers > 0
			&& !_dayContainers.isEmpty())
		{
			CalendarDayContainer dayContainer = null;
			for (int containerNumber = 0; containerNumber < numberOfDayContainers; containerNumber++)
			{
				dayContainer = (CalendarDayContainer) _dayContainers.get(containerNumber);
				ArrayList days = dayContainer.getDays();
				if (days == null || days.size() == 0) continue;
				int numberOfDays = days.size();
				CalendarDay day = null;
				for (int dayNumber = 0; dayNumber < numberOfDays; dayNumber++)
				{
					day = (CalendarDay) days.get(dayNumber);
					ArrayList timeSlots = day.getTimeSlots();
					dayContainer.getCM().updateTimeSlots(timeSlots);
				}

			}
		}
	}

	void handleEntryFontSizeChange()
	{
		Display display = _parent.getDisplay();
		GC gc = new GC(display);
		Font font = null;
		int fontHeight = 0;
		Font defaultFont = gc.getFont();

		Skin skin = _parent.getSkin();
		if (skin instanceof CalendarSkin)
		{
			CalendarSkin calSkin = (CalendarSkin) skin;

			if (calSkin.shouldOverrideFonts() || calSkin.styleDefinesEntryFont())
			{
				// A skin font overrides the entry fonts. Otherwise each visible column is measured
				// with the first entry's font for that column, and the tallest line height is
				// kept.
				font = calSkin.getCurFont(CalendarSkin.FONT_CALENTRY);
				gc.setFont(font);
				fontHeight = gc.getFontMetrics().getHeight();
			}
		}

		// font used to measure the columns
		Font columnFont = font;
		ArrayList calendarEntries = _parent.getCalendarEntries();
		if (calendarEntries.size() > 0)
		{
			// Get the first entry
			SCalendarEntry firstEntry = (SCalendarEntry) calendarEntries
				.get(calendarEntries.size() - calendarEntries.size());
			ArrayList columns = _parent.getCalendarEntryColumns();
			if (columns.size() > 0)
			{
				for (int i = 0; i < columns.size(); i++)
				{
					SCalendarEntryColumn col = (SCalendarEntryColumn) columns.get(i);
					if (!col.isHidden())
					{
						if (font == null)
						{
							columnFont = firstEntry.getFont(i);
							gc.setFont(columnFont);
							fontHeight = Math.max(gc.getFontMetrics().getHeight(), fontHeight);
						}
						// Column widths are stored in eighths of a character and converted to
						// pixels with the font just measured.
						int charWidth = col.getWidthInOneEighthChars();
						if (charWidth > 0)
						{
							int width = CalendarPaintHelper.getPixelsFromCharacters(gc, columnFont,
								charWidth, col.isIconColumn());
							col.setWidth(width);
						}
					}
				}
			}
			else
			{
				if (font == null)
				{
					font = _parent.getFont();
					gc.setFont(font);
					fontHeight = gc.getFontMetrics().getHeight();
				}
			}
		}
		else
		{
			if (font == null)
			{
				font = _parent.getFont();
				gc.setFont(font);
				fontHeight = gc.getFontMetrics().getHeight();
			}

			ArrayList columns = _parent.getCalendarEntryColumns();
			if (columns.size() > 0)
			{
				for (int i = 0; i < columns.size(); i++)
				{
					SCalendarEntryColumn col = (SCalendarEntryColumn) columns.get(i);
					if (!col.isHidden())
					{
						int charWidth = col.getWidthInOneEighthChars();
						if (charWidth > 0)
						{
							int width = CalendarPaintHelper.getPixelsFromCharacters(gc, font,
								charWidth, col.isIconColumn());
							col.setWidth(width);
						}
					}
				}
			}
		}

		// The GC's original font is put back before disposing, and the minimum entry height
		// changes only when a font was actually measured.
		if (defaultFont != null) gc.setFont(defaultFont);
		gc.dispose();

		if (fontHeight > 0) _parent.setMinimumEntryHeight(fontHeight);
	}

	protected void handleMinimumEntryHeightChange(int newValue)
	{
	// Subclasses may override this
	}

	/*
	 * Update to style changes
	 */
	void handleStyleChange()
	{
		// true only while the containers handle the change, so their calls to styleChanged()
		// during this loop see true.
		_styleChanged = true;
		int numberOfContainers = getNumOfContainers();
		for (int range = numberOfContainers - 1; range >= 0; range--)
		{
			((CalendarDayContainer) _dayContainers.get(range)).handleStyleChange();
		}
		_styleChanged = false;
	}

	/*
	 * Return if the short format should be used
	 * 
	 * @return true if the short format is to be used, otherwise false
	 */
	boolean isShortFormat()
	{
		return _isShortFormat;
	}

	/*
	 * Create all the areas to be displayed on the screen
	 */
	void initializeAreas()
	{
		int numOfAreas = getNumOfAreas();
		_areas = new ContainerArea[numOfAreas];

		// Counts outside 1 to 3 leave the array entries null. Only the last area gets true as its
		// first argument.
		if (numOfAreas == 1)
		{
			_areas[0] = new ContainerArea(false, true);
		}
		else if (numOfAreas == 2)
		{
			_areas[0] = new ContainerArea(false, true);
			_areas[1] = new ContainerArea(true, true);
		}
		else if (numOfAreas == 3)
		{
			_areas[0] = new ContainerArea(false, true);
			_areas[1] = new ContainerArea(false, true);
			_areas[2] = new ContainerArea(true, true);
		}
		return;
	}

	/*
	 * return if the header separator is true
	 */
	boolean hasHeaderSeparator()
	{
		return _hasHeaderSeparator;
	}

	/*
	 * return if the style has changed
	 */
	boolean styleChanged()
	{
		return _styleChanged;
	}

	/*
	 * return if the days should be treated in current month
	 */
	boolean treatDaysInCurrentMonth()
	{
		return _treatDaysInCurrentMonth;
	}

	/*
	 * Return false by default
	 * 
	 * @return return false by default
	 */
	boolean shouldExtendHeader()
	{
		return false;
	}

	/*
	 * Handle a key pressed.
	 */
	private void keyPressed(KeyEvent e)
	{
		// The focus item and its start are captured first, so accessibility is notified only if
		// the key moved focus to another item or changed the focused item's start. _focusItem must
		// be non-null here.
		SCalendarItem tmf = _focusItem;
		long focusStart = _focusItem.getStart();

		boolean timedView = isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)
			&& _parent.isTimeSlotsDisplayed();
		Calendar tempCal = CalendarHelper.getInstance().tempCalendar;
		// Days in a week from the calendar, used by Ctrl+PageUp/PageDown in month view to shift
		// the range by one week.
		int dayInWeek = tempCal.getActualMaximum(Calendar.DAY_OF_WEEK);

		switch (e.keyCode)
		{
			case SWT.DEL :
				break;

			case SWT.PAGE_UP :
			{
				if (_parent.getDisplayMode() == CalendarDisplayMode.ONE_MONTH)
				{
					if ((e.stateMask & SWT.CTRL) != 0)
					{
						tempCal.setTime(_displayDates[0]);
						tempCal.add(Calendar.DATE, -dayInWeek);
						// The same date is passed as previousDate, so the new range is built from
						// it without snapping to the first day of the week.
						gotoDate(tempCal.getTime(), tempCal.getTime());
						_parent.fireDateChangeEvent();
					}
					else
					{
						doPageDateRange(false);
					}
				}
				else
				{
					if ((e.stateMask & SWT.CTRL) == 0 && timedView)
					{
						SCalendarItem scItem = null;
						// Paging starts within the day unless the header has focus. Only when
						// nothing is left to page to does the date range move, and then focus goes
						// to the slot at work-time start (minutes after midnight) on the new day.
						if (!(_focusItem instanceof SDayHeader))
						{
							scItem = pageUp(getDay(getFocusedDate()));
						}
						if (scItem == null)
						{
							doPageDateRange(false);

							CalendarDay d = getDay(new Date(_focusItem.getStart()));
							Calendar tmpCal = CalendarHelper.getInstance().tempCalendar;
							tmpCal.setTime(d.getStart());
							tmpCal.add(Calendar.MINUTE, _parent.getWorkTimeStart());
							scItem = d.getTimeSlotForDate(tmpCal.getTime());
							if (scItem != null)
							{
								scrollToItem(scItem, true);
								if (!_parent.isHeadersDisplayed())
								{
									_parent.selectAndFocus(scItem);
								}
							}
						}
					}
					else
					{
						doPageDateRange(false);
						_parent.fireDateChangeEvent();
					}
				}
				break;
			}

			case SWT.PAGE_DOWN :
			{
				if (_parent.getDisplayMode() == CalendarDisplayMode.ONE_MONTH)
				{
					if ((e.stateMask & SWT.CTRL) != 0)
					{
						tempCal.setTime(_displayDates[0]);
						tempCal.add(Calendar.DATE, dayInWeek);
						gotoDate(tempCal.getTime(), tempCal.getTime());
						_parent.fireDateChangeEvent();
					}
					else
					{
						doPageDateRange(true);
					}
				}
				else
				{
					if ((e.stateMask & SWT.CTRL) == 0 && timedView)
					{
						SCalendarItem scItem = null;
						scItem = pageDown(getDay(getFocusedDate()));
						if (scItem == null)
						{
							doPageDateRange(true);

							CalendarDay d = getDay(new Date(_focusItem.getStart()));
							Calendar tmpCal = CalendarHelper.getInstance().tempCalendar;
							tmpCal.setTime(d.getStart());
							tmpCal.add(Calendar.MINUTE, _parent.getWorkTimeStart());
							scItem = d.getTimeSlotForDate(tmpCal.getTime());
							if (scItem != null)
							{
								scrollToItem(scItem, true);
								if (!_parent.isHeadersDisplayed())
								{
									_parent.selectAndFocus(scItem);
								}
							}
						}
					}
					else
					{
						doPageDateRange(true);
						_parent.fireDateChangeEvent();
					}
				}
				break;
			}

			case SWT.ARROW_LEFT :
			case SWT.ARROW_RIGHT :
			{
				scrollDate(e.keyCode == SWT.ARROW_RIGHT,
					(e.stateMask & SWT.CTRL | e.stateMask & SWT.SHIFT) != 0);
				break;
			}

			case SWT.ARROW_UP : // break through
			case SWT.ARROW_DOWN :
			{
				navVertical(e.keyCode == SWT.ARROW_DOWN, (e.stateMask & SWT.SHIFT) != 0,
					(e.stateMask & SWT.CTRL) != 0);
				break;
			}

			case SWT.HOME : // break through
			case SWT.END :
			{
				if (_parent.getDisplayMode() != CalendarDisplayMode.ONE_MONTH)
				{
					if (e.keyCode == SWT.END) handleEndKey((e.stateMask & SWT.CTRL) != 0);
					else handleHomeKey((e.stateMask & SWT.CTRL) != 0);
				}
				break;
			}

			case ' ' :
			{
				if ((e.stateMask & SWT.CTRL) != 0) toggleFocusedSelection();
				break;
			}

			case ',' :
			{
				if ((e.stateMask & SWT.CTRL) != 0) selectAndFocusNextEntry(true);
				break;
			}

			case '.' :
			{
				if ((e.stateMask & SWT.CTRL) != 0) selectAndFocusNextEntry(false);
				break;
			}
			// Log keystrokes that are not handled
			default :
				if (LOGGER.isLoggable(Level.FINE))
				{
					LOGGER.logp(Level.FINE, CLAZZ_NAME, "keyPressed", "Unrecognized keystroke: "
						+ e.keyCode);
				}
				break;
		}
		if (_focusItem != tmf || focusStart != _focusItem.getStart())
		{
			_parent.getAccessible().setFocus(accEncode(_focusItem));
		}
	}

	private void scrollDate(boolean forward, boolean alt)
	{
		if (alt)
		{
			// With Ctrl or Shift held, the selection is cleared before moving.
			internalSelect(null, false, true, true);
		}

		setIsUpdateGutterSlotsForDSTNeeded(true);

		// Scrolling to the next/previous day
		Calendar cal = CalendarHelper.getInstance().tempCalendar;
		cal.setTime(getFocusedDate());
		cal.add(Calendar.DATE, forward ? 1 : -1);
		Date day = cal.getTime();

		if (getDay(day) != null)
		{
			// We only need to chnage the focus
			gotoDate(day);
		}
		else
		{
			if (hasVaryingDateRange())
			{
				boolean isInView = isDayInViewRange(day);
				Date[] range = getDisplayDates();
				if (isInView && range != null)
				{
					for (int i = 0; i < range.length - 1; i++)
					{
						Date startDate = range[i];
						Date endDate = range[i + 1];
						if (day.after(startDate) && day.before(endDate))
						{
							// Views with gaps between display dates snap a step that lands inside
							// a gap to the next display date going forward, or the previous one
							// going back. For example, with display dates Monday and Wednesday,
							// stepping forward from Monday gives Tuesday, which becomes Wednesday.
							day.setTime(forward ? range[i + 1].getTime() : range[i].getTime());
							break;
						}
					}
					gotoDate(day);
				}
				else
				{
					scrollDateRange(forward);
				}
			}
			else
			{
				// We need to move the date range
				scrollDateRange(forward);
			}
		}
		_parent.fireDateChangeEvent();
	}

	private void navVertical(boolean down, boolean shift, boolean ctrl)
	{
		SCalendarItem toFocus = null;

		if (down) toFocus = findItemDown(shift);
		else toFocus = findItemUp(shift);

		if (toFocus != null)
		{
			Date focusedDate = new Date(toFocus.getStart());
			if (!CalendarHelper.getInstance().isSameDay(getFocusedDate(), focusedDate))
			{
				updateGutterSlotsForDST(getFocusedDate(), focusedDate);
				gotoDate(focusedDate);
				_parent.fireDateChangeEvent();
			}
			else _parent.selectAndFocus(toFocus);
			_parent.redraw();
		}
	}

	private void toggleFocusedSelection()
	{
		if (!(_focusItem instanceof SCalendarEntry)) return;

		SCalendarItem tm = _focusItem;

		boolean multi = false;
		boolean redraw = true;

		if (!isSelected(tm)) internalSelect(tm, multi, redraw, true);
		else internalDeselect(tm);
	}

	private void handleHomeKey(boolean alt)
	{
		CalendarDay d = getDay(new Date(_focusItem.getStart()));

		Calendar tmpCal = CalendarHelper.getInstance().tempCalendar;
		tmpCal.setTime(d.getStart());

		// Ctrl+Home stays at the start of the day, and plain Home moves to the work-time start.
		if (!alt) tmpCal.add(Calendar.MINUTE, _parent.getWorkTimeStart());

		STimeSlot toFocus = d.getTimeSlotForDate(tmpCal.getTime());
		if (toFocus != null)
		{
			_parent.selectAndFocus(toFocus);
			_parent.redraw();
		}
	}

	private void handleEndKey(boolean alt)
	{
		CalendarDay d = getDay(new Date(_focusItem.getStart()));

		STimeSlot target = null;

		if (!alt)
		{
			Calendar tmpCal = CalendarHelper.getInstance().tempCalendar;
			tmpCal.setTime(d.getStart());
			tmpCal.add(Calendar.MINUTE, _parent.getWorkTimeEnd());
			// Work end minus one millisecond selects the slot that contains the last moment of
			// work time, not the slot starting at work end.
			tmpCal.add(Calendar.MILLISECOND, -1); // move back one millisecond
			// to remain in the
			// previous
			// time slot
			target = d.getTimeSlotForDate(tmpCal.getTime());
		}
		else
		{
			ArrayList timeSlots = d.getTimeSlots();
			// Ctrl+End takes the last slot of the day. The day must have at least one slot.
			target = (STimeSlot) timeSlots.get(timeSlots.size() - 1);
		}

		if (target != null)
		{
			_parent.selectAndFocus(target);
			_parent.redraw();
		}
	}

	private void doPageDateRange(boolean forward)
	{
		Date oldDate = getFocusedDate();
		pageDateRange(forward);
		updateGutterSlotsForDST(oldDate, getFocusedDate());
		_parent.fireDateChangeEvent();
		internalSelect(null, false, true, true);
		_parent.redraw();
	}

	private SCalendarItem findItemDown(boolean alt)
	{
		CalendarDay startDay = getDay(getFocusedDate());
		ArrayList entries = _parent.getCalendarEntries(startDay.getStart());
		boolean timedView = isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)
			&& _parent.isTimeSlotsDisplayed();
		int numOfAreas = getNumOfAreas();

		SCalendarItem toReturn = null;
		SCalendarItem currentSelection = _focusItem;

		if (timedView)
		{
			if (!alt)
			{
				// Without Shift, time slots join the candidates. The entry list is cloned first so
				// the list held by _parent is not extended.
				if (entries != null)
				{
					entries = (ArrayList) entries.clone();
					entries.addAll(startDay.getTimeSlots());
				}
				else entries = (ArrayList) startDay.getTimeSlots().clone();
			}
		}
		else
		{
			// Without time slots this returns the next entry in list order that sits lower.
			// Failing that, it returns the header of the day one week ahead.
			for (int i = 0; entries != null && i < entries.size(); i++)
			{
				SCalendarItem tmf = (SCalendarItem) entries.get(i);
				if (currentSelection == tmf) continue;

				if (i < entries.size()
					&& tmf.getBounds().y > currentSelection.getBounds().y)
				{
					return (SCalendarItem) entries.get(i);
				}
			}
			if (toReturn == null)
			{
				Date startDate = _helper.adjustDate(startDay.getStart(), Calendar.DATE, _helper
					.getMaxDaysPerWeek());

				if (startDate != null && getDay(startDate) != null) return getDay(startDate)
					.getDayHeader();
			}
		}

		if (timedView && entries != null)
		{
			int leastDiffY = Integer.MAX_VALUE;
			int leastDiffX = Integer.MAX_VALUE;

			int dy = -Integer.MAX_VALUE;
			int dx = -Integer.MAX_VALUE;

			int curY;
			int curX;
			Rectangle currentBounds;
			if (currentSelection == null || currentSelection instanceof SDayHeader)
			{
				// Halving keeps e.y - curY inside int range. Starting this far up makes every
				// candidate's dy positive, so from a header, or with no focus, the topmost item
				// wins.
				curY = Integer.MIN_VALUE / 2;
				curX = Integer.MIN_VALUE / 2;
				currentBounds = new Rectangle(curX, curY, 0, 0);
			}
			else
			{
				curY = currentSelection.getAbsoluteBounds().y;
				if (currentSelection instanceof SCalendarEntry
					&& !((SCalendarEntry) currentSelection).isTimed())
				{
					// Non-timed entries are ranked as if they were 50000 pixels higher, and tasks
					// as if 100000 higher, so they order above every timed row. For example, from
					// a task at y=10, curY becomes -99990. A non-timed entry at y=30 then gets dy
					// 100020 - 50000 = 50020, which beats a time slot at y=200 with dy 100190.
					if (((SCalendarEntry) currentSelection).displayAsTask()) curY = curY - CalendarDayContainer.TASK_HEIGHT_ADJUST;
					else curY = curY - CalendarDayContainer.NONTIMED_HEIGHT_ADJUST;
				}
				curX = currentSelection.getAbsoluteBounds().x;
				currentBounds = new Rectangle(curX, curY,
					currentSelection.getAbsoluteBounds().width,
					currentSelection.getAbsoluteBounds().height);
			}

			for (int i = 0; i < entries.size(); i++)
			{
				SCalendarItem e = (SCalendarItem) entries.get(i);

				if (e == currentSelection) continue;
				if (e instanceof STimeSlot)
				{
					STimeSlot slot = (STimeSlot) e;
					if (slot.isDSTStart() || slot.isDSTEnd()) continue;
				}

				dy = e.getAbsoluteBounds().y - curY;
				// The same offsets are applied to candidates, so both sides of the subtraction
				// share one ranking. In the candidate step this happens only when the view has
				// more than one area.
				if (numOfAreas > 1 && e instanceof SCalendarEntry
					&& !((SCalendarEntry) e).isTimed())
				{
					if (((SCalendarEntry) e).displayAsTask()) dy = dy - CalendarDayContainer.TASK_HEIGHT_ADJUST;
					else dy = dy - CalendarDayContainer.NONTIMED_HEIGHT_ADJUST;
				}
				dx = e.getAbsoluteBounds().x - curX;

				// A time slot lying under the current entry or header is skipped, so moving down
				// leaves that item's footprint instead of landing on the slot beneath it.
				if (timedView && e instanceof STimeSlot
					&& !(currentSelection instanceof STimeSlot)
					&& e.getAbsoluteBounds().intersects(currentBounds))
				{
					continue;
				}

				// Once a slot or a timed entry has been chosen, anything timed that overlaps it is
				// ignored. Entries come before time slots in the list, so an entry chosen first
				// hides the slots it covers.
				if (toReturn instanceof STimeSlot && e instanceof SCalendarEntry
					&& ((SCalendarEntry) e).isTimed())
				{
					if (e.getAbsoluteBounds().intersects(toReturn.getAbsoluteBounds())) continue;
				}
				else if (toReturn instanceof SCalendarEntry
					&& ((SCalendarEntry) toReturn).isTimed() && e instanceof STimeSlot
					&& e.getAbsoluteBounds().intersects(toReturn.getAbsoluteBounds()))
				{
					continue;
				}

				// Only items at or below the current position count. On the same row the nearest
				// item to the right wins. Otherwise the smallest dy wins, with ties broken by the
				// smallest dx.
				if (dy < 0) continue;

				if (dy == 0)
				{
					if (dx > 0 && dx < leastDiffX)
					{
						toReturn = e;
						leastDiffX = dx;
						leastDiffY = dy;
					}
				}
				else
				{
					if (dy < leastDiffY)
					{
						toReturn = e;
						leastDiffY = dy;
						leastDiffX = dx;
					}
					else if (dy == leastDiffY && dx < leastDiffX)
					{
						toReturn = e;
						leastDiffY = dy;
						leastDiffX = dx;
					}
				}
			}
			// Stepping down from a non-timed entry or a header into the timed area goes to the top
			// item visible in the day, not the geometrically nearest timed row.
			if (timedView && !alt)
			{
				if (currentSelection instanceof SCalendarEntry
					&& !((SCalendarEntry) currentSelection).isTimed()
					&& (toReturn instanceof STimeSlot || (toReturn instanceof SCalendarEntry && ((SCalendarEntry) toReturn)
						.isTimed())))
				{
					toReturn = getTopVisibleScrollItemInDay(startDay);
				}
				if (currentSelection instanceof SDayHeader
					&& (toReturn instanceof STimeSlot || (toReturn instanceof SCalendarEntry && ((SCalendarEntry) toReturn)
						.isTimed())))
				{
					toReturn = getTopVisibleScrollItemInDay(startDay);
				}
			}
		}

		return toReturn;
	}

	private SCalendarItem findItemUp(boolean alt)
	{
		CalendarDay startDay = getDay(getFocusedDate());
		boolean timedView = isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)
			&& _parent.isTimeSlotsDisplayed();
		int numOfAreas = getNumOfAreas();

		SCalendarItem toReturn = null;
		SCalendarItem currentSelection = _focusItem;
		ArrayList entries = _parent.getCalendarEntries(startDay.getStart());
		// Cloned before anything is added, because the day header is appended further down even
		// when Shift leaves the time slots out.
		if (entries != null) entries = (ArrayList) entries.clone();

		if (timedView)
		{
			if (!alt)
			{
				if (entries != null)
				{
					entries = (ArrayList) entries.clone();
					entries.addAll(startDay.getTimeSlots());
				}
				else entries = (ArrayList) startDay.getTimeSlots().clone();
			}
		}
		else
		{
			// Without time slots the list order is used. This returns the nearest earlier entry
			// that sits higher, then the day header, then the bottom entry or header of the day
			// one week back.
			for (int i = entries == null ? -1 : entries.size() - 1; i >= 0; i--)
			{
				SCalendarItem tmf = (SCalendarItem) entries.get(i);
				if (currentSelection == tmf) continue;

				if (i >= 0 && tmf.getBounds().y < currentSelection.getBounds().y)
				{
					return (SCalendarItem) entries.get(i);
				}
			}
			if (entries != null && toReturn == null
				&& currentSelection != startDay.getDayHeader())
			{
				return startDay.getDayHeader();
			}
			if (toReturn == null && !timedView)
			{
				if (currentSelection == startDay.getDayHeader())
				{
					CalendarHelper helper = CalendarHelper.getInstance();
					Date startDate = helper.adjustDate(startDay.getStart(), Calendar.DATE, -helper
						.getMaxDaysPerWeek());
					if (startDate != null && getDay(startDate) != null)
					{
						if (getDay(startDate).getBottomEntry(true, false, false) != null) toReturn = getDay(
							startDate).getBottomEntry(true, false, false);
						else if (getDay(startDate).getDayHeader() != null) toReturn = getDay(
							startDate).getDayHeader();
					}
				}
			}
		}

		if (timedView)
		{
			if (entries == null) return null;

			// The header is a candidate upward. It is pushed a further 200000 pixels up so it
			// ranks above every entry and task.
			entries.add(startDay.getDayHeader());

			int leastDiffY = Integer.MIN_VALUE / 2;
			int leastDiffX = Integer.MIN_VALUE / 2;

			int dy = -Integer.MAX_VALUE;
			int dx = -Integer.MAX_VALUE;

			int curY;
			int curX;
			Rectangle currentBounds;
			if (currentSelection == null)
			{
				// Starting at half of MAX_VALUE with no focus makes every dy negative without
				// overflowing the subtraction, so the lowest item is reached first.
				curY = Integer.MAX_VALUE / 2;
				curX = Integer.MAX_VALUE / 2;
				currentBounds = new Rectangle(curX, curY, 0, 0);
			}
			else
			{
				curY = currentSelection.getAbsoluteBounds().y;
				if (numOfAreas > 1 && currentSelection instanceof SCalendarEntry
					&& !((SCalendarEntry) currentSelection).isTimed())
				{
					if (((SCalendarEntry) currentSelection).displayAsTask()) curY = curY - CalendarDayContainer.TASK_HEIGHT_ADJUST;
					else curY = curY - CalendarDayContainer.NONTIMED_HEIGHT_ADJUST;
				}
				if (currentSelection instanceof SDayHeader) curY = curY - 200000;
				curX = currentSelection.getAbsoluteBounds().x;
				currentBounds = new Rectangle(curX, curY,
					currentSelection.getAbsoluteBounds().width,
					currentSelection.getAbsoluteBounds().height);
			}

			for (int i = 0; i < entries.size(); i++)
			{
				SCalendarItem e = (SCalendarItem) entries.get(i);

				if (e == currentSelection) continue;
				if (e instanceof STimeSlot)
				{
					STimeSlot slot = (STimeSlot) e;
					if (slot.isDSTStart() || slot.isDSTEnd()) continue;
				}

				dy = e.getAbsoluteBounds().y - curY;
				if (numOfAreas > 1 && e instanceof SCalendarEntry
					&& !((SCalendarEntry) e).isTimed())
				{
					if (((SCalendarEntry) e).displayAsTask()) dy = dy - CalendarDayContainer.TASK_HEIGHT_ADJUST;
					else dy = dy - CalendarDayContainer.NONTIMED_HEIGHT_ADJUST;
				}
				if (e instanceof SDayHeader) dy = dy - 200000;
				dx = e.getAbsoluteBounds().x - curX;

				if (timedView && e instanceof STimeSlot
					&& !(currentSelection instanceof STimeSlot)
					&& e.getAbsoluteBounds().intersects(currentBounds))
				{
					continue;
				}

				if (toReturn instanceof STimeSlot && e instanceof SCalendarEntry
					&& ((SCalendarEntry) e).isTimed())
				{
					if (e.getAbsoluteBounds().intersects(toReturn.getAbsoluteBounds())) continue;
				}
				else if (toReturn instanceof SCalendarEntry
					&& ((SCalendarEntry) toReturn).isTimed() && e instanceof STimeSlot
					&& e.getAbsoluteBounds().intersects(toReturn.getAbsoluteBounds()))
				{
					continue;
				}

				// Mirror of the downward rule: only items at or above count. The least negative dy
				// wins, with ties and same-row cases going to the item nearest on the left.
				if (dy > 0) continue;

				if (dy == 0)
				{
					if (dx < 0 && (leastDiffY < dy || dx > leastDiffX))
					{
						toReturn = e;
						leastDiffX = dx;
						leastDiffY = dy;
					}
				}
				else
				{
					if (dy > leastDiffY)
					{
						toReturn = e;
						leastDiffY = dy;
						leastDiffX = dx;
					}
					else if (dy == leastDiffY && dx > leastDiffX)
					{
						toReturn = e;
						leastDiffY = dy;
						leastDiffX = dx;
					}
				}
			}
		}

		return toReturn;
	}

	/*
	 * Handle the wheel mouse event for scrolling
	 */
	void scrollBy(Event e)
	{
		int pixels = e.count;
		SCalendarItem focus = null;
		// The pointer position picks the non-timed or timed area. A point in neither does nothing.
		if (_isMacOrLinux)
		{
			Point p = new Point(e.x, e.y);
			CalendarDayContainer c = getContainer(p);
			if (c != null)
			{
				Rectangle nonTimedRect = c.getCM().getNonTimedAreaRect(c.getDaysRectangle());
				if (nonTimedRect.contains(p))
				{
					c.scrollBy(false, pixels);
				}
				else
				{
					Rectangle timedRect = c.getCM().getTimedAreaRect(c.getDaysRectangle());
					if (timedRect.contains(p)) c.scrollBy(true, pixels);
				}
			}
		}
		else
		{
			// Timed entries and time slots scroll the timed area. Everything else scrolls the
			// non-timed area. With no focus, or focus outside every container, nothing scrolls.
			focus = _focusItem;
			if (focus == null) return;
			CalendarDayContainer c = getContainer(focus);
			if (c == null) return;
			if ((focus instanceof SCalendarEntry && ((SCalendarEntry) focus).isTimed())
				|| focus instanceof STimeSlot)
			{
				c.scrollBy(true, pixels);
			}
			else
			{
				c.scrollBy(false, pixels);
			}
		}
	}

	/*
	 * Handle alternate tmezone properties
	 */
	public void handleAlternateTimezoneChange(TimeZone tz)
	{
		int numContainers = getNumOfContainers();
		if (isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)
			&& _parent.isTimeSlotsDisplayed() && numContainers > 0 && !_dayContainers.isEmpty())
		{
			for (int i = 0; i < numContainers; i++)
			{
				CalendarDayContainer dayContainer = (CalendarDayContainer) _dayContainers.get(i);
				dayContainer.createOrUpdateTimeSlotsForContainer(tz, false);
			}
		}
	}

	/*
	 * Create the horizontal scroll slider when necessary and add specific behavior for the day view
	 * slider
	 */
	void createHorizontalSlider()
	{
		_horizontalSlider = new Slider(_parent, SWT.HORIZONTAL);
		_horizontalSlider.setEnabled(false);
		_horizontalSlider.setVisible(false);

		_horizontalSlider.getAccessible().addAccessibleListener(_sliderAccListener);

		_horizontalSlider.setValues(0, _hsMinimum, _hsMaximum, 1, 1, 1);

		_horizontalSlider.addSelectionListener(new SelectionAdapter()
			{
				/*
				 * (non-Javadoc)
				 * 
				 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
				 */
				public void widgetSelected(SelectionEvent e)
				{
					_hsScrollPos = _horizontalSlider.getSelection();
					_parent.redraw();
				}
			});
	}

	/*
	 * Create the vertical scroll slider when necessary and add specific behavior for the day view
	 * slider
	 */
	void createVerticalSlider()
	{
		_verticalSlider = new Slider(_parent, SWT.VERTICAL);
		_verticalSlider.setEnabled(false);
		_verticalSlider.setVisible(false);

		_verticalSlider.getAccessible().addAccessibleListener(_sliderAccListener);

		_verticalSlider.setValues(0, _vsMinimum, _vsMaximum, 1, 1, 1);

		_verticalSlider.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					_vsScrollPos = _verticalSlider.getSelection();
					_parent.redraw();
				}
			});
	}

	/*
	 * Return if horizontal scrolling is needed
	 * 
	 * @return true if horizontal slider is needed
	 */
	boolean isHorizontalScrollNeeded()
	{
		return _isHorizontalScrollNeeded;
	}

	/*
	 * Return if vertical scrolling is needed
	 * 
	 * @return true if vertical slider is needed
	 */
	boolean isVerticalScrollNeeded()
	{
		return _isVerticalScrollNeeded;
	}

	/*
	 * Return the flag to control if the first line is bold in an entry
	 * 
	 * @return true if the first line is bold in an entry, otherwise false
	 */
	boolean boldFirstLineInEntry()
	{
		return _boldFirstLineInEntries;
	}

	/*
	 * Return the height of the horizontal slider
	 */
	int getHSliderHeight()
	{
		int height = _hsSize.y;
		// Before any slider has been measured, the platform default size reserves the space, so
		// layout can allow for a slider that is about to be created.
		if (height == 0 && _isHorizontalScrollNeeded) height = _horizontalSliderDefaultHeight;

		return height;
	}

	/*
	 * Return the width of the verticl slider
	 */
	int getVSliderWidth()
	{
		int width = _vsSize.x;
		if (width == 0 && _isVerticalScrollNeeded) width = _verticalSliderDefaultWidth;

		return width;
	}

	/*
	 * This function returns the on-screen horizontal slider for this view, or NULL if none has been
	 * created.
	 */
	Slider getHorizontalSlider()
	{
		return _horizontalSlider;
	}

	/*
	 * This function returns the on-screen vertical slider for this view, or NULL if none has been
	 * created.
	 */
	Slider getVerticalSlider()
	{
		return _verticalSlider;
	}

	/** This function draws the deadSpace using the background style. */
	protected void drawDeadSpace(GC gc)
	{
		Rectangle deadSpaceRect = new Rectangle(0, 0, 0, 0);

		// we have time slots, so lets draw the extra areas
		if (isPropertySupported(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)
			&& _parent.isTimeSlotsDisplayed())
		{
			if (_isHorizontalScrollNeeded && _horizontalSlider != null)
			{
				Rectangle clientArea = _parent.getClientArea();
				Rectangle hSliderBounds = _horizontalSlider.getBounds();
				int sliderWidth = ((CalendarDayContainer) _dayContainers.get(0))
					.getSliderWidth();

				// With time slots shown, the strip beside the horizontal slider and the corner
				// under the vertical slider are painted with the background.
				deadSpaceRect = new Rectangle(clientArea.x, clientArea.y + clientArea.height
					- hSliderBounds.height, clientArea.width
					- (hSliderBounds.width + sliderWidth), hSliderBounds.height);
				_parent.getSkin().drawBackground(gc, deadSpaceRect, _deadSpaceSkinInfo);

				deadSpaceRect = new Rectangle(clientArea.x + clientArea.width - sliderWidth,
					clientArea.y + clientArea.height - hSliderBounds.height, sliderWidth,
					hSliderBounds.height);
				_parent.getSkin().drawBackground(gc, deadSpaceRect, _deadSpaceSkinInfo);
			}
		}
		else
		{
			if (_isVerticalScrollNeeded && _verticalSlider != null)
			{
				Rectangle clientArea = _parent.getClientArea();
				Rectangle vSliderBounds = _verticalSlider.getBounds();

				int hSliderHeight = 0;
				if (_isHorizontalScrollNeeded && _horizontalSlider != null)
				{
					hSliderHeight = _horizontalSliderDefaultHeight;
				}

				if (_isHorizontalScrollNeeded && _horizontalSlider != null)
				{

					// With a horizontal slider present, the column above the vertical slider and
					// the corner below it are painted. Otherwise only the column above is painted.
					deadSpaceRect = new Rectangle(clientArea.x + clientArea.width
						- vSliderBounds.width, clientArea.y, vSliderBounds.width, clientArea.height
						- vSliderBounds.height - hSliderHeight);
					_parent.getSkin().drawBackground(gc, deadSpaceRect, _deadSpaceSkinInfo);

					Rectangle lowerRect = new Rectangle(clientArea.x + clientArea.width
						- vSliderBounds.width, clientArea.y + clientArea.height - hSliderHeight,
						vSliderBounds.width, hSliderHeight);
					_parent.getSkin().drawBackground(gc, lowerRect, _deadSpaceSkinInfo);
				}
				else
				{
					deadSpaceRect = new Rectangle(clientArea.x + clientArea.width
						- vSliderBounds.width, clientArea.y, vSliderBounds.width, clientArea.height
						- vSliderBounds.height);
					_parent.getSkin().drawBackground(gc, deadSpaceRect, _deadSpaceSkinInfo);
				}

				// draw the decoration along the dead space
				CalendarSkinInfo info = new CalendarSkinInfo(CalendarSkinInfo.MAJOR_GRID_LINE);

				info.isVertical = true;
				Rectangle rect = new Rectangle(deadSpaceRect.x, deadSpaceRect.y, deadSpaceRect.x,
					deadSpaceRect.y + deadSpaceRect.height);
				_parent.getSkin().drawDecoration(gc, rect, info);

			}
		}
	}

	/**
	 * If horizontal scrolling is in use, creates day rectangles with a constant size arranged
	 * horizontally. Otherwise, creates day rectangles of equal sizes and positions the rectangles
	 * so that they span the entire clipping rectangle.
	 * 
	 * @param daysList the List of days to arrange
	 * @param gutter the width, in pixels, of the gap between the rectangles
	 */
	protected void createEqualSizedDayRects(List daysList, int gutter, Rectangle clipping)
	{
		int rest = 0;
		int startX = 0;
		int extraPixels = 0;
		int numberOfDaysInContainer = getNumOfDaysInContainer();
		int gutterWidths = gutter * (numberOfDaysInContainer - 1);

		if (_isHorizontalScrollNeeded)
		{
			// With horizontal scrolling every day gets the fixed _maxDayWidth. One line of scroll
			// is one day plus its gutter, capped at the visible width.
			_totalDaysWidth = _totalMinimumWidth;
			updateHorizontalSlider(clipping, Math.min(_maxDayWidth + gutter, clipping.width),
				_totalMinimumWidth);
			startX = 0;

			for (int counter = 0; counter < numberOfDaysInContainer; counter++)
			{
				CalendarDay day = (CalendarDay) daysList.get(counter);
				day.setBoundsOnGrid(new Rectangle(startX, 0, _maxDayWidth, clipping.height));
				day.setDrawArea(clipping);
				startX += _maxDayWidth + gutter;
			}
		}
		else
		{
			resetHorizontalSlider();
			_totalDaysWidth = clipping.width;
			// Leftover pixels go one each to the first days. For a width of 502, 3 days and a
			// gutter of 4: (502 - 8) / 3 = 164 with remainder 2. The days start at x 0, 169 and
			// 338 with widths 165, 165 and 164, ending exactly at 502. Needs
			// getNumOfDaysInContainer() > 0 and at least that many entries in daysList.
			int dayWidth = (clipping.width - gutterWidths) / numberOfDaysInContainer;
			rest = (clipping.width - gutterWidths) % numberOfDaysInContainer;
			for (int counter = 0; counter < numberOfDaysInContainer; counter++)
			{
				CalendarDay day = (CalendarDay) daysList.get(counter);
				int extra = (rest > 0) ? 1 : 0;
				day.setBoundsOnGrid(new Rectangle(dayWidth * counter + gutter * counter
					+ extraPixels, 0, dayWidth + extra, clipping.height));
				day.setDrawArea(clipping);
				extraPixels += extra;
				rest--;
			}
		}
	}

	/**
	 * This function takes a scrollPos and updates the horizontal slider. It does some basic
	 * validity checking.
	 */
	void updateHorizontalScrollPos(int scrollPos)
	{
		_hsScrollPos = scrollPos;

		if (_horizontalSlider != null)
		{
			int max = _horizontalSlider.getMaximum();

			// Clamped to the slider's own minimum and maximum. Without a slider the position is
			// stored unclamped.
			if (_hsScrollPos > max) _hsScrollPos = max;

			int min = _horizontalSlider.getMinimum();
			if (_hsScrollPos < min) _hsScrollPos = min;

			_horizontalSlider.setSelection(_hsScrollPos);
		}
	}

	/**
	 * This function takes a scrollPos and updates the vertical slider. It does some basic validity
	 * checking.
	 */
	void updateVerticalScrollPos(int scrollPos)
	{
		_vsScrollPos = scrollPos;

		if (_verticalSlider != null)
		{
			int max = _verticalSlider.getMaximum();

			if (_vsScrollPos > max) _vsScrollPos = max;

			int min = _verticalSlider.getMinimum();
			if (_vsScrollPos < min) _vsScrollPos = min;

			_verticalSlider.setSelection(_vsScrollPos);
		}
	}

	/**
	 * Gets whether the drawing origin has changed.
	 * 
	 * @return true if the drawing origin has changed; false if not
	 */
	boolean hasOriginChanged()
	{
		return _originHasChanged;
	}

	/**
	 * Gets whether the drawn area has changed in size.
	 * 
	 * @return true if the drawing area has changed; false if not
	 */
	boolean hasDisplayAreaChanged()
	{
		return _displayAreaChanged;
	}

	/**
	 * This function will query SWT for the default size of both the horizontal and vertical
	 * sliders. The slider size isn't known until SWT creates them we create them in this method
	 * and then destroy them.
	 */
	void setSliderDefaults()
	{
		Slider tempSlider;

		// Slider size is only known once SWT creates one. Throwaway sliders are measured and
		// disposed right away.
		tempSlider = new Slider(_parent, SWT.VERTICAL);
		Point pt = tempSlider.computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
		_verticalSliderDefaultWidth = pt.x;
		tempSlider.dispose();

		tempSlider = new Slider(_parent, SWT.HORIZONTAL);
		pt = tempSlider.computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
		_horizontalSliderDefaultHeight = pt.y;
		tempSlider.dispose();
	}

	/**
	 * This method returns the item located at the point given if it is a valid drop target for the
	 * draggedItem. Otherwise, it returns the highest level valid drop target.
	 * 
	 * @param point the point to get the drop target at
	 * @return dropTarget null/CalendarDay/STimeSlot/SCalendarItem on success; null on failure
	 */
	public Item getDropTarget(Point point)
	{
		Item dropTarget = null;
		// an entry is replaced by the time slot under it
		dropTarget = getItem(point);
		// An entry under the point is replaced by the time slot beneath it. If nothing is found,
		// the whole day is the target.
		if (dropTarget instanceof SCalendarEntry)
		{
			dropTarget = getTimeSlot(point);
		}
		if (dropTarget == null)
		{
			CalendarDay day = getCalendarDay(point);
			if (day != null) dropTarget = day;
		}

		return dropTarget;
	}

	/**
	 * This method returns the bounds of the drop target located at the point given.
	 * 
	 * @param point the point to get the drop target at
	 * @return bounds Rectangle containing the drop target's absolute bounds relative to the screen
	 */
	public Rectangle getDropTargetBounds(Point point)
	{
		Rectangle result = null;
		CalendarDay dropDay = getCalendarDay(point);
		if (dropDay != null)
		{
			result = dropDay.getTimedAreaRect();
		}
		else
		{
			result = _parent.getClientArea();
			result.x++;
		}
		return result;
	}

	/**
	 * Checks whether the given object is a valid drop target. Time slots at a daylight saving
	 * change are not valid.
	 * 
	 * @param dropTarget the object to check
	 * @return true if is valid target; false if not
	 */
	public boolean validateDropTarget(Object dropTarget)
	{
		boolean isValid = false;
		if (dropTarget != null)
		{
			if (dropTarget instanceof STimeSlot)
			{
				STimeSlot ts = (STimeSlot) dropTarget;
				// Time slots at a DST start or end are rejected as drop targets.
				if (!ts.isDSTStart() && !ts.isDSTEnd()) isValid = true;
			}
			else if (dropTarget instanceof SCalendarItem) isValid = true;
			else if (dropTarget instanceof CalendarDay) isValid = true;
		}
		return isValid;

	}

	public SCalendarItem getFirstItem()
	{
		SCalendarItem tmFirst = null;

		Date focusDate = new Date(getFocusItem().getStart());
		CalendarDay day = getDayInView(focusDate);
		tmFirst = day.getFirstWorkingTimeSlot();

		// See if there are timed items earlier in the day than the first working time slot.
		SCalendarEntry[] keys = _parent.getItems();

		// Scans every item, not just the focus day, keeping whichever timed entry compareTime puts
		// before the first working slot.
		for (int i = 0; i < keys.length; i++)
		{
			Date modelStart = new Date(keys[i].getStart());

			if (keys[i].isTimed())
				if ((tmFirst == null)
					|| (_helper.compareTime(modelStart, new Date(tmFirst.getStart())) < 0)) tmFirst = keys[i];
		}

		return tmFirst;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.ui.widgets.calendar.PIMCalendarPresentation#scrollToDefault()
	 */
	public void scrollToDefault()
	{
		SCalendarItem scItem = getFirstItem();
		if (scItem != null)
		{
			scrollToItem(scItem, true);
			// See whether we need to show the header or not.
			Date dayStart = new Date(getFocusItem().getStart());
			// If the earliest item is on another day, the focused day's header is scrolled into
			// view as well.
			if (_helper.compareDays(dayStart, new Date(scItem.getStart())) != 0) scrollToItem(
				getDayInView(dayStart).getDayHeader(), false);
		}
	}

	void selectAndFocusNextEntry(boolean isPrev)
	{
		SCalendarEntry newEntry;
		if (isPrev) newEntry = findPrevEntry();
		else newEntry = findNextEntry();
		if (newEntry != null) _parent.selectAndFocus(newEntry);
	}

	private SCalendarEntry findNextEntry()
	{
		CalendarDay day = null;
		Calendar tmpCalendar = CalendarHelper.getInstance().tempCalendar;
		Date focusDate = new Date(getFocusItem().getStart());
		boolean dayFound = false;
		int currentContainer = 0;
		int currentDay = 0;

		/***********************************************************************
		 * The following while loop is used to find the current day that the current selected entry
		 * belongs too. *
		 **********************************************************************/
		while (dayFound == false && currentContainer < getDayContainers().size())
		{
			CalendarDayContainer container = (CalendarDayContainer) getDayContainers().get(
				currentContainer);
			while (dayFound == false && currentDay < container.getDays().size())
			{
				day = (CalendarDay) container.getDays().get(currentDay);
				tmpCalendar.setTime(day.getStart());
				// The day is matched on its day-of-month number alone.
				int dayCount = tmpCalendar.get(Calendar.DATE);
				tmpCalendar.setTime(getFocusedDate());
				int currentDayCount = tmpCalendar.get(Calendar.DATE);
				if (dayCount == currentDayCount) dayFound = true;
				else currentDay++;
			}
			if (dayFound == false)
			{
				currentContainer++;
				currentDay = 0;
			}
		}

		if (dayFound == false)
		{
			if (LOGGER.isLoggable(Level.WARNING))
				LOGGER.logp(Level.WARNING, CLAZZ_NAME, "findNextEntry", WidgetsMessages
					.getString("warning.calendar.invalid.day"));
			return null;
		}

		SCalendarEntry toReturn = null;
		SCalendarEntry tmpFocus = null;
		SCalendarEntry entry;
		ArrayList entries = _parent.getCalendarEntries(day.getStart());
		if (entries == null) entries = new ArrayList();
		int currentEntry = -1;
		if (getFocusItem() instanceof SCalendarEntry)
		{
			for (int i = 0; i < entries.size(); i++)
			{
				if (entries.get(i) == getFocusItem())
				{
					currentEntry = i;
					break;
				}
			}
		}

		/***********************************************************************
		 * The following while loop go through the entries for the currently selected day. It stops
		 * when it hits the end entry of that day or when it hits the next entry. *
		 **********************************************************************/
		int i = currentEntry + 1;
		Date newDate = new Date();
		while (i < entries.size())
		{
			entry = (SCalendarEntry) entries.get(i);
			tmpFocus = entry;
			newDate.setTime(entry.getStart());
			// Entries starting before the focused item are passed over. The first entry starting
			// at or after it is the next one.
			if (newDate.before(focusDate)) ++i;
			else
			{
				toReturn = entry;
				break;
			}
		}

		if (toReturn == null)
		{
			// find the first entry of the next day. If there isn't one of the
			// next day try the following day etc.
			int nextDay = currentDay;
			int nextContainer = currentContainer;
			do
			{
				nextDay++;
				// The walk goes forward across days and containers, wrapping to the first
				// container, and stops when it is back at the starting day. The per-container day
				// count is taken from the first container.
				if (nextDay >= ((CalendarDayContainer) getDayContainers().get(0)).getDays().size())
				{
					nextContainer++;
					nextDay = 0;
				}
				if (nextContainer >= getDayContainers().size()) nextContainer = 0;

				day = (CalendarDay) ((CalendarDayContainer) getDayContainers().get(nextContainer))
					.getDays().get(nextDay);
				entries = _parent.getCalendarEntries(day.getStart());
				if (entries != null && entries.size() > 0)
				{
					toReturn = (SCalendarEntry) entries.get(0);
					break;
				}
			}
			while (nextContainer != currentContainer || nextDay != currentDay);
		}
		// If no other day has entries, this returns the last entry examined on the current day, or
		// null if there was none.
		if (toReturn == null) toReturn = tmpFocus;
		return toReturn;
	}

	private SCalendarEntry findPrevEntry()
	{
		CalendarDay day = null;
		Calendar tmpCalendar = CalendarHelper.getInstance().tempCalendar;
		Date focusDate = new Date(getFocusItem().getStart());
		boolean dayFound = false;
		int currentContainer = 0;
		int currentDay = 0;

		/***********************************************************************
		 * The following while loop is used to find the current day that the current selected entry
		 * belongs too. *
		 **********************************************************************/
		while (dayFound == false && currentContainer < getDayContainers().size())
		{
			CalendarDayContainer container = (CalendarDayContainer) getDayContainers().get(
				currentContainer);
			while (dayFound == false && currentDay < container.getDays().size())
			{
				day = (CalendarDay) container.getDays().get(currentDay);
				tmpCalendar.setTime(day.getStart());
				int dayCount = tmpCalendar.get(Calendar.DATE);
				tmpCalendar.setTime(getFocusedDate());
				int currentDayCount = tmpCalendar.get(Calendar.DATE);
				if (dayCount == currentDayCount) dayFound = true;
				else currentDay++;
			}
			if (dayFound == false)
			{
				currentContainer++;
				currentDay = 0;
			}
		}

		if (dayFound == false)
		{
			if (LOGGER.isLoggable(Level.WARNING))
				LOGGER.logp(Level.WARNING, CLAZZ_NAME, "findPrevEntry", "warning.calendar.invalid.day");
			return null;
		}

		SCalendarEntry toReturn = null;
		SCalendarEntry tmpFocus = null;
		SCalendarEntry entry;
		ArrayList entries = _parent.getCalendarEntries(day.getStart());
		if (entries == null) entries = new ArrayList();
		int currentEntry = entries.size();
		if (getFocusItem() instanceof SCalendarEntry)
		{
			for (int i = currentEntry - 1; i >= 0; i--)
			{
				if (entries.get(i) == getFocusItem())
				{
					currentEntry = i;
					break;
				}
			}
		}

		/***********************************************************************
		 * The following while loop go through the entries for the currently selected day. It stops
		 * when it hits the first entry of that day or when it hits the previous entry. *
		 **********************************************************************/
		int i = currentEntry - 1;
		while (i >= 0)
		{
			entry = (SCalendarEntry) entries.get(i);
			tmpFocus = entry;
			Date entryDate = new Date(entry.getStart());
			// If the entry date is after focus date then we just need to keep
			// scrolling until one that occurs before the currently selected
			// entry.
			if (entryDate.after(focusDate)) --i;
			else
			{
				toReturn = entry;
				break;
			}
		}

		if (toReturn == null)
		{
			// find the last entry of the previous day. If there isn't one of
			// the
			// previous day try the day before etc.
			int prevDay = currentDay;
			int prevContainer = currentContainer;
			do
			{
				// Wraps from the first day of a container to the last day of the previous
				// container, and from the first container to the last.
				if (--prevDay < 0)
				{
					prevContainer--;
					prevDay = ((CalendarDayContainer) getDayContainers().get(0)).getDays()
						.size() - 1;
				}
				if (prevContainer < 0) prevContainer = getDayContainers().size() - 1;
				day = (CalendarDay) ((CalendarDayContainer) getDayContainers().get(prevContainer))
					.getDays().get(prevDay);
				entries = _parent.getCalendarEntries(day.getStart());
				if (entries != null && entries.size() > 0)
				{
					toReturn = (SCalendarEntry) entries.get(entries.size() - 1);
					break;
				}
			}
			while (prevContainer != currentContainer || prevDay != currentDay);
		}
		// If no other day has entries, this returns the last entry examined on the current day, or
		// null.
		if (toReturn == null) toReturn = tmpFocus;

		return toReturn;
	}

	/**
	 * Refresh the presentation, keeping the focused date.
	 */
	public void updateCalendarPresentation()
	{
		Date focusDate;
		if (getFocusItem() != null)
		{
			focusDate = new Date(getFocusItem().getStart());
			CalendarHelper.getInstance().setDateToStartOfDay(focusDate);
		}
		else
		{
			focusDate = new Date(_parent.getStart().getTime());
		}
		updateCalendarPresentation(focusDate);
	}

	/**
	 * Updates the calendar presentation, optionally refreshing selection and/or focus for the
	 * specified focus date.
	 * 
	 * @param focusDate Date to attempt to keep focused.
	 */
	public void updateCalendarPresentation(Date focusDate)
	{
		// make sure the correct amount of slots are shown
		resize();

		CalendarDay focusDay = getDay(focusDate);
		if (focusDay == null)
		{
			// If the focus date is not in the calendar data range, then selection can't be
			// moved. In that case simple reset the selection to the first day.
			gotoDate(getFirstDay().getStart());
		}
		else
		{
			SCalendarItem itemToFocus = null;
			if (_parent.isHeadersDisplayed())
			{
				itemToFocus = focusDay.getDayHeader();
			}
			else
			{
				itemToFocus = focusDay.getFirstWorkingTimeSlot();
			}

			showItem(itemToFocus, false);
			setFocusItem(itemToFocus);
			deselectAll();
			select(itemToFocus);

			// Generate a selection event to inform the listeners
			Event selEvent;
			selEvent = new Event();
			selEvent.widget = _parent;
			selEvent.item = focusDay.getDayHeader();
			if (selEvent.item != null) selEvent.data = selEvent.item.getData();
			_parent.notifyListeners(SWT.Selection, selEvent);
		}

		Date newDate = new Date(getFocusItem().getStart());
		CalendarHelper.getInstance().setDateToStartOfDay(newDate);
		// A date change fires only when the focused day ended up different from the one requested.
		if (!focusDate.equals(newDate)) _parent.fireDateChangeEvent();
		if (getDisplayDates() != null) _parent.fireDateRangeChange(getDisplayDates());
		_parent.redraw();
	}

	/*
	 * Set the updateGutterSlots flag when necessary to prompt for a regeneration of gutter time
	 * slots
	 */
	protected void updateGutterSlotsForDST(Date oldDate, Date currentDate)
	{
		refreshDSTInfoForMultiDayView(getDisplayDates());
		if (getDayContainers() != null)
		{
			for (int i = 0; i < getDayContainers().size(); i++)
			{
				// generate slots only if spring forward or fall back date is included in the list
				// and on crossing the spring forward or fall back date
				if (hasDSTStartDateForMultiDayView() || hasDSTEndDateForMultiDayView())
					if (oldDate != null
						&& currentDate != null
						&& oldDate != currentDate
						&& (oldDate.equals(getDSTCrossBoundaryDateForMultiDayView()) || currentDate
							.equals(getDSTCrossBoundaryDateForMultiDayView()))) setIsUpdateGutterSlotsForDSTNeeded(true);
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.accessibility.AccessibleControlProvider#getChildren()
	 */
	public int accCountChildren()
	{
		int numDays = 0;
		int numSlots = 0;
		int numEntries = 0;

		int numContainers = getDayContainers().size();

		if (numContainers > 0)
		{
			CalendarDayContainer container = (CalendarDayContainer) getDayContainers().get(0);
			ArrayList days = container.getDays();
			numDays = days.size();
			if (numDays > 0)
			{
				CalendarDay day = (CalendarDay) days.get(0);
				ArrayList slots = day.getTimeSlots();
				numSlots = slots.size();
				// we add 1 for the header
				numSlots += 1;

				numEntries = _parent.getItemCount();
			}
		}

		// Same layout as accEncode, plus one extra id. With 2 containers, 7 days, 49 positions per
		// day and 10 entries this gives 686 + 10 + 1 = 697.
		return (numContainers * numDays * numSlots) + numEntries + 1;
	}

	/*
	 * Encoding of an SCalendarItem into an AccessibleControl child id. This can consist of 'virtual'
	 * items that don't exist in this day containers but can be viewed in the calendar. The returned
	 * id is order sequentially by containers (0...n), days in the container(0..n), time slots (0..n)
	 * and entries (0..n).
	 * 
	 * @return -1: unsuccessful, otherwise a valid child is
	 */
	public int accEncode(SCalendarItem calItem)
	{
		// Child ids are laid out container by container, then day by day. Within a day, position 0
		// is the header and positions 1..n are the time slots. After all of them come the entries,
		// in getItems() order. With 2 containers, 7 days and 48 slots (49 per day with the
		// header), the header of day 3 in container 1 is 0 + 49*3 + 49*7*1 = 490. Its fifth slot
		// is 495, and the first entry is 49*7*2 = 686. The slot count of the first day is used for
		// every day.
		if (getDayContainers().size() == 0) return -1;

		// find the number of entries per day these are assumed to be static.
		ArrayList calDays = ((CalendarDayContainer) getDayContainers().get(0)).getDays();
		int numContainers = getDayContainers().size();
		int numDays = calDays.size();
		int numSlots = ((CalendarDay) calDays.get(0)).getTimeSlots().size();
		numSlots += 1; // for the header

		if (calItem instanceof SCalendarEntry)
		{
			// we don't know where these are stored and they won't be within the
			// date ranges
			SCalendarEntry[] entries = _parent.getItems();
			for (int i = 0; i < entries.length; i++)
			{
				if (calItem == entries[i]) return i + (numSlots * numDays * numContainers);
			}
		}

		for (int i = 0; i < numContainers; i++)
		{
			for (int j = 0; j < numDays; j++)
			{
				CalendarDay calDay = (CalendarDay) ((CalendarDayContainer) getDayContainers()
					.get(i)).getDays().get(j);
				if (calDay.getDayHeader() == calItem) return 0 + (numSlots * j)
					+ (numSlots * numDays * i);

				for (int k = 1; k < numSlots; k++)
				{
					if (calItem == calDay.getTimeSlots().get(k - 1)) return k + (numSlots * j)
						+ (numSlots * numDays * i);
				}
			}
		}

		// something is wrong no item found.
		return -1;
	}

	/*
	 * Decode an AccessibleControl child id into a SCalendarItem. This is the opposite of the encode
	 * function.
	 * 
	 * @return SCalendarItem if it is valid, otherwise null
	 */
	public SCalendarItem accDecode(int childID)
	{
		SCalendarItem returnItem = null;

		ArrayList calDays = ((CalendarDayContainer) getDayContainers().get(0)).getDays();
		int numContainers = getDayContainers().size();
		int numDays = calDays.size();
		int numSlots = ((CalendarDay) calDays.get(0)).getTimeSlots().size();
		numSlots += 1; // for the header

		// Inverse of accEncode. With 49 slots per day (48 time slots plus the header) and 7 days,
		// child id 495 gives container 495 / 343 = 1 and remainder 152. The day is 152 / 49 = 3
		// and the position is 152 % 49 = 5, which is time slot index 4. Ids past the last
		// container map to entries in the order of _parent.getItems(). This assumes the first
		// container has at least one day, and every day has as many slots as that first day.
		int currContainer = childID / (numSlots * numDays);
		// now check if we are within range of the day items if not then find
		// the entry item
		if (currContainer >= numContainers)
		{
			int currEntry = childID - (numContainers * numDays * numSlots);
			if (_parent.getItemCount() <= currEntry) return null;
			return _parent.getItems()[currEntry];
		}

		int remainder = childID % (numSlots * numDays);
		int currWantedDay = remainder / numSlots;
		int currWantedTimeSlot = remainder % numSlots;
		try
		{
			CalendarDay calDay = (CalendarDay) ((CalendarDayContainer) getDayContainers().get(
				currContainer)).getDays().get(currWantedDay);

			if (currWantedTimeSlot == 0) returnItem = calDay.getDayHeader();
			else
			{
				// subtract 1 for the header
				currWantedTimeSlot -= 1;
				returnItem = (STimeSlot) calDay.getTimeSlots().get(currWantedTimeSlot);
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			return null;
		}

		return returnItem;
	}

	protected ArrayList getTimeSlots(Date aStartTime)
	{
		ArrayList timeSlots = null;
		CalendarDay timeSlotDay = getDay(aStartTime);
		if (timeSlotDay != null) timeSlots = timeSlotDay.getTimeSlots();

		return timeSlots;
	}

	Rectangle getBounds(CalendarDayContainer dayContainer)
	{
		return dayContainer.getAbsoluteBounds();
	}

	Rectangle getClipping(CalendarDayContainer dayContainer)
	{
		return dayContainer.getAbsoluteBounds();
	}

	/*
	 * Perform a scroll relative to the top of the current view as if moving the scrollbar directly
	 */
	public void scrollBy(int orientation, int pixel)
	{
		CalendarDayContainer dayContainer = (CalendarDayContainer) _dayContainers.get(0);
		dayContainer.scrollBy(orientation, pixel, true);
	}

	void traverse(TraverseEvent e, int detail)
	{
		Control control[] = _parent.getTabList();
		if (_parent.showTasks() && control.length > 0)
		{
			Control firstTask = control[0];
			Rectangle rTask = firstTask.getBounds();
			Rectangle calendarTable = _parent.getFocusItem().getBounds();
			// Direction is chosen by comparing the first task control's y with the focused item's
			// y.
			if (detail == SWT.TRAVERSE_TAB_PREVIOUS)
			{
				if (rTask.y < calendarTable.y) _parent.traverse(SWT.TRAVERSE_TAB_NEXT);
				else e.doit = true;
			}
			else if (detail == SWT.TRAVERSE_TAB_NEXT)
			{
				if (rTask.y > calendarTable.y) e.doit = true;
				else firstTask.traverse(detail);
			}
		}
		else e.doit = true;
	}
}
