package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.util.Base64;
import com.ibm.workplace.elearn.util.ObjectSerializer;
import com.ibm.workplace.elearn.util.UnserializableObjectException;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Contains utility functions for Email Scheduler.
 */
public class SchedulerUtil implements EmailSchedulerConstants
{
    private static LogMgr _logger = SchedulerLogMgr.get();
    
    /**
     * Serializes ScheduledEmailMessage to SerializedEmailMessage
     * object.
     * @param emailMesg  ScheduledEmailMessage
     */
    public static SerializedEmailMessage serializeEmailMessage(
            ScheduledEmailMessage emailMesg) throws UnserializableObjectException
    {
        SerializedEmailMessage serMesg = null;
        // A null ScheduledEmailMessage, or one with a null message, throws NullPointerException
        // here.
        EmailMessage mesg = emailMesg.getEmailMessage();
        // The concrete class name of the message is stored as the record's type.
        String sendingClass = mesg.getClass().getName();
      
        String mesgString = null;
        // The object is serialized to bytes and then Base64 encoded, so it can be kept in the
        // String message field.
        mesgString = 
            Base64.encodeBytes(ObjectSerializer.serializeObjectToArray(mesg));
        // A new record has no sent date and status "S", so getScheduledMessages can pick it up.
        serMesg = new SerializedEmailMessage(mesgString, 
                emailMesg.getScheduledDate(),
                emailMesg.getExpirationDate(),
                null,
                "S",
                sendingClass);
        
        if ( _logger.isTraceDebugEnabled() )
        {
            _logger.traceDebug("SchedulerUtil", "serializeEmailMessage", 
                 _logger.getString("debMesgSerialized"));
        }
        
        return serMesg;
    }
    
    /**
     * Deserializes SerializedEmailMessage from db and recreates
     * object from serialized content.
     * @param serMesg  SerializedEmailMessage to decode
     */
    public static EmailMessage deserializeEmailMessage(
            SerializedEmailMessage serMesg) throws UnserializableObjectException
    {
        EmailMessage mesg = null;
        String mesgString = serMesg.getMessage();

        // This reverses serializeEmailMessage: Base64 decode to the bytes, then deserialize. If
        // the stored object is not an EmailMessage, a ClassCastException is thrown.
        mesg = (EmailMessage) 
               ObjectSerializer.deserializeObjectFromArray(Base64.decodeBytes(mesgString));
        
        if ( _logger.isTraceDebugEnabled() )
        {
            _logger.traceDebug("SchedulerUtil", "deserializeEmailMessage", 
                 _logger.getString("debMesgDeSerialized"));
        }
        
        return mesg;
    }
}
