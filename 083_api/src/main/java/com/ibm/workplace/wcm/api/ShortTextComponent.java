package com.ibm.workplace.wcm.api;

/**
 * A content component holding short text.
 */
public interface ShortTextComponent extends TextComponent
{
}
