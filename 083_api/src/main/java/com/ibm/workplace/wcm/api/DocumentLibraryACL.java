package com.ibm.workplace.wcm.api;

/**
 * The access control list of a document library.
 */
public interface DocumentLibraryACL
{
}
