package com.ibm.workplace.wcm.api;

/**
 * The type of resource a library holds.
 */
public interface LibraryResourceType
{
}
