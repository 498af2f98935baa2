package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

/**
 * The meeting id that was requested wasn't found on the sametime server
 *
 */
public class NoSuchSessionException extends SametimeException
{
    private static final long serialVersionUID = -5864358064348028307L;

    /**
     * @param aMeetingId the meeting id that wasn't found
     */
    public NoSuchSessionException(String aMeetingId)
    {
        // STClient throws this on a 404 with an XML body, or when a get returns an empty meeting
        // list.
        mMsgId   = "err.no.such.sametime.session";

        Object[] temp = {aMeetingId};
        mMsgArgs  = temp;
    }
}
