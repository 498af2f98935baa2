/*
 * Message keys whose values equal their own names. They are resolved through the bundle named
 * below, which is the same bundle the search service logger is built with.
 */
package com.ibm.workplace.wcm.services.siapi;

public interface SearchServiceMessageConstants {
	
  public static final String SEARCH_SERVICE_BUNDLE_NAME = "com.ibm.workplace.wcm.services.siapi.searchservicemessages";
 
	/**
	 * Logged at INFO after both factories are created. The FAIL key is logged at SEVERE, with the
	 * exception, when creating them throws.
	 */
	public static final String SEARCH_SERVICE_INIT ="SEARCH_SERVICE_INIT";

	public static final String SEARCH_SERVICE_FAIL ="SEARCH_SERVICE_FAIL";

  public static final String COLLECTION_DOES_NOT_EXIST ="COLLECTION_DOES_NOT_EXIST";

  public static final String NO_COLLECTION_FOUND_1 ="NO_COLLECTION_FOUND_1";

	public static final String SITE_ADDED ="SITE_ADDED";

	public static final String SITE_REMOVED ="SITE_REMOVED";

	public static final String SERVICE_DOES_NOT_EXIST ="SERVICE_DOES_NOT_EXIST";
  
  public static final String SEARCH_MISSING ="SEARCH_MISSING";
  
  public static final String NO_SEARCH_SERVICES_EXIST ="NO_SEARCH_SERVICES_EXIST";
  
}
