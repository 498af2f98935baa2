package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

/**
 * The user supplied parameters were not correct.  Correct information was not supplied.
 *
 */
public class InvalidParametersException extends SametimeException
{
    private static final long serialVersionUID = -8381735645839302888L;

    /**
     * {0} is whatever text is passed in. STClient passes the server's error message from an HTTP
     * 409 reply.
     */
    public InvalidParametersException(String aTemplate)
    {
        mMsgId   = "err.sametime.invalid.params";
        Object[] temp = {aTemplate};
        mMsgArgs  = temp;
    }
}
