package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;

/**
 * Indicates that a requested cm item could not be found.
 * 
 *
 */
public class ItemNotFoundException extends ItemStateException
{
    private static final long serialVersionUID = 1L;

    /**
     * Basic constructor.
     */
    public ItemNotFoundException() {
    	// Leaves the item identity null.
    	super();
    }

    /**
     * Throwable causing this exception.
     * @param throwable the throwable.
     */
    public ItemNotFoundException(Throwable throwable) {
        // As with the no-argument form, getItemIdentity returns null; only the cause is recorded.
        super(null, throwable);
    }

    /**
     * @param itemId the id of the cm item requested
     */
    public ItemNotFoundException(Identity itemId) {
        super(itemId, 
            ResourceBundleUtils.getFormattedString(ContentServiceBundleKeyConstants.BUNDLE_NAME, 
            		ContentServiceBundleKeyConstants.CONTENT_NOT_FOUND_1, new Object[]{itemId}));
    }

    /**
     * @param locId the id of the cm item requested
     * @param localizedErrorMsg a localized error message
     */
    public ItemNotFoundException(Identity locId, String localizedErrorMsg)
    {
    	// Use when the caller already has a localized text; it is taken as is, not formatted from
    	// the bundle.
    	super(locId, localizedErrorMsg);
    }

}
