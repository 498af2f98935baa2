/*
 * Abstract parent for errors about which server to use: an unknown server id or an unusable server
 * URL.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

abstract public class SametimeServerException extends SametimeException
{
    public SametimeServerException()
    {
        super();
    }

    public SametimeServerException(Throwable aCause)
    {
        super(aCause);
    }
}
