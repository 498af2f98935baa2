package com.ibm.workplace.wcm.api;

/**
 * The result of a library task such as a copy or a delete.
 */
public interface LibraryTaskResult
{
}
