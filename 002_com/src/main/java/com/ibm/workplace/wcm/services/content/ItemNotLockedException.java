package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;

/**
 * Thrown when an operation tries to unlock an unlocked item.
 * 
 *
 */
@SuppressWarnings("serial")
public class ItemNotLockedException extends ItemStateException {

    /**
     * Throw when attempting to unlock and
     * unlocked resource.
     *  
     * @param resource the unlocked resource
     */
    public ItemNotLockedException(Identity resource) {
    	// Formats CONTENT_ITEM_IS_NOT_LOCKED_1 with the resource as its single argument and keeps
    	// the resource for getItemIdentity.
    	super(resource, ResourceBundleUtils.getFormattedString(ContentServiceBundleKeyConstants.BUNDLE_NAME, 
    			ContentServiceBundleKeyConstants.CONTENT_ITEM_IS_NOT_LOCKED_1, new Object[]{resource}));
    }

}
