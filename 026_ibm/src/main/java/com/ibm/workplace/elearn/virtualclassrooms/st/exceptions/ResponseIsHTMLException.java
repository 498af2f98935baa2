package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

import org.jdom.Document;

/**
 * Indicates the response from the call to the Sametime server was HTML instead
 * of XML. This usually indicates that the URL isn't being targeted toward a Sametime
 * server with share.php as part of the URL.
 *
 */
public class ResponseIsHTMLException extends InvalidResponseException
{
    private static final long serialVersionUID = -3354047254951827175L;

    /**
     * The response is neither stored nor shown. The message is the key's fixed text.
     */
    public ResponseIsHTMLException(String aResponseXML)
    {
        super();
        mMsgId   = "err.sametime.response.is.html";
    }

    /**
     * Gives the same message as the string form, and the document is likewise not kept.
     */
    public ResponseIsHTMLException(Document aResponseXML)
    {
        super();
        mMsgId   = "err.sametime.response.is.html";
    }
}
