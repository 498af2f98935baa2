package com.ibm.workplace.wcm.api;

/**
 * A library component holding a date.
 */
public interface LibraryDateComponent extends LibraryComponent
{
}
