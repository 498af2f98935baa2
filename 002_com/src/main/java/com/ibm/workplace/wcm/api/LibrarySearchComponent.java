package com.ibm.workplace.wcm.api;

/**
 * A library component holding a search and its layout.
 */
public interface LibrarySearchComponent extends LibraryComponent
{
}
