package com.ibm.workplace.wcm.api;

/**
 * Administers syndicators and subscribers; the portal publishes it at portal:service/wcm/SyndicationService.
 */
public abstract class SyndicationService
{
}
