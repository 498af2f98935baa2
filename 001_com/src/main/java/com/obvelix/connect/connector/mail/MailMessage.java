package com.obvelix.connect.connector.mail;

import com.obvelix.connect.connector.Message;

/** Base class for mail connector messages.
 */
public class MailMessage implements Message

{
	/**
	 * The type of message.
	 */
	protected MailMessageType m_messageType = MailMessageType.SEND_MAIL_MSG;
	/**
	 * Creates a new MailMessage.
	 * @param messageType The type of message that is being constructed.
	 */
	public MailMessage(MailMessageType messageType)
	{
		// This replaces the field default, so passing null leaves the type null rather than
		// SEND_MAIL_MSG.
		m_messageType = messageType;
	}
	/**
	 * Sets the message type.
	 * @param type The type of message. Default value is SEND_MAIL_MSG
	 */
	public void setMessageType(MailMessageType type)
	{
		m_messageType = type;
	}
	/**
	 * Gets the message type.
	 * @return The type of message.
	 */
	public MailMessageType getMessageType()
	{
		return m_messageType;
	}
}
