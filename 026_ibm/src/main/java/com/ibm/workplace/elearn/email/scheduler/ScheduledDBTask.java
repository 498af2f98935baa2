/*
 * Scheduler task that fetches up to a set number of stored email records, rebuilds each message
 * from its serialized form and hands it to the mail engine. It also listens for the engine's
 * delivery callbacks and writes each outcome back to the record. Each outgoing message carries a
 * _eud holding its record oid, which is how messageDelivered and messageUndelivered find the row
 * to update. A record ends with status D on delivery or F with an error text on failure. It is set
 * back to S when the engine refuses the send, so a later run picks it up. The message service is
 * fetched lazily in processScheduledMessage, which must have run before any callback arrives.
 */
package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.elearn.email.EmailEngine;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.EmailEvent;
import com.ibm.workplace.elearn.email.EmailListener;
import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.email.EmailUserData;
import com.ibm.workplace.elearn.email.javamailengine.JavaMailEngine;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.elearn.util.UnserializableObjectException;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;

/**
 * Implements EmailListener and is responsible to update database with
 * information about Email Message which was sent.
 */
public class ScheduledDBTask implements EmailListener, TaskOwner
{
    /**
     * Attached as user data to every message this task sends so the callback can recover the
     * record oid. Both callbacks cast the event's user data to this type, so they expect events
     * only for messages sent here.
     */
    private class _eud implements EmailUserData
    {
		private static final long serialVersionUID = -2164811316417343381L;
		String mOid = null;
        
        _eud(String oid)
        {
            mOid = oid;
        }
        
        String getOid()
        {
            return mOid;
        }
    }

    private static LogMgr _logger = SchedulerLogMgr.get();
    
    private String        mOwnerId = null;
    private SerializedEmailMessageMgr mMessageMgr = null;
    /**
     * Limit passed to getScheduledMessages on each run; -1 holds only until the constructor
     * assigns maxCount.
     */
    private int           mMaxMessageCount = -1;
    /**
     * Obtained once in the constructor; if JavaMailEngine.getInstance throws, the
     * EmailEngineException leaves the constructor and no task is built.
     */
    private EmailEngine   mEngine = null;
    
    public ScheduledDBTask(long instanceID, int maxCount) 
        throws EmailEngineException
    {
        /*
         * Get email engine
         */
        mEngine = JavaMailEngine.getInstance();
        mMaxMessageCount = maxCount;
        
        if ( _logger.isTraceDebugEnabled() )
        {
            _logger.traceDebug("ScheduledDBTask", "ScheduledDBTask", 
                     _logger.getString("debug01", 
                         new Object[]{ScheduledDBTask.class.getName(), 
                         getOwnerId()}) );
        }
    }
    
    public synchronized void setMaxMessageCount(int max)
    {
        mMaxMessageCount = max;
    }

    /** Executes background task. */
    public void runTask()
    {
        // Lookup and fetch exceptions, and any exception escaping the per-message loop, are logged
        // here instead of leaving runTask.
        try
        {
            processScheduledMessage();
            
            if ( _logger.isTraceDebugEnabled() )
            {
                _logger.traceDebug("ScheduledDBTask", "runTask", 
                    _logger.getString("debtaskexec", 
                            new Object[]{ScheduledDBTask.class.getName()}));
            }
        }
        catch (Exception e)
        {
            _logger.error("debfailedexec", 
                "Other", new Object[]{ScheduledDBTask.class.getName()}, e);
        }
    }

    /** Returns ownerId of this db task. */
    public String getOwnerId()
    {
        if ( mOwnerId == null )
            mOwnerId = "ES_scheduler.ScheduledDBTask";
        return mOwnerId;
    }

    /** Gets message from db and schedule it for sending */
    private void processScheduledMessage()
        throws ServiceException, MethodCheckException
    {
        if ( _logger.isTraceDebugEnabled() )
        {
            _logger.traceDebug("ScheduledDBTask", "processScheduledMessage", 
                _logger.getString("debMaxDbMessages", 
                    new Object[]{String.valueOf(mMaxMessageCount)}));
        }
        // Lazy cached lookup. The callbacks read this field without looking it up, relying on it
        // being set before any message was sent.
        if ( mMessageMgr == null )
        {
            mMessageMgr = (SerializedEmailMessageMgr) 
                ServiceLocator.getService(SerializedEmailMessageMgr.SERVICE_NAME);
        }

        EmailMessage            msg = null;
        SerializedEmailMessage  sem = null;
        String                  oid;
        
        Object[] results = mMessageMgr.getScheduledMessages(mMaxMessageCount);

        // A null array means nothing is sent this run; an empty one skips the loop.
        if ( results != null )
        {
            for ( int i = 0; i < results.length; i++ )
            {
                // Each record gets its own try, so a failed decode or send only affects that
                // record and the loop moves on. On a decode failure the record is left without any
                // status update.
                try
                {
                    sem = (SerializedEmailMessage) results[i];
                    oid = sem.getOid();
                    
                    msg = SchedulerUtil.deserializeEmailMessage(sem);
                    /* map email message to db record */
                    EmailUserData   eud = new _eud(oid);
                    // User data and listener must be set before send, or the engine's callback
                    // could not be tied back to this record.
                    msg.setUserData(eud);
                    msg.setListener(this);
                    mEngine.send(msg);

                    if ( _logger.isTraceDebugEnabled() )
                    {
                        _logger.traceDebug("ScheduledDBTask", "processScheduledMessage", 
                             _logger.getString("debMesPassed", new Object[]{oid}));
                    }
                }
                catch (UnserializableObjectException e)
                {
                    /* log and keep going */
                    _logger.error("err_failed_mesg_deserialize",
                            "Configure", 
                            new Object[]{sem.getOid()}, e);
                }
                catch (EmailEngineException e)
                {
                    /* log and keep going */
                    _logger.error("err_failed_to_send_mesg",
                            "Report", 
                            new Object[]{sem.getOid()}, e);
                    /* keep it scheduled so it is picked up again */
                    sem.setMessageStatus("S");
                    try 
                    {
                        /* 
                         * errors are ignored since we'll try it 
                         * again next time
                         */
                        String oid1 = sem.getOid();
                        // setMessageStatus marks the status dirty only when it changes, so a
                        // record already at S gets no status change written.
                        mMessageMgr.
                          updateSerializedEmailMessage(oid1, sem);
                    }
                    catch (Exception e1)
                    {
                        
                    }
                }
            }
        }
    }

    /** Gets message from db and marks it as delivered. */
    public void messageDelivered(EmailEvent event)
    {
        /* get record and update it */
        String oid = ((_eud) event.getUserData()).getOid();
        
        try
        {
            // A missing record or a failed update ends in the catch below and is only logged, so
            // the record keeps its earlier status.
            SerializedEmailMessage sem = 
                mMessageMgr.findMessageByOid(oid);
            
            // Delivery is recorded as status D plus the current time as sent date; both setters
            // mark their fields dirty for the update.
            sem.setMessageStatus("D");
            sem.setSentDate(
                new Timestamp(System.currentTimeMillis()) );
            mMessageMgr.updateSerializedEmailMessage(oid,sem);
            if ( _logger.isTraceDebugEnabled() )
            {
                _logger.traceDebug("ScheduledDBTask", "messageDelivered", 
                    _logger.getString("debNMesgSent", new Object[]{oid}));
            }
        }
        catch(Exception e)
        {
            _logger.error("err_during_db_update", "Connect", 
                    new Object[]{"delivered", oid, ""}, e);
        }
    }
    
    /**
     * Gets message from db and mark it as undelivered.
     * @param event  EmailEvent describing failed message.
     */
    public void messageUndelivered(EmailEvent event)
    {
        /* get record and update it */
        String oid = ((_eud) event.getUserData()).getOid();
        
        try
        {
            SerializedEmailMessage sem = 
                mMessageMgr.findMessageByOid(oid);
            // A failed record also gets a sent date, the time of the failure callback, and the
            // engine's error text is stored with it.
            sem.setMessageStatus("F");
            sem.setSentDate(
                new Timestamp(System.currentTimeMillis()) );
            sem.setMessageError(event.getError());
            mMessageMgr.updateSerializedEmailMessage(oid,sem);
            if ( _logger.isTraceDebugEnabled() )
            {
                _logger.traceDebug("ScheduledDBTask", "messageUndelivered", 
                    _logger.getString("debMesgDelFailed", new Object[]{oid, event.getError()}));
            }
        }
        catch(Exception e)
        {
            _logger.error("err_during_db_update", 
                "Connect", 
                new Object[]{"undelivered", 
                    oid, event.getError()}, e);
        }
    }
}
