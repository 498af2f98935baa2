package com.ibm.workplace.wcm.api.pagecontext;

/**
 * Finds the web content that a portal page shows.
 */
public interface WcmPageContextService
{
}
