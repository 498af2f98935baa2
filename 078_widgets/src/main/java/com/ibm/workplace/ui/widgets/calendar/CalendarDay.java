/*
 * Represents one displayed calendar day as an SWT item: it keeps the day's start and end instants,
 * its header, its time slots and its entries, lays them out and paints them. The constructor fixes
 * the date and builds the header. createCalendarDayTimeSlots fills the slot list. resetEntries
 * pulls the day's entries from the parent calendar, splits them into task, non-timed and timed
 * lists and links overlapping timed entries. resize places slots before entries, and paintControl
 * and paintEntries draw the result. Every screen rectangle comes from getBounds, which turns the
 * grid rectangle into screen space through the shared scroll origin and draw area.
 */
package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.ui.widgets.skins.CalendarSkin;
import com.ibm.workplace.ui.widgets.skins.CalendarSkinInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;

public class CalendarDay extends Item {

	private static final String CLAZZ_NAME = CalendarDay.class.getName();
	private static final Logger LOGGER = Logger.getLogger(CLAZZ_NAME);
	/**
	 * Owning calendar; it supplies display mode, skin, entries, today's date and the time-slot
	 * interval.
	 */
	private SCalendar _parent;
	/**
	 * Container that supplies the presentation, clipping rectangles and the getCM() object used
	 * for area rectangles and slot creation.
	 */
	private CalendarDayContainer _parentContainer;

	/**
	 * All entries for the displayed day as returned by the parent; it stays null until
	 * resetEntries runs, and several lookups return early on null.
	 */
	private ArrayList _calendarEntries = null;
	/**
	 * The three lists below partition _calendarEntries: task-style entries, entries without times,
	 * and timed entries. They are cleared and refilled by resetEntries.
	 */
	private ArrayList _toDoCalendarEntries = new ArrayList();
	private ArrayList _nonTimedCalendarEntries = new ArrayList();
	private ArrayList _timedCalendarEntries = new ArrayList();
	/**
	 * Minor time slots for this day, filled by createCalendarDayTimeSlots and expected in
	 * top-to-bottom order by the navigation helpers.
	 */
	private ArrayList _timeSlots = new ArrayList();

	private SDayHeader _dayHeader;

	/**
	 * Both dates are mutated in place by initializeDates, so a reference obtained from getStart or
	 * getEnd follows later date changes.
	 */
	private Date _dateDisplayed = new Date();
	private Date _endOfDisplayedDay = new Date();

	/**
	 * Position of the day on the unscrolled grid; getBounds shifts it by the origin and the draw
	 * area.
	 */
	private Rectangle _virtualDayRect = new Rectangle(0, 0, 0, 0);
	/**
	 * Clipping region the day is drawn into; its x and y are added to every screen rectangle and
	 * its width limits horizontal scrolling.
	 */
	private Rectangle _drawarea = new Rectangle(0, 0, 0, 0);
	private Rectangle _nonTimedArea = new Rectangle(0, 0, 0, 0);
	private Rectangle _toDoArea = new Rectangle(0, 0, 0, 0);

	/**
	 * Extra width given to the day header's draw area beyond the day's own width.
	 */
	int _expandDayHeader = 0;
	public static final int NONTIMED_ENTRY_TOP_SPACING = 1;
	private static final int NONTIMED_ENTRY_LEFT_SPACING = 1;
	private static final int ENTRY_Y_PADDING = 0; 

	CalendarSkinInfo _dayBackgroundInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_BACKGROUND);
	CalendarSkinInfo _workingHourInfo = new CalendarSkinInfo(CalendarSkinInfo.TIME_SLOT_GRID);
	CalendarSkinInfo _dayLightSavingrInfo = new CalendarSkinInfo(CalendarSkinInfo.TIME_SLOT_GRID);
	CalendarSkinInfo _polishedLineInfo = new CalendarSkinInfo(CalendarSkinInfo.POLISHED_LINE);
	private static final int FIFTEEN_MINUTES_TIMESLOT_INTERVAL = 15;
	private static final int THIRTY_MINUTES_TIMESLOT_INTERVAL = 30;
	private static final int ENTRY_RIGHT_SIDE_SPACING = 5; 

	/**
	 * DST settings for multi-day views, stored by createCalendarDayTimeSlots and read by
	 * computeEntryBoundsOnScreen to shift entry positions and heights by one hour.
	 */
	private boolean _hasDSTStartDateForMultipleDaysView = false;
	private boolean _hasDSTEndDateForMultipleDaysView = false;
	private int _dSTChangeHourForMultipleDaysView = -1;
	private Date _dSTCrossBoundaryDateForMultipleDaysView = null;

	private boolean _isInCurrentMonth; 

	/**
	 * Origin of what is displayed - can be changed by scrollbars
	 */
	private Point _origin = new Point(0, 0);

	/**
	 * Keep track of whether the origin has changed - so we know whether to resize the panes
	 */
	private boolean _originHasChanged = false;


	/**
	 * Package-private; the parent calendar and its container create days. The dispose listener is
	 * registered last, after the header exists.
	 */
	CalendarDay(SCalendar parent, CalendarDayContainer container, int style, Date dateDisplayed) {
		super(parent, style);
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.logp(Level.FINER, CLAZZ_NAME, "Constructor", "dateDisplayed: " + dateDisplayed);
		}
		_parent = parent;
		_parentContainer = container;
		setDate(dateDisplayed);
		initListeners();

	}

	/**
	 * Copies the instant into the existing Date fields and then snaps one to the start and the
	 * other to the end of that day.
	 */
	private void initializeDates(Date date) {

		_dateDisplayed.setTime(date.getTime());
		_endOfDisplayedDay.setTime(date.getTime());
		CalendarHelper.getInstance().setDateToStartOfDay(_dateDisplayed);
		CalendarHelper.getInstance().setDateToEndOfDay(_endOfDisplayedDay);

	}

	/**
	 * Creates the header only on the first call; later calls just move the existing header to the
	 * new date. The header stores the container under a data key so it can find its container
	 * later.
	 */
	void setDate(Date date) {
		initializeDates(date);

		if (_dayHeader == null) {
			_dayHeader = new SDayHeader(_parent, getStyle(), _dateDisplayed);
			_dayHeader.setData("CALENDARDAYCONTAINER", _parentContainer);
			boolean isShortFormat = _parentContainer.getPresentation().isShortFormat();
			_dayHeader.setShortFormat(isShortFormat);
			// The secondary calendar is shown only when the presentation supports the property and
			// the parent has it switched on.
			boolean isSecCalendarDisplayed = _parentContainer.getPresentation().isPropertySupported(CalendarProperty.SECONDARY_CALENDAR_DISPLAYED_PROPERTY)
					&& _parent.isSecondaryCalendarDisplayed();
			_dayHeader.setDisplaySecondaryCalendar(isSecCalendarDisplayed);
			_dayHeader.setSecondaryCalendar(_parent.getSecondaryCalendar());
		} else {
			_dayHeader.setDate(_dateDisplayed);
		}
	}

	/**
	 * Records the DST settings first, because entry layout reads them later, then has the
	 * container fill _timeSlots with minor slots spanning this day's start to end in the parent's
	 * primary time zone.
	 */
	void createCalendarDayTimeSlots(boolean hasDSTStartDate, boolean hasDSTEndDate, int dSTChangelHour, Date dSTCrossBoundaryDate,
			boolean adjustSlots, boolean newBeginging) {
		this.setHasDSTStartDateForMultipleDaysView(hasDSTStartDate);
		this.setHasDSTEndDateForMultipleDaysView(hasDSTEndDate);
		this.setDSTChangeHourForMultipleDaysView(dSTChangelHour);
		this.setDSTCrossBoundaryDateForMultipleDaysView(dSTCrossBoundaryDate);
		_parentContainer.getCM().createSlots(_dateDisplayed, _endOfDisplayedDay, _timeSlots, STimeSlot.MINOR_SLOT_TYPE, this, hasDSTStartDate,
				hasDSTEndDate, dSTChangelHour, dSTCrossBoundaryDate, adjustSlots, newBeginging, _parent.getPrimaryTimeZone());
	}

	/**
	 * Returns a tint for the whole day taken from a full-day entry, or null when the skin
	 * overrides colors or no full-day entry exists. When the parent reports a visible column
	 * index, the first full-day entry's color for that column is returned at once. Otherwise the
	 * loop keeps going, so the last full-day entry's plain background color wins. A null result
	 * makes the painters fall back to the skin background.
	 */
	Color findBackgroundColor() {
		if (((CalendarSkin) _parent.getSkin()).shouldOverrideColors()) {
			return null;
		}
		Color color = null;
		if (_calendarEntries != null) {
			int size = _calendarEntries.size();
			for (int i = 0; i < size; i++) {
				SCalendarEntry entry = (SCalendarEntry) _calendarEntries.get(i);
				if (entry.displaysAsFullDay()) {
					int columnIndex = _parent.getFirstVisibleColumnIndex();
					if (columnIndex != -1) {
						return entry.getBackgroundColor(columnIndex);
					} else {
						color = entry.getBackgroundColor();
					}
				}
			}
		}
		return color;
	}

	/**
	 * Paints every entry of the day with one shared TextLayout, which is disposed after the loop;
	 * nothing is allocated when there are no entries.
	 */
	void paintEntries(GC gc) {
		if (_calendarEntries != null && _calendarEntries.size() > 0) {
			int size = _calendarEntries.size();

			// Try not to allocate in the paint - have at least one TextLayout
			// only for this calendar day, rather than for the entire calendar.
			TextLayout layout = new TextLayout(Display.getCurrent());
			layout.setFont(gc.getFont());

			for (int i = 0; i < size; i++) {
				SCalendarEntry entry = (SCalendarEntry) _calendarEntries.get(i);
				paintCalendarEntry(gc, entry, layout);
			}
			layout.dispose();
		}
	}

	/**
	 * Recomputes the draw areas only when this day's origin or the presentation's origin or
	 * display area has changed. It then paints the non-timed and task backgrounds, the header and
	 * finally the time slots, in that order.
	 */
	void paintControl(GC gc) {
		Rectangle bounds = getBounds();

		if (_originHasChanged || _parentContainer.getPresentation().hasOriginChanged() || _parentContainer.getPresentation().hasDisplayAreaChanged()) {
			updateDrawAreas(bounds);
			_originHasChanged = false;
		}

		if (_parent != null) {

			// In month view the background info records whether the day lies in the current month;
			// in other views both flags are forced off so earlier state does not remain.
			if (_parent.getDisplayMode() == CalendarDisplayMode.ONE_MONTH) {
				_dayBackgroundInfo.isInMonthView = true;
				_dayBackgroundInfo.isDateInCurrentMonth = _isInCurrentMonth;
			} else {
				_dayBackgroundInfo.isInMonthView = false;
				_dayBackgroundInfo.isDateInCurrentMonth = false;
			}

			boolean isSystemDate = false;
			// The day counts as today when compareDays reports the same day as the parent's today;
			// this drives both header and slot highlighting.
			if (CalendarHelper.getInstance().compareDays(_dateDisplayed, _parent.getToday()) == 0) {
				isSystemDate = true;
			}
			_dayBackgroundInfo.isSystemDate = isSystemDate;
			Color col = findBackgroundColor();
			paintNonTimedArea(gc, _nonTimedArea, col);
			paintToDoArea(gc, _toDoArea, col);

			if (_dayHeader != null && _parent.isHeadersDisplayed()) {
				_dayHeader.setIsCurrentSystemDate(isSystemDate);
				// The caller's clipping is saved and restored after the header is painted, so the
				// header's narrower clip does not affect the slots painted afterwards.
				Rectangle clipping = gc.getClipping();
				Rectangle dayHeaderBounds = _dayHeader.getBounds();

				gc.setClipping(_parentContainer.getClipping(_dayHeader, dayHeaderBounds));
				_dayHeader.paint(gc);

				// A vertical polished line is drawn along the header only in long format.
				if(!_dayHeader.isShortFormat()){
					_polishedLineInfo.isVertical = true;
					CalendarPaintHelper.polish(gc, _dayHeader.getBounds(), _parent.getSkin(), _polishedLineInfo);
				}
				// The focus frame is one pixel wider and taller than the header bounds.
				if (_dayHeader.isFocus()) {
					CalendarPaintHelper.drawFocusRectangle(gc, dayHeaderBounds.x, dayHeaderBounds.y, dayHeaderBounds.width + 1,
							dayHeaderBounds.height + 1);
				}
				gc.setClipping(clipping);
			}

			if (_parentContainer.isTimeSlotsDisplayed()) {
				paintTimeSlots(gc, bounds, col, isSystemDate);
			}

		}
	}

	/**
	 * Paints an entry only when its bounds meet its draw area, first trimming the bounds
	 * vertically to that area. For example, with a draw area at y 100, height 200 and an entry at
	 * y 90, height 30, the intersection height is 20 and y becomes 100. An entry that runs past
	 * the bottom is cut to its intersection height.
	 */
	void paintCalendarEntry(GC gc, SCalendarEntry entry, TextLayout layout) {
		if (entry != null) {
			Rectangle entryBounds = entry.getBounds();
			Rectangle drawAreaBounds = entry.getDrawArea();
			if (entryBounds.intersects(drawAreaBounds) && (entryBounds.y + entryBounds.height >= drawAreaBounds.y)
					&& (entryBounds.y <= (drawAreaBounds.y + drawAreaBounds.height))) {
				if (entryBounds.y < drawAreaBounds.y) {
					if (entryBounds.y + entryBounds.height >= drawAreaBounds.y) {
						entryBounds.height = drawAreaBounds.intersection(entryBounds).height;
						entryBounds.y = drawAreaBounds.y;
					}
				}
				if (entryBounds.y <= drawAreaBounds.y + drawAreaBounds.height) {
					if (entryBounds.y + entryBounds.height >= drawAreaBounds.y + drawAreaBounds.height) {
						entryBounds.height = entryBounds.intersection(drawAreaBounds).height;
					}
				}
				boolean displayFirstLine = true;
				// The first line is bold only if the presentation asks for it and the entry is not
				// shown as a task.
				boolean bold = _parentContainer.getPresentation().boldFirstLineInEntry() && !entry.displayAsTask();
				boolean condensed = true;
				// Entries are condensed in month view and for non-timed entries; timed entries in
				// other views are condensed only when layout marked them as short duration.
				if (entry.isTimed() && _parent.getDisplayMode() != CalendarDisplayMode.ONE_MONTH) {
					condensed = false;
					if (entry.isShortDuration()) {
						condensed = true;
					}
				}
				Rectangle transformedClipping = _parentContainer.getClipping(entry, entryBounds);
				CalendarPaintHelper.paintCalendarEntry(gc, entry, entryBounds, layout, false, displayFirstLine, bold, condensed, transformedClipping);
			}
		}
	}

	/**
	 * Paints each slot that meets the timed area, with the slot trimmed to that area the same way
	 * entries are. The clip is narrowed per slot and restored once after the loop. The full-day
	 * tint is alpha-blended over the whole timed area at the end, so it lies over every slot.
	 */
	private void paintTimeSlots(GC gc, Rectangle drawArea, Color col, boolean isSystemDate) {
		Rectangle timedArea = _parentContainer.getCM().getTimedAreaRect(drawArea);

		Rectangle	clipping = gc.getClipping();
		Rectangle slotBounds = new Rectangle(0, 0, 0, 0);

		int size = _timeSlots.size();
		STimeSlot slot = null;
		for (int iter = 0; iter < size; iter++) {
			slotBounds = ((STimeSlot) _timeSlots.get(iter)).getBounds();
			slot = (STimeSlot) _timeSlots.get(iter);

			if(slotBounds.intersects(timedArea) && (slotBounds.y + slotBounds.height >= timedArea.y)
					&& (slotBounds.y <= (timedArea.y + timedArea.height))){

				if (slotBounds.y < timedArea.y) {
					if (slotBounds.y + slotBounds.height >= timedArea.y) {
						slotBounds.height = timedArea.intersection(slotBounds).height;
						slotBounds.y = timedArea.y;
					}

				}
				if (slotBounds.y <= timedArea.y + timedArea.height) {
					if (slotBounds.y + slotBounds.height >= timedArea.y + timedArea.height) {
						slotBounds.height = slotBounds.intersection(timedArea).height;
					}
				}


				// Clip to the slot itself intersected with the container's clip for that slot, so
				// backgrounds cannot spill into neighbouring slots.
				gc.setClipping(slotBounds.intersection(_parentContainer.getClipping(slot, slotBounds)));
				if (slot.isWorkingTime()) {
					_workingHourInfo.isWorkTime = true;
				} else {
					_workingHourInfo.isWorkTime = false;
				}
				// highlight the system date only if no full day background color is set
				_workingHourInfo.isSystemDate = isSystemDate && col ==null;

				// The shared working-hour info object is reused for every slot, so both of its
				// flags are set anew on each pass.
				_parent.getSkin().drawBackground(gc, slotBounds, _workingHourInfo);

				// DST start or end slots get a second background pass with the DST info on top of
				// the normal one.
				if (slot.isDSTStart() || slot.isDSTEnd()) {
					_dayLightSavingrInfo.isDSTTimeSlot = true;
					_parent.getSkin().drawBackground(gc, slotBounds, _dayLightSavingrInfo);
				}
				// Sub-interval decoration is drawn only when the parent's interval is 15 or 30
				// minutes.
				if (_parent.getTimeSlotInterval() == FIFTEEN_MINUTES_TIMESLOT_INTERVAL || _parent.getTimeSlotInterval() == THIRTY_MINUTES_TIMESLOT_INTERVAL) {
					int limit = slotBounds.height;
					drawTimeSlotWithSubIntervals(gc, slotBounds, limit);
				}
				// DST slots never show a focus frame, matching getTimeSlot, which never returns
				// them.
				if (!slot.isDSTStart() && !slot.isDSTEnd() && slot.isFocus()) {
					CalendarPaintHelper.drawFocusRectangle(gc, slotBounds.x, slotBounds.y + 1, slotBounds.width + 1, slotBounds.height);
				}
			}
		}
		gc.setClipping(clipping);
		if (col != null) {
			CalendarPaintHelper.fillRectAlphaBlend(gc, timedArea, 50, col);
		}
	}

	/**
	 * Hit test against the scrolled screen bounds, not the grid rectangle.
	 */
	boolean contains(Point p) {
		Rectangle bounds = getBounds();
		return bounds.contains(p);
	}

	/**
	 * Hit testing checks in priority order: the header if shown, then any entry whose bounds and
	 * draw area both contain the point, then the non-timed rows, then the time slots. It may
	 * return null when the point is in the timed area but on no usable slot.
	 */
	SCalendarItem getItem(Point p) {
		// headers are their own items
		if (_dayHeader != null && _parent.isHeadersDisplayed() && _dayHeader.getBounds().contains(p)) {
			return _dayHeader;
		}

		// iterate through Calendar entries to see if the point is on one
		if (_calendarEntries != null) {
			int size = _calendarEntries.size();
			for (int iter = 0; iter < size; iter++) {

				SCalendarEntry entry = (SCalendarEntry) _calendarEntries.get(iter);
				if (entry.getBounds().contains(p) && entry.getDrawArea().contains(p)) {
					return entry;
				}
			}
		}

		Rectangle bounds = new Rectangle(0, 0, 0, 0);

		if (_nonTimedArea.contains(p)) {
			int size = _nonTimedCalendarEntries.size();
			for (int iter = 0; iter < size; iter++) {
				// Rows are computed from the row index times the non-timed slot height without
				// entry spacing. For example, with a height of 20, index 2 covers y offsets 40 to
				// 60 below the area's top.
				bounds = new Rectangle(_nonTimedArea.x, _nonTimedArea.y + _parentContainer.getCM().getnonTimedSlotHeight() * iter, _nonTimedArea.width,
						_parentContainer.getCM().getnonTimedSlotHeight());
				if (bounds.contains(p)) {
					return ((SCalendarEntry) _nonTimedCalendarEntries.get(iter));
				}
			}
			// if the point is on no non timed entry then return the day header
			return _dayHeader;
		}
		return getTimeSlot(p);

	}

	/**
	 * Returns the first slot containing the point, but null if that slot is a DST start or end
	 * slot; the loop stops at the first hit either way.
	 */
	STimeSlot getTimeSlot(Point p) {
		STimeSlot slot = null;
		if (getTimedAreaRect().contains(p)) {
			int size = _timeSlots.size();
			for (int iter = 0; iter < size; iter++) {
				if (((STimeSlot) _timeSlots.get(iter)).getBounds().contains(p)) {
					// Return the time slot only if the slot is not a dst slot
					if (!((STimeSlot) _timeSlots.get(iter)).isDSTStart() && !((STimeSlot) _timeSlots.get(iter)).isDSTEnd()) {

						slot = (STimeSlot) _timeSlots.get(iter);
					}
					break;
				}
			}
		}
		return slot;
	}

	/**
	 * Only timed entries take part, and a null list means there is nothing to do. The entry gets a
	 * visible conflict line if any other timed entry in the list overlaps it. Any timed entry with
	 * no conflicts recorded yet has its conflict group computed, and when that group includes
	 * entryToConflict every member is given the same group list. That shared list is what
	 * resizeTimedEntries later reads through getConflicts.
	 */
	void setupConflictLists(Rectangle bounds, SCalendarEntry entryToConflict, ArrayList conflicts) {
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.logp(Level.FINER, CLAZZ_NAME, "setupConflictLists", "entry: " + entryToConflict); // $NON-NLS-1$
		}

		if (!entryToConflict.isTimed() || conflicts == null) {
			return;
		}

		// The timed list is sorted by start date only when it is the list passed in, so conflict
		// searches see entries in time order.
		if (conflicts == _timedCalendarEntries) {
			Collections.sort(_timedCalendarEntries, new EventComparatorByStartDate());
		}

		int size = conflicts.size();
		for (int iter = 0; iter < size; iter++) {
			SCalendarEntry entry = (SCalendarEntry) conflicts.get(iter);
			if (entryToConflict != entry) {

				// set the grey line to show overlapping calendar entries
				if (entry.isTimed()) {
					if (CalendarHelper.getInstance().datesOverlap(entry._start, entry._end, entryToConflict._start, entryToConflict._end)) {
						entryToConflict.setIsVisibleConflictLine(true);
					}
				}
			}

			// Entries that already have conflicts stay as they are; resetEntries clears every
			// entry's conflicts before calling this, so each group is built once per reset.
			if (entry.getNumConflicts() == 0 && (entry.isTimed())) { // only need to recalculate conflicts if there are none calculated for that entry
				ArrayList intertConflicts = entry.findConflicts(_timedCalendarEntries, _parent.getTimeSlotInterval());
				if (intertConflicts != null && intertConflicts.contains(entryToConflict)) {
					int intercontenttSize = intertConflicts.size();

					for (int iter2 = 0; iter2 < intercontenttSize; iter2++) {
						SCalendarEntry intraEntry = (SCalendarEntry) intertConflicts.get(iter2);
						intraEntry.setConflicts(intertConflicts);
					}
				}
			}
		}

	}

	/**
	 * Lays out timed entries in two passes. First every entry gets its full-width time-based
	 * rectangle. Then each conflict group is given side-by-side columns. While columns are
	 * assigned, a rectangle's x and width hold the first and last column index, counted from 1,
	 * not pixels. Entries are taken from a clone of the list so finished ones can be removed
	 * without changing the original.
	 */
	void resizeTimedEntries(Rectangle bounds) {
		if (LOGGER.isLoggable(Level.FINER)) LOGGER.logp(Level.FINER, CLAZZ_NAME, "resizeTimedEntries", "entering: " + this); //$NON-NLS-1$ //$NON-NLS-2$

		int left = 1;
		int width = bounds.width - ENTRY_RIGHT_SIDE_SPACING;

		if (_timedCalendarEntries == null) {
			return;
		}

		{
			Iterator it = _timedCalendarEntries.iterator();
			while (it.hasNext()) {
				SCalendarEntry calEntry = (SCalendarEntry) it.next();
				Rectangle rect = computeEntryBoundsOnScreen(bounds, calEntry);
				calEntry.setAbsoluteBounds(rect);
			}
		}

		ArrayList tempTimedEntries = (ArrayList) _timedCalendarEntries.clone();

		while (tempTimedEntries.size() != 0) {
			SCalendarEntry calEntry = (SCalendarEntry) tempTimedEntries.get(0);
			int maxColumns = 0;

			if (calEntry.hasConflicts()) {
				ArrayList<SCalendarEntry> conflicts = calEntry.getConflicts();
				List conflictAbsoluteBoundsList = new ArrayList();
				// The group's first entry is pinned to column 1 before any placement.
				Rectangle rect1stEntry = conflicts.get(0).getAbsoluteBounds();
				rect1stEntry.x = 1;
				rect1stEntry.width = 1;
				conflicts.get(0).setAbsoluteBounds(rect1stEntry);

				// Each entry takes the lowest column not already used by an earlier group member
				// that overlaps it vertically; only members before it are checked because the
				// count passed is conIter. The loop always ends, since at most conIter columns can
				// be occupied.
				for (int conIter = 0, conMax = conflicts.size(); conIter < conMax; conIter++) {
					SCalendarEntry entry = conflicts.get(conIter);
					Rectangle conEntryAbsBounds = entry.getAbsoluteBounds();
					for (int iter = 1; iter > -1; iter++) {
						if (isConflictColumnAvailable(iter, conIter, conflicts, conEntryAbsBounds.y, conEntryAbsBounds.y + conEntryAbsBounds.height)) {
							conEntryAbsBounds.x = iter;
							conEntryAbsBounds.width = iter;

							if (LOGGER.isLoggable(Level.FINEST)) {
								LOGGER.logp(Level.FINEST, CLAZZ_NAME, "resizeTimedEntries", "column=" + iter + ", rect=" + conEntryAbsBounds);
							}

							if (iter > maxColumns) {
								maxColumns = iter;
							}
							entry.setAbsoluteBounds(conEntryAbsBounds);
							conflictAbsoluteBoundsList.add(conEntryAbsBounds);
							break;
						}
					}
				}
				// Pixel conversion, for example: bounds width 105 gives width 100 and
				// totalDaysWidth 104. With three columns entryWidth is 34 and spaceLeft is 2, and
				// the last column receives the leftover 2 pixels.
				int totalDaysWidth = width + 2 + 2;
				int entryWidth = totalDaysWidth / maxColumns;
				int spaceLeft = totalDaysWidth - (entryWidth * maxColumns);

				for (int cIter = 0, cMax = conflicts.size(); cIter < cMax; cIter++) {
					Rectangle column = (Rectangle) conflictAbsoluteBoundsList.get(cIter);

					// Each entry after the first is widened to the right across later columns
					// while no group member overlapping its time range occupies them.
					if (cIter != 0) { // don't try to fill out the the first column
						int yEnd = column.y + column.height;
						// if there are available columns fill them out on any entries
						for (int zIter = column.x + 1; zIter <= maxColumns
								&& isConflictColumnAvailable(zIter, cMax, conflictAbsoluteBoundsList, column.y, yEnd); zIter++) {
							column.width = zIter;
						}
						// if we added on any columns than we change the rectangle otherwise we will leave this rectangle
						// unchanged
						if (column.width != column.x) {
							conflictAbsoluteBoundsList.set(cIter, column);
						}
					}

					// Column span to pixels, for example: with entryWidth 34, a span from column 2
					// to 2 gives x = 34 + 1 + 1 - 1 = 35 and w = 34 - 1 - 1 - 2 = 30.
					int x = (entryWidth * (column.x - 1)) + left + NONTIMED_ENTRY_LEFT_SPACING - 1;
					int w = (entryWidth * ((column.width - column.x) + 1)) - left - NONTIMED_ENTRY_LEFT_SPACING - 2;

					if (column.width == maxColumns) {
						w += spaceLeft;
					}
					Rectangle entryRect = new Rectangle(x, column.y, w, column.height);
					SCalendarEntry entry = conflicts.get(cIter);
					entry.setAbsoluteBounds(entryRect);
					setEntryDrawArea(entry);
					// Every group member leaves the work list here, so the whole group is laid out
					// once even though only its first listed entry started the pass.
					tempTimedEntries.remove(entry);
				}

			} else {
				Rectangle rect = computeEntryBoundsOnScreen(bounds, calEntry);
				calEntry.setAbsoluteBounds(rect);
				setEntryDrawArea(calEntry);
			}
			// Removing calEntry every time keeps the loop moving; if it already left with its
			// conflict group, this call changes nothing.
			tempTimedEntries.remove(calEntry);
		}
	}
	
	/**
	 * In month view all entries are stacked as rows, non-timed ones first and timed ones
	 * continuing the row index after them.
	 */
	void resizeCalendarEntriesForMonthView(Rectangle bounds) {
		if (_timedCalendarEntries == null) {
			return;
		}
		{
			for (int i = 0; i < _nonTimedCalendarEntries.size(); i++) {
				SCalendarEntry calEntry = (SCalendarEntry) _nonTimedCalendarEntries.get(i);
				Rectangle rect = getEntryBoundsForMonthView(i, bounds);
				calEntry.setAbsoluteBounds(rect);
				setEntryDrawArea(calEntry);
			}
			for (int i = 0; i < _timedCalendarEntries.size(); i++) {
				SCalendarEntry calEntry = (SCalendarEntry) _timedCalendarEntries.get(i);
				int increment = i + _nonTimedCalendarEntries.size();
				Rectangle rect = getEntryBoundsForMonthView(increment, bounds);
				calEntry.setAbsoluteBounds(rect);
				setEntryDrawArea(calEntry);
			}
		}
    }
	/**
	 * Resize all the non timed entries for this CalendarDay
	 * 
	 * @param bounds
	 */
	void resizeNonTimedEntries(Rectangle bounds) {
		
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLAZZ_NAME, "resizeNonTimedEntries");
		}

		if (_nonTimedCalendarEntries == null) {
			return;
		}
		int x = NONTIMED_ENTRY_LEFT_SPACING;
		int y = NONTIMED_ENTRY_TOP_SPACING;
			
		int height = _parentContainer.getCM().getnonTimedSlotHeight();

		Rectangle temp =   _parentContainer.getCM().getNonTimedAreaRect(bounds);

		int width = _nonTimedArea.width - ENTRY_RIGHT_SIDE_SPACING;

		int size = _nonTimedCalendarEntries.size();
		for (int iter = 0; iter < size; iter++) {
			SCalendarEntry entry = (SCalendarEntry) _nonTimedCalendarEntries.get(iter);

			entry.setAbsoluteBounds(new Rectangle(x, y, width, height));
			y += height + CalendarPaintHelper.getEntrySpacing();
			entry.setDrawArea(temp);
		}
	}

	/**
	 * Resize all the to do entries for this CalendarDay
	 * 
	 * @param bounds
	 */
	void resizeToDoEntries(Rectangle bounds) {
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLAZZ_NAME, "resizeToDoEntries");
		}
		if (_toDoCalendarEntries == null) {
			return;
		}
		int x = NONTIMED_ENTRY_LEFT_SPACING;
		int y = NONTIMED_ENTRY_TOP_SPACING;
				
		int height = _parentContainer.getCM().getnonTimedSlotHeight();

		Rectangle temp =  _parentContainer.getCM().getTaskAreaRect(bounds);

		int width = temp.width - ENTRY_RIGHT_SIDE_SPACING;

		int size = _toDoCalendarEntries.size();
		for (int iter = 0; iter < size; iter++) {
			SCalendarEntry entry = (SCalendarEntry) _toDoCalendarEntries.get(iter);

			entry.setAbsoluteBounds(new Rectangle(x, y, width, height));
			y += height + CalendarPaintHelper.getEntrySpacing();
			entry.setDrawArea(temp);
		}
	}

	/**
	 * Resize all the entries for this CalendarDay
	 * 
	 * @param bounds
	 */
	void resizeCalendarEntries(Rectangle bounds) {
		if (_calendarEntries == null) {
			return;
		}
		if (_parent.getDisplayMode() == CalendarDisplayMode.ONE_MONTH) { 
			resizeCalendarEntriesForMonthView(bounds);
		} else { 
			resizeToDoEntries(bounds);
			resizeNonTimedEntries(bounds);
			resizeTimedEntries(bounds);
		}
	}

	STimeSlot getFirstSlot() {
		STimeSlot slot = null;
		if (_timeSlots.size() > 0) {
			slot = (STimeSlot) _timeSlots.get(0);
		}
		return slot;
	}

	/**
	 * Returns the first working-time slot, or the first slot of the day when no slot is working
	 * time, or null when there are no slots.
	 */
	STimeSlot getFirstWorkingTimeSlot() {
		Iterator i = _timeSlots.iterator();
		STimeSlot workTime = null;
		while (i.hasNext()) {
			STimeSlot slot = (STimeSlot) i.next();
			if (slot.isWorkingTime()) {
				workTime = slot;
				break;
			}
		}
		if (workTime == null) {
			workTime = getFirstSlot();
		}
		return workTime;
	}

	/**
	 * Returns the live list, so callers see later slot changes.
	 */
	ArrayList getTimeSlots() {
		return _timeSlots;
	}

	/**
	 * Get the TimeSlot for a given date. If you pass the start of the day, you will get the first slot, if you pass the end of the day, you will get the last
	 * slot. In all other cases you will get the last time slot that contains the date parameter.
	 * 
	 * @param date
	 */
	STimeSlot getTimeSlotForDate(Date date) {
		STimeSlot slot = null;
		int size = _timeSlots.size();
		for (int iter = 0; iter < size; iter++) {
			STimeSlot timeSlot = (STimeSlot) _timeSlots.get(iter);
			Date start = new Date(timeSlot.getStart());
			int startDiff = start.compareTo(date);

			start.setTime(timeSlot.getEnd());
			int endDiff = start.compareTo(date);
			// is exactly on the start of the a time slot
			if (startDiff == 0) {
				slot = timeSlot;
				break;
			}
			// if date lies on the first time slot or it lies in the middle of
			// the time slot, we choose it
			else if (startDiff <= 0 && endDiff >= 0) {
				slot = timeSlot;
				// no break, we really want to pick the last time slot of this day before the end of the day
			}
		}
		return slot;
	}

	/**
	 * Returns a copy, so callers cannot move the day by editing the result.
	 */
	Rectangle getBoundsOnGrid() {
		return new Rectangle(_virtualDayRect.x, _virtualDayRect.y, _virtualDayRect.width, _virtualDayRect.height);
	}

	void setBoundsOnGrid(Rectangle bounds) {
		_virtualDayRect = bounds;
	}

	void setDrawArea(Rectangle bounds) {
		_drawarea = bounds;
	}

	void setExpandedHeader(int size) {
		_expandDayHeader = size;
	}

	/**
	 * Rebuilds the per-type lists from the parent's current entries for this date. Task display is
	 * checked before timing, so a timed entry shown as a task goes to the task list. Conflicts are
	 * cleared on every entry before any conflict lists are built.
	 */
	void resetEntries() {
		Rectangle bounds = getBounds();

		// Reset _calendarEntries to point to entries for current display date
		_calendarEntries = _parent.getCalendarEntries(_dateDisplayed);

		// clear entries in case they have been added previously
		clearCalendarEntries();

		if (_calendarEntries != null) {
			boolean hasMerged = false;
			int size = _calendarEntries.size();

			for (int iter = 0; iter < size; iter++) {
				SCalendarEntry calendarEntry = (SCalendarEntry) _calendarEntries.get(iter);
				// Each entry stores the container under the same data key as the header.
				calendarEntry.setData("CALENDARDAYCONTAINER", _parentContainer);

				// break them up semantically by entries that aren't timed, and those that are timed
				if (calendarEntry.displayAsTask()) {
					_toDoCalendarEntries.add(calendarEntry);
				} else if (!calendarEntry.isTimed()) {
					_nonTimedCalendarEntries.add(calendarEntry);

				} else {
					_timedCalendarEntries.add(calendarEntry);
				}

				// check if this list has any merged entries
				if (calendarEntry.isMerged()) {
					hasMerged = true;
				}

				// make sure each entry clears their lists of conflicts in case it has changed
				calendarEntry.setConflicts(null);
			}

			// set a flag on every entry so we know whether we have to add room for a merged symbol
			for (int iter = 0; iter < size; iter++) {
				((SCalendarEntry) _calendarEntries.get(iter)).setHasMergedEntryInLine(hasMerged);
			}

			int len = _timedCalendarEntries.size();
			for (int iter = 0; iter < len; iter++) {
				setupConflictLists(bounds, (SCalendarEntry) _timedCalendarEntries.get(iter), _timedCalendarEntries);
			}
		}
	}

	/**
	 * Order matters: the header area, header part sizes (only after a style change) and area
	 * rectangles are set first, then the slots are resized, and only then the entries, whose timed
	 * bounds are computed from the first slot.
	 */
	void resize() {
		Rectangle bounds = getBounds();
		// check this to make sure the parent exists
		if (_parent != null) {
			// correct drawing area of the DayHeader based on where we iterate this day
			if (_dayHeader != null && _parent.isHeadersDisplayed()) {
				Rectangle drawArea = new Rectangle(bounds.x, bounds.y, bounds.width + _expandDayHeader, bounds.height);
				_dayHeader.setDrawArea(drawArea);
			}
			//recalculate day header parts positions
			if(_parentContainer.getPresentation().styleChanged()){
				calculateDayHeaderPartSizes();
			}

			_nonTimedArea =  _parentContainer.getCM().getNonTimedAreaRect(bounds);
			_toDoArea =  _parentContainer.getCM().getTaskAreaRect(bounds);	
		}
		//resize time slots first
		_parentContainer.getCM().resizeSlots(bounds, _timeSlots);
		//resize entries based on timeslots dimensions (needed for conflicts)
		resizeCalendarEntries(bounds);
	}

	/**
	 * @return the first date that this CalendarDay is showing
	 */
	public Date getStart() {
		return _dateDisplayed;
	}

	/**
	 * @return the last date that this CalendarDay is showing
	 */
	public Date getEnd() {
		return _endOfDisplayedDay;
	}

	SDayHeader getDayHeader() {
		return _dayHeader;
	}

	void setDayHeader(SDayHeader header) {
		_dayHeader = header;
	}

	/**
	 * The listener clears the entry lists and disposes the slots when the widget is disposed.
	 */
	private void initListeners() {

		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				CalendarDay.this.widgetDisposed(e);
			}
		});
	}

	private void widgetDisposed(DisposeEvent e) {
		// clear the entry lists
		clearCalendarEntries();

		// make sure the time slots get disposed
		for (int i = 0; i < _timeSlots.size(); i++) {
			((STimeSlot) _timeSlots.get(i)).dispose();
			// Slots are disposed and their places nulled before the list is emptied.
			_timeSlots.set(i, null);
		}
		_timeSlots.clear();
	}

	private void clearCalendarEntries() {
		if (_nonTimedCalendarEntries != null) {
			_nonTimedCalendarEntries.clear();
		}
		if (_timedCalendarEntries != null) {
			_timedCalendarEntries.clear();
		}
		if (_toDoCalendarEntries != null) {
			_toDoCalendarEntries.clear();
		}
	}

	/**
	 * A full-day tint is blended at alpha 50; without one, the skin paints its normal day
	 * background using the month and today flags set in paintControl.
	 */
	private void paintNonTimedArea(GC gc, Rectangle drawArea, Color col) {
		if (col != null) {
			CalendarPaintHelper.fillRectAlphaBlend(gc, drawArea, 50, col);
		} else {
			_parent.getSkin().drawBackground(gc, drawArea, _dayBackgroundInfo);
		}
	}

	private void paintToDoArea(GC gc, Rectangle drawArea, Color col) {
		if (col != null) {
			CalendarPaintHelper.fillRectAlphaBlend(gc, drawArea, 50, col);
		} else {
			_parent.getSkin().drawBackground(gc, drawArea, _dayBackgroundInfo);
		}
	}

	/**
	 * A column is free when no rectangle among the first count list members already occupies it at
	 * an overlapping vertical range.
	 */
	private boolean isConflictColumnAvailable(int col, int count, ArrayList<SCalendarEntry> list, int yStart, int yEnd) {
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLAZZ_NAME, "isConflictColumnAvailable");
		}

		for (int iter = 0; iter < count; iter++) {
			Rectangle rect = list.get(iter).getAbsoluteBounds();

			if (!isConflictColumnAvailable(col, count, rect, yStart, yEnd)) {
				return false;
			}
		}
		return true;
	}

	private boolean isConflictColumnAvailable(int col, int count, List<Rectangle> conflictAbsoluteBoundsList, int yStart, int yEnd) {		
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(CLAZZ_NAME, "isConflictColumnAvailable");
		}

		for (int iter = 0; iter < count; iter++) {
			Rectangle rect = conflictAbsoluteBoundsList.get(iter);

			if (!isConflictColumnAvailable(col, count, rect, yStart, yEnd)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Rectangles here hold column indexes in x and width. The column is taken when it lies in the
	 * inclusive span from x to width and the two vertical ranges overlap strictly, so a range
	 * ending exactly where another starts does not conflict.
	 */
	private boolean isConflictColumnAvailable(int col, int count, Rectangle rect, int yStart, int yEnd) {
		if (rect.x <= col && col <= rect.width && yEnd > rect.y && yStart < (rect.y + rect.height)) {
			return false;
		}
		return true;
	}

	/**
	 * Converts an entry's time into a rectangle in the timed area, measured from the first slot's
	 * start, so at least one slot must exist. For example, with a 30-minute interval and 20-pixel
	 * slots, a start 75 minutes in gives y = 2 * 20 + 2 = 42, and the remaining 15 minutes add 10,
	 * giving 52. A 45-minute duration gives 20 + ceil(10) = 30 pixels before spacing is taken off.
	 */
	private Rectangle computeEntryBoundsOnScreen(Rectangle bounds, SCalendarEntry entry) {
		Rectangle rect = new Rectangle(0, 0, 0, 0);

		long firstSlotStartDate = getFirstSlot().getStart();

		int x = 1;
		int width = bounds.width - ENTRY_RIGHT_SIDE_SPACING;
		int timeSlotHeight = _parentContainer.getCM().getTimeSlotHeight();
		int tSlotInterval = _parent.getTimeSlotInterval();

		long offsetInMinutes = entry.getStartInMinutesFrom(firstSlotStartDate);
		
		Calendar tmpIcuCal = CalendarHelper.getInstance().tempCalendar;
		tmpIcuCal.setTimeInMillis(entry.getStart());
		int startHourOfDay = tmpIcuCal.get(Calendar.HOUR_OF_DAY);						

		// On DST transition days, entries starting at or after the change hour are moved down one
		// hour. This applies to the start-of-DST boundary day itself, or to days other than the
		// boundary day when the range contains an end of DST.
		if (startHourOfDay >= getDSTChangeHourForMultipleDaysView()
				&& (hasDSTStartDateForMultipleDaysView() && getStart().equals(getDSTCrossBoundaryDateForMultipleDaysView()) || hasDSTEndDateForMultipleDaysView() && !getStart().equals(getDSTCrossBoundaryDateForMultipleDaysView()))) {
			offsetInMinutes += 60;
		}

		long y = (offsetInMinutes / tSlotInterval) * timeSlotHeight + 2;
		long y1 = offsetInMinutes % tSlotInterval;
		if (y1 != 0) {
			// Compound assignment to the long truncates the fractional pixel offset.
			y += (double) y1 / tSlotInterval * timeSlotHeight;
		}

		long height = entry.getDurationMinutes();


		tmpIcuCal.setTimeInMillis(entry.getEnd());
		int endHourOfDay = tmpIcuCal.get(Calendar.HOUR_OF_DAY);

		// An entry that starts before the change hour and ends at or after it gets 60 extra
		// minutes of height under the same day conditions.
		if (startHourOfDay <= getDSTChangeHourForMultipleDaysView() - 1 && endHourOfDay >= getDSTChangeHourForMultipleDaysView()) {

			if (hasDSTEndDateForMultipleDaysView() && !getStart().equals(getDSTCrossBoundaryDateForMultipleDaysView())) {
				height += 60;
			} else if (hasDSTStartDateForMultipleDaysView() && getStart().equals(getDSTCrossBoundaryDateForMultipleDaysView())) {
				height += 60;
			}
		}
		height = (long)((height / tSlotInterval) * timeSlotHeight + Math.ceil((double) (height % tSlotInterval) / tSlotInterval * timeSlotHeight));
		// Zero-length entries, and entries shorter than one non-timed row, are marked short
		// duration and given one row's height, so they stay visible and paint condensed.
		if (height == 0) {
			entry.setIsShortDuration(true);
			height = _parentContainer.getCM().getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing();
		}

		if (height > 0 && height < _parentContainer.getCM().getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing()
				&& (entry.getDurationMinutes() != 0)) {
			entry.setIsShortDuration(true);
			height = _parentContainer.getCM().getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing();
		}

		// Check to make sure that the calendar entry area fits the boundies of the timeSlotsArea
		if (height > CalendarPaintHelper.getEntrySpacing()) {
			height -= CalendarPaintHelper.getEntrySpacing();
		}
		// An entry that starts above the day is cut at the top; one that runs past the last slot
		// is moved up so its bottom lines up with the end of the slot area.
		if (y < 0) {
			height += y;
			y = 0;
		}
		if ((y + height) > _parentContainer.getCM().getTotalTimeslots(STimeSlot.MINOR_SLOT_TYPE) * _parentContainer.getCM().getTimeSlotHeight()) {
			y = _parentContainer.getCM().getTotalTimeslots(STimeSlot.MINOR_SLOT_TYPE) * _parentContainer.getCM().getTimeSlotHeight() - height;
		}

		y += ENTRY_Y_PADDING;
		height = Math.max(0, height - ENTRY_Y_PADDING);

		rect = new Rectangle(x, (int) y, width, (int) height);

		return rect;
	}
	
	/**
	 * Chooses which area clips the entry. Timed entries not shown as tasks use the timed area, or
	 * the non-timed area when slots are hidden. Entries shown as tasks use the task area only when
	 * the parent shows tasks; everything else uses the non-timed area.
	 */
	private void setEntryDrawArea( SCalendarEntry calEntry ) {
		Rectangle bounds = getBounds();
		Rectangle timedAreaRect = _parentContainer.getCM().getTimedAreaRect(bounds);
		Rectangle nonTimedAreaRect = _parentContainer.getCM().getNonTimedAreaRect(bounds);
		Rectangle taskAreaRect = _parentContainer.getCM().getTaskAreaRect(bounds);
		// Pass the original day area so that the entries will be clipped
		// by their container.
		if (calEntry.isTimed() && !(calEntry.displayAsTask() && _parent.showTasks())) {
			if (!_parentContainer.isTimeSlotsDisplayed()) {
				calEntry.setDrawArea(nonTimedAreaRect);
			} else {
				calEntry.setDrawArea(timedAreaRect);
			}
		} else if(calEntry.displayAsTask() && _parent.showTasks()){
			calEntry.setDrawArea(taskAreaRect);
			
		} else {
			calEntry.setDrawArea(nonTimedAreaRect);
		}
	}

	/** get the bounding rectangle where timed appointments are drawn for this day */
	Rectangle getTimedAreaRect() {
		Rectangle bounds = getBounds();
		return _parentContainer.getCM().getTimedAreaRect(bounds);
	}

	/**
	 * The decoration is drawn across the slot's width with the given height, using a fresh info
	 * object on each call.
	 */
	private void drawTimeSlotWithSubIntervals(GC gc, Rectangle slotBounds, int limit) {
		CalendarSkinInfo timeSlotDecoratorInfo = new CalendarSkinInfo(CalendarSkinInfo.MINOR_GRID_LINE);
		Rectangle subIntervalBounds = new Rectangle(slotBounds.x, slotBounds.y, slotBounds.width, limit);
		
		_parent.getSkin().drawDecoration(gc, subIntervalBounds, timeSlotDecoratorInfo);
	}

	/**
	 * @param y
	 * @return The item top most appointment or slot fully below the point
	 */
	SCalendarItem getTopItemFullyBelowPoint(int y) {
		SCalendarItem selectedItem = null;
		int selectedDistance = Integer.MAX_VALUE;
		int selectedLeft = Integer.MAX_VALUE;

		// timeslots
		List<SCalendarItem> items = getTimeSlots();
        for (int i = items.size() - 1; i >= 0; i-- ) {
            SCalendarItem item = items.get( i );
			Rectangle absBounds = item.getAbsoluteBounds();
			int distance = absBounds.y - y;
			if (distance < 0) {
				break;
			}
			selectedItem = item;
			selectedDistance = distance;
        }

		// calendar entries
        List<SCalendarEntry> entries = _calendarEntries;
        if (entries == null) {
        	return selectedItem;
        }
        for (int i = entries.size() - 1; i >= 0; i-- ) {
            SCalendarItem item = (SCalendarItem ) entries.get( i );
			Rectangle absBounds = item.getAbsoluteBounds();
			int distance = absBounds.y - y;
			int left = absBounds.x;
			if (distance >= 0 && (distance < selectedDistance || (distance == selectedDistance && left < selectedLeft))) {
				selectedItem = item;
				selectedDistance = distance;
				selectedLeft = left;
			}
        }

        return selectedItem;
	}


	/**
	 * @param y
	 * @return the item top most item below the selected timeslot or appointment
	 */
	SCalendarItem getTopItemBelowPoint(int y) {
		SCalendarItem aboveItem = null, belowItem = null;
		int aboveDistance = Integer.MIN_VALUE;
		int belowDistance = Integer.MAX_VALUE;
		int belowLeft = Integer.MAX_VALUE;

		// timeslots
		List<SCalendarItem> items = getTimeSlots();
		for ( int i = 0, size = items.size(); i < size; i++ ) {
			SCalendarItem item = items.get( i );
			Rectangle absBounds = item.getAbsoluteBounds();
			int distance = absBounds.y - y;
			
			if (distance >= 0 && distance < belowDistance) {
				belowItem = item;
				belowDistance = distance;
				break;
			} else if (distance < 0 && distance > aboveDistance) {
				aboveItem = item;
				aboveDistance = distance;
			}
		}

		// calendar entries
		List<SCalendarEntry> entries = _parent.getCalendarEntries(this.getStart());
		if (entries != null) {
			for ( int i = 0, size = entries.size(); i < size; i++ ) {
				SCalendarItem item = (SCalendarItem) entries.get(i);
				if (!(item instanceof SCalendarEntry) || ((SCalendarEntry) item).isTimed()) {
					Rectangle absBounds = item.getAbsoluteBounds();
					int distance = absBounds.y - y;
					int left = absBounds.x;
					if (distance >= 0 && distance < belowDistance) {
						belowItem = item;
						belowDistance = distance;
						belowLeft = left;
					} else if (distance >= 0 && distance == belowDistance && belowLeft > left) {
						belowItem = item;
						belowDistance = distance;
						belowLeft = left;
					} else if (distance < 0 && distance > aboveDistance) {
						aboveItem = item;
						aboveDistance = distance;
					}
				}
			}
		}

		if (belowItem == null) {
			return aboveItem;
		}
		return belowItem;
	}

	/**
	 * @param y
	 * @return the bottom most non-timed calendar entry fully above the point
	 */
	SCalendarEntry getBottomNonTimedEntryFullyAbovePoint(int y) {
		if (_calendarEntries == null) {
			return null;
		}
		SCalendarEntry selectedEntry = null;
		int selectedDistance = 0;

		for ( SCalendarEntry entry : (ArrayList<SCalendarEntry>) _calendarEntries ) {
			if (entry.isTimed()) {
				continue;
			}
			Rectangle absBounds = entry.getAbsoluteBounds();
			int distance = absBounds.y + absBounds.height;
			if (distance <= y && (selectedEntry == null || distance > selectedDistance)) {
				selectedEntry = entry;
				selectedDistance = distance;
			}
		}
		if (selectedEntry != null) {
			return selectedEntry;
		}
		return null;
	}

	/**
	 * @param y
	 * @return the top most non-timed calendar entry below the point
	 */
	SCalendarEntry getTopNontimedEntryBelowPoint(int y) {
		if (_parent.getCalendarEntries(this.getStart()) == null) {
			return null;
		}
		SCalendarEntry entrySelected = null;
		int selectedDistance = 0;

		for ( SCalendarEntry entry : _parent.getCalendarEntries(this.getStart()) ) {
			if (entry.isTimed()) {
				continue;
			}
			Rectangle absBounds = entry.getAbsoluteBounds();
			int distance = absBounds.y; // this has to be a full y, remember we need to see if its below us not just
										// touching us.

			if (distance >= y && (entrySelected == null || distance < selectedDistance)) {
				entrySelected = entry;
				selectedDistance = distance;
			}
		}

		if (entrySelected != null) {
			return entrySelected;
		}
		return null;
	}

	/**
	 * @param y
	 * @return the bottom most item fully above the selected timeslot or appointment
	 */
	SCalendarItem getBottomItemFullyAbovePoint(int y) {
		SCalendarItem selectedItem = null;
		int selectedDistance = Integer.MAX_VALUE;
		int selectedLeft = Integer.MAX_VALUE;

		// timeslots
		List<SCalendarItem> items = getTimeSlots();
		for (int i = 0; i < items.size(); i++) {
			SCalendarItem item = items.get(i);
			Rectangle absBounds = item.getAbsoluteBounds();
			int distance = y - (absBounds.y + absBounds.height);
			if (distance < 0) {
				break;
			}
			selectedItem = item;
			selectedDistance = distance;
		}

		// calendar entries
		List<SCalendarEntry> entries = _calendarEntries;
		if (entries == null) {
			return selectedItem;
		}
		for (int i = 0; i < entries.size(); i++) {
			SCalendarItem item = (SCalendarItem) entries.get(i);
			Rectangle absBounds = item.getAbsoluteBounds();
			int distance = y - (absBounds.y + absBounds.height);
			int left = absBounds.x;
			if (distance >= 0 && (distance < selectedDistance || (distance == selectedDistance && left < selectedLeft))) {
				selectedItem = item;
				selectedDistance = distance;
				selectedLeft = left;
			}
		}

		return selectedItem;
	}
	/**
	 * Row i of a month cell, for example: with a row height of 16 and spacing of 2, row 3 starts
	 * at y 54. Rows span the full width less one pixel.
	 */
	Rectangle getEntryBoundsForMonthView( int i, Rectangle bounds ) {
		Rectangle rect = new Rectangle( 0, 0, 0, 0 );
		int height = _parentContainer.getCM().getnonTimedSlotHeight();
		rect.x = 0;
		rect.y = i * ( height + CalendarPaintHelper.getEntrySpacing() );
		rect.width = bounds.width - 1;
		rect.height = height;

		return rect;
	}
	
	void setHasDSTStartDateForMultipleDaysView(boolean hasFall) {
		_hasDSTStartDateForMultipleDaysView = hasFall;
	}

	void setHasDSTEndDateForMultipleDaysView(boolean hasSpring) {
		_hasDSTEndDateForMultipleDaysView = hasSpring;
	}

	void setDSTChangeHourForMultipleDaysView(int dSTChangeHour) {
		_dSTChangeHourForMultipleDaysView = dSTChangeHour;
	}

	void setDSTCrossBoundaryDateForMultipleDaysView(Date date) {
		_dSTCrossBoundaryDateForMultipleDaysView = date;
	}

	boolean hasDSTStartDateForMultipleDaysView() {
		return _hasDSTStartDateForMultipleDaysView;
	}

	boolean hasDSTEndDateForMultipleDaysView() {
		return _hasDSTEndDateForMultipleDaysView;
	}

	int getDSTChangeHourForMultipleDaysView() {
		return _dSTChangeHourForMultipleDaysView;
	}

	Date getDSTCrossBoundaryDateForMultipleDaysView() {
		return _dSTCrossBoundaryDateForMultipleDaysView;
	}

	/** return the bottom entry in the current day. This is based on three boolean parameters also passed in.*/
	SCalendarEntry getBottomEntry(boolean all, boolean timed, boolean nonTimed){
		SCalendarEntry bottomEntry = null;
		if(all)
			bottomEntry = getBottomEntryByType(_calendarEntries );
		else if(timed)
			bottomEntry = getBottomEntryByType(_timedCalendarEntries );
		else if(nonTimed)
			bottomEntry = getBottomEntryByType(_nonTimedCalendarEntries );

		return bottomEntry;
	}
	
	/**
	 * Returns the entry with the largest top y; on a tie the earlier entry stays because the
	 * comparison is strict.
	 */
	SCalendarEntry getBottomEntryByType(ArrayList list ) {
		if(list  == null) {
			return null;
		}
		SCalendarEntry selectedEntry = null;
		int selectedDistance = Integer.MAX_VALUE;
        // Iterates through the calendar entries looking for the bottom entry
		for ( SCalendarEntry entry : (ArrayList<SCalendarEntry>) list ) {
            int top = entry.getAbsoluteBounds().y;
			if (selectedEntry == null || selectedDistance < top) {
				selectedDistance = top;
				selectedEntry = entry;
            }
        }
		return selectedEntry;
	}
	
	/**
	 * The header is told whether to show the secondary calendar and gets the parent's current
	 * secondary calendar.
	 */
	void updateSecondaryCalendar(Calendar _secondaryCalendar, boolean secondaryCalendarDisplayed) {
		_dayHeader.setDisplaySecondaryCalendar(secondaryCalendarDisplayed);
		_dayHeader.setSecondaryCalendar(_parent.getSecondaryCalendar());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#dispose()
	 */
	@Override
	public void dispose() {
		int timeSlotSize = _timeSlots.size();
		for (int i = 0; i < timeSlotSize; i++) {
			STimeSlot timeSlot = (STimeSlot) _timeSlots.get(i);
			timeSlot.dispose();
		}
		if (_dayHeader != null) {
			_dayHeader.dispose();
		}
		super.dispose();
	}

	/**
	 * Set the one origin that is used on all areas of this day
	 * 
	 * @param dayPoint
	 * @param clipping
	 */
	void setOrigin(Point dayPoint, Rectangle clipping) {
		int x = dayPoint.x;
		int y = dayPoint.y;
		int daysWidth = _parentContainer.getPresentation().getTotalDaysWidth();

		if (x < 0) {
			x = 0;
		}
		if (y < 0) {
			y = 0;
		}
		if (y != _origin.y || x != _origin.x) {
			_originHasChanged = true;

			// Fix the X if we went too far to the right
			if (daysWidth <= clipping.width) {
				x = 0;
			} else if ((x + clipping.width) > daysWidth) {
				x = daysWidth - clipping.width;
			}
			_origin.x = x;
			_origin.y = y;
		}
	}

	/**
	 * Every call also updates the origin from the presentation's horizontal scroll position,
	 * keeping the current y. For example, with a grid x of 300, an origin x of 100 and a draw area
	 * x of 50, the screen x is 250.
	 */
	Rectangle getBounds() {
		Rectangle bounds = getBoundsOnGrid();

		int x = _origin.x;
		int y = _origin.y;

		Point p = new Point(x, y);
		p.x = _parentContainer.getPresentation().getHorizontalScrollPos();
		
		setOrigin(p, _drawarea);
		bounds.x -= _origin.x;
		bounds.y -= _origin.y;

		// we got it relative to the scrolled area now add in the offset for the reason the Clipping region starts
		// wherever it does.
		bounds.x += _drawarea.x;
		bounds.y += _drawarea.y;
		return bounds;
	}
	
	/**
	 * Besides returning the header rectangle, this sets the header's draw area and absolute
	 * bounds, so it needs a non-null header.
	 */
	Rectangle getDayHeaderBounds(){
		Rectangle bounds = getBounds();

		// make sure if we are showing the day header to resize the day header panel based on where this container thinks it is
		Rectangle r = new Rectangle(bounds.x, bounds.y, bounds.width + _expandDayHeader, bounds.height);
		_dayHeader.setDrawArea(r);

		Rectangle r2 = _parentContainer.getCM().getDayHeaderRect(r);
		_dayHeader.setAbsoluteBounds(r2);
		return r2;
	}
	

	
	/**
	 * Refreshes the area rectangles and the draw areas of entries and slots after a scroll or
	 * display change, without moving the entries' own bounds.
	 */
	void updateDrawAreas(Rectangle bounds ){
		// get the drawing areas from the container (the drawing areas in the container are relative to the clipping rectangle.
		_nonTimedArea =  _parentContainer.getCM().getNonTimedAreaRect(bounds);
		_toDoArea =  _parentContainer.getCM().getTaskAreaRect(bounds);

		//update all entry drawareas
		for (int i = 0; i < _nonTimedCalendarEntries.size(); i++) {
            SCalendarEntry calEntry = (SCalendarEntry) _nonTimedCalendarEntries.get( i );			
			setEntryDrawArea(calEntry);
		}
        // Set the draw areas of the timed entries.
        for (int i = 0; i < _timedCalendarEntries.size(); i++) {
            SCalendarEntry calEntry = (SCalendarEntry) _timedCalendarEntries.get( i );
			setEntryDrawArea(calEntry);
        }
		for (int i = 0; i < _toDoCalendarEntries.size(); i++) {
			SCalendarEntry calEntry = (SCalendarEntry) _toDoCalendarEntries.get( i );
			setEntryDrawArea(calEntry);
		}
		//update the timeslot areas
		_parentContainer.getCM().updateTimeSlotDrawarea(bounds, _timeSlots);	
	}
	
	/**
	 * Header part sizes are recalculated only when a header exists and headers are displayed.
	 */
	void calculateDayHeaderPartSizes(){
		if (_dayHeader != null && _parent.isHeadersDisplayed()) {
			_dayHeader.setDateSizes();
		}
	}
	void setIsInCurrentMonth(boolean isCurrentMonth ) {
		_isInCurrentMonth = isCurrentMonth;
	}
	
	boolean isInCurrentMonth(){
		return _isInCurrentMonth;
	}
	
}
