package com.ibm.workplace.wcm.api;

/**
 * The paging of a list.
 */
public interface ListPagingOptions
{
}
