package com.ibm.workplace.wcm.api;

/**
 * The portal service that publishes the web content API.
 */
public abstract class WCMApiService
{
}
