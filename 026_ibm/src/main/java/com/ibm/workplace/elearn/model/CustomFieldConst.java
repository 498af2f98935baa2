package com.ibm.workplace.elearn.model;

public class CustomFieldConst 
{
	
	

	//Domains
	public static final int DOMAIN_ALL = 1;
	/**
	 * Domain ids 1 to 6 must stay distinct, so a new domain needs a value not used here.
	 */
	public static final int DOMAIN_CATALOGENTYRY = 2;
	public static final int DOMAIN_MASTER = 3;
	public static final int DOMAIN_OFFERING = 4;
	public static final int DOMAIN_ROOM = 5;
	public static final int DOMAIN_INSTRUCTOR = 6;
	
	//Field-Types
	public static final int TYPE_TEXTBOX = 1;
	/**
	 * Per CustomFieldBean, only TYPE_DROP_DOWN fields carry a list of selectable options.
	 */
	public static final int TYPE_DROP_DOWN = 2;
	
	public static final String CF_INPUT_FLAG = "LMS_CF-";


	//error messages
	public static final String NLSID_CUSTOM_FIELD_CREATION_FAILURE = "error.CUSTOM_FIELD_CREATION_FAILURE";
	  
	public static final String NLSID_CUSTOM_FIELD_RETREIVE_FAILURE = "error.CUSTOM_FIELD_RETREIVE_FAILURE";	  
	public static final String NLSID_CUSTOM_FIELD_UPDATE_FAILURE =	"error.CUSTOM_FIELD_UPDATE_FAILURE";					  
	public static final String NLSID_CUSTOM_FIELD_DELETE_FAILURE =	"error.CUSTOM_FIELD_DELETE_FAILURE";


	//error for a custom field value that is not unique
	public static final String NLSID_CUSTOM_FIELD_VALUE_NOT_UNIQUE =	"error.CUSTOM_FIELD_VALUE_NOT_UNIQUE";

	/**
	 * Instantiation is not allowed, as this class is considered constant
	 */
	private CustomFieldConst() 
	{
		super();
	}
}
