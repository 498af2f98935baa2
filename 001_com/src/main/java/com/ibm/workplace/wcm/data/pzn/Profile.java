/*
 * Exposes a single profile name as a personalization resource. The name is the only value it
 * holds: the property "profile" returns it, and every other property name gives the empty
 * NULL_PROPERTY string. Each getPropertyAsString, getAttribute and getFormattedAttribute overload
 * leads into the three-argument getPropertyAsString. Format, separator and locale are accepted but
 * never change the result.
 */
package com.ibm.workplace.wcm.data.pzn;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.NoSuchAttributeException;

import java.util.Locale;

/**
 * This class represents a PZN reference.  PZN references may point to a dynamic property or
 * to the resource of a PZN object (profile).
 */
public class Profile extends AbstractPersonalizationResource
{
	
	/* --------------------------------------------------
	 * Private Variable Section 
	 * -------------------------------------------------- */
	protected String m_profilerName;
	
	
	/* --------------------------------------------------
	 * Constructor Section 
	 * -------------------------------------------------- */
	
	public Profile( Object p_objResource ) {
		// The base constructor calls setResourceObject, which checks and stores the name.
		// m_profilerName has no initializer, so the value set there is not reset after the super
		// call returns.
		super( p_objResource );
	}
	
	/* --------------------------------------------------
	 * Private Methods 
	 * -------------------------------------------------- */
	/**
	 * Sets the resources contained in the object.
	 * 
	 * @param p_objResource
	 */
	protected void setResourceObject( Object p_objResource )
	{
		// Null is rejected first, so the getClass call in the type check below is never made on
		// null.
		if ( p_objResource == null )
		{
			String errMsg = ResourceBundleUtils.getString( 
								PersonalizationResourceBundleKeyConstants.BUNDLE_NAME,
								PersonalizationResourceBundleKeyConstants.DATA_PZN_CREATE_NULL_RESOURCE );
			throw new NullPointerException( errMsg );
		}

		// Any type other than String throws IllegalArgumentException with a message that names
		// Profile and the class that was passed in.
		if( ! ( p_objResource instanceof String ))
		{
			String errMsg = ResourceBundleUtils.getFormattedString( PersonalizationResourceBundleKeyConstants.BUNDLE_NAME,
																	PersonalizationResourceBundleKeyConstants.DATA_PZN_CREATE_WRONG_TYPE_2,
																	new Object[] { "Profile", p_objResource.getClass().getName() } );
			throw new IllegalArgumentException( errMsg );
		}
		
		m_profilerName = (String) p_objResource;

	}


	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.pzn.PersonalizationResource#getPropertyAsString(
					java.lang.String)
	 */
	public String getPropertyAsString( String p_propertyName )
	{
        // Passes null format and separator, which the three-argument version ignores.
        return getPropertyAsString( p_propertyName, null, null );
	}    
    
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.pzn.PersonalizationResource#getPropertyAsString(
					java.lang.String, java.util.Locale)
	 */
	public String getPropertyAsString( String p_propertyName, 
			   						   Locale p_locale )
	{
        // The locale is dropped, because a profile name needs no formatting.
        return getPropertyAsString( p_propertyName );
	}    

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.pzn.PersonalizationResource#getPropertyAsString( 
	 * 		java.lang.String, java.lang.String, java.lang.String)
	 */
    public String getPropertyAsString( String p_propertyName, 
                                       String p_format, 
                                       String p_separator )
    {
		// Unknown property names fall back to this empty string rather than null.
		String strValue = NULL_PROPERTY;
	
    	// Calling equals on the constant means a null name simply fails the match. The test is
    	// case-sensitive: "profile" returns the stored name, while "Profile" returns "".
    	if( PROFILE_PROPERTY_NAME.equals( p_propertyName ) ) {
    		strValue = m_profilerName;
    	}
    	
		return strValue;
    }
    

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.pzn.PersonalizationResource#getPropertyAsString( 
						java.lang.String, java.lang.String, java.lang.String, java.util.Locale)
	 */
    public String getPropertyAsString( String p_propertyName, 
                                       String p_format, 
                                       String p_separator, 
                                       Locale p_locale )
    {
        return getPropertyAsString( p_propertyName, p_format, p_separator );
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.ITaxonomyResource#getAttribute(java.lang.String)
	 */
	public Object getAttribute( String p_name ) throws NoSuchAttributeException
	{
		// Returns a String in every case and never throws NoSuchAttributeException; an unknown
		// name gives "".
		return getPropertyAsString( p_name );
	}
    
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.ITaxonomyResource#getAttribute(
	 											java.lang.String, java.util.Locale)
	 */
	public Object getAttribute( String p_name, Locale p_locale ) throws NoSuchAttributeException
	{
		// The locale is ignored.
		return getAttribute( p_name );
	}
    
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.ITaxonomyResource#getFormattedAttribute(
	 						java.lang.String, java.lang.String, java.lang.String)
	 */
	public String getFormattedAttribute( String p_name, 
										 String p_format, 
										 String p_separator ) 
										 						throws NoSuchAttributeException
	{
		// Format and separator are passed on but have no effect.
		return getPropertyAsString( p_name, p_format, p_separator );
	}
    
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.ITaxonomyResource#getFormattedAttribute(
	 *							java.lang.String, java.lang.String, java.lang.String, java.util.Locale)
	 */
	public String getFormattedAttribute( String p_name, 
							             String p_format, 
							             String p_separator, 
							             Locale p_locale ) 
							           							throws NoSuchAttributeException
							           								
	{
		// The locale is dropped before delegating.
		return getFormattedAttribute( p_name, p_format, p_separator );
	}
}
