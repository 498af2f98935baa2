package com.selmevio.pluto.cmpnt;

/**
 * The bundle key constants for the Pluto component library. Any anticipated retrieval of language-dependent strings
 * originating from the Pluto Component classes is gathered here. The <code>BUNDLE_NAME</code> stores the name of
 * the bundle containing the strings for that locale.
 *
 * @see java.util.ListResourceBundle
 * @see java.util.PropertyResourceBundle
 */
public final class CmpntBundleKeyConstants
{
  /** The name of the resource bundle storing the component library strings. */
  public static final String BUNDLE_NAME = "com.selmevio.pluto.cmpnt.cmpnt";

  /** If the component type is unrecognised. */
  public final static String SERV_UNRECOGNISED_TYPE = "SERV_UNRECOGNISED_TYPE";

  /** Non-matching value-model type. */
  public final static String SERV_ERROR_BAD_VALUE_TYPE_1 = "SERV_ERROR_BAD_VALUE_TYPE_1";

  /** If we attempt to perform a text-based operation on non-textual component. */
  public final static String SERV_ERROR_NON_TEXT_CMPNT = "SERV_ERROR_NON_TEXT_CMPNT";

  /** Couldn't find component for id. */
  public final static String SERV_FAILED_TO_FIND_CMPNT_FOR_ID_1 = "SERV_FAILED_TO_FIND_CMPNT_FOR_ID_1";

  /** If the starting position is invalid. */
  public final static String SERV_INVALID_START_POSITION = "SERV_INVALID_START_POSITION";

  /** If the end position is invalid. */
  public final static String SERV_INVALID_END_POSITION = "SERV_INVALID_END_POSITION";

  /** If the selected user is invalid. */
  public final static String SERV_SELECTED_USER = "SERV_SELECTED_USER";

  /** Couldn't find target for history component. */
  public final static String SERV_HIST_CMPNT_CANT_FIND_TARGET_1 = "SERV_HIST_CMPNT_CANT_FIND_TARGET_1";

  /** No history control. */
  public final static String SERV_NO_HISTORY_CONTROL_1 = "SERV_NO_HISTORY_CONTROL_1";

  /** Couldn't find target for Id component. */
  public final static String SERV_ID_CMPNT_CANT_FIND_TARGET_1 = "SERV_ID_CMPNT_CANT_FIND_TARGET_1";

  /** Id component keyword length invalid. */
  public final static String SERV_KEYWORD_LENGTH = "SERV_KEYWORD_LENGTH";

  /** If the start id path is invalid for the ID component. */
  public final static String SERV_INVALID_START_TYPE_1 = "SERV_INVALID_START_TYPE_1";

  /** If the tree id path is invalid for the ID component. */
  public final static String SERV_INVALID_IDREF_TYPE_1 = "SERV_INVALID_IDREF_TYPE_1";

  /** Couldn't find target for profile component. */
  public final static String SERV_PROFILE_CMPNT_CANT_FIND_TARGET_1 = "SERV_PROFILE_CMPNT_CANT_FIND_TARGET_1";

  /** No profile control for profile component. */
  public final static String SERV_NO_PROFILE_CONTROL_1 = "SERV_NO_PROFILE_CONTROL_1";

  /** Failed retrieving resource from resource library. */
  public final static String SERV_FAILED_RETRIEVING_RESOURCE = "SERV_FAILED_RETRIEVING_RESOURCE";

  /** Couldn't find target for security component. */
  public final static String SERV_SECURITY_CMPNT_CANT_FIND_TARGET_1 = "SERV_SECURITY_CMPNT_CANT_FIND_TARGET_1";

  /** No security control for security component. */
  public final static String SERV_NO_SECURITY_CONTROL_1 = "SERV_NO_SECURITY_CONTROL_1";

  /** Anonymous user can't select categories. */
  public final static String SERV_ANON_CANT_SELECT_CATEGORIES = "SERV_ANON_CANT_SELECT_CATEGORIES";

  /** Start position of filtered tree not found. */
  public final static String SERV_NO_START_IN_FILTERED_TREE_1 = "SERV_NO_START_IN_FILTERED_TREE_1";

  /** Anonymous user microtemplate is bad/inaccessible. */
  public final static String SERV_ERROR_BAD_ANONYMOUS_MICROTEMPLATE = "SERV_ERROR_BAD_ANONYMOUS_MICROTEMPLATE";

  /** Failed to find workflow state for component. */
  public final static String SERV_WORKFLOW_CMPNT_CANT_FIND_TARGET = "SERV_WORKFLOW_CMPNT_CANT_FIND_TARGET";

  /** No workflow control for workflow component. */
  public final static String SERV_NO_WORKFLOW_CONTROL_1 = "SERV_NO_WORKFLOW_CONTROL_1";

  /** Can't find external registry properties. */
  public final static String SERV_CANT_FIND_EXT_REG_PROPS_1 = "SERV_CANT_FIND_EXT_REG_PROPS_1";

  /** The source to convert from is missing or invalid. */
  public final static String SERV_SRC_PARAM_NOT_VALID = "SERV_SRC_PARAM_NOT_VALID";

  /** Error creating registry. */
  public final static String SERV_ERROR_CREATING_REGISTRY = "SERV_ERROR_CREATING_REGISTRY";

  /** Error writing out component SXML. */
  public final static String SERV_ERROR_WRITING_SXML = "SERV_ERROR_WRITING_SXML";

  /** Error parsing string as SXML. */
  public final static String SERV_ERROR_PARSING_SXML = "SERV_ERROR_PARSING_SXML";

  /** Couldn't convert component as it does not have a corresponding component extension. */
  public final static String SERV_ERROR_NO_MATCH_CMPNTEXTENSION_1 = "SERV_ERROR_NO_MATCH_CMPNTEXTENSION_1";

  /** Component can't be converted to this tag-based representation. */
  public final static String SERV_ERROR_CANNOT_CONVERT_TAG_1 = "SERV_ERROR_CANNOT_CONVERT_TAG_1";

  /** Couldn't convert component as it does not have a corresponding component. */
  public final static String SERV_ERROR_CANNOT_CONVERT_CMPNT_1 = "SERV_ERROR_CANNOT_CONVERT_CMPNT_1";

  /** Array component can't contains more than one template component of this type. */
  public final static String SERV_INVALID_ARRAY_CMPNT = "SERV_INVALID_ARRAY_CMPNT";

  /** The tag is not complete. */
  public final static String SERV_ERROR_TAG_NOT_COMPLETE = "SERV_ERROR_TAG_NOT_COMPLETE";

  /** Expect tag. */
  public final static String SERV_ERROR_EXPECT_TAG = "SERV_ERROR_EXPECT_TAG";

  /** Expect key. */
  public final static String SERV_ERROR_EXPECT_KEY = "SERV_ERROR_EXPECT_KEY";

  /** Expect equal sign. */
  public final static String SERV_ERROR_EXPECT_EQUAL = "SERV_ERROR_EXPECT_EQUAL";

  /** Expect start of value. */
  public final static String SERV_ERROR_EXPECT_START_OF_VALUE = "SERV_ERROR_EXPECT_START_OF_VALUE";

  /** Expect value. */
  public final static String SERV_ERROR_EXPECT_VALUE = "SERV_ERROR_EXPECT_VALUE";

  /** Expect end of value. */
  public final static String SERV_ERROR_EXPECT_END_OF_VALUE = "SERV_ERROR_EXPECT_END_OF_VALUE";

  /** Expect end of tag. */
  public final static String SERV_ERROR_EXPECT_TAG_END = "SERV_ERROR_EXPECT_TAG_END";

  /** Expect the rest of the tag. */
  public final static String SERV_ERROR_EXPECT_TAG_TAIL = "SERV_ERROR_EXPECT_TAG_TAIL";

  /** Expect the rest of the tag. */
  public final static String SERV_ERROR_EXPECT_TAG_TAIL_1 = "SERV_ERROR_EXPECT_TAG_TAIL_1";

  /** Target is not of expected type. */
  public final static String SERV_TARGET_NOT_OF_TYPE_1 = "SERV_TARGET_NOT_OF_TYPE_1";

  /** Failed to create. */
  public final static String SERV_FAILED_TO_CREATE = "SERV_FAILED_TO_CREATE";

  /** Error rendering component. */
  public final static String SERV_ERROR_RENDERING_CMPNT_2 = "SERV_ERROR_RENDERING_CMPNT_2";

  /** Error rendering component inline. */
  public final static String SERV_ERROR_RENDERING_CMPNT_INLINE_2 = "SERV_ERROR_RENDERING_CMPNT_INLINE_2";

  /** Error rendering embedded component. */
  public final static String SERV_ERROR_RENDERING_EMBEDDED_CMPNT_3 = "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_3";

  /** Can only chain together component references of the same target type. */
  public final static String SERV_CMPNT_REF_NOT_CMPNT = "SERV_CMPNT_REF_NOT_CMPNT";

  /** Failed to render embedded component(s). */
  public final static String SERV_FAILED_TO_RENDER_EMBEDDED_CMPNT_1 = "SERV_FAILED_TO_RENDER_EMBEDDED_CMPNT_1";

  /** The page number requested for an indexed folder component is invalid. */
  public final static String SERV_INVALID_PAGE_NUMBER_REQUESTED = "SERV_INVALID_PAGE_NUMBER_REQUESTED";

  /** Invalid page size requested for the indexed folder component. */
  public final static String SERV_INVALID_PAGE_SIZE_REQUESTED = "SERV_INVALID_PAGE_SIZE_REQUESTED";

  /** The starting category is not available for selection as a descendent of the PCM root. */
  public final static String SERV_TAX_ERROR_NO_START_CAT = "SERV_TAX_ERROR_NO_START_CAT";

  /** No external formatter selected for index component. */
  public final static String SERV_INDEX_NO_EXTERNAL_FORMATTER_SELECTED = "SERV_INDEX_NO_EXTERNAL_FORMATTER_SELECTED";

  /** The start marker for the navigator component is invalid. */
  public final static String SERV_NAV_ERROR_INCLUDESTART_NOTSELECTED = "SERV_NAV_ERROR_INCLUDESTART_NOTSELECTED";

  /** Date for which archived articles should be returned is not selected. */
  public final static String SERV_NAV_ERROR_SELECTEDDATE_NOTSELECTED = "SERV_NAV_ERROR_SELECTEDDATE_NOTSELECTED";

  /** The query parameter for the menu component is not specified. */
  public final static String SERV_NAV_ERROR_QUERYPARAMETER_NOTSPECIFIED = "SERV_NAV_ERROR_QUERYPARAMETER_NOTSPECIFIED";

  /** Display label for menu component. */
  public final static String SERV_MENU_FIELD_ELEMENTS_PER_PAGE_DISP = "SERV_MENU_FIELD_ELEMENTS_PER_PAGE_DISP";

  /** Display label for menu component. */
  public final static String SERV_MENU_FIELD_START_PAGE_DISP = "SERV_MENU_FIELD_START_PAGE_DISP";

  /** Display label for menu component. */
  public final static String SERV_MENU_FIELD_MAX_RESULTS = "SERV_MENU_FIELD_MAX_RESULTS";

  /** Display label for menu component. */
  public final static String SERV_MENU_FIELD_READ_AHEAD = "SERV_MENU_FIELD_READ_AHEAD";

  /** Error message for menu component rule 1. */
  public final static String SERV_MENU_INVALID_QUERY_STRING_SITE_AREA_2 = "SERV_MENU_INVALID_QUERY_STRING_SITE_AREA_2";

  /** Error message for menu component rule 2. */
  public final static String SERV_MENU_INVALID_QUERY_STRING_CATEGORY_2 = "SERV_MENU_INVALID_QUERY_STRING_CATEGORY_2";

  /** Error message for menu component rule 3. */
  public final static String SERV_MENU_INVALID_QUERY_STRING_TEMPLATE_2 = "SERV_MENU_INVALID_QUERY_STRING_TEMPLATE_2";

  /** Error message for menu component. */
  public final static String SERV_MENU_INVALID_IDS = "SERV_MENU_INVALID_IDS";

  /** Error message for image component. */
  public final static String SERV_IMG_NONINTEGERS_1 = "SERV_IMG_NONINTEGERS_1";

  /** Display string for Form Gen Component. */
  public static final String SERV_FORM_GEN_NO_ACCESS = "SERV_FORM_GEN_NO_ACCESS";

  /** Display string for CmpntRef Component. */
  public static final String SERV_CMPNT_REF_CMPNT_FIELD_DISP = "SERV_CMPNT_REF_CMPNT_FIELD_DISP";

  /**
   * Component map errors for a duplicate entry in the order, a null component value and a corrupt
   * key. All three are distinct keys.
   */
  public static final String SERV_CMPNT_MAP_ERROR_DUPLICATE_IN_ORDER = "SERV_CMPNT_MAP_ERROR_DUPLICATE_IN_ORDER";

  public static final String SERV_CMPNT_MAP_ERROR_NULL_CMPNT_VALUE = "SERV_CMPNT_MAP_ERROR_NULL_CMPNT_VALUE";

  public static final String SERV_CMPNT_MAP_ERROR_CORRUPT_KEY = "SERV_CMPNT_MAP_ERROR_CORRUPT_KEY";

  /**
   * Two keys that differ only in their numeric suffix. Each needs its own bundle entry, and
   * choosing the wrong one yields a different message.
   */
  public static final String SERV_SXML_ERROR_TOSTRING_3 = "SERV_SXML_ERROR_TOSTRING_3";

  public static final String SERV_SXML_ERROR_TOSTRING_2 = "SERV_SXML_ERROR_TOSTRING_2";

  /**
   * URL component errors: one for a URL that could not be generated, one for a target that could
   * not be found.
   */
  public static final String SERV_WCMURL_ERROR_UNABLE_TO_GENERATE_URL_1 = "SERV_WCMURL_ERROR_UNABLE_TO_GENERATE_URL_1";

  public static final String SERV_WCMURL_CMPNT_CANT_FIND_TARGET_1 = "SERV_WCMURL_CMPNT_CANT_FIND_TARGET_1";

  /**
   * "CMPMT" is spelled this way in both the name and the value. Bundle entries must use the same
   * spelling, or the lookup misses.
   */
  public static final String SERV_ERROR_JSP_CMPMT_PATH_NOT_SPECIFIED = "SERV_ERROR_JSP_CMPMT_PATH_NOT_SPECIFIED";

  public static final String SERV_ERROR_JSP_CMPMT_INVALID_PATH_SPECIFIED = "SERV_ERROR_JSP_CMPMT_INVALID_PATH_SPECIFIED";

  public static final String SERV_FAILED_LOADING_RESOURCE_FILE = "SERV_FAILED_LOADING_RESOURCE_FILE";

  /**
   * The keys ending in _GUI_NAME give the display name of each component type. A type listed this
   * way needs both a constant here and a matching entry in the bundle named by BUNDLE_NAME.
   */
  public static final String SERV_PROFILE_CMPNT_GUI_NAME = "SERV_PROFILE_CMPNT_GUI_NAME";

  public static final String SERV_SECURITY_CMPNT_GUI_NAME = "SERV_SECURITY_CMPNT_GUI_NAME";

  public static final String SERV_TAXONOMY_CMPNT_GUI_NAME = "SERV_TAXONOMY_CMPNT_GUI_NAME";

  public static final String SERV_TEXT_CMPNT_GUI_NAME = "SERV_TEXT_CMPNT_GUI_NAME";

  public static final String SERV_SHORT_TEXT_CMPNT_GUI_NAME = "SERV_SHORT_TEXT_CMPNT_GUI_NAME";

  public static final String SERV_TEXT_SELECTION_CMPNT_GUI_NAME = "SERV_TEXT_SELECTION_CMPNT_GUI_NAME";

  public static final String SERV_DATE_CMPNT_GUI_NAME = "SERV_DATE_CMPNT_GUI_NAME";

  public static final String SERV_NUMERIC_CMPNT_GUI_NAME = "SERV_NUMERIC_CMPNT_GUI_NAME";

  public static final String SERV_USERNAME_CMPNT_GUI_NAME = "SERV_USERNAME_CMPNT_GUI_NAME";

  public static final String SERV_WORKFLOW_CMPNT_GUI_NAME = "SERV_WORKFLOW_CMPNT_GUI_NAME";

  public static final String SERV_NAVIGATOR_CMPNT_GUI_NAME = "SERV_NAVIGATOR_CMPNT_GUI_NAME";

  public static final String SERV_MENU_CMPNT_GUI_NAME = "SERV_MENU_CMPNT_GUI_NAME";

  public static final String SERV_INDENT_CMPNT_GUI_NAME = "SERV_INDENT_CMPNT_GUI_NAME";

  public static final String SERV_IMAGE_CMPNT_GUI_NAME = "SERV_IMAGE_CMPNT_GUI_NAME";

  public static final String SERV_ID_CMPNT_GUI_NAME = "SERV_ID_CMPNT_GUI_NAME";

  public static final String SERV_HTML_CMPNT_GUI_NAME = "SERV_HTML_CMPNT_GUI_NAME";

  public static final String SERV_LINK_CMPNT_GUI_NAME = "SERV_LINK_CMPNT_GUI_NAME";

  public static final String SERV_HISTORY_CMPNT_GUI_NAME = "SERV_HISTORY_CMPNT_GUI_NAME";

  public static final String SERV_FILE_RESOURCE_CMPNT_GUI_NAME = "SERV_FILE_RESOURCE_CMPNT_GUI_NAME";

  public static final String SERV_CMPNT_REF_CMPNT_GUI_NAME = "SERV_CMPNT_REF_CMPNT_GUI_NAME";

  public static final String SERV_CMPNT_CMPNT_GUI_NAME = "SERV_CMPNT_CMPNT_GUI_NAME";

  public static final String SERV_INPLACE_CMPNT_GUI_NAME = "SERV_INPLACE_CMPNT_GUI_NAME";

  public static final String SERV_ARRAY_CMPNT_GUI_NAME = "SERV_ARRAY_CMPNT_GUI_NAME";

  /**
   * This is a help text key, not a display name, even though it sits among the _GUI_NAME keys.
   */
  public static final String SERV_ARRAY_CMPNT_HELP_TEXT = "SERV_ARRAY_CMPNT_HELP_TEXT";

  public static final String SERV_JSP_CMPNT_GUI_NAME = "SERV_JSP_CMPNT_GUI_NAME";

  public static final String SERV_CONTENT_SPOT_CMPNT_GUI_NAME = "SERV_CONTENT_SPOT_CMPNT_GUI_NAME";

  public static final String SERV_PDM_CMPNT_GUI_NAME = "SERV_PDM_CMPNT_GUI_NAME";

  public static final String SERV_SEARCH_CMPNT_GUI_NAME = "SERV_SEARCH_CMPNT_GUI_NAME";

  public static final String SERV_PZN_FED_DOCS_CMPNT_GUI_NAME = "SERV_PZN_FED_DOCS_CMPNT_GUI_NAME";

  public static final String SERV_PZN_SOCIAL_OBJECTS_CMPNT_GUI_NAME = "SERV_PZN_SOCIAL_OBJECTS_CMPNT_GUI_NAME";

  public static final String SERV_PAGING_CMPNT_GUI_NAME = "SERV_PAGING_CMPNT_GUI_NAME";

  public static final String SERV_USER_SELECTION_CMPNT_GUI_NAME = "SERV_USER_SELECTION_CMPNT_GUI_NAME";

  public static final String SERV_FED_CMPNT_GUI_NAME = "SERV_FED_CMPNT_GUI_NAME";

  public static final String SERV_WCMURL_CMPNT_GUI_NAME = "SERV_WCMURL_CMPNT_GUI_NAME";

  /**
   * Belongs with the other SERV_NAV_ERROR keys declared earlier, for a start type that was not
   * selected.
   */
  public static final String SERV_NAV_ERROR_START_TYPE_NOTSELECTED = "SERV_NAV_ERROR_START_TYPE_NOTSELECTED";

  /**
   * Recursive reference messages come in three variants. Each is looked up by its own key, so all
   * three must exist in the bundle.
   */
  public static final String SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2 = "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2";

  public static final String SERV_RECURSIVE_REFERENCE_DETECTED_NOT_GEN_FULL_ERRORMSG_4 = "SERV_RECURSIVE_REFERENCE_DETECTED_NOT_GEN_FULL_ERRORMSG_4";

  public static final String SERV_RECURSIVE_REFERENCE_DETECTED_4 = "SERV_RECURSIVE_REFERENCE_DETECTED_4";

  /**
   * Errors raised when referrer checks cannot run: no IDR, a null page style, or null content.
   */
  public static final String SERV_CANT_CHECK_REFERERS_NO_IDR_1 = "SERV_CANT_CHECK_REFERERS_NO_IDR_1";

  public static final String SERV_CANT_CHECK_PAGESTYLE_REFERS_PAGESTYLE_NULL = "SERV_CANT_CHECK_PAGESTYLE_REFERS_PAGESTYLE_NULL";

  public static final String SERV_CANT_CHECK_CONTENT_REFERS_CONTENT_NULL = "SERV_CANT_CHECK_CONTENT_REFERS_CONTENT_NULL";

  public static final String SERV_STYLE_SHEET_CMPNT_GUI_NAME = "SERV_STYLE_SHEET_CMPNT_GUI_NAME";

  /**
   * This key is separate from SERV_CMPNT_CMPNT_GUI_NAME above. The two differ only by one "CMPNT"
   * segment and are easy to swap by mistake.
   */
  public static final String SERV_CMPNT_GUI_NAME = "SERV_CMPNT_GUI_NAME";

  /**
   * Style sheet keys carry no SERV_ prefix. The value still has to match the bundle entry exactly.
   */
  public static final String STYLE_SHEET_CMPNT_TYPE_PREFERRED = "STYLE_SHEET_CMPNT_TYPE_PREFERRED";

  public static final String STYLE_SHEET_CMPNT_TYPE_ALTERNATE = "STYLE_SHEET_CMPNT_TYPE_ALTERNATE";

  public static final String STYLE_SHEET_CMPNT_TYPE_PERSISTENT = "STYLE_SHEET_CMPNT_TYPE_PERSISTENT";

  /**
   * One key for each style sheet media type. The "all" option is declared after the invalid-type
   * key, not in this run.
   */
  public static final String STYLE_SHEET_CMPNT_MEDIA_TYPE_AURAL = "STYLE_SHEET_CMPNT_MEDIA_TYPE_AURAL";

  public static final String STYLE_SHEET_CMPNT_MEDIA_TYPE_BRAILLE = "STYLE_SHEET_CMPNT_MEDIA_TYPE_BRAILLE";

  public static final String STYLE_SHEET_CMPNT_MEDIA_TYPE_HANDHELD = "STYLE_SHEET_CMPNT_MEDIA_TYPE_HANDHELD";

  public static final String STYLE_SHEET_CMPNT_MEDIA_TYPE_PRINT = "STYLE_SHEET_CMPNT_MEDIA_TYPE_PRINT";

  public static final String STYLE_SHEET_CMPNT_MEDIA_TYPE_PROJECTION = "STYLE_SHEET_CMPNT_MEDIA_TYPE_PROJECTION";

  public static final String STYLE_SHEET_CMPNT_MEDIA_TYPE_SCREEN = "STYLE_SHEET_CMPNT_MEDIA_TYPE_SCREEN";

  public static final String STYLE_SHEET_CMPNT_MEDIA_TYPE_TTY = "STYLE_SHEET_CMPNT_MEDIA_TYPE_TTY";

  public static final String STYLE_SHEET_CMPNT_MEDIA_TYPE_TV = "STYLE_SHEET_CMPNT_MEDIA_TYPE_TV";

  public static final String STYLE_SHEET_CMPNT_MEDIA_TYPE_UNSPECIFIED = "STYLE_SHEET_CMPNT_MEDIA_TYPE_UNSPECIFIED";

  /**
   * Message key for a style sheet type outside the preferred, alternate and persistent keys above.
   */
  public static final String STYLE_SHEET_CMPNT_INVALID_TYPE = "STYLE_SHEET_CMPNT_INVALID_TYPE";

  public static final String STYLE_SHEET_CMPNT_MEDIA_TYPE_ALL = "STYLE_SHEET_CMPNT_MEDIA_TYPE_ALL";

  /**
   * Inline edit component keys: its display name, the in-place option label, and the two
   * selections that must be made.
   */
  public static final String SERV_INLINE_EDIT_CMPNT_GUI_NAME = "SERV_INLINE_EDIT_CMPNT_GUI_NAME";

  public static final String SERV_INLINE_EDIT_CMPNT_INPLACE_OPT_LABEL = "SERV_INLINE_EDIT_CMPNT_INPLACE_OPT_LABEL";

  public static final String SERV_INLINE_EDIT_CMPNT_TEMPLATE_MUST_BE_SELECTED = "SERV_INLINE_EDIT_CMPNT_TEMPLATE_MUST_BE_SELECTED";

  public static final String SERV_INLINE_EDIT_CMPNT_SITEAREA_MUST_BE_SELECTED = "SERV_INLINE_EDIT_CMPNT_SITEAREA_MUST_BE_SELECTED";

  /**
   * Labels for the inline edit actions. Each action has its own key.
   */
  public static final String SERV_INLINE_EDIT_NEW = "SERV_INLINE_EDIT_NEW";

  public static final String SERV_INLINE_EDIT_EDIT = "SERV_INLINE_EDIT_EDIT";

  public static final String SERV_INLINE_EDIT_READ = "SERV_INLINE_EDIT_READ";

  public static final String SERV_INLINE_EDIT_DELETE = "SERV_INLINE_EDIT_DELETE";

  public static final String SERV_INLINE_EDIT_APPROVE = "SERV_INLINE_EDIT_APPROVE";

  public static final String SERV_INLINE_EDIT_DECLINE = "SERV_INLINE_EDIT_DECLINE";

  /**
   * Required-field messages with no SERV_ prefix, for a missing collection, user name or password.
   */
  public static final String COLLECTION_REQUIRED = "COLLECTION_REQUIRED";

  public static final String USERNAME_REQUIRED = "USERNAME_REQUIRED";

  public static final String PASSWORD_REQUIRED = "PASSWORD_REQUIRED";

  /**
   * Formatter errors for the numeric and date components, kept as separate keys.
   */
  public static final String SERV_NUMERIC_INVALID_FORMATTER_3 = "SERV_NUMERIC_INVALID_FORMATTER_3";

  public static final String SERV_DATE_INVALID_FORMATTER_3 = "SERV_DATE_INVALID_FORMATTER_3";

  /**
   * Link component error for a reference document that is not valid.
   */
  public static final String LINK_CMPNT_INVALID_REFERENCE_DOCUMENT = "LINK_CMPNT_INVALID_REFERENCE_DOCUMENT";

  /**
   * Error for a base reference library that could not be found.
   */
  public static final String BASE_REF_LIBRARY_NOT_FOUND_1 = "BASE_REF_LIBRARY_NOT_FOUND_1";

  /**
   * Shown when there are no results.
   */
  public static final String NO_RESULTS = "NO_RESULTS";

  /**
   * Tooltip keys for the paging links and the page jump input. Two of them end in _1.
   */
  public static final String LINK_FIRST_PAGE_TOOLTIP = "LINK_FIRST_PAGE_TOOLTIP";

  public static final String LINK_PREV_PAGE_TOOLTIP = "LINK_PREV_PAGE_TOOLTIP";

  public static final String LINK_PAGE_NUMBER_TOOLTIP_1 = "LINK_PAGE_NUMBER_TOOLTIP_1";

  public static final String LINK_NEXT_PAGE_TOOLTIP = "LINK_NEXT_PAGE_TOOLTIP";

  public static final String LINK_LAST_PAGE_TOOLTIP = "LINK_LAST_PAGE_TOOLTIP";

  public static final String LINK_SHOW_NUMBER_ITEMS_TOOLTIP_1 = "LINK_SHOW_NUMBER_ITEMS_TOOLTIP_1";

  public static final String LINK_SHOW_ALL_ITEMS_TOOLTIP = "LINK_SHOW_ALL_ITEMS_TOOLTIP";

  public static final String INPUT_PAGEJUMP_TOOLTIP = "INPUT_PAGEJUMP_TOOLTIP";

  /**
   * Errors for a reference that could not be replaced and for a URL token that is not valid.
   */
  public static final String FAILED_TO_REPLACE_REFERENCE = "FAILED_TO_REPLACE_REFERENCE";

  public static final String INVALID_WCM_URL_TOKEN = "INVALID_WCM_URL_TOKEN";

  /**
   * Unlike the other constants here, these four field names do not match their values. The values
   * carry an extra "ERROR_" segment, so the bundle entries must use the value (for example
   * RENDERING_PLUGIN_ERROR_RENDERING_2), not the field name. Renaming a field leaves lookups
   * alone, but editing a value without editing the bundle breaks them.
   */
  public static final String RENDERING_PLUGIN_RENDERING_2 = "RENDERING_PLUGIN_ERROR_RENDERING_2";

  public static final String RENDERING_PLUGIN_VALUE_UNRESOLVABLE_2 = "RENDERING_PLUGIN_ERROR_VALUE_UNRESOLVABLE_2";

  public static final String RENDERING_PLUGIN_VALUE_UNSUPPORTED_CMPNT_3 = "RENDERING_PLUGIN_ERROR_VALUE_UNSUPPORTED_CMPNT_3";

  public static final String RENDERING_PLUGIN_CLONING = "RENDERING_PLUGIN_ERROR_CLONING";

  /**
   * Words for relative days, used when a date is shown as today, yesterday or tomorrow.
   */
  public static final String DATE_DISPLAY_TODAY = "DATE_DISPLAY_TODAY";

  public static final String DATE_DISPLAY_YESTERDAY = "DATE_DISPLAY_YESTERDAY";

  public static final String DATE_DISPLAY_TOMORROW = "DATE_DISPLAY_TOMORROW";

  /**
   * Words used in time display: the joining word and the AM and PM markers.
   */
  public static final String TIME_DISPLAY_AT = "TIME_DISPLAY_AT";

  public static final String TIME_DISPLAY_AM = "TIME_DISPLAY_AM";

  public static final String TIME_DISPLAY_PM = "TIME_DISPLAY_PM";

  /**
   * Day name keys, declared Sunday through Saturday.
   */
  public static final String DAY_DISPLAY_SUN = "DAY_DISPLAY_SUN";

  public static final String DAY_DISPLAY_MON = "DAY_DISPLAY_MON";

  public static final String DAY_DISPLAY_TUE = "DAY_DISPLAY_TUE";

  public static final String DAY_DISPLAY_WED = "DAY_DISPLAY_WED";

  public static final String DAY_DISPLAY_THU = "DAY_DISPLAY_THU";

  public static final String DAY_DISPLAY_FRI = "DAY_DISPLAY_FRI";

  public static final String DAY_DISPLAY_SAT = "DAY_DISPLAY_SAT";

  /** Time display. */
  public static final String DISPLAY_TIME_FORMAT_2 = "DISPLAY_TIME_FORMAT_2";

  /** Size display in bytes. */
  public static final String FORMAT_SIZE_BYTES_1 = "FORMAT_SIZE_BYTES_1";

  /** Size display in kilobytes. */
  public static final String FORMAT_SIZE_KILOBYTES_1 = "FORMAT_SIZE_KILOBYTES_1";

  /** Size display in megabytes. */
  public static final String FORMAT_SIZE_MEGABYTES_1 = "FORMAT_SIZE_MEGABYTES_1";

  /** Too many results returned in search results warning. */
  public static final String FORMATTER_TOOMANY_RESULTS_4 = "FORMATTER_TOOMANY_RESULTS_4";

  /** Warn search results approach maximum threshold. */
  public static final String FORMATTER_WARNING_THRESHOLD_REACHED_3 = "FORMATTER_WARNING_THRESHOLD_REACHED_3";

  /** Cache key value has no hash code. */
  public static final String ILLEGAL_STATE_FOR_CACHE_KEY_VALUE_NO_HASH_CODE = "ILLEGAL_STATE_FOR_CACHE_KEY_VALUE_NO_HASH_CODE";

  /**
   * This display-name key sits apart from the other _GUI_NAME keys but follows the same rule. It
   * needs a matching bundle entry.
   */
  public static final String SERV_FORMATTER_CMPNT_GUI_NAME = "SERV_FORMATTER_CMPNT_GUI_NAME";

  /**
   * Together with the final class, this private constructor keeps the class a holder of constants
   * only. These String fields have literal initializers, so they are compile-time constants that
   * the compiler copies into every class that uses them. Callers must be recompiled after any
   * value changes.
   */
  private CmpntBundleKeyConstants()
  {
    // Prevent construction.
  }
}
