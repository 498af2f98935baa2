package com.obvelix.connect.connector.mail;

import com.obvelix.connect.data.MimeObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/** A DataSource backed by a MimeObject, for mail attachments.
 *  For use with the JavaMail API used by the MailConnector.
 *
 *   @see MailConnector
 */
public class MailDataSource implements DataSource
{
    private MimeObject m_sourceObject;

    public InputStream getInputStream()throws IOException
    {
        // Each call wraps the content bytes in a fresh stream, so JavaMail can read the attachment
        // more than once.
        return new ByteArrayInputStream(m_sourceObject.getContent());
    }

    public OutputStream getOutputStream() throws IOException
    {
        // Read-only: no stream is offered for writing.
        return null;
    }

    public String getContentType()
    {
        return m_sourceObject.getMimeType();
    }

    public void setName(String name)
    {
        m_sourceObject.setFilename(name);
    }

    public String getName()
    {
        return m_sourceObject.getFilename();
    }
    public MailDataSource()
    {
    }
    public MailDataSource(MimeObject sourceObject)
    {    
        this.m_sourceObject = sourceObject;
    }
}
