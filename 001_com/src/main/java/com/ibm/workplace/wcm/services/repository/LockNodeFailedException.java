/*
 * Builds a lock-failure exception for an item, with a message read from the content resource
 * bundle and formatted with that item's identity.
 */
package com.ibm.workplace.wcm.services.repository;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemStateException;

/**
 * Exception thrown when locking an item fails.
 */
public class LockNodeFailedException extends ItemStateException
{

    public LockNodeFailedException(Identity id)
    {
        // The identity goes both to the superclass and in as the single format argument of the
        // CONTENT_FAILED_TO_LOCK message.
        super(id, ResourceBundleUtils.getFormattedString(
                                                         "com.ibm.workplace.wcm.services.content.content",
                                                         "CONTENT_FAILED_TO_LOCK",
                                                         new Object[] { id }));
    }

}
