package com.ibm.workplace.wcm.api;

/**
 * A content component holding rich text.
 */
public interface RichTextComponent extends ContentComponent
{
}
