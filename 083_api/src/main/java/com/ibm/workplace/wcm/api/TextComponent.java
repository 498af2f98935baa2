package com.ibm.workplace.wcm.api;

/**
 * A content component holding text.
 */
public interface TextComponent extends ContentComponent
{
}
