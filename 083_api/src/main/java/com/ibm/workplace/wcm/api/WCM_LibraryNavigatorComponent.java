/*
 * Library navigator component: an index component typed for HierachicalListPresentation, with only
 * a constructor calling the superclass.
 */
package com.ibm.workplace.wcm.api;

class WCM_LibraryNavigatorComponent
    extends WCM_ALibraryIndexComponent<HierachicalListPresentation>
    implements LibraryNavigatorComponent
{
    
    /**
     * Constructor
     */
    WCM_LibraryNavigatorComponent()
    {
        super();
    }
     
}
