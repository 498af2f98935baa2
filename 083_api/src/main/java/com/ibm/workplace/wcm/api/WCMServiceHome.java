package com.ibm.workplace.wcm.api;

/**
 * The home of a web content portal service.
 */
public interface WCMServiceHome
{
}
