package com.ibm.workplace.wcm.api;

/**
 * A content component holding a date.
 */
public interface DateComponent extends ContentComponent
{
}
