package com.ibm.workplace.elearn.email.engine;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.activation.DataSource;

/**
*
* This class is used to provide a generic DataSource for the
* email message bodies.
*
*/
public class EmailDataSource implements DataSource,
                                        EmailEngineConstants
{
    /**
     * Body bytes, already encoded when built from a String. Streams read from this array, and
     * nothing here writes to it.
     */
    private byte[] mData = null;
    private String mContentType = null;
    private String mName = null;

    /**
     * Constructor - used to construct the email body part for the daemon
     * thread (mailer) to send out.
     *
     * @param data
     *            String containing the body to be sent.
     * @param contentType
     *            String containing the MIME type.
     * @param encoding
     *            String containing the character encoding.
     * @param method
     *            int describing the method for the Content-Type.
     */
    public EmailDataSource(String data, String contentType, String encoding, int method)
            throws UnsupportedEncodingException
    {
        // Only text/calendar, matched case-insensitively, gets a method parameter, and it goes
        // after the charset. For example, text/calendar with UTF-8 and method 3 gives
        // "text/calendar; charset=UTF-8; method=CANCEL".
        if (contentType.equalsIgnoreCase("text/calendar"))
        {
            mContentType = contentType + CONTENTTYPECHARACTERSET + encoding;
            addContentTypeMethodRequest(method);
        }
        else
        {
            mContentType = contentType + CONTENTTYPECHARACTERSET + encoding;
        }
        // The same encoding name is written into the charset parameter, so the bytes always match
        // what the header declares. An unknown name throws UnsupportedEncodingException.
        mData = data.getBytes(encoding);
    }

    /**
     * Constructor - used to construct the email body part for the daemon
     * thread (mailer) to send out.
     *
     * @param name
     *            String providing the name of the data source.
     * @param data
     *            String containing the body to be sent.
     * @param contentType
     *            String containing the MIME type.
     * @param encoding
     *            String containing the character encoding.
     * @param method
     *            int describing the method for the Content-Type.
     */
    public EmailDataSource(String name, String data, String contentType, String encoding, int method)
            throws UnsupportedEncodingException
    {
        mName = name;
        if (contentType.equalsIgnoreCase("text/calendar"))
        {
            mContentType = contentType + CONTENTTYPECHARACTERSET + encoding;
            addContentTypeMethodRequest(method);
        }
        else
        {
            mContentType = contentType + CONTENTTYPECHARACTERSET + encoding;
        }
        mData = data.getBytes(encoding);
    }

    /**
     * Constructor - used to construct the email body part for the daemon
     * thread (mailer) to send out.
     *
     * @param name
     *            String providing the name of the data source.
     * @param data
     *            byte array containing the body to be sent.
     * @param contentType
     *            String containing the MIME type.
     * @param method
     *            int describing the method for the Content-Type.
     */
    public EmailDataSource(String name, byte[] data, String contentType, int method)
    {
        mName = name;
        if (contentType.equalsIgnoreCase("text/calendar"))
        {
            // Byte-array bodies get no charset added. The caller's content type is used as given,
            // plus any calendar method.
            mContentType = contentType;
            addContentTypeMethodRequest(method);
        }
        else
        {
            mContentType = contentType;
        }
        // The array is kept by reference, so later changes by the caller alter what is sent.
        mData = data;
    }

    /**
     * Constructor - used to construct the email body part for the daemon
     * thread (mailer) to send out.
     *
     * @param data
     *            byte array containing the body to be sent.
     * @param contentType
     *            String containing the MIME type.
     * @param method
     *            int describing the method for the Content-Type.
     */
    public EmailDataSource(byte[] data, String contentType, int method)
    {
        if (contentType.equalsIgnoreCase("text/calendar"))
        {
            mContentType = contentType;
            addContentTypeMethodRequest(method);
        }
        else
        {
            mContentType = contentType;
        }
        mData = data;
    }

    /**
     * Return a stream over the email body data.
     *
     */
    public InputStream getInputStream() throws IOException
    {
        // Each call returns a new stream from the start of the body, so the body can be read more
        // than once.
        if (mData == null)
        {
            throw new IOException("mData is null in EmailDataSource");
        }
        return new ByteArrayInputStream(mData);
    }

    /**
     * Output Stream - not implemented
     *
     */
    public OutputStream getOutputStream() throws IOException
    {
        // The source is read-only, so any request to write fails.
        throw new IOException("Data is readonly in EmailDataSource");
    }

    /**
     * Return the content type for the email message.
     *
     */
    public String getContentType()
    {
        return mContentType;
    }

    /**
     * Method to retrieve the name
     *
     */
    public String getName()
    {
        // Null when the object was built by a constructor that takes no name.
        return mName;
    }

    /**
     * Appends the calendar method to the Content-Type: 3 adds CANCEL,
     * 1 and 2 add REQUEST.
     */
    public void addContentTypeMethodRequest(int method)
    {
        // Any other method value leaves the content type unchanged. Each call appends again, so a
        // second call adds a second method parameter.
        if (method == 3)
        {
            mContentType += CONTENTTYPEMETHODCANCEL;
        }
        if (method == 1)
        {
            mContentType += CONTENTTYPEMETHODREQUEST;
        }
        if (method == 2)
        {
            mContentType += CONTENTTYPEMETHODREQUEST;
        }
    }

}
