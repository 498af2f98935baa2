/*
 * Wraps an I/O or HTTP failure raised while exchanging requests with the server, keeping the
 * original exception as the cause for callers and logs.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.httpclient.HttpException;

/**
 * Indicates a problem in transferring XML back and forth to the Sametime server
 *
 */
public class CommunicationException extends SametimeException
{
    private static final long serialVersionUID = 5318923754320180306L;

    public CommunicationException(IOException aCause, String aURL, String aMethod)
    {
        super(aCause);
        mMsgId   = "err.sametime.io.failure";

        Object[] temp = {aURL, aMethod};
        mMsgArgs  = temp;
    }

    public CommunicationException(IOException aCause, URL aUrl)
    {
        super(aCause);
        mMsgId   = "err.sametime.io.failure";
        // The message arguments become the host first and the whole URL second, so placeholder {0}
        // shows only the host name.
        String host = aUrl.getHost();
        Object[] args = {host, aUrl};
        mMsgArgs = args;
    }

    /**
     * Sets no message key, so getMessage falls back to Exception's own message, which for a
     * cause-only constructor is the cause's toString.
     */
    public CommunicationException(HttpException aCause)
    {
        super(aCause);
    }
}
