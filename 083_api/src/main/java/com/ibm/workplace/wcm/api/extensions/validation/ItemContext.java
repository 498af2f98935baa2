package com.ibm.workplace.wcm.api.extensions.validation;

/**
 * The item that an item validation plug-in validates.
 */
public interface ItemContext
{
}
