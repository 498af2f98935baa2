package com.ibm.workplace.wcm.api;

/**
 * A library component holding the path of a JSP.
 */
public interface LibraryJSPComponent extends LibraryComponent
{
}
