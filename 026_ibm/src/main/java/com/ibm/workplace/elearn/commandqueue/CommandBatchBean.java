/*
 * Holds one persisted command batch: its name, owner, command count, priority, dependency, status,
 * notification settings, locale and timestamps, plus a transient list of its commands. Each setter
 * except setBatchIndex and setSerializedCommands records a change by setting a numbered bit
 * through the inherited setBit. The matching is...Dirty getter reads that bit back, so persistence
 * code can tell which fields changed. The two convenience constructors route through these
 * setters, so the values they set are marked in the same way.
 */
package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a batch of command objects.
 */
public class CommandBatchBean extends BaseObject {
   private static final long serialVersionUID = 1L;

   /**
    * Batch status codes run from 1 to 6, and a new bean starts as BATCH_DRAFT.
    */
   public static final int BATCH_DRAFT = 1;
   public static final int BATCH_SCHEDULED = 2;
   public static final int BATCH_READY = 3;
   public static final int BATCH_STARTED = 4;
   public static final int BATCH_COMPLETED = 5;
   public static final int BATCH_ERRORS = 6;

   /**
    * Command count given to system batches built by the four-argument constructor.
    */
   private static final long DEFAULT_COMMANDCOUNT = 1L;

   /**
    * Priority codes where HIGH_PRIORITY has the smallest value; a new bean starts at
    * DEFAULT_PRIORITY.
    */
   public static final int HIGH_PRIORITY = 1;
   public static final int DEFAULT_PRIORITY = 2;
   public static final int LOW_PRIORITY = 3;
   
   public static final String EMAIL_SEPARATOR = ";";

   public static final String SYSTEM_BATCH_PREFIX = "CMDQ_SYSTEM_BATCH_";

   private String mBatchName = null;

   private long mBatchIndex;

   /**
    * User who created this batch. 
    */
   private String mUserOid = null;

   private long mCommandCount;

   private int mBatchPriority = DEFAULT_PRIORITY;

   private String mBatchDependency = null;

   private int mBatchStatus = BATCH_DRAFT;

   private boolean mSendNotification = false;

   private String mEmailList = null;

   private String mLocale = null;

   private Timestamp mCreateDate = null;

   private Timestamp mStartDate = null;

   private Timestamp mEndDate = null;

   /**
    * Not persisted.
    */
   private transient List mCommandList = new ArrayList(1);

   // ---------------------- Constructors -------------------------

   public CommandBatchBean() {
      super();
   }

   public CommandBatchBean(String batchName, String userOid, String emailList, String locale) {
      // Builds a system batch. A name of "Nightly" becomes "CMDQ_SYSTEM_BATCH_Nightly", with a
      // command count of 1 and notification turned on. The batch is then marked READY and given
      // HIGH_PRIORITY instead of the field defaults.
      this(SYSTEM_BATCH_PREFIX + batchName, userOid, DEFAULT_COMMANDCOUNT, true, emailList, locale);
      setBatchStatus(BATCH_READY);
      setBatchPriority(HIGH_PRIORITY);
   }

   /**
    * Suggested default values are:
    * mBatchPriority = DEFAULT_PRIORITY;
    * mBatchDependency = null;
    * mBatchStatus = BATCH_DRAFT;
    */
   public CommandBatchBean(String batchName,
         String userOid,
         long commandCount,
         boolean sendNotification,
         String emailList,
         String locale) {
      // The string setters skip unchanged values, so a null emailList or locale passed here leaves
      // bit 9 or 10 unset. The int and boolean setters, by contrast, also mark their bit whenever
      // isNew() is true.
      this();
      setBatchName(batchName);
      setUserOid(userOid);
      setCommandCount(commandCount);
      setSendNotification(sendNotification);
      setEmailList(emailList);
      setLocale(locale);
   }

   // ---------------------- Getter/Setter Methods ---------------------------

   public String getBatchName() {
      return mBatchName;
   }

   public boolean isBatchNameDirty() {
      return getBit(1);
   }

   public void setBatchName(String newVal) {
      // A change is recorded only when the value really differs. Null to null, or equal strings,
      // leave bit 1 untouched, while "A" to null or null to "A" sets it.
      if ((newVal == null && mBatchName != null) ||
            (newVal != null && !newVal.equals(mBatchName))) {
         mBatchName = newVal;
         setBit(1, true);
      }
   }

   public long getBatchIndex() {
      return mBatchIndex;
   }

   public boolean isBatchIndexDirty() {
      // The batch index is never reported dirty and its setter marks no bit, so bit 2 is not used
      // by this class.
      return false;
   }

   public void setBatchIndex(long batchIndex) {
      mBatchIndex = batchIndex;
   }

   public String getUserOid() {
      return mUserOid;
   }

   public boolean isUserOidDirty() {
      return getBit(3);
   }

   public void setUserOid(String newVal) {
      if ((newVal == null && mUserOid != null) ||
            (newVal != null && !newVal.equals(mUserOid))) {
         mUserOid = newVal;
         setBit(3, true);
      }
   }

   public long getCommandCount() {
      return mCommandCount;
   }

   public boolean isCommandCountDirty() {
      return getBit(4);
   }

   public void setCommandCount(long newVal) {
      // Unlike the string setters, an equal value still sets the dirty bit when isNew() is true,
      // so a new bean marks a count of 0 as changed.
      if (newVal != mCommandCount || isNew()) {
         mCommandCount = newVal;
         setBit(4, true);
      }
   }

   public int getBatchPriority() {
      return mBatchPriority;
   }

   public boolean isBatchPriorityDirty() {
      return getBit(5);
   }

   public void setBatchPriority(int newVal) {
      if (newVal != mBatchPriority || isNew()) {
         mBatchPriority = newVal;
         setBit(5, true);
      }
   }

   public String getBatchDependency() {
      return mBatchDependency;
   }

   public boolean isBatchDependencyDirty() {
      return getBit(6);
   }

   public void setBatchDependency(String newVal) {
      if ((newVal == null && mBatchDependency != null) ||
            (newVal != null && !newVal.equals(mBatchDependency))) {
         mBatchDependency = newVal;
         setBit(6, true);
      }
   }

   public int getBatchStatus() {
      return mBatchStatus;
   }

   public boolean isBatchStatusDirty() {
      return getBit(7);
   }

   public void setBatchStatus(int newVal) {
      if (newVal != mBatchStatus || isNew()) {
         mBatchStatus = newVal;
         setBit(7, true);
      }
   }

   public boolean getSendNotification() {
      return mSendNotification;
   }

   public boolean isSendNotificationDirty() {
      return getBit(8);
   }

   public void setSendNotification(boolean newVal) {
      if (newVal != mSendNotification || isNew()) {
         mSendNotification = newVal;
         setBit(8, true);
      }
   }

   public String getEmailList() {
      return mEmailList;
   }

   public boolean isEmailListDirty() {
      return getBit(9);
   }

   public void setEmailList(String newVal) {
      if ((newVal == null && mEmailList != null) ||
            (newVal != null && !newVal.equals(mEmailList))) {
         mEmailList = newVal;
         setBit(9, true);
      }
   }

   public String getLocale() {
      return mLocale;
   }

   public boolean isLocaleDirty() {
      return getBit(10);
   }

   public void setLocale(String newVal) {
      if ((newVal == null && mLocale != null) ||
            (newVal != null && !newVal.equals(mLocale))) {
         mLocale = newVal;
         setBit(10, true);
      }
   }

   public Timestamp getCreateDate() {
      return mCreateDate;
   }

   public boolean isCreateDateDirty() {
      return getBit(11);
   }

   public void setCreateDate(Timestamp newVal) {
      if ((newVal == null && mCreateDate != null) ||
            (newVal != null && !newVal.equals(mCreateDate))) {
         mCreateDate = newVal;
         setBit(11, true);
      }
   }

   public Timestamp getStartDate() {
      return mStartDate;
   }

   public boolean isStartDateDirty() {
      return getBit(12);
   }

   public void setStartDate(Timestamp newVal) {
      if ((newVal == null && mStartDate != null) ||
            (newVal != null && !newVal.equals(mStartDate))) {
         mStartDate = newVal;
         setBit(12, true);
      }
   }

   public Timestamp getEndDate() {
      return mEndDate;
   }

   public boolean isEndDateDirty() {
      return getBit(13);
   }

   public void setEndDate(Timestamp newVal) {
      if ((newVal == null && mEndDate != null) ||
            (newVal != null && !newVal.equals(mEndDate))) {
         mEndDate = newVal;
         setBit(13, true);
      }
   }

   /**
    * The list is transient, so after deserialization it is null. It is rebuilt empty here on first
    * access rather than returned as null.
    */
   public List getSerializedCommands() {
      if (mCommandList == null) {
         mCommandList = new ArrayList(1);
      }
      return mCommandList;
   }

   public void setSerializedCommands(List serializedCommands) {
      // Stores the given list as it is, including null, which the getter later replaces with an
      // empty list.
      mCommandList = serializedCommands;
   }

   /**
    * The first bit number after those used by the setters above, which are 1 and 3 through 13.
    */
   public static final int UNUSEDBIT = 14;

}
