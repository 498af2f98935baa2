package com.ibm.workplace.wcm.services.project;

import com.selmevio.util.SelmevioException;

/**
 * Carries only the message passed to SelmevioException. The constructor leaves m_title unset.
 */
public class FirstStageContainsPublishActionException extends SelmevioException
{
    String m_title = null;

    /**
     * Constructor to create FirstStageContainsPublishActionException.
     * @param message
     */
    public FirstStageContainsPublishActionException(String message)
    {
        super(message);
    }

}
