package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;
import java.util.List;

/**
 * Mapping for Scheduled Report Beans
 * 
 * 
 */
public class ScheduledReportBean extends BaseObject
{
   private static final long serialVersionUID = 1L;
   private String mReportId;  /* the report oid */
   private String mOwnerOid; /* owner oid */
   private String mFormat;	/* report format */
   private String mLocale; /* locale */
   private Timestamp mStartDate;/* start date */
   private Timestamp mEndDate; /* end date */
   private int mRepetitions;           /* number of times to run report */
   private Timestamp mLastRun;	  /* last time this report was run */
   /**
    * Holds one of the ScheduledReportConst.SCHEDULE_UNIT_* values.
    */
   private int mScheduleUnit; 	         /* Scheduling unit.  Hourly = 1, Daily = 2, Weekly = 3, Monthly = 4 */
   private String mName;

   /**
    * Column dirty bits run from 1 to 10 and this is the next free index. A new column should take
    * 11 and raise this value to 12.
    */
   static final public int UNUSEDBIT = 11;

   /**
    * The two lists have no dirty bits, so changing them never marks the bean dirty.
    */
   private List mReportRecipients;    /* reports can be sent to several recipients */
   private List mReportSelections;    /* reports can have many selections */
   
   /**
    * Default constructor
    */
   public ScheduledReportBean()
   {
   }

   /**
    * Constructs a new domain with the given oid.
    *
    * @param aOid The supplied object id (oid).
    */
   public ScheduledReportBean(String aOid)
   {
      super(aOid);
   }

   /**
    * Getter for column Report_Id
    * 
    * @return Column value of Report_Id
    */
   public String getReportId()
   {
      return mReportId;
   }

   /**
    * Setter for column Report_Id
    * 
    * @param aReportId
    */
   public void setReportId(String aReportId)
   {
      // Only a real change, including to or from null, sets the dirty bit. Setting the same value
      // leaves the bit as it was. No setter here ever clears a bit.
      if ((aReportId == null && mReportId != null) || (aReportId != null && !aReportId.equals(mReportId)))
      {
    	 mReportId = aReportId;
         // Bit 1 belongs to Report_Id. Each column keeps one fixed index, shared by its setter and
         // its is...Dirty method.
         setBit(1, true);
      }
   }
   
   /**
    * Indicates whether or no the column ReportId is dirty
    * @return true if ReportId is dirty, false otherwise
    */
   public boolean isReportIdDirty()
   {
       return getBit(1);
   }


   /**
    * Getter for column OwnerOid
    * 
    * @return Column value of OwnerOid
    */
   public String getOwnerOid()
   {
      return mOwnerOid;
   }

   /**
    * Setter for column OwnerOid
    * 
    * @param aOwnerOid
    */
   public void setOwnerOid(String aOwnerOid)
   {
      if ((aOwnerOid == null && mOwnerOid != null) || (aOwnerOid != null && !aOwnerOid.equals(mOwnerOid)))
      {
    	  mOwnerOid = aOwnerOid;
         setBit(2, true);
      }
   }
   
   /**
    * Indicates whether or no the column OwnerOid is dirty
    * @return true if OwnerOid is dirty, false otherwise
    */
   public boolean isOwnerOidDirty()
   {
       return getBit(2);
   }
   /**
    * Getter for column Format
    * 
    * @return Column value of Format
    */
   public String getFormat()
   {
      return mFormat;
   }

   /**
    * Setter for column Format
    * 
    * @param aFormat
    */
   public void setFormat(String aFormat)
   {
      if ((aFormat == null && mFormat != null) || (aFormat != null && !aFormat.equals(mFormat)))
      {
    	  mFormat = aFormat;
         setBit(3, true);
      }
   }
   
   /**
    * Indicates whether or no the column Format is dirty
    * @return true if Format is dirty, false otherwise
    */
   public boolean isFormatDirty()
   {
       return getBit(3);
   }

   /**
    * Getter for column Locale
    * 
    * @return Column value of Locale
    */
   public String getLocale()
   {
      return mLocale;
   }

   /**
    * Setter for column Locale
    * 
    * @param aLocale
    */
   public void setLocale(String aLocale)
   {
      if ((aLocale == null && mLocale != null) || (aLocale != null && !aLocale.equals(mLocale)))
      {
    	  mLocale = aLocale;
         setBit(4, true);
      }
   }
   
   /**
    * Indicates whether or no the column Locale is dirty
    * @return true if Locale is dirty, false otherwise
    */
   public boolean isLocaleDirty()
   {
       return getBit(4);
   }

   /**
    * Getter for column Start_Date
    * 
    * @return Column value of Start_Date
    */
   public Timestamp getStartDate()
   {
      return mStartDate;
   }

   /**
    * Setter for column Start_Date
    * 
    * @param aStartDate
    */
   public void setStartDate(Timestamp aStartDate)
   {
      // Timestamp.equals also compares nanoseconds, so two values that differ only below the
      // millisecond count as a change.
      if ((aStartDate == null && mStartDate != null) || (aStartDate != null && !aStartDate.equals(mStartDate)))
      {
    	  mStartDate = aStartDate;
         setBit(5, true);
      }
   }
   
   /**
    * Indicates whether or no the column StartDate is dirty
    * @return true if StartDate is dirty, false otherwise
    */
   public boolean isStartDateDirty()
   {
       return getBit(5);
   }
   /**
    * Getter for column End_Date
    * 
    * @return Column value of End_Date
    */
   public Timestamp getEndDate()
   {
      return mEndDate;
   }

   /**
    * Setter for column End_date
    * 
    * @param aEndDate
    */
   public void setEndDate(Timestamp aEndDate)
   {
      if ((aEndDate == null && mEndDate != null) || (aEndDate != null && !aEndDate.equals(mEndDate)))
      {
    	  mEndDate = aEndDate;
         setBit(6, true);
      }
   }
   
   /**
    * Indicates whether or no the column EndDate is dirty
    * @return true if EndDate is dirty, false otherwise
    */
   public boolean isEndDateDirty()
   {
       return getBit(6);
   }
   
   /**
    * Getter for column Repetitions
    * 
    * @return Column value of Repetitions
    */
   public int getRepetitions()
   {
      return mRepetitions;
   }

   /**
    * Setter for column Repetitions
    * 
    * @param aRepetitions
    */
   public void setRepetitions(int aRepetitions)
   {
       // An int has no null to separate "unset" from 0. While isNew() is true the bit is set even
       // for an unchanged value, so a default 0 is still marked dirty.
       if (aRepetitions != mRepetitions || isNew())
       {
    	   mRepetitions = aRepetitions;
           setBit(7, true);
       }
   }
   
   /**
    * Indicates whether or no the column Repetitions is dirty
    * @return true if Repetitions is dirty, false otherwise
    */
   public boolean isRepetitionsDirty()
   {
       return getBit(7);
   }
   
   /**
    * Getter for column LastRun
    * 
    * @return Column value of LastRun
    */
   public Timestamp getLastRun()
   {
      return mLastRun;
   }

   /**
    * Setter for column LastRun
    * 
    * @param aLastRun
    */
   public void setLastRun(Timestamp aLastRun)
   {
      if ((aLastRun == null && mLastRun != null) || (aLastRun != null && !aLastRun.equals(mLastRun)))
      {
         mLastRun = aLastRun;
         setBit(8, true);
      }
   }
   
   /**
    * Indicates whether or no the column LastRun is dirty
    * @return true if LastRun is dirty, false otherwise
    */
   public boolean isLastRunDirty()
   {
       return getBit(8);
   }

   /**
    * Getter for column ScheduleUnit
    * 
    * @return Column value of ScheduleUnit
    */
   public int getScheduleUnit()
   {
      return mScheduleUnit;
   }

   /**
    * Setter for column ScheduleUnit
    * 
    * @param aScheduleUnit
    */
   public void setScheduleUnit(int aScheduleUnit)
   {
       // Same rule as setRepetitions: a new bean always marks the unit dirty, even when the value
       // is unchanged.
       if (aScheduleUnit != mScheduleUnit || isNew())
       {
           mScheduleUnit = aScheduleUnit;
           setBit(9, true);
       }
   }
   
   /**
    * Indicates whether or no the column ScheduleUnit is dirty
    * @return true if ScheduleUnit is dirty, false otherwise
    */
   public boolean isScheduleUnitDirty()
   {
       return getBit(9);
   }
   
   /**
    * Getter for column name
    * 
    * @return Column value of Name
    */
   public String getName()
   {
      return mName;
   }

   /**
    * Setter for column Name
    * 
    * @param aName
    */
   public void setName(String aName)
   {
      if ((aName == null && mName != null) || (aName != null && !aName.equals(mName)))
      {
    	  mName = aName;
         setBit(10, true);
      }
   }
   
   /**
    * Indicates whether or no the column Name is dirty
    * @return true if Name is dirty, false otherwise
    */
   public boolean isNameDirty()
   {
       return getBit(10);
   }
   
   /**
    * @return the report recipients
    */
   public List getReportRecipients()
   {
       // Created on first access so callers can add to it straight away. If null is stored through
       // the setter, the next get replaces it with a fresh empty list.
       if (mReportRecipients == null) {
           mReportRecipients = new java.util.ArrayList(5);
       }
       return mReportRecipients;
   }

   /**
    * @param aReportRecipients the Report Recipients to set
    */
   public void setReportRecipients(List aReportRecipients)
   {
      // Keeps the caller's own list, so later changes the caller makes to it show up here.
      mReportRecipients = aReportRecipients;
   }

   /**
    * @return the  report selections
    */
   public List getReportSelections()
   {
       if (mReportSelections == null) {
           mReportSelections = new java.util.ArrayList(5);
       }
       return mReportSelections;
   }

   /**
    * @param aReportSelections the report selections to set
    */
   public void setReportSelections(List aReportSelections)
   {
      mReportSelections = aReportSelections;
   }

}// end class
