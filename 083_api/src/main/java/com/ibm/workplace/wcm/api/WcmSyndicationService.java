package com.ibm.workplace.wcm.api;

/**
 * Administers syndicators and subscribers.
 */
public interface WcmSyndicationService
{
}
