package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;

import java.sql.Timestamp;

/**
 * Definitions of Learning API Tables and Fields.
 */
public interface DBDefConst extends DBFldConst
{
  /**
   * Field descriptors of table <code>APPROVALREQUEST</code>.
   */
    public static final FieldInfo[] DBDEF_APPROVALREQUEST = {
    // start APPROVALREQUEST
    new FieldInfo("OID", String.class),
    new FieldInfo("USER_OID", String.class),
    new FieldInfo("CATALOGENTRY_OID", String.class),
    new FieldInfo("OFFERING_OID", String.class),
    new FieldInfo("MANAGER_OID", String.class),
    new FieldInfo("APPROVED_BY_OID", String.class),
    new FieldInfo("ENROLLMENT_OID", String.class),
    new FieldInfo("DATESENT", Timestamp.class),
    new FieldInfo("STATE", int.class),
    new FieldInfo("ACTION_TYPE", int.class)
            // end APPROVALREQUEST
    };
  /**
   * Field descriptors of table <code>ENROLLABLEHELPER</code>.
   */
    public static final FieldInfo[] DBDEF_ENROLLABLEHELPER = {
    // start ENROLLABLEHELPER
    new FieldInfo("OID", String.class),
    new FieldInfo("CATALOGENTRY_OID", String.class),
    new FieldInfo("ENROLLMIN", int.class),
    new FieldInfo("ENROLLMAX", int.class),
    new FieldInfo("HASWAITLIST", boolean.class),
    new FieldInfo("ALLOWSELFENROLLMENT", boolean.class),
    new FieldInfo("ALLOWSELFUNENROLLMENT", boolean.class),
    new FieldInfo("REQUIRESMANAGERAPPROVAL", boolean.class),
    new FieldInfo("REQUIRESAPPROVERAPPROVAL", boolean.class),
    new FieldInfo("REQUIRESPAYMENT", boolean.class),

    new FieldInfo("REQUIRESSTUDENTONCANATTENDLIST", boolean.class)
            // end ENROLLABLEHELPER
    };
  /**
   * Field descriptors of table <code>ENROLLABLEOFFERINGHELPER</code>.
   */
    public static final FieldInfo[] DBDEF_ENROLLABLEOFFERINGHELPER = {
    // start ENROLLABLEOFFERINGHELPER
    new FieldInfo("OID", String.class),
    new FieldInfo("OFFERING_OID", String.class),
    new FieldInfo("CATALOGENTRY_OID", String.class),
    new FieldInfo("START_REG_PERIOD", Timestamp.class),
    new FieldInfo("END_REG_PERIOD", Timestamp.class),
    new FieldInfo("ENROLLMIN", int.class),
    new FieldInfo("ENROLLMAX", int.class)
            // end ENROLLABLEOFFERINGHELPER
    };
  /**
   * Field descriptors of table <code>ENROLLABLE_APPROVER</code>.
   */
    public static final FieldInfo[] DBDEF_ENROLLABLE_APPROVER = {
    // start ENROLLABLE_APPROVER
    new FieldInfo("OID", String.class),
    new FieldInfo("USER_OID", String.class),
    new FieldInfo("ENROLLABLEHELPER_OID", String.class)
            // end ENROLLABLE_APPROVER
    };
  /**
   * Field descriptors of table <code>ENROLLABLE_ATTENDEE</code>.
   */
    public static final FieldInfo[] DBDEF_ENROLLABLE_ATTENDEE = {
    // start ENROLLABLE_ATTENDEE
    new FieldInfo("OID", String.class),
    new FieldInfo("USER_OID", String.class),
    new FieldInfo("ENROLLABLEHELPER_OID", String.class)
            // end ENROLLABLE_ATTENDEE  
    };
  /**
   * Field descriptors of table <code>METADATA</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA = {
    // start METADATA
    new FieldInfo("OID", String.class),
    new FieldInfo("TECH_FORMAT", String.class),
    new FieldInfo("TECH_LOCATION", String.class),
    new FieldInfo("TECH_LOCATION_TYPE", int.class),
    new FieldInfo("TECH_DURATION", String.class),
    new FieldInfo("ED_RESOURCE_TYPE", String.class),
    new FieldInfo("ED_INTERACTIVITY_TYPE", String.class),
    new FieldInfo("ED_INTERACTIVITY_LEVEL", String.class),
    new FieldInfo("ED_SEMANTIC_DENSITY", String.class),
    new FieldInfo("ED_END_USER_ROLE", String.class),
    new FieldInfo("ED_CONTEXT", String.class),
    new FieldInfo("ED_AGE_RANGE", String.class),
    new FieldInfo("ED_DIFFICULTY", String.class),
    new FieldInfo("ED_LEARNING_TIME", String.class),
    new FieldInfo("ED_DEFAULT_LANGUAGE", String.class),
    new FieldInfo("RGTS_COST", boolean.class),
    new FieldInfo("RGTS_COPYRIGHT", boolean.class),
    new FieldInfo("RGTS_CONDITIONS_OF_USE", String.class),
    new FieldInfo("ITEM_IS_VISIBLE", boolean.class),
    new FieldInfo("ITEM_PARAMETERS", String.class),
    new FieldInfo("ADL_MAX_TIME_ALLOWED", Double.class),
    new FieldInfo("ADL_TIME_LIMIT_ACTION", int.class),
    new FieldInfo("ADL_DATA_FROM_LMS", String.class),
    new FieldInfo("ADL_MASTERY_SCORE", Double.class),
    new FieldInfo("LIFECYCLE_STATUS", int.class),
    new FieldInfo("METADATA_LANG", String.class),
    new FieldInfo("ITEM_TITLE", String.class),
    new FieldInfo("ITEM_IDENTIFIER", String.class),
    new FieldInfo("ITEM_CONTENT_HREF", String.class),
    new FieldInfo("IBM_PREVIEWABLE", boolean.class),
    new FieldInfo("IBM_ALLOW_OFFLINE", boolean.class),
    new FieldInfo("IBM_INCOMPLETE_UNTIL_PASSED", boolean.class),
    new FieldInfo("IBM_ACTIVITY_TYPE", int.class),
    new FieldInfo("IBM_LAUNCH_NEW_WINDOW", boolean.class),
    new FieldInfo("IBM_REMOTE_TRACKING_URL", String.class),
    new FieldInfo("IBM_AU_PASSWORD", String.class),
    new FieldInfo("IBM_CMI_VOLUME_LABEL", String.class),
    new FieldInfo("IBM_CMI_WORK_DIR", String.class),
    new FieldInfo("IBM_CMI_SUBST_PARAMS", String.class),
    new FieldInfo("IBM_ANNOUNCEMENT_PAGE", String.class),
    new FieldInfo("IBM_COMMENTS_FROM_LMS", String.class),
    new FieldInfo("IBM_TRACKING", int.class),
    new FieldInfo("IBM_MAX_SCORE", Double.class)
            // end METADATA
    };
  /**
   * Field descriptors of table <code>METADATA_TREE</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA_TREE = {
    // start METADATA_TREE
    new FieldInfo("OID", String.class),
    new FieldInfo("POSITION", String.class),
    new FieldInfo("REF_OID", String.class),
    new FieldInfo("DISPLAY_ORDER", int.class)
            // end METADATA_TREE
    };
  /**
   * Field descriptors of table <code>METADATA_TEXT</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA_TEXT = {
    // start METADATA_TEXT
    new FieldInfo("OID", String.class),
    new FieldInfo("METADATA_OID", String.class),
    new FieldInfo("LANG", String.class),
    new FieldInfo("TITLE", String.class),
    new FieldInfo("DESCRIPTION", String.class),
    new FieldInfo("TECH_INSTALL_REMARKS", String.class),
    new FieldInfo("TECH_OTHERPLATFORM_REQS", String.class)
            // end METADATA_TEXT
    };
  /**
   * Field descriptors of table <code>METADATA_KEYWORD</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA_KEYWORD = {
    // start METADATA_KEYWORD
    new FieldInfo("OID", String.class),
    new FieldInfo("METADATA_OID", String.class),
    new FieldInfo("LANG", String.class),
    new FieldInfo("KEYWORD", String.class)
            // end METADATA_KEYWORD
    };
  /**
   * Field descriptors of table <code>METADATA_LANGUAGE</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA_LANGUAGE = {
    // start METADATA_LANGUAGE
    new FieldInfo("OID", String.class),
    new FieldInfo("METADATA_OID", String.class),
    new FieldInfo("LANG", String.class)
            // end METADATA_LANGUAGE
    };
  /**
   * Field descriptors of table <code>METADATA_ANNOTATION</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA_ANNOTATION = {
    // start METADATA_ANNOTATION
    new FieldInfo("OID", String.class),
    new FieldInfo("METADATA_OID", String.class),
    new FieldInfo("ANN_PERSON", String.class),

    new FieldInfo("ANN_DATE", java.util.Date.class),
    new FieldInfo("ANN_DESCRIPTION", String.class)
  }; // end METADATA_ANNOTATION

}
