/*
 * Holds the resource-bundle keys used by the com.selmevio.util utilities as public string
 * constants, in a final class whose private constructor stops anyone from creating an instance.
 * Each constant's value is the same text as its name. A key string seen in a bundle file or in a
 * lookup therefore names the constant that supplies it.
 */
package com.selmevio.util;

/**
 * Keys identifying strings in the com.selmevio.util resource bundle.
 */
public final class BundleKeyConstants
{        
	/**
	 * The base name of the bundle these keys belong to. The Selmevio exception classes read their
	 * message keys from com.selmevio.util.commons instead.
	 */
	public static final String BUNDLE_NAME = "com.selmevio.util.bundle";

	//
	// Service and static util constants. 
	//
	public static final String CANNOT_DELETE_FILE_1 = "CANNOT_DELETE_FILE_1";
	/**
	 * The value, not the constant name, is what gets matched against the bundle. Changing a value
	 * here without changing the bundle entry leaves the key pointing at nothing.
	 */
	public static final String FILE_MUST_EXIST_1 = "FILE_MUST_EXIST_1";
	public static final String FILE_MUST_BE_DIRECTORY_1 = "FILE_MUST_BE_DIRECTORY_1";
	public static final String CANNOT_CREATE_DIRECTORY_1 = "CANNOT_CREATE_DIRECTORY_1";
	public static final String FILE_IS_NOT_CHILD_OF_DIR_2 = "FILE_IS_NOT_CHILD_OF_DIR_2";
	public static final String FILE_IS_CORRUPTED_1 = "FILE_IS_CORRUPTED_1";
	/**
	 * INITIALISING_1 and the INITIALISING key below are two separate strings that differ only by
	 * the trailing number. Each one needs its own bundle entry, and neither falls back to the
	 * other.
	 */
	public static final String INITIALISING_1 = "INITIALISING_1";
	public static final String INITIALISING = "INITIALISING";
	public static final String INITIALISATION_COMPLETE = "INITIALISATION_COMPLETE";
	public static final String INITIALISATION_FAILED_1 = "INITIALISATION_FAILED_1";
	public static final String FINISHED_INITIALISING_1 = "FINISHED_INITIALISING_1";
	public static final String SHUTTING_DOWN_1 = "SHUTTING_DOWN_1";
	public static final String FINISHED_SHUTTING_DOWN_1 = "FINISHED_SHUTTING_DOWN_1";
	public static final String STARTING = "STARTING";
	public static final String FINISHED = "FINISHED";
	public static final String NOT_AN_INSTANCE_2 = "NOT_AN_INSTANCE_2";
	public static final String NOT_AUTHORISED_1 = "NOT_AUTHORISED_1";
	public static final String YES = "YES";
	public static final String FUNCTION_NOT_SUPPORTED = "FUNCTION_NOT_SUPPORTED";
	/**
	 * The three REQUIRED_PARAMETERS_MISSING keys differ only in their endings and are looked up
	 * independently. Removing one entry from the bundle does not make a lookup use one of the
	 * others.
	 */
	public static final String REQUIRED_PARAMETERS_MISSING_2 = "REQUIRED_PARAMETERS_MISSING_2";
	public static final String REQUIRED_PARAMETERS_MISSING_OR_3 = "REQUIRED_PARAMETERS_MISSING_OR_3";
	public static final String REQUIRED_PARAMETERS_MISSING_4 = "REQUIRED_PARAMETERS_MISSING_4";
	public static final String INDEX_MUST_BE_GREATER_THAN_1 = "INDEX_MUST_BE_GREATER_THAN_1";
	public static final String CANT_CONVERT_TO_DATE_1 = "CANT_CONVERT_TO_DATE_1";
	/**
	 * These two keys are likewise distinct strings, so callers must pick the one whose bundle
	 * entry they mean.
	 */
	public static final String ERROR_OCCURED_WHILE_PROCESSING_REQUEST = "ERROR_OCCURED_WHILE_PROCESSING_REQUEST";
	public static final String ERROR_OCCURED_WHILE_PROCESSING_REQUEST_1 = "ERROR_OCCURED_WHILE_PROCESSING_REQUEST_1";
	public static final String FAILED_TO_GET_PROPERTY_1 = "FAILED_TO_GET_PROPERTY_1";
	public static final String SERV_ACCESS_DENIED_1 = "SERV_ACCESS_DENIED_1";
	public static final String NOT_READY_1 = "NOT_READY_1";
	public static final String FAILED_TO_SET_VALUE_2 = "FAILED_TO_SET_VALUE_2";
	public static final String CLASS_TYPE_NOT_DETERMINABLE = "CLASS_TYPE_NOT_DETERMINABLE";
	public static final String CANNOT_ACCESS_EXCEPTION_2 = "CANNOT_ACCESS_EXCEPTION_2";
	public static final String CANNOT_RETRIEVE_PROPERTIES_FILE_1 = "CANNOT_RETRIEVE_PROPERTIES_FILE_1";
	public static final String FILE_NOT_FOUND_1 = "FILE_NOT_FOUND_1";
	public static final String CANNOT_RETRIEVE_1 = "CANNOT_RETRIEVE_1";
	public static final String CANNOT_WRITE_1 = "CANNOT_WRITE_1";
	/**
	 * ERROR, NO, SUCCESS and FAIL are plain keys with no numeric ending, like YES and FINISHED
	 * above.
	 */
	public static final String ERROR = "ERROR";
	public static final String NO = "NO";
	public static final String SUCCESS = "SUCCESS";
	public static final String FAIL = "FAIL";
	public static final String FILE_CANNOT_BE_DIRECTORY_1 = "FILE_CANNOT_BE_DIRECTORY_1";

	// Suppresses default constructor, ensuring non-instantiability.
    private BundleKeyConstants() 
    { 
    }
}
