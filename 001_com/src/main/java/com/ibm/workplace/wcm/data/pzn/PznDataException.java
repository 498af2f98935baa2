package com.ibm.workplace.wcm.data.pzn;

import com.selmevio.util.SelmevioException;

/**
 * This exception indicates a problem occurred while obtaining dynamic properties
 * from the Web Content Client Profile (Personalization) APIs.
 */
public class PznDataException extends SelmevioException
{

    public PznDataException()
    {
        super();
    }

    public PznDataException(Throwable cause)
    {
        super(cause);
    }

    public PznDataException(String p_message)
    {
        super(p_message);
    }

    /**
     * Use this form when wrapping a lower-level failure, so the original exception stays as the
     * cause.
     */
    public PznDataException(String p_message, Throwable p_cause)
    {
        super(p_message, p_cause);
    }
}
