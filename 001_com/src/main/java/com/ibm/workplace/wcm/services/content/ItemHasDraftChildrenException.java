/*
 * An ItemStateException subtype built from an identity alone.
 */
package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;

public class ItemHasDraftChildrenException extends ItemStateException
{

    /**
     * Constructor
     * 
     * @param param  the identity
     */
    public ItemHasDraftChildrenException(Identity param)
    {
        // Unlike ItemHasChildrenException, no resource-bundle message is passed to the superclass.
        super(param);
    }
}
