/*
 * Abstract base for homes that create edition services for a servlet request and response, with an
 * overload that also takes a Workspace; both stay abstract, so concrete homes supply each, and
 * either may throw EditionServiceNotAvailableException.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.Workspace;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Abstract base for {@link EditionServiceHome} implementations.
 */
public abstract class AbstractEditionServiceHome implements EditionServiceHome {
    public abstract EditionService getEditionService(HttpServletRequest p_request, 
                                                     HttpServletResponse p_response) throws EditionServiceNotAvailableException;

	public abstract EditionService getEditionService(HttpServletRequest p_request, 
												   HttpServletResponse p_response, 
                                                   Workspace p_workspace) throws EditionServiceNotAvailableException;
}
