/*
 * Library reference component adding nothing to WCM_LibraryComponent beyond a constructor that
 * calls its superclass.
 */
package com.ibm.workplace.wcm.api;

class WCM_LibraryReferenceComponent
    extends WCM_LibraryComponent
    implements LibraryReferenceComponent
{
    
    /**
     * Constructor
     */
    WCM_LibraryReferenceComponent()
    {
        super();
    }
    
}
