package com.ibm.workplace.wcm.services.library;

import com.ibm.workplace.wcm.api.LibraryProperties;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * A Map-like class to store arbitrary Properties of a given Library. This class is basically
 * a wrapper for the HashMap.
 */
public class LibraryPropertiesImpl implements LibraryProperties, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger ( LibraryPropertiesImpl.class );
	
	private Map<String, Collection<String>> m_properties;

	/**
	 * Default constructor for LibraryProperties
	 *
	 */
	public LibraryPropertiesImpl()
	{
		m_properties = new HashMap<String, Collection<String>> ();
	}

	
   /**
	 * @see com.ibm.workplace.wcm.api.LibraryProperties#set(java.lang.String, java.util.Collection)
	 */
	public void set ( final String ia_propertyName,
						 final Collection<String> ia_value )
	{
		// A null or empty value is ignored and any earlier value for the name stays in place; use
		// remove to clear a property.
		if ( ia_value != null && !ia_value.isEmpty() )
		{
			m_properties.put ( ia_propertyName,
							   ia_value );
		}
	}

    /**
     * @see com.ibm.workplace.wcm.api.LibraryProperties#get(java.lang.String)
     */
	public Collection<String> get ( final String ia_propertyName )
	{
		Collection<String> l_col = m_properties.get ( ia_propertyName );
		
		if ( l_col == null )
		{
		    // A name that is not set yields an immutable empty list, never null.
		    l_col = Collections.emptyList ();
		}
		
		return l_col;
	}
	
	/**
	 * Determine whether the property exists
	 *
	 * @param ia_property_name The name of the property to check the
	 * existance of.
	 * @return boolean If the property exists or not.
	 */
	public boolean contains( final String ia_property_name)
	{
		// Because set never stores an empty collection, a name is present only if it was set with
		// at least one value.
		return m_properties.containsKey( ia_property_name);
	}
	
	/**
	 * Remove the property of the passed name from the Map
	 */
	public void remove ( final String ia_propertyName)
	{
		m_properties.remove ( ia_propertyName);
	}

    /**
     * @see com.ibm.workplace.wcm.api.LibraryProperties#getNames()
     */
	public Set<String> getNames ()
	{
		// This is the map's live key view, so removing a name from it removes the property.
		return m_properties.keySet ();
	}
	
	/**
	 * <p>
	 *
	 * Because this class is not final, the clone method should call super.clone() first
	 * and catch and handle that exception, even if the superclass cannot actually
	 * throw it.
	 * </p>
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
	    try
	    {
	        LibraryPropertiesImpl l_clone = (LibraryPropertiesImpl) super.clone();
	        l_clone.m_properties = new HashMap<String, Collection<String>> ( m_properties );
	        return l_clone;
	    }
	    catch ( CloneNotSupportedException e )
	    {
	        // The class implements Cloneable, so super.clone() is not expected to throw;
	        // InternalError marks that impossible case.
	        throw new InternalError(e.toString());
	    }
	}
}
