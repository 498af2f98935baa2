/*
 * A mutable holder for one face-to-face session: its offering oid, title, description, start and
 * end times, location address, contact details, room name and instructor list. Callers fill it
 * through the setters and read it back through the getters. None of the setters validates, trims
 * or converts its input; each one stores the value exactly as given.
 */
package com.ibm.workplace.elearn.model;

import java.util.Date;
import java.util.List;

public class FaceToFaceHelper
{
    /**
     * This is a raw List with no element type. The class never reads or checks its contents, so
     * the caller decides what the elements are.
     */
    private List instructorList;

    private String mOfferingOid;

    private String mTitle;

    private String mDescription;

    /**
     * Nothing ties the start time to mEndTime, so a start time later than the end time is stored
     * unchanged.
     */
    private Date mStartTime;

    private Date mEndTime;

    private String mName;

    private String mAddrLine1;

    private String mAddrLine2;

    private String mZipcode;

    private String mDrivingDirections;

    private String mCity;

    private String mState;

    private String mCountry;

    private String mContactName;

    private String mContactPhone;

    private String mContactEmail;

    private String mRoomName;

    /**
     * Every field starts as null, so each getter returns null until its matching setter has been
     * called.
     */
    public FaceToFaceHelper()
    {
    }

    public List getInstructorList()
    {
        // Returns the stored list object itself, so a caller that adds to or removes from it
        // changes this helper's list too.
        return instructorList;
    }

    public void setInstructorList(List instructorList)
    {
        // Keeps the caller's reference rather than a copy, so later edits the caller makes to that
        // list show up here.
        this.instructorList = instructorList;
    }

    public String getAddrLine1()
    {
        return mAddrLine1;
    }

    public void setAddrLine1(String mAddrLine1)
    {
        this.mAddrLine1 = mAddrLine1;
    }

    public String getAddrLine2()
    {
        return mAddrLine2;
    }

    public void setAddrLine2(String mAddrLine2)
    {
        this.mAddrLine2 = mAddrLine2;
    }

    public String getCity()
    {
        return mCity;
    }

    public void setCity(String mCity)
    {
        this.mCity = mCity;
    }

    public String getContactEmail()
    {
        return mContactEmail;
    }

    public void setContactEmail(String mContactEmail)
    {
        this.mContactEmail = mContactEmail;
    }

    public String getContactName()
    {
        return mContactName;
    }

    public void setContactName(String mContactName)
    {
        this.mContactName = mContactName;
    }

    public String getContactPhone()
    {
        return mContactPhone;
    }

    public void setContactPhone(String mContactPhone)
    {
        this.mContactPhone = mContactPhone;
    }

    public String getCountry()
    {
        return mCountry;
    }

    public void setCountry(String mCountry)
    {
        this.mCountry = mCountry;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String mDescription)
    {
        this.mDescription = mDescription;
    }

    public String getDrivingDirections()
    {
        return mDrivingDirections;
    }

    public void setDrivingDirections(String mDrivingDirections)
    {
        this.mDrivingDirections = mDrivingDirections;
    }

    public Date getEndTime()
    {
        // Date is mutable and the same object is returned, so calling setTime on the result
        // changes the end time held here.
        return mEndTime;
    }

    public void setEndTime(Date mEndTime)
    {
        this.mEndTime = mEndTime;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String mName)
    {
        this.mName = mName;
    }

    public String getOfferingOid()
    {
        return mOfferingOid;
    }

    public void setOfferingOid(String mOfferingOid)
    {
        this.mOfferingOid = mOfferingOid;
    }

    public String getRoomName()
    {
        return mRoomName;
    }

    public void setRoomName(String mRoomName)
    {
        this.mRoomName = mRoomName;
    }

    public Date getStartTime()
    {
        return mStartTime;
    }

    /**
     * The argument is stored by reference, so if the caller later changes that Date, the start
     * time seen here changes with it.
     */
    public void setStartTime(Date mStartTime)
    {
        this.mStartTime = mStartTime;
    }

    public String getState()
    {
        return mState;
    }

    public void setState(String mState)
    {
        this.mState = mState;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String mTitle)
    {
        this.mTitle = mTitle;
    }

    public String getZipcode()
    {
        return mZipcode;
    }

    public void setZipcode(String mZipcode)
    {
        this.mZipcode = mZipcode;
    }
}
