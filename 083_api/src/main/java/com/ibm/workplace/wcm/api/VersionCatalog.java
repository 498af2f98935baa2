package com.ibm.workplace.wcm.api;

/**
 * The versions of an item.
 */
public interface VersionCatalog
{
    /**
     * The item's versions, oldest first; none when it has never been versioned.
     */
    public Version[] getAllVersions();
}
