package com.ibm.workplace.wcm.api.pagecontext;

/**
 * The web content that a portal page shows.
 */
public interface WcmPageContext
{
}
