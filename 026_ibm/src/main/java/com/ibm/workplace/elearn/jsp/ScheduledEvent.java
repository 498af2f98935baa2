/*
 * Holds one scheduled event of a class: ids, names, start and end dates, links and location, all
 * fixed at construction. getCurrent compares the stored dates with the present time.
 */
package com.ibm.workplace.elearn.jsp;

import java.util.Date;

public class ScheduledEvent
{
    private String mClassId = null;
    private String mClassName = null;
    private Date mStartDate = null;
    private Date mEndDate = null;
    private String mEventName = null;
    private String mLink = null;
    private String mLocation = null;
    private String mLocationLink = null;
    
    public ScheduledEvent(String pId, String pName,
                          Date pStart, Date pEnd, String pEventName, String pLink,
                          String pLocation, String pLocLink)
    {
        mClassId = pId;
        mClassName = pName;
		mStartDate = pStart;
		mEndDate = pEnd;
        mEventName = pEventName;
		mLink = pLink;
        mLocation = pLocation;
        mLocationLink = pLocLink;
    }
    
	public String getClassId()
	{
		return mClassId;
	}

	public String getClassName()
	{
		return mClassName;
	}
	
	public Date getStartDate()
	{
		return mStartDate;
	}
	
	public Date getEndDate()
	{
		return mEndDate;
	}
	
	public String getEventName()
	{
		return mEventName;
	}
	
    public String getLink()
	{
		return mLink;
	}    	
	
    public String getLocation()
	{
		return mLocation;
	}    
	
    public String getLocationLink()
	{
		return mLocationLink;
	}    	
	
	// true if the event is taking place right now
	public boolean getCurrent()
	{
		// The present time is read on each call, so the result can change between calls.
		Date currentDate = new Date();
        // Both bounds are strict, so at exactly the start or end instant the event is not current.
        // A null start or end date makes this throw NullPointerException.
        return(mStartDate.before(currentDate) && mEndDate.after(currentDate));
	}
	
	/**
	 * Shows only the event name.
	 */
	public String toString()
	{
		return mEventName;
	}

}
