/*
 * Holds the resource bundle base name for the library services and the string keys of its
 * messages, and has no behaviour beyond these constants.
 */
package com.ibm.workplace.wcm.services.library;

/** 
 * KeyConstants class for the library resource bundle.
 */
public class LibraryBundleKeyConstants { 

    /**
     * Base name in dotted package form, the form used to look up a ResourceBundle; every key below
     * is read from this bundle.
     */
    public static final String BUNDLE_NAME="com.ibm.workplace.wcm.services.library.library";


    /**
     * Each key string equals its constant's name, so renaming a constant alone keeps lookups
     * working, but changing a string needs a matching entry in the bundle.
     */
    public static final String LIBRARY_LOCALIZEDLIBRARY_NOT_FOUND_FOR_LIBRARY="LIBRARY_LOCALIZEDLIBRARY_NOT_FOUND_FOR_LIBRARY";


    public static final String LIBRARY_NOT_FOUND_1 = "LIBRARY_NOT_FOUND_1";


    public static final String LIBRARY_DISABLED_FOR_DELETION_1 = "LIBRARY_DISABLED_FOR_DELETION_1";


    public static final String LIBRARY_DELETE_PERMISSION_LACKING_1 = "LIBRARY_DELETE_PERMISSION_LACKING_1";


    public static final String LIBRARY_NAME_ERROR_VP_CONTEXT_ALREADY_EXISTS_1="LIBRARY_NAME_ERROR_VP_CONTEXT_ALREADY_EXISTS_1";


    public static final String FOLDER_NOT_FOUND_FOR_LIBRARY_ID_2="FOLDER_NOT_FOUND_FOR_LIBRARY_ID_2";


    public static final String ERROR_OCCURRED_CHECKING_PERMISSIONS_FOR_LIBRARY_1="ERROR_OCCURRED_CHECKING_PERMISSIONS_FOR_LIBRARY_1";


    public static final String ERROR_OCCURRED_SETTING_PERMISSIONS_FOR_LIBRARY_1="ERROR_OCCURRED_SETTING_PERMISSIONS_FOR_LIBRARY_1";


    public static final String ERROR_OCCURRED_RETRIEVING_LIBRARY_ACLS_O="ERROR_OCCURRED_RETRIEVING_LIBRARY_ACLS_O";


    /**
     * Creates a new LibraryBundleKeyConstants
     */
    public LibraryBundleKeyConstants() {
    }

}
