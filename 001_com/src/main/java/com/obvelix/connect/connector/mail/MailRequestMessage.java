package com.obvelix.connect.connector.mail;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.data.MimeObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Class for constructing a mail message
 *  to be submitted to the connector for sending.
 */
public class MailRequestMessage extends MailMessage
{
	/**
	 * Include the recipient as a TO recipient.
	 */
	public static final String RECIPIENT_TYPE_TO  = "TO";

	/**
	 * Include the recipient as a CC recipient.
	 */
	public static final String RECIPIENT_TYPE_CC  = "CC";

	/**
	 * Include the recipient as a BCC recipient.
	 */
	public static final String RECIPIENT_TYPE_BCC = "BCC";
	/**
	 * SMTP from address.
	 */
	private String m_from = null;

	/**
	 * SMTP list of TO recipients. Default is an empty list.
	 */
	private List<String> m_recipientsTo = new ArrayList<String>();

	/**
	 * SMTP list of CC recipients. Default is an empty list.
	 */
	private List<String> m_recipientsCc = new ArrayList<String>();

	/**
	 * SMTP list of BCC recipients. Default is an empty list.
	 */
	private List<String> m_recipientsBcc = new ArrayList<String>();

	/**
	 * Who to reply to. Default is from address.
	 */
	private String m_replyTo = null;

	/**
	 * The date of the mail being sent. Default is now().
	 */
	private Date m_sentDate = new Date();

	/**
	 *	Subject of the mail message.
	 */
	private String m_subject = null;

	/**
	 *	The content of the mail message.
	 */
	private MimeObject m_content;

	/**
	 * List of all attachments.
	 */
	private List<MimeObject> m_attachments = new ArrayList<MimeObject>();

	/**
	 * Notification address to send messages to on delivery failure.
	 */
	private String m_failureNotificationAddress = null;

	/**
	 * Creates a new MailRequestMessage object.
	 * @param messageType The type of mail message being constructed.
	 */
	public MailRequestMessage(MailMessageType messageType)
	{
		// invoke super constructor
		super(messageType);
	}

	/**
	 * Gets the from mail address.
	 * @return The from address.
	 */
	public String getFrom()
	{
		// Null until setFrom succeeds; addConfiguredMessageDefaults treats null as unset and fills
		// it from config.
		return m_from;
	}

	/**
	 * Sets the from address.
	 * @param from The from address for SMTP.
	 */	
	public void setFrom(String from) throws ConnectorException
	{
	    //********************************************************
	    // perform minimal address validation for now
	    // enhance as needed.
	    //********************************************************
	    // just make sure it has @ and a .
	    if ( isValidEmail(from) )
	    	m_from = from;
	    else
	    	throw new ConnectorException( ResourceBundleUtils.getFormattedString( "com.obvelix.connect.connector.connector", "FRAM_INVALID_EMAIL_FORMAT_FROM_1", new Object[]{from} ));
	}
	
	/**
	 * Gets the current list of TO recipients.
	 * @return The list of recipients.
	 */
	public List<String> getRecipientsTo()
	{
		// The live list is returned, not a copy, so entries added through it skip isValidEmail.
		return m_recipientsTo;
	}

	/**
	 * Gets the current list of CC recipients.
	 * @return The list of recipients.
	 */
	public List<String> getRecipientsCc()
	{
		return m_recipientsCc;
	}

	/**
	 * Gets the current list of BCC recipients.
	 * @return The list of recipients.
	 */
	public List<String> getRecipientsBcc()
	{
		return m_recipientsBcc;
	}

	/**
	 * Gets the reply to address.
	 * @return The reply to address.
	 */
	public String getReplyTo()
	{
		// Null until setReplyTo is called. setReplyTo(null) copies From at that moment, so a later
		// setFrom does not change the reply-to.
		return m_replyTo;
	}


	/**
	 * Sets the reply to address.
	 */
	public void setReplyTo(String replyTo) throws ConnectorException
	{
	    // Default is the from address.
	    if (replyTo != null) 
	    {
		    //********************************************************
		    // perform minimal address validation for now
		    // enhance as needed.
		    //********************************************************
		    // just make sure it has @ and a .
		    if ( isValidEmail( replyTo ) )
		    	m_replyTo = replyTo;
		    else
		    	throw new ConnectorException( ResourceBundleUtils.getFormattedString( "com.obvelix.connect.connector.connector", "FRAM_INVALID_EMAIL_FORMAT_REPLYTO_1", new Object[]{replyTo} ));
	    }
	    else
	    	m_replyTo = m_from;
	}

	/**
	 * Gets the date the mail message was sent.
	 * @return The sent date.
	 */
	public Date getSentDate()
	{
		// Defaults to the time this object was built, not the time the mail is handed to the
		// server.
		return m_sentDate;
	}

	/**
	 * Sets the date the mail message was sent.
	 * @param sentDate The date sent.
	 */
	public void setSentDate(Date sentDate)
	{
		m_sentDate = sentDate;
	}

	/**
	 * Gets the mail message subject.
	 * @return The subject of the message.
	 */
	public String getSubject()
	{
		return m_subject;
	}

	/**
	 * Sets the subject of the mail message.
	 * @param subject The subject of the message.
	 */
	public void setSubject(String subject)
	{
		m_subject = subject;
	}

	/**
	 * Gets the MimeObject which represents the content of the mail message.
	 * @return The content of the message.
	 */
	public MimeObject getContent()
	{
		return m_content;
	}

	/**
	 * Sets the MimeObject which represents the content of the mail message.
	 * @param content The MimeObject which is the actual content of the message.
	 */
	public void setContent(MimeObject content)
	{
		m_content = content;
	}

	/**
	 * Gets a reference to the list of attachments.
	 * @return The list of current attachments to the mail.
	 */
	public List<MimeObject> getAttachments()
	{
		// The live list is returned; attachments are not checked, and null entries are accepted by
		// addAttachment.
		return m_attachments;
	}

	/**
	 * Add a new mail recipient.
	 * @param address The SMTP mail address of the recipient.
	 * @param type Either TO,CC,BCC:
	 * @throws ConnectorException 
	 */
	public void addRecipient(String address, String type) throws ConnectorException
	{
	    // Address and type must be non-null; the type is matched ignoring case, so "cc" and "CC"
	    // both work.
	    if ( isValidEmail( address ) )
	    {
	    	// Ensure that the type is correct for the recipient
	    	if (type.equalsIgnoreCase(RECIPIENT_TYPE_TO))
	    		m_recipientsTo.add(address);

	    	// Separate checks, but the three constants differ, so at most one list gets the
	    	// address; an unknown type adds it nowhere and throws nothing.
	    	if (type.equalsIgnoreCase(RECIPIENT_TYPE_CC))
	    		m_recipientsCc.add(address);

	    	if (type.equalsIgnoreCase(RECIPIENT_TYPE_BCC))
	    		m_recipientsBcc.add(address);
	    }
	    else
	    {
	    	throw new ConnectorException( ResourceBundleUtils.getFormattedString( "com.obvelix.connect.connector.connector", "FRAM_INVALID_EMAIL_FORMAT_RECIPIENT_1", new Object[]{address} ));
	    }
	}

	/**
	 * Add a new mail recipient.
	 * @param addresses The SMTP mail addresses.
	 * @throws ConnectorException 
	 */
	public void addRecipients(String[] addresses) throws ConnectorException
	{
	    // An empty array adds nothing. On the first invalid address the loop stops with an
	    // exception, and addresses added before it stay in the TO list.
	    if (addresses.length > 0)
	    {
		    // Add all addresses, defaulting to TO
		    for (int i = 0; i < addresses.length; i++)
		    {
		        if ( isValidEmail( addresses[i] ) )
		        	m_recipientsTo.add(addresses[i]);

		        else
			    {
			    	throw new ConnectorException( ResourceBundleUtils.getFormattedString( "com.obvelix.connect.connector.connector", "FRAM_INVALID_EMAIL_FORMAT_GENERIC_TO_RECIPIENT_1", new Object[]{addresses[i]} ));
			    }
		    }
	    }
	}

	/**
	 * Adds an attachment to the current mail message.
	 * @param attachment Reference to a MimeObject holding an item attachment.
	 */
	public void addAttachment(MimeObject attachment)
	{
		m_attachments.add(attachment);
	}

	/**
	 * Checks for a valid address format.
	 */
	private boolean isValidEmail( String address )
	{
		if (( address.indexOf( "@" ) != -1) && ( address.indexOf(".") != -1))
			return true;
		else
			return false;
	}
	
	/**
	 * Returns the notification address for a failed send.
	 * @return The address of the failure notification
	 */
	public String getFailureNotificationAddress()
	{
	    return m_failureNotificationAddress;
	}
	
	/**
	 * Set the notification address for a failed send.
	 * @param address The address of the failure notification
	 */
	public void setFailureNotificationAddress( String address ) throws ConnectorException
	{
	    // Unlike setReplyTo, there is no fallback for null; the address must be non-null and
	    // contain "@" and ".".
	    if ( isValidEmail( address ) )
	    	m_failureNotificationAddress = address;
	    else
	    {
	    	throw new ConnectorException( ResourceBundleUtils.getFormattedString( "com.obvelix.connect.connector.connector", "FRAM_INVALID_EMAIL_FORMAT_FAILURE_NOTIFICATION_1", new Object[]{address} ));
	    }
	}
}
