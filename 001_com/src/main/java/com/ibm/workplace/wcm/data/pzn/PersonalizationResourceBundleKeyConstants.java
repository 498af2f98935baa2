package com.ibm.workplace.wcm.data.pzn;

/**
 * Keys for messages in BUNDLE_NAME, looked up through ResourceBundleUtils.
 */
public class PersonalizationResourceBundleKeyConstants 
{

	/**
	 * The numeric suffix on a key matches the argument count its shown callers pass. FAILED_1
	 * takes one argument, WRONG_TYPE_2 takes two, and NULL_RESOURCE takes none.
	 */
	public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.data.pzn.pznresource";
	
	
	// Indicates an error when creating a PZN resource.
	public static final String DATA_PZN_CREATE_JCR_RESOURCE_FAILED_1 = "DATA_PZN_CREATE_JCR_RESOURCE_FAILED_1";

	// Indicates an error when creating a PZN resource.
	public static final String DATA_PZN_CREATE_WRONG_TYPE_2 = "DATA_PZN_CREATE_WRONG_TYPE_2";

	// Indicates an error when creating a PZN resource.
	public static final String DATA_PZN_CREATE_NULL_RESOURCE = "DATA_PZN_CREATE_NULL_RESOURCE";

	// Indicates an error when obtaining the metadata.
	public static final String DATA_PZN_EXC_METADATA_2 = "DATA_PZN_EXC_METADATA_2";

	// Indicates an error when a method was not found on an invocation of a PZN dynamic property.
	public static final String DATA_PZN_EXC_MISSING_METHOD_2 = "DATA_PZN_EXC_MISSING_METHOD_2";		

	// Indicates a nested error when obtaining a dynamic property.
	public static final String DATA_PZN_EXC_NESTED_3 = "DATA_PZN_EXC_NESTED_3";

	// Indicates that a property could not be located.
	public static final String DATA_UNABLE_TO_LOCATE_PROPERTY_1 = "DATA_UNABLE_TO_LOCATE_PROPERTY_1";
}
