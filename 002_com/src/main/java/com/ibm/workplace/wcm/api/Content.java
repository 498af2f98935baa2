package com.ibm.workplace.wcm.api;

/**
 * A content item.
 */
public interface Content extends ContentComponentContainer, Placeable
{
}
