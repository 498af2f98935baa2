/*
 * Adds no members; all behaviour comes from WCM_LibraryComponent.
 */
package com.ibm.workplace.wcm.api;

class WCM_LibraryAuthoringToolsComponent extends WCM_LibraryComponent implements LibraryAuthoringToolsComponent
{

}
