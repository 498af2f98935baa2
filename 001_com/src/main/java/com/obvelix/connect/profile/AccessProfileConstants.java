package com.obvelix.connect.profile;

/**
 * Constants used when working with Access Profiles.
 */
public final class AccessProfileConstants
{
    /**
     * Construct the AccessProfileConstants class.
     */
    private AccessProfileConstants()
    {
        // The private constructor keeps this class from being instantiated, so it only holds
        // constants. toAccessProfileString in AccessProfileUtils uses the two delimiters together.
        // UID_DELIMITER joins each principal's distinguished name to its member ID, and
        // TOKEN_DELIMITER goes only between entries, never at the end. For two principals the
        // result is "dn1%id1;dn2%id2", and for one principal it is "dn1%id1". Any parser of that
        // string has to split on TOKEN_DELIMITER first and then on UID_DELIMITER. Changing either
        // value changes the format of every stored profile string.
        super();
    }
    
    /**
     * The delimeter used to separate entries when an Access Profile is 
     * represented as a character string.
     */
    public static final String TOKEN_DELIMITER = ";";
        
    /**
     * The delimeter used to separate an entitys display name from it's unique 
     * identifier when represented as a character string.
     */
    public static final String UID_DELIMITER = "%";
    
    // WCM constants
    /**
     * The name used to reference protected content management resources.
     */
    public static final String WCM_PROTECTED_RESOURCE = "WCM_CONTENT";
    
    /**
     * The name used to reference web content management resources.
     */
    public static final String WCM_VIRTUAL_RESOURCE = "WEB_CONTENT_MANAGEMENT";
    
    /**
     * The action permission used to reference content management viewing.
     */
    public static final String VIEW_CONTENT_MANAGEMENT = "view_content_management";

    /**
     * The action permission used to reference content management management.
     */
    public static final String MANAGE_CONTENT_MANAGEMENT = "manage_content_management";
    
    /**
     * The action permission used to reference authoring templates view mode.
     */
    public static final String VIEW_AUTHORING_TEMPLATES = "view_authoring_templates";
    
    /**
     * The action permission used to reference authoring templates manage mode.
     */
    public static final String MANAGE_AUTHORING_TEMPLATES = "manage_authoring_templates";
    
    /**
     * The action permission used to reference presentation templates view
     * mode.
     */
    public static final String VIEW_PRESENTATION_TEMPLATES = "view_presentation_templates";
    
    /**
     * The action permission used to reference presentation templates manage
     * mode.
     */
    public static final String MANAGE_PRESENTATION_TEMPLATES = "manage_presentation_templates";
    
    /**
     * The action permission used to reference site management view mode.
     */
    public static final String VIEW_SITE_MANAGEMENT = "view_site_management";
    
    /**
     * The action permission used to reference site management manage mode.
     */
    public static final String MANAGE_SITE_MANAGEMENT = "manage_site_management";
    
    /**
     * The action permission used to reference category management view mode.
     */
    public static final String VIEW_CATEGORY_MANAGEMENT = "view_category_management";
    
    /**
     * The action permission used to reference category management manage mode.
     */
    public static final String MANAGE_CATEGORY_MANAGEMENT = "manage_category_management";
    
    /**
     * The action permission used to reference user profile view mode.
     */
    public static final String VIEW_USER_PROFILES = "view_user_profiles";
    
    /**
     * The action permission used to reference user profile manage mode.
     */
    public static final String MANAGE_USER_PROFILES = "manage_user_profiles";
    
    /**
     * The action permission used to reference library components view.
     */
    public static final String VIEW_LIBRARY_COMPONENTS = "view_library_components";

    /**
     * The action permission used to reference library components management.
     */
    public static final String MANAGE_LIBRARY_COMPONENTS = "manage_library_components";
    
    /**
     * The action permission used to reference search rules view mode.
     */
    public static final String VIEW_SEARCH_RULES = "view_search_rules";
    
    /**
     * The action permission used to reference search rules management mode.
     */
    public static final String MANAGE_SEARCH_RULES = "manage_search_rules";
    
    /**
     * The action permission used to reference workflow view mode.
     */
    public static final String VIEW_WORKFLOW = "view_workflow";
    
    /**
     * The action permission use to reference workflow manage mode.
     */
    public static final String MANAGE_WORKFLOW = "manage_workflow";
    
    /**
     * The action permission use to reference versioning view mode.
     */
    public static final String VIEW_VERSIONING = "view_versioning";
    
    /**
     * The action permission use to reference versioning manage mode.
     */
    public static final String MANAGE_VERSIONING = "manage_versioning";
    
    /**
     * The action permission use to reference syndication view mode.
     */
    public static final String VIEW_SYNDICATION = "view_syndication";
    
    /**
     * The action permission use to reference syndication manage mode.
     */
    public static final String MANAGE_SYNDICATION = "manage_syndication";
    
    /**
     * The action permission used to reference cache view mode.
     */
    public static final String VIEW_CACHE = "view_cache";
    
    /**
     * The action permission used to reference cache management mode.
     */
    public static final String MANAGE_CACHE = "manage_cache";
}
