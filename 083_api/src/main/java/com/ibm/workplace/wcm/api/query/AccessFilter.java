package com.ibm.workplace.wcm.api.query;

/**
 * Selects items by the access of given members.
 */
public interface AccessFilter extends Selector
{
}
