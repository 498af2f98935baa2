package com.obvelix.connect.connector.mail;

import com.obvelix.connect.utils.EnumeratedType;

/** Mail message type.
 *  
 *	Defines the type of mail message being sent or received.
 */
public class MailMessageType extends EnumeratedType
{
	// static constant for standard send mail messages
	public final static MailMessageType SEND_MAIL_MSG = new MailMessageType("Send Mail");

	// static constant for get mail messages
	public final static MailMessageType GET_MAIL_MSG  = new MailMessageType("Get Mail");
	
	// static constant for other mail related duties
	public final static MailMessageType OTHER_MSG = new MailMessageType("Other duties");
	
	/**
	 * MailMessageType constructor.
	 * The constructor is private so that values cannot be added.
	 * Use the above public constants.
	 * @param name The name of the mail message type.
	 */
    private MailMessageType(String name)
    {
    	// Being private, the constructor allows only the three constants above to exist, so the
    	// set of types is fixed.
    	super(name);
    }
}
