package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemStateException;

/**
 * Accessing an item that has not been checked out from the workflow service
 * throws this exception.
 * 
 */
public class ItemNotCheckedOutException extends ItemStateException
{

    /**
     * Constructs an ItemNotCheckedOutException for the specified
     * reference.
     * 
     * @param ref
     *            The reference
     */
    public ItemNotCheckedOutException(Identity ref)
    {
        // The message comes from the workflow resource bundle by key, with the reference as its
        // only format argument. The reference is also passed as the item identity.
        super(
                ref,
                ResourceBundleUtils
                        .getFormattedString(
                                "com.ibm.workplace.wcm.services.workflow.workflow", "PUBLISHED_ITEM_NOT_CHECKED_OUT_1", new Object[] { ref })); //$NON-NLS-1$
    }
}
