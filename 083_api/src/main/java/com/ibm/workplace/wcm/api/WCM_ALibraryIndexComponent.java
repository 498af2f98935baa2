package com.ibm.workplace.wcm.api;

/**
 * Base of the library index components (menu, navigator, search, personalization), each typed by
 * the list presentation, flat or hierarchical, that its results are laid out with.
 */
abstract class WCM_ALibraryIndexComponent<T> extends WCM_EditableLibraryComponent
{
    WCM_ALibraryIndexComponent()
    {
    }
}
