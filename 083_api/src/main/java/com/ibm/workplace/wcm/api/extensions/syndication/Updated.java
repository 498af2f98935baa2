package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * An item that syndication updated.
 */
public interface Updated extends ItemChange
{
}
