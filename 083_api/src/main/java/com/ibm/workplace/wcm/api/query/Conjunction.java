package com.ibm.workplace.wcm.api.query;

/**
 * Selects the items that all its selectors select.
 */
public class Conjunction extends Association
{
}
