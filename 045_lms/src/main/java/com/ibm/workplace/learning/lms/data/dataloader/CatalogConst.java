/*
 * Groups the integer codes and string keys used by the catalog. They cover which source table a
 * catalog_master row comes from, its status and deployment status, item and delivery types,
 * offering and discussion types, how certificate validity is stored, message keys for catalog
 * errors, and byte limits for two Domino fields. The class holds only static final constants and
 * has a private constructor, so members are read as CatalogConst.NAME. Because they are
 * compile-time constants, their values are copied into the classes that use them when those
 * classes are compiled.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

/**
* Constant names for Catalog component.
*/
public class CatalogConst
{

   /**
    * Constants to indicate source table for the catalog_master RDBM table
    */

   public static final int MASTERS_CAT = 0; // CATEGORY_MASTER
   /**
    * Source-table codes start at 0, while the status codes below start at 1, so a status of 0
    * matches no defined status.
    */
   public static final int OFFERINGS_CAT = 1; // labs, exam, etc

   /**
    * Constants to indicate status values for the catalog_master RDBM table
    */

   public static final int STATUS_DRAFT = 1;
   /**
    * CourseData maps its status text onto three of these codes. Null, "Available" or any
    * unrecognised string gives 2, "Inactive" gives 3 and "Draft" gives 1, with matching done
    * ignoring case.
    */
   public static final int STATUS_AVAILABLE = 2;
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
    * Constants to indicate Deployment Status values for the catalog_master RDBM table
    */
   public static final int DEPLOYMENT_STATUS_NOT_DEPLOYED   = 0;
   /**
    * Deployment codes run from 0 to 4 and overlap the status codes numerically, so a value only
    * has meaning next to the column or field it was read from.
    */
   public static final int DEPLOYMENT_STATUS_DEPLOYING      = 1;
   public static final int DEPLOYMENT_STATUS_SUCCEEDED      = 2;
   public static final int DEPLOYMENT_STATUS_FAILED         = 3;
   public static final int DEPLOYMENT_STATUS_NOT_APPLICABLE = 4;

   /**
    * Constants to indicate course type.
    */

   public static final int TYPE_ALL = -1;
   /**
    * Folder, course, curriculum and certificate take 0 to 3, and the copy types at 4 to 6 follow
    * in the same order. Each copy code is therefore its original's code plus 3; for example,
    * course 1 becomes course copy 4.
    */
   public static final int TYPE_FOLDER = 0;
   public static final int TYPE_COURSE = 1;
   public static final int TYPE_CURRICULUM = 2;
   public static final int TYPE_CERTIFICATE = 3;

   // Copy types and course delivery types; the delivery types share values with the copy types.
   public static final int TYPE_COURSE_COPY      = 4;
   public static final int TYPE_CURRICULUM_COPY  = 5;
   public static final int TYPE_CERTIFICATE_COPY = 6;
   /**
    * Online, classroom and LVC courses reuse 4, 5 and 6, so a stored type of 4 reads as either a
    * course copy or an online course. The caller has to know which set of codes the value belongs
    * to.
    */
   public static final int TYPE_ONLINE_COURSE = 4;
   public static final int TYPE_CLASSROOM_COURSE = 5;
   public static final int TYPE_LVC_COURSE = 6;
   /**
    * TYPE_UNKNOWN and TYPE_ALL both equal -1, so a test against -1 cannot tell a request for all
    * types from an unknown type.
    */
   public static final int TYPE_UNKNOWN = -1;

   /**
    * Constants to indicate delivery type.
    */
   public static final int DELIVERY_VIRTUAL = 1;
   /**
    * Delivery codes 1 to 3 form a separate set from the course delivery types above, which use 4
    * to 6.
    */
   public static final int DELIVERY_PHYSICAL = 2;
   public static final int DELIVERY_BLENDED = 3;

   /**
    * Constants to indicate offering type.
    */
   public static final int OFFTYPE_OFFERING = 1;
   public static final int OFFTYPE_CATENTRY = 2;

   /**
    * Constants to indicate type of discussion.
    */
   public static final int DISCUSSION_NONE              = 0;
   /**
    * Discussion codes come in pairs for DDB, URL and TEAMSPACE, with each FORALL code one below
    * its FOREACH code; for example, URL uses 3 and 4. A value of 0 means no discussion.
    */
   public static final int DISCUSSION_DDBFORALL         = 1;
   public static final int DISCUSSION_DDBFOREACH        = 2;
   public static final int DISCUSSION_URLFORALL         = 3;
   public static final int DISCUSSION_URLFOREACH        = 4;
   public static final int DISCUSSION_TEAMSPACEFORALL   = 5;
   public static final int DISCUSSION_TEAMSPACEFOREACH  = 6;

   /**
    * Constants to indicate the method of storing certificate validity
    */
   public static final int CERTIFICATE_VALIDITY_GIVEN_IN_DAYS = 0;
   public static final int CERTIFICATE_VALIDITY_GIVEN_BY_DATE = 1;

   /**
    * Locale value meaning no language
    */
   public static final String LANG_X_NONE = "x_none";


   /**
    * Error strings
    */

   public static final String NLSID_CAT_FOLDER_CREATION_FAILURE         = "error.CAT_FOLDER_CREATION_FAILURE";
   /**
    * Most keys are the constant's name without NLSID_, prefixed with "error.". Only the string
    * value, not the constant name, reaches whatever looks the key up, so the values that break
    * this pattern are noted below.
    */
   public static final String NLSID_CAT_FOLDER_RETREIVAL_FAILURE        = "error.CAT_FOLDER_RETREIVAL_FAILURE";
   public static final String NLSID_CAT_FOLDER_UPDATE_FAILURE           = "error.CAT_FOLDER_UPDATE_FAILURE";
   public static final String NLSID_CAT_FOLDER_DELETION_FAILURE         = "error.CAT_FOLDER_DELETION_FAILURE";
   public static final String NLSID_CAT_FOLDER_NOT_EMPTY                = "error.CAT_FOLDER_NOT_EMPTY";
   public static final String NLSID_CAT_FOLDER_NAME_NOT_UNIQUE          = "error.CAT_FOLDER_NAME_NOT_UNIQUE";
   public static final String NLSID_CAT_BUILD_ERROR                     = "error.CAT_BUILD_ERROR";
   public static final String NLSID_CAT_SET_FOLDER_NULLFOLDER           = "error.CAT_SET_FOLDER_NULLFOLDER";
   public static final String NLSID_CAT_SET_FOLDER_ITEM_NOT_UNIQUE      = "error.CAT_SET_FOLDER_ITEM_NOT_UNIQUE";
   public static final String NLSID_CAT_FOLDER_GETCONTENTS_FAILURE      = "error.CAT_FOLDER_GETCONTENTS_FAILURE";
   public static final String NLSID_CAT_FOLDER_GETPARENT_FAILURE        = "error.CAT_FOLDER_GETPARENT_FAILURE";
   public static final String NLSID_CAT_FOLDER_GETPATHTOROOT_FAILURE    = "error.CAT_FOLDER_GETPATHTOROOT_FAILURE";
   public static final String NLSID_CAT_FOLDER_COPY_FAILURE             = "error.CAT_FOLDER_COPY_FAILURE";
   public static final String NLSID_CAT_FOLDER_MOVE_FAILURE             = "error.CAT_FOLDER_MOVE_FAILURE";
   public static final String NLSID_CAT_FOLDER_MOVE_ACL_FAILURE         = "error.CAT_FOLDER_MOVE_ACL_FAILURE";
   public static final String NLSID_CAT_FOLDER_COPY_WARNING             = "error.CAT_FOLDER_COPY_WARNING";
   public static final String NLSID_CAT_FOLDER_MOVE_WARNING             = "error.CAT_FOLDER_MOVE_WARNING";
   public static final String NLSID_CAT_NODE_RETREIVAL_FAILURE          = "error.CAT_NODE_RETREIVAL_FAILURE";
   public static final String NLSID_CAT_MASTERNODE_CREATION_FAILURE     = "error.CAT_MASTERNODE_CREATION_FAILURE";
   public static final String NLSID_CAT_MASTERNODE_RETREIVAL_FAILURE    = "error.CAT_MASTERNODE_RETREIVAL_FAILURE";
   public static final String NLSID_CAT_MASTERNODE_UPDATE_FAILURE       = "error.CAT_MASTERNODE_UPDATE_FAILURE";
   public static final String NLSID_CAT_MASTERNODE_DELETION_FAILURE     = "error.CAT_MASTERNODE_DELETION_FAILURE";
   public static final String NLSID_CAT_REGISTERMASTER_FAILURE          = "error.CAT_REGISTERMASTER_FAILURE";
   public static final String NLSID_CAT_REGISTERCATENTRY_FAILURE        = "error.CAT_REGISTERCATENTRY_FAILURE";
   public static final String NLSID_CAT_GET_MASTER_REFERNCE_FAILURE     = "error.CAT_GET_MASTER_REFERNCE_FAILURE";
   public static final String NLSID_CAT_GETNODEID_FROM_POS_FAILURE      = "error.CAT_GETNODEID_FROM_POS_FAILURE";
   public static final String NLSID_CAT_COURSE_NUMBER_NOT_UNIQUE        = "error.CAT_COURSE_NUMBER_NOT_UNIQUE";
   public static final String NLSID_MASTER_CREATION_FAILURE             = "error.MASTER_CREATION_FAILURE";
   /**
    * The name says RETRIEVAL but the value says RETREIVAL, and the CATENTRY and OFFERING retrieval
    * keys below follow the same pattern.
    */
   public static final String NLSID_MASTER_RETRIEVAL_FAILURE            = "error.MASTER_RETREIVAL_FAILURE";
   public static final String NLSID_MASTER_UPDATE_FAILURE               = "error.MASTER_UPDATE_FAILURE";
   public static final String NLSID_MASTER_DELETION_FAILURE             = "error.MASTER_DELETION_FAILURE";
   public static final String NLSID_MASTER_SEARCH_FAILURE               = "error.MASTER_SEARCH_FAILURE";
   public static final String NLSID_CATENTRY_CREATION_FAILURE           = "error.CATENTRY_CREATION_FAILURE";
   public static final String NLSID_CATENTRY_RETRIEVAL_FAILURE          = "error.CATENTRY_RETREIVAL_FAILURE";
   public static final String NLSID_CATENTRY_UPDATE_FAILURE             = "error.CATENTRY_UPDATE_FAILURE";
   public static final String NLSID_CATENTRY_DELETION_FAILURE           = "error.CATENTRY_DELETION_FAILURE";
   public static final String NLSID_CATENTRY_SEARCH_FAILURE             = "error.CATENTRY_SEARCH_FAILURE";
   /**
    * The value uses CATALOG_DEPENDENTS rather than CATENTRY_DEPENDENTS.
    */
   public static final String NLSID_CATENTRY_DEPENDENTS                 = "error.CATALOG_DEPENDENTS";
   public static final String NLSID_OFFERING_CREATION_FAILURE           = "error.OFFERING_CREATION_FAILURE";
   public static final String NLSID_OFFERING_RETRIEVAL_FAILURE          = "error.OFFERING_RETREIVAL_FAILURE";
   public static final String NLSID_OFFERING_UPDATE_FAILURE             = "error.OFFERING_UPDATE_FAILURE";
   public static final String NLSID_OFFERING_DELETION_FAILURE           = "error.OFFERING_DELETION_FAILURE";
   public static final String NLSID_OFFERING_SEARCH_FAILURE             = "error.OFFERING_SEARCH_FAILURE";
   public static final String NLSID_TREE_OVERFLOW_EXCEPTION             = "error.TREE_OVERFLOW_EXCEPTION";
   public static final String NLSID_CRITERIA_RETRIEVAL_FAILURE          = "error.CRITERIA_RETRIEVAL_FAILURE";
   public static final String NLSID_ACCESS_CONTROL_VIOLATION            = "error.ACCESS_CONTROL_VIOLATION";
   public static final String NLSID_ITEM_ACCESS_VIOLATION               = "error.ITEM_ACCESS_VIOLATION";
   /**
    * The DISC_ keys do not mirror their names: connect maps to DOMINO_CONNECT_FAILURE, and the
    * not-found keys drop _FAILURE, as in DISC_SERVLET_NOT_FOUND.
    */
   public static final String NLSID_DISC_CONNECT_FAILURE                = "error.DOMINO_CONNECT_FAILURE";
   public static final String NLSID_DISC_SERVLETNOTFOUND_FAILURE        = "error.DISC_SERVLET_NOT_FOUND";
   public static final String NLSID_DISC_TEMPLATENOTFOUND_FAILURE       = "error.DISC_TEMPLATE_NOT_FOUND";
   public static final String NLSID_DISC_DATABASENOTFOUND_FAILURE       = "error.DISC_DATABASE_NOT_FOUND";
   public static final String NLSID_DISC_DATABASE_ALREADY_EXISTS        = "error.DISC_DATABASE_ALREADY_EXISTS";
   /**
    * Pass-through uses the shared GENERAL_ERROR key rather than a key of its own.
    */
   public static final String NLSID_DISC_PASSTHROUGH                    = "error.GENERAL_ERROR";
   public static final String NLSID_CATENTRY_REQUIRES_SERVER            = "error.CATENTRY_REQUIRES_SERVER";
   public static final String NLSID_CATENTRY_REQUIRES_CONTENT_SERVER    = "error.CATENTRY_REQUIRES_CONTENT_SERVER";
   public static final String NLSID_CATENTRY_EXPIREDATE_EXCEEDS_MASTER  = "error.CATENTRY_EXPIREDATE_EXCEEDS_MASTER";


   /**
    * Domino field values
    */
   public static final int MAX_BYTES_CALENDAR_TITLE = 800;
   /**
    * Both limits count bytes, not characters, so text whose characters take more than one byte in
    * the encoding used fills them sooner. For example, 400 two-byte characters already reach the
    * 800-byte title limit.
    */
   public static final int MAX_BYTES_LOWER_COLUMN   = 255;


   /**
    * Private constructor to prevent instantiation
    */
   private CatalogConst()
   {}
}
