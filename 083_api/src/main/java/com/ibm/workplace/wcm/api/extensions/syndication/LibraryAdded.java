package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * A library that syndication added.
 */
public interface LibraryAdded extends LibraryChange
{
}
