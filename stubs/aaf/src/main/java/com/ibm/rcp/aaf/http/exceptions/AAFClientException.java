/*
 * Stand-in for the RCP platform's HTTP client of the team-space server (com.ibm.rcp.aaf.http):
 * the failure of a call, or of the client's creation.
 */
package com.ibm.rcp.aaf.http.exceptions;

public class AAFClientException extends Exception
{
    static final long serialVersionUID = 1L;

    public AAFClientException(String message)
    {
        super(message);
    }

    public AAFClientException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
