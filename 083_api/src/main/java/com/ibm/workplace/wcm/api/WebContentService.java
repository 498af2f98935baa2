package com.ibm.workplace.wcm.api;

/**
 * The web content service, which hands out the repository; the portal publishes it at portal:service/wcm/WebContentService.
 */
public abstract class WebContentService implements WcmContentService
{
    public abstract Repository getRepository();
}
