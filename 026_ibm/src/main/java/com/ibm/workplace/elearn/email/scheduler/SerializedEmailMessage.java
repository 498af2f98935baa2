/*
 * Stored form of one email record: encoded message text, scheduled, expiration and sent
 * timestamps, type name, status code, error text and server id, on top of the oid kept by
 * BaseObject. Each setter compares the new value with the current one, null included. Only on a
 * real change does it store the value and set that field's bit through BaseObject's setBit, which
 * the matching isXxxDirty reads back with getBit. Bits 1 to 8 belong to message, scheduled date,
 * expiration date, sent date, status, type, error and server id, in that order. No code in this
 * class clears a bit.
 */
package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;

/**
 * Contains serialized EmailMessage plus some db related information like
 * status, scheduled and sent dates and Email Message type.
 * 
 */
public class SerializedEmailMessage extends BaseObject
{
    private static final long serialVersionUID = 1L;
  
    private String    mMessage = null;
    private Timestamp mScheduledDate = null;
    private Timestamp mExpirationDate = null;
    private Timestamp mSentDate = null;
    private String    mMessageType = null;
    private String    mMessageStatus = null;
    private String    mMessageError = null;
    private String    mServerId = null;

    /**
     * No setter in this class uses bit 9; the field bits run from 1 to 8.
     */
    public static final int UNUSEDBIT = 9;

    /**
     * Default constructor.
     */
    public SerializedEmailMessage()
    {
        super();
    }
    
    public SerializedEmailMessage(String oid)
    {
        super(oid);
    }
    
    /**
     * Creates serialized version of EmailMessage together with associated 
     * information about dates when message should be scheduled, sent 
     * and/or expire.
     * @param message  serialized email message
     * @param scheduledDate  date when email message is to be sent
     * @param expirationDate  date when email message should be sent by
     * @param sentDate  date when email message was sent
     * @param status  current status of Email Message
     * @param type  class name of Email Message
     */
    public SerializedEmailMessage(String message, 
            Timestamp scheduledDate, Timestamp expirationDate, 
            Timestamp sentDate, String status, String type)
    { 
        // Building through the setters marks only non-null arguments dirty, because every field
        // starts null. For example, serializeEmailMessage passes a null sent date, so bit 4 stays
        // clear while bits 1, 5 and 6 are set, plus 2 and 3 when those dates are given.
        setMessage(message);
        setScheduledDate(scheduledDate); 
        setSentDate(sentDate);
        setExpirationDate(expirationDate);
        setMessageStatus(status);
        setMessageType(type);
    }

    public String getMessage()
    {
        return mMessage;
    }
    
    public boolean isMessageDirty()
    {
        return getBit(1);
    }
    
    public void setMessage(String message)
    {
        // Trace: current "a", new "a" gives equals true and nothing changes; current null, new
        // null fails both clauses and nothing changes; current "a", new null takes the first
        // clause, clears the field and sets bit 1.
        if (message == null && mMessage != null || 
        	message != null && !message.equals(mMessage))
        {
        	mMessage = message;
        	setBit(1, true);
        }
    }

    public Timestamp getScheduledDate()
    {
        return mScheduledDate;
    }

    public boolean isScheduledDateDirty()
    {
        return getBit(2);
    }
    
    public void setScheduledDate(Timestamp scheduled)
    {
        // Timestamp.equals compares down to nanoseconds, so a value that differs only in nanos
        // counts as a change and sets bit 2.
        if (scheduled == null && mScheduledDate != null || 
        	scheduled != null && !scheduled.equals(mScheduledDate))
        {
        	mScheduledDate = scheduled;
        	setBit(2, true);
        }
    }

    public Timestamp getExpirationDate()
    {
        return mExpirationDate;
    }

    public boolean isExpirationDateDirty()
    {
        return getBit(3);
    }
    
    public void setExpirationDate(Timestamp expired)
    {
        if (expired == null && mExpirationDate != null || 
        	expired != null && !expired.equals(mExpirationDate))
        {
        	mExpirationDate = expired;
        	setBit(3, true);
        }
    }

    public Timestamp getSentDate()
    {
        return mSentDate;
    }

    public boolean isSentDateDirty()
    {
        return getBit(4);
    }
    
    public void setSentDate(Timestamp sent)
    {
        if (sent == null && mSentDate != null || 
        	sent != null && !sent.equals(mSentDate))
        {
        	mSentDate = sent;
        	setBit(4, true);
        }
    }
        
    public String getMessageStatus()
    {
        return mMessageStatus;
    }

    public boolean isMessageStatusDirty()
    {
        return getBit(5);
    }
    
    /**
     * Status codes written in this package are S, D and F. Setting the code a record already has
     * leaves bit 5 as it was.
     */
    public void setMessageStatus(String status)
    {
        if (status == null && mMessageStatus != null || 
        	status != null && !status.equals(mMessageStatus))
        {
        	mMessageStatus = status;
        	setBit(5, true);
        }
    }

    public String getMessageType()
    {
        return mMessageType;
    }

    public boolean isMessageTypeDirty()
    {
        return getBit(6);
    }
    
    public void setMessageType(String type)
    {
        if (type == null && mMessageType != null || 
        	type != null && !type.equals(mMessageType))
        {
        	mMessageType = type;
        	setBit(6, true);
        }
    }

    public String getMessageError()
    {
        return mMessageError;
    }

    public boolean isMessageErrorDirty()
    {
        return getBit(7);
    }
    
    public void setMessageError(String error)
    {
        if (error == null && mMessageError != null || 
        	error != null && !error.equals(mMessageError))
        {
        	mMessageError = error;
        	setBit(7, true);
        }
    }

    public String getServerId()
    {
        return mServerId;
    }

    public boolean isServerIdDirty()
    {
        return getBit(8);
    }
    
    public void setServerId(String id)
    {
        if (id == null && mServerId != null || 
        	id != null && !id.equals(mServerId))
        {
        	mServerId = id;
        	setBit(8, true);
        }
    }
    
    /**
     * Includes the inherited mOid and the whole encoded message text, so the output grows with the
     * message size.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append("SerializedEmailMessage[oid: ");
        sb.append(mOid);
        sb.append(", message: ");
        sb.append(mMessage);
        sb.append(", scheduled date: ");
        sb.append(mScheduledDate);
        sb.append(", expiration date: ");
        sb.append(mExpirationDate);
        sb.append(", sent date: ");
        sb.append(mSentDate);
        sb.append(", status: ");
        sb.append(mMessageStatus);
        sb.append(", type: ");
        sb.append(mMessageType);
        sb.append(", error: ");
        sb.append(mMessageError);
        sb.append(", server id: ");
        sb.append(mServerId);
        sb.append("]");
        
        return sb.toString();
    }
}
