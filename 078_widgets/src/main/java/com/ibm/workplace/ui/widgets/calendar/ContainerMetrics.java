/*
 * Holds the measurements and scroll offsets of one calendar day container and turns them into the
 * rectangles of its stacked areas (day header, task area, sash, non-timed area, timed area) and
 * into a list of time slot objects with ranges, labels and DST flags. Callers first store heights,
 * entry maxima, sash offset and scroll positions through the setters, and every layout query reads
 * them. The rectangles depend on one another: getTimedAreaRect starts below getNonTimedAreaRect,
 * which in task mode starts below getTaskAreaRect and getSashBarHeight. Slot building runs
 * createSlots, which refreshes the cached slot totals, creates the slots and calls setSlotRanges;
 * resizeSlots then stacks them vertically. setSlotRanges, setSlotRange and updateTimeSlots all
 * work on the tempCalendar field of CalendarHelper.getInstance().
 */
package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.ui.widgets.skins.CalendarSkin;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 * ContainerMetrics is used to store metrics for a CalendarDayContainer
 *
 */
class ContainerMetrics {

    /**
     * Owning calendar; supplies display mode, slot interval, task visibility, skin, work hours and
     * primary time zone to every calculation.
     */
    SCalendar            _parent;

    /**
     * Container whose presentation decides whether the DST end day adds slots; each created slot
     * stores it under the "CALENDARDAYCONTAINER" data key.
     */
    CalendarDayContainer _parentContainer;

    /**
     * Height of the band at the top of the background area; every area rectangle starts at or
     * below it.
     */
    int                  _dayHeaderHeight              = 0;

    /**
     * Added below the day header when placing the task area and, outside month mode, the non-timed
     * area.
     */
    int                  _dayHeaderRuleHeight          = 0;

    /**
     * Height of one minor slot; a major slot is drawn as this height times MINUTES_PER_HOUR
     * divided by the slot interval.
     */
    int                  _timeSlotHeight               = 0;

    /**
     * Height of one untimed entry row; grid heights, slider maxima and the two-row minimum area
     * height are all built from it.
     */
    int                  _nonTimedSlotHeight           = 0;

    /**
     * Largest untimed entry count set by a caller; drives the non-timed slider maximum and lowers
     * the task area share from 30 to 25.5 percent when positive.
     */
    int                  _maxNonTimedEntries           = 0;

    /**
     * Largest task entry count; drives the task slider maximum and lowers the non-timed share to
     * 4.5 percent when positive.
     */
    int                  _maxTaskEntries               = 0;

    /**
     * Gap between the non-timed and timed areas, added only when the non-timed area has a positive
     * height.
     */
    int                  _separatorBarHeight           = 0;

    /**
     * Raw sash thickness; getSashBarHeight adds a border above and below it.
     */
    int                  _sashBarHeight                = 0;

    /**
     * Scroll offset handed out by getScrollPos for task entries while tasks are shown.
     */
    int                  _taskScrollPosition           = 0;

    int                  _nonTimedScrollPosition       = 0;

    /**
     * Scroll offset for timed entries and non-entry items; resizeSlots copies it into each slot's
     * origin.
     */
    int                  _timedScrollPosition          = 0;

    // label size
    int                  _labelHeight                  = 0;

    // cached totals
    int                  _totalMajorTimeslots          = 0;

    /**
     * Filled by calculateTotalTimeslots; reads return zero until that method has run.
     */
    int                  _totalMinorTimeslots          = 0;

    // tasks area sash bar position
    int                  _sashBarYOff                  = 0;

    // percentage constants for Non-Timed and Task area Sizes
    static final double  THIRTY_PERCENT                = 0.3;

    /**
     * Together with NONTIMED_PERCENT this adds up to 0.3, so when both areas have entries they
     * share the 30 percent each gets alone.
     */
    static final double  TASK_PERCENT                  = 0.255;

    static final double  NONTIMED_PERCENT              = 0.045;

    /**
     * Counted twice by getSashBarHeight, once above and once below the bar.
     */
    static final int     SASH_BORDER_HEIGHT            = 1;


    ContainerMetrics(SCalendar parent, CalendarDayContainer parentDayContainer) {
        _parent = parent;
        _parentContainer = parentDayContainer;
    }


    int getDayHeaderHeight() {
        return _dayHeaderHeight;
    }


    int getTimeSlotHeight() {
        return _timeSlotHeight;
    }


    int getnonTimedSlotHeight() {
        return _nonTimedSlotHeight;
    }


    int getMaxNonTimedEntries() {
        return _maxNonTimedEntries;
    }


    int getMaxTaskEntries() {
        return _maxTaskEntries;
    }


    /**
     * Any slot type other than MAJOR_SLOT_TYPE returns the minor count; both values are cached, so
     * calculateTotalTimeslots must run first.
     */
    int getTotalTimeslots(int slotType) {
        int totalTimeSlots = 0;

        if (slotType == STimeSlot.MAJOR_SLOT_TYPE) {
            totalTimeSlots = getTotalMajorTimeslots();
        } else {
            totalTimeSlots = getTotalMinorTimeslots();
        }

        return totalTimeSlots;
    }


    /**
     * Computes the day's slot counts and caches them: major slots equal HOURS_PER_DAY, minor slots
     * equal the minutes of the day divided by the interval, and the DST end day adds the repeated
     * hour. For example, if HOURS_PER_DAY is 24 and MINUTES_PER_HOUR is 60, a 15-minute interval
     * gives 96 minor slots, or 100 with 25 major slots on the DST end day.
     */
    void calculateTotalTimeslots() {
        int majorSlotInterval = CalendarHelper.MINUTES_PER_HOUR;
        int minorSlotInterval = _parent.getTimeSlotInterval();
        int totalMajorSlots = CalendarHelper.HOURS_PER_DAY;
        int totalMinorSlots = 0;

        if (_parentContainer.getPresentation().hasDSTEndDateForMultiDayView()) { // the DST end date has one extra major slot for the repeated hour
            totalMajorSlots++;
        }

        setTotalMajorTimeslots(totalMajorSlots);

        // Integer division; an interval of zero throws ArithmeticException here.
        totalMinorSlots = (CalendarHelper.HOURS_PER_DAY * majorSlotInterval) / minorSlotInterval;

        if (_parentContainer.getPresentation().hasDSTEndDateForMultiDayView()) { // the DST end date has extra minor slots for the repeated hour
            if (minorSlotInterval == SCalendar.MINUTES_PER_HOUR) { // one minor slot per hour
                totalMinorSlots++;
            } else if (minorSlotInterval == 30) { // two minor slots per hour
                totalMinorSlots++;
                totalMinorSlots++;
            } else {
                totalMinorSlots++;
                totalMinorSlots++;
                totalMinorSlots++;
                totalMinorSlots++;
            }
        }

        setTotalMinorTimeslots(totalMinorSlots);
    }


    /**
     * Return the size of the virtual grid which contains all timeslots in a view
     * 
     * @return gridSize
     */
    int getVirtualGridHeight(SCalendarItem forItem, int slotType) {

        // Three cases: month-view entries use the container's entry count; untimed entries in
        // other views count the task or untimed entries of their start day; anything else uses the
        // slot total times slot height. Untimed example: 3 entries, row height 16, spacing 2 give
        // 3 * 18 + 1 = 55, and zero or negative counts give 0.
        int gridSize = 0;

        if (forItem instanceof SCalendarEntry && _parent.getDisplayMode() == CalendarDisplayMode.ONE_MONTH) {
            int numOfEntries = _parentContainer.getNumOfEntries();
            if (numOfEntries <= 0) {
                gridSize = 0;
            } else {
                gridSize = (numOfEntries) * (getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing()) + 1;

            }
        } else {

            if ((forItem instanceof SCalendarEntry) && !((SCalendarEntry) forItem).isTimed()) {
                Date date = new Date(forItem.getStart());
                int numOfEntries = 0;
                // An untimed entry uses the task count only when tasks are shown and the entry
                // displays as a task; otherwise it counts as non-timed.
                if (_parent.showTasks() && ((SCalendarEntry) forItem).displayAsTask()) {
                    numOfEntries = _parent.getNumOfTaskEntries(date);
                } else {
                    numOfEntries = _parent.getNumOfNonTimedEntries(date);
                }

                if (numOfEntries <= 0)
                    gridSize = 0;
                else {
                    gridSize = (numOfEntries) * (getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing()) + 1;

                }
            } else {
                if (slotType == STimeSlot.MAJOR_SLOT_TYPE) {
                    // Each major slot spans MINUTES_PER_HOUR / interval minor rows; multiplying
                    // before dividing truncates only once. With 24 slots, height 20, interval 30
                    // and an hour of 60 minutes: 24 * 20 * 60 / 30 = 960.
                    gridSize = (getTotalTimeslots(slotType) * getTimeSlotHeight() * SCalendar.MINUTES_PER_HOUR)
                            / _parent.getTimeSlotInterval();
                } else {
                    gridSize = getTotalTimeslots(slotType) * getTimeSlotHeight();
                }
            }

        }

        return gridSize;
    }


    void setDayHeaderHeight(int dayHeaderHeight) {
        this._dayHeaderHeight = dayHeaderHeight;
    }


    void setDayHeaderRuleHeight(int dayHeaderRuleHeight) {
        this._dayHeaderRuleHeight = dayHeaderRuleHeight;
    }


    void setMaxNonTimedEntries(int maxNonTimedEntries) {
        this._maxNonTimedEntries = maxNonTimedEntries;
    }


    void setMaxTaskEntries(int maxTaskEntries) {
        this._maxTaskEntries = maxTaskEntries;
    }


    void setSeparatorBarHeight(int separatorBarHeight) {
        this._separatorBarHeight = separatorBarHeight;
    }


    void setSashBarHeight(int sashBarHeight) {
        this._sashBarHeight = sashBarHeight;
    }


    /**
     * Returns zero when no sash height is set, so a hidden sash adds no border; a bar of 4 yields
     * 4 + 2 * 1 = 6.
     */
    int getSashBarHeight() {

        int heightOfSashBar = 0;

        if (_sashBarHeight > 0) {
            heightOfSashBar = _sashBarHeight + (2 * SASH_BORDER_HEIGHT); // sash bar height + 2 * border height 
        }

        return heightOfSashBar;
    }


    void setTimeSlotHeight(int timeSlotHeight) {
        this._timeSlotHeight = timeSlotHeight;
    }


    void setnonTimedSlotHeight(int nonTimedSlotHeight) {
        this._nonTimedSlotHeight = nonTimedSlotHeight;
    }


    int getTaskScrollPos() {
        return _taskScrollPosition;
    }


    void setTaskScrollPos(int taskScrollPosition) {
        this._taskScrollPosition = taskScrollPosition;
    }


    int getnonTimedScrollPos() {
        return _nonTimedScrollPosition;
    }


    void setNonTimedScrollPos(int nonTimedScrollPosition) {
        this._nonTimedScrollPosition = nonTimedScrollPosition;
    }


    int getTimedScrollPos() {
        return _timedScrollPosition;
    }


    /**
     * Picks which of the three stored offsets applies to an item. In month mode every entry uses
     * the non-timed offset; elsewhere the task check comes first, so a timed entry displayed as a
     * task uses the task offset while tasks are shown.
     */
    int getScrollPos(SCalendarItem item) {

        int scrollPos;

        if (item instanceof SCalendarEntry) {
            if (_parent.getDisplayMode() == CalendarDisplayMode.ONE_MONTH) {
                scrollPos = getnonTimedScrollPos();
            } else {
                if (_parent.showTasks() && (((SCalendarEntry) item).displayAsTask())) {
                    scrollPos = getTaskScrollPos();
                } else if (!((SCalendarEntry) item).isTimed()) {
                    scrollPos = getnonTimedScrollPos();
                } else {
                    scrollPos = getTimedScrollPos();
                }
            }

        } else {
            scrollPos = getTimedScrollPos();
        }

        return scrollPos;
    }


    void setTimedScrollPos(int timedScrollPos) {
        this._timedScrollPosition = timedScrollPos;
    }


    /**
     * Rebuilds the caller's slot list in place: clears it, refreshes the cached totals, adds one
     * new slot per total for displayType, then assigns ranges and labels through setSlotRanges.
     */
    void createSlots(Date intervalStart, Date intervalEnd, ArrayList slots, int displayType, CalendarDay parentCell,
            boolean hasDSTChange, boolean isSpringForward, int hour, Date utcCalendarBaseDay, boolean isEndDate,
            boolean needsEndTimeSlot, TimeZone timeZoneToCheckForDST) {

        if (slots.size() > 0) {
            slots.clear();
        }

        // update the total timeslots
        calculateTotalTimeslots();
        // The totals are recalculated first because whether the presentation has a DST end day can
        // change between calls.
        int totalTimeslots = getTotalTimeslots(displayType);

        // get style flags
        int styleFlags = 0;

        // right-to-left style bit
        if (SWT.RIGHT_TO_LEFT == (_parent.getStyle() & SWT.RIGHT_TO_LEFT)) {
            styleFlags |= SWT.RIGHT_TO_LEFT;
        }

        for (int i = 0; i < totalTimeslots; i++) {
            STimeSlot slot = new STimeSlot(_parent, styleFlags, intervalStart, intervalEnd);
            slot.setSlotType(displayType);
            slot.setData("CALENDARDAYCONTAINER", _parentContainer);
            slots.add(slot);
        }

        setSlotRanges(intervalStart, slots, displayType, hasDSTChange, isSpringForward, hour, utcCalendarBaseDay,
                isEndDate, needsEndTimeSlot, timeZoneToCheckForDST);

    }


    /**
     * Stacks the slots top to bottom at full draw width in coordinates starting at zero; an empty
     * or null list is left alone.
     */
    void resizeSlots(Rectangle drawArea, ArrayList slots) {

        if (slots == null || slots.size() <= 0) {
            return;
        }

        int slotHeight = getTimeSlotHeight();
        int slotWidth;
        Point location;
        Rectangle slotBounds;
        Iterator iter;

        // The first slot's type decides the height of all slots; for major slots the integer
        // quotient MINUTES_PER_HOUR / interval is taken before multiplying, e.g. 20 * (60 / 15) =
        // 80.
        if (((STimeSlot) slots.get(0)).getSlotType() == STimeSlot.MAJOR_SLOT_TYPE) {
            slotHeight *= CalendarHelper.MINUTES_PER_HOUR / _parent.getTimeSlotInterval();
        }

        slotWidth = drawArea.width;
        int i = 0;
        iter = slots.iterator();
        while (iter.hasNext()) {

            STimeSlot slot = (STimeSlot) iter.next();
            slotBounds = new Rectangle(0, (i * slotHeight), slotWidth, slotHeight);
            slot.setAbsoluteBounds(slotBounds);

            // The origin's y is replaced by the timed scroll offset before it is handed to the
            // container.
            location = slot.getOrigin();
            location.y = getTimedScrollPos();
            // setOrigin runs while the slot holds the full draw area; afterwards the area is
            // narrowed to the timed band below the header, task and non-timed areas.
            slot.setDrawArea(drawArea);

            _parentContainer.setOrigin(location, slot);
            slot.setDrawArea(getTimedAreaRect(drawArea));
            i++;
        }
    }


    /**
     * Walks the slots in order from midnight of intervalStart's day, giving each a label formatted
     * in timeZoneToCheckForDST, a range of timeSliceStep minutes, a working-time flag and an AM/PM
     * display flag. A slot whose hour index equals hour is handled as the DST change hour or the
     * spring-forward hour; all others are ordinary, with extra flags when hour is 24. Each next
     * slot normally starts where the previous one ends.
     */
    void setSlotRanges(Date intervalStart, ArrayList slots, int displayType, boolean hasDSTChange,
            boolean isSpringForward, int hour, Date utcCalendarBaseDay, boolean isEndDate, boolean needsEndTimeSlot,
            TimeZone timeZoneToCheckForDST) {
        int currentSlot = 0;
        boolean displayIndicator;
        int lastIndicator;
        STimeSlot slot;
        int timeSliceStep;
        Date tmpDate;
        Date startDate;
        Date intervalStartTime;
        Calendar tempCalendar = CalendarHelper.getInstance().tempCalendar;
        DateFormat timeFormatWithoutAmPm = CalendarHelper.getInstance().getTimeFormatHourMinute();
        TimeZone tzForFormat = timeFormatWithoutAmPm.getTimeZone();
        // The format's zone is swapped so labels show times in the zone being checked; the
        // previous zone is restored after the loop.
        timeFormatWithoutAmPm.setTimeZone(timeZoneToCheckForDST);

        // False when no zone is given, so the DST branches then take their non-primary paths.
        boolean forPrimaryTimeZone = timeZoneToCheckForDST != null
                && timeZoneToCheckForDST.equals(_parent.getPrimaryTimeZone());

        int nbrOfLabels = slots.size();

        lastIndicator = 0;
        timeSliceStep = 0;

        startDate = new Date(System.currentTimeMillis());

        tempCalendar.setTime(startDate);
        tempCalendar.setTime(intervalStart);

        // The step length comes from the first slot's type, while the hour index below comes from
        // the displayType argument.
        if (((STimeSlot) slots.get(0)).getSlotType() == STimeSlot.MAJOR_SLOT_TYPE) {
            timeSliceStep = CalendarHelper.MINUTES_PER_HOUR;
        } else {
            timeSliceStep = _parent.getTimeSlotInterval();
        }
        int timeSliceInterval = 0;
        int timeSliceIndex = 0;
        int day = 0;
        Date intervalEndTime = new Date();
        intervalStartTime = new Date();
        intervalEndTime.setTime(intervalStart.getTime());
        intervalStartTime.setTime(intervalStart.getTime());
        // Resets the calendar to midnight of intervalStart's day; timeSliceIndex and
        // timeSliceInterval are both 0 here, giving hour, minute, second and millisecond 0.
        tempCalendar.setTime(intervalEndTime);
        tempCalendar.set(Calendar.HOUR_OF_DAY, timeSliceIndex);
        tempCalendar.set(Calendar.MINUTE, timeSliceInterval);
        tempCalendar.set(Calendar.SECOND, timeSliceInterval);
        tempCalendar.set(Calendar.MILLISECOND, timeSliceInterval);
        intervalStartTime.setTime(tempCalendar.getTimeInMillis());
        // Seeds the AM/PM comparison with midnight's half of the day, which the first slot shows
        // regardless.
        lastIndicator = tempCalendar.get(Calendar.AM_PM);
        for (currentSlot = 0; currentSlot < nbrOfLabels; currentSlot++) {
            if (currentSlot == 0) {
                displayIndicator = true;
            } else {
                // A later slot shows AM/PM only when the calendar's AM_PM field differs from the
                // one read on the previous pass; setSlotRange reads the same helper calendar, so
                // when getInstance returns one helper each call leaves it at the slot end.
                displayIndicator = tempCalendar.get(Calendar.AM_PM) != lastIndicator;
            }
            lastIndicator = tempCalendar.get(Calendar.AM_PM);

            slot = ((STimeSlot) slots.get(currentSlot));
            int timeSlot;
            // Converts the slot position to an hour index: with 15-minute slots slot 37 is hour 9,
            // with a 20-minute interval slot 7 is hour 60 / 20 = 3 slots per hour, so 2. An
            // interval of 0 maps each slot to itself and avoids dividing by zero.
            if (displayType == STimeSlot.MAJOR_SLOT_TYPE) {
                timeSlot = currentSlot;
            } else {
                if (_parent.getTimeSlotInterval() == 15) { // each hour has four minor slots.
                    timeSlot = currentSlot / 4;
                } else if (_parent.getTimeSlotInterval() == 30) { // each hour has 2 minor slots
                    timeSlot = currentSlot / 2;
                } else if (_parent.getTimeSlotInterval() == CalendarHelper.MINUTES_PER_HOUR) { // each hour has one minor slot
                    timeSlot = currentSlot;
                } else if (_parent.getTimeSlotInterval() == 0) {
                    timeSlot = currentSlot;
                } else {
                    timeSlot = currentSlot / (CalendarHelper.MINUTES_PER_HOUR / _parent.getTimeSlotInterval());
                }
            }

            // DST change hour: if the current day of month is not after the base day's, the label
            // is formatted one day earlier at that hour, then the day is restored and the range
            // set. When intervalStart equals the base day the start is not advanced, so the next
            // slot begins at the same instant as this one.
            if (hasDSTChange && timeSlot == hour) {
                day = tempCalendar.get(Calendar.DAY_OF_MONTH);
                tmpDate = tempCalendar.getTime();
                tempCalendar.setTime(utcCalendarBaseDay);
                int baseDay = tempCalendar.get(Calendar.DAY_OF_MONTH);

                tempCalendar.setTime(tmpDate);

                if (day <= baseDay) {
                    tempCalendar.set(Calendar.DAY_OF_MONTH, day - 1);
                }
                tempCalendar.set(Calendar.HOUR_OF_DAY, hour);
                intervalStartTime.setTime(tempCalendar.getTimeInMillis());

                slot.setSlotText(timeFormatWithoutAmPm.format(intervalStartTime));
                tempCalendar.set(Calendar.DAY_OF_MONTH, day);

                intervalStartTime.setTime(tempCalendar.getTimeInMillis());

                setSlotRange(slot, intervalStartTime, timeSliceStep);
                if (!intervalStart.equals(utcCalendarBaseDay)) {
                    intervalStartTime.setTime(slot.getEnd());
                }

                if (utcCalendarBaseDay != null) {
                    // Major slots on the end date are marked as DST start; outside the primary
                    // zone that happens only on the base day, where the label is also blanked, and
                    // other days clear the mark. Minor slots are marked only on the base day of
                    // the end date.
                    if (displayType == STimeSlot.MAJOR_SLOT_TYPE) {
                        if (isEndDate) {
                            if (forPrimaryTimeZone) {
                                ((STimeSlot) slots.get(currentSlot)).setIsDSTStart(true);
                            } else {
                                if (intervalStart.equals(utcCalendarBaseDay)) {
                                    ((STimeSlot) slots.get(currentSlot)).setIsDSTStart(true);
                                    ((STimeSlot) slots.get(currentSlot)).setSlotText("");
                                } else {
                                    ((STimeSlot) slots.get(currentSlot)).setIsDSTStart(false);
                                }
                            }
                        }
                    } else {
                        if (utcCalendarBaseDay.equals(intervalStart) && isEndDate) {
                            ((STimeSlot) slots.get(currentSlot)).setIsDSTStart(true);
                        }
                    }
                }
            } else if (isSpringForward && timeSlot == hour) {
                // step back one hour unless the previous slot already is a DST end slot
                if (utcCalendarBaseDay != null && !utcCalendarBaseDay.equals(intervalStart)) {
                    // Stepping back also needs a slot before this one and a base day different
                    // from intervalStart.
                    if (currentSlot > 0 && !(((STimeSlot) slots.get(currentSlot - 1)).isDSTEnd()))
                    {
                        tempCalendar.add(Calendar.HOUR_OF_DAY, -1);
                        intervalStartTime.setTime(tempCalendar.getTimeInMillis());
                    }
                }
                slot.setSlotText(timeFormatWithoutAmPm.format(intervalStartTime));
                setSlotRange(slot, intervalStartTime, timeSliceStep);
                intervalStartTime.setTime(slot.getEnd());

                // On the base day only major slots that need an end slot in the primary zone are
                // marked DST end; every other slot there is cleared. On other days the slot is
                // always marked, and outside the primary zone its label is blanked.
                if (utcCalendarBaseDay != null) {
                    if (utcCalendarBaseDay.equals(intervalStart)) {
                        if (displayType == STimeSlot.MAJOR_SLOT_TYPE && needsEndTimeSlot) {
                            if (forPrimaryTimeZone) {
                                ((STimeSlot) slots.get(currentSlot)).setIsDSTEnd(true);
                            } else {
                                ((STimeSlot) slots.get(currentSlot)).setIsDSTEnd(false);
                            }
                        } else {
                            ((STimeSlot) slots.get(currentSlot)).setIsDSTEnd(false);
                        }
                    } else {
                        if (forPrimaryTimeZone)
                        {
                            ((STimeSlot) slots.get(currentSlot)).setIsDSTEnd(true);
                        } else
                        {
                            ((STimeSlot) slots.get(currentSlot)).setIsDSTEnd(true);
                            ((STimeSlot) slots.get(currentSlot)).setSlotText("");
                        }
                    }
                }
            } else {
                // Ordinary slot: label and range start at the running start time, which then moves
                // to the slot end.
                slot.setShowAmPm(displayIndicator);
                slot.setSlotText(timeFormatWithoutAmPm.format(intervalStartTime));
                setSlotRange(slot, intervalStartTime, timeSliceStep);
                intervalStartTime.setTime(slot.getEnd());

                // 23 is the last hour of the day
                if (hasDSTChange && hour == 24) {
                    // With hour 24 every slot whose hour index is 23 is marked; with 15-minute
                    // slots that is four minor slots, and minor slots only on the base day of the
                    // end date.
                    if (displayType == STimeSlot.MAJOR_SLOT_TYPE) {
                        if (timeSlot == 23) {
                            ((STimeSlot) slots.get(currentSlot)).setIsDSTStart(true);
                        }
                    } else if (utcCalendarBaseDay != null && utcCalendarBaseDay.equals(intervalStart) && isEndDate) {
                        if (timeSlot == 23) {
                            ((STimeSlot) slots.get(currentSlot)).setIsDSTStart(true);
                        }
                    }
                } else if (isSpringForward && hour == 24 && timeSlot == 23 && utcCalendarBaseDay != null
                        && utcCalendarBaseDay.equals(intervalStart)) {
                    // Spring forward past the last hour on the base day: the slot is re-labelled
                    // and re-ranged from the calendar's current time, then the calendar and
                    // running start move back one hour.
                    intervalStartTime.setTime(tempCalendar.getTimeInMillis());
                    slot.setSlotText(timeFormatWithoutAmPm.format(intervalStartTime));
                    setSlotRange(slot, intervalStartTime, timeSliceStep);
                    intervalStartTime.setTime(slot.getEnd());
                    tempCalendar.add(Calendar.HOUR_OF_DAY, -1);
                    intervalStartTime.setTime(tempCalendar.getTimeInMillis());
                }
            }

        }

        // Restores the zone saved before the loop so other users of the shared format see it
        // unchanged.
        timeFormatWithoutAmPm.setTimeZone(tzForFormat);

    }


    /**
     * Full width of the background at its top, as tall as the stored day header height.
     */
    Rectangle getDayHeaderRect(Rectangle backgroundArea) {

        Rectangle dayHeaderRect = new Rectangle(backgroundArea.x, backgroundArea.y, backgroundArea.width,
                _dayHeaderHeight);

        return dayHeaderRect;
    }


    /**
     * Scroll range for untimed rows: 1 + rows * (row height + spacing) + the skin's vertical entry
     * border. For 3 rows of 16 with spacing 2 and border 2 that is 1 + 54 + 2 = 57; no entries
     * give 0.
     */
    int getNonTimedSliderMaximum() {
        int maximumPos = 0;

        int maxNonTimedEntries = getMaxNonTimedEntries();
        if (maxNonTimedEntries > 0) {
            maximumPos = 1 + (maxNonTimedEntries * (getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing()))
                    + ((CalendarSkin) _parent.getSkin()).getCalendarEntryBorderSize().y;
        }

        return maximumPos;
    }


    /**
     * Same formula as getNonTimedSliderMaximum, counted with the task entry maximum.
     */
    int getTaskSliderMaximum() {
        int maximumPos = 0;

        int maxTaskEntries = getMaxTaskEntries();
        if (maxTaskEntries > 0) {
            maximumPos = 1 + (maxTaskEntries * (getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing()))
                    + ((CalendarSkin) _parent.getSkin()).getCalendarEntryBorderSize().y;
        }

        return maximumPos;
    }


    /**
     * Month mode gives the non-timed area everything below the header. Otherwise its height is the
     * slider maximum capped by a share of the background height; with tasks shown the cap is never
     * below a two-row minimum. Example with tasks present, background 600, rows 16, spacing 2,
     * border 2: 4.5 percent is 27, the two-row minimum is 39, so the cap is 39.
     */
    Rectangle getNonTimedAreaRect(Rectangle backgroundArea) {

        Rectangle nonTimedRect = null;

        if (_parent.getDisplayMode() == CalendarDisplayMode.ONE_MONTH) {
            nonTimedRect = new Rectangle(backgroundArea.x, (backgroundArea.y + _dayHeaderHeight), backgroundArea.width,
                    (backgroundArea.height - _dayHeaderHeight));
        } else if (_parent.showTasks()) {
            int heightOfDayHeader = _dayHeaderHeight;
            int heightOfTaskArea = getTaskAreaRect(backgroundArea).height;
            int heightOfSashBar = getSashBarHeight();
            int heightOfDayHeaderRule = _dayHeaderRuleHeight;

            // Starts below the header, the task area, the sash with its borders and the header
            // rule, in that order.
            int startYPosition = (heightOfDayHeader + heightOfTaskArea + heightOfSashBar + heightOfDayHeaderRule);
            nonTimedRect = new Rectangle(backgroundArea.x, (backgroundArea.y + startYPosition), backgroundArea.width,
                    getNonTimedSliderMaximum());

            double areaPercentage = THIRTY_PERCENT;

            if (getMaxTaskEntries() > 0) {
                areaPercentage = NONTIMED_PERCENT;
            }

            int maxAreaHeight = Math.max(
                    1
                            + (2 * (getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing()))
                            + ((CalendarSkin) _parent.getSkin()).getCalendarEntryBorderSize().y,
                    (int) Math.round(areaPercentage * backgroundArea.height));

            // get allowed non timed area height
            nonTimedRect.height = Math.min(nonTimedRect.height, maxAreaHeight);
        } else {
            // Without tasks there is no two-row floor: a 600-pixel background caps the area at
            // round(0.3 * 600) = 180.
            int startYPosition = _dayHeaderHeight + _dayHeaderRuleHeight;

            nonTimedRect = new Rectangle(backgroundArea.x, (backgroundArea.y + startYPosition), backgroundArea.width,
                    getNonTimedSliderMaximum());

            // get allowed non timed area height
            // get maximum allowed non timed area height
            nonTimedRect.height = Math.min(nonTimedRect.height, ((int) Math.round(THIRTY_PERCENT * backgroundArea.height)));
        }

        return nonTimedRect;

    }


    /**
     * A positive offset replaces the percentage cap and the collapsed state when sizing the task
     * area.
     */
    void setSashDraggedToYOff(int yOffset) {
        _sashBarYOff = yOffset;
    }


    int getSashDraggedToYOff() {
        return _sashBarYOff;
    }


    /**
     * Returns an all-zero rectangle when tasks are hidden, so the non-timed area adds no task
     * height. Otherwise the area sits below the header and rule with the task slider maximum as
     * its height, clipped by the dragged sash offset, set to zero when collapsed, or capped at a
     * share of the background: 25.5 percent when untimed entries exist, else 30, e.g. 153 or 180
     * of 600.
     */
    Rectangle getTaskAreaRect(Rectangle backgroundArea) {
        Rectangle taskAreaRect = new Rectangle(0, 0, 0, 0);

        if (_parent.showTasks()) {
            int heightOfDayHeader = _dayHeaderHeight;
            int heightOfDayHeaderRule = _dayHeaderRuleHeight;

            int startYPosition = heightOfDayHeader + heightOfDayHeaderRule;
            taskAreaRect = new Rectangle(backgroundArea.x, (backgroundArea.y + startYPosition), backgroundArea.width,
                    getTaskSliderMaximum());

            // get allowed task area height
            if (_sashBarYOff > 0) {
                // Both sides add the same y, so this clips only when the content height exceeds
                // the sash offset.
                if ((taskAreaRect.y + taskAreaRect.height) > (taskAreaRect.y + _sashBarYOff)) {
                    taskAreaRect.height = _sashBarYOff;
                }
            } else {
                if (_parent.getTasksAreaCollapsed()) {
                    taskAreaRect.height = 0;
                } else {
                    // get maximum allowed task area height
                    double areaPercentage = THIRTY_PERCENT;

                    if (getMaxNonTimedEntries() > 0) {
                        areaPercentage = TASK_PERCENT;
                    }

                    int maxAreaHeight = Math
                            .max(1
                                    + (2 * (getnonTimedSlotHeight() + CalendarPaintHelper.getEntrySpacing()))
                                    + ((CalendarSkin) _parent.getSkin()).getCalendarEntryBorderSize().y,
                                    (int) Math.round(areaPercentage * backgroundArea.height));

                    taskAreaRect.height = Math.min(taskAreaRect.height, maxAreaHeight);
                }
            }
        }

        return taskAreaRect;
    }


    /**
     * The timed area takes whatever lies below the non-timed area. Example: background y 10 and
     * height 600, non-timed y 40 and height 39, separator 3: start 82, offset from the background
     * 72, so the rectangle is y 82 with height 528.
     */
    Rectangle getTimedAreaRect(Rectangle backgroundArea) {

        // get non timed area rect
        Rectangle nonTimedRect = getNonTimedAreaRect(backgroundArea);

        // decide timed area start Y position        
        int startYPositon = nonTimedRect.y;

        // A zero-height non-timed area adds neither its height nor the separator, so the timed
        // area starts where the non-timed one would have.
        if (nonTimedRect.height > 0) {
            // start Y position of timed area = start Y position of non timed area + height of non timed area + separator bar height
            startYPositon += nonTimedRect.height + _separatorBarHeight;
        }

        startYPositon = startYPositon - backgroundArea.y;

        Rectangle timedRect = new Rectangle(backgroundArea.x, (backgroundArea.y + startYPositon), backgroundArea.width,
                (backgroundArea.height - startYPositon));

        return timedRect;

    }


    //  label size
    int getLabelHeight() {
        return _labelHeight;
    }


    void setLabelHeight(int labelheight) {
        this._labelHeight = labelheight;
    }


    /**
     * Recomputes each slot's working-time flag from its start hour and minute against the current
     * work hours, without changing ranges; a null list is skipped.
     */
    void updateTimeSlots(List slots) {

        int timeRangeStart = _parent.getWorkTimeStart();
        int timeRangeEnd = _parent.getWorkTimeEnd();

        if (slots != null) {
            int count = slots.size();
            Calendar tempCalendar = CalendarHelper.getInstance().tempCalendar;

            for (int i = 0; i < count; i++) {

                STimeSlot currentSlot = (STimeSlot) ((ArrayList) slots).get(i);

                tempCalendar.setTimeInMillis(currentSlot.getStart());
                currentSlot.setWorkingTime(CalendarHelper.getInstance().isTimeWithinWorkingHours(
                        tempCalendar.get(Calendar.HOUR_OF_DAY), tempCalendar.get(Calendar.MINUTE), timeRangeStart,
                        timeRangeEnd)); // true if the slot start is within working hours
            }
        }
    }


    /**
     * Sets the slot's range from intervalStart to interval minutes later, using the helper
     * calendar, and leaves that calendar at the slot end.
     */
    void setSlotRange(STimeSlot slot, Date intervalStart, int interval) {

        int timeRangeStart = _parent.getWorkTimeStart();
        int timeRangeEnd = _parent.getWorkTimeEnd();

        Calendar timeCalendar = CalendarHelper.getInstance().tempCalendar;
        timeCalendar.setTimeInMillis(intervalStart.getTime());
        // Hour and minute are read before the add moves the calendar, so the working-time test
        // uses the slot start.
        int currentMinute = timeCalendar.get(Calendar.MINUTE);
        int currentHour = timeCalendar.get(Calendar.HOUR_OF_DAY);

        timeCalendar.add(Calendar.MINUTE, interval);
        slot.setRange(intervalStart, timeCalendar.getTime());
        slot.setWorkingTime(CalendarHelper.getInstance().isTimeWithinWorkingHours(currentHour, currentMinute,
                timeRangeStart, timeRangeEnd));
    }


    void setTotalMajorTimeslots(int totalMajorTimeslots) {
        this._totalMajorTimeslots = totalMajorTimeslots;
    }


    int getTotalMajorTimeslots() {
        return _totalMajorTimeslots;
    }


    void setTotalMinorTimeslots(int totalMinorTimeslots) {
        this._totalMinorTimeslots = totalMinorTimeslots;
    }


    int getTotalMinorTimeslots() {
        return _totalMinorTimeslots;
    }


    /**
     * Computes the timed area once and hands the same Rectangle instance to every slot in the
     * list.
     */
    void updateTimeSlotDrawarea(Rectangle containerRect, ArrayList timeSlots) {
        // get timed area rect
        Rectangle timedAreaRect = getTimedAreaRect(containerRect);

        if (timeSlots != null && timeSlots.size() > 0) {

            STimeSlot slot;

            for (Iterator iterator = timeSlots.iterator(); iterator.hasNext();) {
                slot = (STimeSlot) iterator.next();
                slot.setDrawArea(timedAreaRect);
            }

        }
    }
}
