package com.ibm.workplace.wcm.api.editions;

/**
 * Provides the edition service to portlets.
 */
public interface EditionServiceProvider
{
}
