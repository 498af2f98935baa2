/*
 * Gathers the string keys and fixed values the deployment code shares: configuration property
 * names under the deployment. and syndication.memberfixer. prefixes, request parameter names and
 * the values of the item action parameter, syndicator profile attribute keys, delimiters, and
 * integer action codes. The class holds only public static final fields and no methods, so it
 * keeps no state and needs no call order.
 */
package com.selmevio.deployment;

/**
 * Each String constant here is a compile-time constant, so Java copies its value into every class
 * that uses it. After changing a value, recompile those classes as well. Any stored configuration
 * or peer that still uses the old string will no longer match.
 */
public class DeploymentConstants
{

    public final static String PROP_DEPLOYMENT_ITEM_DISPATCHER_URL = "deployment.itemDispatcherUrl";
    public final static String PROP_DEPLOYMENT_SYNDICATOR_URL = "deployment.syndicatorUrl";
    public final static String PROP_DEPLOYMENT_SUBSCRIBER_URL = "deployment.subscriberUrl";
    public final static String PROP_DEPLOYMENT_ITEM_CHANGED_TASK_DELAY = "deployment.itemChangedTaskDelay";
    public final static String PROP_DEPLOYMENT_SUBSCRIBER_ONLY = "deployment.subscriberOnly";
    /**
     * The four *_ERRORS_SIZE keys differ only by syndicator or subscriber and by plain or document
     * errors. Keep each string unique so the four settings stay separate.
     */
    public final static String PROP_DEPLOYMENT_RECENT_SYNDICATOR_ERRORS_SIZE = "deployment.recentSyndicatorErrorsSize";
	public final static String PROP_DEPLOYMENT_RECENT_SYNDICATOR_DOCUMENT_ERRORS_SIZE = "deployment.recentSyndicatorDocumentErrorsSize";
    public final static String PROP_DEPLOYMENT_RECENT_SUBSCRIBER_ERRORS_SIZE = "deployment.recentSubscriberErrorsSize";
    public final static String PROP_DEPLOYMENT_RECENT_SUBSCRIBER_DOCUMENT_ERRORS_SIZE = "deployment.recentSubscriberDocumentErrorsSize";

    public final static String PROP_DEPLOYMENT_NO_VERSION_SYNDICATION = "deployment.noVersions";

    /**
     * Flag for enabling reporting
     */
    public final static String PROP_DEPLOYMENT_ENABLE_REPORT = "deployment.enableReport";
    
    /**
     * Flag for enabling fix members
     */
    public final static String PROP_DEPLOYMENT_FIX_MEMBERS = "deployment.fixMembers";
    
    /**
     * Member fixer keys use the syndication.memberfixer. prefix rather than deployment., so they
     * sit in a separate namespace from the keys above.
     */
    public final static String PROP_MEMFIXER_FIXMODE = "syndication.memberfixer.fixMode";

    public final static String PROP_MEMFIXER_REALM = "syndication.memberfixer.realm";

    public final static String PROP_MEMFIXER_ALTDN = "syndication.memberfixer.altDn";

    public final static String PROP_MEMFIXER_INVALID_DN = "syndication.memberfixer.invalidDn";
    
	public final static String PROP_MEMFIXER_MISMATCHID = "syndication.memberfixer.mismatchid";
    
    public final static String PROP_MEMFIXER_NOREALMDN = "syndication.memberfixer.norealmdn";
    
    public final static String PROP_MEMFIXER_FIXCASE = "syndication.memberfixer.fixCase";



	/**
	 * syndicator URL parameter keys
	 */
    public final static String CGI_ITEM_NAME = "itemName";
    /**
     * CGI_ITEM_ACTION names a request parameter, and the CGI_ITEM_ACTION_* strings are distinct
     * from one another. Code that compares the parameter's value against them can therefore tell
     * each action apart.
     */
    public final static String CGI_SYNDICATOR_ID = "syndicatorId";
    public final static String CGI_SUBSCRIBER_ID = "subscriberId";
    public final static String CGI_SUBSCRIPTION_ID = "subscriptionId";
    public final static String CGI_ITEM_ACTION = "itemAction";
    public final static String CGI_ITEM_ACTION_FETCH_ITEM = "fetch";
    public final static String CGI_ITEM_ACTION_FAIL = "fail";
    public final static String CGI_ITEM_ACTION_STREAM_RESOURCE = "streamResource";
	public final static String CGI_ITEM_ACTION_STREAM_RESOURCE_VERSION = "streamResourceVersion";
	public final static String CGI_ITEM_ACTION_FETCH_VERSIONINFO = "versionInfo";
	public final static String CGI_ITEM_ACTION_FETCH_DELETION_SUMMARY = "deletionSummary";
	public final static String CGI_FAILED_REFERENCE = "failedRef";
	public final static String CGI_ITEM_ACTION_FAIL_REFERENCE = "failRef";

 // -------------------------------------------------------------------------
    // Universal keys
    //-------------------------------------------------------------------------
    public static final String WHITE_SPACE_DELIMITER = " ";

  // --------------------------------------------------------------------------
  // Set of keys for syndicator profile attributes.
  // --------------------------------------------------------------------------
  public static final String SYN_NAME = "syndicatorName";
  public static final String SUB_NAME = "subscriberName";
  public static final String LIBRARIES = "synLibs";
  public static final String SUBSCRIBER_ID = "subscriptionId";
  public static final String SUBSCRIPTION_ID = "subscriptionId";
  public static final String SUBSCRIBER_URL = "subscriberURL";
  public static final String ITEM_GATHERERS = "itemGatherers";
  public static final String DISABLED_SYN = "disableSyn";
  public static final String SUBSCRIBER_VERSION = "version";

  // -------------------------------------------------------------------------
  // Delimiters
  // -------------------------------------------------------------------------
  public static final String DELIMITER = "::";
  /**
   * DELIMITER is the two-character string "::" and PAIR_DELIMITER is a single comma. A
   * StringTokenizer given "::" treats each colon as its own delimiter, so splitting on the pair as
   * one unit needs String.split or indexOf.
   */
  public static final String PAIR_DELIMITER = ",";

  /**
   * Action codes
   */
  public static final int GET_TIME_STAMP = 1;
  /**
   * The action codes are the distinct ints 1, 2 and 3. Zero is not among them, so an int left at
   * its default of 0 matches no action.
   */
  public static final int GET_LIBRARIES = 2;
  public static final int CREATE_SYNDICATOR = 3;

  // -------------------------------------------------------------------------
  // Parameter Name for ACTION TYPE
  // -------------------------------------------------------------------------
  public static final String ACTION_TYPE = "action";
  public static final String TIME_KEY = "system_time";
}
