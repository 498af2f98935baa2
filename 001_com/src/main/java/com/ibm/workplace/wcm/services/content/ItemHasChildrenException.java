package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;

/**
 * Thrown when the Content Service determines that the
 * specified SPI call is not allowed because the specified
 * library item has one or more children.
 */
public class ItemHasChildrenException extends ItemStateException
{
    /**
     * Constructor.
     * 
     * @param id  the identity
     */
    public ItemHasChildrenException(Identity id)
    {
        // The message is taken from the content resource bundle, with the identity as its only
        // format argument.
        super(id, 
              ResourceBundleUtils.getFormattedString(
                  "com.ibm.workplace.wcm.services.content.content", 
                  "CONTENT_ITEM_HAS_CHILDREN_1", 
                  new Object[] { id }
              )
        );        
    }
}
