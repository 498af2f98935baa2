package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a project change is left to syndication.
 */
public class ProjectDeferredToSyndicationException extends ProjectException
{
    private static final long serialVersionUID = 1L;

    public ProjectDeferredToSyndicationException(Throwable cause)
    {
        super(cause);
    }
}
