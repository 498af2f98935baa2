/*
 * Holds the base name of the security message bundle and the keys looked up in it, each key string
 * spelling out its own field name. AuthorisationException passes BUNDLE_NAME with one of the
 * unauthorised-access keys and an argument array to ResourceBundleUtils.getFormattedString to
 * build its message. The remaining keys are plain constants grouped by prefix.
 */
package com.selmevio.pluto.security;

public final class SecurityBundleKeyConstants {
    /**
     * The private constructor keeps the class a holder of constants that other classes cannot
     * instantiate.
     */
    private SecurityBundleKeyConstants() {
    }

    /**
     * Dotted base name handed to ResourceBundleUtils together with a key; every key below resolves
     * only against the bundle found under this name.
     */
    public static final String BUNDLE_NAME  = "com.selmevio.pluto.security.securitybundle";

    /**
     * These are compile-time constants, so callers get the string values inlined and must be
     * recompiled if a value changes.
     */
    public static final String SERV_SECURITY_PASSWORDS_DONT_MATCH = "SERV_SECURITY_PASSWORDS_DONT_MATCH";

    public static final String SERV_SECURITY_REQUIRE_READ_ACCESS = "SERV_SECURITY_REQUIRE_READ_ACCESS";
    public static final String SERV_SECURITY_REQUIRE_READ_ACCESS_PREVIEW = "SERV_SECURITY_REQUIRE_READ_ACCESS_PREVIEW";
    /**
     * Takes one argument, the context description, which is an empty string when there is no
     * context. When a detail exists, AuthorisationException appends it after a space to the
     * formatted text.
     */
    public static final String SERV_SECURITY_UNAUTHORISED_ACCESS_1  = "SERV_SECURITY_UNAUTHORISED_ACCESS_1";
    /**
     * Takes two arguments in order: the target ID, then the context description rendered for that
     * target.
     */
    public static final String SERV_SECURITY_UNAUTHORISED_TARGET_ACCESS_2  = "SERV_SECURITY_UNAUTHORISED_TARGET_ACCESS_2";
    /**
     * Takes three arguments, the target ID, the context description and the detail, and is used
     * when both a target and a detail are set.
     */
    public static final String SERV_SECURITY_UNAUTHORISED_TARGET_ACCESS_3  = "SERV_SECURITY_UNAUTHORISED_TARGET_ACCESS_3";
    public static final String SERV_SECURITY_COULD_NOT_CHECK_ACCESS_2  = "SERV_SECURITY_COULD_NOT_CHECK_ACCESS_2";

    public static final String SERV_SECURITY_LABEL_USERDEFINED  = "SERV_SECURITY_LABEL_USERDEFINED";
    public static final String SERV_SECURITY_LABEL_SYSTEMDEFINED  = "SERV_SECURITY_LABEL_SYSTEMDEFINED";
    public static final String SERV_SECURITY_LABEL_WORKFLOW  = "SERV_SECURITY_LABEL_WORKFLOW";

    public static final String SERV_SECURITY_INVALID_ACCESS_TYPE = "SERV_SECURITY_INVALID_ACCESS_TYPE";
    


    /**
     * From here down the keys keep the same form, each value repeating its field name, so a bundle
     * entry is found by the value and not by the Java name.
     */
    public static final String SERV_SECURITY_MEMBER_MODULE_NAME = "SERV_SECURITY_MEMBER_MODULE_NAME";
    public static final String SERV_SECURITY_MEMBER_MODULE_DESC = "SERV_SECURITY_MEMBER_MODULE_DESC";
    public static final String SERV_SECURITY_MEMBER_REPORT_MODE = "SERV_SECURITY_MEMBER_REPORT_MODE";
    public static final String SERV_SECURITY_MEMBER_REPORT_AND_FIX_MODE = "SERV_SECURITY_MEMBER_REPORT_AND_FIX_MODE";

    public static final String SERV_SECURITY_MEMBER_NOT_FOUND_MEMBER_1 = "SERV_SECURITY_MEMBER_NOT_FOUND_MEMBER_1";
    public static final String SERV_SECURITY_MEMBER_RENAMED_2 = "SERV_SECURITY_MEMBER_RENAMED_2";
    public static final String SERV_SECURITY_MEMBER_SCANNING_OBJECT_NAME_TYPE_2 = "SERV_SECURITY_MEMBER_SCANNING_OBJECT_NAME_TYPE_2";
    public static final String SERV_SECURITY_MEMBER_CHECKING_MEMBER_1 = "SERV_SECURITY_MEMBER_CHECKING_MEMBER_1";
    public static final String SERV_SECURITY_MEMBER_RENAMING_MEMBER_2 = "SERV_SECURITY_MEMBER_RENAMING_MEMBER_2";

    public static final String SERV_SECURITY_MEMBER_FOUND_1 = "SERV_SECURITY_MEMBER_FOUND_1";
    public static final String SERV_SECURITY_MEMBER_REMOVING_MEMBER_1 = "SERV_SECURITY_MEMBER_REMOVING_MEMBER_1";
    public static final String SERV_SECURITY_MEMBER_UPDATING_OBJECT_1 = "SERV_SECURITY_MEMBER_UPDATING_OBJECT_1";
    public static final String SERV_SECURITY_MEMBER_FAILED_TO_UPDATE_1 = "SERV_SECURITY_MEMBER_FAILED_TO_UPDATE_1";
    public static final String SERV_SECURITY_FAILED_CHECK_SECURITY_FOR_UPDATED_CONTROLLABLE_1 = "SERV_SECURITY_FAILED_CHECK_SECURITY_FOR_UPDATED_CONTROLLABLE_1";

    public static final String SERV_MEMBER_FIXER_BROWSER_OUTPUT_1 = "SERV_MEMBER_FIXER_BROWSER_OUTPUT_1";

    public static final String SERV_MEMBER_FIXER_EXCEPTION_PROCESSING_ITEM_2 = "SERV_MEMBER_FIXER_EXCEPTION_PROCESSING_ITEM_2";

    public static final String SERV_MEMBER_FIXER_JCR_OPS_1 = "SERV_MEMBER_FIXER_JCR_OPS_1";
    public static final String SERV_MEMBER_FIXER_ERRORS_1 = "SERV_MEMBER_FIXER_ERRORS_1";



    public static final String SERV_SECURITY_REFRESH_ALL_UPDATED_OBJECT_3 = "SERV_SECURITY_REFRESH_ALL_UPDATED_OBJECT_3";
    public static final String SERV_SECURITY_REFRESH_ALL_EXCEPTION_PROCESSING_ITEM_1 = "SERV_SECURITY_REFRESH_ALL_EXCEPTION_PROCESSING_ITEM_1";
    public static final String SERV_SECURITY_REFRESH_ALL_EXCEPTION_SAVING_ITEMS = "SERV_SECURITY_REFRESH_ALL_EXCEPTION_SAVING_ITEMS";
    public static final String SERV_SECURITY_REFRESH_ALL_UPDATING_LIBRARY = "SERV_SECURITY_REFRESH_ALL_UPDATING_LIBRARY";
    public static final String SERV_SECURITY_REFRESH_ALL_UPDATED_LIBRARY = "SERV_SECURITY_REFRESH_ALL_UPDATED_LIBRARY";


    public static final String SERV_SECURITY_UNLOCK_LIBRARY_MODULE_NAME = "SERV_SECURITY_UNLOCK_LIBRARY_MODULE_NAME";
    public static final String SERV_SECURITY_UNLOCK_LIBRARY_MODULE_DESC = "SERV_SECURITY_UNLOCK_LIBRARY_MODULE_DESC";
    public static final String SERV_SECURITY_UNLOCK_LIBRARY_MODULE_SUCCESS_1 = "SERV_SECURITY_UNLOCK_LIBRARY_MODULE_SUCCESS_1";
    public static final String SERV_SECURITY_UNLOCK_LIBRARY_MODULE_EXCEPTION_3 = "SERV_SECURITY_UNLOCK_LIBRARY_MODULE_EXCEPTION_3";


    /**
     * The two boolean-named keys are separate entries, and the bundle needs one text for each.
     */
    public static final String SERV_SECURITY_TRUE = "SERV_SECURITY_TRUE";
    public static final String SERV_SECURITY_FALSE = "SERV_SECURITY_FALSE";
    
}
