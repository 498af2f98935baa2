/*
 * Library personalization component: an index component typed for FlatListPresentation, with only
 * a constructor calling the superclass.
 */
package com.ibm.workplace.wcm.api;

class WCM_LibraryPersonalizationComponent
    extends WCM_ALibraryIndexComponent<FlatListPresentation>
    implements LibraryPersonalizationComponent
{

    /**
     * Constructor
     */
    WCM_LibraryPersonalizationComponent()
    {
        super();
    }
    
}
