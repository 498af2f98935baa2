/*
 * Library page navigation component that adds no behaviour to WCM_LibraryComponent beyond its
 * constructor.
 */
package com.ibm.workplace.wcm.api;

class WCM_LibraryPageNavigationComponent
    extends WCM_LibraryComponent
    implements LibraryPageNavigationComponent
{
    
    /**
     * Constructor
     */
    WCM_LibraryPageNavigationComponent()
    {
        super();
    }
    
}
