package com.ibm.workplace.wcm.services.addressability;

import com.ibm.wps.services.config.Config;

/***
* Constants by which certain WCM properties may be identified
*
*/
public interface Constants {

   /***
    * Value of the WCM meta data key that specifies the content root.
    * 
    * This will generally be a directory or path using delimiters to subdivide content.
    */
   public static final String KEY_WCM_CONTENT_ROOT_META_DATA = "com.ibm.portal.wcm.contentroot";
   

   /***
    * Key used as a portlet render parameter to track the Content Path.
    * 
    * 
    * This value is used to retain the notion of current directory when traversing from one piece of content to another.
    * Once the Content Path is found, it may be used to find "peer items" or perform meta data
    * look up on other items. For example, one content item's navigation path may be the top text which is interoperable 
    * with the breadcrumb associated with a web page presentation.  
    */
   public static final String KEY_CONTENT_PATH_PARAM = "cntpth";
   
   /***
    * Key used as a portlet render parameter to track if the Preview Option is enabled.
    * This is a flag used to control preview mode with WCM.
    */
   public static final String KEY_PREVIEW_PARAMS = "previewopt";
   
   /***
    * Key used to pass preview dojo options through the POCURL.
    */
   public static final String KEY_SERVLET_PREVIEW_PARAMS = "previewsrv";
   
   /***
    * Key used to pass is preview enable through the pocurl.
    */
   public static final String KEY_IS_PREVIEW = "isprev";
  
   /***
    * Key used to pass is delete operation occuring enable through the pocurl.
    */
   public static final String KEY_IS_DELETED = "isdel";
   
   /***
    * Key used to pass is draft mode enable through the pocurl.
    */
   public static final String KEY_IS_DRAFT = "isdraft";
   
  /***
   * Key used to pass the version used in putting the thing into the draft space. 
   */
  public static final String KEY_PREVIEW_VERSION="pver"; 
   
  /***
   * Key used to pass the OID of the component that is being requested.
   */
  public static final String KEY_PREVIEW_ID = "previd";  
  
   /***
    * If this property is non-null, a WCM Modal dialog may be opened by the Portal
    * using a WCM system service page. Whether or not the page loads as a modal dialog (or some other portal
    * compatible method) is dependent on this property and where the WCMUIHelper
    * is invoked by the portal. 
    */
   public static final String WCM_DIALOG_SSP = "wcm";
   
   /**
    * Interface fields are implicitly public, static and final, so these two are as public as the
    * rest despite the missing modifiers. Note that "cpth" is a different key from
    * KEY_CONTENT_PATH_PARAM ("cntpth").
    */
   static final String PATH_ID = "pcid";
   static final String PATH = "cpth";

   /**
    * Key used as a portlet render parameter to track the sourceWindowId
    * value.	
    * 
    * This value is provided as an external parameter to WCM
    * such that source portlet attribution may be preserved across multiple 
    * requests. By saving this value as a render parameter, many of the needs
    * which need to know the "last portlet" window id may be inferred by WCM
    * in order to disambiguate meaning. i.e. Which context menu is being used
    * for a content item. 
    */
   public static final String PORTLET_SOURCE_WINDOW_ID = "pswid";
   
   /**
    * Key used to track the current editing view that a user has chosen.
    * These values are known in the the PagePresentationBean as
    * as PAGE_VIEW, AUTHORING_VIEW, and SUMMARY_VIEW.
    */
   
   public static final String VIEW_PARAMETER = "view";

   /**
    * generic page view (no edit mode)
    */
   public static final String PAGE_VIEW = "page";
   
   /**
    * generic authoring view
    */
   public static final String AUTHORING_VIEW = "auth";
   
   /**
    * generic summary view - the full WCM administration flat list view tool
    */
   public static final String SUMMARY_VIEW = "summary";

   /**
    * Evaluated once, when this interface is initialized, so later configuration changes are not
    * seen. True only when both friendly URLs and friendly path info are enabled. The second
    * setting is not read if the first is false.
    */
   boolean FRIENDLY_PATH_INFO_ENABLED = Config.getParameters().getBoolean(
            com.ibm.wps.resolver.friendly.Constants.KEY_FRIENDLY_URL_ENABLED,
            com.ibm.wps.resolver.friendly.Constants.DEFAULT_FRIENDLY_URL_ENABLED)
            && Config.getParameters().getBoolean(
                     com.ibm.wps.resolver.friendly.Constants.KEY_FRIENDLY_PATH_INFO_ENABLED,
                     com.ibm.wps.resolver.friendly.Constants.DEFAULT_FRIENDLY_PATH_INFO_ENABLED);
   /**
    * Like every interface field, this is a public constant even without modifiers.
    */
   String TYPE_SEPARATOR = "/";
   
   /**
    * Friendly libraries identify different content roots. To provide a fallback for the
    * default web content (typically contentlibrary) use the library-specific key to 
    * represent content available through this library (which has no friendly uri prefix).
    */
   String WCM_FALLBACK_PAGE_KEY = "wcm.fallback.page";
   
   /**
    * A boolean request parameter: if set to true wcm resetting its state.
    */
   String PARAM_CLEAN_STATE = "cleanstate";
   
}
