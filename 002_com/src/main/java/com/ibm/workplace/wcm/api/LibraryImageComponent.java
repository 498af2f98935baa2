package com.ibm.workplace.wcm.api;

/**
 * A library component holding an image.
 */
public interface LibraryImageComponent extends LibraryComponent
{
}
