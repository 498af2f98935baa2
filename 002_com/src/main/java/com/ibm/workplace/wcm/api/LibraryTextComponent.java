package com.ibm.workplace.wcm.api;

/**
 * A library component holding text.
 */
public interface LibraryTextComponent extends LibraryComponent
{
}
