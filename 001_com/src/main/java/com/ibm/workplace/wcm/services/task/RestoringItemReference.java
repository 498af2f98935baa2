package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;

/**
 * Wraps an item representation with the info about its parent
 */

public class RestoringItemReference extends IdentityReference
{
    /** The standard serialVersionUID */
    private static final long serialVersionUID = 1L;

	/** 
	 * Representation of the parent.
	 */
	private IdentityReference m_parentID = null;
	
	/**
	 * Constructor
	 * 
	 * @param id
	 * @param type
	 */
	public RestoringItemReference(String id, String type)
	{ 
		// The parent reference stays null until setParentID is called, so callers of getParentID
		// must handle null.
		super(id, type);
	}
	/**
	 * Getter for {@link RestoringItemReference#m_parentID}
	 * @return the parent reference
	 */
	public IdentityReference getParentID()
	{
		return m_parentID;
	}
	
	/**
	 * Setter for {@link RestoringItemReference#m_parentID}
	 * 
	 * @param parentID
	 */
	public void setParentID(IdentityReference parentID)
	{ 
		m_parentID = parentID;
	}
}
