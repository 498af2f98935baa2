/*
 * Signals that a draft already exists for an item, passing the item's identity and a localized
 * message to ItemStateException, and optionally recording whether that item is deleted.
 */
package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;

/**
 * Thrown when we try to create a draft when one already exists.
 */
public class DraftExistsException extends ItemStateException
{
    private boolean m_deletedItem = false;
    
    public DraftExistsException(Identity controllableId)
    {
        super(controllableId, ResourceBundleUtils.getString("com.ibm.workplace.wcm.app.ui.portlet.portletUI", "CONTENT_ITEM_HAS_DRAFT"));
    }
    
    public DraftExistsException(Identity controllableId, boolean deleted)
    {
        super(controllableId, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content", "CONTENT_ITEM_DRAFT_EXISTS_1", new Object[] { controllableId }));
        // Only this constructor sets the flag; the one-argument constructor leaves isDeleted
        // returning false.
        m_deletedItem = deleted;
    }    
    
    public boolean isDeleted()
    {
        return m_deletedItem;
    }    
}
