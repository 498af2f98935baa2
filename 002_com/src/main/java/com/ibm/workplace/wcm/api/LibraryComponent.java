package com.ibm.workplace.wcm.api;

/**
 * A component kept in a library on its own.
 */
public interface LibraryComponent extends Document, Editable
{
}
