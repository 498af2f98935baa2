/*
 * Reports that the server gave no usable reply, either with a fixed message or with the request's
 * host and path as message arguments.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.URIException;

public class MissingResponseException extends InvalidResponseException
{
    private static final long serialVersionUID = 3428357504553866916L;

    public MissingResponseException()
    {
        mMsgId   = "err.sametime.missing.response";
    }

    public MissingResponseException(HttpMethod aMethod)
    {
        mMsgId   = "err.sametime.missing.response.detail";
        // Starts empty so that a URI the HTTP library cannot parse still yields a message, with an
        // empty host argument instead of a constructor failure.
        String host = "";

        try
        {
            host = aMethod.getURI().getHost();
        }
        catch (URIException ignore) {}

        String path = aMethod.getPath();

        Object[] temp = {host, path};

        mMsgArgs  = temp;

    }
}
