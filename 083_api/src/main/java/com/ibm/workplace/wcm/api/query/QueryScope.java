package com.ibm.workplace.wcm.api.query;

/**
 * The scope that a query runs in.
 */
public interface QueryScope
{
}
