package com.ibm.workplace.wcm.api;

/**
 * A library component holding HTML markup.
 */
public interface LibraryHTMLComponent extends LibraryComponent
{
}
