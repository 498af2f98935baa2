package com.ibm.workplace.wcm.api;

/**
 * Marks an option that changes how an item is copied.
 */
public interface CopyOption
{
}
