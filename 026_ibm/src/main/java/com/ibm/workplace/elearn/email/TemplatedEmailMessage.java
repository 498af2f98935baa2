/*
 * Builds an email message whose body comes from a named template and a table of arguments, using
 * the recipient, sender, attachment and privacy setters it inherits. Each constructor adds
 * recipients and reply-tos one element at a time. It logs a warning for a null sender only when
 * trace debug is enabled, then checks the template name and arguments, throwing
 * EmailEngineException if either is null or empty. The getters and setters do no checks, so only
 * the constructors require both template values to be non-empty.
 */
package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Hashtable;

public class TemplatedEmailMessage extends EmailMessage implements
		TemplatedMessage {
	private static final long serialVersionUID = 1L;

	private static LogMgr _logger = EmailLogMgr.get();

	/**
	 * Set by the constructors only after the name passes the non-empty check; setTemplateName can
	 * later replace it with anything, including null.
	 */
	private String mTemplateName = null;

	/**
	 * Name-value pairs for the template; the constructors reject null or empty tables, the setter
	 * does not.
	 */
	private Hashtable mTemplateArguments = null;

	/**
	 * Fullest form: also takes CC and BCC lists, listener, user data, attachments and the private
	 * flag. Recipients, sender and attachments are set before the template checks, so a failed
	 * check throws after part of the object has been filled.
	 */
	public TemplatedEmailMessage(User from, User[] recipients,
			User[] ccRecipients, User[] bccRecipients, User[] replyTos,
			String subject, String templateName, Hashtable templateArguments,
			EmailListener listener, EmailUserData userData,
			EmailAttachment[] attachments, boolean isPrivate)
			throws EmailEngineException {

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
			// The warning depends on trace debug being on; a null sender is still passed to
			// setFrom either way and never causes an exception here.
			_logger.warn("warn_inv_args_email_cls", "Configure", new Object[] {
					"from", TemplatedEmailMessage.class.getName() });
		}
		this.setFrom(from);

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

		// Set the template name
		if (null != templateName && templateName.length() >= 1) {
			// A name of length zero fails this check and throws, while a one-character name
			// passes.
			this.setTemplateName(templateName);
		} else {
			_logger.error("err_inv_args_email_cls", "Configure", new Object[] {
					"templateName", TemplatedEmailMessage.class.getName() });
			throw new EmailEngineException(
					"Faulty argument in an Email Class, see Email Log");
		}

		// Set the template arguments
		if (null != templateArguments && templateArguments.size() >= 1) {
			// An empty Hashtable is rejected even if the template needs no arguments; callers must
			// pass at least one pair.
			this.setTemplateArguments(templateArguments);
		} else {
			_logger.error("err_inv_args_email_cls", "Configure", new Object[] {
					"templateArguments", TemplatedEmailMessage.class.getName() });
			throw new EmailEngineException(
					"Faulty argument in an Email Class, see Email Log");
		}

		// Set messageIsPrivate
		this.setMessageIsPrivate(isPrivate);

		// Set subject
		this.setSubject(subject);
	}

	/**
	 * Shorter form with no CC, BCC, attachments, listener or user data; the message is always
	 * marked not private, whatever the caller wants.
	 */
	public TemplatedEmailMessage(String subject, User from, User[] recipients,
			User[] replyTos, String templateName, Hashtable templateArguments)
			throws EmailEngineException {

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
					"from", TemplatedEmailMessage.class.getName() });
		}
		this.setFrom(from);

		// Set the template name
		if (null != templateName && templateName.length() >= 1) {
			// Same validation and exception as the full constructor: null or empty names are
			// rejected before the arguments are checked.
			this.setTemplateName(templateName);
		} else {
			_logger.error("err_inv_args_email_cls", "Configure", new Object[] {
					"templateName", TemplatedEmailMessage.class.getName() });
			throw new EmailEngineException(
					"Faulty argument in an Email Class, see Email Log");
		}

		// Set the template arguments
		if (null != templateArguments && templateArguments.size() >= 1) {
			this.setTemplateArguments(templateArguments);
		} else {
			_logger.error("err_inv_args_email_cls", "Configure", new Object[] {
					"templateArguments", TemplatedEmailMessage.class.getName() });
			throw new EmailEngineException(
					"Faulty argument in an Email Class, see Email Log");
		}

		// Set messageIsPrivate
		this.setMessageIsPrivate(false);

		// Set subject
		this.setSubject(subject);
	}

	/**
	 * Convenience constructor - subject is not set.
	 * 
	 * Constructs an instance of a TemplatedEmailMessage.
	 * 
	 */
	public TemplatedEmailMessage(User from, User[] recipients, User[] replyTos,
			String templateName, Hashtable templateArguments)
			throws EmailEngineException {

		// Set Recipients
		if (null != recipients && recipients.length > 0) {
			// This form takes no subject and never calls setSubject, so callers must set it
			// afterwards if one is needed.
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
					"from", TemplatedEmailMessage.class.getName() });
		}
		this.setFrom(from);

		// Set the template name
		if (null != templateName && templateName.length() >= 1) {
			this.setTemplateName(templateName);
		} else {
			_logger.error("err_inv_args_email_cls", "Configure", new Object[] {
					"templateName", TemplatedEmailMessage.class.getName() });
			throw new EmailEngineException(
					"Faulty argument in an Email Class, see Email Log");
		}

		// Set the template arguments
		if (null != templateArguments && templateArguments.size() >= 1) {
			this.setTemplateArguments(templateArguments);
		} else {
			_logger.error("err_inv_args_email_cls", "Configure", new Object[] {
					"templateArguments", TemplatedEmailMessage.class.getName() });
			throw new EmailEngineException(
					"Faulty argument in an Email Class, see Email Log");
		}

		// Set messageIsPrivate
		this.setMessageIsPrivate(false);
	}

	public String getTemplateName() {
		return mTemplateName;
	}

	/**
	 * Returns the stored table itself, so changes made through it affect this message.
	 */
	public Hashtable getTemplateArguments() {
		return mTemplateArguments;
	}

	public void setTemplateName(String name) {
		mTemplateName = name;
	}

	/**
	 * Keeps the caller's reference rather than a copy; later changes to the caller's table show up
	 * in this message.
	 */
	public void setTemplateArguments(Hashtable aHashtable) {
		mTemplateArguments = aHashtable;
	}
}
