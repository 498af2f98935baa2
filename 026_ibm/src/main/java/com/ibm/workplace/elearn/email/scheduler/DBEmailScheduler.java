package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.elearn.settings.TaskSettings;
import com.ibm.workplace.elearn.util.UnserializableObjectException;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

import org.jdom.Element;

/**
 * Implementation of EmailScheduler interface.<br>
 * Email Scheduler is a "toolkit" that provide features
 * like scheduling a delivery mail for later date, update not delivered yet 
 * pending mail, restrained combination of "to" "cc" and "bcc". 
 * Email Scheduler serializes the email message and then stores
 * it into DB table(s) with complete information provided: date to delivery, 
 * recipient, etc.
 */
public class DBEmailScheduler implements EmailScheduler, EmailSchedulerConstants, SettingsComponent
{
    private static LogMgr _logger = SchedulerLogMgr.get();

    /**
     * TAGNAME of component configuration entry.
     * It is <b>emailscheduler</b> (lower case)
     */
    public static final String TAGNAME = "emailscheduler";

    /**
     * Attribute name: Maximum how many messages can be sent by a single 
     * scheduler task execution;
     * it is <b>maximumMessageCount</b>
     */
    public static final String DBMAXIMUM_MESSAGE_COUNT = "maximumMessageCount";

    /**
     * Attribute name: Period in seconds for repeating the Scheduled 
     * email batch processing;
     * it is <b>scheduledMsgTaskRepeatPeriod</b>
     */
    public static final String SCHEDULED_TASK_REPEAT_PERIOD = "scheduledMsgTaskRepeatPeriod";

    /**
     * Attribute name: Period in seconds for repeating the Incomplete 
     * scheduled emails processing;
     * it is <b>incompleteMsgTaskRepeatPeriod</b>
     */
    public static final String INCOMPLETE_TASK_REPEAT_PERIOD = "incompleteMsgTaskRepeatPeriod";

    /**
     * Attribute name: Time elapsed in seconds since an email message 
     * was stored in the DB in order to become candidate for the "stuck emails"
     * lists of "Incomplete" status;
     * it is <b>incompleteMsgTaskElapsedTime</b>
     */
    public static final String INCOMPLETE_TASK_ELAPSED_TIME = "incompleteMsgTaskElapsedTime";

    /**
     * Prefix string for task names.
     */
    public static final String TASK_NAME_PREFIX = "ES_";

    // Default settings:
    private static final int DEFAULT_DBMAXIMUM_MESSAGE_COUNT = 10;
    /**
     * In milliseconds, unlike configured values, which are seconds: 1 * 60 * 60 * 1000 = 3,600,000
     * ms. Defaults are stored as they are, without the * 1000 applied to parsed values.
     */
    private static final int DEFAULT_SCHEDULED_TASK_REPEAT_PERIOD = 1 * 60 * 60 * 1000;     // 1 hour
    private static final int DEFAULT_INCOMPLETE_TASK_REPEAT_PERIOD = 1 * 60 * 60 * 1000;     // 1 hour
    private static final int DEFAULT_INCOMPLETE_TASK_ELAPSED_TIME = 1 * 60 * 60 * 1000;     // 1 hour

    // Limits for parameters:
    private static final int MAX_NUM_OF_MESSAGES_MAX = 100;
    /**
     * Inclusive range 1..100. A configured count outside it, such as 0 or 101, falls back to the
     * default of 10.
     */
    private static final int MAX_NUM_OF_MESSAGES_MIN = 1;

    // Minimum time periods, in seconds:
    private static final int MIN_PERIOD_SCHED = 60;
    /**
     * These are compared with the raw attribute before the * 1000 conversion, so "59" is rejected
     * and "60" becomes 60,000 ms.
     */
    private static final int MIN_PERIOD_INCOMPLETE = 60;
    private static final int MIN_PERIOD_INCOMPLETE_ELAPSED = 60;
 
    //----------- Scheduler Settings -----------
    private static SerializedEmailMessageMgr mSEMessageMgr = null;
    /**
     * All settings and tasks are static, so every instance shares them. A later init overwrites
     * the fields set by an earlier one.
     */
    private static ScheduledDBTask mScheduledDBTask = null;
    private static long mScheduledTaskRepeatPeriod = 0;
    private static int mDBMaxMessageCount = 0;
    
    private static IncompleteDBTask mIncompleteDBTask = null;
    private static long mIncompleteTaskRepeatPeriod = 0;
    private static long mIncompleteTaskElapsedTime = 0;
    // -------------------------------------------------------------------------

    // -------------------------------------------------------------------------
    private static TaskScheduler mTaskScheduler = null;
    private static DBEmailScheduler mInstance = null;
    // -------------------------------------------------------------------------

    // -------------------- VALIDATION CONSTANTS -------------------------------
    public static final String VALIDATION_TIMEOUT    = "timeout";
    /**
     * These values match the literal keys that parseSettings passes to
     * ValidationUtil.updateValidation. Keep the two in step.
     */
    public static final String VALIDATION_MAXMESSAGES = "max";
    public static final String VALIDATION_REPEAT     = "repeat";
    public static final String VALIDATION_SCHED      = "period";
    // -------------------------------------------------------------------------

    // Factory method 
    public static EmailScheduler getInstance() throws IllegalStateException 
    {
        // Throws until an init has finished scheduling and activating both tasks, and keeps
        // throwing if init failed.
        if(mInstance == null) throw new IllegalStateException();
        return mInstance;
    }
    
    /**
     * Reads the settings, then creates, schedules and activates the incomplete-message task and
     * the scheduled-message task. Missing or invalid values do not fail init, because
     * parseSettings substitutes defaults and its error table is discarded here. Only exceptions
     * abort it, such as a non-numeric value or a null config. They are rethrown as
     * SettingsException.
     */
    public void init(Element config) throws SettingsException
    {
        try {
            parseSettings(config);
        }
        catch (Exception e) {
            _logger.error("err_init_emailscheduler_failed", "Feature.NOT AVAILABLE", new Object[]{e.toString()}, e);
            throw new SettingsException (e.getClass() + " : " + e.getMessage());
        }
        
        try {
            mTaskScheduler = TaskScheduler.getInstance();

            if (mTaskScheduler == null)
                throw new EmailSchedulerNotAvailableException("EmailScheduler - TaskScheduler initialization error");
            // With cleanup disabled, the existing email scheduler tasks are listed so each new
            // task can be given its previous instance. With cleanup enabled, emTasks is never read
            // and lastInstance stays null.
            boolean taskCleanupEnabled = TaskSettings.isCleanupEnabled();
            Hashtable emTasks = null;
            String lastInstance = null;
            if (taskCleanupEnabled==false)
            {
                emTasks = mTaskScheduler.listEmailSchedulerComponentTasks();
            }
        //
        // Create and schedule the Task for processing incomplete email messages
        //
            mIncompleteDBTask = new IncompleteDBTask(mIncompleteTaskElapsedTime, mIncompleteTaskRepeatPeriod);

            if (mIncompleteDBTask == null)
                throw new EmailSchedulerNotAvailableException("IncompleteDBTask initialization error");
            
            if (taskCleanupEnabled==false){  // check previous instance of task, if found and not cleaning up:
                // Keyed by the task's owner id. A task with no previous instance yields null.
                lastInstance = (String)emTasks.get(mIncompleteDBTask.getOwnerId()); 
            }
            mTaskScheduler
                .scheduleOrUpdateTask(mIncompleteDBTask.getOwnerId(), mIncompleteTaskRepeatPeriod, lastInstance);
            mTaskScheduler.activateTask(mIncompleteDBTask);

        //
        // Create and schedule task for processing scheduled email messages
        //
            mScheduledDBTask = new ScheduledDBTask(mScheduledTaskRepeatPeriod,
                                                   mDBMaxMessageCount);

            if (mScheduledDBTask == null)
                throw new EmailSchedulerNotAvailableException("ScheduledDBTask initialization error");
            
            if (taskCleanupEnabled==false){ 
                lastInstance = (String)emTasks.get(mScheduledDBTask.getOwnerId());
            }
            mTaskScheduler
                .scheduleOrUpdateTask(mScheduledDBTask.getOwnerId(), mScheduledTaskRepeatPeriod, lastInstance);
            mTaskScheduler.activateTask(mScheduledDBTask);
            
            if (_logger.isTraceDebugEnabled())
                _logger.debug("info_init_task");
            
            // Set last, so getInstance never hands out an instance whose two tasks were not both
            // activated.
            mInstance = this;
            if (_logger.isTraceDebugEnabled())
                _logger.debug("info_init");

        }
        catch (Exception e) {
            _logger.error("err_init_emailscheduler_failed", "Feature.NOT AVAILABLE", new Object[]{e.toString()}, e);
            throw new SettingsException(e.getClass() + " : " + e.getMessage());
        }        
    }

    /**
     * Re-reads the settings and applies them to the running tasks only when every value is valid.
     * Returns null on success, otherwise the error table. Requires a successful init, since the
     * task fields are dereferenced. Even when errors are returned, parseSettings has already
     * stored new values in the static fields, with defaults for bad entries. A non-numeric value
     * throws NumberFormatException straight out of this method.
     */
    public Hashtable update(Element config) throws SettingsException
    {
        Hashtable errors = parseSettings(config);

        // A null table is the success signal from parseSettings.
        if (errors == null)
        {
            if (_logger.isTraceDebugEnabled())
                _logger.debug("info_no_errors");

            mScheduledDBTask.setMaxMessageCount(mDBMaxMessageCount);
            mTaskScheduler.updateRepeatInterval(mScheduledDBTask.getOwnerId(), mScheduledTaskRepeatPeriod);
            mTaskScheduler.activateTask(mScheduledDBTask);

            mIncompleteDBTask.setElapsedTime(mIncompleteTaskElapsedTime);
            mTaskScheduler.updateRepeatInterval(mIncompleteDBTask.getOwnerId(), mIncompleteTaskRepeatPeriod);
            mTaskScheduler.activateTask(mIncompleteDBTask);
        } 
        else {
            if (_logger.isTraceDebugEnabled()) {
                _logger.warn("warn_DBEmailScheduler_update", "Report.STATUS");
            }
        }    
        return errors;
    }

    // No shutdown is implemented; this only logs an error
    public static void shutdown() throws EmailSchedulerException 
    {
        _logger.error("err_no_shutdown_method_implemented", "Feature.NOT AVAILABLE");
    }

    /**
     * Stores/preserves the message in the DB, after it is serialized.
     *<br>
     * @param message ScheduledEmailMessage wrapper for the EmailMessage to be stored
     * @return id, to obtain the message when it gets processed
     * @exception UnserializableObjectException could not be stored (not serializable)
     * @exception MultipleRecipientsNotAllowedException
     * @exception MappingException
     * @exception SQLException
     * @exception ServiceException
     */
    public String scheduleEmail(ScheduledEmailMessage message) 
        throws MultipleRecipientsNotAllowedException, UnserializableObjectException,
               MappingException, SQLException, ServiceException
    {
        String emailMessageId = null;
        
        // Checked before the service lookup and serialization, so a rejected message never reaches
        // the DB.
        if (!isSingleRecipient(message)){
            _logger.error("err_process_mesg_mult_recipient", "Configure");
            throw new MultipleRecipientsNotAllowedException();
        }
        
        // The manager is looked up on first use and cached in a static field shared by all
        // instances. Every public method repeats this check.
        if (mSEMessageMgr == null) {
            mSEMessageMgr = (SerializedEmailMessageMgr)
                ServiceLocator.getService("com.ibm.workplace.elearn.email.scheduler.SerializedEmailMessageMgr");
        }
        SerializedEmailMessage semessage = SchedulerUtil.serializeEmailMessage(message);
        emailMessageId = mSEMessageMgr.createSerializedEmailMessage(semessage);
        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_message_scheduled", new Object[]{emailMessageId});
        return emailMessageId;
    }


    /**
     * Updates the scheduled message with the provided new data.
     *<br>
     * @param messageID id of message to be updated
     * @param message ScheduledEmailMessage wrapper for the updated EmailMessage 
     *        (must provide both elements)
     * @exception UnserializableObjectException could not be stored (not serializable)
     * @exception MultipleRecipientsNotAllowedException
     * @exception NoSuchScheduledEmailException ID does not exist (no such 
     *            message available for update)
     * @exception MappingException
     * @exception SQLException
     * @exception ServiceException
     */    
    public void updateScheduledEmail(String messageID, ScheduledEmailMessage message)
               throws MultipleRecipientsNotAllowedException, UnserializableObjectException,
               NoSuchScheduledEmailException, MappingException, SQLException, ServiceException
    {
        if (!isSingleRecipient(message)){
            _logger.error("err_process_mesg_mult_recipient", "Configure");
            throw new MultipleRecipientsNotAllowedException();
        }
                
        if (mSEMessageMgr == null) {
            mSEMessageMgr = (SerializedEmailMessageMgr)
                ServiceLocator.getService("com.ibm.workplace.elearn.email.scheduler.SerializedEmailMessageMgr");
        }
        SerializedEmailMessage semessage = SchedulerUtil.serializeEmailMessage(message);
        mSEMessageMgr.updateSerializedEmailMessage(messageID, semessage);
        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_message_updated", new Object[]{messageID});
        
    }
    
    /**
     * Updates the Email Message (only) data in a scheduled message.
     *<br>
     * @param messageID id of message to be updated
     * @param message EmailMessage data to update with
     * @exception UnserializableObjectException could not be stored (not serializable)
     * @exception MultipleRecipientsNotAllowedException
     * @exception NoSuchScheduledEmailException ID does not exist (no such 
     *            message available for update)
     * @exception MappingException
     * @exception SQLException
     * @exception ServiceException
     */
    public void updateEmailMessage(String messageID, EmailMessage message)
                throws MultipleRecipientsNotAllowedException, UnserializableObjectException,
                NoSuchScheduledEmailException, MappingException, SQLException, ServiceException
    {
        ScheduledEmailMessage scheduledMessage = null;
        try{
            // Wraps the bare message, passing null for the other two constructor arguments, so the
            // same recipient check and serializer apply.
            scheduledMessage = new ScheduledEmailMessage(message,null,null);
        }catch (EmailSchedulerException e){
            // no processing associated to locally generated exception
        }
        if (!isSingleRecipient(scheduledMessage)){
            _logger.error("err_process_mesg_mult_recipient", "Other");
            throw new MultipleRecipientsNotAllowedException();
        }

        if (mSEMessageMgr == null) {
            mSEMessageMgr = (SerializedEmailMessageMgr)
                ServiceLocator.getService("com.ibm.workplace.elearn.email.scheduler.SerializedEmailMessageMgr");
        }
        SerializedEmailMessage semessage = SchedulerUtil.serializeEmailMessage(scheduledMessage);
        mSEMessageMgr.updateSerializedEmailMessage(messageID, semessage); 
        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_message_updated");

    }

    /**
     * Updates the date this message is to be delivered.
     *<br>
     * @param messageID id of message to be updated
     * @param scheduledDate new date for scheduled delivery
     * @exception MappingException
     * @exception SQLException
     * @exception NoSuchScheduledEmailException ID does not exist (no such 
     *            message available for update)
     * @exception ServiceException
     */    
    public void updateMessageScheduledDate(String messageID, Timestamp scheduledDate)
                throws NoSuchScheduledEmailException, MappingException, SQLException, ServiceException
    {
        if (mSEMessageMgr == null) {
            mSEMessageMgr = (SerializedEmailMessageMgr)
                ServiceLocator.getService("com.ibm.workplace.elearn.email.scheduler.SerializedEmailMessageMgr");
        }
        mSEMessageMgr.updateMessageScheduledDate(messageID, scheduledDate);
        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_message_updated");
    }

    /**
     * Updates the date this message expires in the "outbox" and it is removed.
     *<br>
     * @param messageID the id of message to be updated
     * @param expirationDate new expiration date (this can also be the same as last)
     * @exception MappingException
     * @exception SQLException
     * @exception NoSuchScheduledEmailException ID does not exist (no such 
     *            message available for update)
     * @exception ServiceException
     */
    public void updateMessageExpirationDate(String messageID, Timestamp expirationDate)
                throws NoSuchScheduledEmailException, MappingException, SQLException, ServiceException
    {
        if (mSEMessageMgr == null) {
            mSEMessageMgr = (SerializedEmailMessageMgr)
                ServiceLocator.getService("com.ibm.workplace.elearn.email.scheduler.SerializedEmailMessageMgr");
        }
        mSEMessageMgr.updateMessageExpirationDate(messageID, expirationDate);
        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_message_updated");
    }

   /**
    * @param messageID the id of message to be deleted
    * @exception MappingException
    * @exception SQLException
    * @exception ServiceException
    * @exception NoSuchScheduledEmailException information about which object was effected is not logged here
    */
    public void deleteScheduledEmail(String messageID)
                throws NoSuchScheduledEmailException, MappingException, SQLException, ServiceException
    {
        if (mSEMessageMgr == null) {
            mSEMessageMgr = (SerializedEmailMessageMgr)
                ServiceLocator.getService("com.ibm.workplace.elearn.email.scheduler.SerializedEmailMessageMgr");
        }
        mSEMessageMgr.deleteSerializedEmailMessage(messageID);
        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_message_deleted");
    }

    // parse the settings and return errors (if any)
    private static Hashtable parseSettings(Element config){
       // errors stays null unless some value is missing or invalid. Each such value is replaced by
       // its default, so every setting is usable afterwards. Periods are read in seconds and
       // stored in milliseconds.
       Hashtable errors = null;
       
       // Scheduled user tasks period
       String stringValue = config.getAttributeValue(SCHEDULED_TASK_REPEAT_PERIOD);
       if (stringValue == null || stringValue.equals("")) {
            if (_logger.isTraceDebugEnabled())
                _logger.error("err_bad_or_missing_email_setting", "Configure", new Object[] {SCHEDULED_TASK_REPEAT_PERIOD , stringValue, String.valueOf(DEFAULT_SCHEDULED_TASK_REPEAT_PERIOD)});
            errors = ValidationUtil.updateValidation(errors, "period", EMSCH_INVALID_SCHEDULED_TASK_PERIOD);
            mScheduledTaskRepeatPeriod = DEFAULT_SCHEDULED_TASK_REPEAT_PERIOD;
       }
       else {
            // The parsed value is in seconds. For example "120" passes the 60 s minimum and is
            // stored as 120,000 ms. A non-numeric value throws NumberFormatException.
            long milliSeconds = Long.parseLong(stringValue);
            if (milliSeconds < MIN_PERIOD_SCHED) {
                _logger.error("err_bad_or_missing_email_setting", "Configure", new Object[] {SCHEDULED_TASK_REPEAT_PERIOD , stringValue, String.valueOf(DEFAULT_SCHEDULED_TASK_REPEAT_PERIOD)});
                errors = ValidationUtil.updateValidation(errors, "period", EMSCH_INVALID_SCHEDULED_TASK_PERIOD);
                mScheduledTaskRepeatPeriod = DEFAULT_SCHEDULED_TASK_REPEAT_PERIOD;
            } 
            else mScheduledTaskRepeatPeriod = milliSeconds * 1000;
       }
       if (_logger.isTraceDebugEnabled())
            _logger.debug("info_email_sched_param", new Object[] {SCHEDULED_TASK_REPEAT_PERIOD, String.valueOf(mScheduledTaskRepeatPeriod)});
   
       // Max messages that can be handled in a single batch processing
       stringValue = config.getAttributeValue(DBMAXIMUM_MESSAGE_COUNT);
       // Missing and empty are treated alike: logged, reported under "max" and replaced by 10.
       if (stringValue != null && stringValue.equals("") == false)
       {
           int value = Integer.parseInt(stringValue);
            
           if (value < MAX_NUM_OF_MESSAGES_MIN || value > MAX_NUM_OF_MESSAGES_MAX)
           {
               _logger.error("err_bad_or_missing_email_setting", "Configure", new Object[] {DBMAXIMUM_MESSAGE_COUNT , stringValue, String.valueOf(DEFAULT_DBMAXIMUM_MESSAGE_COUNT)});
               errors = ValidationUtil.updateValidation(errors, "max", EMSCH_INVALID_MAX_NUM_OF_MESSAGES);
               mDBMaxMessageCount = DEFAULT_DBMAXIMUM_MESSAGE_COUNT;
           }
           else // Valid
               mDBMaxMessageCount = value;
       }
       else // Missing field
       {
           _logger.error("err_bad_or_missing_email_setting", "Configure", new Object[] {DBMAXIMUM_MESSAGE_COUNT , stringValue, String.valueOf(DEFAULT_DBMAXIMUM_MESSAGE_COUNT)});
           errors = ValidationUtil.updateValidation(errors, "max", EMSCH_INVALID_MAX_NUM_OF_MESSAGES);
           mDBMaxMessageCount = DEFAULT_DBMAXIMUM_MESSAGE_COUNT;
       }
       if (_logger.isTraceDebugEnabled())
            _logger.debug("info_email_sched_param", new Object[] {DBMAXIMUM_MESSAGE_COUNT, String.valueOf(mDBMaxMessageCount)});
   
       // Incomplete scheduled emails - taskRepeat period 
       stringValue = config.getAttributeValue(INCOMPLETE_TASK_REPEAT_PERIOD);
       
       if (stringValue != null && stringValue.equals("") == false)
       { 
           // Seconds again. For example "300" becomes 300,000 ms, while anything below 60 falls
           // back to the 3,600,000 ms default.
           long milliSeconds = Long.parseLong(stringValue);
           if (milliSeconds < MIN_PERIOD_INCOMPLETE)
           {
               _logger.error("err_bad_or_missing_email_setting", "Configure", new Object[] {INCOMPLETE_TASK_REPEAT_PERIOD , stringValue, String.valueOf(DEFAULT_INCOMPLETE_TASK_REPEAT_PERIOD)});
               errors = ValidationUtil.updateValidation(errors, "repeat", EMSCH_INVALID_INCOMPLETE_TASK_PERIOD);
               mIncompleteTaskRepeatPeriod = DEFAULT_INCOMPLETE_TASK_REPEAT_PERIOD;
           }
           else // Valid
               mIncompleteTaskRepeatPeriod = milliSeconds  * 1000;
       }
       else // Missing field
       {
           _logger.error("err_bad_or_missing_email_setting", "Configure", new Object[] {INCOMPLETE_TASK_REPEAT_PERIOD , stringValue, String.valueOf(DEFAULT_INCOMPLETE_TASK_REPEAT_PERIOD)});
           errors = ValidationUtil.updateValidation(errors, "repeat", EMSCH_INVALID_INCOMPLETE_TASK_PERIOD);    
           mIncompleteTaskRepeatPeriod = DEFAULT_INCOMPLETE_TASK_REPEAT_PERIOD;
       }
       if (_logger.isTraceDebugEnabled())
           _logger.debug("info_email_sched_param", new Object[] {INCOMPLETE_TASK_REPEAT_PERIOD, String.valueOf(mIncompleteTaskRepeatPeriod)});
   
       
       // Incomplete scheduled emails - time elapsed after which they are considered "lost" 
       stringValue = config.getAttributeValue(INCOMPLETE_TASK_ELAPSED_TIME);
       
       if (stringValue != null && stringValue.equals("") == false)
       { 
           // Same seconds-to-milliseconds rule. This is how long a message must have been stored
           // before the incomplete task treats it as a candidate.
           long milliSeconds = Long.parseLong(stringValue);
           if (milliSeconds < MIN_PERIOD_INCOMPLETE_ELAPSED)
           {
               _logger.error("err_bad_or_missing_email_setting", "Configure", new Object[] {INCOMPLETE_TASK_ELAPSED_TIME , stringValue, String.valueOf(DEFAULT_INCOMPLETE_TASK_ELAPSED_TIME)});
               errors = ValidationUtil.updateValidation(errors, "timeout", EMSCH_INVALID_INCOMPLETE_TASK_ELAPSED_TIME);
               mIncompleteTaskElapsedTime = DEFAULT_INCOMPLETE_TASK_ELAPSED_TIME;
           }
           else // Valid
               mIncompleteTaskElapsedTime = milliSeconds  * 1000;
       }
       else // Missing field
       {
           _logger.error("err_bad_or_missing_email_setting", "Configure", new Object[] {INCOMPLETE_TASK_ELAPSED_TIME , stringValue, String.valueOf(DEFAULT_INCOMPLETE_TASK_ELAPSED_TIME)});
           errors = ValidationUtil.updateValidation(errors, "timeout", EMSCH_INVALID_INCOMPLETE_TASK_ELAPSED_TIME);    
           mIncompleteTaskElapsedTime = DEFAULT_INCOMPLETE_TASK_ELAPSED_TIME;
       }
       
        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_email_sched_param", new Object[] {INCOMPLETE_TASK_ELAPSED_TIME, String.valueOf(mIncompleteTaskElapsedTime)});
   
       return errors;
       }    

    /**
     * Validates that in an email message there is only one "TO" recipient
     * and no "CC" or "BCC" recipients.
     *<br>
     * @param message the scheduled message to check
     */
    private boolean isSingleRecipient(ScheduledEmailMessage message)
    {
        // message must not be null. Only its email message is inspected.
        EmailMessage em = message.getEmailMessage();
        if (em == null){
        	return false;
        }
        // Requires exactly one TO recipient. CC and BCC must be null, so even an empty non-null
        // list is rejected.
        if ((em.getRecipients() == null)
        	|| (em.getRecipients().size()!=1)
        	|| (em.getCCRecipients() != null)
        	|| (em.getBCCRecipients() != null)){
            return false;
        }
        return true;     
    }

}
