package com.ibm.workplace.wcm.api;

/**
 * A library component holding the layout of a list.
 */
public interface LibraryListPresentationComponent extends LibraryComponent
{
}
