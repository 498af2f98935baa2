package com.ibm.workplace.wcm.api;

/**
 * A library component holding a personalization rule and its layout.
 */
public interface LibraryPersonalizationComponent extends LibraryComponent
{
}
