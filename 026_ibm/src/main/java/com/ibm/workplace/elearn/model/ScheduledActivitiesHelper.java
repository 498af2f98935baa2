/*
 * Holds one scheduled activity's start and end dates, title, location and metadata tree oid as a
 * serializable value, with a flag fixed at construction that marks whether it is an LVC session
 * activity; the other fields start null until set.
 */
package com.ibm.workplace.elearn.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds the data of a scheduled activity.
 */
public class ScheduledActivitiesHelper implements Serializable
{
   /**
    * Fixed stream version, so instances serialized earlier still deserialize; changing it makes
    * those fail.
    */
   private static final long serialVersionUID = 7231993164151886637L;

   private Date mStartDate;

   private Date mEndDate;

   private String mTitle;

   private String mLocation;

   private String mMetadataTreeOid;

   private boolean mIsLVCSessionActivity = false;

   /**
    * Returns the stored Date itself, so a caller that mutates it changes this object too.
    */
   public Date getEndDate()
   {
      return mEndDate;
   }

   public String getLocation()
   {
      return mLocation;
   }

   public String getMetadataTreeOid()
   {
      return mMetadataTreeOid;
   }

   public Date getStartDate()
   {
      return mStartDate;
   }

   public String getTitle()
   {
      return mTitle;
   }

   public void setEndDate(Date aEndDate)
   {
      mEndDate = aEndDate;
   }

   public void setLocation(String aLocation)
   {
      mLocation = aLocation;
   }

   public void setMetadataTreeOid(String aMetadataTreeOid)
   {
      mMetadataTreeOid = aMetadataTreeOid;
   }

   public void setStartDate(Date aStartDate)
   {
      mStartDate = aStartDate;
   }

   public void setTitle(String aTitle)
   {
      mTitle = aTitle;
   }

   /**
    * The argument is the only way to set the LVC flag, since no setter exists.
    */
   public ScheduledActivitiesHelper(boolean aScheduledActivityType)
   {
      mIsLVCSessionActivity = aScheduledActivityType;
   }

   /**
    * to find out if this is a LVC session activity.
    *
    * @return true if this is a LVC session activity or false
    */
   public boolean getIsLVCSessionActivity()
   {
      return mIsLVCSessionActivity;
   }

}
