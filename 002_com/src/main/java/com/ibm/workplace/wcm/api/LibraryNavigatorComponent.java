package com.ibm.workplace.wcm.api;

/**
 * A library component holding a navigator over the site framework.
 */
public interface LibraryNavigatorComponent extends LibraryComponent
{
}
