package com.ibm.workplace.elearn.model;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.util.ValidationError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * <p>
 * This class represents single entry in a calendar. Though the dates in this class may contain a time part, times
 * should be treated as a date after midnight.
 * 
 */
public class CalendarElementBean extends AbstractCalendarEntry implements Comparable {

    private static final long serialVersionUID = 1L;

    /**
     * This is the actual start time of an element. This time always takes into account any time zones, shifts in time
     * zones and daylight savings time. This startTime date should be regarded as a date after midnight.
     */
    private Date mStartTime;

    /**
     * This is the actual end time of an element. This time always takes into account any time zones, shifts in time
     * zones and daylight savings time. This end date should be regarded as a date after midnight. The end date is
     * exclusive.
     */
    private Date mEndTime;

    /**
     * Next free dirty-bit index. Bits 1 to 8 are used by the setters in this class.
     */
    public static final int UNUSEDBIT = 9;

    public CalendarElementBean() {
        super();
    }

    public CalendarElementBean(String key) {
        super(key);
    }

    /**
     * This is the actual start date of an element. This date always takes into account any time zones, shifts in time
     * zones and daylight savings time. This startTime date should be regarded as a date after midnight.
     */
    public java.util.Date getStartTime() {
        return mStartTime;
    }

    public boolean isStartTimeDirty() {
        return getBit(1);
    }

    public void setStartTime(java.util.Date startTime) {
        // The field is marked dirty only on a real change. Date.equals compares the millisecond
        // instant, so a different Date object holding the same time is not a change.
        if ((startTime == null && mStartTime != null) || (startTime != null && !startTime.equals(mStartTime))) {
            mStartTime = startTime;
            setBit(1, true);
        }
    }

    /**
     * This is the actual end date of an element. This date always takes into account any time zones, shifts in time
     * zones and daylight savings time. This end date should be regarded as a date after midnight. The end date should
     * be regarded as exclusive. For example, if the end date of a calendar element is 8/24, then the event is said to
     * end on 8/23.
     */
    public java.util.Date getEndTime() {
        return mEndTime;
    }

    public boolean isEndTimeDirty() {
        return getBit(2);
    }

    public void setEndTime(java.util.Date endTime) {
        if ((endTime == null && mEndTime != null) || (endTime != null && !endTime.equals(mEndTime))) {
            mEndTime = endTime;
            setBit(2, true);
        }
    }

    /**
     * The Schedulable object's Oid this object is related to.
     * 
     * @see com.ibm.workplace.elearn.model.AbstractCalendarEntry#getSchedulableRefOid()
     */
    public java.lang.String getSchedulableRefOid() {
        return super.getSchedulableRefOid();
    }

    public boolean isSchedulableRefOidDirty() {
        return getBit(3);
    }

    public void setSchedulableRefOid(java.lang.String schedulableRefOid) {
        if ((schedulableRefOid == null && getSchedulableRefOid() != null)
                || (schedulableRefOid != null && !schedulableRefOid.equals(getSchedulableRefOid()))) {
            // The value is stored in AbstractCalendarEntry. This override only adds bit 3 when the
            // value changes.
            super.setSchedulableRefOid(schedulableRefOid);
            setBit(3, true);
        }
    }

    /**
     * Type of Schedulable (OFFERING, ROOM, INSTRUCTOR, STUDENT )
     * 
     * @see com.ibm.workplace.elearn.model.AbstractCalendarEntry#getSchedulableType()
     */
    public java.lang.String getSchedulableType() {
        return super.getSchedulableType();
    }

    public boolean isSchedulableTypeDirty() {
        return getBit(4);
    }

    public void setSchedulableType(java.lang.String schedulableType) {
        if ((schedulableType == null && getSchedulableType() != null)
                || (schedulableType != null && !schedulableType.equals(getSchedulableType()))) {
            super.setSchedulableType(schedulableType);
            setBit(4, true);
        }
    }

    /**
     * 
     * The schedulable Event object's OID this object is related to. This may be a BOOKING, LVCSESSION or
     * NONLEARNING event.
     * 
     * @see com.ibm.workplace.elearn.model.AbstractCalendarEntry#getSchedulableEventRefOid()
     */
    public java.lang.String getSchedulableEventRefOid() {
        return super.getSchedulableEventRefOid();
    }

    public boolean isSchedulableEventRefOidDirty() {
        return getBit(5);
    }

    public void setSchedulableEventRefOid(java.lang.String schedulableEventRefOid) {
        if ((schedulableEventRefOid == null && getSchedulableEventRefOid() != null)
                || (schedulableEventRefOid != null && !schedulableEventRefOid.equals(getSchedulableEventRefOid()))) {
            super.setSchedulableEventRefOid(schedulableEventRefOid);
            setBit(5, true);
        }
    }

    /**
     * The type of event that this CalendarElement represents (BOOKING, LVCSESSION, NONLEARNING)
     * 
     * @see com.ibm.workplace.elearn.model.AbstractCalendarEntry#getSchedulableEventType()
     */
    public java.lang.String getSchedulableEventType() {
        return super.getSchedulableEventType();
    }

    public boolean isSchedulableEventTypeDirty() {
        return getBit(6);
    }

    public void setSchedulableEventType(java.lang.String schedulableEventType) {
        if ((schedulableEventType == null && getSchedulableEventType() != null)
                || (schedulableEventType != null && !schedulableEventType.equals(getSchedulableEventType()))) {
            super.setSchedulableEventType(schedulableEventType);
            setBit(6, true);
        }
    }

    /**
     * General description of this element.
     * 
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getDescription()
     */
    public String getDescription() {
        return super.getDescription();
    }

    public boolean isDescriptionDirty() {
        return getBit(7);
    }

    public void setDescription(String description) {
        if ((description == null && getDescription() != null) || (description != null && !description.equals(getDescription()))) {
            super.setDescription(description);
            setBit(7, true);
        }
    }

    /**
     * General title for this calendar element.
     * 
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getTitle()
     */
    public String getTitle() {
        return super.getTitle();
    }

    public boolean isTitleDirty() {
        return getBit(8);
    }

    public void setTitle(String title) {
        if ((title == null && getTitle() != null) || (title != null && !title.equals(getTitle()))) {
            super.setTitle(title);
            setBit(8, true);
        }
    }

    /**
     * Method implemented for <code>Comparable</code> interface
     * 
     * @see java.lang.Comparable#compareTo(Object)
     */
    public int compareTo(Object o) {
        /**
         * Sort according to start time order
         */
        return mStartTime.compareTo(((CalendarElementBean) o).getStartTime());
    }

    /**
     * Returns the calendar elements within the given date range.
     * 
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getCalendarElements(Date, Date)
     */
    public List getCalendarElements(Date startDate, Date endDate) {
        // The list holds at most this one element. It is empty when the element does not overlap
        // the range.
        List returnVals = new ArrayList(1);

        // The range ends at midnight after endDate, computed on the universal calendar.
        Calendar universalCal = CalendarStore.getUniversalCalendar();
        // The end day counts in full. For example, an endDate of 8/23 10:30 gives an
        // internalEndDate of 8/24 00:00 on the universal calendar.
        universalCal.setTime(endDate);
        universalCal.add(Calendar.DAY_OF_YEAR, 1);
        universalCal.set(Calendar.HOUR_OF_DAY, 0);
        universalCal.set(Calendar.MINUTE, 0);
        universalCal.set(Calendar.SECOND, 0);
        universalCal.set(Calendar.MILLISECOND, 0);
        Date internalEndDate = universalCal.getTime();

        // This is an overlap test with an exclusive end time. An element ending exactly at
        // startDate is left out, and so is one starting at the computed midnight. A null start or
        // end time throws NullPointerException.
        if (mStartTime.compareTo(internalEndDate) < 0 && mEndTime.compareTo(startDate) > 0) {
            returnVals.add(this);
        }

        return returnVals;
    }

    /**
     * Returns a List &lt;{@link CalendarElementBean}&gt; containing only this element.
     * 
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getCalendarElements()
     */
    public List getCalendarElements() {
        List returnVals = new ArrayList(1);
        // No range check here. The element is always returned.
        returnVals.add(this);
        return returnVals;
    }

    /**
     * Validates this bean's data
     * 
     * @return error Hashtable
     */
    public Hashtable validate() {
        Hashtable errors = new Hashtable();

        // Equal start and end times fail, because the end is exclusive and the range would be
        // empty. A null time throws NullPointerException. An empty table means no errors.
        if (mStartTime.compareTo(mEndTime) >= 0) {
            Collection col = new ArrayList();
            col.add(new ValidationError("error.CALENDAR_INVALID_TIME_RANGE"));
            // Errors are keyed by field name, and each key maps to a Collection of
            // ValidationError.
            errors.put("START_TIME", col);
        }

        return errors;
    }

    /**
     * Convert ms to Date, taking into account time zone settings, etc.
     * @param time
     * @return Date
     */
    public Date dateConverter(long time) {
        Date retDate = null;
        Calendar universalCal = CalendarStore.getUniversalCalendar();
        universalCal.setTimeZone(TimeZone.getDefault());
        universalCal.setTimeInMillis(time);
        retDate = universalCal.getTime();
        return retDate;
    }
}
