package com.ibm.workplace.wcm.api.extensions.syndication;

/**
 * A library that syndication updated.
 */
public interface LibraryUpdated extends LibraryChange
{
}
