package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when an item cannot be changed in a project because its parent is a draft.
 */
public class ParentIsDraftException extends ProjectException
{
    private static final long serialVersionUID = 1L;

    public ParentIsDraftException(Throwable cause)
    {
        super(cause);
    }
}
