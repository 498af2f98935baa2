package com.ibm.workplace.wcm.api.versioning;

/**
 * Restores versions of items.
 */
public interface VersioningService
{
}
