package com.ibm.workplace.ui.widgets.calendar;

import java.util.Date;

/**
 * 
 * The STimeSlot class for group of time slots.
 *
 */
public class STimeSlot extends SCalendarItem {

    private boolean _isWorkingTime = false;
    private boolean _showAmPm = false;

    /**
     * These are not final. The slot type stays 0, matching neither value, until setSlotType is
     * called.
     */
    static int MAJOR_SLOT_TYPE = 1;
    static int MINOR_SLOT_TYPE = 2;
    private int _slotType;
    private String _slotText = null;
    private boolean _isDSTStart = false;
    private boolean _isDSTEnd = false;

    /**
     * Constructor.
     * 
     * @param parent
     *        This STimeSlot's parent calendar.
     * @param style
     *        SWT style for this calendar item.
     * @param start
     *        Starting date for this calendar item.
     * @param end
     *        Ending date for this calendar item.
     */
    public STimeSlot(SCalendar parent, int style, Date start, Date end) {
        // Start must not be after end, and neither may be null. The superclass copies both dates.
        super(parent, style, start, end);
    }

    /**
     * Set the flag which controls whether this time slot represents working time. This depends on the working start and end time settings of the
     * parent calendar.
     * 
     * @param b
     *        The new working tiem flag setting.
     * 
     */
    public void setWorkingTime(boolean b) {
        _isWorkingTime = b;
    }

    /**
     * Ask whether this time slot represents working time. This depends on the working start and end time settings of the parent.
     * 
     * @return The working time flag setting.
     * 
     */
    public boolean isWorkingTime() {
        return _isWorkingTime;
    }

    /**
     * Ask whether this time slot show indicate AM or PM.
     * 
     * @return True if this time slot should indicate AM or PM.
     */
    public boolean showAmPmIndicator() {
        return _showAmPm;
    }

    /**
     * Returns 0 until setSlotType has been called.
     */
    int getSlotType() {
        return _slotType;
    }

    void setSlotType(int type) {
        _slotType = type;
    }

    /**
     * Set the boolean flag to indicate whether this tie slot should display AM or PM.
     * 
     * @param flag
     *        Controls whether this time slot should indicate AM or PM.
     * 
     */
    public void setShowAmPm(boolean flag) {
        _showAmPm = flag;
    }

    void setSlotText(String text) {
        _slotText = text;
    }

    String getSlotText() {
        return _slotText;
    }

    @Override
    String getAccessibleText() {
        // Only the start time is announced; the end and the slot text are not part of the
        // accessible text.
        Date startDate = new Date(getStart());
        return CalendarHelper.getInstance().getTimeFormatHourMinute().format(startDate);
    }

    public boolean isDSTStart() {
        return _isDSTStart;
    }

    void setIsDSTStart(boolean b) {
        _isDSTStart = b;
    }

    public boolean isDSTEnd() {
        return _isDSTEnd;
    }

    void setIsDSTEnd(boolean b) {
        _isDSTEnd = b;
    }
}
