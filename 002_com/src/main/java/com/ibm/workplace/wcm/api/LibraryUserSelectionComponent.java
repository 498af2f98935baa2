package com.ibm.workplace.wcm.api;

/**
 * A library component holding a selection of users and groups.
 */
public interface LibraryUserSelectionComponent extends LibraryComponent
{
}
