package com.ibm.workplace.wcm.api;

/**
 * A library component holding short text.
 */
public interface LibraryShortTextComponent extends LibraryComponent
{
}
