package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * An item that syndication removed.
 */
public interface Removed extends ItemChange
{
}
