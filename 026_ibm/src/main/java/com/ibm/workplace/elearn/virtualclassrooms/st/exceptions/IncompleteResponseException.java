package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

/**
 * The response from the call to the Sametime server didn't complete. It was missing a
 * specific field
 *
 */
public class IncompleteResponseException extends InvalidResponseException
{
    private static final long serialVersionUID = 2198903943298589920L;

    /**
     * {0} names the field that the server reply lacked.
     */
    public IncompleteResponseException(String aMissingField)
    {
        mMsgId   = "err.sametime.field.missing";
        Object[] temp = {aMissingField};
        mMsgArgs  = temp;
    }
}
