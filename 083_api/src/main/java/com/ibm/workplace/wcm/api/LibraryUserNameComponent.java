package com.ibm.workplace.wcm.api;

/**
 * A library component holding the name of the current user.
 */
public interface LibraryUserNameComponent extends LibraryComponent
{
}
