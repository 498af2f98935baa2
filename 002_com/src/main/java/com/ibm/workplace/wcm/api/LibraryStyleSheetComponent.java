package com.ibm.workplace.wcm.api;

/**
 * A library component holding a style sheet.
 */
public interface LibraryStyleSheetComponent extends LibraryComponent
{
    public int getType();

    public int getMediaType();
}
