package com.ibm.workplace.wcm.api;

/**
 * The layout of a flat list.
 */
public interface FlatListPresentation
{
}
