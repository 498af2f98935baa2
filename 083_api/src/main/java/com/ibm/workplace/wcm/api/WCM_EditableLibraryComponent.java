package com.ibm.workplace.wcm.api;

/**
 * Base of the library components whose content is edited through a delegate of their kind, which
 * each subclass sets in its constructor.
 */
abstract class WCM_EditableLibraryComponent extends WCM_LibraryComponent
{
}
