package com.selmevio.util;

/**
 * <p>Provides string keys for use in miscbundle.properties.</p>
 * 
 */
public final class MiscBundleKeyConstants {
	/**
	 * Constants only; instances are never needed. Each value must match a key in
	 * miscbundle.properties exactly. Texts using {0} take the first params element and texts using
	 * {1} take the second, since MessageFormat numbers placeholders from zero.
	 */
	private MiscBundleKeyConstants(){
		//Prevent instantiation
	}
	
	/** <p>The name of the miscbundle.</p> */
	public static final String BUNDLE_NAME = "com.selmevio.util.miscbundle";
	
    /** <p>ResourceServerModule</p> */
    public static final String SERV_MODULENAME_RESOURCESERVERMODULE = "SERV_MODULENAME_RESOURCESERVERMODULE";
    
    /** <p>Workflow document with live date.</p> */
    public static final String SERV_WORKFLOW_DOC_LIVE_DATE = "SERV_WORKFLOW_DOC_LIVE_DATE";
    
    /** <p>Subscriber to {0}</p> */
    public static final String SERV_SUBSCRIBER_TYPE_NAME = "SERV_SUBSCRIBER_TYPE_NAME";
    
    /** Draft */
    public static final String IDX_STATUS_DRAFT = "IDX_STATUS_DRAFT";
    
    /** "<p>{1} is not a valid e-mail address.</p>" */
    public static final String FRAM_INVALID_EMAIL_ADDRESS_1 = "FRAM_INVALID_EMAIL_ADDRESS_1";
    
    /** <p>There are no valid e-mail addresses specified</p> */
    public static final String FRAM_NO_VALID_EMAIL_ADDRESSES = "FRAM_NO_VALID_EMAIL_ADDRESSES";

    /** The number of keys does not match the number of key values that are passed in. */
    public static final String IDX_ERROR_NULL_KEYS = "IDX_ERROR_NULL_KEYS";

    /** <p>Inactive</p> */
    public static final String STATUS_INACTIVE = "STATUS_INACTIVE";
    
    /** Unable to update message {1} to version {2}. */
    public static final String IDX_ERROR_MESSAGE_CONVERSION = "IDX_ERROR_MESSAGE_CONVERSION";
      /** <p>{1}<p> contains an invalid character i.e. one of [,/,\]. */		
    public static final String SERV_ERROR_CONTAINS_INVALID_CHAR = "SERV_ERROR_CONTAINS_INVALID_CHAR";
    /** <p>Unknown.<p> */		
      public static final String SERV_UNKNOWN = "SERV_UNKNOWN";
}
