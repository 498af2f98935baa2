package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stores one archived attempt with dirty tracking per field. Each tracked field owns one bit
 * number from 1 to 19. Its setter raises that bit on a change, and its isXxxDirty method reads the
 * same bit back, so every field needs a unique bit and the setter and query must use the same one.
 */
public class AttemptArchiveBean extends BaseObject implements ModifiableState
{
   /**
    * The serialVersionUID determines if the serialized Object
    * is compatible with the current version of the class.
    */
   private static final long serialVersionUID = 1L;
   
   
   // Contains the modified state of the bean.
   private short mModifiedState = 0;

   /**
    * Starts from the defaults of the no-argument constructor and then takes the given attempt
    * number. Duration, end time, session time, the suspend flag, the progress OID and the
    * interaction list are never copied from abb, and start time and session start keep the current
    * time.
    */
   public AttemptArchiveBean(int attmptcnt, AttemptArchiveBean abb)
   {
      this();
      setAttemptCount(attmptcnt);
      // When abb is null the entry status stays at the 0 set by this(), even for an attempt count
      // above 1.
      if(abb != null)
      {
         setCompletionAmount(abb.getCompletionAmount());
         setIsSatisfied(abb.getIsSatisfied());
         setRawScore(abb.getRawScore());
         setMaxScore(abb.getMaxScore());
         setMinScore(abb.getMinScore());
         setRuntimeStatus(abb.getRuntimeStatus());
         setExitStatus(abb.getExitStatus());
         setLocation(abb.getLocation());
         setSuspendData(abb.getSuspendData());
         // 0 for the first attempt; later attempts get 1 when the exit status is 1, otherwise 2
         int status = 0;
         // mExitStatus here is the value just copied from abb, so setExitStatus must run before
         // this test. Example: attmptcnt 3 with a null exit status gives entry status 2.
         if(attmptcnt > 1)
         {
            if(mExitStatus != null && mExitStatus.intValue() == 1)
            {
               status = 1;
            }
            else
            {
               status = 2;
            }
         }
         setEntryStatus(status);
      }
   }
   
   /**
    * Sets up a fresh attempt: modified state 1, attempt count 1, runtime and entry status 0, and
    * an empty interaction list.
    */
   public AttemptArchiveBean()
   {
      setModifiedState((short) 1);
      // Start time and session start receive this same Date object, so changing one in place also
      // changes the other.
      Date now = new Date();
      setAttemptCount(1);
      setStarttime(now);
      setRuntimeStatus(0);
      setEntryStatus(0);
      setSessionStart(now);
      mInteractionBeans = new ArrayList();
      // These fields are assigned directly rather than through their setters, so no dirty bits are
      // raised for them here.
      mDuration = null;
      mCompletionAmount = null;
      mIsSatisfied = null;
      mRawScore = null;
      mMaxScore = null;
      mMinScore = null;
      mExitStatus = null;
      mLocation = null;
      mSuspendData = null;
      mEndtime = null;
      mSessionTime = null;
      mIsSuspended = false;
   }
   
   
   /**
    * Skips the no-argument constructor, so none of the field setters run. The interaction list
    * stays null and the attempt count and both statuses stay 0.
    */
   public AttemptArchiveBean(String oid)
   {
      super(oid);
   }
   
   
   
   /**
    * Sets the OID for the <code>BaseObject</code>. A non-null OID that is
    * not 44 characters long is padded with 'x' or cut to 44 characters.
    * 
    * @param oid the OID for the <code>BaseObject</code>.
    */
   public void setOid(String oid)
   {
      // Pads in steps of 24 'x' characters and then trims, so any non-null OID ends up exactly 44
      // characters long. Example: a 10-character OID grows to 34, then 58, and is cut to 44. A
      // null OID is passed on unchanged.
      if (oid != null && oid.length() != 44)
      {
         int len = oid.length();
         while (len < 44)
         {
            oid += "xxxxxxxxxxxxxxxxxxxxxxxx";
            len += 24;
         }
         if (len > 44) oid = oid.substring(0, 44);
      }
      super.setOid(oid);
   }

   /**
    * 
    * @return short The modifiedstate value
    */
   public short getModifiedState(){return mModifiedState;}
   
   /**
    * @return boolean true if the modifiedstate value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isModifiedStateDirty()
   {
      return getBit(1);
   }
   
   /**
    * Sets the value of the modifiedstate attribute.
    * label for modified state
    * @param newValue The new modifiedstate value
    */    
   public void setModifiedState(short newValue)
   {
      // Setters for primitive fields also raise their bit whenever isNew() holds, so setting an
      // unchanged value on a new object still counts as dirty.
      if (newValue!= mModifiedState || isNew()) 
      {
         mModifiedState = newValue;
         setBit(1, true);
      }
   }   
   
   // Contains the progress oid.
   private String mProgressOid;
   
   
   /**
    * Gets the progressoid value.
    * 
    * @return String the progressoid value.
    */
   public String getProgressOid()
   {
      return mProgressOid;
   }
   


   /**
    * Returns true if the progressoid value has been set to a value that
    * has not been persisted.
    * 
    * @returns boolean true if the progressoid value is dirty, or false if it is not.
    */
   public boolean isProgressOidDirty()
   {
      return getBit(2);
   }

   /**
    * Sets the value of the progressoid attribute.
    * 
    * @param newValue String
    */    
   public void setProgressOid(String newValue)
   {
      // Object-valued setters compare with equals and treat null followed by null as no change.
      // They ignore isNew(), so setting the current value again never raises the bit.
      if ((newValue == null && mProgressOid != null) ||
          (newValue != null && !newValue.equals(mProgressOid)))
      {
         mProgressOid = newValue;
         setBit(2, true);
      }
   }
   /**
    * The no-argument constructor starts this at 1, and the copy constructor treats any value above
    * 1 as a later attempt.
    */
   private int mAttemptCount;

   /**
    * 
    * @return int The attemptcount value
    */
   public int getAttemptCount(){return mAttemptCount;}
   
   /**
    * @return boolean true if the attemptcount value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isAttemptCountDirty()
   {
      return getBit(3);
   }
   
   /**
    * Sets the value of the attemptcount attribute.
    * label for attempt count
    * @param newValue The new attemptcount value
    */    
   public void setAttemptCount(int newValue)
   {
      if (newValue!= mAttemptCount || isNew()) 
      {
         mAttemptCount = newValue;
         setBit(3, true);
      }
   }   
   
   /**
    * The getter returns this Date object itself, so changing it in place alters the bean without
    * raising bit 4.
    */
   private Date mStarttime;

   /**
    * 
    * @return Date The starttime value
    */
   public Date getStarttime(){return mStarttime;}
   
   /**
    * @return boolean true if the starttime value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isStarttimeDirty()
   {
      return getBit(4);
   }
   
   /**
    * Sets the value of the starttime attribute.
    * label for start time
    * @param newValue The new starttime value
    */    
   public void setStarttime(Date newValue)
   {
      if ((newValue == null && mStarttime != null) ||
          (newValue != null && !newValue.equals(mStarttime)))
      {
         mStarttime = newValue;
         setBit(4, true);
      }
   }   
   
   private Double mDuration;

   /**
    * 
    * @return Double The duration value
    */
   public Double getDuration(){return mDuration;}
   
   /**
    * @return boolean true if the duration value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isDurationDirty()
   {
      return getBit(5);
   }
   
   /**
    * Sets the value of the duration attribute.
    * label for duration
    * @param newValue The new duration value
    */    
   public void setDuration(Double newValue)
   {
      if ((newValue == null && mDuration != null) ||
          (newValue != null && !newValue.equals(mDuration)))
      {
         mDuration = newValue;
         setBit(5, true);
      }
   }   
   
   private Double mCompletionAmount;

   /**
    * 
    * @return Double The completionamount value
    */
   public Double getCompletionAmount(){return mCompletionAmount;}
   
   /**
    * @return boolean true if the completionamount value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isCompletionAmountDirty()
   {
      return getBit(6);
   }
   
   /**
    * Sets the value of the completionamount attribute.
    * label for completion amount
    * @param newValue The new completionamount value
    */    
   public void setCompletionAmount(Double newValue)
   {
      if ((newValue == null && mCompletionAmount != null) ||
          (newValue != null && !newValue.equals(mCompletionAmount)))
      {
         mCompletionAmount = newValue;
         setBit(6, true);
      }
   }   
   
   private Boolean mIsSatisfied;

   /**
    * 
    * @return Boolean The issatisfied value
    */
   public Boolean getIsSatisfied(){return mIsSatisfied;}
   
   /**
    * @return boolean true if the issatisfied value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isIsSatisfiedDirty()
   {
      return getBit(7);
   }
   
   /**
    * Sets the value of the issatisfied attribute.
    * label for Is Satisfied
    * @param newValue The new issatisfied value
    */    
   public void setIsSatisfied(Boolean newValue)
   {
      if (newValue!= mIsSatisfied || isNew()) 
      {
         mIsSatisfied = newValue;
         setBit(7, true);
      }
   }   
   
   private Double mRawScore;

   /**
    * 
    * @return Double The rawscore value
    */
   public Double getRawScore(){return mRawScore;}
   
   /**
    * @return boolean true if the rawscore value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isRawScoreDirty()
   {
      return getBit(8);
   }
   
   /**
    * Sets the value of the rawscore attribute.
    * label for Raw Score
    * @param newValue The new rawscore value
    */    
   public void setRawScore(Double newValue)
   {
      if ((newValue == null && mRawScore != null) ||
          (newValue != null && !newValue.equals(mRawScore)))
      {
         mRawScore = newValue;
         setBit(8, true);
      }
   }   
   
   private Double mMaxScore;

   /**
    * 
    * @return Double The maxscore value
    */
   public Double getMaxScore(){return mMaxScore;}
   
   /**
    * @return boolean true if the maxscore value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isMaxScoreDirty()
   {
      return getBit(9);
   }
   
   /**
    * Sets the value of the maxscore attribute.
    * label for Max Score
    * @param newValue The new maxscore value
    */    
   public void setMaxScore(Double newValue)
   {
      if ((newValue == null && mMaxScore != null) ||
          (newValue != null && !newValue.equals(mMaxScore)))
      {
         mMaxScore = newValue;
         setBit(9, true);
      }
   }   
   
   private Double mMinScore;

   /**
    * 
    * @return Double The minscore value
    */
   public Double getMinScore(){return mMinScore;}
   
   /**
    * @return boolean true if the minscore value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isMinScoreDirty()
   {
      return getBit(10);
   }
   
   /**
    * Sets the value of the minscore attribute.
    * label for Min Score
    * @param newValue The new minscore value
    */    
   public void setMinScore(Double newValue)
   {
      if ((newValue == null && mMinScore != null) ||
          (newValue != null && !newValue.equals(mMinScore)))
      {
         mMinScore = newValue;
         setBit(10, true);
      }
   }   
   
   private int mRuntimeStatus;

   /**
    * 
    * @return int The runtimestatus value
    */
   public int getRuntimeStatus(){return mRuntimeStatus;}
   
   /**
    * @return boolean true if the runtimestatus value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isRuntimeStatusDirty()
   {
      return getBit(11);
   }
   
   /**
    * Sets the value of the runtimestatus attribute.
    * label for Runtime Status
    * @param newValue The new runtimestatus value
    */    
   public void setRuntimeStatus(int newValue)
   {
      if (newValue!= mRuntimeStatus || isNew()) 
      {
         mRuntimeStatus = newValue;
         setBit(11, true);
      }
   }   
   
   /**
    * Within this class it is set to 0, 1 or 2 by the constructors, based on attempt count and exit
    * status.
    */
   private int mEntryStatus;

   /**
    * 
    * @return int The entrystatus value
    */
   public int getEntryStatus(){return mEntryStatus;}
   
   /**
    * @return boolean true if the entrystatus value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isEntryStatusDirty()
   {
      return getBit(12);
   }
   
   /**
    * Sets the value of the entrystatus attribute.
    * label for Entry Status
    * @param newValue The new entrystatus value
    */    
   public void setEntryStatus(int newValue)
   {
      if (newValue!= mEntryStatus || isNew()) 
      {
         mEntryStatus = newValue;
         setBit(12, true);
      }
   }   
   
   private Integer mExitStatus;

   /**
    * 
    * @return Integer The exitstatus value
    */
   public Integer getExitStatus(){return mExitStatus;}
   
   /**
    * @return boolean true if the exitstatus value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isExitStatusDirty()
   {
      return getBit(13);
   }
   
   /**
    * Sets the value of the exitstatus attribute.
    * label for Exit Status
    * @param newValue The new exitstatus value
    */    
   public void setExitStatus(Integer newValue)
   {
      // Unlike the other object-valued setters, this one also raises bit 13 whenever isNew()
      // holds, even when the value is unchanged or null.
      if ((mExitStatus == null && newValue != null) ||
          (mExitStatus != null && !mExitStatus.equals(newValue)) || isNew())
      {
         mExitStatus = newValue;
         setBit(13, true);
      }
   }   
   
   private String mLocation;

   /**
    * 
    * @return String The location value
    */
   public String getLocation(){return mLocation;}
   
   /**
    * @return boolean true if the location value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isLocationDirty()
   {
      return getBit(14);
   }
   
   /**
    * Sets the value of the location attribute.
    * label for Location
    * @param newValue The new location value
    */    
   public void setLocation(String newValue)
   {
      if ((newValue == null && mLocation != null) ||
          (newValue != null && !newValue.equals(mLocation)))
      {
         mLocation = newValue;
         setBit(14, true);
      }
   }   
   
   private String mSuspendData;

   /**
    * 
    * @return String The suspenddata value
    */
   public String getSuspendData(){return mSuspendData;}
   
   /**
    * @return boolean true if the suspenddata value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isSuspendDataDirty()
   {
      return getBit(15);
   }
   
   /**
    * Sets the value of the suspenddata attribute.
    * label for Suspend Data
    * @param newValue The new suspenddata value
    */    
   public void setSuspendData(String newValue)
   {
      if ((newValue == null && mSuspendData != null) ||
          (newValue != null && !newValue.equals(mSuspendData)))
      {
         mSuspendData = newValue;
         setBit(15, true);
      }
   }   
   
   /**
    * Has no dirty bit, so replacing the list or changing its contents is never reported by an
    * isXxxDirty method.
    */
   private List mInteractionBeans;

   /**
    * Stores the given list reference as is, so later changes the caller makes to that list show up
    * here.
    */
   public void setInteractionList(List inter)
   {
      mInteractionBeans = inter;
   }
   
   public List getInteractionList()
   {
      return mInteractionBeans;
   }

   private Date mEndtime;

   /**
    * 
    * @return Date The endtime value
    */
   public Date getEndtime(){return mEndtime;}
   
   /**
    * @return boolean true if the endtime value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isEndtimeDirty()
   {
      return getBit(16);
   }
   
   /**
    * Sets the value of the endtime attribute.
    * label for end time
    * @param newValue The new endtime value
    */    
   public void setEndtime(Date newValue)
   {
      if ((newValue == null && mEndtime != null) ||
          (newValue != null && !newValue.equals(mEndtime)))
      {
         mEndtime = newValue;
         setBit(16, true);
      }
   }   
   
   private Double mSessionTime;

   /**
    * 
    * @return Double The sessiontime value
    */
   public Double getSessionTime(){return mSessionTime;}
   
   /**
    * @return boolean true if the sessiontime value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isSessionTimeDirty()
   {
      return getBit(17);
   }
   
   /**
    * Sets the value of the sessiontime attribute.
    * label for Session Time
    * @param newValue The new sessiontime value
    */    
   public void setSessionTime(Double newValue)
   {
      if ((newValue == null && mSessionTime != null) ||
          (newValue != null && !newValue.equals(mSessionTime)))
      {
         mSessionTime = newValue;
         setBit(17, true);
      }
   }   
   
   private boolean mIsSuspended;

   /**
    * 
    * @return boolean The issuspended value
    */
   public boolean getIsSuspended(){return mIsSuspended;}
   
   /**
    * @return boolean true if the issuspended value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isIsSuspendedDirty()
   {
      return getBit(18);
   }
   
   /**
    * Sets the value of the issuspended attribute.
    * label for Is Suspended
    * @param newValue The new issuspended value
    */    
   public void setIsSuspended(boolean newValue)
   {
      if (newValue!= mIsSuspended || isNew()) 
      {
         mIsSuspended = newValue;
         setBit(18, true);
      }
   }   
   
   private Date mSessionStart;

   /**
    * 
    * @return Date The sessionstart value
    */
   public Date getSessionStart(){return mSessionStart;}
   
   /**
    * @return boolean true if the sessionstart value
    * has been set to a value that has not been persistet
    * , returns false if the value has already been persisted,
    * or if it is an empty variable.
    */
   public boolean isSessionStartDirty()
   {
      return getBit(19);
   }
   
   /**
    * Sets the value of the sessionstart attribute.
    * label for session start
    * @param newValue The new sessionstart value
    */    
   public void setSessionStart(Date newValue)
   {
      if ((newValue == null && mSessionStart != null) ||
          (newValue != null && !newValue.equals(mSessionStart)))
      {
         mSessionStart = newValue;
         setBit(19, true);
      }
   }   
   

}
