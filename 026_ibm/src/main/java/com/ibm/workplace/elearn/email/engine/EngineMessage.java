package com.ibm.workplace.elearn.email.engine;

import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.email.EmailParticipantVector;
import com.ibm.workplace.elearn.user.User;

import javax.mail.Message;
import javax.mail.Transport;

/**
*
* This class is used by the mailer threads to extract an individual
* recipient from a mass mailing.
*
*/
public class EngineMessage {

	/**
	 * Both lists start empty in the constructor and have no setter, so the getters do not return
	 * null.
	 */
	private EmailParticipantVector mFailures = null;
	private EmailParticipantVector mSuccesses = null;
	/**
	 * Null until set. DaemonThread sends whatever is stored here, so both messages must be set
	 * before the message is handed to it.
	 */
	private Message mPrimaryMessage = null;
	private Message mSecondaryMessage = null;
	private EmailMessage mClientMessage = null;
	/**
	 * Sending uses the static Transport.send on the stored messages, not these transport
	 * instances.
	 */
	private Transport mPrimaryTransport = null;
	private Transport mSecondaryTransport = null;


	/**
	 * Constructor - used to instantiate an EngineMessage object.
	 *
	 * @param newEmailMessage
	 *            EmailMessage to be sent.
	 * @param primary
	 *            Transport to send message on first.
	 * @param secondary
	 *            Transport to send message on if first attempt fails.
	 */
	public EngineMessage(	EmailMessage newEmailMessage,
							Transport primary,
							Transport secondary) {

		mClientMessage = newEmailMessage;

		mFailures = 	new EmailParticipantVector();
		mSuccesses = 	new EmailParticipantVector();

		mPrimaryTransport = primary;
		mSecondaryTransport = secondary;
	}

	/**
	 * This method is used to set the message on primary transport.
	 *
	 * @param primaryMessage
	 *            Message to be delivered on primary transport.
	 */
	public void setPrimaryMessage(Message primaryMessage) {
		mPrimaryMessage = primaryMessage;
	}

	/**
	 * This method is used to set the message on secondary transport.
	 *
	 * @param secondaryMessage
	 *            Message to be delivered on secondary transport.
	 */
	 public void setSecondaryMessage(Message secondaryMessage) {
		mSecondaryMessage = secondaryMessage;
	}

	 /**
	  * This method will add a failed recipient to the engine message.
	  *
	  */
	 public void addFailure(User failure)	 {
		if (null == mFailures) {
			mFailures = new EmailParticipantVector();
		}
		// A null user is ignored rather than stored.
		if (null != failure)
		{
			mFailures.add(failure);
		}
	 }

 	/**
 	 * This method will add a successful recipient to the engine mesage.
 	 *
 	 */
 	public void addValidRecipient(User valid) {
		if (null == mSuccesses) {
			mSuccesses = new EmailParticipantVector();
		}
		if (null != valid)
		{
			mSuccesses.add(valid);
		}
 	}

	 /**
	  * This method returns the list of engine message failures.
	  *
	  */
	public EmailParticipantVector getFailures() {
		// Returns the live list rather than a copy. MailerThread adds to it directly.
		return mFailures;
	}

	 /**
	  * This method returns the list of successes.
	  *
	  */
   	public EmailParticipantVector getValidRecipients() {
		return mSuccesses;
   	}

	/**
	 * This method is used to retrieve the primary message.
	 *
	 */
	public Message getPrimaryMessage() {
		return mPrimaryMessage;
	}

	/**
	 * This method is used to retrieve the secondary message.
	 *
	 */
	public Message getSecondaryMessage() {
		return mSecondaryMessage;
	}

	/**
	 * This method is used to retrieve the primary transport.
	 *
	 */
	public Transport getPrimaryTransport() {
		return mPrimaryTransport;
	}

	/**
	 * This method is used to retrieve the secondary transport.
	 *
	 */
	public Transport getSecondaryTransport() {
		return mSecondaryTransport;
	}

	/**
	 * This method is used to retrieve the client message object.
	 *
	 */
	public EmailMessage getClientMessage() {
		return mClientMessage;
	}

}
