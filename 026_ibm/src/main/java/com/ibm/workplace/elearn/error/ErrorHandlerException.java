package com.ibm.workplace.elearn.error;

public class ErrorHandlerException extends Exception
{
	private static final long serialVersionUID = 1L;
	/**
	 * Used only by the no-argument constructor. The one-argument constructor's parameter hides
	 * this field.
	 */
	private final static String message = "Unknown ErrorHandler Exception";
    /**
     * Create a <code>ErrorHandlerException</code> with the unknown
     * exception message.
     */
    public ErrorHandlerException()
    {
        super(message);
    }
    
    /**
     * Create a <code>ErrorHandlerException</code> with the specified
     * exception message.
     * 
     * @param message a <code>String</code> of the message of the exception.
     */
    public ErrorHandlerException(String message)
    {
        super(message);
    }
}
