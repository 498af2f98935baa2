package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

/**
 * The server being looked for wasn't found in the directory
 *
 */
public class NoSuchSametimeServer extends SametimeServerException
{
    private static final long serialVersionUID = 2923478158906528952L;

    /**
     * {0} is the id for which the server locator returned nothing.
     */
    public NoSuchSametimeServer(String aServerId)
    {
        mMsgId = "err.no.such.sametime.server";

        Object[] parms = {aServerId};
        mMsgArgs = parms;
    }
}
