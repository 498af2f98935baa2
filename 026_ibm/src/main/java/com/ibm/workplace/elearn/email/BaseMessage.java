package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.user.User;

import java.io.Serializable;

/**
 * Defines the interface that EmailEngine uses for email messages
 */
public interface BaseMessage extends Serializable
{
	/**
	 * Add an attachment to the message
	 * 
	 * @param attachment Attachment to add to message
	 */
	public void addAttachment(EmailAttachment attachment);

	/**
	 * Adds a BCC recipient 
	 * 
	 * @param recipient Recipient to send message to (can be User or InternetUser)
	 */
	public void addBCCRecipient(User recipient);

	/**
	 * Adds a CC recipient 
	 * 
	 * @param recipient Recipient to send message to (can be User or InternetUser)
	 */
	public void addCCRecipient(User recipient);

	/**
	  * Add a recipient to send message to
	 * 
	 * @param recipient Recipient to send message to (can be User or InternetUser)
	 */
	public void addRecipient(User recipient);

	/**
	 * Adds an email address to List-Replyto header.  Internet email addresses can be delivered using AIInternetUser object.
	 * 
	 * @param recipient ReplyTo recipient to send message to (can be User or InternetUser)
	 */
	public void addReplyTo(User recipient);

	/**
	 * Returns attachments for email
	 * 
	 * @return Vector of EmailAttachments
	 */
	public EmailAttachmentVector getAttachments();

	/**
	 * AIUser object of sender of email or null if no sender listed
	 * 
	 * @return AIUser object for sender of email
	 */
	public User getFrom();

	/**
	 * Return listener class to call when message has been sent
	 * 
	 * @return EmailListener object or null if no object registered
	 */
	public EmailListener getListener();

	/**
	 * Returns if this message is private
	 * 
	 * @return true if message is private, false otherwise
	 */
	public boolean getMessageIsPrivate();

	/**
	 * Returns all primary recipients for email
	 * 
	 * @return Vector of AIUser objects recipients for primary recipients
	 */
	public EmailParticipantVector getRecipients();

	/**
	 * Return all email addresses that are listed in the REPLY-TO header.
	 * <p>
	 * 
	 * @return Vector of AIInternetUser objects listed in REPLY-TO header of
	 *         message
	 */
	public EmailParticipantVector getReplyTo();

	/**
	 * Return all cc recipients for email
	 * 
	 * @return Vector of AIUser objects recipients for cc recipients
	 */
	public EmailParticipantVector getCCRecipients();

	/**
	 * Return all bcc recipients for email
	 * 
	 * @return Vector of AIUser objects recipients for bcc recipients
	 */
	public EmailParticipantVector getBCCRecipients();

	/**
	 * Return the subject line of the email
	 * 
	 * @return String of the subject line
	 */
	public String getSubject();

	/**
	 * Returns data that has been added to message
	 * 
	 * @return EmailUserData object assoicated with message
	 */
	public EmailUserData getUserData();

	/**
	 * Check whether this Message was scheduled to be sent later by the scheduler.
	 * 
	 * @return true if this message was sent from the scheduler thread, false otherwise
	 */
	public boolean isScheduledMessage();

	/**
	 * Set the sender of the mail
	 * 
	 * @param from AIUser object to be used as originator of the email, must be 
	 * in valid email format
	 */
	public void setFrom(User from);

	/**
	 * Set the listener for the message, if null then there will be no __email sent event
	 * 
	 * @param listener Instance of class that implements EmailListener
	 */
	public void setListener(EmailListener listener);

	/**
	 * Sets the message to private and, in the case of iCal mail,
	 * should only exist on the calendar of the message's author 
	 * and not of the message's recipients.
	 * 
	 * @param isPrivate
	 */
	public void setMessageIsPrivate(boolean isPrivate);

	/**
	 * Set the message subject line
	 * 
	 * @param subject Subject of the email
	 */
	public void setSubject(String subject);

	/**
	 * Sets an object that can contain user data
	 * 
	 * @param userData Instance of EmailUserData that contains data to be added
	 *        to email
	 */
	public void setUserData(EmailUserData userData);

	/**
	 * Indicate whether this is a scheduled message held by the scheduler.
	 * 
	 * @param isScheduled True if this is a scheduled mail message
	 */
	public void setScheduledMessage(boolean isScheduled);

}; // End of interface
