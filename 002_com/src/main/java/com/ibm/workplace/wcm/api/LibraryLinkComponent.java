package com.ibm.workplace.wcm.api;

/**
 * A library component holding a link.
 */
public interface LibraryLinkComponent extends LibraryComponent
{
}
