package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

/**
 * On a provision for a related resource, the user wasn't found, so this exception is thrown
 * indicating that the user wasn't added to the Sametime session and any other step that
 * uses the same information.
 *
 */
public class UserNotAddedException extends SametimeException
{
    private static final long serialVersionUID = 1225805217292710590L;

    /**
     * {0} is the user name, and the underlying failure is kept as the cause.
     */
    public UserNotAddedException(String aUserName, Exception aCause)
    {
        super(aCause);
        mMsgId = "err.sametime.user.not.processed";

        Object[] temp = {aUserName};

        mMsgArgs = temp;
    }
}
