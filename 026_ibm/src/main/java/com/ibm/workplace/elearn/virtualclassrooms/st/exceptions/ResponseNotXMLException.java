/*
 * Wraps the parser failure raised when a server reply cannot be read as XML, keeping the parse
 * exception as the cause.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

import org.jdom.JDOMException;

public class ResponseNotXMLException extends InvalidResponseException
{
    private static final long serialVersionUID = 3712068660692604179L;

    public ResponseNotXMLException(JDOMException aCause, String aResponse)
    {
        super(aCause);
        mMsgId  = "err.sametime.response.not.xml";
        Object[] temp = {aResponse};
        mMsgArgs = temp;
    }

    /**
     * Uses a different key from the other constructor and sets no arguments, so getMessage returns
     * that bundle entry unformatted.
     */
    public ResponseNotXMLException(JDOMException aCause)
    {
        super(aCause);
        mMsgId  = "err.aaf.response.not.xml";
    }
}
