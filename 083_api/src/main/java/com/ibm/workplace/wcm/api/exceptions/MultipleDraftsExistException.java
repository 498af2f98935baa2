package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.workplace.wcm.services.localization.LocalizedMessage;
import java.util.Locale;

/**
 * Thrown when an item cannot be marked for deletion because it has drafts.
 */
public class MultipleDraftsExistException extends MarkForDeletionFailedException
{
    private static final long serialVersionUID = 1L;

    private final String m_itemId;

    /**
     * Takes the message in the server's default locale and the id of the item whose drafts exist.
     */
    public MultipleDraftsExistException(LocalizedMessage message, String itemId)
    {
        super(message.getTitle(Locale.getDefault()));
        m_itemId = itemId;
    }

    /**
     * The id of the item that already has drafts.
     */
    public String getItemId()
    {
        return m_itemId;
    }
}
