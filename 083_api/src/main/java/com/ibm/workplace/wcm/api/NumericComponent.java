package com.ibm.workplace.wcm.api;

/**
 * A content component holding a number.
 */
public interface NumericComponent extends ContentComponent
{
}
