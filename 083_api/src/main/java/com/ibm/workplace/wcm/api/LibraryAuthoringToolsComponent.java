package com.ibm.workplace.wcm.api;

/**
 * A library component holding links to authoring tools.
 */
public interface LibraryAuthoringToolsComponent extends LibraryComponent
{
}
