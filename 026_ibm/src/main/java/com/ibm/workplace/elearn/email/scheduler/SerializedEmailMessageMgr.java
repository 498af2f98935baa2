package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Holds the records read and written by the scheduler tasks. ScheduledDBTask casts each element
 * from getScheduledMessages to SerializedEmailMessage and treats a null array as empty. Status
 * changes are saved by findMessageByOid followed by updateSerializedEmailMessage.
 * processIncompleteMessages gets its elapsed time from IncompleteDBTask.
 */
public interface SerializedEmailMessageMgr
{
	/**
	 * Both tasks look up the service by this name, the fully qualified interface name. It must
	 * match the name the service is registered under.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.email.scheduler.SerializedEmailMessageMgr";

    /**
     * Creates and inserts the serialized email message into database.
     * @param mesg       Serialized message to insert
     * @exception MappingException the mapping exception
     * @exception SQLException the sQL exception
     */
    public abstract String createSerializedEmailMessage( SerializedEmailMessage mesg ) 
    throws MappingException, SQLException;

    /**
     * Updates Serialized Email Message in database.
     * @param oid        OID of the message to update
     * @param mesg       Serialized message to update
     * @exception NoSuchScheduledEmailException the no such scheduled email exception
     * @exception MappingException the mapping exception
     * @exception SQLException the sQL exception
     */
    public abstract void updateSerializedEmailMessage(String oid, SerializedEmailMessage mesg) 
    throws NoSuchScheduledEmailException, MappingException, SQLException;

    /**
     * Updates scheduled date for given serialized message.
     * @param oid      OID of the message to update
     * @param date     Date to set as scheduled date for given message
     * @exception NoSuchScheduledEmailException the no such scheduled email exception
     * @exception MappingException the mapping exception
     * @exception SQLException the sQL exception
     */
    public abstract void updateMessageScheduledDate(String oid, 
                             Timestamp date) 
    throws NoSuchScheduledEmailException, MappingException, SQLException;
    
    /**
     * Updates expiration date for given serialized message.
     * @param oid      Oid of the message to update
     * @param date     Date to set as expiration date for given message
     * @exception NoSuchScheduledEmailException the no such scheduled email exception
     * @exception MappingException the mapping exception
     * @exception SQLException the sQL exception
     */
    public abstract void updateMessageExpirationDate(String oid, 
                              Timestamp date) 
    throws NoSuchScheduledEmailException, MappingException, SQLException;

    /**
     * Deletes Serialized Email Message from database.
     * @param oid       OID of message to delete 
     * @exception NoSuchScheduledEmailException the no such scheduled email exception
     * @exception MappingException the mapping exception
     * @exception SQLException the sQL exception
     */
    public abstract void deleteSerializedEmailMessage(String oid) 
    throws NoSuchScheduledEmailException, MappingException, SQLException;

    /**
     * Finds message by oid.
     * @param oid          OID of message
     * @exception NoSuchScheduledEmailException the no such scheduled email exception
     * @exception MappingException the mapping exception
     * @exception SQLException the sQL exception
     */
    public abstract SerializedEmailMessage findMessageByOid(String oid) 
    throws NoSuchScheduledEmailException, MappingException, SQLException;

    /**
     * Returns up to max_count scheduled Email Messages from db.
     * @param max_count
     */
    public abstract Object[] getScheduledMessages(int max_count);
    
    /**
     * Gets messages which have been left in ScheduledEmailMessage table
     * for time longer than elapsedTime.
     * @param elapsedTime  allowed time in which messages should be out of db
     */
    public abstract void processIncompleteMessages(double elapsedTime);
    
}
