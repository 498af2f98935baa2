/*
 * Gathers shared constants of the audit package: subject type codes, action ids of the form
 * prefix_number, template variable names and keys for logged bean and folder node oids. Interface
 * fields are implicitly public, static and final, so an implementing class such as AuditData uses
 * them unqualified. AuditActionMgrImpl.getActionOid resolves an action id against the actionId of
 * each loaded AUDITACTION row and yields null when no row carries it.
 */
package com.ibm.workplace.elearn.audit;

/**
 * Every action id value below is distinct from every other, across all prefixes; this matters
 * because AuditActionMgrImpl maps action id to oid in a Hashtable, where a put under an equal id
 * replaces the earlier entry.
 */
public interface AuditConstants
{
   public final static String   LOG_MSG_BUNDLE      = "com.ibm.workplace.elearn.audit.AuditResources";

   /** Subject types */
   public final static String   PERSON_SUBJECT      = "P";  // person
   /**
    * The AuditData constructors take such a code as subjectType and hold it unchanged; AuditData
    * never checks that the value is one of these three codes.
    */
   public final static String   GROUP_SUBJECT       = "G";  // group
   public final static String   INANIMATE_SUBJECT   = "I";  // inanimate subject (e.g. system)

   /** SAMPLE AuditAction name constants (a set of names (ids) uniquely identifying an audit action). */
   public final static String SAMPLE_ENRO_USER_REG_ACTION               = "enro_0001";
   /**
    * The enro ids differ from the enrl ids further down only by prefix, and both number from 0001,
    * so the prefix alone tells them apart.
    */
   public final static String SAMPLE_ENRO_USER_UNREG_ACTION             = "enro_0002";
   public final static String SAMPLE_PAYM_USER_PAYED_ACTION             = "paym_0001";
   public final static String SAMPLE_PAYM_USER_CREDITED_ACTION          = "paym_0002";
   /**
    * As with every id here, getActionOid returns an oid for it only if a loaded AUDITACTION row
    * has this actionId, and null otherwise.
    */
   public final static String SAMPLE_REPO_REPORT_CREATED_ACTION         = "repo_0001";
   public final static String SAMPLE_REPO_REPORT_DELETED_ACTION         = "repo_0002";
   /**
    * The perm ids carry no SAMPLE prefix and interleave the two assignment kinds: auto create
    * 0004, appl create 0005, auto delete 0006, appl delete 0007.
    */
   public final static String PERM_ADD_ROLE                              = "perm_0001";
   public final static String PERM_UPDATE_ROLE                           = "perm_0002";
   public final static String PERM_DELETE_ROLE                           = "perm_0003";
   public final static String PERM_AUTO_ASSIGN_CREATE                    = "perm_0004";
   public final static String PERM_APPL_ASSIGN_CREATE                    = "perm_0005";
   public final static String PERM_AUTO_ASSIGN_DELETE                    = "perm_0006";
   public final static String PERM_APPL_ASSIGN_DELETE                    = "perm_0007";

   /** SAMPLE template variables */
   public static final String SAMPLE_ENRO_TEMPL_SUBJECT_NAME            = "subject_name";            // enrollment module
   /**
    * This and the previous constant both hold subject_name, and the two user_name constants below
    * are equal too; as Hashtable keys, for example through AuditData.addTemplateArgument, each
    * pair addresses one entry, so setting both keeps only the later value.
    */
   public static final String SAMPLE_PAYM_TEMPL_SUBJECT_NAME            = "subject_name";            // payments module
   public static final String ADMIN_NAME                                = "admin_name";              // admin name
   public static final String SAMPLE_REPO_TEMPL_USER_NAME               = "user_name";               // reporting module
   public static final String SAMPLE_ENRO_TEMPL_COURSE_NAME             = "course_name";             // enrollment module
   /**
    * The name says PAYMENT but the value is payment_method.
    */
   public static final String SAMPLE_PAYM_TEMPL_PAYMENT                 = "payment_method";          // payments module
   public static final String SAMPLE_PAYM_TEMPL_PAYMENT_DATE            = "payment_date";            // payments module
   public static final String SAMPLE_REPO_TEMPL_REPORT_NAME             = "report_name";             // reporting module
   public static final String PERM_TEMPL_ROLE_NAME                      = "role_name";               // permission module
   public static final String PERM_TEMPL_MATCHSTRING                    = "matchstring";             // permission module
   public static final String PERM_TEMPL_MATCHTYPE                      = "matchtype";               // permission module
   public static final String PERM_TEMPL_USER_NAME                      = "user_name";               // permission module

   /**
    * Keys for beans (for logging purposes).
    */
   public static final String BEAN_OID                                  = "bean_oid";
   /**
    * Values end in _oid except ENROLLMENT_STATUS, APPROVAL_STATE and APPROVAL_REQUEST, whose
    * values name a status, a state and a request.
    */
   public static final String NEWBEAN_OID                               = "newbean_oid";
   public static final String USER_OID                                  = "user_oid";
   public static final String INSTR_OID                                 = "instr_oid";
   public static final String BOOKING_OID                               = "booking_oid";
   public static final String LVCSESSION_OID                            = "lvcsession_oid";
   public static final String USERPROFILE_OID                           = "userprofile_oid";
   public static final String CATALOGENTRY_OID                          = "catalogentry_oid";
   public static final String OFFERING_OID                              = "offering_oid";
   public static final String ENROLLMENT_STATUS                         = "enrollment_status";
   public static final String APPROVAL_STATE                            = "approval_state";
   public static final String APPROVAL_REQUEST                          = "approval_request";
   /**
    * This and APPROVER_USER have names without _oid but values ending in _oid, approval_user_oid
    * and approver_oid.
    */
   public static final String APPROVAL_USER                             = "approval_user_oid";
   public static final String APPROVER_USER                             = "approver_oid";

   /**
    * Keys for folder nodes (for logging purposes).
    */
   
   public static final String NODE_OID                                  = "node_oid";
   public static final String FOLDER_OID                                = "folder_oid";
   public static final String NEWFOLDER_OID                             = "newfolder_oid";
   public static final String NODE_TYPE                                 = "node_type";

   /*
    * Module-specific action ids, named as <module prefix>_<number>.
    */
   //------------------------------------------------------------------------------------------------------------------------
   /**
    * Resources - Audit Action
    */
   public static final String RESO_BEAN_CREATE_ACTION                   = "reso_0001";
   /**
    * Each module group below uses one four-letter prefix and numbers its ids from 0001 with no
    * gaps.
    */
   public static final String RESO_BEAN_DELETE_ACTION                   = "reso_0002";
   public static final String RESO_BEAN_UPDATE_ACTION                   = "reso_0003";
   /**
    * Room booking ids run create, update, delete (0004, 0005, 0006), while the bean ids above run
    * create, delete, update (0001, 0002, 0003); the constant names, not the numbers, give the
    * operation. Instructor booking ids 0007 to 0009 follow the room booking order.
    */
   public static final String RESO_ROOM_BOOKING_CREATE_ACTION           = "reso_0004";
   public static final String RESO_ROOM_BOOKING_UPDATE_ACTION           = "reso_0005";
   public static final String RESO_ROOM_BOOKING_DELETE_ACTION           = "reso_0006";
   public static final String RESO_INSTRUCTOR_BOOKING_CREATE_ACTION     = "reso_0007";
   public static final String RESO_INSTRUCTOR_BOOKING_UPDATE_ACTION     = "reso_0008";
   public static final String RESO_INSTRUCTOR_BOOKING_DELETE_ACTION     = "reso_0009";

   //------------------------------------------------------------------------------------------------------------------------
   /**
    * LVCS - Audit Action
    */
   public static final String LVCS_BEAN_CREATE_ACTION                   = "lvcs_0001";
   /**
    * LVCS repeats the reso layout without room bookings: bean create, delete, update, then
    * instructor booking create, update, delete at 0004 to 0006.
    */
   public static final String LVCS_BEAN_DELETE_ACTION                   = "lvcs_0002";
   public static final String LVCS_BEAN_UPDATE_ACTION                   = "lvcs_0003";
   public static final String LVCS_INSTRUCTOR_BOOKING_CREATE_ACTION     = "lvcs_0004";
   public static final String LVCS_INSTRUCTOR_BOOKING_UPDATE_ACTION     = "lvcs_0005";
   public static final String LVCS_INSTRUCTOR_BOOKING_DELETE_ACTION     = "lvcs_0006";

   //------------------------------------------------------------------------------------------------------------------------
   /**
    * Catalog - Audit Action
    */
   public static final String CATA_REGISTER_ACTION                      = "cata_0001";
   public static final String CATA_UNREGISTER_ACTION                    = "cata_0002";
   public static final String CATA_UPDATE_FOLDER_ACTION                 = "cata_0003";
   public static final String CATA_REPLACE_REFERENCE_ACTION             = "cata_0004";
   public static final String CATA_INSERT_NODE_ACTION                   = "cata_0005";
   public static final String CATA_DELETE_NODE_ACTION                   = "cata_0006";
   public static final String CATA_MOVE_FOLDER_ACTION                   = "cata_0007";

   //------------------------------------------------------------------------------------------------------------------------
   /**
    * Master - Audit Action
    */
   public static final String MAST_BEAN_CREATE_ACTION                   = "mast_0001";
   /**
    * Ids 0004 to 0007 come in pairs split by timing, an UPDATE_NOW and an UPDATE_FORFUTURE id,
    * first for associating masters and then for accepting a pending update.
    */
   public static final String MAST_BEAN_DELETE_ACTION                   = "mast_0002";
   public static final String MAST_BEAN_UPDATE_ACTION                   = "mast_0003";
   public static final String MAST_ASSOCIATE_MASTERS_EXCEPT_UPDATE_NOW_ACTION = "mast_0004";
   public static final String MAST_ASSOCIATE_MASTERS_EXCEPT_UPDATE_FORFUTURE_ACTION = "mast_0005";
   public static final String MAST_ACCEPT_PENDING_UPDATE_NOW_ACTION     = "mast_0006";
   public static final String MAST_ACCEPT_PENDING_UPDATE_FORFUTURE_ACTION = "mast_0007";
   public static final String MAST_REJECT_PENDING_UPDATE_ACTION         = "mast_0008";
   public static final String MAST_REJECT_IMPORTED_MASTER_ACTION        = "mast_0009";

   //------------------------------------------------------------------------------------------------------------------------
   /**
    * Offerings - Audit Action
    */
   public static final String OFFR_BEAN_CREATE_ACTION                   = "offr_0001";
   public static final String OFFR_BEAN_DELETE_ACTION                   = "offr_0002";
   public static final String OFFR_BEAN_UPDATE_ACTION                   = "offr_0003";
   public static final String OFFR_INSTRUCTOR_ASSIGNMENT_CREATE_ACTION  = "offr_0004";
   public static final String OFFR_INSTRUCTOR_ASSIGNMENT_UPDATE_ACTION  = "offr_0005";
   public static final String OFFR_INSTRUCTOR_ASSIGNMENT_DELETE_ACTION  = "offr_0006";

   //------------------------------------------------------------------------------------------------------------------------
   /**
    * UserProfile - Audit Action
    */
   public static final String USRP_BEAN_CREATE_ACTION                   = "usrp_0001";
   public static final String USRP_BEAN_DELETE_ACTION                   = "usrp_0002";
   public static final String USRP_BEAN_UPDATE_ACTION                   = "usrp_0003";
   /**
    * After the bean triple, user profile ids pair add with remove: 0004 and 0005 plain, 0006 and
    * 0007 for the CAT variants.
    */
   public static final String USRP_ADD_ACTION                           = "usrp_0004";
   public static final String USRP_REMOVE_ACTION                        = "usrp_0005";
   public static final String USRP_ADD_CAT_ACTION                       = "usrp_0006";
   public static final String USRP_REMOVE_CAT_ACTION                    = "usrp_0007";

   //------------------------------------------------------------------------------------------------------------------------
   /**
    * Property Set - Audit Action
    */
   public static final String PSET_BEAN_CREATE_ACTION                   = "pset_0001";
   /**
    * Property set and property level groups hold only the bean create, delete, update triple, 0001
    * to 0003.
    */
   public static final String PSET_BEAN_DELETE_ACTION                   = "pset_0002";
   public static final String PSET_BEAN_UPDATE_ACTION                   = "pset_0003";

   //------------------------------------------------------------------------------------------------------------------------
   /**
    * Property Level - Audit Action
    */
   public static final String PLVL_BEAN_CREATE_ACTION                   = "plvl_0001";
   public static final String PLVL_BEAN_DELETE_ACTION                   = "plvl_0002";
   public static final String PLVL_BEAN_UPDATE_ACTION                   = "plvl_0003";

   //------------------------------------------------------------------------------------------------------------------------
   /*
    * Enrollment operation codes and audit actions:
    */
   public static final int ENRL_CREATE = 0;
   /**
    * These are the only int constants here, and their order 0, 1, 2 matches create, update, delete
    * in each enrl triple below.
    */
   public static final int ENRL_UPDATE = 1;
   public static final int ENRL_DELETE = 2;

   /**
    * The twelve enrl ids form four triples: admin catalog entry 0001 to 0003, admin offering 0004
    * to 0006, self catalog entry 0007 to 0009, self offering 0010 to 0012. Within a triple the id
    * number minus its first number equals the ENRL code, e.g. ENRL_SELF_UPDATE_OFFERING_ACTION is
    * enrl_0011, which is 0010 plus ENRL_UPDATE 1.
    */
   public static final String ENRL_ADMIN_CREATE_CATALOGENTRY_ACTION = "enrl_0001";
   public static final String ENRL_ADMIN_UPDATE_CATALOGENTRY_ACTION = "enrl_0002";
   public static final String ENRL_ADMIN_DELETE_CATALOGENTRY_ACTION = "enrl_0003";
   public static final String ENRL_ADMIN_CREATE_OFFERING_ACTION     = "enrl_0004";
   public static final String ENRL_ADMIN_UPDATE_OFFERING_ACTION     = "enrl_0005";
   public static final String ENRL_ADMIN_DELETE_OFFERING_ACTION     = "enrl_0006";
   public static final String ENRL_SELF_CREATE_CATALOGENTRY_ACTION  = "enrl_0007";
   public static final String ENRL_SELF_UPDATE_CATALOGENTRY_ACTION  = "enrl_0008";
   public static final String ENRL_SELF_DELETE_CATALOGENTRY_ACTION  = "enrl_0009";
   public static final String ENRL_SELF_CREATE_OFFERING_ACTION      = "enrl_0010";
   public static final String ENRL_SELF_UPDATE_OFFERING_ACTION      = "enrl_0011";
   public static final String ENRL_SELF_DELETE_OFFERING_ACTION      = "enrl_0012";

   //------------------------------------------------------------------------------------------------------------------------
   /**
    * Approval - Audit Actions
    */
   public static final String APPR_SEEK_OFFERING_ACTION             = "appr_0001";
   /**
    * Approval ids keep no single order: seek lists offering 0001 before catalog entry 0002, while
    * approve and deny list catalog entry first (0003, 0005) and offering second (0004, 0006).
    */
   public static final String APPR_SEEK_CATALOGENTRY_ACTION         = "appr_0002";
   public static final String APPR_APPROVE_CATALOGENTRY_ACTION      = "appr_0003";
   public static final String APPR_APPROVE_OFFERING_ACTION          = "appr_0004";
   public static final String APPR_DENY_CATALOGENTRY_ACTION         = "appr_0005";
   public static final String APPR_DENY_OFFERING_ACTION             = "appr_0006";
   
   //------------------------------------------------------------------------------------------------------------------------
   /**
    * Certification - Audit Actions
    */
   public static final String CERT_BEAN_CREATE_ACTION                   = "cert_0001"; 
   /**
    * Certification extends the bean create, delete, update triple with complete, renew and expire
    * at 0004 to 0006.
    */
   public static final String CERT_BEAN_DELETE_ACTION                   = "cert_0002";
   public static final String CERT_BEAN_UPDATE_ACTION                   = "cert_0003";
   public static final String CERT_BEAN_COMPLETE_ACTION                 = "cert_0004";
   public static final String CERT_BEAN_RENEW_ACTION                    = "cert_0005";
   public static final String CERT_BEAN_EXPIRE_ACTION                   = "cert_0006";
   
}
