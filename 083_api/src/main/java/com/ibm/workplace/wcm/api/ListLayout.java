package com.ibm.workplace.wcm.api;

/**
 * The layout of one part of a list.
 */
public interface ListLayout
{
}
