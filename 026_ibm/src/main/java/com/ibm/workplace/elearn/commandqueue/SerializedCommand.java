package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * A serialized command.
 * 
 */
public class SerializedCommand extends BaseObject
{
    /**
     * Dirty bits used by the setters are 1 and 3 through 9, one per persisted field;
     * setUpdateIndex marks none.
     */
    private static final long serialVersionUID = 1L;

    private static LogMgr _logger = CommandQueueLogMgr.get();

    // valid command status
    public static final int CMD_READY = 1;

    public static final int CMD_PROCESSING = 2;

    public static final int CMD_FAILED = 3;

    private String mCommandType = null;

    private long mUpdateIndex;

    private java.sql.Timestamp mCreateDate = null;

    private java.sql.Timestamp mLastRetryDate = null;

    private String mSerializedObj = null;

    // the unique id of a batch upload
    private String mBatchOid = null;

    private long mSequenceNumber;

    // the status of the command, initially is "ready"
    private int mCommandStatus = CMD_READY;

    // special notification message
    private String mNotificationMsg = null;

    // maximum length of the serialized object
    private static final int MESSAGE_LEN = 4000;

    /**
     * Bit 10 is not taken by any setter in this class.
     */
    public static final int UNUSEDBIT = 10;
    
    public SerializedCommand()
    {

    }

    public SerializedCommand(String cmdObj, String type, String batchOid, long seqNum)
    {
        // Each setter flags its field only on a change from the current value. All fields start
        // null, so every non-null argument is flagged and null ones are not; setSequenceNumber is
        // flagged either way while the object is new.
        this.setSerializedObj(cmdObj);
        this.setCommandType(type);
        this.setBatchOid(batchOid);
        this.setSequenceNumber(seqNum);
    }

    public String getCommandType()
    {
        return mCommandType;
    }

    public boolean isCommandTypeDirty()
    {
        return getBit(1);
    }

    public void setCommandType(String commandType)
    {
        // The bit is set only when the value actually changes: null to null, or an equal string,
        // leaves it as it was. No setter ever clears a bit.
        if ((commandType == null && mCommandType != null) || (commandType != null && !commandType.equals(mCommandType)))
        {
            mCommandType = commandType;
            setBit(1, true);
        }
    }

    public long getUpdateIndex()
    {
        return mUpdateIndex;
    }

    /**
     * Always reports clean, and setUpdateIndex sets no bit, so changing the update index alone
     * never marks this object dirty.
     */
    public boolean isUpdateIndexDirty()
    {
        return false;
    }

    public void setUpdateIndex(long i)
    {
        mUpdateIndex = i;
    }

    public java.sql.Timestamp getCreateDate()
    {
        return mCreateDate;
    }

    public boolean isCreateDateDirty()
    {
        return getBit(3);
    }

    public void setCreateDate(java.sql.Timestamp createDate)
    {
        if ((createDate == null && mCreateDate != null) || (createDate != null && !createDate.equals(mCreateDate)))
        {
            mCreateDate = createDate;
            setBit(3, true);
        }
    }

    public java.sql.Timestamp getLastRetryDate()
    {
        return mLastRetryDate;
    }

    public boolean isLastRetryDateDirty()
    {
        return getBit(4);
    }

    public void setLastRetryDate(java.sql.Timestamp date)
    {
        if ((date == null && mLastRetryDate != null) || (date != null && !date.equals(mLastRetryDate)))
        {
            mLastRetryDate = date;
            setBit(4, true);
        }
    }

    public String getSerializedObj()
    {
        return mSerializedObj;
    }

    public boolean isSerializedObjDirty()
    {
        return getBit(5);
    }

    public void setSerializedObj(String obj)
    {
        if ((obj == null && mSerializedObj != null) || (obj != null && !obj.equals(mSerializedObj)))
        {
            mSerializedObj = obj;
            setBit(5, true);
        }
    }

    /**
     * Validate that the serialized object is set and not longer than 4000 characters.
     * 
     */
    public String validate()
    {
        // Returns null when the object passes, otherwise a localized error message. A null payload
        // counts as an error, and length is counted in chars.
        int len = mSerializedObj == null ? 0 : mSerializedObj.length();

        Integer size = new Integer(len);
        if (this._logger.isTraceDebugEnabled())
        {
            this._logger.traceDebug("SerializedCommand", "validate",
                this._logger.getString("debug_serialized_command_size", new Object[] {
                     mCommandType, size}));
        }

        String err = null;
        if (mSerializedObj == null)
        {
            err = this._logger.getString("err_serialized_command_null",
                new Object[] {
                    mCommandType
                });

        }
        else if (len > MESSAGE_LEN)
        {
            Integer maxsize = new Integer(MESSAGE_LEN);
            err = this._logger.getString("err_serialized_command_size",
                new Object[] {
                        mCommandType, size, maxsize
                });
        }

        return err;

    }

    /**
     * @return the unique id of a batch upload
     */
    public String getBatchOid()
    {
        return mBatchOid;
    }

    /**
     * @return if the object has been modified
     */
    public boolean isBatchOidDirty()
    {
        return getBit(6);
    }

    /**
     * @param batchOid the unique id to set for a batch upload
     */
    public void setBatchOid(final String batchOid)
    {
        if ((batchOid == null && mBatchOid != null) || (batchOid != null && !batchOid.equals(mBatchOid)))
        {
            mBatchOid = batchOid;
            setBit(6, true);
        }
    }

    /**
     * @return the sequence number within a batch command object
     */
    public long getSequenceNumber()
    {
        return mSequenceNumber;
    }

    /**
     * @return if the object has been modified
     */
    public boolean isSequenceNumberDirty()
    {
        return getBit(7);
    }

    /**
     * @param sequenceNumber the sequence number to set
     */
    public void setSequenceNumber(final long sequenceNumber)
    {
        // isNew() forces the bit on a new object even when the value equals the field's current
        // one, e.g. a sequence number of 0, which is also the initial value.
        if (sequenceNumber != mSequenceNumber || isNew())
        {
            mSequenceNumber = sequenceNumber;
            setBit(7, true);
        }
    }

    /**
     * @return the status of the command
     */
    public int getCommandStatus()
    {
        return mCommandStatus;
    }

    /**
     * @return if the object has been modified
     */
    public boolean isCommandStatusDirty()
    {
        return getBit(8);
    }

    /**
     * @param commandStatus the status to set for the command
     */
    public void setCommandStatus(final int commandStatus)
    {
        // As with the sequence number, a new object gets this bit even when the status is still
        // the initial CMD_READY.
        if (commandStatus != mCommandStatus || isNew())
        {
            mCommandStatus = commandStatus;
            setBit(8, true);

        }
    }

    /**
     * @return the special notification message
     */
    public String getNotificationMsg()
    {
        return mNotificationMsg;
    }

    /**
     * @param param sets and references the special notification message
     */
    public void setNotificationMsg(final String param)
    {
        if ((param == null && mNotificationMsg != null) || (param != null && !param.equals(mNotificationMsg)))
        {
            mNotificationMsg = param;
            setBit(9, true);
        }
    }

    /**
     * @return if the object has been modified
     */
    public boolean isNotificationMsgDirty()
    {
        return getBit(9);
    }

}
