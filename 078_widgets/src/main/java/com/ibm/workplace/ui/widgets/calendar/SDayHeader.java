package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.HebrewCalendar;
import com.ibm.icu.util.IslamicCalendar;
import com.ibm.workplace.ui.widgets.skins.CalendarSkinInfo;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 *
 * The SDayHeader class for day header for SWTCalendar.
 *
 */
public class SDayHeader extends SCalendarItem {

    private static final String CLAZZ_NAME = SDayHeader.class.getName();
    private static final Logger LOGGER = Logger.getLogger(CLAZZ_NAME);

    boolean _isCurrentSystemDate = false;

    boolean _isNarrowDay = false;

    private boolean _isSecondaryCalendarDisplayed = false;

    private boolean _isDateInCurrentMonth = false;

    private Calendar _secondaryCalendar = null;

    final static private int DAY_OF_WEEK_X_PADDING = 4;

    private static final String CLASS_NAME = SDayHeader.class.getName();

    boolean _isShortFormat = false;

    boolean _paintMonthName = false;

    String _dateText, _dayOfWeekText, _monthYearText, _monthDateText, _monthText, _secondaryDOM, _secondaryMoreText, _secondaryCalendarAccessibleText, _rokkiText;

    Point _dateSize, _monthSize, _monthDateSize, _dayOfWeekSize;

    int _dateYAdjust = 0;

    int _dowYAdjust = 0;

    int _monthYAdjust = 0;

    boolean _dateIsShorterThanDOWPlusMonth = false;

    Point _altDaySize,_altDateSize, _altMonthYearSize;

    private final static char MODIFIER_LETTER_TURNED_COMMA = '\u02bb'; // turned comma so we don't display an apostrophe

    private final static char LEFT_SINGLE_QUOTATION_MARK = '\u2018'; // Use left single quotation mark 

    private final CalendarSkinInfo _dateSkinInfo;

    private final CalendarSkinInfo _dayOfWeekSkinInfo;

    private final CalendarSkinInfo _monthSkinInfo;

    private final CalendarSkinInfo _monthViewHeaderSkinInfo;

    /**
     * Constructor.
     *
     * @param parent
     *            The calendar containing this day header.
     * @param style
     *            The SWT style associated with this day header.
     * @param date
     *            The date to display in this day header.
     */
    public SDayHeader(SCalendar parent, int style, Date date) {
        // The same date is passed as start and end only to satisfy the constructor check. setDate
        // below replaces the range with start-of-day to end-of-day.
        super(parent, style, date, date);
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASS_NAME, "Constructor"); //$NON-NLS-1$
        }
        // The skin infos must be created before setDate, because setDateSizes reads them through
        // the parent's skin.
        _dateSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM);
        _dayOfWeekSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_DAY_ITEM);
        _monthSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_MONTH_ITEM);
        _monthViewHeaderSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_MONTH_VIEW_DATE_ITEM);
        // At this point the short-format, narrow and secondary flags are all false. Sizes are
        // therefore measured for the long format, and no secondary text is built. Changing those
        // flags later does not remeasure until setDate or setDateSizes runs again.
        setDate(date);
    } // SDayHeader

    /**
     * Set the boolean flag to indicate whether this date is currently the system date.
     *
     * @param isCurrentDate
     *            True if this date is the system date, false otherwise.
     */
    void setIsCurrentSystemDate(boolean isCurrentDate) {
        _isCurrentSystemDate = isCurrentDate;
    } // setIsCurrentSystemDate

    /**
     * @param narrowDay
     *            True if this day header is too narrow to display the month and year. In that case we should display
     *            just the month.
     */
    public void setIsNarrowDay(boolean narrowDay) {
        _isNarrowDay = narrowDay;
    }

    /**
     * Set whether the secondary calendar date is displayed in this day header.
     *
     * @param displaySecondaryCalendar
     *            True if the secondary calendar date should be displayed, false otherwise.
     */
    public void setDisplaySecondaryCalendar(boolean displaySecondaryCalendar) {
        // Only the flag changes; secondary texts and sizes are not rebuilt.
        // updateSecondaryCalendar does nothing while this flag is false, so set it before
        // setSecondaryCalendar or call setDate afterwards.
        if (displaySecondaryCalendar != _isSecondaryCalendarDisplayed) {
            _isSecondaryCalendarDisplayed = displaySecondaryCalendar;
        }
    }

    /**
     * Sets the secondary calendar (for display in additison to the ordinary Calendar)
     *
     * @param cal
     *            The secondary calendar.
     */
    public void setSecondaryCalendar(Calendar cal) {
        if (cal != null) {
            // A clone is kept because updateSecondaryCalendar moves this calendar's time, and the
            // caller's calendar must not change.
            _secondaryCalendar = (Calendar) cal.clone();
            updateSecondaryCalendar();
        } else {
            _secondaryCalendar = null;
        }
    }

    /**
     * Set the date to be presented by this day header.
     *
     * @param date
     *            The date to be associated with this day header.
     */
    public void setDate(Date date) {
        // set start and end times to be start-of-day and end-of-day respectively
        CalendarHelper.getInstance().setDateToStartOfDay(date);
        // The end-of-day adjustment is applied to a clone so that the start-of-day value in date
        // is kept.
        Date endOfDayDate = (Date) date.clone();
        CalendarHelper.getInstance().setDateToEndOfDay(endOfDayDate);

        setRange(date, endOfDayDate);
        // The today flag is recomputed on every date change against the parent's notion of today.
        if (CalendarHelper.getInstance().compareDays(date, getParent().getToday()) == 0) {
            this.setIsCurrentSystemDate(true);
        } else {
            this.setIsCurrentSystemDate(false);
        }

        CalendarHelper helper = CalendarHelper.getInstance();
        // Two date-related fields are needed for each header: one that indicates the day of month and one that
        // indicates day of week
        _dateText = helper.getDateOnlyFormat().format(date);
        _dayOfWeekText = helper.getDayOfWeekFormat().format(date);
        // Direction markers are applied only to the combined month texts, not to the single-field
        // texts.
        _monthYearText = helper.applyDirectionMarkers(helper.getMonthYearFormat().format(date));
        _monthDateText = helper.applyDirectionMarkers(helper.getMonthDateFormat().format(date));
        _monthText = helper.getMonthOnlyFormat().format(date);
        // Sizes are measured after all texts are set. The secondary update must follow setRange
        // because it reads getStart.
        setDateSizes();
        updateSecondaryCalendar();
    }

    /**
     * Paint the day header.
     *
     * @param gc
     *            The GC for drawing.
     */
    public void paint(GC gc) {
        Rectangle bounds = getBounds();
        String monthTextToDraw;

        if (null != getParent()) {
            if (_isNarrowDay) {
                monthTextToDraw = _monthText;
            } else {
                monthTextToDraw = _monthYearText;
            }
            // The today flag may have changed since the sizes were measured, so it is copied into
            // every skin info on each paint.
            _dateSkinInfo.isSystemDate = _isCurrentSystemDate;
            _monthSkinInfo.isSystemDate = _isCurrentSystemDate;
            _dayOfWeekSkinInfo.isSystemDate = _isCurrentSystemDate;
            // One skin info is reused for both padding lookups by switching its property. It still
            // carries PADDING_TOP_PROPERTY when later passed to drawBackground and drawText.
            _dateSkinInfo.property = "PADDING_LEFT_PROPERTY";
            int paddingLeft = getParent().getSkin().getSize(_dateSkinInfo).x;
            _dateSkinInfo.property = "PADDING_TOP_PROPERTY";
            int paddingTop = getParent().getSkin().getSize(_dateSkinInfo).y;
            if (_isShortFormat) {
                // in month view, we display a different format for the day number (includes month) but
                // the background comes from the DATE skin.
                _monthViewHeaderSkinInfo.isSystemDate = _isCurrentSystemDate;
                if (!_paintMonthName) {
                    // Right-aligned, with paddingLeft used as the right inset. For example, x 0,
                    // width 100, date width 14 and padding 4 give x = 82.
                    Rectangle dateRect = new Rectangle(bounds.x + bounds.width - _dateSize.x - paddingLeft, bounds.y, _dateSize.x, _dateSize.y);
                    _dateSkinInfo.isDateInCurrentMonth = _isDateInCurrentMonth;
                    getParent().getSkin().drawBackground(gc, bounds, _dateSkinInfo);
                    // The text uses the month view header skin while the background uses the date
                    // skin.
                    getParent().getSkin().drawText(gc, dateRect, _dateText, 1, _monthViewHeaderSkinInfo);
                } else {
                    _dateSkinInfo.isDateInCurrentMonth = _isDateInCurrentMonth;
                    getParent().getSkin().drawBackground(gc, bounds, _dateSkinInfo);
                    Rectangle dateRect = new Rectangle(bounds.x + bounds.width - _monthDateSize.x - paddingLeft, bounds.y, _monthDateSize.x, _monthDateSize.y);
                    getParent().getSkin().drawText(gc, dateRect, (_monthDateText), 1, _monthViewHeaderSkinInfo);
                }
            } else {
                // The date sits at the left and the day of week follows after a 4 px gap. For
                // example, x 0, padding 4 and date width 20 put the date at 4 and the day of week
                // at 28.
                int xReferencePoint = bounds.x + paddingLeft;
                int xMonthLocation = xReferencePoint + _dateSize.x + DAY_OF_WEEK_X_PADDING;

                int yReferencePoint = bounds.y + _dateYAdjust + paddingTop;
                int yDowLocation = bounds.y + _dowYAdjust + paddingTop;
                int yMonthLocation;
                int xMonthLocationAlternate;

                // When day of week plus month is taller than the date, the month goes under the
                // day of week starting at the day of week's x. Otherwise it stays beside the date,
                // aligned to the date's line.
                if (_dateIsShorterThanDOWPlusMonth) {
                    yMonthLocation = yDowLocation + _monthYAdjust;
                    xMonthLocationAlternate = xMonthLocation;
                } else {
                    yMonthLocation = yReferencePoint + _monthYAdjust;
                    xMonthLocationAlternate = xMonthLocation;
                }

                Rectangle dateRect = new Rectangle(xReferencePoint, yReferencePoint, _dateSize.x, _dateSize.y);
                Rectangle dowRect = new Rectangle(xMonthLocation, yDowLocation, _dayOfWeekSize.x, _dayOfWeekSize.y);
                Rectangle monthRect = new Rectangle(xMonthLocationAlternate, yMonthLocation, _monthSize.x, _monthSize.y);
                getParent().getSkin().drawBackground(gc, bounds, _dateSkinInfo);
                getParent().getSkin().drawText(gc, dateRect, (_dateText), 1, _dateSkinInfo);
                getParent().getSkin().drawText(gc, dowRect, (_dayOfWeekText), 1, _dayOfWeekSkinInfo);
                getParent().getSkin().drawText(gc, monthRect, (monthTextToDraw), 1, _monthSkinInfo);

                if (_secondaryCalendar != null && _isSecondaryCalendarDisplayed) {
                    // secondary date is next to the day of week for Japanese calendar, to the right of existing date and month
                    // information for all other calendars. Any X-coord must be far enough to the right that it's not on top of
                    // the day of week or date and month information
                    int xRightLimit = Math.max(dowRect.x + dowRect.width, monthRect.x + monthRect.width);

                    if (_secondaryCalendar instanceof JapaneseSixDayCalendar) {
                        // Placed after the day of week with the same 4 px gap and on the same
                        // line.
                        Rectangle altDirRect = new Rectangle(dowRect.x + dowRect.width + DAY_OF_WEEK_X_PADDING, dowRect.y, _altDaySize.x, _altDaySize.y);
                        getParent().getSkin().drawText(gc, altDirRect, _rokkiText, 1, _dayOfWeekSkinInfo);
                    } else {
                        // Right-aligned, but never left of the limit plus padding. In a narrow
                        // header it can therefore run past the right edge. For example, a right
                        // edge of 120, padding 4 and width 16 give 100; with a limit of 110 it
                        // becomes 114.
                        int xAltLocation = Math.max(bounds.x + bounds.width - paddingLeft - _altDateSize.x, xRightLimit + paddingLeft);
                        int xMoreLocation;

                        // When the month line is at least one secondary-date height below the date
                        // line, the extra text sits on the month line and is right-aligned on its
                        // own.
                        if (yMonthLocation >= yReferencePoint + _altDateSize.y) {
                            // put more info on month line below DOM plus DOM is not going to get larger if more text
                            xMoreLocation = Math.max(bounds.x + bounds.width - paddingLeft - _altMonthYearSize.x, xRightLimit + paddingLeft);
                        } else {
                            // more info is on same line as DOM, need to check for y-location interference between more info and DOM
                            xMoreLocation = xAltLocation - _altMonthYearSize.x - DAY_OF_WEEK_X_PADDING;
                            // If the extra text would cross the limit, it is pinned there and the
                            // secondary day of month is pushed right after it.
                            if (xMoreLocation < xRightLimit + paddingLeft) {
                                xMoreLocation = xRightLimit + paddingLeft;
                                xAltLocation = xMoreLocation + _altMonthYearSize.x + DAY_OF_WEEK_X_PADDING;
                            }
                            // with RTL, for Hebrew and Islamic calendars, reverse DOM and more info
                            if ((_secondaryCalendar instanceof HebrewCalendar || _secondaryCalendar instanceof IslamicCalendar)
                                    && (0 != (getParent().getStyle() & SWT.RIGHT_TO_LEFT))) {
                                // In right-to-left layouts for these calendars the two pieces swap
                                // places: the day of month takes the left slot and the extra text
                                // follows it.
                                xAltLocation = xMoreLocation;
                                xMoreLocation = xAltLocation + _altDateSize.x + DAY_OF_WEEK_X_PADDING;
                            }
                        }

                        Rectangle altRect = new Rectangle(xAltLocation, yReferencePoint, _altDateSize.x, _altDateSize.y);
                        Rectangle moreRect = new Rectangle(xMoreLocation, yMonthLocation, _altMonthYearSize.x, _altMonthYearSize.y);
                        getParent().getSkin().drawText(gc, altRect, (_secondaryDOM), 1, _dateSkinInfo);
                        getParent().getSkin().drawText(gc, moreRect, (_secondaryMoreText), 1, _monthSkinInfo);
                    }
                }
            }
        }

    }

    /**
     * This method is used by SCalendar to calcuate the width of the day or month header.
     *
     * @param date
     *            The date to display in the header.
     * @param parent
     *            The calendar containing this header.
     * @param isShortFormat
     *            True to measure the month only, or false to measure month and year.
     * @param isSecondaryCalendarDisplayed
     *            True if the second calendar need to be displayed.
     * @return The width in pixels necessary to display the input date.
     */
    public static int calculateHeaderWidth(Date date, SCalendar parent, boolean isShortFormat, boolean isSecondaryCalendarDisplayed, Calendar cal) {
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.entering(CLASS_NAME, "calculateHeaderWidth"); //$NON-NLS-1$
        }
        // The GC is disposed only at the end, so every path must reach that call.
        GC myGC = CalendarPaintHelper.getGC();

        String dateText, dayOfWeekText, monthYearText;
        Point dateSize, dayOfWeekSize, rokkiSize, altDateSize = new Point(0, 0), altMoreSize = new Point(0, 0);

        CalendarSkinInfo dateSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_NUMBER_ITEM);
        CalendarSkinInfo dayOfWeekSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_DAY_ITEM);
        CalendarSkinInfo monthSkinInfo = new CalendarSkinInfo(CalendarSkinInfo.DAY_HEADER_MONTH_ITEM);

        int width = 0;
        CalendarHelper helper = CalendarHelper.getInstance();
        dateText = helper.getDateOnlyFormat().format(date);
        dayOfWeekText = helper.getDayOfWeekFormat().format(date);

        if (isShortFormat) {
            monthYearText = helper.applyDirectionMarkers(CalendarHelper.getInstance().getMonthOnlyFormat().format(date));
        } else {
            monthYearText = helper.applyDirectionMarkers(helper.getMonthYearFormat().format(date));
        }

        myGC.setFont(parent.getSkin().getFont(dateSkinInfo));
        dateSize = myGC.textExtent(dateText);

        myGC.setFont(parent.getSkin().getFont(dayOfWeekSkinInfo));
        dayOfWeekSize = myGC.textExtent(dayOfWeekText);

        myGC.setFont(parent.getSkin().getFont(monthSkinInfo));
        Point monthYearTextSize = myGC.textExtent(monthYearText);

        Calendar secondaryCalendar = parent.getSecondaryCalendar();

        dateSkinInfo.property = "PADDING_LEFT_PROPERTY";
        int paddingLeft = parent.getSkin().getSize(dateSkinInfo).x;
        if (secondaryCalendar != null && isSecondaryCalendarDisplayed) {
            // This moves the parent's own secondary calendar to the measured date, not a copy.
            secondaryCalendar.setTimeInMillis(date.getTime());
            int secondDOM = secondaryCalendar.get(Calendar.DATE);
            if (secondaryCalendar instanceof JapaneseSixDayCalendar) {
                myGC.setFont(parent.getSkin().getFont(dayOfWeekSkinInfo));
                rokkiSize = myGC.textExtent(helper.getRokki(secondDOM));
                // Matches paint, which draws this text right after the day of week.
                dayOfWeekSize.x += rokkiSize.x + DAY_OF_WEEK_X_PADDING;
            } else {
                String secondDOMText = helper.getSecondaryCalendarDayOfMonthFormat().format(secondaryCalendar);
                myGC.setFont(parent.getSkin().getFont(dateSkinInfo));
                altDateSize = myGC.textExtent(secondDOMText);
                myGC.setFont(parent.getSkin().getFont(monthSkinInfo));
                altMoreSize = myGC.textExtent(helper.getSecondaryCalendarDateFormat().format(secondaryCalendar));
                // Secondary widths are counted first; the base header width is added below.
                width = altDateSize.x + paddingLeft + altMoreSize.x;
            }
        }

        myGC.dispose();
        // Example: padding 4, date 20, day of week 30, month-year 60 gives 8 + 20 + 4 + 60 = 92. A
        // secondary date of 16 and extra text of 50 add 70, giving 162.
        width += 2 * paddingLeft + dateSize.x + DAY_OF_WEEK_X_PADDING + Math.max(dayOfWeekSize.x, monthYearTextSize.x);

        return width;
    }

    @Override
    String getAccessibleText() {
        CalendarHelper helper = CalendarHelper.getInstance();
        DateFormat dtFrmt = helper.getFullFormat();
        String startAccessibleDateString = helper.applyDirectionMarkers(dtFrmt.format(new Date(this.getStart())));
        StringBuffer dateBuffer = new StringBuffer(startAccessibleDateString.length() * 2); // double the initial capacity
        dateBuffer.append(startAccessibleDateString);
        // Uses the parent's secondary calendar and display flag, not this header's copy and flag.
        // The trim removes the separator when the secondary text is empty.
        if (getParent().getSecondaryCalendar() != null && getParent().isSecondaryCalendarDisplayed()) {
            dateBuffer.append(" "); //$NON-NLS-1$
            dateBuffer.append(_secondaryCalendarAccessibleText);
        }
        return (dateBuffer.toString().trim());
    }

    boolean isShortFormat() {
        return _isShortFormat;
    }

    void setShortFormat(boolean isShortFormat) {
        _isShortFormat = isShortFormat;
    }

    boolean isPaintMonthName() {
        return _paintMonthName;
    }

    void setPaintMonthName(boolean paintMonthName) {
        _paintMonthName = paintMonthName;
    }

    void setIsInCurrentMonth(boolean isInCurrentMonth) {
        _isDateInCurrentMonth = isInCurrentMonth;
    }

    boolean isInCurrentMonth() {
        return _isDateInCurrentMonth;
    }

    void updateSecondaryCalendar() {
        // Does nothing until the display flag is on and a calendar has been set.
        if (_isSecondaryCalendarDisplayed && _secondaryCalendar != null) {
            // getStart is the start of the day, so the secondary date is taken at that instant.
            _secondaryCalendar.setTimeInMillis(this.getStart());
            int secondDOM = _secondaryCalendar.get(Calendar.DATE);
            CalendarHelper helper = CalendarHelper.getInstance();
            _secondaryDOM = helper.getSecondaryCalendarDayOfMonthFormat().format(_secondaryCalendar);
            if (_secondaryCalendar instanceof JapaneseSixDayCalendar) {
                _rokkiText = helper.getRokki(secondDOM);
                _secondaryCalendarAccessibleText = _rokkiText;
            } else {
                _secondaryMoreText = helper.getSecondaryCalendarDateFormat().format(_secondaryCalendar);
                // The turned comma is replaced in both the visible and the accessible text.
                _secondaryMoreText = _secondaryMoreText.replace(MODIFIER_LETTER_TURNED_COMMA, LEFT_SINGLE_QUOTATION_MARK);
                _secondaryCalendarAccessibleText = helper.getSecondaryCalendarDateFormatFull().format(_secondaryCalendar);
                _secondaryCalendarAccessibleText = _secondaryCalendarAccessibleText.replace(MODIFIER_LETTER_TURNED_COMMA, LEFT_SINGLE_QUOTATION_MARK);
            }
            // Sizes must be measured after the texts they measure are built.
            setSecondaryDateSizes();
        }

    }

    void setDateSizes() {
        GC myGC = CalendarPaintHelper.getGC();
        String monthYearToDraw;
        // The month view flag must be set before fonts are fetched, since the fonts depend on it.
        _dateSkinInfo.isInMonthView = _isShortFormat;
        _monthSkinInfo.isInMonthView = _isShortFormat;
        myGC.setFont(getParent().getSkin().getFont(_monthSkinInfo));
        if (_isNarrowDay) {
            monthYearToDraw = _monthText;
        } else {
            monthYearToDraw = _monthYearText;
        }
        _monthSize = myGC.textExtent(monthYearToDraw);

        if (_isShortFormat) {
            _monthViewHeaderSkinInfo.isSystemDate = _isCurrentSystemDate;

            myGC.setFont(getParent().getSkin().getFont(_monthViewHeaderSkinInfo));
            _monthDateSize = myGC.textExtent((_monthDateText));

            // In short format the date is measured with the month view header font, matching
            // paint. The day-of-week size is left unset because paint uses it only in the long
            // format.
            _dateSize = myGC.textExtent((_dateText));
        } else {
            myGC.setFont(getParent().getSkin().getFont(_dateSkinInfo));
            _dateSize = myGC.textExtent((_dateText));

            myGC.setFont(getParent().getSkin().getFont(_dayOfWeekSkinInfo));
            _dayOfWeekSize = myGC.textExtent((_dayOfWeekText));

            // need to know ascent, descent and leading for all in order to place the label
            // without clipping in cases where font size yields something like 49.5. This is
            // necessary because SWT uses ints.
            FontMetrics dowMetrics = getParent().getSkin().getFontMetrics(_dayOfWeekSkinInfo);
            FontMetrics dateMetrics = getParent().getSkin().getFontMetrics(_dateSkinInfo);
            FontMetrics monthMetrics = getParent().getSkin().getFontMetrics(_monthSkinInfo);

            _dateYAdjust = 0;
            _dowYAdjust = 0;

            // first adjust the date and dow numbers so the baseline for each is the same
            // (FontMetrics.ascent does not include leading, which several fonts have). If
            // that's done, the bottommost baseline for the amount of text to be drawn
            // needs to be preserved regardless of any need to adjust the position of the
            // month.
            if (dateMetrics.getHeight() > dowMetrics.getHeight()) {
                // The shorter block is moved down by the taller font's leading so both baselines
                // line up.
                _dowYAdjust = dateMetrics.getLeading();
            } else {
                _dateYAdjust = dowMetrics.getLeading();
            }
            // Example: date height 28 with leading 2, day-of-week and month heights 15. The day of
            // week shifts down 2, and 2 + 15 + 15 >= 28, so the month goes 15 px below the day of
            // week.
            if (_dowYAdjust + dowMetrics.getHeight() + monthMetrics.getHeight() >= _dateYAdjust + dateMetrics.getHeight()) {
                // DOW+month will be the larger block. Need to just put it below the date
                _dateIsShorterThanDOWPlusMonth = true;
                _monthYAdjust = dowMetrics.getHeight();
            } else {
                // date+month will be the larger block. Need to raise month (or at least adjust
                // its relative position) to leave space for the leading.
                _dateIsShorterThanDOWPlusMonth = false;
                // Aligns the month's baseline to the date's by taking the difference of leading
                // plus ascent.
                _monthYAdjust = dateMetrics.getLeading() + dateMetrics.getAscent() - (monthMetrics.getLeading() + monthMetrics.getAscent());
            }
        }
        myGC.dispose();
    }

    private void setSecondaryDateSizes() {
        // The type is tested on the parent's secondary calendar while the texts came from this
        // header's copy. Both must be of the same kind, or the needed sizes stay unset.
        Calendar secondaryCalendar = getParent().getSecondaryCalendar();
        if (_isSecondaryCalendarDisplayed && secondaryCalendar != null) {
            // Display.getCurrent is non-null only on the UI thread, so this must run there. The GC
            // is disposed below.
            GC tempGC = new GC(Display.getCurrent());
            if (secondaryCalendar instanceof JapaneseSixDayCalendar) {
                tempGC.setFont(getParent().getSkin().getFont(_dayOfWeekSkinInfo));
                _altDaySize = tempGC.textExtent(_rokkiText);
            } else {
                tempGC.setFont(getParent().getSkin().getFont(_dateSkinInfo));
                _altDateSize = tempGC.textExtent(_secondaryDOM);
                tempGC.setFont(getParent().getSkin().getFont(_monthSkinInfo));
                _altMonthYearSize = tempGC.textExtent(_secondaryMoreText);
            }
            tempGC.dispose();
        }
    }
}
