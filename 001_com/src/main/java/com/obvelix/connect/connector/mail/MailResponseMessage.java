package com.obvelix.connect.connector.mail;

/**
 * A Java Mail response message .
 */
public class MailResponseMessage extends MailMessage
{
    /**
     * Message has been delivered.
     */
    public static final int MSG_DELIVERED      = 1;

    /**
     * Message has been delivered with some delivery problems.
     */
    public static final int MSG_DELIVERED_WITH_EXCEPTIONS = 2;
    
    /**
     * Message delivery status could not be determined.
     */
    public static final int MSG_DELIVERY_INDETERMINATE = 3;

    /**
     * The mail message could not be delivered.
     */
    public static final int MSG_NOT_DELIVERED  = 4;

    /**
     * Contains the entire mail message content.
     */
    protected String m_content = null;
    /**
     * Constructor creates an empty MailResponseMessage.
     * @param messageType Type of mail message that is being returned (GET, SEND)
     */
    public MailResponseMessage( MailMessageType messageType )
    {
    	// Only the type is set here; the content stays null until setMailContent is called.
    	super(messageType);
    }
    /**
     * Gets the mail content.
     * @return The content of the mail.
     */
    public String getMailContent()
    {
    	// Holds the whole mail as one string; null if nothing has been set.
    	return m_content;
    }
    /**
     * Sets the content.
     * @param content The content of the mail.
     */
    public void setMailContent(String content)
    {
    	m_content = content;
    }
}
