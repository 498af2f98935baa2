package com.ibm.workplace.wcm.data.pzn;

/**
 * Subclasses receive the wrapped object through setResourceObject, which this constructor calls.
 * Property lookups go through getter names built by generateGetterName.
 */
public abstract class AbstractPersonalizationResource implements PersonalizationResource
{
	
	/* --------------------------------------------------
	 * Variables Section 
	 * -------------------------------------------------- */
	protected static final String GETTER_PREFIX = "get";
	protected static final String PROFILE_PROPERTY_NAME = "profile";
	protected static final String PROPERTY_SEPARATOR = ".";
	protected static final String DYNAMIC_PROPERTY_PREFIX = "dynamic";
	protected static final String METADATA_PROPERTY_PREFIX = "metadata";
	protected static final String METADATA_GETTER_NAME = "getWPCPMetadata";
	protected static final String NULL_PROPERTY = "";
	
	/* --------------------------------------------------
	 * Constructors Section 
	 * -------------------------------------------------- */
	
	/**
	 * Creates the resource and stores the given PZN resource object.
	 */
	public AbstractPersonalizationResource( Object objResource ) {
		// This overridable call runs before subclass field initializers and constructor bodies. A
		// subclass field set here must not have an initializer, or the initializer will overwrite
		// it.
		setResourceObject( objResource );
	}
	
	/* --------------------------------------------------
	 * Public Methods
	 * -------------------------------------------------- */
	
	/**
	 * Stores information about the PZN resource into the object.
	 * 
	 * @param p_objResource
	 */
	protected abstract void setResourceObject( Object p_objResource );
	
	
	/**
	 * Retrieves the name of the getter method used to fetch this property.
	 */
	protected String generateGetterName( String p_strReferenceName ) {
		// Only the first character is upper-cased: "title" gives "getTitle", "URL" gives "getURL".
		// An empty name gives just "get", and a null name throws NullPointerException at length().
		String strGetterName = GETTER_PREFIX;
		
		if ( p_strReferenceName.length() > 0 ) {
			strGetterName = GETTER_PREFIX +
							p_strReferenceName.substring( 0, 1 ).toUpperCase() +
							p_strReferenceName.substring( 1 );
		}
		
		return strGetterName;
	}
}
