package com.ibm.workplace.wcm.services.validation;

/**
 * Collection of the message bundle key constants used for Validation
 * 
 */
public interface ValidationServiceMessageConstants  {

    /**
     * Base name of the resource bundle holding the localized text for every key below. The
     * UNSPECIFIED_ERROR_2 text is formatted with the file name and the plugin name.
     */
    public static final String VALIDATION_SERVICE_BUNDLE_NAME ="com.ibm.workplace.wcm.services.validation.validation";    
    
    /** The file referenced to is not a directory */
    public static final String VALIDATION_TEMP_DIR_NOT_DIRECTORY_1 = "VALIDATION_TEMP_DIR_NOT_DIRECTORY_1";
    /** Cannot write to the file referenced */
    public static final String VALIDATION_TEMP_DIR_CANNOT_WRITE_1 = "VALIDATION_TEMP_DIR_CANNOT_WRITE_1";
   /** There has been an internal error processing the validation.*/
    public static final String VALIDATION_FAILED_VALIDATION_UNSPECIFIED_ERROR_2 = "VALIDATION_FAILED_VALIDATION_UNSPECIFIED_ERROR_2";
    /** Validation plug-in methods may not call commit.*/
    public static final String VALIDATION_ILLEGAL_COMMIT_BY_VALIDATION_PLUGIN_1 = "VALIDATION_ILLEGAL_COMMITT_BY_VALIDATION_PLUGIN_1"; 

}
