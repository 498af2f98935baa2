package com.ibm.workplace.wcm.api;

/**
 * The paging of a navigator.
 */
public interface PageOptions
{
}
