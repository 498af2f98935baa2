package com.ibm.workplace.elearn.email.template;

public interface TemplateConstants
{
    /**
     * The PREPEND and APPEND parts wrap an optional customization directory, as in
     * "resources/<dir>/templates/" for files or "resources.<dir>.templates" for bundles.
     */
    public static final String TEMPLATE_DIR_PREPEND = "resources";
    
    public static final String TEMPLATE_DIR_APPEND = "templates";
    
    public static final String PROPERTIES_DIR_PREPEND = "resources";
    
    public static final String PROPERTIES_DIR_APPEND = "templates";
    
    /**
     * This is the base name of the properties bundle, giving "resources.templates.templates" by
     * default.
     */
    public static final String TEMPLATE_FILE_NAME = "templates";
    
    /**
     * This evaluates to "resources.templates", a bundle-style name; TemplateFormatter swaps the
     * dots for '/' to get a resource path.
     */
    public static final String DEFAULT_TEMPLATE_DIR = TEMPLATE_DIR_PREPEND + "." + TEMPLATE_DIR_APPEND;
    
    public static final String DEFAULT_TEMPLATE_PROPERTIES_DIR = PROPERTIES_DIR_PREPEND + "." + PROPERTIES_DIR_APPEND;
    
    /**
     * The separator joins a template name to its locale, as in "x_en_US", and prefixes resource
     * keys, as in "x_name" or "shared_name".
     */
    public static final String TEMPLATE_ITEM_SEPARATOR = "_";
    
    public static final String TEMPLATE_CHARSET_KEY = "preferred_javamail_charset";
    
    // A text version template starts with <!--text_message_start-->...
    public static final String TTEMPLATE_START = "<!--text_message_start-->";
    
    // and ends with <!--text_message_end-->
    public static final String TTEMPLATE_END = "<!--text_message_end-->";
    
    /**
     * The marker lengths are used to skip past a start marker, so extraction begins at the first
     * character of the body.
     */
    public static final int TTEMPLATE_START_LENGTH = TTEMPLATE_START.length();
    
    public static final int TTEMPLATE_END_LENGTH = TTEMPLATE_END.length();

    // An html version template starts with <!--html_message_start-->...
    public static final String HTEMPLATE_START = "<!--html_message_start-->";
    
    // and ends with <!--html_message_end-->
    public static final String HTEMPLATE_END = "<!--html_message_end-->";
    
    public static final int HTEMPLATE_START_LENGTH = HTEMPLATE_START.length();
    
    public static final int HTEMPLATE_END_LENGTH = HTEMPLATE_END.length();
    
    // these constants are used to indicate the types
    // of the arguments that are used in a template
    public static final int STRING_TYPE = 0;

    public static final int DATE_TYPE = 1;

    public static final int TIME_TYPE = 2;

    public static final int DATE_TIME_TYPE = 3;

    public static final int NUMBER_TYPE = 4;

    public static final int PERCENT_TYPE = 5;

    public static final int CURRENCY_TYPE = 6;
}
