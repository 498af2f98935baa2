package com.ibm.workplace.elearn.model;

import java.util.Date;
import java.util.List;

/**
 * This interface represents a calendar object.
 * 
 */
public interface CalendarEntry {

    /** Type of Schedulable (OFFERING) */
    final String SCHEDULABLE_TYPE_OFFERING = "OFFERING";

    /** Type of Schedulable (ROOM) */
    final String SCHEDULABLE_TYPE_ROOM = "ROOM";

    /** Type of Schedulable (INSTRUCTOR) */
    final String SCHEDULABLE_TYPE_INSTRUCTOR = "INSTRUCTOR";

    /** Type of Schedulable (STUDENT) */
    final String SCHEDULABLE_TYPE_STUDENT = "STUDENT";

    /** Type of Schedulable Event (BOOKING) */
    final String SCHEDULABLE_EVENT_TYPE_BOOKING = "BOOKING";

    /** Type of Schedulable Event (LVCSESSION) */
    final String SCHEDULABLE_EVENT_TYPE_LVCSESSION = "LVCSESSION";

    /** Type of Schedulable Event (NONLEARNING) */
    final String SCHEDULABLE_EVENT_TYPE_NONLEARNING = "NONLEARNING";

    /**
     * Get the list of elements therein.
     * 
     * @param startDate
     * @param endDate
     * @return list
     */
    List getCalendarElements(Date startDate, Date endDate);

    /**
     * Get the list of elements therein.
     * @return list of calendar elements
     */
    List getCalendarElements();

    /**
     * A description for this calendar entry.
     * 
     * @return String description this calendar entry
     */
    String getDescription();

    /**
     * Both implementations in this package set a dirty bit only when the new value differs from
     * the current one.
     */
    void setDescription(String description);

    /**
     * A title for this calendar entry.
     * 
     * @return String title for this calendar entry.
     */
    String getTitle();

    void setTitle(String title);

    /**
     * Get the Oid of the object about which this CalendarEntry is "talking about".
     * 
     * @return String oid of the object about which this CalendarEntry is "talking about".
     */
    String getSchedulableRefOid();

    void setSchedulableRefOid(String schedulableRefOid);

    /**
     * Type of Schedulable (OFFERING, ROOM, INSTRUCTOR, STUDENT )
     * 
     * @return String The type of Schedulable.
     */
    String getSchedulableType();

    /**
     * Meant to receive one of the SCHEDULABLE_TYPE_ constants above.
     */
    void setSchedulableType(String schedulableType);

    /**
     * 
     * The schedulable Event object's OID this object is related to.
     * 
     * @return String oid of the schedulable event.
     */
    String getSchedulableEventRefOid();

    void setSchedulableEventRefOid(String schedulableEventRefOid);

    /**
     * 
     * The type of event that this CalendarElement represents (BOOKING, LVCSESSION, NONLEARNING)
     * 
     * @return String The type of event
     */
    String getSchedulableEventType();

    /**
     * Meant to receive one of the SCHEDULABLE_EVENT_TYPE_ constants above.
     */
    void setSchedulableEventType(String schedulableEventType);

    /**
     * This is a separate pair from getDescription and getTitle. This interface does not link the
     * two.
     */
    public String getOfferingDescription();

    public void setOfferingDescription(String offeringDescription);

    public String getOfferingTitle();

    public void setOfferingTitle(String offeringTitle);

}
