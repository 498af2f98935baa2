package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.exception.ProductException;

/**
 * Exception class for thrown exceptions from the logging component
 *
 */
public class LogException extends ProductException {

    /**
     * Default constructor
     */
    public LogException()
    {
        super();
    }

    /**
     * Constructor taking a String argument
     */
    public LogException(String message)
    {
        super(message);
    }

    /**
     * Constructor taking a String and Throwable
     */
    public LogException(String message, Throwable cause)
    {
        // Passes the cause to ProductException so the underlying failure travels with the
        // LogException.
        super(message, cause);
    }
    
}
