package com.ibm.workplace.wcm.api;

/**
 * An item that has a parent in a hierarchy.
 */
public interface Hierarchical
{
}
