package com.ibm.workplace.wcm.api.extensions.validation;

import com.ibm.workplace.wcm.api.TemplatedDocument;

/**
 * An implementation of the ItemContext interface.
 */
public class WCM_ItemContext implements ItemContext
{
	
	private TemplatedDocument m_document;
	private boolean m_isNew = false;
		
	/**
	 * Constructor - Initialise an ItemContext object for a document.
	 * 
	 * @param p_document document
	 */
	public WCM_ItemContext(TemplatedDocument p_document)
	{
		m_document = p_document;
		// The flag is read once here, so isNew() keeps the state at construction even if the
		// document changes later. A null document fails here.
		m_isNew = p_document.isNew();
	}
	
	/**
	 * Get the document associated with this context.
	 * 
	 *@return document
	 */
	public TemplatedDocument document()
	{
		return m_document;
	}
	
	/**
	 * Query if this item is new.
	 * 
	 *@return true if this item is a new document
	 */
	public boolean isNew()
	{
		return m_isNew;
	}

}
