package com.ibm.workplace.wcm.services.siapi;

/**
 * This interface contains two category of constants. The first category is
 * concerned with search properties or configuration parameters. The second
 * category contains constants pertaining to the metadata fields of an indexed
 * siapi document.
 * 
 */
public interface SearchServiceConstants {

  /**
   * Name of configuration parameter: (<code>SIAPI Search Impl</code>)
   */
  public static final String CONFIG_SIAPI_SEARCH_IMPL = "SearchService.Siapi.SearchImpl";

  /**
   * Name of configuration parameter: (<code>SIAPI Admin Impl</code>)
   */
  public static final String CONFIG_SIAPI_ADMIN_IMPL = "SearchService.Siapi.AdminImpl";

  /**
   * Name of configuration parameter: (<code>SIAPI PSE Type</code>)
   */
  public static final String CONFIG_SIAPI_PSE_TYPE = "SearchService.Siapi.PSE.Type";

  /**
   * Name of configuration parameter: (<code>SIAPI IIOP URL</code>)
   */
  public static final String CONFIG_SIAPI_IIOP_URL = "SearchService.Siapi.IIOP_URL";

  /**
   * Name of configuration parameter: (<code>SIAPI EJB</code>)
   */
  public static final String CONFIG_SIAPI_EJB = "SearchService.Siapi.EJB";

  /**
   * Name of configuration parameter: (<code>SIAPI SOAP URL</code>)
   */
  public static final String CONFIG_SIAPI_SOAP_URL = "SearchService.Siapi.SOAP_URL";

  /**
   * Name of configuration parameter.
   */
  public static final String CONFIG_DEFAULT_COLLECTION_NAME = "SearchService.DefaultCollectionName";

  /**
   * Name of configuration parameter.
   */
  public static final String CONFIG_DEFAULT_COLLECTION_LANGUAGE = "SearchService.DefaultCollectionLanguage";

  /**
   * Name of configuration parameter.
   */
  public static final String CONFIG_RECRAWL_INTERVAL = "SearchService.RecrawlInterval";

  /**
   * Name of configuration parameter.
   */
  public static final String CONFIG_DEFAULT_RESULTS_PAGE_SIZE = "SearchService.DefaultResultPageSize";

  /**
   * Name of configuration parameter.
   */
  public static final String CONFIG_DEFAULT_SEED_PAGE_SIZE = "SearchService.DefaultSeedPageSize";

  /**
   * Name of configuration parameter.
   */
  public static final String CONFIG_BROKEN_LINKS_EXPIRATION_AGE = "SearchService.BrokenLinksExpirationAge";

  /**
   * Name of configuration parameter.
   */
  public static final String CONFIG_DATE_FORMAT_STRING = "SearchService.DateFormatString";

  /**
   * Name of configuration parameter.
   */
  public static final String CONFIG_META_FIELDS = "SearchService.MetaFields";

  /**
   * Name of configuration parameter.
   */
  public static final String CONFIG_EXCLUDE_FILE_ATTACHMENTS = "SearchService.SearchSeed.ExcludeFileAttachments";

  /**
   * Name of SIAPI properties.
   */
  public static final String SIAPI_USER_ID = "USER_ID";

  /**
   * These are SIAPI property names, distinct from the CONFIG_ configuration keys above.
   */
  public static final String SIAPI_IIOP_URL = "IIOP_URL";

  public static final String SIAPI_EJB = "EJB";

  public static final String SIAPI_SOAP_URL = "SOAP_URL";

  public static final String SIAPI_PSE_TYPE = "PSE_TYPE";

  public static final String SIAPI_PSE_TYPE_LOCALHOST = "localhost";

  public static final String SIAPI_PSE_TYPE_EJB = "ejb";

  public static final String SIAPI_PSE_TYPE_SOAP = "soap";

  /**
   * MetaData Field constants
   */
  public static final String SEARCH_PREFIX = "search_";

  /**
   * Meta-data keys carry SEARCH_PREFIX. For example, NAME is "search_name", which
   * SearchServiceImpl maps to the SIAPI field "Name".
   */
  public static final String NAME = SEARCH_PREFIX + "name";

  public static final String TITLE = SEARCH_PREFIX + "title";

  public static final String DESCRIPTION = SEARCH_PREFIX + "description";
  
  /**
   * This key has no search_ prefix, yet it is mapped in SearchServiceImpl like the prefixed ones.
   */
  public static final String DESCRIPTION_1 = "description";

  public static final String AUTHORS = SEARCH_PREFIX + "authors";

  public static final String KEYWORDS = SEARCH_PREFIX + "keywords";

  public static final String LAST_MODIFIED_DATE = SEARCH_PREFIX + "lastmodifieddate";

  public static final String AUTHORING_TEMPLATE = SEARCH_PREFIX + "authoringtemplate";

  public static final String CATEGORIES = SEARCH_PREFIX + "categories";

  public static final String MODIFIER = SEARCH_PREFIX + "modifier";

  
  public static final String OWNERS = SEARCH_PREFIX+"owners";
  
  public static final String EXPIRATION_DATE = SEARCH_PREFIX + "expirationdate";

  public static final String EFFECTIVE_DATE = SEARCH_PREFIX + "effectivedate";

  /**
   * Unique id constants
   */
  public static final String CONTENT_UUID = SEARCH_PREFIX + "uuid";

  public static final String CONTENT_PATH = SEARCH_PREFIX + "contentpath";
  
  public static final String CONTROLLABLE_UUID = SEARCH_PREFIX + "controllable_uuid";
  
  /**
   * This key has no search_ prefix, unlike the other content keys.
   */
  public static final String PARENT_CONTENT_PATH = "parentcontentpath";

  public static final String SECURE_CONTEXT = "secureContext";
  
  public static final String DEFAULT_CONTEXT = "defaultContext";
  
  /**
   * Ends with "siteid=", so a site id appended directly completes the query.
   */
  public static final String SEARCH_URL_PREFIX ="/searchseed?siteid=";
  public static final String SEEDLIST_URL_PREFIX ="/myserver";
  /**
   * Starts with "?", so it opens a query string when appended to a path.
   */
  public static final String SEEDLIST_ID_PREFIX ="?SeedlistId=";
} // SearchServiceConstants
