/*
 * Holds compile-time constants for the catalog model: int codes for catalog kinds, item statuses,
 * deployment states, item and delivery types, discussion setups and certificate validity, plus
 * string keys for error messages and two size limits. The class has no state or behaviour, and
 * callers read the static final fields directly. Java inlines these constant values into calling
 * classes when they are compiled, so changing a value here means recompiling every class that
 * reads it. Several groups reuse the same numbers, so an int code only has meaning together with
 * the group it was taken from.
 */
package com.ibm.workplace.elearn.model;

public class CatalogConst {

  /**
   * Private so the class cannot be instantiated; it exists only to carry static fields.
   */
  private CatalogConst() {
  }

  /**
   * The two catalog kinds are 0 and 1, the same numbers as STATUS_ANY and STATUS_DRAFT, so these
   * ints mean something only where a catalog kind is expected.
   */
  public static final int MASTERS_CAT = 0;
  public static final int OFFERINGS_CAT = 1;
  
  /**
   * Item statuses run from 0 to 11 with no gaps or repeats, so a new status added after
   * STATUS_DELETED would take 12 and keep that property.
   */
  public static final int STATUS_ANY = 0; //0
  public static final int STATUS_DRAFT = 1; //0x0001
  public static final int STATUS_AVAILABLE = 2; //0x0002
  public static final int STATUS_INACTIVE = 3;
  public static final int STATUS_IN_PROGRESS = 4;
  public static final int STATUS_INCOMPLETE = 5;
  public static final int STATUS_CANCELLED = 6;
  public static final int STATUS_COMPLETE = 7;
  public static final int STATUS_PENDING_USER_UPDATE = 8;
  public static final int STATUS_REJECTED = 9;
  public static final int STATUS_SUPERCEEDED = 10;
  public static final int STATUS_DELETED = 11;
  /**
   * Deployment states form a separate 0 to 4 range that overlaps the status codes above: 2 is both
   * STATUS_AVAILABLE and DEPLOYMENT_STATUS_SUCCEEDED, so a field must be known to hold one group
   * or the other.
   */
  public static final int DEPLOYMENT_STATUS_NOT_DEPLOYED = 0;
  public static final int DEPLOYMENT_STATUS_DEPLOYING = 1;
  public static final int DEPLOYMENT_STATUS_SUCCEEDED = 2;
  public static final int DEPLOYMENT_STATUS_FAILED = 3;
  public static final int DEPLOYMENT_STATUS_NOT_APPLICABLE = 4;

  /**
   * TYPE_ALL and TYPE_UNKNOWN below both equal -1 and cannot be told apart by value; the item
   * types themselves are the non-negative codes 0 to 3.
   */
  public static final int TYPE_ALL = -1;
  public static final int TYPE_FOLDER = 0;
  public static final int TYPE_COURSE = 1;
  public static final int TYPE_CURRICULUM = 2;
  public static final int TYPE_CERTIFICATE = 3;
  
  /**
   * Each copy code is its base type plus 3; for example, TYPE_CURRICULUM 2 + 3 = 5 =
   * TYPE_CURRICULUM_COPY. TYPE_OFFERING_MOVE jumps to 10, leaving 7 to 9 unused in this group.
   */
  public static final int TYPE_COURSE_COPY = 4;
  public static final int TYPE_CURRICULUM_COPY = 5;
  public static final int TYPE_CERTIFICATE_COPY = 6;
  public static final int TYPE_OFFERING_MOVE = 10;
  
  /**
   * These reuse 4 to 6, the same values as the three copy codes above, so TYPE_ONLINE_COURSE
   * equals TYPE_COURSE_COPY; a single switch naming constants from both groups would not compile
   * because of duplicate case labels.
   */
  public static final int TYPE_ONLINE_COURSE = 4;
  public static final int TYPE_CLASSROOM_COURSE = 5;
  public static final int TYPE_LVC_COURSE = 6;
  public static final int TYPE_UNKNOWN = -1;

  /**
   * Delivery codes start at 1, so 0 is not a delivery value.
   */
  public static final int DELIVERY_VIRTUAL = 1;
  public static final int DELIVERY_PHYSICAL = 2;
  public static final int DELIVERY_BLENDED = 3;

  public static final int OFFTYPE_OFFERING = 1;
  public static final int OFFTYPE_CATENTRY = 2;
  
  /**
   * After DISCUSSION_NONE, each odd value is a FORALL variant and the next even value is its
   * FOREACH partner; for example, 3 and 4 form the URL pair and 5 and 6 the TEAMSPACE pair.
   */
  public static final int DISCUSSION_NONE = 0;
  public static final int DISCUSSION_DDBFORALL=1;
  public static final int DISCUSSION_DDBFOREACH=2;
  public static final int DISCUSSION_URLFORALL=3;
  public static final int DISCUSSION_URLFOREACH=4;
  public static final int DISCUSSION_TEAMSPACEFORALL=5;
  public static final int DISCUSSION_TEAMSPACEFOREACH=6;
  
  /**
   * Only 0 and 1 are defined for certificate validity.
   */
  public static final int CERTIFICATE_VALIDITY_GIVEN_IN_DAYS = 0;
  public static final int CERTIFICATE_VALIDITY_GIVEN_BY_DATE = 1;
  
  public static final int TEAMSPACE_DISCUSSION_DOC_SHARING = 0;
  public static final int TEAMSPACE_DISCUSSION = 1;

  /**
   * The values 100, 101 and 90 to 92 lie outside the 0 to 6 discussion codes, so none of them can
   * equal a DISCUSSION_ value.
   */
  public static final int DISCUSSIONTYPE_TEAMSPACE =100;
  public static final int DISCUSSIONTYPE_DOMINO =101;
  
  public static final int DISCUSSIONVIEW_TEAMSPACE =90;
  public static final int DISCUSSIONVIEW_DOMINO =91;
  public static final int DISCUSSIONVIEW_NONE =92;

  
  /**
   * These strings are used exactly as written, so spelling, case and spaces all count; "Team
   * Project" contains a space.
   */
  public static final String TEAMSPACE_TYPE_DISCUSSION_ONLY = "Discussion";
  public static final String TEAMSPACE_TYPE_PROJECT = "Team Project";
  public static final String TEAMSPACE_TEMPLATE_CATEGORY = "learning";
  public static final String LANG_X_NONE = "x_none";

  /**
   * Every message key starts with the prefix "error." followed by an upper-case identifier.
   * Callers receive the string, not the field name, so a field can be renamed without changing the
   * key it carries.
   */
  public static final String NLSID_CAT_FOLDER_CREATION_FAILURE = "error.CAT_FOLDER_CREATION_FAILURE";
  public static final String NLSID_CAT_FOLDER_RETREIVAL_FAILURE = "error.CAT_FOLDER_RETREIVAL_FAILURE";
  public static final String NLSID_CAT_FOLDER_UPDATE_FAILURE = "error.CAT_FOLDER_UPDATE_FAILURE";
  public static final String NLSID_CAT_FOLDER_DELETION_FAILURE = "error.CAT_FOLDER_DELETION_FAILURE";
  public static final String NLSID_CAT_FOLDER_NOT_EMPTY = "error.CAT_FOLDER_NOT_EMPTY";
  public static final String NLSID_CAT_FOLDER_NAME_NOT_UNIQUE = "error.CAT_FOLDER_NAME_NOT_UNIQUE";
  public static final String NLSID_CAT_BUILD_ERROR = "error.CAT_BUILD_ERROR";
  public static final String NLSID_CAT_SET_FOLDER_NULLFOLDER = "error.CAT_SET_FOLDER_NULLFOLDER";
  public static final String NLSID_CAT_SET_FOLDER_ITEM_NOT_UNIQUE = "error.CAT_SET_FOLDER_ITEM_NOT_UNIQUE";
  public static final String NLSID_CAT_FOLDER_GETCONTENTS_FAILURE = "error.CAT_FOLDER_GETCONTENTS_FAILURE";
  public static final String NLSID_CAT_FOLDER_GETPARENT_FAILURE = "error.CAT_FOLDER_GETPARENT_FAILURE";
  public static final String NLSID_CAT_FOLDER_GETPATHTOROOT_FAILURE = "error.CAT_FOLDER_GETPATHTOROOT_FAILURE";
  public static final String NLSID_CAT_FOLDER_COPY_FAILURE = "error.CAT_FOLDER_COPY_FAILURE";
  public static final String NLSID_CAT_FOLDER_MOVE_FAILURE = "error.CAT_FOLDER_MOVE_FAILURE";
  public static final String NLSID_CAT_FOLDER_MOVE_ACL_FAILURE = "error.CAT_FOLDER_MOVE_ACL_FAILURE";
  public static final String NLSID_CAT_FOLDER_COPY_WARNING = "error.CAT_FOLDER_COPY_WARNING";
  public static final String NLSID_CAT_FOLDER_MOVE_WARNING = "error.CAT_FOLDER_MOVE_WARNING";
  
  public static final String NLSID_CAT_NODE_RETREIVAL_FAILURE = "error.CAT_NODE_RETREIVAL_FAILURE";  
  public static final String NLSID_CAT_MASTERNODE_CREATION_FAILURE = "error.CAT_MASTERNODE_CREATION_FAILURE";  
  public static final String NLSID_CAT_MASTERNODE_RETREIVAL_FAILURE = "error.CAT_MASTERNODE_RETREIVAL_FAILURE";  
  public static final String NLSID_CAT_MASTERNODE_UPDATE_FAILURE = "error.CAT_MASTERNODE_UPDATE_FAILURE";  
  public static final String NLSID_CAT_MASTERNODE_DELETION_FAILURE = "error.CAT_MASTERNODE_DELETION_FAILURE";
  public static final String NLSID_CAT_REGISTERMASTER_FAILURE = "error.CAT_REGISTERMASTER_FAILURE";
  public static final String NLSID_CAT_REGISTERCATENTRY_FAILURE = "error.CAT_REGISTERCATENTRY_FAILURE";
  public static final String NLSID_CAT_GET_MASTER_REFERNCE_FAILURE = "error.CAT_GET_MASTER_REFERNCE_FAILURE";
  public static final String NLSID_CAT_GETNODEID_FROM_POS_FAILURE = "error.CAT_GETNODEID_FROM_POS_FAILURE";
  public static final String NLSID_CAT_COURSE_NUMBER_NOT_UNIQUE = "error.CAT_COURSE_NUMBER_NOT_UNIQUE";

  public static final String NLSID_MASTER_CREATION_FAILURE = "error.MASTER_CREATION_FAILURE";
  /**
   * The field names say RETRIEVAL while the key strings say RETREIVAL; the string is the value
   * callers get, so it has to stay as written.
   */
  public static final String NLSID_MASTER_RETRIEVAL_FAILURE = "error.MASTER_RETREIVAL_FAILURE";
  public static final String NLSID_MASTER_UPDATE_FAILURE = "error.MASTER_UPDATE_FAILURE";
  public static final String NLSID_MASTER_DELETION_FAILURE = "error.MASTER_DELETION_FAILURE";
  public static final String NLSID_MASTER_SEARCH_FAILURE = "error.MASTER_SEARCH_FAILURE";
  public static final String NLSID_CATENTRY_CREATION_FAILURE = "error.CATENTRY_CREATION_FAILURE";
  public static final String NLSID_CATENTRY_RETRIEVAL_FAILURE = "error.CATENTRY_RETREIVAL_FAILURE";
  public static final String NLSID_CATENTRY_UPDATE_FAILURE = "error.CATENTRY_UPDATE_FAILURE";
  public static final String NLSID_CATENTRY_DELETION_FAILURE = "error.CATENTRY_DELETION_FAILURE";
  public static final String NLSID_CATENTRY_SEARCH_FAILURE = "error.CATENTRY_SEARCH_FAILURE";
  /**
   * This key is error.CATALOG_DEPENDENTS, not CATENTRY_DEPENDENTS as the field name would suggest.
   */
  public static final String NLSID_CATENTRY_DEPENDENTS = "error.CATALOG_DEPENDENTS";
  
 
  public static final String NLSID_OFFERING_CREATION_FAILURE = "error.OFFERING_CREATION_FAILURE";
  public static final String NLSID_OFFERING_RETRIEVAL_FAILURE = "error.OFFERING_RETREIVAL_FAILURE";
  public static final String  NLSID_OFFERING_UPDATE_FAILURE= "error.OFFERING_UPDATE_FAILURE";
  public static final String  NLSID_OFFERING_DELETION_FAILURE= "error.OFFERING_DELETION_FAILURE";
  public static final String  NLSID_OFFERING_SEARCH_FAILURE= "error.OFFERING_SEARCH_FAILURE";

  
  public static final String NLSID_TREE_OVERFLOW_EXCEPTION = "error.TREE_OVERFLOW_EXCEPTION";
   
  public static final String NLSID_CRITERIA_RETRIEVAL_FAILURE = "error.CRITERIA_RETRIEVAL_FAILURE";
  public static final String  NLSID_ACCESS_CONTROL_VIOLATION= "error.ACCESS_CONTROL_VIOLATION";
  public static final String  NLSID_ITEM_ACCESS_VIOLATION= "error.ITEM_ACCESS_VIOLATION";


  /**
   * The key error.DOMINO_CONNECT_FAILURE does not follow the DISC_ wording used by the field name
   * and the keys that follow it.
   */
  public static final String NLSID_DISC_CONNECT_FAILURE = "error.DOMINO_CONNECT_FAILURE";
  public static final String NLSID_DISC_SERVLETNOTFOUND_FAILURE = "error.DISC_SERVLET_NOT_FOUND";
  public static final String NLSID_DISC_TEMPLATENOTFOUND_FAILURE = "error.DISC_TEMPLATE_NOT_FOUND";
  public static final String NLSID_DISC_DATABASENOTFOUND_FAILURE = "error.DISC_DATABASE_NOT_FOUND";
  public static final String NLSID_DISC_DATABASE_ALREADY_EXISTS = "error.DISC_DATABASE_ALREADY_EXISTS";
  /**
   * Unlike its neighbours, this field carries the shared key error.GENERAL_ERROR rather than a
   * discussion-specific one.
   */
  public static final String NLSID_DISC_PASSTHROUGH = "error.GENERAL_ERROR";
  public static final String  NLSID_CATENTRY_REQUIRES_SERVER = "error.CATENTRY_REQUIRES_SERVER";
  public static final String  NLSID_CATENTRY_REQUIRES_CONTENT_SERVER = "error.CATENTRY_REQUIRES_CONTENT_SERVER";
    public static final String  NLSID_CATENTRY_EXPIREDATE_EXCEEDS_MASTER  = "error.CATENTRY_EXPIREDATE_EXCEEDS_MASTER";

  /**
   * These are two separate int limits, 800 here and 255 below; they are not derived from each
   * other.
   */
  public static final int MAX_BYTES_CALENDAR_TITLE = 800;
  
  
  public static final int MAX_BYTES_LOWER_COLUMN = 255;


  /**
   * This key follows the same "error." prefix as the groups above but stands on its own, outside
   * any catalog, offering or discussion group.
   */
  public static final String NLSID_UNEXPECTED_SYSTEM_ERROR = "error.UNEXPECTED_SYSTEM_ERROR";
}
