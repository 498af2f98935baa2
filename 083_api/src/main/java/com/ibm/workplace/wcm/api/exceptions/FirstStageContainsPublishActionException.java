package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a project cannot take an item whose first workflow stage publishes.
 */
public class FirstStageContainsPublishActionException extends ProjectException
{
    private static final long serialVersionUID = 1L;

    public FirstStageContainsPublishActionException(Throwable cause)
    {
        super(cause);
    }
}
