/*
 * Exception raised by the document conversion service; it extends ConnectionException, so callers
 * can catch it as that type, and each constructor hands its arguments to the superclass.
 */
package com.ibm.workplace.wcm.services.dcs;

import com.obvelix.connect.connector.ConnectionException;

/**
 *  Top level exception for DCS Service
 * 
 */
public class DocumentConversionException extends ConnectionException 
{

    public DocumentConversionException()
    {
           super();
    }

    public DocumentConversionException( String message)
    {
        super (message);
    }
    
    public DocumentConversionException( String message, Throwable nestedException)
    {
        super (message, nestedException);
    }

}
