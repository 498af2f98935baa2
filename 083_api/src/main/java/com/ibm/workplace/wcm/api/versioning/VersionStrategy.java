package com.ibm.workplace.wcm.api.versioning;

/**
 * When versions of an item are saved.
 */
public enum VersionStrategy
{
    NEVER, MANUAL, AUTOMATIC
}
