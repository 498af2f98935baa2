/*
 * Parent of the draft, parent-draft, first-stage and syndication-deferral project failures, which
 * pass only a cause; the other constructor adds a message.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a project operation fails.
 */
public class ProjectException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public ProjectException(Throwable cause)
    {
        super(cause);
    }

    public ProjectException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
