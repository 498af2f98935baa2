package com.ibm.workplace.wcm.api;

/**
 * Administers libraries and their folders; the portal publishes it at portal:service/wcm/WebContentLibraryService.
 */
public abstract class WebContentLibraryService
{
}
