package com.ibm.workplace.wcm.api;

/**
 * A reference from one item to another.
 */
public interface Reference
{
}
