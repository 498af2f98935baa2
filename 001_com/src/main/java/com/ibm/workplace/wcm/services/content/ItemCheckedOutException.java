package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;

/**
 * This class is thrown whenever the caller attempts to perform an operation
 * on an item that is currently checked out.
 */
public class ItemCheckedOutException extends ItemStateException
{
    /**
     * Construct a {@link ItemCheckedOutException} object from constructor parameters.
     * 
     * @param unid
     *            The <code>Identity</code> of the checked out document.
     */
    public ItemCheckedOutException(Identity unid)
    {
        // The same identity goes to the superclass and is the only argument formatted into the
        // localized CONTENT_ITEM_IS_CHECKED_OUT_1 message from the content resource bundle.
        super(unid,
              ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
                                                     "CONTENT_ITEM_IS_CHECKED_OUT_1",
                                                     new Object[] { unid }));
    }
}
