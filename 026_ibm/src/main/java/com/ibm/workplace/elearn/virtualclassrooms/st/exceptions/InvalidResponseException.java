/*
 * Abstract parent for failures where the server answered but the answer could not be used.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

abstract public class InvalidResponseException extends SametimeException
{
    public InvalidResponseException()
    {
        super();
    }

    public InvalidResponseException(Throwable aCause)
    {
        super(aCause);
    }
}
