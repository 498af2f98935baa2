package com.ibm.workplace.wcm.api;

/**
 * The web content service, which hands out the repository.
 */
public interface WcmContentService
{
}
