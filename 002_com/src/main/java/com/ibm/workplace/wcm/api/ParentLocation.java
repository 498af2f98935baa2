package com.ibm.workplace.wcm.api;

/**
 * The place under a parent that an item is moved or copied to.
 */
public interface ParentLocation
{
}
