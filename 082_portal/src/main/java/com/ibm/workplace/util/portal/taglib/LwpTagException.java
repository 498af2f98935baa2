/*
 * Wraps an exception thrown during tag processing as a JspException whose text and stack trace
 * come from a wrapped exception. The constructor keeps the cause when the helper check passes and
 * otherwise wraps it in a new ProductException; every message, string and stack-trace method then
 * reads that stored exception, which LwpTag.handleException also unwraps for logging.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.portal.errors.ErrorHandlingUIHelper;

import java.io.PrintStream;
import java.io.PrintWriter;

import javax.servlet.jsp.JspException;

/**
 * Wrapper for a generic Java Exception that is thrown from a taglib operation.
 */
public class LwpTagException extends JspException 
{
    public String _text;
    private Exception _exception = null;

    public LwpTagException( Exception e )
    {
        super(e);
        if (ErrorHandlingUIHelper.checkIfIsProductException(e))                    
        	_exception = e;
        else
        	_exception = new ProductException(e);    
        // Must run after _exception is assigned, because getMessage is overridden to read
        // _exception.
        _text = getMessage();
    }
    
    public Exception getException()
    {
        return _exception;
    }

    public String toString()
    {
        return _exception.toString();
    }
    
    public String getLocalizedMessage()
    {
        return _exception.getLocalizedMessage();
    }
    
    public String getMessage()
    {
        return _exception.getMessage();
    }
    
    public void printStackTrace()
    {
        _exception.printStackTrace();
    }
    
    public void printStackTrace(PrintWriter stream)
    {
        _exception.printStackTrace( stream );
    }
    
    public void printStackTrace(PrintStream stream)
    {
        _exception.printStackTrace( stream );
    }

}
