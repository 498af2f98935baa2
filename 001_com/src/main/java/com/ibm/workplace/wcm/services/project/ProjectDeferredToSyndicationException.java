/*
 * A SelmevioException subclass that carries nothing but its message text.
 */
package com.ibm.workplace.wcm.services.project;

import com.selmevio.util.SelmevioException;

public class ProjectDeferredToSyndicationException extends SelmevioException
{
    public ProjectDeferredToSyndicationException(String message)
    {
        super(message);
    }   
}
