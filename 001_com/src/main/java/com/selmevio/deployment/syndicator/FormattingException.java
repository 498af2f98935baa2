package com.selmevio.deployment.syndicator;

import com.selmevio.syndication.data.FailedUpdateException;

/**
 * Exception generated wherever something goes wrong during process of formatting diffs
 */
public class FormattingException extends FailedUpdateException
{
    /**
     * Construct an exception with a message
     * @param message
     */
    public FormattingException (String message)
    {
        super(message);
    }

    /**
     * Construct an exception that wraps another exception
     * @param message
     * @param cause
     */
    public FormattingException (String message, Exception cause)
    {
        // The cause is handed to FailedUpdateException, so callers catching that base type can
        // still reach the underlying failure.
        super(message, cause);
    }
}
