package com.ibm.workplace.wcm.services.editions;

/**
 * Thrown when no edition is stored under the requested id.
 */
public class EditionNotFoundException extends EditionsException
{
    private static final long serialVersionUID = 1L;

    public EditionNotFoundException(String message)
    {
        super(message);
    }
}
