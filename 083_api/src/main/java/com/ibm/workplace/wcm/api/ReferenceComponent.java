package com.ibm.workplace.wcm.api;

/**
 * A content component holding a reference to a library component.
 */
public interface ReferenceComponent extends ContentComponent
{
}
