package com.ibm.workplace.wcm.api;

/**
 * A version of an item.
 */
public interface Version
{
    public String versionName();
}
