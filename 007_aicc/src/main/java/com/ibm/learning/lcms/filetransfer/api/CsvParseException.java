package com.ibm.learning.lcms.filetransfer.api;

/**
 * A comma-separated file could not be read or is malformed.
 */
public class CsvParseException extends Exception
{
    static final long serialVersionUID = 1L;

    public CsvParseException(String message)
    {
        super(message);
    }

    public CsvParseException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
