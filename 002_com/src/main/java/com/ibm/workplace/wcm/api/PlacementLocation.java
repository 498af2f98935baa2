package com.ibm.workplace.wcm.api;

/**
 * The place among siblings that an item is moved or copied to.
 */
public interface PlacementLocation
{
}
