/*
 * Holds message keys for the bundle named by BUNDLE_NAME, each key a string equal to its own
 * constant name. BaseActivityEvent and PageActivityEvent pass these keys to ResourceBundleUtils to
 * choose a display format, a time unit or a fallback type name. In the display keys the events
 * use, the trailing number matches how many parameters they supply.
 */
package com.ibm.workplace.wcm.data.activity;

/**
 * <p>
 * Used to access the bundle files keys
 * </p>
 */
public final class ActivityBundleKeysConstants
{
  /**
   * name of the bundle file relating to the activity package.
   */
  public static final String BUNDLE_NAME                                 = "com.ibm.workplace.wcm.data.activity.activity";

  public static final String ATTRIBUTE_ITEMS_RETRIEVED                   = "ATTRIBUTE_ITEMS_RETRIEVED";

  public static final String ATTRIBUTE_PRESENTATION_TEMPLATE             = "ATTRIBUTE_PRESENTATION_TEMPLATE";

  public static final String ATTRIBUTE_RECURSIVE_REFERENCE               = "ATTRIBUTE_RECURSIVE_REFERENCE";

  public static final String ATTRIBUTE_SECURITY_CHECK_PASS               = "ATTRIBUTE_SECURITY_CHECK_PASS";

  public static final String ATTRIBUTE_XPATH                             = "ATTRIBUTE_XPATH";

  public static final String ATTRIBUTE_TOTAL_CACHED_ITEMS                = "ATTRIBUTE_TOTAL_CACHED_ITEMS";

  public static final String ATTRIBUTE_USER                              = "ATTRIBUTE_USER";

  public static final String ATTRIBUTE_TOTAL_COUNT                       = "ATTRIBUTE_TOTAL_COUNT";

  public static final String ATTRIBUTE_CURRENT_PAGE                      = "ATTRIBUTE_CURRENT_PAGE";

  public static final String ATTRIBUTE_ROWS_PER_PAGE                     = "ATTRIBUTE_ROWS_PER_PAGE";

  public static final String ATTRIBUTE_BROKEN_LINK_1                     = "ATTRIBUTE_BROKEN_LINK_1";
  
  public static final String ATTRIBUTE_SAMPLE                            = "ATTRIBUTE_SAMPLE";

  public static final String NODENAME_RENDER_CONTEXT                     = "NODENAME_RENDER_CONTEXT";

  public static final String NODENAME_QUERY_STRING                       = "NODENAME_QUERY_STRING";

  public static final String NODENAME_SECURITY_CHECK                     = "NODENAME_SECURITY_CHECK";

  public static final String NODENAME_EXECUTING_METHOD_1                 = "NODENAME_EXECUTING_METHOD_1";

  public static final String NODENAME_RENDER_MENU                        = "NODENAME_RENDER_MENU";

  public static final String NODENAME_RENDER_NAV                         = "NODENAME_RENDER_NAV";
  
  public static final String NODENAME_HEADER                             = "NODENAME_HEADER";
  
  public static final String NODENAME_FOOTER                             = "NODENAME_FOOTER";
  
  public static final String NODENAME_DESIGN                             = "NODENAME_DESIGN";
  
  public static final String NODENAME_SEPARATOR                          = "NODENAME_SEPARATOR";

  public static final String NODENAME_GENERATE_NAV_TREE                  = "NODENAME_GENERATE_NAV_TREE";

  public static final String NODENAME_GENERATE_NAV_URLS                  = "NODENAME_GENERATE_NAV_URLS";

  public static final String NODENAME_REFERENCE_KEY                      = "NODENAME_REFERENCE_KEY";

  public static final String API_NODENAME_CREATE_SITEAREA                = "API_NODENAME_CREATE_SITEAREA";

  public static final String SECURITY_CHECK_VALUE                        = "SECURITY_CHECK_VALUE";

  public static final String ACTIVITY_EVENT_NOT_FOUND_1                  = "ACTIVITY_EVENT_NOT_FOUND_1";

  public static final String CANT_CREATE_ACTIVITY_EVENT_1                = "CANT_CREATE_ACTIVITY_EVENT_1";

  public static final String CANT_CREATE_ACTIVITY_WRITER_1               = "CANT_CREATE_ACTIVITY_WRITER_1";
  
  public static final String ACTIVITY_ERROR_LOADING_PROP_FILE            = "ACTIVITY_ERROR_LOADING_PROP_FILE";
  
  public static final String ACTIVITY_PROP_FILE_NOT_FOUND_1              = "ACTIVITY_PROP_FILE_NOT_FOUND_1";
  
  public static final String CORRUPT_STACK_1   													  = "CORRUPT_STACK_1";
  
  /**
   * Looked up as the type name when an event has no bundle name or no type name key; an event that
   * has both but whose key is not found shows "NOT KNOWN" instead.
   */
  public static final String UNKNOWN_TYPE                                 = "UNKNOWN_TYPE";
  
  /**
   * BaseActivityEvent.getFormat picks this key when the title is null, with three parameters: the
   * time string, the localised type name and the size string.
   */
  public static final String DISPLAY_BASE_ACTIVITY_3                     = "DISPLAY_BASE_ACTIVITY_3";
  
  /**
   * Picked when a title is set; the title becomes the third of four parameters, just before the
   * size string, which reads "n/a" when the size is still -1.
   */
  public static final String DISPLAY_BASE_ACTIVITY_4                     = "DISPLAY_BASE_ACTIVITY_4";
  
  /**
   * PageActivityEvent always uses this key, filled with the start date, the user's display name,
   * the time string, the URL and the size string.
   */
  public static final String DISPLAY_PAGE_ACTIVITY_5                     = "DISPLAY_PAGE_ACTIVITY_5";
  
  public static final String DISPLAY_ATTRIBUTE_2                         = "DISPLAY_ATTRIBUTE_2";
  
  public static final String DISPLAY_DEBUG_ATTRIBUTE_2                   = "DISPLAY_DEBUG_ATTRIBUTE_2";

  public static final String TIME_SECONDS                                = "TIME_SECONDS";

  /**
   * BaseActivityEvent.getTimeString formats one of these time keys with a single number. With nano
   * timing, a total above 1,000,000 ns is divided down to milliseconds, so 2,500,000 ns gives this
   * key with 2. With millisecond timing this key is always used, and the total is left as it is.
   */
  public static final String TIME_MILLI                                  = "TIME_MILLI";
  
  /**
   * Picked for nano totals above 1,000 and up to 1,000,000; for example, 45,000 ns gives 45.
   */
  public static final String TIME_MICRO                                  = "TIME_MICRO";
  
  /**
   * Picked for totals of 1,000 ns or less, and the count is shown undivided.
   */
  public static final String TIME_NANO                                  = "TIME_NANO";

  /**
   * Private, so no instance can be created outside the class.
   */
  private ActivityBundleKeysConstants()
  {
    // just a bag of constants
  }
}
