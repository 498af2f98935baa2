package com.ibm.workplace.wcm.api.pagecontext;

/**
 * The home of the page context service in the portal.
 */
public interface PortalWcmPageContextServiceHome
{
}
