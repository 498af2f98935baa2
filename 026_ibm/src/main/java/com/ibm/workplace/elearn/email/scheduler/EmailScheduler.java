package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.util.UnserializableObjectException;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * EmailScheduler interface.<br>
 * EmailScheduler is a "toolkit" that provides features
 * like scheduling a delivery mail for later date, update not delivered yet 
 * pending mail, restrained combination of <i>"to"</i>, <i>"cc"</i> and 
 * <i>"bcc"</i>. Scheduled messages are serialized and stored in the DB
 * together with their scheduling information, so they can be updated or
 * deleted until they are delivered.
 */
public interface EmailScheduler
{
    /**
     * Equal to the fully qualified name of this interface, so it has to change along with a rename
     * of the interface or its package.
     */
    public static final String SERVICE_NAME =
        "com.ibm.workplace.elearn.email.scheduler.EmailScheduler";
    
    // Settings/Validation constants:
    public static final String EMSCH_INVALID_MAX_NUM_OF_MESSAGES = 
        "error.EMSCH_INVALID_MAX_NUM_OF_MESSAGES";
    /**
     * The key text differs from the constant name ("SCHEDULING_PERIOD", not
     * "SCHEDULED_TASK_PERIOD"). Search resources by the value.
     */
    public static final String EMSCH_INVALID_SCHEDULED_TASK_PERIOD = 
        "error.EMSCH_INVALID_SCHEDULING_PERIOD";
    public static final String EMSCH_INVALID_INCOMPLETE_TASK_PERIOD = 
        "error.EMSCH_INVALID_INCOMPLETE_TASK_PERIOD";
    /**
     * The key text adds "ALLOWED" and omits "TASK". DBEmailScheduler reads these constants through
     * this interface when reporting validation errors.
     */
    public static final String EMSCH_INVALID_INCOMPLETE_TASK_ELAPSED_TIME = 
        "error.EMSCH_INVALID_ALLOWED_INCOMPLETE_ELAPSED_TIME";

    // Interface methods:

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
               MappingException, SQLException, ServiceException ;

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
                NoSuchScheduledEmailException, MappingException, SQLException, ServiceException;
    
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
                NoSuchScheduledEmailException, MappingException, SQLException, ServiceException;

    /**
     * Updates the date this message is to be delivered.
     *<br>
     * @param messageID id of message to be updated
     * @param scheduledDate new date for scheduled delivery
     * @exception NoSuchScheduledEmailException ID does not exist (no such 
     *            message available for update)
     * @exception MappingException
     * @exception SQLException
     * @exception ServiceException
     */    
    public void updateMessageScheduledDate(String messageID, Timestamp scheduledDate)
                throws NoSuchScheduledEmailException, MappingException, SQLException, ServiceException;

    /**
     * Updates the date this message expires in the "outbox" and it is removed.
     *<br>
     * @param messageID the id of message to be updated
     * @param expirationDate new expiration date (this can also be the same as last)
     * @exception NoSuchScheduledEmailException ID does not exist (no such 
     *            message available for update)
     * @exception MappingException
     * @exception SQLException
     * @exception ServiceException
     */
    public void updateMessageExpirationDate(String messageID, Timestamp expirationDate)
                throws NoSuchScheduledEmailException, MappingException, SQLException, ServiceException;

    /**
     * @param messageID the id of message to be deleted
     * @exception NoSuchScheduledEmailException ID does not exist (no such 
     *            message available for deletion)
     * @exception MappingException
     * @exception SQLException
     * @exception ServiceException
     */
    public void deleteScheduledEmail(String messageID)
                throws NoSuchScheduledEmailException, MappingException, SQLException, ServiceException;
}
