package com.ibm.workplace.wcm.api;

/**
 * Administers libraries and their folders.
 */
public interface WcmLibraryService
{
}
