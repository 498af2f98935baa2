package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

import java.net.MalformedURLException;

/**
 * The one the user created the Sametime server with or the one added isn't a valid share.php file
 * on a Sametime server.  This is usually the problem when you don't get XML or HTML back from the
 * server.
 *
 */
public class InvalidSametimeServerURLException extends SametimeServerException
{
    private static final long serialVersionUID = 4083412674836612320L;

    /**
     * No message arguments are set, so the text is the key's template alone. The cause is kept for
     * the trace.
     */
    public InvalidSametimeServerURLException(MalformedURLException aCause)
    {
        super(aCause);
        mMsgId = "err.bad.sametime.url";
    }

    /**
     * STClient throws this when a 404 reply can't be read as XML.
     */
    public InvalidSametimeServerURLException(String aServerURL, Exception aCause)
    {
        super(aCause);
        mMsgId = "err.bad.sametime.url";
    }
}
