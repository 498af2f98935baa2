/*
 * Signals a failed login to the server by choosing a message key and an argument array that
 * SametimeException.getMessage formats later; the constructors differ only in key and in how many
 * arguments they pass.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

/**
 * Exception if login to the Sametime server failed
 *
 */
public class AuthenticationFailedException extends SametimeException
{
    private static final long serialVersionUID = 4499194827115407017L;

    public AuthenticationFailedException(String aHost, String aUser, String aServerMsg)
    {
        mMsgId   = "err.sametime.auth.failed";

        Object[] temp = {aHost, aUser, aServerMsg};
        mMsgArgs  = temp;
    }

    public AuthenticationFailedException(String aHost, String aUser)
    {
        mMsgId   = "err.sametime.login.failed";
        Object[] temp = {aHost, aUser};
        mMsgArgs  = temp;
    }

    /**
     * Shares its key with the two-argument form but passes one value; MessageFormat prints any
     * placeholder without an argument as written.
     */
    public AuthenticationFailedException(String aUser)
    {
        mMsgId   = "err.sametime.login.failed";
        Object[] temp = {aUser};
        mMsgArgs  = temp;
    }
}
