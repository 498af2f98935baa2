package com.ibm.workplace.wcm.api.query;

/**
 * A part of a query.
 */
public interface QueryElement
{
}
