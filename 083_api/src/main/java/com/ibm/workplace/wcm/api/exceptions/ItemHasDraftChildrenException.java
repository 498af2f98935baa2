package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when an item cannot be changed in a project because it has draft children.
 */
public class ItemHasDraftChildrenException extends ProjectException
{
    private static final long serialVersionUID = 1L;

    public ItemHasDraftChildrenException(Throwable cause)
    {
        super(cause);
    }
}
