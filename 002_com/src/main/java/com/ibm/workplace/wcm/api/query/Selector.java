package com.ibm.workplace.wcm.api.query;

/**
 * Selects items in a query.
 */
public interface Selector extends QueryElement
{
}
