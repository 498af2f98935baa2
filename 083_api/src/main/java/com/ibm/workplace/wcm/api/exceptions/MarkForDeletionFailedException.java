package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.workplace.wcm.services.localization.LocalizedMessage;
import java.util.Locale;

/**
 * Thrown when an item cannot be marked for deletion.
 */
public class MarkForDeletionFailedException extends WCMException
{
    private static final long serialVersionUID = 1L;

    /**
     * Takes the message in the server's default locale.
     */
    public MarkForDeletionFailedException(LocalizedMessage message)
    {
        super(message.getTitle(Locale.getDefault()));
    }

    public MarkForDeletionFailedException(String message)
    {
        super(message);
    }
}
