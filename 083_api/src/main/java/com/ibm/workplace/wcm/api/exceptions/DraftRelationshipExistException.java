package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when an item cannot be changed in a project because of its draft relationships.
 */
public class DraftRelationshipExistException extends ProjectException
{
    private static final long serialVersionUID = 1L;

    public DraftRelationshipExistException(Throwable cause)
    {
        super(cause);
    }
}
