/*
 * Declares the notification service contract. A caller picks one of the MSGTYPE codes and then
 * sends in one of three ways: a template id with a parameter Hashtable, a TemplatedEmailMessage
 * built first and sent later, or a plain subject and body. The sender comes from the default-from
 * and from-user lookups, and calendar entries go out through the two sendIcal overloads. Every
 * notifyUser overload declares the email-engine, system-business and method-check exceptions, so
 * callers must handle all three.
 */
package com.ibm.workplace.elearn.notification;

import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.NonTemplatedEmailMessage;
import com.ibm.workplace.elearn.email.TemplatedEmailMessage;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.SchedulableHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.util.Hashtable;

/**
 * Main service interface for NotificationAgent
 */
public interface NotificationAgent{

    /**
     * String key for a service lookup; it equals this interface's fully qualified name.
     */
    static final String SERVICE_NAME="com.ibm.workplace.elearn.notification.NotificationAgent";
	
    /**
     * Message-type codes run from 1 to 26 with no gaps. The int-typed notifyUser overloads and
     * checkMessageSettings take one of these codes, so a new type should take the next free number
     * and not reuse an existing one.
     */
    public static final int MSGTYPE_ENROLL                      		= 1;
    public static final int MSGTYPE_UNENROLL                     		= 2;
    public static final int MSGTYPE_ENROLL_NOTFULL               		= 3;
    public static final int MSGTYPE_ENROLL_DENIED                		= 4;
    public static final int MSGTYPE_ENROLL_APPOVALREQ					= 5;
    public static final int MSGTYPE_UNENROLL_APPOVALREQ					= 6;
    public static final int MSGTYPE_NOTE_TO_STUDENT				 		= 7;
    public static final int MSGTYPE_ROOM_SETUP			         		= 8;
    public static final int MSGTYPE_REPORTS					       	 	= 9;
    public static final int MSGTYPE_CALENDAR_EVENT						= 10;
    public static final int MSGTYPE_COURSES_DEPLOYFAIL					= 11;
    public static final int MSGTYPE_COURSES_CANCEL						= 12;
    public static final int MSGTYPE_COURSES_COMPLETE					= 13;
    public static final int MSGTYPE_COURSES_RESCHED						= 14;
    public static final int MSGTYPE_CERTIFICATE_CRITAPPROVE				= 15;
    public static final int MSGTYPE_CERTIFICATE_CANCEL					= 16;
    public static final int MSGTYPE_CERTIFICATE_PROGCHANGE				= 17;
    public static final int MSGTYPE_CERTIFICATE_COMPLETE				= 18;
    public static final int MSGTYPE_CERTIFICATE_WARNING					= 19;
    public static final int MSGTYPE_CERTIFICATE_EXPIRE					= 20;
    public static final int MSGTYPE_CURRICULUM_CANCEL					= 21;
    public static final int MSGTYPE_CURRICULUM_PROGCHANGE				= 22;
    public static final int MSGTYPE_CURRICULUM_COMPLETE					= 23;
    public static final int MSGTYPE_UNENROLL_DENIED        	 			= 24;
    public static final int MSGTYPE_REQUEST_PROCESSED                   = 25;
    public static final int MSGTYPE_INSTRUCTOR_ASSIGNED                 = 26;

    /**
     * Get the first reminder period for certificates.
     * 
     * @return Timer period
     */
    public int getCertificateFirstReminderPeriod();

    /**
     * Get the second reminder period for certificates.
     * 
     * @return Timer period
     */
    public int getCertificateSecondReminderPeriod();

    /**
     * Get the third reminder period for certificates.
     * 
     * @return Timer period
     */
    public int getCertificateThirdReminderPeriod();

    /**
     * Build a message template without sending it yet.
     */ 
    public TemplatedEmailMessage createSimpleMessage(User fromAddr, User[] toAddr, final String templateId, final Hashtable parameters) throws EmailEngineException;        
	
	/**
	 * Templated send to a single recipient. The array overload below sends the same template id,
	 * parameters and sender to several recipients.
	 */
	public void notifyUser(int messageType, User toAddress, String msgTemplateId, Hashtable parameters, User sender) throws EmailEngineException, com.ibm.workplace.elearn.module.SystemBusinessException, MethodCheckException;
	public void notifyUser(int messageType, User[] toAddresses, String msgTemplateId, Hashtable parameters, User sender) throws EmailEngineException, com.ibm.workplace.elearn.module.SystemBusinessException, MethodCheckException;

	/**
	 * Sends an already built message, such as one returned by createSimpleMessage; the caller
	 * supplies the email and inbox flags on each call.
	 */
	public void notifyUser(TemplatedEmailMessage msgHashtable, boolean email, boolean inbox) throws EmailEngineException, com.ibm.workplace.elearn.module.SystemBusinessException, MethodCheckException;
	public void notifyUser(NonTemplatedEmailMessage msgHashtable, boolean email, boolean inbox) throws EmailEngineException, com.ibm.workplace.elearn.module.SystemBusinessException, MethodCheckException;
	/**
	 * Untemplated send: the caller passes the subject and body text directly, so no template id or
	 * parameter table is involved.
	 */
	public void notifyUser(User[] recipients, boolean email, boolean inbox, User sender, String messageBody, String subject ) throws EmailEngineException, com.ibm.workplace.elearn.module.SystemBusinessException, MethodCheckException;
	
	public User getDefaultFromUser() throws com.ibm.workplace.elearn.module.SystemBusinessException, MethodCheckException;
	
	/**
	 * getFromUser has a no-argument form and a form that takes a default sender address.
	 */
	public boolean getSendAllFromDefault();
	public User getFromUser() throws com.ibm.workplace.elearn.module.SystemBusinessException, MethodCheckException;
	public User getFromUser(User defFromAddress) throws com.ibm.workplace.elearn.module.SystemBusinessException, MethodCheckException;

	/**
	 * The verb is a plain int with no constant for it declared here; the entry and helper
	 * overloads share the recipient and isInstructor parameters.
	 */
	public void sendIcal(AbstractCalendarEntry entry, int verb, User recipient, boolean isInstructor) throws MethodCheckException, com.ibm.workplace.elearn.module.SystemBusinessException;
	public void sendIcal(SchedulableHelper helper, int verb, User recipient, boolean isInstructor) throws MethodCheckException, com.ibm.workplace.elearn.module.SystemBusinessException;

	/**
	 * Takes one of the MSGTYPE codes and returns an array of flags for that type.
	 */
	public boolean[] checkMessageSettings(int messageType);

}
