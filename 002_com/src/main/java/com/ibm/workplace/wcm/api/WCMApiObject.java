package com.ibm.workplace.wcm.api;

/**
 * The root of the objects of the web content API.
 */
public interface WCMApiObject
{
}
