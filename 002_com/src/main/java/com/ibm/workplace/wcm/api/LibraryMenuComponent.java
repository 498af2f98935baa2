package com.ibm.workplace.wcm.api;

/**
 * A library component holding a menu, a query over content and its layout.
 */
public interface LibraryMenuComponent extends LibraryComponent
{
}
