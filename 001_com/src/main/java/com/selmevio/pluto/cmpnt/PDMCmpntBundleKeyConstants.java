package com.selmevio.pluto.cmpnt;

/**
 * Keys for the PDMCmpnt classes used to get property in the correct language.
 * 
 */
public final class PDMCmpntBundleKeyConstants {

	/**
	 * Base name of the resource bundle that every key below is looked up in through
	 * ResourceBundleUtils. Each key's value is its own constant name, so changing a value means
	 * renaming the entry in the bundle as well.
	 */
	public static final String BUNDLE_NAME = "com.selmevio.pluto.cmpnt.pdm";

	/**
	 * A Message key for error message : SERV_PDM_CMPNT_NOT_RESOLVED. It is logged at SEVERE by
	 * PDMCmpntReference.resolve when no PDM component can be found behind the reference chain.
	 */
	public static final String SERV_PDM_CMPNT_NOT_RESOLVED = "SERV_PDM_CMPNT_NOT_RESOLVED";

	/**
	 * A Message key for error message : SERV_PDM_NO_CMPNTS_RESOLVED
	 */
	public static final String SERV_PDM_NO_CMPNTS_RESOLVED = "SERV_PDM_NO_CMPNTS_RESOLVED";

	/**
	 * A Message key for error message : SERV_PDM_UNABLE_TO_LOCATE_1 Place
	 * holder 1 : PDM Component
	 */
	public static final String SERV_PDM_UNABLE_TO_LOCATE_1 = "SERV_PDM_UNABLE_TO_LOCATE_1";

	/**
	 * A Message key for property name : PDM_PATH_LABEL_1
	 */
	public static final String PDM_PATH_LABEL_1 = "PDM_PATH_LABEL_1";

	/**
	 * A Message key for property name : PDM_AUTHOR_LABEL_1
	 */
	public static final String PDM_AUTHOR_LABEL_1 = "PDM_AUTHOR_LABEL_1";

	/**
	 * A Message key for property name : PDM_VERSION_LABEL_1
	 */
	public static final String PDM_VERSION_LABEL_1 = "PDM_VERSION_LABEL_1";

	/**
	 * A Message key for property name : PDM_DESCRIPTION_LABEL_1
	 */
	public static final String PDM_DESCRIPTION_LABEL_1 = "PDM_DESCRIPTION_LABEL_1";

	/**
	 * A Message key for property name : PDM_LAST_MODIFIED_LABEL_1
	 */
	public static final String PDM_LAST_MODIFIED_LABEL_1 = "PDM_LAST_MODIFIED_LABEL_1";
    
    /**
     * A Message key for property name : PDM_TITLE_LABEL_1
     */
    public static final String PDM_TITLE_LABEL_1 = "PDM_TITLE_LABEL_1";    

	/**
	 * A Message key for property name : PDM_REFERENCE_INFORMATION
	 */
	public static final String PDM_REFERENCE_INFORMATION = "PDM_REFERENCE_INFORMATION";

	/**
	 * A Message key for property name : PDM_REFERENCE_DOCUMENT
	 */
	public static final String PDM_REFERENCE_DOCUMENT = "PDM_REFERENCE_DOCUMENT";

	/**
	 * A Message key for property name : PDM_NAME_LABEL_1
	 */
	public static final String PDM_NAME_LABEL_1 = "PDM_NAME_LABEL_1";

	/**
	 * A Message key for property name : PDM_ELEMENT_NAME_LABEL_1
	 */
	public static final String PDM_ELEMENT_NAME_LABEL_1 = "PDM_ELEMENT_NAME_LABEL_1";
	
	/**
	 * A Message key for property name : PDM_NOT_SUPPORTED
	 */
	public static final String PDM_NOT_SUPPORTED = "PDM_NOT_SUPPORTED";
		
	/**
	 * A Message key for property name : PDM_URL_REQUESTED
	 */
	public static final String PDM_URL_REQUESTED = "PDM_URL_REQUESTED";

}
