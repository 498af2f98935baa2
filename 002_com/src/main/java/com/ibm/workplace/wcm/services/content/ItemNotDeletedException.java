package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ResourceBundleUtils;

/**
 * Thrown when an attempt is made to restore a content item
 * that has already been restored.
 *
 */
@SuppressWarnings("serial")
public class ItemNotDeletedException extends ItemStateException {

    /**
     * Throwable causing this exception.
     * @param throwable the throwable.
     */
    public ItemNotDeletedException(Throwable throwable) {
        // No item identity is known here, so getItemIdentity returns null for exceptions built
        // from a throwable.
        super(null, throwable);
    }
    
    
    public ItemNotDeletedException(IdentityReference object) {
        super(object, ResourceBundleUtils.getFormattedString(ContentServiceBundleKeyConstants.BUNDLE_NAME, 
        		ContentServiceBundleKeyConstants.CONTENT_OBJECT_ALREADY_RESTORED_1, new Object[]{object}));
    }
}
