package com.selmevio.pluto;

/**
 * Lookup all the keys used for resource bundles associated with the server.
 */
public final class ServerBundleKeyConstants
{
   /**
    * Private so this holder of static keys is never instantiated, and with the class final it
    * cannot be subclassed either; every member is a public static final String, so callers read
    * them straight off the class. Each string value, not the field name, is what must match an
    * entry in the BUNDLE_NAME bundle, so renaming a field leaves the key unchanged while editing a
    * value changes the lookup. These are compile-time constants that Java inlines into the classes
    * that use them, so a changed value only takes effect in callers once they are recompiled.
    */
   private ServerBundleKeyConstants()
   {}

   /**
    * Server specific resources are obtained from this bundle.
    */
   public static final String BUNDLE_NAME = "com.selmevio.pluto.serverbundle";

   /**
    * Name of the category profile updater module.
    */
   public static final String SERV_CATEGORY_PROFILE_UPDATER_MODULE_NAME =
      "SERV_CATEGORY_PROFILE_UPDATER_MODULE_NAME";

   /**
    * Description of the category profile updater module.
    */
   public static final String SERV_CATEGORY_PROFILE_UPDATER_MODULE_DESC =
      "SERV_CATEGORY_PROFILE_UPDATER_MODULE_DESC";

   /**
    * Name of the pluto module.
    */
   public static final String SERV_PLUTO_MODULE_NAME = "SERV_PLUTO_MODULE_NAME";

   /**
    * Description of the pluto module.
    */
   public static final String SERV_PLUTO_MODULE_DESC = "SERV_PLUTO_MODULE_DESC";

   /**
    * Message for a request retrieved for the anonymous user.
    */
   public static final String SERV_ANON_USER_RETRIEVED_REQUEST =
         "SERV_ANON_USER_RETRIEVED_REQUEST";

   /**
    * Message for a category that cannot be retrieved.
    */
   public static final String SERV_CANNOT_RETRIEVE_CATEGORY_1 =
         "SERV_CANNOT_RETRIEVE_CATEGORY_1";

   /**
    * Message for a processor that only processes a service.
    */
   public static final String SERV_ONLY_PROCESSES_SERVICE_1 =
         "SERV_ONLY_PROCESSES_SERVICE_1";

   /**
    * Message for an unexpected system user exception.
    */
   public static final String SERV_UNEXPECTED_SYSTEM_USER_EXCEPTION =
         "SERV_UNEXPECTED_SYSTEM_USER_EXCEPTION";

   /**
    * Message for an unexpected administrator exception.
    */
   public static final String SERV_UNEXPECTED_ADMINISTRATOR_EXCEPTION =
         "SERV_UNEXPECTED_ADMINISTRATOR_EXCEPTION";

   /** Message for a failure to retrieve the item gatherer. */
   public static final String SERV_FAILED_TO_RETRIEVE_ITEM_GATHERER_1 =
         "SERV_FAILED_TO_RETRIEVE_ITEM_GATHERER_1";


   /**
    * Message for starting modules.
    */
   public static final String SERV_STARTING_MODULES = "SERV_STARTING_MODULES";

   /**
    * Message for finished starting modules.
    */
   public static final String SERV_FINISHED_STARTING_MODULES =
         "SERV_FINISHED_STARTING_MODULES";

   /**
    * Message for starting a dependent module.
    */
   public static final String SERV_STARTING_DEPENDENT_MODULE_1 =
         "SERV_STARTING_DEPENDENT_MODULE_1";

   /**
    * Message for a module that failed to start.
    */
   public static final String SERV_FAILED_TO_START_MODULE_1 =
         "SERV_FAILED_TO_START_MODULE_1";

   /** Message for a path that points to a file instead of a directory. */
   public static final String SERV_POINTS_TO_FILE_NOT_DIR_1 =
         "SERV_POINTS_TO_FILE_NOT_DIR_1";

   /**
    * Message for a previous session that did not finish.
    */
   public static final String SERV_PREVIOUS_SESSION_DID_NOT_FINISH_1 =
         "SERV_PREVIOUS_SESSION_DID_NOT_FINISH_1";

   /** Message for a URI that cannot be converted to a URL. */
   public static final String SERV_CANNOT_CONVERT_URI_TO_URL_1 =
         "SERV_CANNOT_CONVERT_URI_TO_URL_1";

   /** <p>
    * Library constant.
    */
   public static final String SERV_LIBRARY = "SERV_LIBRARY";

   /** <p>
    * Content constant.
    */
   public static final String SERV_CONTENT = "SERV_CONTENT";

   /** <p>
    * Content link constant.
    */
   public static final String SERV_CONTENT_LINK = "SERV_CONTENT_LINK";

   /**
    * Default type constant.
    */
   public static final String SERV_DEFAULT_TYPE = "SERV_DEFAULT_TYPE";

   /**
    * Message for content that requires a template.
    */
   public static final String SERV_CONTENT_REQUIRES_TEMPLATE =
         "SERV_CONTENT_REQUIRES_TEMPLATE";

   /** <p>
    * Site area info constant.
    */
   public static final String SERV_SITE_AREA_INFO = "SERV_SITE_AREA_INFO";

   /** <p>
    * Template constant.
    */
   public static final String SERV_TEMPLATE = "SERV_TEMPLATE";

   /** <p>
    * Constant for content template.
    */
   public static final String SERV_CONTENT_TEMPLATE = "SERV_CONTENT_TEMPLATE";

   /** <p>
    * Constant for site area template.
    */
   public static final String SERV_SITEAREA_TEMPLATE = "SERV_SITEAREA_TEMPLATE";

   /** <p>
    * Constant for portal page template.
    */
   public static final String SERV_PORTALPAGE_TEMPLATE =
         "SERV_PORTALPAGE_TEMPLATE";

   /** <p>
    * Path constant.
    */
   public static final String SERV_PATH = "SERV_PATH";

   /** <p>
    * Page design constant.
    */
   public static final String SERV_PAGE_DESIGN = "SERV_PAGE_DESIGN";

   /** <p>
    * Preview constant.
    */
   public static final String SERV_PREVIEW = "SERV_PREVIEW";

   /** <p>
    * Apply new template constant.
    */
   public static final String SERV_APPLY_NEW_TEMPLATE = "SERV_APPLY_NEW_TEMPLATE";

   /** <p>
    * No prototype constant.
    */
   public static final String SERV_NO_PROTOTYPE = "SERV_NO_PROTOTYPE";

   /** <p>
    * Taxonomy constant.
    */
   public static final String SERV_TAXONOMY = "SERV_TAXONOMY";

   /** <p>
    * Category constant.
    */
   public static final String SERV_CATEGORY = "SERV_CATEGORY";

   /** <p>
    * Categories constant.
    */
   public static final String SERV_CATEGORIES = "SERV_CATEGORIES";

   /** <p>
    * Keywords constant.
    */
   public static final String SERV_KEYWORDS = "SERV_KEYWORDS";

   /** <p>
    * Site Constant.
    */
   public static final String SERV_SITE = "SERV_SITE";

   /** <p>
    * Site Area Constant.
    */
   public static final String SERV_SITE_AREA = "SERV_SITE_AREA";

   /** <p>
    * Portal Page Constant.
    */
   public static final String SERV_PORTAL_PAGE = "SERV_PORTAL_PAGE";

   /** <p>
    * Workflow Constant.
    */
   public static final String SERV_WORKFLOW = "SERV_WORKFLOW";

   /** <p>
    * Project Constant.
    */
   public static final String SERV_PROJECT = "SERV_PROJECT";

   /** <p>
    * Project Template Constant.
    */
   public static final String SERV_PROJECT_TEMPLATE = "SERV_PROJECT_TEMPLATE";

   /** <p>
    * Folder Constant.
    */
   public static final String SERV_FOLDER = "SERV_FOLDER";

   /** <p>
    * Default Workflow Constant.
    */
   public static final String SERV_DEFAULT_WORKFLOW = "SERV_DEFAULT_WORKFLOW";

   /** <p>
    * Default Content Constant.
    */
   public static final String SERV_DEFAULT_CONTENT = "SERV_DEFAULT_CONTENT";

   /** <p>
    * Constant for members.
    */
   public static final String SERV_MEMBERS = "SERV_MEMBERS";

   /** <p>
    * Date type constant.
    */
   public static final String SERV_DATE_TYPE = "SERV_DATE_TYPE";

   /** <p>
    * Selected date constant.
    */
   public static final String SERV_SELECTED_DATE = "SERV_SELECTED_DATE";

   /** <p>
    * Message for a design that cannot be located for a template.
    */
   public static final String SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1 =
         "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1";

   /**
    * Identity name constant.
    */
   public static final String SERV_IDENTITY_NAME = "SERV_IDENTITY_NAME";

   /**
    * Identity title constant.
    */
   public static final String SERV_IDENTITY_TITLE = "SERV_IDENTITY_TITLE";

   /** <p>
    * Identity description constant.
    */
   public static final String SERV_IDENTITY_DESCRIPTION =
         "SERV_IDENTITY_DESCRIPTION";

   /** <p>
    * Owners constant.
    */
   public static final String SERV_OWNERS = "SERV_OWNERS";

   /** <p>
    * Authors constant.
    */
   public static final String SERV_AUTHORS = "SERV_AUTHORS";

   /** <p>
    * Publish date constant.
    */
   public static final String SERV_PUBLISH_DATE = "SERV_PUBLISH_DATE";

   /** <p>
    * Expiry date constant.
    */
   public static final String SERV_EXPIRY_DATE = "SERV_EXPIRY_DATE";

   /** <p>
    * General date one constant.
    */
   public static final String SERV_GENERAL1_DATE = "SERV_GENERAL1_DATE";

   /** <p>
    * General date two constant.
    */
   public static final String SERV_GENERAL2_DATE = "SERV_GENERAL2_DATE";

   /** <p>
    * Additional viewers constant.
    */
   public static final String SERV_ADDITIONAL_VIEWERS =
         "SERV_ADDITIONAL_VIEWERS";

   /** <p>
    * No sites selected constant.
    */
   public static final String SERV_NO_SITES_SELECTED = "SERV_NO_SITES_SELECTED";

   /**
    * Constant for path label.
    */
   public static final String SERV_PDM_PATH_LABEL = "SERV_PDM_PATH_LABEL";

   /**
    * Constant for version label.
    */
   public static final String SERV_PDM_VERSION_LABEL = "SERV_PDM_VERSION_LABEL";


   /**
    * Constant for image border.
    */
   public static final String SERV_IMAGE_BORDER = "SERV_IMAGE_BORDER";


   /**
    * Constant for image width.
    */
   public static final String SERV_IMAGE_WIDTH = "SERV_IMAGE_WIDTH";


   /**
    * Constant for image height.
    */
   public static final String SERV_IMAGE_HEIGHT = "SERV_IMAGE_HEIGHT";


   /**
    * Constant for image alt text.
    */
   public static final String SERV_IMAGE_ALT = "SERV_IMAGE_ALT";


   /**
    * Constant for image html tag.
    */
   public static final String SERV_IMAGE_HTMLTAG = "SERV_IMAGE_HTMLTAG";


   /**
    * Constant for image file.
    */
   public static final String SERV_IMAGE_FILE = "SERV_IMAGE_FILE";


   /**
    * Constant for a property missing for a changed item.
    */
   public static final String SERV_PROPERTY_MISSING_FOR_ITEM_CHANGED_1 =
         "SERV_PROPERTY_MISSING_FOR_ITEM_CHANGED_1";

   /**
    * Constant for hidden field errors.
    */
   public static final String SERV_HIDDEN_FIELD_ERRORS =
         "SERV_HIDDEN_FIELD_ERRORS";

   /**
    * Constant for read only field errors.
    */
   public static final String SERV_READONLY_FIELD_ERRORS =
         "SERV_READONLY_FIELD_ERRORS";

   /** <p>
    * Constant for Link Type external URL.
    */
   public static final String LINK_CMPNT_TYPE_EXTERNAL_URL =
         "LINK_CMPNT_TYPE_EXTERNAL_URL";

   /** <p>
    * Constant for Link Type existing link.
    */
   public static final String LINK_CMPNT_TYPE_EXISTING_LINK =
         "LINK_CMPNT_TYPE_EXISTING_LINK";

   /** <p>
    * Constant for message text
    */
   public static final String LINK_CMPNT_SELECT_TYPE_OF_LINK4 =
         "LINK_CMPNT_SELECT_TYPE_OF_LINK";

   /** <p>
    * Constant for Link text.
    */
   public static final String LINK_CMPNT_LINK_TEXT = "LINK_CMPNT_LINK_TEXT";

   /** <p>
    * Constant for Link image.
    */
   public static final String LINK_CMPNT_LINK_IMAGE = "LINK_CMPNT_LINK_IMAGE";

   /** <p>
    * Constant for Link description.
    */
   public static final String LINK_CMPNT_LINK_DESCRIPTION =
         "LINK_CMPNT_LINK_DESCRIPTION";

   /** <p>
    * Constant for Query String.
    */
   public static final String LINK_CMPNT_LINK_QUERY_STRING =
         "LINK_CMPNT_LINK_QUERY_STRING";

   /** <p>
    * Constant for Link target.
    */
   public static final String LINK_CMPNT_LINK_TARGET = "LINK_CMPNT_LINK_TARGET";

   /** <p>
    * Constant for Link text target.
    */
   public static final String LINK_CMPNT_LINK_TEXT_TARGET =
         "LINK_CMPNT_LINK_TEXT_TARGET";

   /** <p>
    * Constant for Link reference URL.
    */
   public static final String LINK_CMPNT_LINK_REFERENCE_URL =
         "LINK_CMPNT_LINK_REFERENCE_URL";

   /** <p>
    Constant for Link type
    */
   public static final String LINK_CMPNT_LINK_TYPE_OF_LINK =
         "LINK_CMPNT_LINK_TYPE_OF_LINK";

   /** <p>
    * Constant for message text
    */
   public static final String LINK_CMPNT_SELECT_MANAGED_CONTENT =
         "LINK_CMPNT_SELECT_MANAGED_CONTENT";

   /** <p>
    * Constant for message text
    */
   public static final String LINK_CMPNT_LINK_TYPE_MANAGED_CONTENT =
         "LINK_CMPNT_LINK_TYPE_MANAGED_CONTENT";
   /** <p>
    * Constant for message text
    */
   public static final String LINK_CMPNT_LINK_TYPE_EXTERNAL_URL =
         "LINK_CMPNT_LINK_TYPE_EXTERNAL_URL";

   /** <p>
    * Constant for message text
    */
   public static final String LINK_CMPNT_LINK_TYPE_EXISTING_LINK =
         "LINK_CMPNT_LINK_TYPE_EXISTING_LINK";

   /** <p>
    * Constant for message text
    */
   public static final String LINK_CMPNT_LINK_TEXT_TYPE_TEXT =
         "LINK_CMPNT_LINK_TEXT_TYPE_TEXT";

   /** <p>
    * Constant for message text
    */
   public static final String LINK_CMPNT_LINK_ADDITIONAL_ATTRIBUTE =
         "LINK_CMPNT_LINK_ADDITIONAL_ATTRIBUTE";

   /** <p>
    * Constant for message text
    */
   public static final String LINK_CMPNT_ON_ATTEMPTED_DELETION_OF_CONTENT =
         "LINK_CMPNT_ON_ATTEMPTED_DELETION_OF_CONTENT";

   /** <p>
    * Constant for message text
    */
   public static final String DATE_CMPNT_SPECIFIC_START_DATE =
         "DATE_CMPNT_SPECIFIC_START_DATE";

   /** <p>
    * Constant for message text
    */
   public static final String DATE_CMPNT_SPECIFIC_END_DATE =
         "DATE_CMPNT_SPECIFIC_END_DATE";

   /** <p>
    * Constant for message text
    */
   public static final String JSP_CMPNT_PATH = "JSP_CMPNT_PATH";

   /** <p>
    * Constant for identity control display name
    */
   public static final String IDENTITY_CONTROL_DISPLAY =
         "IDENTITY_CONTROL_DISPLAY";

   /** <p>
    * Constant for profile control display name
    */
   public static final String PROFILE_CONTROL_DISPLAY =
         "PROFILE_CONTROL_DISPLAY";

   /** <p>
    * Constant for workflow control display name
    */
   public static final String WORKFLOW_CONTROL_DISPLAY =
         "WORKFLOW_CONTROL_DISPLAY";

   /** <p>
    * Constant for security control display name
    */
   public static final String SECURITY_CONTROL_DISPLAY =
         "SECURITY_CONTROL_DISPLAY";

   /** <p>
    * Constant for history control display name
    */
   public static final String HISTORY_CONTROL_DISPLAY =
         "HISTORY_CONTROL_DISPLAY";

   /** <p>
    * Constant for Acceptable Values
    */
   public static final String ACCEPTABLE_VALUE_1 = "ACCEPTABLE_VALUE_1";

   /** <p>
    * Constant for Maximum length exceeded on element for a field.
    */
   public static final String LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2 =
         "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for a field.
    */
   public static final String LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1 =
         "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for a field.
    */
   public static final String LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_2 =
         "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_2";

   /** <p>
    * Constant for Maximum length exceeded on element for a field.
    */
   public static final String LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_2 =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_2";

   /** <p>
    * Constant for Maximum length exceeded on elements value for a field key
    * value pair.
    */
   public static final String LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_VALUE_2 =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_VALUE_2";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * border.
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_BORDER =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_BORDER";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * width.
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_WIDTH =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_WIDTH";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * height.
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_HEIGHT =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_HEIGHT";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * alttext.
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_ALTTEXT =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_ALTTEXT";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * filename.
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_FILENAME =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_FILENAME";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * name.
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_NAME =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_NAME";

   /** <p>
    * Constant for key for key value pair for maximum length exceeded on
    * element for Image Component
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_KEY_1 =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_KEY_1";

   /** <p>
    * Constant for Maximum length exceeded on element for Link Component
    * Title.
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_TITLE =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_TITLE";

   /** <p>
    * Constant for Maximum length exceeded on element for Link Component
    * targetname.
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_TARGETNAME =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_TARGETNAME";

   /** <p>
    * Constant for Maximum length exceeded on element for Link Component
    * additionalattributes.
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_ADDITIONALATTRIBUTES =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_ADDITIONALATTRIBUTES";

   /** <p>
    * Constant for Maximum length exceeded on element for Link Component querystring.
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_QUERYSTRING =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_QUERYSTRING";
   /** <p>
    * Constant for Maximum length exceeded on element for Link Component href
    */
   public static final String
         LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_HREF =
         "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_HREF";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for a field during
    * validation.
    */
   public static final String LENGTH_VALIDATION_FIELD_ON_CONTROLLABLE_2 =
         "LENGTH_VALIDATION_FIELD_ON_CONTROLLABLE_2";

   /** <p>
    * Constant for Maximum length exceeded on element for a field during
    * validation.
    */
   public static final String LENGTH_VALIDATION_FIELD_ON_ELEMENT_3 =
         "LENGTH_VALIDATION_FIELD_ON_ELEMENT_3";

   /** <p>
    * Constant for Maximum length exceeded on element for a field during
    * validation.
    */
   public static final String LENGTH_VALIDATION_FIELD_ON_ELEMENT_2 =
         "LENGTH_VALIDATION_FIELD_ON_ELEMENT_2";

   /** <p>
    * Constant for Maximum length exceeded on controllable for a field during
    * validation.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_4 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_4";

   /** <p>
    * Constant for Maximum length exceeded on controllable for a field during
    * validation.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_3 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_3";
   /**
    * Validation message for a Maximum length exceeded on controllable for Link
    * Component
    * href.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_HREF_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_HREF_1";

   /** <p>
    * Validation message for a Maximum length exceeded on controllable for Link
    * Component
    * Title.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_TITLE_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_TITLE_1";

   /** <p>
    * Validation message for a Maximum length exceeded on controllable for Link
    * Component
    * querystring.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_QUERYSTRING_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_QUERYSTRING_1";

   /** <p>
    * Validation message for a Maximum length exceeded on controllable for Link
    * Component
    * url.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_URL_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_URL_1";

   /** <p>
    * Validation message for a Maximum length exceeded on controllable for Link
    * Component targetname.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_TARGETNAME_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_TARGETNAME_1";

   /** <p>
    * Validation message for a Maximum length exceeded on controllable for Link
    * Component
    * additionalattributes.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_ADDITIONALATTRIBUTES_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_ADDITIONALATTRIBUTES_1";

   /** <p>
    * Constant for Maximum length exceeded for a key of  key value pair on
    * Controllable for Link Component.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_KEY_2 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_KEY_2";

   /** <p>
    * Constant for Maximum length exceeded for a value of  key value pair on
    * Controllable for Link Component.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_VALUE_2 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_LINKCMPNT_VALUE_2";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for Image Component
    * border.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_BORDER_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_BORDER_1";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for Image Component
    * width.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_WIDTH_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_WIDTH_1";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for Image Component
    * height.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_HEIGHT_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_HEIGHT_1";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for Image Component
    * alttext.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_ALTTEXT_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_ALTTEXT_1";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for Image Component
    * filename.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_FILENAME_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_FILENAME_1";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for Image Component
    * name.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_NAME_1 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_NAME_1";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for key of key value
    * pair on Image Component
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_KEY_2 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_KEY_2";

   /** <p>
    * Constant for Maximum length exceeded on Controllable for value of key value
    * pair on Image Component
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_VALUE_2 =
         "LENGTH_VALIDATION_TAG_IN_CONTROLLABLE_FIELD_IMAGECMPNT_VALUE_2";

   /** <p>
    * Constant for Maximum length exceeded on element for a field during
    * validation.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_4 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_4";

   /** <p>
    * Constant for Maximum length exceeded on element for a field during
    * validation.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_3 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_3";

   /** <p>
    * Constant for Maximum length exceeded on element for key of a key
    * value pair  during
    * validation.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_KEY_3 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_KEY_3";

   /** <p>
    * Constant for Maximum length exceeded on element for value of a key
    * value pair during
    * validation.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_VALUE_3 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_VALUE_3";

   /**
    * Validation message for a Maximum length exceeded on element for Link
    * Component
    * href.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_HREF_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_HREF_1";

   /** <p>
    * Validation message for a Maximum length exceeded on element for Link
    * Component
    * Title.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_TITLE_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_TITLE_1";

   /** <p>
    * Validation message for a Maximum length exceeded on element for Link
    * Component
    * querystring.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_QUERYSTRING_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_QUERYSTRING_1";

   /** <p>
    * Validation message for a Maximum length exceeded on element for Link
    * Component
    * url.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_URL_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_URL_1";

   /** <p>
    * Validation message for a Maximum length exceeded on element for Link
    * Component targetname.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_TARGETNAME_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_TARGETNAME_1";

   /** <p>
    * Validation message for a Maximum length exceeded on element for Link
    * Component additionalattributes.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_ADDITIONALATTRIBUTES_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_ADDITIONALATTRIBUTES_1";

   /** <p>
    * Constant for Maximum length exceeded for a key of  key value pair on
    * element for Link Component.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_KEY_2 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_KEY_2";

   /** <p>
    * Constant for Maximum length exceeded for a value of  key value pair on
    * element for Link Component.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_VALUE_2 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_LINKCMPNT_VALUE_2";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * border.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_BORDER_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_BORDER_1";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * width.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_WIDTH_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_WIDTH_1";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * height.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_HEIGHT_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_HEIGHT_1";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * alttext.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_ALTTEXT_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_ALTTEXT_1";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * filename.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_FILENAME_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_FILENAME_1";

   /** <p>
    * Constant for Maximum length exceeded on element for Image Component
    * name.
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_NAME_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_NAME_1";

   /** <p>
    * Constant for Maximum length exceeded on element for key of key value pair
    * on Image Component
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_KEY_2 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_KEY_2";

   /** <p>
    * Constant for Maximum length exceeded on element for value of key value
    * pair on Image Component
    */
   public static final String
         LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_VALUE_2 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_VALUE_2";

   /** <p>
    * Constant for Maximum length exceeded on element for
    * an element during validation.
    */
   public static final String LENGTH_VALIDATION_TAG_IN_ELEMENT_MESSAGE_1 =
         "LENGTH_VALIDATION_TAG_IN_ELEMENT_MESSAGE_1";

   /** <p>
    * Constant for Component Fragment invalid
    */
   public static final String CMPNT_FRAGMENT_INVALID_2 =
         "CMPNT_FRAGMENT_INVALID_2";

   /** <p>
    * helptext label
    */
   public static final String FIELD_LABEL_HELPTEXT =
         "FIELD_LABEL_HELPTEXT";

   /** <p>
    * Name label
    */
   public static final String FIELD_LABEL_NAME = "FIELD_LABEL_NAME";

   /** <p>
    * displaytitle label
    */
   public static final String FIELD_LABEL_DISPLAYTITLE =
         "FIELD_LABEL_DISPLAYTITLE";

   /** <p>
    * Path label
    */
   public static final String FIELD_LABEL_PATH = "FIELD_LABEL_PATH";

   /** <p>
    * Error label
    */
   public static final String FIELD_LABEL_ERROR = "FIELD_LABEL_ERROR";

   /** <p>
    * Mode label
    */
   public static final String FIELD_LABEL_MODE = "FIELD_LABEL_MODE";

   /** <p>
    * Label label
    */
   public static final String FIELD_LABEL_LABEL = "FIELD_LABEL_LABEL";

   /** <p>
    * Search collection label
    */
   public static final String FIELD_LABEL_SEARCHCOLLECTION =
         "FIELD_LABEL_SEARCHCOLLECTION";

   /** <p>
    * Sort Results by label
    */
   public static final String FIELD_LABEL_SORTRESULTBY =
         "FIELD_LABEL_SORTRESULTBY";

   /** <p>
    * File label
    */
   public static final String FIELD_LABEL_FILE = "FIELD_LABEL_FILE";

   /** <p>
    * Filename label
    */
   public static final String FIELD_LABEL_FILENAME = "FIELD_LABEL_FILENAME";

   /** <p>
    * Username label
    */
   public static final String FIELD_LABEL_USERNAME = "FIELD_LABEL_USERNAME";

   /** <p>
    * Password label
    */
   public static final String FIELD_LABEL_PASSWORD = "FIELD_LABEL_PASSWORD";

   /** <p>
    * Description label
    */
   public static final String FIELD_LABEL_DESCRIPTION =
         "FIELD_LABEL_DESCRIPTION";

   /** <p>
    * Title label
    */
   public static final String FIELD_LABEL_TITLE = "FIELD_LABEL_TITLE";

   /** <p>
    * Author label
    */
   public static final String FIELD_LABEL_AUTHOR = "FIELD_LABEL_AUTHOR";

   /** <p>
    * Query string label
    */
   public static final String FIELD_LABEL_QUERYSTRING =
         "FIELD_LABEL_QUERYSTRING";

   /** <p>
    * Link text label
    */
   public static final String FIELD_LABEL_LINKTEXT = "FIELD_LABEL_LINKTEXT";

   /** <p>
    * Link description label
    */
   public static final String FIELD_LABEL_LINKDESCRIPTION =
         "FIELD_LABEL_LINKDESCRIPTION";

   /** <p>
    * Targetname label
    */
   public static final String FIELD_LABEL_TARGETNAME = "FIELD_LABEL_TARGETNAME";

   /** <p>
    * Additionalattributes label
    */
   public static final String FIELD_LABEL_ADDITIONALATTRIBUTES
         = "FIELD_LABEL_ADDITIONALATTRIBUTES";

   /** <p>
    * External URL label
    */
   public static final String FIELD_LABEL_EXTERNALURL
         = "FIELD_LABEL_EXTERNALURL";

   /** <p>
    * attributename label
    */
   public static final String FIELD_LABEL_ATTRIBUTENAME
         = "FIELD_LABEL_ATTRIBUTENAME";

   /** <p>
    * library label
    */
   public static final String FIELD_LABEL_LIBRARY = "FIELD_LABEL_LIBRARY";

   /** <p>
    * folder label
    */
   public static final String FIELD_LABEL_FOLDER = "FIELD_LABEL_FOLDER";

   /** <p>
    * format label
    */
   public static final String FIELD_LABEL_FORMAT = "FIELD_LABEL_FORMAT";

   /** <p>
    * separator label
    */
   public static final String FIELD_LABEL_SEPARATOR = "FIELD_LABEL_SEPARATOR";

   /** <p>
    * subscriptionid label
    */
   public static final String FIELD_LABEL_SUBSCRIPTIONID = "FIELD_LABEL_SUBSCRIPTIONID";

   /** <p>
    * subscription current state label
    */
   public static final String FIELD_LABEL_SUBSCRIPTIONCURRENTSTATE = "FIELD_LABEL_SUBSCRIPTIONCURRENTSTATE";

   /** <p>
    * subscriberid label
    */
   public static final String FIELD_LABEL_SUBSCRIBIERID = "FIELD_LABEL_SUBSCRIBIERID";

   /** <p>
    * subscriberurl label
    */
   public static final String FIELD_LABEL_SUBSCRIBERURL = "FIELD_LABEL_SUBSCRIBERURL";

   /** <p>
    * subscribername label
    */
   public static final String FIELD_LABEL_SUBSCRIBERNAME = "FIELD_LABEL_SUBSCRIBERNAME";

   /** <p>
    * syndicatorid label
    */
   public static final String FIELD_LABEL_SYNDICATORID = "FIELD_LABEL_SYNDICATORID";

   /** <p>
    * syndicatorurl label
    */
   public static final String FIELD_LABEL_SYNDICATORURL = "FIELD_LABEL_SYNDICATORURL";

   /** <p>
    * syndicatorname label
    */
   public static final String FIELD_LABEL_SYNDICATORNAME = "FIELD_LABEL_SYNDICATORNAME";

   /**
    * messageid label
    */
   public static final String FIELD_LABEL_MESSAGEID = "FIELD_LABEL_MESSAGEID";

   /**
    * packageid label
    */
   public static final String FIELD_LABEL_PACKAGEID = "FIELD_LABEL_PACKAGEID";

   /**
    * OldState label
    */
   public static final String FIELD_LABEL_OLDSTATE = "FIELD_LABEL_OLDSTATE";

   /**
    * NewState label
    */
   public static final String FIELD_LABEL_NEWSTATE = "FIELD_LABEL_NEWSTATE";

   /**
    * Detail label
    */
   public static final String FIELD_LABEL_DETAIL = "FIELD_LABEL_DETAIL";

   /** <p>
    * updateid label
    */
   public static final String FIELD_LABEL_UPDATEID = "FIELD_LABEL_UPDATEID";

   /** <p>
    * customerjsp label
    */
   public static final String FIELD_LABEL_CUSTOMERJSP = "FIELD_LABEL_CUSTOMERJSP";

   /** <p>
    * key label
    */
   public static final String FIELD_LABEL_KEY = "FIELD_LABEL_KEY";

   /** <p>
    * value label
    */
   public static final String FIELD_LABEL_VALUE = "FIELD_LABEL_VALUE";

   /** <p>
    * target label
    */
   public static final String FIELD_LABEL_TARGET = "FIELD_LABEL_TARGET";

   /** <p>
    * imagecmpnt_border label
    */
   public static final String FIELD_LABEL_IMAGECMPNT_BORDER = "FIELD_LABEL_IMAGECMPNT_BORDER";

   /** <p>
    * imagecmpnt_width label
    */
   public static final String FIELD_LABEL_IMAGECMPNT_WIDTH = "FIELD_LABEL_IMAGECMPNT_WIDTH";

   /** <p>
    * imagecmpnt_height label
    */
   public static final String FIELD_LABEL_IMAGECMPNT_HEIGHT = "FIELD_LABEL_IMAGECMPNT_HEIGHT";

   /** <p>
    * imagecmpnt_alternatetext label
    */
   public static final String FIELD_LABEL_IMAGECMPNT_ALTERNATETEXT = "FIELD_LABEL_IMAGECMPNT_ALTERNATETEXT";

   /** <p>
    * imagecmpnt_htmltagname label
    */
   public static final String FIELD_LABEL_IMAGECMPNT_HTMLTAGNAME = "FIELD_LABEL_IMAGECMPNT_HTMLTAGNAME";

   /** <p>
    * parameter label
    */
   public static final String FIELD_LABEL_PARAMETER = "FIELD_LABEL_PARAMETER";

   /** <p>
    * Text label
    */
   public static final String FIELD_LABEL_TEXT = "FIELD_LABEL_TEXT";


   /** <p>
    * Header label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_HEADER = "CONTROLLABLE_FIELD_LABEL_HEADER";

   /** <p>
    * SearchResult label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_SEARCHRESULT = "CONTROLLABLE_FIELD_LABEL_SEARCHRESULT";

   /** <p>
    * Footer label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_FOOTER = "CONTROLLABLE_FIELD_LABEL_FOOTER";

   /** <p>
    * Separator label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_SEPARATOR = "CONTROLLABLE_FIELD_LABEL_SEPARATOR";

   /** <p>
    * NewActionDesign label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_NEWACTIONDESIGN = "CONTROLLABLE_FIELD_LABEL_NEWACTIONDESIGN";

   /** <p>
    * Navigator Result label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_NAVIGATORRESULT = "CONTROLLABLE_FIELD_LABEL_NAVIGATORRESULT";

   /** <p>
    * Navigator Result label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_NAVIGATORRESULT1 = "CONTROLLABLE_FIELD_LABEL_NAVIGATORRESULT1";

   /** <p>
    * Navigator Result label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_NAVIGATORRESULT_1 = "CONTROLLABLE_FIELD_LABEL_NAVIGATORRESULT_1";

   /** <p>
    * FirstControl ActiveDesign label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_FIRSTCONTROL_ACTIVEDESIGN = "CONTROLLABLE_FIELD_LABEL_FIRSTCONTROL_ACTIVEDESIGN";

   /** <p>
    * firstcontrol inactive design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_FIRSTCONTROL_INACTIVEDESIGN = "CONTROLLABLE_FIELD_LABEL_FIRSTCONTROL_INACTIVEDESIGN";

   /** <p>
    * Previouscontrol active design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_PREVIOUSCONTROL_ACTIVEDESIGN = "CONTROLLABLE_FIELD_LABEL_PREVIOUSCONTROL_ACTIVEDESIGN";

   /** <p>
    * Previouscontrol inactive design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_PREVIOUSCONTROL_INACTIVEDESIGN = "CONTROLLABLE_FIELD_LABEL_PREVIOUSCONTROL_INACTIVEDESIGN";

   /** <p>
    * Nextcontrol active design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_NEXTCONTROL_ACTIVEDESIGN = "CONTROLLABLE_FIELD_LABEL_NEXTCONTROL_ACTIVEDESIGN";

   /** <p>
    * Nextcontrol inactive design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_NEXTCONTROL_INACTIVEDESIGN = "CONTROLLABLE_FIELD_LABEL_NEXTCONTROL_INACTIVEDESIGN";

   /** <p>
    * Lastcontrol active design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_LASTCONTROL_ACTIVEDESIGN = "CONTROLLABLE_FIELD_LABEL_LASTCONTROL_ACTIVEDESIGN";

   /** <p>
    * Lastcontrol inactive design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_LASTCONTROL_INACTIVEDESIGN = "CONTROLLABLE_FIELD_LABEL_LASTCONTROL_INACTIVEDESIGN";

   /** <p>
    * Continuation design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_CONTINUATIONDESIGN = "CONTROLLABLE_FIELD_LABEL_CONTINUATIONDESIGN";

   /** <p>
    * Results label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_RESULTS = "CONTROLLABLE_FIELD_LABEL_RESULTS";

   /** <p>
    * No result design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_NORESULTDESIGN = "CONTROLLABLE_FIELD_LABEL_NORESULTDESIGN";

   /** <p>
    * UnSelected design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_UNSELECTEDDESIGN = "CONTROLLABLE_FIELD_LABEL_UNSELECTEDDESIGN";

   /** <p>
    * Selected design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_SELECTEDDESIGN = "CONTROLLABLE_FIELD_LABEL_SELECTEDDESIGN";

   /** <p>
    * AnonymousUser design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_ANONYMOUSUSERDESIGN = "CONTROLLABLE_FIELD_LABEL_ANONYMOUSUSERDESIGN";

   /** <p>
    * UserName design label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_USERNAMEDESIGN = "CONTROLLABLE_FIELD_LABEL_USERNAMEDESIGN";

   /** <p>
    * Keywords label
    */
   public static final String CONTROLLABLE_FIELD_LABEL_KEYWORDS = "CONTROLLABLE_FIELD_LABEL_KEYWORDS";

   /** <p>
    * Constant for History Control Log Message
    */
   public static final String HISTORY_CONTROL_LOG_MESSAGE_3 =
         "HISTORY_CONTROL_LOG_MESSAGE_3";


   /** <p>
    * Constant for a class that is not of the expected type.
    */
   public static final String CLASS_NOT_OF_TYPE_2 = "CLASS_NOT_OF_TYPE_2";


   /**
    * Content type for content items.
    */
   public static final String SERV_CONTENT_TYPE_CONTENT =
      "SERV_CONTENT_TYPE_CONTENT";


   /**
    * Content type for resources.
    */
   public static final String SERV_CONTENT_TYPE_RESOURCE =
      "SERV_CONTENT_TYPE_RESOURCE";

   /**
    * Content type for links.
    */
   public static final String SERV_CONTENT_TYPE_LINK =
      "SERV_CONTENT_TYPE_LINK";


   /**
    * Message for content missing a required resource element.
    */
   public static final String SERV_CONTENT_MISSING_REQUIRED_RESOURCE_ELEMENT_1 =
      "SERV_CONTENT_MISSING_REQUIRED_RESOURCE_ELEMENT_1";

   /**
    * Message for an error that occurred while parsing an element.
    */
   public static final String ERROR_OCCURRED_PARSING_ELEMENT_0 =
      "ERROR_OCCURRED_PARSING_ELEMENT_0";

   /**
    * Message for an error that occurred while getting a template.
    */
   public static final String ERROR_OCCURRED_GETTING_TEMPLATE_0 =
      "ERROR_OCCURRED_GETTING_TEMPLATE_0";
}
