/*
 * Holds the resource bundle base name and the message keys used to look up localised text for the
 * federated resource code; FEDProxyURLGenerator passes BUNDLE_NAME and SERV_CMPNT_NO_PID to
 * ResourceBundleUtils.getString when its required config is missing.
 */
package com.selmevio.pluto.resource;

public final class FEDResourceBundleKeyConstants {

	/**
	 * The resource bundle base name passed together with each key below.
	 */
	public static final String BUNDLE_NAME = "com.selmevio.pluto.resource.fed";

	public static final String SERV_NO_REQUEST_AVAILABLE = "SERV_NO_REQUEST_AVAILABLE";

	public static final String SERV_NO_CONTENT = "SERV_NO_CONTENT";

	public static final String SERV_NO_SITE = "SERV_NO_SITE";
	
	public static final String SERV_NO_SITEAREA = "SERV_NO_SITEAREA";

	public static final String SERV_NO_PARAMETER_SPECIFIED_1 = "SERV_NO_PARAMETER_SPECIFIED_1";
	
	public static final String SERV_CMPNT_WRONG_STATE_1 = "SERV_CMPNT_WRONG_STATE_1";
	
	/**
	 * Used for all three missing-config errors thrown while FEDProxyURLGenerator is loading.
	 */
	public static final String SERV_CMPNT_NO_PID = "SERV_CMPNT_NO_PID";
	
	public static final String SERV_UNABLE_TO_RETRIEVE_DATA = "SERV_UNABLE_TO_RETRIEVE_DATA";
	
	public static final String SERV_UNABLE_TO_DISCONNECT = "SERV_UNABLE_TO_DISCONNECT";
	
	public static final String SERV_UNABLE_TO_EXECUTE_SEARCH = "SERV_UNABLE_TO_EXECUTE_SEARCH";
	
	public static final String SERV_NO_RESULTS_RETURNED = "SERV_NO_RESULTS_RETURNED";
	
	public static final String SERV_UNABLE_TO_CONNECT = "SERV_UNABLE_TO_CONNECT";
	
	public static final String SERV_UNABLE_TO_RETRIEVE_TEMPLATES = "SERV_UNABLE_TO_RETRIEVE_TEMPLATES";
	
	public static final String SERV_UNABLE_TO_RETRIEVE_CRITERIA = "SERV_UNABLE_TO_RETRIEVE_CRITERIA";
}
