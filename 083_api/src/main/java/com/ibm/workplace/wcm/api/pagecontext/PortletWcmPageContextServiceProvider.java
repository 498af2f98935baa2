/*
 * Gives portlets the page context service for a portlet request and response, with or without a
 * given workspace.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.pagecontext.exception.PageContextServiceNotAvailableException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * Provides the page context service to portlets.
 */
public interface PortletWcmPageContextServiceProvider
{
    public WcmPageContextService getWcmPageContextService(PortletRequest request, PortletResponse response) throws PageContextServiceNotAvailableException;

    /**
     * Same as the two-argument form, but the caller also names the workspace; failure surfaces as
     * the exception that wraps its cause.
     */
    public WcmPageContextService getWcmPageContextService(PortletRequest request, PortletResponse response, Workspace workspace) throws PageContextServiceNotAvailableException;
}
