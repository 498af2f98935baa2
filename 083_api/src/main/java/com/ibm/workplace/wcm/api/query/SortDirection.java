package com.ibm.workplace.wcm.api.query;

/**
 * The direction of a sort.
 */
public enum SortDirection
{
    ASCENDING, DESCENDING
}
