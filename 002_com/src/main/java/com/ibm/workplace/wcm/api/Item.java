package com.ibm.workplace.wcm.api;

/**
 * An item of web content.
 */
public interface Item extends WCMApiObject
{
    public Identity<?> getIdentity();
}
