package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;

/**
 * When the caller tries to access a published item through the
 * draft service, and the service cannot find a corresponding
 * published item, this exception is thrown.
 * 
 */
public class PublishedItemNotFoundException extends ItemNotFoundException
{

    /**
     * Constructs a PublishedItemNotFoundException for the specified
     * reference.
     * 
     * @param ref
     *            The reference
     */
    public PublishedItemNotFoundException(Identity ref)
    {
        // This extends ItemNotFoundException, so handlers of that type also catch it. The message
        // is looked up from the workflow bundle with the reference as its argument.
        super(
                ref,
                ResourceBundleUtils
                        .getFormattedString(
                                "com.ibm.workplace.wcm.services.workflow.workflow", "PUBLISHED_ITEM_NOT_FOUND_1", new Object[] { ref })); //$NON-NLS-1$
    }
}
