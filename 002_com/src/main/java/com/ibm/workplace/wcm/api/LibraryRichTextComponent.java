package com.ibm.workplace.wcm.api;

/**
 * A library component holding rich text.
 */
public interface LibraryRichTextComponent extends LibraryComponent
{
}
