package com.ibm.workplace.wcm.api;

/**
 * A library component holding a reference to a document of a document library.
 */
public interface LibraryDocumentManagerComponent extends LibraryComponent
{
}
