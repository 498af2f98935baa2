package com.ibm.workplace.wcm.api.editions;

/**
 * The home of the edition service in the portal.
 */
public interface EditionServiceHome
{
}
