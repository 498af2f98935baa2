package com.ibm.workplace.wcm.api;

/**
 * A component of a content item, site area or template.
 */
public interface ContentComponent extends WCMApiObject
{
    public String getName();
}
