/*
 * Shared string constants for the web UI: gateway paths, request parameter and attribute names,
 * and spacer type keys. JspUtil.spacerType compares its type argument against each spacer key with
 * equals and turns a match into a transparent image of a fixed width and height; a key with no
 * match yields an empty string. JspUtil.formatAbsoluteRedirectSSL looks for HTTPS_PROTOCOL in the
 * request scheme to decide whether the scheme is secure, and swaps one protocol string for the
 * other in the URL it rebuilds.
 */
package com.ibm.workplace.elearn.view;

/**
 * Constants for use within the UI.
 */
public interface UIConstants
{
    /**
     * The HTTP protocol. 
     */
    public static final String HTTP_PROTOCOL  = "http";
    
    /**
     * The HTTPS protocol. 
     */
    public static final String HTTPS_PROTOCOL = "https";
      
    
    /** 
     * Default URL to be displayed when no path is specified.
     */
    public static final String DEFAULT_GATEWAY = "/default.do";
    
    /**
     * URL of the first page the user is permitted to see.
     */
    public static final String INITIAL_GATEWAY = "/firstPermitted.do";

    public static final String JSP_EXCEPTION_REDIRECT_PATH = "/jspException.do";
    
    /**
     * Same text as JSP_EXCEPTION_PARAMETER_NAME, but the two constants are separate, so changing
     * one leaves the other as it is.
     */
    public static final String JSP_EXCEPTION_SESSION_ATTRIBUTE_NAME = "jspException";
    
    public static final String JSP_EXCEPTION_PARAMETER_NAME = "jspException";
    
    /**
     * Parameter name for transfer path to ssl transition page
     */
    public static final String SSL_TRANSITION_PATH = "path";
    
    
    public static final String NAVKEY = "nav";
    
    /** The name of a wizard parameter in a request.
     */
    public static final String WIZARD = "wizard";
    
    /**
     *  The name of a Livesession wizard parameter in a request
     */
    public static final String LIVE_SESSION_WIZARD = "livesessionwizard";
    
    public static final String FORM_NAME = "formName";
    
    public static final String CUSTOM_VALUE_PREPEND = "*#@\u00e6\u00a6PREPEND";
    public static final String CUSTOM_TYPE_PREPEND = "*#@\u00e6\u00a6PRETYPE";

    /**
     * spacerType renders this key as a 1 by 1 image, the same size as the standard, secNavBorder,
     * mainContentBorder and groupSpacing keys; each key has its own branch there, so a new key
     * also needs a new branch.
     */
    public static final String HRRULE_SPACER = "hrRule";
    public static final String STANDARD_SPACER = "standard";
    public static final String CALENDAR_SPACER = "calendar";
    public static final String BUTTONBORDER_SPACER = "buttonBorder";
    public static final String BUTTONPADDING_SPACER = "buttonPadding";
    /**
     * The value differs from SECNAVTABPADDING_SPACER only in its prefix; spacerType sizes this key
     * 8 wide by 5 high and that one 6 wide by 1 high.
     */
    public static final String PRIMNAVLEFTPADDING_SPACER = "primNavTabPadding";
    public static final String PRIMNAVBOTTOM_SPACER = "primNavBottom";
    public static final String MAINCONTENTBORDER_SPACER = "mainContentBorder";
    public static final String CCSOPADDING_SPACER = "ccsoPadding";
    public static final String FORMPADDING_SPACER = "formPadding";
    public static final String BUTTONSETPADDING_SPACER = "buttonSetPadding";
    public static final String BUTTONSETPADDINGRULE_SPACER = "buttonSetPaddingRule";
    public static final String BUTTONSETHORIZPADDING_SPACER = "buttonSetHorizPadding";
    public static final String HOMENAVPADDING_SPACER = "homeNavPadding";
    public static final String GROUPSPACING_SPACER = "groupSpacing";
    /**
     * Largest spacer: spacerType returns an image 20 wide and 15 high for this key.
     */
    public static final String DATEPICKER_SPACER = "datepicker";
    
    public static final String SECNAVBORDER_SPACER = "secNavBorder";
    public static final String SECNAVTABPADDING_SPACER = "secNavTabPadding";
    
    // Secondary navigation spacers
    public static final String SEC_NAV_ABOVE_SPACER = "secNavSpaceAboveTabs" ; 
    /**
     * spacerType gives this key width 1 and height 0.
     */
    public static final String SEC_NAV_BELOW_SPACER = "secNavSpaceBelowTabs" ;
    public static final String SEC_NAV_LEFT_SPACER = "secNavLeftMargin" ;
    public static final String SEC_NAV_VERTICAL_SPACER = "secNavVerticalTabIndent" ;
    public static final String SEC_NAV_INTER_SPACER = "secNavInterTabSpace" ;
    public static final String SEC_NAV_RULE_SPACER = "secNavTabRuleHeight" ;
    public static final String SEC_NAV_END_SPACER = "secNavTabBracketEnds" ;
    
    public static final String SELECTION_PARAMETER="selection";
    public static final String SELECTION_MULTIPLE="multiple";
    public static final String SELECTION_SINGLE="single";
    
    public static final String FIRST_NAME = "first";
    public static final String LAST_NAME = "last";
    public static final String MIDDLE_NAME = "middle";
    public static final String SECOND_LAST_NAME = "sndlast";
    public static final String SEARCH_TYPE_KEY = "select";
    
    public static final String ANON_PARAM_OFFERING_OID = "offeringOid";
    public static final String ANON_PARAM_COURSE_STRUCTURE_ID = "courseStructureId";
    public static final String ANON_PARAM_DS_URL = "dsUrl";
    
}
