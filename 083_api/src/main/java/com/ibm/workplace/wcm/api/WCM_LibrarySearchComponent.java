/*
 * Library index component fixed to flat-list presentation, adding no behaviour of its own.
 */
package com.ibm.workplace.wcm.api;

class WCM_LibrarySearchComponent extends WCM_ALibraryIndexComponent<FlatListPresentation> implements LibrarySearchComponent
{
   WCM_LibrarySearchComponent()
   {
   }
}
