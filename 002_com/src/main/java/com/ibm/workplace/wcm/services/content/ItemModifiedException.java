package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;

/**
 * Thrown when attempting to create a 
 * copy of an item for a revision update
 * for an item that has already been 
 * modified.
 * 
 *
 */
@SuppressWarnings("serial")
public class ItemModifiedException extends ItemStateException {

    /**
     * The formatted message names the item; the same identity is kept for getItemIdentity.
     */
    public ItemModifiedException(Identity object) {
        super(object, 
            ResourceBundleUtils.getFormattedString(ContentServiceBundleKeyConstants.BUNDLE_NAME, 
            		ContentServiceBundleKeyConstants.CONTENT_ITEM_IS_MODIFIED_1, new Object[]{object}));
    }

}
