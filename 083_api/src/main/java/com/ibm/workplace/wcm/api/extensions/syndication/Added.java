package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * An item that syndication added.
 */
public interface Added extends ItemChange
{
}
