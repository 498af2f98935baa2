/*
 * Stand-in for the mail client's service API (com.ibm.csi.types): a service that failed.
 */
package com.ibm.csi.types;

public class ServiceException extends Exception
{
    public ServiceException(String message)
    {
        super(message);
    }
}
