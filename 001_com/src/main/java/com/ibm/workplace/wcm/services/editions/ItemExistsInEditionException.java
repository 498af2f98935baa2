package com.ibm.workplace.wcm.services.editions;

/**
 * Thrown when an item cannot be removed because a version of it belongs to an edition.
 */
public class ItemExistsInEditionException extends EditionsException
{
    private static final long serialVersionUID = 1L;

    public ItemExistsInEditionException(String message)
    {
        super(message);
    }
}
