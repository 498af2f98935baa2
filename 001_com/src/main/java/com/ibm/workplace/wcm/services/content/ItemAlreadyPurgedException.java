package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ResourceBundleUtils;

/**
 * Thrown when a content repository object has already been purged.
 */
public class ItemAlreadyPurgedException extends ItemStateException
{
    /**
     * @param reference
     *            A reference to the purged object.
     */
    protected ItemAlreadyPurgedException(IdentityReference reference)
    {
        // The constructor is protected, so this is created only within the package or by
        // subclasses. The message includes the purged reference.
        super(reference, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content", "CONTENT_OBJECT_ALREADY_PURGED_1", new Object[] { reference }));
    }
}
