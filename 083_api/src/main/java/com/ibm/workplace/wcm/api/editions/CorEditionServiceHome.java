package com.ibm.workplace.wcm.api.editions;

/**
 * The home of the edition service outside the portal.
 */
public interface CorEditionServiceHome
{
}
