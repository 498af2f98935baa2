package com.ibm.workplace.wcm.api;

/**
 * A library component holding the page navigation of a list.
 */
public interface LibraryPageNavigationComponent extends LibraryComponent
{
}
