package com.ibm.workplace.wcm.api.pagecontext;

/**
 * The home of the page context service outside the portal.
 */
public interface CorWcmPageContextServiceHome
{
}
