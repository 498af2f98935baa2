package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;

/**
 * Thrown when an item or draft cannot be created because of existing draft relationships.
 */
public class DraftRelationshipExistException extends ItemStateException
{
    /**
     * Holds the references exactly as given to the constructor; it may be null.
     */
    String m_draftReferneces = null;
    
    public DraftRelationshipExistException(Identity controllableId, String references)
    {
        super(controllableId);
        m_draftReferneces = references;
    }
    
    /**
     * Returns the string as passed in, so callers must allow for null.
     */
    public String getDraftReferences()
    {
        return m_draftReferneces;
    }
}
