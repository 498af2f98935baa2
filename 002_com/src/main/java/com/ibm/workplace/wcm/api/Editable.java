package com.ibm.workplace.wcm.api;

/**
 * A web content object that can be changed and saved.
 */
public interface Editable
{
}
