package com.selmevio.pluto.util;

/**
 * Bundle message keys for com.selmevio.pluto.util.* classes
 */
public class UtilBundleKeyConstants
{

   /**
    * message bundle name
    */
   public final static String BUNDLE_NAME =
         "com.selmevio.pluto.util.util";



   /**
    * {0} - the name of directory which is root for managed files
    */
   public static final String SERV_FAILED_TO_CREATE_ROOT_DIRECTORY_1 = "SERV_FAILED_TO_CREATE_ROOT_DIRECTORY_1";
   
   /**
    * {0} - id of the file to be retrieved
    * {1} - id of locale to be retrieved
    */
   public static final String SERV_FAILED_TO_RETRIEVE_FILE_2 = "SERV_FAILED_TO_RETRIEVE_FILE_2";
   
   /**
    * {0} - the name of FileStorageStrategy implementation
    * {1} - the name of datatype the strategy was asked to support
    */
   public static final String SERV_STRATEGY_DOES_NOT_SUPPORT_TYPE_2 = "SERV_STRATEGY_DOES_NOT_SUPPORT_TYPE_2";
   
   /**
    * The presented identity is not valid
    */
   public static final String SERV_BAD_IDENTITY = "SERV_BAD_IDENTITY";
   
   /**
    * The file which is the target of an operation is locked
    * {0} - name of file
    */
   public static final String SERV_ERROR_FILE_IS_LOCKED_1 = "SERV_ERROR_FILE_IS_LOCKED_1"; 
   
   /**
    * The default library specified in a utility has not been found
    */
   public static final String SERV_DEFAULT_LIBRARY_NOT_FOUND = "SERV_DEFAULT_LIBRARY_NOT_FOUND";
   
   /**
    * Indicate document has been created
    * {0} - name of creator
    */
   public static final String SERV_DOCUMENT_CREATED_BY_1 = "SERV_DOCUMENT_CREATED_BY_1";

   /**
    * Indicate document has been updated
    * {0} - name of updater
    */
   public static final String SERV_DOCUMENT_UPDATED_BY_1 = "SERV_DOCUMENT_UPDATED_BY_1";
   
   /** Control class not found
    * {0} - class name
    */
   public static final String SERV_CONTROL_CLASS_NOT_FOUND_1 = "SERV_CONTROL_CLASS_NOT_FOUND_1";
   
   /** Control class not instantiated
    * {0} - class name
    */
   public static final String SERV_CONTROL_CLASS_NOT_INSTANTIATED_1 = "SERV_CONTROL_CLASS_NOT_INSTANTIATED_1";
   
   /** Control class not created
    * {0} - class name
    */
   public static final String SERV_CONTROL_CLASS_NOT_CREATED_1 = "SERV_CONTROL_CLASS_NOT_CREATED_1";
   
   /** Object is too large to be stored in the designated element of the table
    */
   public static final String SERV_OBJECT_LARGER_THAN_SPACE_IN_TABLE = "SERV_OBJECT_LARGER_THAN_SPACE_IN_TABLE";
   
   /** Content submitted for an attribute is invalid
    * {0} - attribute name
    * {1} - message text
    */
   public static final String SERV_INVALID_CONTENT_FOR_ITEM_2 = "SERV_INVALID_CONTENT_FOR_ITEM_2";
   
   /** Fatal exception
    */
   public static final String SERV_FATAL_EXCEPTION = "SERV_FATAL_EXCEPTION"; 
   
   /** The list parameter specified in IteratorTopLevelList must only contain IIterator instances
    */
   public static final String SERV_LIST_MUST_ONLY_CONTAIN_ITERATORS = "SERV_LIST_MUST_ONLY_CONTAIN_ITERATORS"; 

   /** Utility title
    * {0} - title
    */
   public static final String SERV_WCM_UTILITY_TITLE_1 = "SERV_WCM_UTILITY_TITLE_1"; 
   
   /** Log for utility
    * {0} - log
    */
   public static final String SERV_LOG_FOR_UTILITY_1 = "SERV_LOG_FOR_UTILITY_1"; 

   /** Starting utility
    * {0} - utility name
    */
   public static final String SERV_STARTING_UTILITY_1 = "SERV_STARTING_UTILITY_1";

   /** User is not an administrator
    */
   public static final String SERV_USER_NOT_ADMINISTRATOR = "SERV_USER_NOT_ADMINISTRATOR";

   /** User is not an administrator (default message)
    */
   public static final String SERV_USER_NOT_ADMINISTRATOR_DEFAULT = "SERV_USER_NOT_ADMINISTRATOR_DEFAULT";

   /** Library does not exist 
    * {0} - name
    */
   public static final String SERV_LIBRARY_DOESNT_EXIST_1 = "SERV_LIBRARY_DOESNT_EXIST_1";

   /** All libraries and a specific library have been specified
    */
   public static final String SERV_ALL_LIBRARIES_AND_LIBRARY_SPECIFIED = "SERV_ALL_LIBRARIES_AND_LIBRARY_SPECIFIED";

   /** All libraries and a specific library have been specified for export
    */
   public static final String SERV_EXPORT_ALL_LIBRARIES_AND_LIBRARY_SPECIFIED = "SERV_EXPORT_ALL_LIBRARIES_AND_LIBRARY_SPECIFIED";
  
   /** Forcibly unlocking item
    */
   public static final String SERV_FORCIBLY_UNLOCKING_ITEM_1 = "SERV_FORCIBLY_UNLOCKING_ITEM_1";

   /** Failed to unlock item
    */
   public static final String FAILED_TO_UNLOCK_ITEM_1 = "FAILED_TO_UNLOCK_ITEM_1";

   /** Utility completed
    */
   public static final String SERV_UTITLITY_COMPLETED = "SERV_UTITLITY_COMPLETED";

   /** Authorization required for user to perform command
    * {0} - command name
    */
   public static final String SERV_AUTHORISATION_REQUIRED_1 = "SERV_AUTHORISATION_REQUIRED_1";

   /** Failed to complete command
    * {0} - cmd name
    */
   public static final String SERV_FAILED_TO_COMPLETE_1 = "SERV_FAILED_TO_COMPLETE_1";
   
   /** Failed to save updated controllable
    * {0} - id
    */
   public static final String SERV_FAILED_TO_SAVE_UPDATED_CONTROLLABLE_2 = "SERV_FAILED_TO_SAVE_UPDATED_CONTROLLABLE_2";
   
   /** Failed to remove unwanted controllable
    * {0} - id
    */
   public static final String SERV_FAILED_TO_REMOVE_UNWANTED_CONTROLLABLE_1 = "SERV_FAILED_TO_REMOVE_UNWANTED_CONTROLLABLE_1";
   
   /** Failed to perform deep clone of object
    * {0} - id
    */
   public static final String SERV_FAILED_TO_PERFORM_DEEP_CLONE_1 = "SERV_FAILED_TO_PERFORM_DEEP_CLONE_1";

   /** Error trying to retrieve object with provided id from database
    * Arg0 - id
    * Arg1 - exception message
    */
   public static final String SERV_FAILED_RETRIEVING_OBJECT_2 = "SERV_FAILED_RETRIEVING_OBJECT_2";

   /**
    * Class not found
    * Arg0 - class name
    */
   public static final String SERV_CLASS_NOT_FOUND_1 = "SERV_CLASS_NOT_FOUND_1";
   
   /**
    * Document deleted by : Arg0 - name of resource
    */
   public static final String SERV_DOCUMENT_DELETED_BY_1 = "SERV_DOCUMENT_DELETED_BY_1";
   
   /**
    * An attempt was made to retrieve the contents of a resource file which returned no resut
    * Arg0 - Resource id
    * Arg1 - context 
    */
   public static final String SERV_UNABLE_TO_RETRIEVE_FILE_2 = "SERV_UNABLE_TO_RETRIEVE_FILE_2";
   
   
   /**
    * Advise user to change session timeout
    */
   public static final String SERV_CHANGE_SESSION_TIMEOUT = "SERV_CHANGE_SESSION_TIMEOUT";
   
   /**
    * Exception occured - check the portal log
    */
   public static final String SERV_CHECK_PORTAL_LOG = "SERV_CHECK_PORTAL_LOG";

   /**
    * Processing library
    * {0} - id
    */
   public static final String SERV_PROCESSING_LIBRARY_1 = "SERV_PROCESSING_LIBRARY_1";

   /**
    * Library processed
    * {0} - id
    */
   public static final String SERV_LIBRARY_PROCESSED_1 = "SERV_LIBRARY_PROCESSED_1";


   /**
    * "WCM Cache Settings"
    */
   public static final String BASIC_WCM_CACHE_HEADING = "BASIC_WCM_CACHE_HEADING";

   /**
    * "WCM object cache enabled - {0}"
    */
   public static final String BASIC_WCM_CACHE_ENABLED_1 = "BASIC_WCM_CACHE_ENABLED_1";

   /**
    * "Advanced WCM Cache Settings"
    */
   public static final String ADVANCED_WCM_CACHE_HEADING = "ADVANCED_WCM_CACHE_HEADING";

   /**
    * "WCM object cache type - {0}"
    */
   public static final String ADVANCED_WCM_CACHE_TYPE_1 = "ADVANCED_WCM_CACHE_TYPE_1";

   /**
    * "WCM object cache expiry default - {0}"
    */
   public static final String WCM_CACHE_EXPIRY_1 = "WCM_CACHE_EXPIRY_1";

   /**
    * "Resource Server Settings"
    */
   public static final String RESOURCE_SERVER_HEADING = "RESOURCE_SERVER_HEADING";

   /**
    * "Resource server max object cache size enabled - {0}"
    */
   public static final String RESOURCE_SERVER_MAX_CACHE_OBJECT_SIZE_1 = "RESOURCE_SERVER_MAX_CACHE_OBJECT_SIZE_1";

   /**
    * "Resource server max time object cache - {0}"
    */
   public static final String RESOURCE_SERVER_EXPIRY_DATE_1 = "RESOURCE_SERVER_EXPIRY_DATE_1";

   /**
    * "Resource server browser cache max age - {0}"
    */
   public static final String RESOURCE_SERVER_BROWSER_CACHE_MAX_AGE_1 = "RESOURCE_SERVER_BROWSER_CACHE_MAX_AGE_1";


   /**
    * "Internal WebSphere Caches"
    */
   public static final String INTERNAL_CACHES_HEADING = "INTERNAL_CACHES_HEADING";

   /**
    * "Cache Name"
    */
   public static final String INTERNAL_CACHE_NAME = "INTERNAL_CACHE_NAME";

   /**
    * "JNDI Name"
    */
   public static final String INTERNAL_CACHE_JNDI = "INTERNAL_CACHE_JNDI";

   /**
    * "Cache Enabled"
    */
   public static final String INTERNAL_CACHE_ENABLED = "INTERNAL_CACHE_ENABLED";

   /**
    * "Sharing policy"
    */
   public static final String INTERNAL_CACHE_SHARING_POLICY = "INTERNAL_CACHE_SHARING_POLICY";

   /**
    * "Memory size"
    */
   public static final String INTERNAL_CACHE_MEMORY_SIZE = "INTERNAL_CACHE_MEMORY_SIZE";

   /**
    * "Disk size"
    */
   public static final String INTERNAL_CACHE_DISK_SIZE = "INTERNAL_CACHE_DISK_SIZE";

}
