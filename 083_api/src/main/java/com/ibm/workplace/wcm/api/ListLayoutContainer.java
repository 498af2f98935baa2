package com.ibm.workplace.wcm.api;

/**
 * The layouts of the parts of a list.
 */
public interface ListLayoutContainer
{
}
