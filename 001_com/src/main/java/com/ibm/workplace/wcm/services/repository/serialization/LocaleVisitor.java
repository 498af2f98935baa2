package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;

import java.util.Locale;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Visits the property for icm:language and sets it to the locale passed in the constructor. 
 */
public class LocaleVisitor extends ChainableItemVisitor 
{
	private Locale m_locale = null;
	
    /**
     * creates a locale visitor for the given locale.
     * 
     * @param p_locale
     */
    public LocaleVisitor (Locale p_locale)
    {
        // Must be non-null by the time a non-blank language property is visited, or line 397
        // throws.
        m_locale = p_locale;
    }
    
    
	/**
	 * @see com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor#visitProperty(javax.jcr.Property)
	 */
	protected void visitProperty(Property p_property) throws RepositoryException 
	{
	    // A null, empty or whitespace-only language value is left untouched. Only non-blank values
	    // are replaced with the locale.
	    if ((p_property.getName().equals("icm:language")))
	    {
	        //check if the property has any value
	        if ( (p_property.getValue() != null)
	                && (!p_property.getValue().getString().trim().equals("")) )
	        {
	            p_property.setValue(m_locale.toString());
	        }
        }
	}

	/**
	 * @see com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor#visitNode(javax.jcr.Node)
	 */
	protected void visitNode(Node p_node) throws RepositoryException 
	{

	}
}
