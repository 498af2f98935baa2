package com.ibm.workplace.elearn.email.engine;

import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.EmailMessage;

import java.util.Vector;

/**
*
* This class is used to provide a method of retrieving items
* from the email queue to the Worker Thread which Creates the
* Mailer objects that send a message on JavaMail transports.
*
*/
public interface EmailEngineWorker
{

	/**
	 * This Method will add an Email message to the engines queue.
	 *
	 * @param message
	 *            The EmailMessage to add to the engines queue. In some cases,
	 *            this will trigger the mailer threads to fire.
	 */
	void addMessageToQueue(EmailMessage message) throws EmailEngineException;


	/**
	 * This method will return the number of mailers the engines was created
	 * with.
	 *
	 */
	int getMailerCount();


	/**
	 * This method will return the handle to the engines queue.
	 *
	 */
	EmailEngineQueue getQueue();


	/**
	 * This method will return the time the engine waits per retry.
	 *
	 */
	int getTimeout();


	/**
	 * This method will return the number of retries allowed by the engine.
	 *
	 */
	int getRetryCount();

	/**
	 * This method will return whether the engine
	 * should schedule messages that failed to be sent
	 *
	 */
	boolean getScheduleUponFailure();

	/**
	 * This method will return whether the engine
	 * should enable creating iCal/vCal attachments
	 *
	 */
	boolean getEnableIcalBasic();

	/**
	 * This method will return whether the engine
	 * should enable creating advanced iCal attachments
	 *
	 */
	boolean getEnableIcalAdvanced();

	/**
	 * This message will create an vector of EngineMessages from an EmailMessage.
	 * The vector or EngineMessages will send the message to the actual
	 * recipents after the EmailMessage is broken up.
	 *
	 * The return Vector will be null if there are no valid recipients in the
	 * email message.  Otherwise, the Vector will contain 1 or more EngineMessages.
	 *
	 * @param emailMessage
	 *            EmailMessage containing the information to be sent.
	 */
	Vector createMessages(EmailMessage emailMessage);

}
