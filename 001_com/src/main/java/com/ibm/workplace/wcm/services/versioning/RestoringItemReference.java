package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;

/**
 * This class extends IdentityReference by adding a parentID member field
 * used during restore all operation.
 *
 */
public class RestoringItemReference extends IdentityReference
{
    private boolean m_isDeleted = false;
    /**
     * Stays null until setParentID() is called, because the constructor leaves it unset.
     */
    private IdentityReference m_parentID = null;
    
    public RestoringItemReference(String id, String type)
    {
        super(id, type);
    }
    
    public IdentityReference getParentID()
    {
        return m_parentID;
    }
    
    public void setParentID(IdentityReference parentID)
    {
        this.m_parentID = parentID;
    }

}
