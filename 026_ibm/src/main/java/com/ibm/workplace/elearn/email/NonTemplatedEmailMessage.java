package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * A message whose body is given directly as EmailBody objects instead of being built from a
 * template. Every constructor except the attachment-only one throws EmailEngineException when no
 * bodies are passed.
 */
public class NonTemplatedEmailMessage extends EmailMessage implements
		NonTemplatedMessage {
	private static final long serialVersionUID = 1L;

	private static LogMgr _logger = EmailLogMgr.get();

	/**
	 * Stays null until the first addBody call. Every constructor that returns normally has called
	 * addBody, so a constructed message never returns null from getBodies.
	 */
	private EmailBodyVector mBodies = null;

	/**
	 * Constructs an instance of a NonTemplatedEmailMessage.
	 * 
	 * @param from
	 * @param recipients
	 * @param ccRecipients
	 * @param bccRecipients
	 * @param replyTos
	 * @param subject
	 * @param bodies
	 * @param listener
	 * @param userData
	 * @param attachments
	 * @param isPrivate
	 * @throws EmailEngineException
	 */
	public NonTemplatedEmailMessage(User from, User[] recipients,
			User[] ccRecipients, User[] bccRecipients, User[] replyTos,
			String subject, EmailBody[] bodies, EmailListener listener,
			EmailUserData userData, EmailAttachment[] attachments,
			boolean isPrivate) throws EmailEngineException {

		// Set Recipients
		if (null != recipients && recipients.length > 0) {
			for (int i = 0; i < recipients.length; i++) {
				this.addRecipient(recipients[i]);
			}
		}

		// Set Reply-Tos
		if (null != replyTos && replyTos.length > 0) {
			for (int i = 0; i < replyTos.length; i++) {
				this.addReplyTo(replyTos[i]);
			}
		}

		// Set CC Recipients
		if (null != ccRecipients && ccRecipients.length > 0) {
			for (int i = 0; i < ccRecipients.length; i++) {
				this.addCCRecipient(ccRecipients[i]);
			}
		}

		// Set BCC Recipients
		if (null != bccRecipients && bccRecipients.length > 0) {
			for (int i = 0; i < bccRecipients.length; i++) {
				this.addBCCRecipient(bccRecipients[i]);
			}
		}

		// Set From
		if ((null == from) && _logger.isTraceDebugEnabled()) {
			// The warning is written only when trace debugging is on. A null sender never stops
			// construction and is still passed to setFrom.
			_logger.warn("warn_inv_args_email_cls", "Configure", new Object[] {
					"from", NonTemplatedEmailMessage.class.getName() });
		}
		this.setFrom(from);

		// At least one message body is required.
		if ((null != bodies && bodies.length >= 1)) {
			// Set bodies
			for (int i = 0; i < bodies.length; i++) {
				this.addBody(bodies[i]);
			}

			// Set Attachments
			if (null != attachments && attachments.length > 0) {
				for (int i = 0; i < attachments.length; i++) {
					this.addAttachment(attachments[i]);
				}
			}

			// Set userData
			this.setUserData(userData);

			// Set listener
			this.setListener(listener);

			// Set messageIsPrivate
			this.setMessageIsPrivate(isPrivate);

			// Set subject
			this.setSubject(subject);
		} else {
			// The body check runs after recipients, reply-tos and sender are set, but the
			// exception discards the partly built object, so that earlier work has no effect.
			_logger.error("err_inv_args_email_cls", "Configure", new Object[] {
					"bodies", NonTemplatedEmailMessage.class.getName() });
			// An array holding only null entries passes this check, because addBody skips nulls.
			// For example, bodies = {null} yields an empty vector and no exception.
			throw new EmailEngineException(
					"Faulty argument in an Email Class, see Email Log");
		}
	}

	/**
	 * Constructs an instance of a NonTemplatedEmailMessage.
	 * 
	 * @param from
	 * @param recipients
	 * @param replyTos
	 * @param subject
	 * @param bodies
	 * @param attachments
	 * @param isPrivate
	 * @throws EmailEngineException
	 */
	public NonTemplatedEmailMessage(String subject, User from,
			User[] recipients, User[] replyTos, EmailBody[] bodies,
			EmailAttachment[] attachments, boolean isPrivate)
			throws EmailEngineException {

		// Set Recipients
		if (null != recipients && recipients.length > 0) {
			// Unlike the full constructor, this one sets no CC or BCC recipients and leaves the
			// listener and user data untouched.
			for (int i = 0; i < recipients.length; i++) {
				this.addRecipient(recipients[i]);
			}
		}

		// Set Reply-Tos
		if (null != replyTos && replyTos.length > 0) {
			for (int i = 0; i < replyTos.length; i++) {
				this.addReplyTo(replyTos[i]);
			}
		}

		// Set From
		if ((null == from) && _logger.isTraceDebugEnabled()) {
			_logger.warn("warn_inv_args_email_cls", "Configure", new Object[] {
					"from", NonTemplatedEmailMessage.class.getName() });
		}
		this.setFrom(from);

		// At least one message body is required.
		if ((null != bodies && bodies.length >= 1)) {
			// Set bodies
			for (int i = 0; i < bodies.length; i++) {
				this.addBody(bodies[i]);
			}

			// Set Attachments
			if (null != attachments && attachments.length > 0) {
				for (int i = 0; i < attachments.length; i++) {
					this.addAttachment(attachments[i]);
				}
			}

			// Set messageIsPrivate
			this.setMessageIsPrivate(isPrivate);

			// Set subject
			this.setSubject(subject);
		} else {
			_logger.error("err_inv_args_email_cls", "Configure", new Object[] {
					"bodies", NonTemplatedEmailMessage.class.getName() });
			throw new EmailEngineException(
					"Faulty argument in an Email Class, see Email Log");
		}
	}

	/**
	 * Convenience constructor, isPrivate = false
	 * 
	 * Constructs an instance of a NonTemplatedEmailMessage.
	 * 
	 * @param recipients
	 * @param replyTos
	 * @param subject
	 * @param bodies
	 * @throws EmailEngineException
	 */
	public NonTemplatedEmailMessage(String subject, User from,
			User[] recipients, User[] replyTos, EmailBody[] bodies)
			throws EmailEngineException {

		// Set Recipients
		if (null != recipients && recipients.length > 0) {
			// Attachments cannot be passed here, and the message is always marked as not private.
			for (int i = 0; i < recipients.length; i++) {
				this.addRecipient(recipients[i]);
			}
		}

		// Set Reply-Tos
		if (null != replyTos && replyTos.length > 0) {
			for (int i = 0; i < replyTos.length; i++) {
				this.addReplyTo(replyTos[i]);
			}
		}

		// Set From
		if ((null == from) && _logger.isTraceDebugEnabled()) {
			_logger.warn("warn_inv_args_email_cls", "Configure", new Object[] {
					"from", NonTemplatedEmailMessage.class.getName() });
		}
		this.setFrom(from);

		// At least one message body is required.
		if ((null != bodies && bodies.length >= 1)) {
			// Set bodies
			for (int i = 0; i < bodies.length; i++) {
				this.addBody(bodies[i]);
			}

			// Set messageIsPrivate - set public
			this.setMessageIsPrivate(false);

			// Set subject
			this.setSubject(subject);
		} else {
			_logger.error("err_inv_args_email_cls", "Configure", new Object[] {
					"bodies", NonTemplatedEmailMessage.class.getName() });
			throw new EmailEngineException(
					"Faulty argument in an Email Class, see Email Log");
		}
	}

	/**
	 * WARNING, this message could possibly have no body text.
	 * 
	 * Convenience constructor, isPrivate = false
	 * 
	 * Constructs an instance of a NonTemplatedEmailMessage.
	 * 
	 * @param recipients
	 * @param replyTos
	 * @param subject
	 * @param attachments
	 * @throws EmailEngineException
	 */
	public NonTemplatedEmailMessage(String subject, User from,
			User[] recipients, User[] replyTos, EmailAttachment[] attachments)
			throws EmailEngineException {
		// Create a bodies object.
		this.addBody(null);

		// Set Recipients
		if (null != recipients && recipients.length > 0) {
			for (int i = 0; i < recipients.length; i++) {
				this.addRecipient(recipients[i]);
			}
		}

		// Set Reply-Tos
		if (null != replyTos && replyTos.length > 0) {
			for (int i = 0; i < replyTos.length; i++) {
				this.addReplyTo(replyTos[i]);
			}
		}

		// Set From
		if ((null == from) && _logger.isTraceDebugEnabled()) {
			_logger.warn("warn_inv_args_email_cls", "Configure", new Object[] {
					"from", NonTemplatedEmailMessage.class.getName() });
		}
		this.setFrom(from);

		// Set Attachments
		if (null != attachments && attachments.length > 0) {
			for (int i = 0; i < attachments.length; i++) {
				this.addAttachment(attachments[i]);
			}
		}

		// Set messageIsPrivate to false
		this.setMessageIsPrivate(false);

		// Set subject
		this.setSubject(subject);
	}

	/**
	 * Add a body element, for an NonTemplatedEmailMessage a body element is
	 * composed of an EmailBody.
	 * 
	 * @param anEmailBody
	 */
	public void addBody(EmailBody anEmailBody) {
		// instantiate an EmailBodyVector if none exists yet.
		if (null == mBodies) {
			// Created even when the argument is null, so a call with null still leaves a usable,
			// possibly empty vector.
			mBodies = new EmailBodyVector();
		}

		// Add the body, if any, to this EmailBodyVector.
		if (null != anEmailBody) {
			// Null bodies are silently dropped rather than rejected.
			mBodies.add(anEmailBody);
		}
	}

	/**
	 * Returns an EmailBodyVector.
	 * 
	 * @return
	 */
	public EmailBodyVector getBodies() {
		// Returns the field itself, so the caller sees any later addBody calls.
		return mBodies;
	}
}
