package com.ibm.workplace.wcm.api;

/**
 * The versions of an item.
 */
public interface VersionCatalog
{
}
