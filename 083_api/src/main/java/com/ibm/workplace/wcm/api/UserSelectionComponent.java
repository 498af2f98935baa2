package com.ibm.workplace.wcm.api;

/**
 * A content component holding a selection of users and groups.
 */
public interface UserSelectionComponent extends ContentComponent
{
}
