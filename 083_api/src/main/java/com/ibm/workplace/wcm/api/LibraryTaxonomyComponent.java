package com.ibm.workplace.wcm.api;

/**
 * A library component holding a selection of categories.
 */
public interface LibraryTaxonomyComponent extends LibraryComponent
{
}
