package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * A change of an item that syndication made.
 */
public interface ItemChange extends Change
{
}
