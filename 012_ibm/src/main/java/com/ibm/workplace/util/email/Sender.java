/*
 * Builds and sends one plain-text MIME mail through a mail Session looked up by JNDI name. The
 * constructor resolves the session and sets the From address from the session's local address;
 * recipients, subject and body text are then added in any order, with the body buffered until send
 * writes it as the message text and hands the message to Transport.
 */
package com.ibm.workplace.util.email;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class Sender
{
    private Session _mailSession;
    private MimeMessage _msg;
    private StringBuffer _body = new StringBuffer();

    /**
	 * Getting the session object from jndi name, and creating a message
	 * @param sessionJndiName jndi name to look for session
	 */
	public Sender(String sessionJndiName)
	{
		try
		{
			InitialContext ctx = new InitialContext();
	        _mailSession = (Session) ctx.lookup(sessionJndiName);
	        _msg = new MimeMessage(_mailSession);
		}

		catch (NamingException e)
		{
			// A missing session is rethrown unchecked, since no message can be built without it.
			throw new RuntimeException("Mail session not found: " + sessionJndiName, e);
		}

		try
		{
            // A later setFrom call replaces this default sender.
            _msg.setFrom(InternetAddress.getLocalAddress(_mailSession));
		}
		catch (MessagingException e)
		{
		}
	}

    public void addRecipient(InternetAddress addr)
    {
        try
        {
            _msg.addRecipient(Message.RecipientType.TO, addr);
        }
        catch (MessagingException e)
        {
        }
    }

    public void addRecipients(final String address)
    {
        try
        {
            // The string may hold several comma-separated addresses, all added as To recipients.
            _msg.addRecipients(Message.RecipientType.TO, InternetAddress.parse(address));
        }
        catch (AddressException e)
        {
        }
        catch (MessagingException e)
        {
        }
    }

    public void setFrom(String address)
    {
        try
        {
            _msg.setFrom(new InternetAddress(address));
        }
        catch (AddressException e)
        {
        }
        catch (MessagingException e)
        {
        }
    }

    public void setSubject(String subj)
    {
        try
        {
            _msg.setSubject(subj);
        }
        catch (MessagingException e)
        {
        }
    }

    public void addTextln(String text)
    {
        addText(text+'\n');
    }

    public void addText(String text)
    {
        _body.append(text);
    }

    public void send()
    {
        try
        {
            // The body is set only here, so text added after send is not sent unless send is
            // called again.
            _msg.setText(_body.toString());
            Transport.send(_msg);
        }
        catch (MessagingException e)
        {
        }
    }
}
