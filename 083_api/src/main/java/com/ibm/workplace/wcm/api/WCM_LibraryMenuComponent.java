/*
 * Library menu component: an index component typed for FlatListPresentation, with only a
 * superclass constructor.
 */
package com.ibm.workplace.wcm.api;

class WCM_LibraryMenuComponent
    extends WCM_ALibraryIndexComponent<FlatListPresentation>
    implements LibraryMenuComponent
{
    
    /**
     * Constructor
     */
    WCM_LibraryMenuComponent()
    {
        super();
    }
}
