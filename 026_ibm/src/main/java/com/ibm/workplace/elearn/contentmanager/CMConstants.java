package com.ibm.workplace.elearn.contentmanager;

/**
 * Constant values shared by the content manager; a class that implements this interface can use
 * them without qualifying the names.
 */
public interface CMConstants 
{	
	public static final int FTP_ERRORS_LOW_RANGE = 300;	
		
	/*
	 * Names used for the package files and directories
	 */
	public static final String FINAL_FILE_MARKER = "ZZZZZ_last.zzz"; 
	public static final String DEPLOY_BASE_DIR = "packages";
	public static final String DUC_DIR_SUFFIX = "_DUC";
	public static final String ORIG_DIR_SUFFIX = "_ORIG";
	public static final String TRACKING_DIR = "tracking";
	
	  //this string contains the resource bundle name, for purposes of localization
	public static final String LOG_RESOURCE_BUNDLE = 
		                                       "com.ibm.workplace.elearn.contentmanager.ContentManagerMessages";
	//this string contains the resource bundle name for application errors, for purposes of localization
	public static final String APP_RESOURCE_BUNDLE =
                                               "resources.properties.ApplicationErrors";
	  //package status values
	public static final int STATUS_INACTIVE = -1;   
	/**
	 * ACTIVE is 0, and INACTIVE is the only negative status value.
	 */
	public static final int STATUS_ACTIVE = 0;
	public static final int STATUS_REJECTED = 1;
	public static final int STATUS_SUPERCEDED = 2;
	public static final int STATUS_DELETED = 3;
	
	//import type values
	public static final int ADD = 0;
	public static final int UPDATE = 1;
	/**
	 * NONE is -1, so it can never be mistaken for ADD (0) or UPDATE (1).
	 */
	public static final int NONE = -1;
	
	//import modes
	public static final int ADD_MODE = 2;
	/**
	 * Modes are 2 and 3, separate from the import type values 0 and 1, so an int compared against
	 * both sets matches at most one of them.
	 */
	public static final int UPDATE_MODE = 3;
	
	//import type values
	public static final int ACCEPT_AND_APPLY_NOW = 5;
	public static final int ACCEPT_AND_APPLY_FUTURE = 6;
	public static final int REJECT_UPDATE = 7;
	public static final int COURSE_STRUCT_UPDATE = 8;
	
	//user notification event ids
	public static final int EM_IMPORT_SUCCESS = 100;
	/**
	 * Notification event ids run consecutively from 100 to 104.
	 */
	public static final int EM_IMPORT_UPD_SUCCESS = 101;
	public static final int EM_CAT_MGR_ACCPT = 102;
	public static final int EM_CAT_MGR_REJ = 103;
	public static final int EM_IMPORT_FAILURE = 104;
	
	//general
	public static final String IMS_EXP_NAMESPACE = "URN:X-IMS-PLIRID-VO";
	public static final String LOTUS_DUNS_NUM = "DUNS:01-185-0484";
	
	public static final int CM_IMPORT_SUCC_RESP = 200;
	public static final int CM_IMPORT_FAIL_RESP = 334;

}
