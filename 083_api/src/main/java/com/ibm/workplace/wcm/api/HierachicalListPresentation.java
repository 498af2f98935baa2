package com.ibm.workplace.wcm.api;

/**
 * The layout of a hierarchical list.
 */
public interface HierachicalListPresentation
{
}
