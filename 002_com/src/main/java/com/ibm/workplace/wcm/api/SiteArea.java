package com.ibm.workplace.wcm.api;

/**
 * A site area of a site framework.
 */
public interface SiteArea extends SiteFrameworkContainer, Placeable
{
}
