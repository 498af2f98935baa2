package com.ibm.workplace.wcm.api;

/**
 * A library component holding a reference to a library component.
 */
public interface LibraryReferenceComponent extends LibraryComponent
{
}
