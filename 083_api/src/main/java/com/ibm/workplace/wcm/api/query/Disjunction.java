package com.ibm.workplace.wcm.api.query;

/**
 * Selects the items that any of its selectors selects.
 */
public class Disjunction extends Association
{
}
