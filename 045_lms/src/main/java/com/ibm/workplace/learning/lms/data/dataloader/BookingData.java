/*
 * Carries the details of one booking (activity type and title, equipment request, start and end
 * dates, duration, room and description) as a mutable bean. Values come in either all at once
 * through the eight-argument constructor or one at a time through the setters, and go out through
 * the matching getters. Nothing is checked or derived along the way.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject;

public class BookingData
    extends BaseLearningDataObject
{
    private static final long serialVersionUID = 1L;

    /**
     * These fields have no access modifier, so any class in the same package can read or change
     * them directly without going through the setters.
     */
    String mActivityType;
    String mActivityTitle;
    String mEquipmentRequest;
    long   mStartDate;
    long   mEndDate;
    /**
     * This field is boxed, unlike the long dates, so it can be null when no duration is given.
     * Unboxing a null from getDurationDays into an int throws NullPointerException.
     */
    Integer mDurationDays;
    String mRoomName;
    String mBookingDescription;
    
    public BookingData()
    {
        // default constructor
    }
    
    public BookingData(String     activityType,
                       String     activityTitle,
                       String     equipmentRequest,
                       long       startDate,
                       long       endDate,
                       Integer     durationDays,
                       String     roomName,
                       String     bookingDescription)
    {
        mActivityType = activityType;
        mActivityTitle = activityTitle;
        mEquipmentRequest = equipmentRequest;
        // Start and end are stored exactly as passed in, and the constructor does not check that
        // the end comes on or after the start.
        mStartDate = startDate;
        mEndDate = endDate;
        mDurationDays = durationDays;
        mRoomName = roomName;
        mBookingDescription = bookingDescription;
    }
    
    public String getActivityTitle()
    {
        return mActivityTitle;
    }
    public String getActivityType()
    {
        return mActivityType;
    }
   
    public String getBookingDescription()
    {
        return mBookingDescription;
    }

    public Integer getDurationDays()
    {
        return mDurationDays;
    }

    public long getEndDate()
    {
        return mEndDate;
    }
    public String getEquipmentRequest()
    {
        return mEquipmentRequest;
    }
 
    public String getRoomName()
    {
        return mRoomName;
    }

    public long getStartDate()
    {
        return mStartDate;
    }

    public void setActivityTitle(String activityTitle)
    {
        mActivityTitle = activityTitle;
    }

    public void setActivityType(String activityType)
    {
        mActivityType = activityType; 
    }
    
    public void setBookingDescription(String description)
    {
        mBookingDescription = description;
    }
    
    public void setDurationDays(Integer durationDays)
    {
        mDurationDays = durationDays;
    }
    
    public void setEndDate(long endDate)
    {
        mEndDate = endDate;
    }
    
    public void setEquipmentRequest(String equipmentRequest)
    {
        mEquipmentRequest = equipmentRequest;
    }
    
    public void setRoomName(String roomName)
    {
        mRoomName = roomName;
    }
    
    public void setStartDate(long startDate)
    {
        mStartDate = startDate;
    }
}
