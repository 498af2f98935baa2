/*
 * Describes one booking that an offering needs as a plain data bean: the ids of the booking, the
 * offering and the room, plus the kind of activity, each held in a field with an unchecked getter
 * and setter.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A room booking that a scheduled offering needs.
 */
public class BookingRequirement extends BaseLearningDataObject {

    private String bookingOid;
    private String offeringOid;
    /**
     * Id of the room; an activity of type learning event needs none
     */
    private String roomOId;
    /**
     * Nothing here ties activityType to roomOId; a null room id is stored the same as any other
     * value.
     */
    private BookingActivityType activityType;

    /**
     * Default constructor
     */
    public BookingRequirement() {
    }

    public String getBookingOid() {
        return bookingOid;
    }

    public void setBookingOid(String bookingOid) {
        this.bookingOid = bookingOid;
    }

    public String getOfferingOid() {
        return offeringOid;
    }

    public void setOfferingOid(String offeringOid) {
        this.offeringOid = offeringOid;
    }

    public String getRoomOId() {
        return roomOId;
    }

    public void setRoomOId(String roomOId) {
        this.roomOId = roomOId;
    }

    public BookingActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(BookingActivityType activityType) {
        this.activityType = activityType;
    }
}
