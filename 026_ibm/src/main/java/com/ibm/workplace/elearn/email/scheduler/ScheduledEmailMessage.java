package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.elearn.email.EmailMessage;

import java.sql.Timestamp;

/**
 * Scheduled Email Message is an object which gives the Email Scheduler
 * information about email message to be scheduled and delivered.
 * 
 */
public class ScheduledEmailMessage
{
    private EmailMessage mMessage = null;
    private Timestamp    mScheduledDate = null;
    private Timestamp    mExpirationDate = null;
    
    
    /**
     * The message may be null. A null scheduled or expiration date skips the check below.
     */
    public ScheduledEmailMessage(EmailMessage msg,
            Timestamp scheduledDate, Timestamp expirationDate)
        throws EmailSchedulerException
    {
        mMessage = msg;
        // Only an expiration strictly before the scheduled date is rejected. For example, two
        // equal timestamps are accepted.
        if ( expirationDate != null && scheduledDate != null &&
             expirationDate.before(scheduledDate) )
        {
            throw new EmailSchedulerException( 
                   "ExpirationDate: " + expirationDate + 
                   " before ScheduledDate: " + scheduledDate);
        }
        mScheduledDate = scheduledDate;
        mExpirationDate = expirationDate;
    }
    
    /**
     * Sets email message ready to be sent.
     * @param msg  EmailMessage
     */
    public void setEmailMessage(EmailMessage msg)
    {
        mMessage = msg;
    }
    
    /**
     * Returns currently set EmailMessage.
     */
    public EmailMessage getEmailMessage()
    {
        return mMessage;
    }
    
    /**
     * Sets timestamp when email message is scheduled.
     * @param time  scheduled timestamp
     */
    public void setScheduledDate(Timestamp time)
    {
        // This setter does not repeat the constructor's check. The scheduled date can end up after
        // the expiration date.
        mScheduledDate = time;
    }
    
    /**
     * Returns timestamp when email message is scheduled.
     */
    public Timestamp getScheduledDate()
    {
        return mScheduledDate;
    }
    
    /**
     * Sets message expiration date. After this date email message shouldn't be 
     * sent.
     * @param time  expiration date for Email Message
     */
    public void setExpirationDate(Timestamp time)
    {
        // Like setScheduledDate, this setter does not compare the expiration with the scheduled
        // date.
        mExpirationDate = time;
    }
    
    /**
     * Returns expiration date for Email Message.
     */
    public Timestamp getExpirationDate()
    {
        return mExpirationDate;
    }
}
