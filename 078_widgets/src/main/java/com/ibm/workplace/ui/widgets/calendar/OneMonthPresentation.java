/*
 * Lays out and paints a month grid for a calendar widget: one day container per displayed date,
 * arranged as weeks of _maxDaysPerWeek columns under a row of day-of-week headers. setDisplayDates
 * builds _displayDates. resize turns the client area into column, week and per-container
 * rectangles. paint draws lines, headers and containers through getBounds, which shifts
 * grid-relative rectangles by _origin. The vertical slider does not scroll content; it moves the
 * grid by weeks, by months or to a dragged month, and is re-centred at VS_CENTER after each move.
 * Date-range events after navigation or resizing are debounced through a UI job.
 */
package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.workplace.ui.widgets.skins.CalendarSkinInfo;
import com.ibm.workplace.ui.widgets.skins.Skin;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuDetectEvent;
import org.eclipse.swt.events.MenuDetectListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.ui.progress.UIJob;

/** Displays one month per page. Uses the short name format. */

public class OneMonthPresentation extends CalendarPresentation {
    // month grid rect on controller (relative to (0,0))
    Rectangle _myRectangle;  // controller bounds

    /**
     * Height in pixels of the day-of-week header row, set by resize from the header font; with
     * _separatorHeight it offsets the month grid below the top of the display area.
     */
    int _dayofWeekHeaderHeight = 0;
    int _separatorHeight = 0;
    int _verticalGridLineWidth = 0;
    DateFormat _dayOfWeekFormat;
    /**
     * First day of the month the grid is built for; getLastDayInMonth derives the month's last day
     * from it.
     */
    Date _firstofMonth = new Date();

    /**
     * Cached header texts, one per column, formatted from the first row of _displayDates.
     */
    String[] _dayOfWeek = null;
    /**
     * Number of leading days from the previous month shown in the first week before the 1st.
     */
    int _offsetBefore = 0;

    // all rectangles should be relative to (0,0)
    private int _numOfWeeks = 0;
    /**
     * Columns per week, taken from the calendar's maximum DAY_OF_WEEK; zero until setDisplayDates
     * first runs with setEndDate true.
     */
    int _maxDaysPerWeek = 0;
    /**
     * Week rows in grid coordinates; crossed with _dayColumns to build _dayContainerRects.
     */
    Rectangle[] _weekRects;
    Rectangle[] _dayColumns = new Rectangle[] { };
    /**
     * One rectangle per day container, row-major, so index i lines up with _dayContainers.get(i)
     * and _displayDates[i].
     */
    Rectangle[] _dayContainerRects;
    /**
     *	Date range change invoked UI job
     */
    private DateRangeChangeUIJob _dateRangeChangeUIJob;
    /**
     * Month start chosen while dragging the vertical slider; trackRoll sets it and the drag-end
     * case navigates to it.
     */
    private Date _selectedDate;
    /**
     * Tooltip shell shown beside the vertical slider during a drag, created lazily and disposed
     * when the drag ends or on dispose.
     */
    private Shell _tipShell;
    private Label _tipLabel;
    /**
     * Set by the Linux menu-detect listener so that the following mouse down does not arm
     * dragging; mouseUp clears it.
     */
    private boolean _isMenuDetect = false;
    /**
     * True only between a mouse down and mouse up on the vertical slider; DRAG events while it is
     * false just re-centre the slider.
     */
    private boolean _isDraggable = false;
    /**
     * True when the height left for weeks is below _totalMinimumHeight; createWeekRects then gives
     * every week the minimum height instead of sharing the grid height.
     */
    private boolean _isBelowMinimumHeight = false;
    /**
     * Display dates for which the date range change was last fired
     */
    private List _displayEntriesRange = null;

    /**
     * Resting selection of the vertical slider; trackRoll measures a drag as the selection's
     * distance from this value, and the slider is set back to it after each move.
     */
    private static int VS_CENTER = 0x79;

    static final int HEADER_VERTICAL_MARGIN = 1;
    private static final int DAY_OF_WEEK_X_PADDING = 2;

    CalendarSkinInfo _gridLineSkinInfo; // horizontal gridlines
    CalendarSkinInfo _verticalLinesInfo; // vertical gridlines
    CalendarSkinInfo _horizontalLinesInfo; // line below the day of week headers
    CalendarSkinInfo _dayOfWeekHeaderInfo;
    Skin _skin;
    /**
     * Compared by parity with each day's month in updateDayHeaderFormats to mark which days belong
     * to the displayed month.
     */
    int _curMonthNumber = -1; // actual month number of current month for which the presentation in use
    /**
     * Per-column narrow flags read by createDayColumns; with seven columns the last two get the
     * narrow width.
     */
    boolean[] _isNarrow = new boolean[]{false, false, false, false, false, true, true};

    /**
     * Number of narrow columns; setDisplayDates sets it to 2 for seven-day weeks.
     */
    int _numNarrowDays = 0;
    /**
     * Client area minus slider space; headers, separators and clipping are measured against it.
     */
    Rectangle _calendarDisplayArea = new Rectangle(0, 0, 0, 0);
    /**
     * Area below the separator and day-of-week headers where week rows are painted; containers and
     * week lines are clipped to it.
     */
    Rectangle _monthGrid = new Rectangle(0, 0, 0, 0);

    /**
     * True when the width would not fit once a default-width vertical slider is added;
     * setVerticalScrollNeeded then turns on horizontal scrolling as well.
     */
    boolean _horizontalNeededIfVerticalScroll = false;
    /**
     * Set by handleMinimumEntryHeightChange so that the next resize scrolls to the focus item,
     * after which it is cleared.
     */
    boolean _scrollToFocusItemOnResize = false;

    /** being used to know when an origin has changed */
    Point _origin = new Point(0, 0);
    static final int SLOT_VERTICAL_MARGIN = 1;
    static final int NONTIMED_ENTRY_TOP_SPACING = 1;

    /**
     * Constructor.
     */
    public OneMonthPresentation() {
        // Starts empty; resize copies the client area into it.
        _myRectangle = new Rectangle(0, 0, 0, 0);
    }

    /** @see PresentationInternal#createPresentation */
    public void createPresentation(SCalendar controller, Date date) {
        // The skin infos and _verticalGridLineWidth are set before initializeAreas and the range
        // updates, and _displayEntriesRange is recorded last so that isEntryRefreshNeeded on the
        // next resize compares against the dates now shown and does not schedule a range event for
        // them.
        super.createPresentation(controller, date);

        createDateFormats();

        _gridLineSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.MAJOR_GRID_LINE);
        _dayOfWeekHeaderInfo = new CalendarSkinInfo(CalendarSkinInfo.MONTH_DOW_HEADER);

        _verticalLinesInfo = new CalendarSkinInfo(CalendarSkinInfo.MAJOR_GRID_LINE);
        _verticalLinesInfo.isVertical = true;

        _horizontalLinesInfo = new CalendarSkinInfo(CalendarSkinInfo.MAJOR_GRID_LINE);
        _horizontalLinesInfo.isVertical = false;

        _skin = _parent.getSkin();
        _verticalGridLineWidth = _skin.getSize(_verticalLinesInfo).x;

        _hasHeaderSeparator = false;
        _treatDaysInCurrentMonth = true;
        _isShortFormat = true;
        initializeAreas();
        createDayContainers();
        updateRange(date, true);
        updateCalendarPresentation(date);
        _displayEntriesRange = Arrays.asList(_displayDates);
    }

    int calculateDOWHeaderWidth(String text) {
        // Measures the text with a temporary GC that is disposed right away, then adds
        // DAY_OF_WEEK_X_PADDING; a 40-pixel text gives 42.
        GC gc = CalendarPaintHelper.getGC();
        gc.setFont(_skin.getFont(_dayOfWeekHeaderInfo));
        Point p = gc.textExtent(text);
        gc.dispose();
        return p.x + DAY_OF_WEEK_X_PADDING;
    }

    /** @see Presentation#getDay(Date) */
    protected CalendarDay getDay(Date date) {
        // Each container holds exactly one day, looked up at the container's own start; the result
        // is null when the date is outside the grid.
        CalendarDay day = null;
        CalendarDayContainer dayContainer = getDayContainer(date);
        if (dayContainer != null)
            day = dayContainer.getDay(dayContainer.getStart());

        return day;
    }

    private CalendarDayContainer getDayContainer(Date date) {
        CalendarDayContainer container = null;

        // The inRange check against the first container's start and the last one's end skips the
        // linear scan for dates outside the grid; inside it, compareDays matches on the calendar
        // day, so any time of day finds its container.
        if (CalendarHelper.getInstance().inRange(date,
                ((CalendarDayContainer) _dayContainers.get(0)).getStart(),
                ((CalendarDayContainer) _dayContainers.get(_dayContainers.size() - 1)).getEnd())) {
            for (int i = 0, limit = getNumOfContainers(); i < limit; i++) {
                CalendarDayContainer candidate = ((CalendarDayContainer) _dayContainers.get(i));
                if (CalendarHelper.getInstance().compareDays(date, candidate.getStart()) == 0) {
                    container = candidate;
                    break;
                }
            }
        }

        return container;
    }

    private int getDayOfWeekHeight() {
        int minWidth = 0;
        Skin skin = _parent.getSkin();
        // Font height plus HEADER_VERTICAL_MARGIN above and below; a 13-pixel font gives 15.
        minWidth = Math.round(skin.getFontMetrics(_dayOfWeekHeaderInfo).getHeight() + 2 * HEADER_VERTICAL_MARGIN);
        return minWidth;
    }

    /** @see CalendarPresentation#getNumOfContainers() */
    int getNumOfContainers() {
        // Builds the display dates on first use, so the container count is never read from a null
        // array.
        if (_displayDates == null) {
            setDisplayDates(_startDate, true);
        }
        return _displayDates.length;
    }

    /** @see CalendarPresentation#getNumOfAreas() */
    int getNumOfAreas() {
        return 1;
    }

    /** @see CalendarPresentation#pageDateRange(boolean) */
    void pageDateRange(boolean paging_forward) {
        // The first displayed date plus _maxDaysPerWeek lands in the second row, which lies inside
        // the displayed month even when the first row starts in the previous one; moving a month
        // from there and snapping to day 1 gives the first of the target month, which
        // gotoFirstDate builds the new grid from.
        Calendar tmpCalendar = CalendarHelper.getInstance().tempCalendar;
        tmpCalendar.setTime(_displayDates[0]);
        tmpCalendar.add(Calendar.DAY_OF_YEAR, _maxDaysPerWeek);
        tmpCalendar.add(Calendar.MONTH, paging_forward ? 1 : -1);
        tmpCalendar.set(Calendar.DATE, 1);
        // Read out before the shared calendar is reused for the focused date.
        Date weekStartDate = tmpCalendar.getTime();
        // The focused date moves by the same month so the matching day can be focused in the new
        // grid; a focus on March 15 paged forward becomes April 15.
        tmpCalendar.setTime(getFocusedDate());
        tmpCalendar.add(Calendar.MONTH, paging_forward ? 1 : -1);
        gotoFirstDate(tmpCalendar.getTime(), weekStartDate);
    }

    /**
     * Return the last day area
     * @return day object.
     */
    CalendarDay getLastDayInMonth() {
        // Jumps to the last date of _firstofMonth's month, such as the 30th for April, and returns
        // its day, or null if that date has no container.
        Calendar tmpCalendar = CalendarHelper.getInstance().tempCalendar;
        tmpCalendar.setTime(_firstofMonth);
        tmpCalendar.set(Calendar.DATE, tmpCalendar.getActualMaximum(Calendar.DATE));
        return getDay(tmpCalendar.getTime());
    }

    /**
     * @see CalendarPresentation#resize()
     */
    public void resize() {

        // Each step feeds the next: header height, column widths and week heights give the minimum
        // sizes, those decide which sliders are needed, the sliders decide the display area, and
        // columns, weeks and per-container rectangles are built from that. _displayAreaChanged
        // makes the next paintContainers reset every container's draw areas.
        Rectangle clientRect = _parent.getClientArea();
        _displayAreaChanged = true;

        _myRectangle.x = clientRect.x;
        _myRectangle.y = clientRect.y;
        _myRectangle.width = clientRect.width;
        _myRectangle.height = clientRect.height;

        _separatorHeight = _skin.getSize(_gridLineSkinInfo).x;
        _dayofWeekHeaderHeight = getDayOfWeekHeight();
        setDayWidths(null, _verticalGridLineWidth);
        setWeekHeights();

        setHorizontalScrollNeeded(_myRectangle);
        setVerticalScrollNeeded(_myRectangle);
        resetSlidersIfNeeded();
        calculateCalendarDisplayArea();
        updateSlidersIfNeeded(_calendarDisplayArea);
        
        createDayColumns(_calendarDisplayArea);
        createWeekRects(_calendarDisplayArea);
        createDayContainerRects();

        // Containers and _dayContainerRects share row-major indexes, so each container receives
        // the rectangle for its own date.
        if (_dayContainers != null) {
            int size = _dayContainers.size();
            for (int i = 0; i < size; i++) {
                ((CalendarDayContainer) _dayContainers.get(i)).resize(_dayContainerRects[i]);
            }
        }
        // A debounced range event is scheduled only when a visible day lies outside the range last
        // announced.
        if (isEntryRefreshNeeded()) {
            dateRangeChange();
        }
        // A scroll request from a minimum entry height change is honoured here, once the new sizes
        // are known.
        if (_scrollToFocusItemOnResize) {
            scrollToItem(getFocusItem(), false);
            _scrollToFocusItemOnResize = false;
        }
    }

    private void resetSlidersIfNeeded() {
        // Only a slider that is not needed and still visible is reset; missing or hidden sliders
        // are left alone.
        if (!_isHorizontalScrollNeeded) {
            Slider h = getHorizontalSlider();
            if (h != null && h.isVisible())
                resetHorizontalSlider();
        }
        if (!_isVerticalScrollNeeded) {
            Slider v = getVerticalSlider();
            if (v != null && v.isVisible())
                resetVerticalSlider();
        }
    }

    private void updateSlidersIfNeeded(Rectangle calendarDisplayArea) {
        if (_isHorizontalScrollNeeded) {
            // The horizontal slider is given one wide column plus its grid line, capped at the
            // display width, and the total minimum width of all columns.
            updateHorizontalSlider(calendarDisplayArea, Math.min(_maxDayWidth + _verticalGridLineWidth, calendarDisplayArea.width), _totalMinimumWidth);
        }
        if (_isVerticalScrollNeeded) {
            // The vertical slider is placed against the month grid and given at most one week's
            // minimum height.
            int displayHeight = Math.min(_weekMinimumHeight, _monthGrid.height);
            updateVerticalSlider(_monthGrid, displayHeight, _totalMinimumHeight);
        }
    }

    private void setWeekHeights() {

        // A week needs its day header plus one pixel and room for two non-timed entries with
        // spacing; the first container's slot heights are recalculated before being read and stand
        // for all. With a 16-pixel header, 14-pixel slots and 2-pixel spacing a week needs 17 + 32
        // = 49, and five weeks with 1-pixel separators need 49 * 5 + 4 = 249.
        int headerHeight = calculateMinimumHeaderHeight();
        ContainerMetrics cm = ((CalendarDayContainer) _dayContainers.get(0)).getCM();
        ((CalendarDayContainer) _dayContainers.get(0)).calculateTimeSlotHeights();
        _weekMinimumHeight = (headerHeight + 1)
                + (2 * (cm.getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing()));
        _totalMinimumHeight = _weekMinimumHeight * _numOfWeeks;
        _totalMinimumHeight += _separatorHeight * (_numOfWeeks - 1);
    }

    /** @see public void scrollDateRange(boolean) */
    void scrollDateRange(boolean scroll_fwd) {
        // Moves the focused date one day forward or back and hands it to _parent.gotoDate.
        Calendar tmpCalendar = CalendarHelper.getInstance().tempCalendar;
        tmpCalendar.setTime(getFocusedDate());
        tmpCalendar.add(Calendar.DATE, scroll_fwd ? 1 : -1);
        _parent.gotoDate(tmpCalendar.getTime());
    }

    protected void scrollToItem(SCalendarItem item, boolean scrollForLineCountChange) {
        // Only the horizontal position is adjusted here; for entries the container then scrolls
        // its own contents. Items whose start has no container in the grid are ignored.
        CalendarDayContainer container = getDayContainer(new Date(item.getStart()));
        if (container != null) {
            Rectangle bounds = container.getBounds();
            // scroll to dayofweek
            if ((item instanceof SDayHeader || item instanceof SCalendarEntry) && isHorizontalScrollNeeded()) {
                int hsPos = _hsScrollPos;
                // A container cut off on the left moves the position left by the hidden amount;
                // both branches compute hsPos + bounds.x - _monthGrid.x.
                if (bounds.x < _monthGrid.x) {
                    int newValue;
                    if (bounds.x < 0) {
                        newValue = hsPos + (bounds.x - _monthGrid.x);
                    } else {
                        newValue = hsPos - (_monthGrid.x - bounds.x);
                    }
                    updateHorizontalScrollPos(newValue);
                } else if (bounds.x > _monthGrid.x && bounds.x + bounds.width > _monthGrid.x + _monthGrid.width) {
                    int newValue;
                    if (bounds.width > _monthGrid.width) {
                        newValue = hsPos + (bounds.x - _monthGrid.x);
                    } else {
                        newValue = hsPos + ((bounds.x + bounds.width) - (_monthGrid.x + _monthGrid.width));
                    }
                    updateHorizontalScrollPos(newValue);
                }
            }
            if (item instanceof SCalendarEntry)
                container.scrollTo(item, scrollForLineCountChange);
        }
    }

    void updateCalendarDayContainers() {
        // The base refresh runs first so the header formats below read the new days.
        super.updateCalendarDayContainers();

        updateDayHeaderFormats();
    }

    /**
     * Reset the display format of the day header.
     * The month name is painted on the first day of each week and on the first day of a new month.
     */
    protected void updateDayHeaderFormats() {

        // Starting at -1 makes the first cell always paint its month name.
        int currentMonth = -1;
        int dayInMonth = 0;

        CalendarDay day = null;
        SDayHeader dayHeader = null;
        Calendar tmpCalendar = CalendarHelper.getInstance().tempCalendar;

        for (int i = 0; i < _dayContainers.size(); i++) {
            day = ((CalendarDayContainer) _dayContainers.get(i)).getFirstDay();

            dayHeader = day.getDayHeader();
            tmpCalendar.setTime(day.getStart());
            dayInMonth = tmpCalendar.get(Calendar.MONTH);

            // The month name appears in the first column of every row and wherever the month
            // changes, such as on the 1st of the next month in the middle of a row.
            boolean paintMonth = (i % _maxDaysPerWeek == 0 || dayInMonth != currentMonth) ? true : false;

            currentMonth = dayInMonth;
            if (dayHeader != null) {
                dayHeader.setPaintMonthName(paintMonth);
                // Months are compared by parity with _curMonthNumber: adjacent months differ in
                // parity, December (11) and January (0) included, so in a grid spanning the
                // displayed month and its neighbours only the displayed month's days match.
                dayHeader.setIsInCurrentMonth(_curMonthNumber % 2 == dayInMonth % 2);
            }

            day.setIsInCurrentMonth(_curMonthNumber % 2 == dayInMonth % 2);
        }
    }

    /** @see CalendarPresentation#updateDates(Date) */
    void updateDates(Date date) {
        // Rebuilds the whole month layout around the date.
        updateDates(date, true);
    }

    /** @see CalendarPresentation#updateDates(Date) */
    private void updateDates(Date date, boolean setEndDate) {
        // Works on a clone so the start and end adjustments below do not change the caller's date.
        Date tempDate = (Date) date.clone();

        // create display dates
        setDisplayDates(tempDate, setEndDate);

        // create headers
        setDayOfWeekHeaders();

        // set the current month
        CalendarHelper.getInstance().tempCalendar.setTime(_displayDates[0]);
        // The first date plus one week lies in the second row, inside the displayed month, so its
        // month is taken as current.
        CalendarHelper.getInstance().tempCalendar.add(Calendar.DATE, _maxDaysPerWeek);
        _curMonthNumber = CalendarHelper.getInstance().tempCalendar.get(Calendar.MONTH);

        // set start date
        tempDate.setTime(_displayDates[0].getTime());
        // The range runs from the first displayed date to the end of the last displayed day,
        // covering whole days.
        setStart(tempDate);

        // set end date
        tempDate.setTime(_displayDates[_displayDates.length - 1].getTime());
        CalendarHelper.getInstance().setDateToEndOfDay(tempDate);
        setEnd(tempDate);
        // Navigation resets the horizontal scroll to the left and re-centres the vertical position
        // at VS_CENTER.
        updateHorizontalScrollPos(0);
        updateVerticalScrollPos(VS_CENTER);
    }

    /**
     * Set the display dates for the month view. This includes the leading
     * and trailing days of the first and last week.
     */
    void setDisplayDates(Date date, boolean setEndDate) {

        // create clone
        Date tempDate = (Date) date.clone();
        // Dates start at the beginning of the day so every entry in _displayDates has the same
        // time of day.
        CalendarHelper.getInstance().setDateToStartOfDay(tempDate);

        // get appropriate arrays of Date
        Calendar tmpCalendar = CalendarHelper.getInstance().tempCalendar;
        tmpCalendar.setTime(tempDate);

        // Without setEndDate the week count and columns stay as they are and the grid starts at
        // the given date, as when moving by a week; _firstofMonth becomes the first of the month
        // containing the last day of the first row.
        if (!setEndDate) {
            // keep the number of weeks, start at the given date
            tmpCalendar.add(Calendar.DATE, _maxDaysPerWeek - 1);

            // set the first of month
            tmpCalendar.set(Calendar.DATE, 1);
            _firstofMonth = tmpCalendar.getTime();

            // reset the calendar
            tmpCalendar.setTime(tempDate);
        } else {
            // With setEndDate the grid is rebuilt for the month containing the date, starting from
            // its 1st.
            tmpCalendar.set(Calendar.DATE, 1);
            _firstofMonth.setTime(tmpCalendar.getTimeInMillis());

            // get maximum days of current week
            _maxDaysPerWeek = tmpCalendar.getActualMaximum(Calendar.DAY_OF_WEEK);
            if (_maxDaysPerWeek == 7)
                _numNarrowDays = 2;

            // get max days in month
            int monthCount = tmpCalendar.getActualMaximum(Calendar.DATE);

            // startDOW is the day of the week for first day of the month
            int startDOW = tmpCalendar.get(Calendar.DAY_OF_WEEK);

            // Example: a 31-day month whose 1st falls two days after the first work day of the
            // week gets _offsetBefore 2, 33 days in all, 33 % 7 = 5 left over, so 5 weeks and 35
            // display dates; a 28-day month starting on that work day fits exactly 4 weeks.
            _offsetBefore = 0;

            // The grid starts on the user's first work day of the week; when the 1st falls on
            // another day the calendar is backed up to that day and the skipped days become
            // leading days.
            int firstDayOfWeek = CalendarHelper.getInstance().getG11nInfo().getUIFirstWorkDayOfWeek();

            // check if the first of the month falls on the first work day of the week
            if (tmpCalendar.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
                // back up to the first work day of the week
                CalendarHelper.getInstance().backupDateToDayOfWeek(tmpCalendar, firstDayOfWeek);

                // number of leading days before the first of the month
                _offsetBefore = CalendarHelper.getInstance().daysDifference(tmpCalendar.get(Calendar.DAY_OF_WEEK), startDOW);
            }

            // add leading days to get the real day count
            int realMonthCount = monthCount + _offsetBefore;

            // a partial last week counts as a full week
            _numOfWeeks = (realMonthCount % _maxDaysPerWeek > 0)
                    ? (realMonthCount / _maxDaysPerWeek) + 1
                    : realMonthCount / _maxDaysPerWeek;
        }

        // calculate display days count
        int dateCount = _numOfWeeks * _maxDaysPerWeek;

        // now build the array of Date
        _displayDates = new Date[dateCount];

        // Consecutive days from the grid start, each a clone of the shared calendar's time, filled
        // row by row.
        for (int i = 0; i < dateCount; i++) {
            // create dates broken up as weeks
            _displayDates[i] = (Date) tmpCalendar.getTime().clone();
            // DAY_OF_YEAR advances correctly across month and year ends.
            tmpCalendar.add(Calendar.DAY_OF_YEAR, 1); //next day
        }
    }

    /**
     * Update the day of week headers.
     */
    void setDayOfWeekHeaders() {

        // create array if not already created
        if (_dayOfWeek == null || (_dayOfWeek.length != _maxDaysPerWeek)) {
            // The array is reallocated only when the column count changes.
            _dayOfWeek = new String[_maxDaysPerWeek];
        }

        // cache formats if not present
        createDOWFormat();

        // execute format to get required format
        for (int i = 0; i < _maxDaysPerWeek; i++) {
            // Headers come from the first row, so each column's name matches the weekday of every
            // date in that column.
            _dayOfWeek[i] = _dayOfWeekFormat.format(_displayDates[i]);
        }
    }

    void createWeekRects(Rectangle rectangle) {

        // Rows span the grid width, or the total minimum width when scrolling horizontally.
        _weekRects = new Rectangle[_numOfWeeks];
        _numOfWeeks = _weekRects.length;
        int totalWidth = _monthGrid.width;
        if (_isHorizontalScrollNeeded)
            totalWidth = _totalMinimumWidth;
        if (_numOfWeeks > 0) {
            if (_isBelowMinimumHeight) {
                // minimum height mode. We will use it for each rect and set it to Scroll.
                for (int i = 0; i < _numOfWeeks; i++) {
                    _weekRects[i] = new Rectangle(_monthGrid.x,
                            _monthGrid.y + (_weekMinimumHeight * i) + (_separatorHeight * i),
                            totalWidth,
                            _weekMinimumHeight);
                }
            } else {
                // calculate the size available with separators removed
                int sep = 0;
                // Separator space is taken out first and the rest split evenly, with remainder
                // pixels given one each to the first rows; each tracks those extra pixels so later
                // rows shift down. With a 503-pixel grid, 1-pixel separators and 5 weeks: 498 / 5
                // = 99 remainder 3, so rows 0 to 2 are 100 high and rows 3 and 4 are 99.
                int start = _separatorHeight * _numOfWeeks;
                int each = 0;

                int dim = (_monthGrid.height - start) / _numOfWeeks;
                int rem = (_monthGrid.height - start) % _numOfWeeks;
                for (int i = 0; i < _numOfWeeks; i++) {
                    sep = rem > 0 ? 1 : 0;
                    _weekRects[i] = new Rectangle(_monthGrid.x,
                            _monthGrid.y + (dim * i) + (_separatorHeight * i) + each,
                            totalWidth,
                            dim + sep);
                    each += sep;
                    rem--;
                }
            }
        }
    }

    void createDayColumns(Rectangle rectangle) {
        // Columns reach from the top through the separator, headers and the taller of the grid and
        // the minimum height, so vertical lines and headers span the whole height.
        int height = Math.max(_totalMinimumHeight, _monthGrid.height) + _separatorHeight + _dayofWeekHeaderHeight;

        int width = 0;
        int rem = 0;
        int each = 0;

        if (_maxDaysPerWeek > 0) {
            _dayColumns = new Rectangle[_maxDaysPerWeek];

            // calculate the size available with separators removed
            int sep = _skin.getSize(_verticalLinesInfo).x;
            // When scrolling horizontally, columns take their minimum widths laid end to end from
            // x 0, with a separator after each.
            if (_isHorizontalScrollNeeded) {
                int width_x = 0;
                int dayWidth = 0;
                for (int ii = 0; ii < _maxDaysPerWeek; ii++) {
                    dayWidth = 0;
                    if (_isNarrow[ii])
                        dayWidth = _narrowDayWidth;
                    else
                        dayWidth = _maxDayWidth;
                    _dayColumns[ii] = new Rectangle(width_x, 0, dayWidth, height);
                    width_x += dayWidth + sep;
                }
            } else {
                int dimX = 0;
                int narrowWidth = 0;
                int narrowRem = 0;
                int start = (sep * _maxDaysPerWeek) - 1;
                int extra = 0;

                // With seven columns the spare width beyond the minimum is cut into six shares:
                // each wide column gets one, the narrow columns split the sixth, and leftover
                // pixels go one each to the first columns. With 700 pixels available, a 580
                // minimum and two narrow days, 120 / 6 = 20, so wide columns gain 20 and narrow
                // ones 10.
                if (_maxDaysPerWeek == 7) {
                    int portion = (_totalDaysWidth - _totalMinimumWidth) / (_maxDaysPerWeek - (_numNarrowDays > 0 ? 1 : 0));
                    rem = (_totalDaysWidth - _totalMinimumWidth) % (_maxDaysPerWeek - (_numNarrowDays > 0 ? 1 : 0));
                    width = _maxDayWidth + portion;

                    if (_numNarrowDays > 0) {
                        narrowWidth = _narrowDayWidth + portion / _numNarrowDays;
                        narrowRem = portion % _numNarrowDays;
                    }
                } else {
                    // Other column counts split the display width evenly after separators,
                    // leftover pixels going to the first columns.
                    width = (rectangle.width - start) / _maxDaysPerWeek;
                    rem = (rectangle.width - start) % _maxDaysPerWeek;
                }
                for (int i = 0; i < _maxDaysPerWeek; i++) {
                    // Each column starts after the widths and separators of all columns to its
                    // left.
                    extra = (sep * i) + dimX;
                    if (_maxDaysPerWeek == 7 && _isNarrow[i]) {
                        each = narrowRem > 0 ? 1 : 0;
                        _dayColumns[i] = new Rectangle(rectangle.x + extra, rectangle.y, narrowWidth + each, height);
                        dimX += narrowWidth + each;
                        narrowRem--;
                    } else {
                        each = rem > 0 ? 1 : 0;
                        _dayColumns[i] = new Rectangle(rectangle.x + extra, rectangle.y, width + each, height);
                        dimX += width + each;
                        rem--;
                    }
                }
            }
        }
    }

    void createDayContainerRects() {
        // Filled week by week, each week crossed with every column, matching the order of
        // _displayDates.
        _dayContainerRects = new Rectangle[getNumOfContainers()];
        int counter = 0;
        for (int i = 0; i < _weekRects.length; i++) {
            for (int j = 0; j < _dayColumns.length; j++) {
                _dayContainerRects[counter] = new Rectangle(_dayColumns[j].x,
                        _weekRects[i].y,
                        _dayColumns[j].width,
                        _weekRects[i].height);
                counter++;
            }
        }
    }

    private void splitDays(GC gc) {
        // One vertical line follows every column but the last, at the column's right edge in
        // scrolled coordinates.
        for (int i = 0; i < _maxDaysPerWeek - 1; i++) {
            Rectangle bounds = getBounds(_dayColumns[i], SWT.H_SCROLL | SWT.V_SCROLL);
            Rectangle position = new Rectangle(bounds.x + bounds.width,
                    bounds.y,
                    bounds.x + bounds.width,
                    bounds.height);
            _skin.drawDecoration(gc, position, _verticalLinesInfo);
        }
    }

    private void splitWeeks(GC gc) {
        // Each line is clipped to the month grid so a scrolled line cannot paint over the headers;
        // the caller's clipping is restored at the end.
        Rectangle clipping = gc.getClipping();
        for (int i = 0; i < _numOfWeeks - 1; i++) {
            Rectangle bounds = getBounds(_weekRects[i], SWT.H_SCROLL | SWT.V_SCROLL);
            Rectangle position = new Rectangle(bounds.x,
                    bounds.y + bounds.height,
                    bounds.width,
                    bounds.y + bounds.height);
            if (position.intersects(_monthGrid)) {
                gc.setClipping(position.intersection(_monthGrid));
                _skin.drawDecoration(gc, position, _gridLineSkinInfo);
            }
        }
        gc.setClipping(clipping);
    }

    /** @see CalendarPresentation#paint(GC) */
    public void paint(GC gc) {

        // setOrigin runs before anything that calls getBounds, so headers, lines and containers
        // share one origin; the top separator is drawn again last so it sits above anything
        // painted over it.
        drawSeparator(gc);
        setOrigin();
        paintDOWHeaders(gc);
        splitWeeks(gc);
        splitDays(gc);
        paintContainers(gc);
        drawDeadSpace(gc);
        drawSeparator(gc);
    }

    private void drawSeparator(GC gc) {

        // The line along the top of the controller area, in the major grid line style.
        Rectangle position = new Rectangle(_myRectangle.x,
                _myRectangle.y,
                _myRectangle.x + _myRectangle.width,
                _myRectangle.y);
        _skin.drawDecoration(gc, position, _gridLineSkinInfo);
    }

    /** @see CalendarPresentation#paintDOWHeaders(GC) */
    void paintDOWHeaders(GC gc) {
        // Headers scroll horizontally only: getBounds with just H_SCROLL pins them to the display
        // area top, and they sit below the separator.
        Rectangle clipping = gc.getClipping();

        for (int i = 0; i < _dayColumns.length; i++) {
            Rectangle bounds = getBounds(_dayColumns[i], SWT.H_SCROLL);
            bounds.y += _separatorHeight;
            bounds.height = _dayofWeekHeaderHeight;
            gc.setClipping(bounds.intersection(_calendarDisplayArea));

            gc.setFont(_skin.getFont(_dayOfWeekHeaderInfo));
            Point p = gc.textExtent(_dayOfWeek[i]);
            // Text is centred in its column but never starts closer than DAY_OF_WEEK_X_PADDING to
            // the left edge; a 30-pixel name in a 100-pixel column starts at 50 - 15 = 35.
            int centeredOffset = Math.max(_dayColumns[i].width / 2 - p.x / 2, DAY_OF_WEEK_X_PADDING);
            Rectangle position = new Rectangle(bounds.x + centeredOffset, bounds.y + HEADER_VERTICAL_MARGIN, p.x, p.y);
            _skin.drawBackground(gc, bounds, _dayOfWeekHeaderInfo);
            _skin.drawText(gc, position, _dayOfWeek[i], 1, _dayOfWeekHeaderInfo);
        }
        gc.setClipping(clipping);
        // After the clipping is restored, a line is drawn along the bottom pixel of the header row
        // across the display width.
        Rectangle separator = new Rectangle(_calendarDisplayArea.x,
                _calendarDisplayArea.y + _separatorHeight + _dayofWeekHeaderHeight - 1,
                _calendarDisplayArea.width,
                0);

        _skin.drawDecoration(gc, separator, _horizontalLinesInfo);
    }

    /**
     * Private method which creates the various date/time format carriers. This information is
     * cached so it doesn't need to be reacquired each time.
     */
    private void createDateFormats() {
        createDOWFormat();
    }

    private void createDOWFormat() {
        // Created once and cached; later calls reuse it.
        if (_dayOfWeekFormat == null)
            _dayOfWeekFormat = CalendarHelper.getInstance().getG11nInfo().getDateFormat(9,
                    3,
                    -1,
                    4);
    }

    /** @see CalendarPresentation#getNumOfDaysInContainer() */
    public int getNumOfDaysInContainer() {
        // always one day in this case
        return 1;
    }

    /** @see CalendarPresentation#createDayRects(List, int, Rectangle) */
    public void createDayRects(List dayRects, int gridLine, Rectangle rectangle) {
        // always one day in this case
        if (dayRects != null) {
            // The single day fills its container: grid bounds from (0,0) with the container's
            // size, and the given rectangle as draw area.
            CalendarDay day = (CalendarDay) dayRects.get(0);
            // doesn't matter gridline, only one by default
            day.setBoundsOnGrid(new Rectangle(0, 0, rectangle.width, rectangle.height));
            day.setDrawArea(rectangle);
        }
    }

    /** @see CalendarPresentation#shouldExtendHeader() */
    boolean shouldExtendHeader() {
        // extend headers always in this instance
        return true;
    }

    /** @see Presentation#getDayInView(Date) */
    protected CalendarDay getDayInView(Date date) {
        // day startdate and enddate guaranteed to be same in this case
        return getDay(date);
    }

    /** @see CalendarPresentation#hasVaryingDateRange() */
    boolean hasVaryingDateRange() {
        return false;
    }

    /** @see isDayInViewRange(Date date) */
    boolean isDayInViewRange(Date date) {
        // A date is in view exactly when the grid has a container for it.
        return (getDay(date) != null);
    }

    /** @see CalendarPresentation#scrollBy(int) */
    void scrollBy(int lines) {
        // Line scrolling happens inside the focused item's container; without a focus item or
        // container nothing happens.
        SCalendarItem currentItem = _focusItem;

        if (currentItem == null)
            return;

        CalendarDayContainer cdc = getContainer(currentItem);
        if (cdc != null)
            cdc.scrollBy(false, lines);
    }

    /**
     * Set if horizontal scroll is needed both in and exclusive of vertical scroll
     * @param parent
     */
    public void setHorizontalScrollNeeded(Rectangle parent) {
        // Both flags are recomputed from scratch: the first for the width as given, the second for
        // the width left beside a default-width vertical slider.
        _isHorizontalScrollNeeded = false;
        _horizontalNeededIfVerticalScroll = false;

        if (parent.width < _totalMinimumWidth) {
            _isHorizontalScrollNeeded = true;
        }
        if (parent.width < _totalMinimumWidth + _verticalSliderDefaultWidth) {
            _horizontalNeededIfVerticalScroll = true;
        }
    }

    void setVerticalScrollNeeded(Rectangle parent) {

        // The vertical slider is always wanted because it navigates the grid; only
        // _isBelowMinimumHeight depends on the height, which excludes the separator, headers and,
        // when needed, a horizontal slider.
        _isBelowMinimumHeight = false;
        _isVerticalScrollNeeded = true;
        int screenHeight = parent.height - _separatorHeight - _dayofWeekHeaderHeight;
        if (_isHorizontalScrollNeeded)
            screenHeight -= _horizontalSliderDefaultHeight;
        if (screenHeight < _totalMinimumHeight) {
            _isBelowMinimumHeight = true;
        }
        // Since the vertical slider is always there, horizontal scrolling is switched on whenever
        // the width would not fit beside it.
        if (_horizontalNeededIfVerticalScroll)
            _isHorizontalScrollNeeded = true;
    }

    /** @see CalendarPresentation#setDayWidths(List, int) */
    public void setDayWidths(List dayRects, int separator) {
        int days = _maxDaysPerWeek;

        // Widths are rebuilt from zero on every call.
        _narrowDayWidth = 0;
        _maxDayWidth = 0;
        _totalMinimumWidth = 0;
        boolean showSecondary = isPropertySupported(CalendarProperty.SECONDARY_CALENDAR_DISPLAYED_PROPERTY) && _parent.isSecondaryCalendarDisplayed();
        Calendar secondaryCalendar = _parent.getSecondaryCalendar();
        // Narrow columns are sized from the last day of the month of _parent.getStart(), measured
        // as a narrow header.
        if (_numNarrowDays > 0) {
            // if month view, use the last day we'll display
            CalendarHelper.getInstance().tempCalendar.setTime(_parent.getStart());
            int max = CalendarHelper.getInstance().tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            CalendarHelper.getInstance().tempCalendar.set(Calendar.DAY_OF_MONTH, max);
            _narrowDayWidth = SDayHeader.calculateHeaderWidth(CalendarHelper.getInstance().tempCalendar.getTime(),
                    _parent,
                    true,
                    showSecondary,
                    secondaryCalendar);
        }

        // find the max width that will fit all the non-narrow day headers
        for (int i = 0; i < days - _numNarrowDays; i++) {

            // Wide columns take the widest header of the first row's wide columns, so each fits
            // its date header.
            _maxDayWidth = Math.max(_maxDayWidth,
                    SDayHeader.calculateHeaderWidth(_displayDates[i],
                            _parent,
                            false,
                            showSecondary,
                            secondaryCalendar));
        }
        // width of the total header rects
        int headerStnd = days - _numNarrowDays;
        // Seven columns with two narrow, wide 80, narrow 40 and separator 1 give 80 * 5 + 40 * 2 +
        // 6 = 486.
        _totalMinimumWidth = (_maxDayWidth * headerStnd) + (_narrowDayWidth * _numNarrowDays);
        _totalMinimumWidth += separator * (days - 1);
    }

    void calculateCalendarDisplayArea() {
        // The display area is the controller area minus the current slider sizes; the month grid
        // is what remains below the separator and headers.
        int hbarheight = getHSliderHeight();
        int vbarwidth = getVSliderWidth();
        _calendarDisplayArea.x = _myRectangle.x;
        _calendarDisplayArea.y = _myRectangle.y;
        _calendarDisplayArea.width = _myRectangle.width - vbarwidth;
        _calendarDisplayArea.height = _myRectangle.height - hbarheight;

        int monthGridY = _calendarDisplayArea.y + _separatorHeight + _dayofWeekHeaderHeight;
        int monthGridHeight = _calendarDisplayArea.height - _separatorHeight - _dayofWeekHeaderHeight;
        _monthGrid = new Rectangle(_calendarDisplayArea.x,
                monthGridY,
                _calendarDisplayArea.width,
                monthGridHeight);
        // Totals are never smaller than the visible grid or display width, so the spare width in
        // createDayColumns is never negative.
        _totalDaysHeight = Math.max(_monthGrid.height, _totalMinimumHeight);
        _totalDaysWidth = Math.max(_totalMinimumWidth, _calendarDisplayArea.width);
    }

    /** @see CalendarPresentation#getHorizontalScrollPos() */
    int getHorizontalScrollPos() {
        return 0;
    }

    /**
     * @see CalendarPresentation#getBounds(Rectangle, int)
     */
    Rectangle getBounds(Rectangle rect, int scroll) {
        // Maps a grid-relative rectangle to controller coordinates on a copy: x always follows the
        // origin, y follows it only when V_SCROLL is set and is otherwise pinned to the display
        // area top. With origin x 50 and display area x 0, a rectangle at x 200 moves to 150.
        Rectangle newRect = new Rectangle(rect.x, rect.y, rect.width, rect.height);
        newRect.x -= _origin.x;

        // the vertical origin is only applied when vertical scrolling is requested
        if ((scroll & SWT.V_SCROLL) != 0)
            newRect.y -= _origin.y;
        else
            newRect.y = 0;
        newRect.x += _calendarDisplayArea.x;
        newRect.y += _calendarDisplayArea.y;
        return newRect;
    }

    void setOrigin() {
        // The horizontal origin comes from _hsScrollPos; the vertical one starts at zero and
        // neither clamp below can raise it, so _origin.y stays zero.
        Point origin = new Point(_origin.x, _origin.y);
        origin.x = _hsScrollPos;
        origin.y = _vsScrollPos;
        int x = origin.x;
        // the vertical origin is always zero
        int y = 0;
        int width = _totalDaysWidth;
        int height = _totalDaysHeight;
        int basis = 0;
        if (x < basis)
            x = 0;
        if (y < basis)
            y = 0;
        // Only a real change sets _originHasChanged, which makes the next paintContainers reset
        // draw areas. x is clamped so the view does not run past the content: with 700 pixels of
        // content, a 500-pixel display and x 250, x becomes 200.
        if (y != _origin.y || x != _origin.x) {
            _originHasChanged = true;
            // only make corrections if were not showing a scrollbar.
            if (width <= _calendarDisplayArea.width)
                x = 0;
            else if (x + (_calendarDisplayArea.width) > width)
                x = width - _calendarDisplayArea.width;
            if (height <= _monthGrid.height)
                y = 0;
            else if (y + _monthGrid.height > height)
                y = height - _monthGrid.height;
            _origin.x = x;
            _origin.y = y;
        }
    }

    /** @see CalendarPresentation#paintContainers(GC) */
    void paintContainers(GC gc) {

        Rectangle position;
        Rectangle newClip;

        // Each container is clipped to the intersection of its scrolled bounds and the month grid
        // so it cannot paint over the headers.
        int numOfContainers = getNumOfContainers();
        Rectangle clipping = gc.getClipping();

        for (int i = 0; i < numOfContainers; i++) {

            position = getBounds(_dayContainerRects[i], SWT.H_SCROLL | SWT.V_SCROLL);
            newClip = position.intersection(_monthGrid);
            gc.setClipping(newClip);
            // Set the draw areas only if the origin or the display area has changed
            if (_originHasChanged || hasDisplayAreaChanged())
                ((CalendarDayContainer) _dayContainers.get(i)).setDrawAreas(position, newClip);
            ((CalendarDayContainer) _dayContainers.get(i)).paint(gc);
        }
        // The flags are cleared only after every container has been handled, so all of them see
        // the same change.
        _originHasChanged = false;
        _displayAreaChanged = false;
        gc.setClipping(clipping);
    }

    /**
     *  Return the minimum height for the day header.
     *  @return int minimum height needed
     */
    int calculateMinimumHeaderHeight() {
        int minHeight = 0;
        // Uses the month-view style of the day header number, plus HEADER_VERTICAL_MARGIN above
        // and below.
        CalendarSkinInfo info = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM);
        info.isInMonthView = true;

        Skin skin = _parent.getSkin();
        minHeight = Math.round(skin.getFontMetrics(info).getHeight() + 2 * HEADER_VERTICAL_MARGIN);
        return minHeight;
    }

    /**
     * In month view, this has no effect. Timeslots are not displayed in
     * this view.
     * @see CalendarPresentation#isPropertySupported(CalendarProperty)
     * @param property The CalendarProperty to check for.
     * @return whether or not the calendar supports the provided property.
     */
    public boolean isPropertySupported(CalendarProperty property) {
        // Timeslot display is unsupported in this view; every other property is answered by the
        // base class.
        if (property.equals(CalendarProperty.TIMESLOTS_DISPLAYED_PROPERTY)) {
            return false;
        } else {
            return super.isPropertySupported(property);
        }
    }

    /**
     * @see CalendarPresentation#handleMinimumEntryHeightChange(int)
     */
    protected void handleMinimumEntryHeightChange(int value) {
        // The scroll waits for the next resize, when the new entry heights have produced new
        // container sizes.
        _scrollToFocusItemOnResize = true;
    }

    /**
     * @see CalendarPresentation#scrollToDefault()
     */
    public void scrollToDefault() {
        scrollToItem(getFocusItem(), false);
    }

    /**
     * @see CalendarPresentation#getBounds(CalendarDayContainer)
     */
    Rectangle getBounds(CalendarDayContainer cdc) {
        // Maps the container's grid bounds to controller coordinates with both scroll directions
        // applied.
        return getBounds(cdc.getAbsoluteBounds(), SWT.H_SCROLL | SWT.V_SCROLL);
    }

    /**
     * Set vertical scroll position if it has changed and updates the origin of the display area
     * @param value
     */
    void updateVerticalScrollPos(int value) {
        // setOrigin runs only when the position actually changes, before the base class handles
        // the value.
        int oldpos = _vsScrollPos;
        _vsScrollPos = value;
        if (_vsScrollPos != oldpos) {
            setOrigin();
        }
        super.updateVerticalScrollPos(value);
    }

    /**
     * Set horizontal scroll position if it has changed and updates the origin of the display area
     * @param value
     */
    void updateHorizontalScrollPos(int value) {
        // As with the vertical position, the origin is recomputed only on a real change.
        int oldpos = _hsScrollPos;
        _hsScrollPos = value;
        if (_hsScrollPos != oldpos) {
            setOrigin();
        }
        super.updateHorizontalScrollPos(value);
    }

    /**
     * @see CalendarPresentation#getClipping(CalendarDayContainer)
     */
    Rectangle getClipping(CalendarDayContainer dayContainer) {
        Rectangle ret = new Rectangle(0, 0, 0, 0);
        ret = dayContainer.getBounds();
        // An empty result means the container is scrolled out of the grid.
        ret = ret.intersection(_monthGrid);
        return ret;
    }

    /**
     * The first line of an entry is not bold in month view
     * @see boldFirstLineInEntry()
     */
    boolean boldFirstLineInEntry() {
        return false;
    }

    /**
     * Update the <code>Scrollable</code> vertical slider
     * visibility and size.
     *
     * @param bounds a <code>Rectangle</code>
     * @param visibleHeight a <code>int</code>
     * @param minimumHeight a <code>int</code>
     */
    void updateVerticalSlider(Rectangle bounds, int visibleHeight, int minimumHeight) {
        // The slider is created and wired once, or again after disposal; setValues takes
        // selection, minimum, maximum, thumb, increment and page increment.
        if (getVerticalSlider() == null || getVerticalSlider().isDisposed()) {
            createVerticalSlider();
            initVerticalSliderListener();
            getVerticalSlider().setValues(VS_CENTER, 0, 251, 10, 10, 10);
        }
        if (getVerticalSlider() != null) {
            _vsSize = getVerticalSlider().computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
            // Placed just right of the given bounds at their full height, with its preferred
            // width.
            getVerticalSlider().setBounds((bounds.x + bounds.width), bounds.y, _vsSize.x, bounds.height);

            if (!getVerticalSlider().getEnabled()) {
                getVerticalSlider().setEnabled(true);
            }
            if (!getVerticalSlider().getVisible()) {
                getVerticalSlider().setVisible(true);
            }
            // Re-centred on every update so the next arrow, page or drag is measured from
            // VS_CENTER.
            getVerticalSlider().setSelection(VS_CENTER);
        }
    }

    private void initVerticalSliderListener() {
        // cal is the shared helper calendar; each handler reads its time into arguments before
        // calling gotoDate, which reuses that calendar.
        final Calendar cal = CalendarHelper.getInstance().tempCalendar;
        // The menu-detect flag is wired only when Platform.getOS reports linux.
        if (isLinux()) {
            getVerticalSlider().addMenuDetectListener(new MenuDetectListener() {

                public void menuDetected(MenuDetectEvent e) {
                    _isMenuDetect = true;
                }
            });
        }
        getVerticalSlider().addMouseListener(new MouseAdapter() {

            public void mouseDown(MouseEvent e) {
                // A press arms dragging unless a menu detect came first; the release clears both
                // flags.
                if (!_isMenuDetect) {
                    _isDraggable = true;
                }
            }

            public void mouseUp(MouseEvent e) {
                _isMenuDetect = false;
                _isDraggable = false;
            }
        });
        getVerticalSlider().addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                // Every move is measured from the first displayed date.
                cal.setTime(_displayDates[0]);
                switch (e.detail) {
                    // Arrows move the grid by one week; passing a start date makes gotoDate keep
                    // the week count.
                    case SWT.ARROW_UP:
                        cal.add(Calendar.DATE, -_maxDaysPerWeek);
                        gotoDate(cal.getTime(), cal.getTime());
                        _parent.fireDateChangeEvent();
                        break;

                    case SWT.ARROW_DOWN:
                        cal.add(Calendar.DATE, _maxDaysPerWeek);
                        gotoDate(cal.getTime(), cal.getTime());
                        _parent.fireDateChangeEvent();
                        break;

                    // Page keys move by a whole month, then re-centre.
                    case SWT.PAGE_UP:
                        pageDateRange(false);
                        _parent.fireDateChangeEvent();
                        getVerticalSlider().setSelection(VS_CENTER);
                        break;

                    case SWT.PAGE_DOWN:
                        pageDateRange(true);
                        _parent.fireDateChangeEvent();
                        getVerticalSlider().setSelection(VS_CENTER);
                        break;

                    // Drags without a pressed button are ignored and re-centred. Otherwise the
                    // tooltip is created on demand, trackRoll updates its text, and it is placed
                    // left of the slider at the cursor's height, in display coordinates.
                    case SWT.DRAG:
                        if (!_isDraggable) {
                            getVerticalSlider().setSelection(VS_CENTER);
                            break;
                        }

                        if (_tipShell == null || _tipShell.isDisposed()) {
                            createVerticalSliderToolTip();
                        }
                        trackRoll();
                        Point size = _tipShell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                        Point point = _parent.getDisplay().map(_parent, null, getVerticalSlider().getLocation());
                        _tipShell.setBounds(point.x - size.x, e.display.getCursorLocation().y, size.x, size.y);
                        if (!_tipShell.isVisible()) {
                            _tipShell.setVisible(true);
                        }
                        break;

                    // A selection still at VS_CENTER means no month was chosen, so no navigation
                    // happens; the tooltip is disposed either way.
                    case SWT.NONE:
                        // drag finished, go to the month chosen while dragging
                        if (getVerticalSlider().getSelection() != VS_CENTER) {
                            updateRange(_selectedDate);
                            getVerticalSlider().setSelection(VS_CENTER);
                        }
                        if (_tipShell != null && !_tipShell.isDisposed()) {
                            _tipShell.setVisible(false);
                            _tipShell.dispose();
                            _tipShell = null;
                        }
                        break;

                    default:
                        // Any other slider event only re-centres.
                        getVerticalSlider().setSelection(VS_CENTER);
                }
            }
        });
    }

    /**
     * Modify the starting date as well as scroll the page to the
     * date. If weekViewStartDate is provided then we do not need
     * to search for it based on date.
     *
     * @param date a <code>Date</code>
     * @param weekViewStartDate a <code>Date</code>
     */
    protected void gotoFirstDate(Date date, Date weekViewStartDate) {

        Date selectedDate = null;

        // Without a week start, the grid is rebuilt around the date, its day is selected and the
        // range event fires at once. With one, the grid is rebuilt from that start, the range
        // event is debounced, and focus goes to the date, else the previously focused date, else
        // the first day.
        if (weekViewStartDate == null) {
            updateRange(date, true);

            CalendarDay firstDay = getDay(date);

            if (firstDay == null) {
                firstDay = getFirstDay();
            }
            // Focus goes to the day header when headers are shown, otherwise to the first working
            // time slot.
            if (_parent.isHeadersDisplayed() && firstDay != null) {
                _parent.selectAndFocus(firstDay.getDayHeader());
            } else if (firstDay != null) {
                _parent.selectAndFocus(firstDay.getFirstWorkingTimeSlot());
            }

            // Recording the range before firing lets the resize below find nothing new and skip
            // scheduling a second event.
            if (getDisplayDates() != null) {
                _displayEntriesRange = Arrays.asList(getDisplayDates());
                _parent.fireDateRangeChange(getDisplayDates());
            }
            resize();
        } else {

            // Captured before updateRange replaces the days, as the fallback when the date is not
            // in the new grid.
            selectedDate = getFocusedDate();
            updateRange(weekViewStartDate, true);
            updateCalendarItems();
            _parent.fireDateRangeChange(getDisplayDates(), true);
            dateRangeChange();
            CalendarDay fday = getDay(date);

            if (fday == null) {
                fday = getDay(selectedDate);
                if (fday == null) {
                    fday = getFirstDay();
                }
            }

            SCalendarItem oldItem = getFocusItem();
            if (_parent.isHeadersDisplayed() && fday != null) {
                _focusItem = fday.getDayHeader();
            } else if (fday != null) {
                _focusItem = fday.getFirstWorkingTimeSlot();
            }

            // The old focus is cleared before the new one is set, so a single item carries focus.
            if (oldItem != null) {
                oldItem.setFocus(false);
            }

            getFocusItem().setFocus(true);
            resize();
            _parent.redraw();
        }
    }

    /** @see CalendarPresentation#gotoDate(Date, Date) */
    protected void gotoDate(Date date, Date weekViewStartDate) {

        if (weekViewStartDate == null) {
            gotoFirstDate(date, null);
        } else {
            // The grid keeps its week count and starts at the given date, so arrows and the mouse
            // wheel move it by weeks; a debounced refresh follows only when a visible day is new.
            updateDates(weekViewStartDate, false);
            updateCalendarDayContainers();
            updateCalendarItems();
            _parent.fireDateRangeChange(getDisplayDates(), true);

            if (isEntryRefreshNeeded()) {
                dateRangeChange();
            }

            CalendarDay fday = getDay(date);

            // Focus falls back to the first day when the date is not in the grid.
            if (fday == null) {
                fday = getFirstDay();
            }

            SCalendarItem oldItem = getFocusItem();
            if (_parent.isHeadersDisplayed() && fday != null) {
                _focusItem = fday.getDayHeader();
            } else if (fday != null) {
                _focusItem = fday.getFirstWorkingTimeSlot();
            }

            if (oldItem != null) {
                oldItem.setFocus(false);
            }

            getFocusItem().setFocus(true);
            resize();
            _parent.redraw();
        }
    }

    private boolean isEntryRefreshNeeded() {
        // True only when the dates changed since the last announced range and a day whose bounds
        // meet the display area is missing from that range; identical date arrays or no recorded
        // range give false.
        if (_displayDates != null && _displayEntriesRange != null) {
            if (Arrays.equals(_displayEntriesRange.toArray(), _displayDates)) {
                return false;
            } else {
                for (int i = 0; i < _displayDates.length; i++) {
                    CalendarDay cd = getDay(_displayDates[i]);
                    if (_calendarDisplayArea.intersects(cd.getBounds())) {
                        if (!_displayEntriesRange.contains(_displayDates[i])) {
                            return true;
                        }
                    }
                }
            }
        } else {
            return false;
        }
        return false;
    }

    private void dateRangeChange() {
        // A pending job is cancelled and rescheduled, so a burst of calls less than 500
        // milliseconds apart fires one event after the last.
        if (_dateRangeChangeUIJob == null) {
            _dateRangeChangeUIJob = new DateRangeChangeUIJob();
        } else {
            _dateRangeChangeUIJob.cancel();
        }
        _dateRangeChangeUIJob.schedule(500);
    }

    private class DateRangeChangeUIJob extends UIJob {

        /**
         * UIJob default Constructor
         */
        public DateRangeChangeUIJob() {
            super("dateRangeCHangeUIJob");
            // A system job, so it is not listed as a user job in progress views.
            setSystem(true);
        }

        public IStatus runInUIThread(IProgressMonitor monitor) {
            // On the UI thread: announces the focus item, records the range as announced, then
            // fires the range change.
            if (getDisplayDates() != null) {
                _parent.fireFocusChangedEvent(getFocusItem());
                _displayEntriesRange = Arrays.asList(getDisplayDates());
                _parent.fireDateRangeChange(getDisplayDates());
            }
            return Status.OK_STATUS;
        }
    }

    private void trackRoll() {
        if (_tipShell != null && !_tipShell.isDisposed()) {
            // monthOffset is 1 when the first row starts in the previous month, so offsets count
            // from the displayed month: with the first row from March 28 to April 3 and a
            // selection two above VS_CENTER, March 1 plus 3 months gives June 1.
            int monthOffset = 0;
            Calendar cal = CalendarHelper.getInstance().tempCalendar;
            cal.setTime(_displayDates[0]);
            int curMonth = cal.get(Calendar.MONTH);
            cal.setTime(_displayDates[_maxDaysPerWeek - 1]);
            int endMonth = cal.get(Calendar.MONTH);
            if (curMonth != endMonth) {
                monthOffset = 1;
            }

            int val = getVerticalSlider().getSelection();
            if (_selectedDate == null) {
                _selectedDate = _displayDates[0];
            }
            // At VS_CENTER the first displayed date is kept; one below it gives the 1st of that
            // date's month.
            if (val == VS_CENTER) {
                _selectedDate = _displayDates[0];
            } else if (val == VS_CENTER - 1) {
                cal.setTime(_displayDates[0]);
                cal.set(Calendar.DATE, 1);
                _selectedDate = cal.getTime();
            } else {
                cal.setTime(_displayDates[0]);
                cal.set(Calendar.DATE, 1);

                cal.add(Calendar.MONTH, val - VS_CENTER + monthOffset);
                _selectedDate = cal.getTime();
            }
            String monthDateYear = CalendarHelper.getInstance().getMonthDateYearFormat().format(_selectedDate);
            CalendarHelper.getInstance().applyDirectionMarkers(monthDateYear);
            _tipLabel.setText(monthDateYear);
        }
    }

    private void createVerticalSliderToolTip() {
        // The tooltip follows the parent's right-to-left style and is an always-on-top tool shell
        // that takes no focus, holding one label in the system info colours with a 2-pixel side
        // margin.
        int style = SWT.NONE;
        if (SWT.RIGHT_TO_LEFT == (_parent.getStyle() & SWT.RIGHT_TO_LEFT)) {
            style |= SWT.RIGHT_TO_LEFT;
        }
        style |= SWT.ON_TOP | SWT.TOOL | SWT.NO_FOCUS;
        _tipShell = new Shell(_parent.getDisplay(), style);
        _tipShell.setBackground(_parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));

        FillLayout fl = new FillLayout();
        fl.marginWidth = 2;
        _tipShell.setLayout(fl);
        _tipLabel = new Label(_tipShell, SWT.NONE);
        _tipLabel.setForeground(_parent.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
        _tipLabel.setBackground(_parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
    }

    public void handleMouseWheelEvent(Event event) {
        Calendar cal = CalendarHelper.getInstance().tempCalendar;
        cal.setTime(_displayDates[0]);
        // A negative count moves the grid forward one week and any other count moves it back,
        // keeping the week count, then listeners hear of the date change.
        if (event.count < 0) {
            cal.add(Calendar.DATE, _maxDaysPerWeek);
        } else {
            cal.add(Calendar.DATE, -_maxDaysPerWeek);
        }
        gotoDate(cal.getTime(), cal.getTime());
        _parent.fireDateChangeEvent();
    }

    public void dispose() {
        // The tooltip shell has the display as parent rather than the control, so it is disposed
        // here before the base class runs.
        if (_tipShell != null && !_tipShell.isDisposed()) {
            _tipShell.dispose();
            _tipShell = null;
        }
        super.dispose();
    }

    private boolean isLinux() {
        if (Platform.getOS().equalsIgnoreCase("linux")) {
            return true;
        }
        return false;
    }
}
