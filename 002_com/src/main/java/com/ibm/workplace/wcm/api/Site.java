package com.ibm.workplace.wcm.api;

/**
 * A site, the top of a site framework.
 */
public interface Site extends SiteArea
{
}
