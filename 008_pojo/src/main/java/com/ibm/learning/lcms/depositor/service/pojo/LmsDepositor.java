/*
 * Converts a parsed content package manifest into repository beans and saves them. The constructor
 * indexes the manifest's resources, caches its three version strings and fetches the repository
 * managers. getMasterHelper builds a MasterHelper for the default organization and walks its items
 * recursively into a tree of metadata, objectives and sequencing. That walk also queues objective
 * wrappers, virtual classroom and booking requirements, and rule conditions that name objectives
 * in four instance lists. saveMasterHelper must run after the walk: it creates the master, then
 * drains those lists to store objective maps, requirements and resolved objective oids.
 */
package com.ibm.learning.lcms.depositor.service.pojo;

import com.ibm.learning.lcms.cam.exception.LCMSException;
import com.ibm.learning.lcms.cam.model.Item;
import com.ibm.learning.lcms.cam.model.Manifest;
import com.ibm.learning.lcms.cam.model.Organization;
import com.ibm.learning.lcms.cam.model.Organizations;
import com.ibm.learning.lcms.cam.model.Resource;
import com.ibm.learning.lcms.cam.model.Resources;
import com.ibm.learning.lcms.cam.model.ibmext.LvcRequirement;
import com.ibm.learning.lcms.cam.model.metadata.Annotation;
import com.ibm.learning.lcms.cam.model.metadata.Classification;
import com.ibm.learning.lcms.cam.model.metadata.Contribute;
import com.ibm.learning.lcms.cam.model.metadata.DateTime;
import com.ibm.learning.lcms.cam.model.metadata.Duration;
import com.ibm.learning.lcms.cam.model.metadata.Educational;
import com.ibm.learning.lcms.cam.model.metadata.General;
import com.ibm.learning.lcms.cam.model.metadata.Identifier;
import com.ibm.learning.lcms.cam.model.metadata.LangString;
import com.ibm.learning.lcms.cam.model.metadata.LangStringList;
import com.ibm.learning.lcms.cam.model.metadata.LifeCycle;
import com.ibm.learning.lcms.cam.model.metadata.Lom;
import com.ibm.learning.lcms.cam.model.metadata.MetaMetadata;
import com.ibm.learning.lcms.cam.model.metadata.Metadata;
import com.ibm.learning.lcms.cam.model.metadata.OrComposite;
import com.ibm.learning.lcms.cam.model.metadata.Requirement;
import com.ibm.learning.lcms.cam.model.metadata.Rights;
import com.ibm.learning.lcms.cam.model.metadata.Taxon;
import com.ibm.learning.lcms.cam.model.metadata.TaxonPath;
import com.ibm.learning.lcms.cam.model.metadata.Technical;
import com.ibm.learning.lcms.cam.model.metadata.Vocabulary;
import com.ibm.learning.lcms.cam.model.metadata.ibmext.LaunchSettings;
import com.ibm.learning.lcms.cam.model.metadata.ibmext.Usage;
import com.ibm.learning.lcms.cam.model.sequencing.ControlMode;
import com.ibm.learning.lcms.cam.model.sequencing.DeliveryControls;
import com.ibm.learning.lcms.cam.model.sequencing.LimitConditions;
import com.ibm.learning.lcms.cam.model.sequencing.MapInfo;
import com.ibm.learning.lcms.cam.model.sequencing.Objective;
import com.ibm.learning.lcms.cam.model.sequencing.Objectives;
import com.ibm.learning.lcms.cam.model.sequencing.PrimaryObjective;
import com.ibm.learning.lcms.cam.model.sequencing.RollupAction;
import com.ibm.learning.lcms.cam.model.sequencing.RollupCondition;
import com.ibm.learning.lcms.cam.model.sequencing.RollupConditions;
import com.ibm.learning.lcms.cam.model.sequencing.RollupRule;
import com.ibm.learning.lcms.cam.model.sequencing.RollupRules;
import com.ibm.learning.lcms.cam.model.sequencing.RuleAction;
import com.ibm.learning.lcms.cam.model.sequencing.RuleCondition;
import com.ibm.learning.lcms.cam.model.sequencing.RuleConditions;
import com.ibm.learning.lcms.cam.model.sequencing.Sequencing;
import com.ibm.learning.lcms.cam.model.sequencing.SequencingRules;
import com.ibm.learning.lcms.cam.model.structure.ItemContainer;
import com.ibm.learning.lcms.cam.model.structure.SequencableLearningObject;
import com.ibm.learning.lcms.cam.model.structure.sequencing.ConditionRule;
import com.ibm.learning.lcms.cam.util.GuidGenerator;
import com.ibm.learning.lcms.depositor.service.pojo.wrappers.BookingRequirementWrapper;
import com.ibm.learning.lcms.depositor.service.pojo.wrappers.LvcRequirementWrapper;
import com.ibm.learning.lcms.depositor.service.pojo.wrappers.ObjectiveMapHelper;
import com.ibm.learning.lcms.depositor.service.pojo.wrappers.ObjectiveWrapper;
import com.ibm.learning.lcms.depositor.service.pojo.wrappers.SequencingRuleConditionWrapper;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.km.KMapKeywordBean;
import com.ibm.workplace.elearn.manager.BookingRequirementMgr;
import com.ibm.workplace.elearn.manager.ObjectiveMgr;
import com.ibm.workplace.elearn.manager.SequencingMgr;
import com.ibm.workplace.elearn.manager.VCRequirementMgr;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.LVCRequirementBean;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.model.MetaDataAnnotationBean;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.MetaDataContributorBean;
import com.ibm.workplace.elearn.model.MetaDataKeywordBean;
import com.ibm.workplace.elearn.model.MetaDataLangBean;
import com.ibm.workplace.elearn.model.MetaDataTextBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ObjectiveMapBean;
import com.ibm.workplace.elearn.model.ObjectiveTextBean;
import com.ibm.workplace.elearn.model.RollupRuleBean;
import com.ibm.workplace.elearn.model.RollupRuleConditionBean;
import com.ibm.workplace.elearn.model.SequencingBean;
import com.ibm.workplace.elearn.model.SequencingRuleBean;
import com.ibm.workplace.elearn.model.SequencingRuleConditionBean;
import com.ibm.workplace.elearn.model.TechnicalRequirementBean;
import com.ibm.workplace.elearn.model.VCRequirementBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.VCSettings;
import com.ibm.workplace.elearn.util.DateParser;
import com.ibm.workplace.elearn.util.InvalidDateException;
import com.ibm.workplace.elearn.util.SCORMConversionUtils;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCRequirementBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Depositor class takes the objects that represent the parsed IMS Content
 * Package and adds them to the LMS repository.
 * 
 */
public class LmsDepositor {

  /**
   * Defines the name for the IBM Metdata IBMMD v.10 course number.
   */
  public static final String IBMMD_V10_COURSE_NUM = "IBMMDv1.0_CourseNum";
  
  /**
   * Defines the name of the IBM Metadata 1.0 definition.
   */
  public static final String IBMMD_V10 = "IBMMDv1.0";

  /**
   * Defines a constant used to indicate that no strngs should be used.
   */
  public static final String ACTIVITY_TYPE_NONE = "none";

  /**
   * Defines a constant used as the default language.
   */
  public static final String DEFAULT_LANGUAGE = "x_rytmtitg";

  /**
   * Defines a learning resource type.
   */
  public static final String RESOURCE_LVC = "LVC";
  
  /**
   * Defines a learning resource type.
   */
  public static final String RESOURCE_SAMETIME = "Sametime";

  /*
   * Defines a learning resource type.
   */
  public static final String RESOURCE_FACE_TO_FACE = "Face to Face Meeting";
  
  /**
   * Defines a lifecycle status.
   */
  public static final int LIFECYCLE_STATUS_DRAFT = 0;
  
  /**
   * Defines a lifecycle status.
   */
  public static final int LIFECYCLE_STATUS_FINAL = 1;
  
  /**
   * Defines a lifecycle status.
   */
  public static final int LIFECYCLE_STATUS_REVISED = 2;
  
  /**
   * Defines a lifecycle status.
   */
  public static final int LIFECYCLE_STATUS_UNAVAILABLE = 3;
  
  /**
   * Defines a lifecycle status.
   */
  public static final String STRING_LIFECYCLE_STATUS_DRAFT = "Draft";
  
  /**
   * Defines a lifecycle status.
   */
  public static final String STRING_LIFECYCLE_STATUS_FINAL = "Final";
  
  /**
   * Defines a lifecycle status.
   */
  public static final String STRING_LIFECYCLE_STATUS_REVISED = "Revised";
  
  /**
   * Defines a lifecycle status.
   */
  public static final String STRING_LIFECYCLE_STATUS_UNAVAILABLE = "Unavailable";
  
  /**
   * Defines a mapping between lifecycle statuses and their values.
   */
  private static Map mLifecycleStatusMap;
  
  static {
    // Each static map below is keyed by normalizeSpace of its label, and every lookup into these
    // maps passes its input through the same function, so matching ignores case and plain spaces:
    // "Unavailable" is stored as "UNAVAILABLE", and a package value of "un available" finds it
    // too. normalizeSpace is a static method, so calling it from a static initializer is valid
    // even though it is declared at the end of the class.
    mLifecycleStatusMap = new HashMap();
    mLifecycleStatusMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_LIFECYCLE_STATUS_DRAFT), 
        new Integer(LmsDepositor.LIFECYCLE_STATUS_DRAFT));
    mLifecycleStatusMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_LIFECYCLE_STATUS_FINAL), 
        new Integer(LmsDepositor.LIFECYCLE_STATUS_FINAL));
    mLifecycleStatusMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_LIFECYCLE_STATUS_REVISED), 
        new Integer(LmsDepositor.LIFECYCLE_STATUS_REVISED));
    mLifecycleStatusMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_LIFECYCLE_STATUS_UNAVAILABLE), 
        new Integer(LmsDepositor.LIFECYCLE_STATUS_UNAVAILABLE));
  }
  
  /**
   * Defines an activity type.
   */
  public static final String STRING_ACTIVITY_TYPE_TOPIC = "Topic";
  
  /**
   * Defines an activity type.
   */
  public static final String STRING_ACTIVITY_TYPE_AUTHORED_ASSESSMENT = "Authored Assessment";
  
  /**
   * Defines an activity type.
   */
  public static final String STRING_ACTIVITY_TYPE_CONTENT = "Content (Authored SCO)";
  
  /**
   * Defines an activity type.
   */
  public static final String STRING_ACTIVITY_TYPE_ACTIVITY = "Activity";
  
  /**
   * Defines an activity type.
   */
  public static final String STRING_ACTIVITY_TYPE_FACE_TO_FACE_MEETING = "Face to Face Meeting";
  
  /**
   * Defines an activity type.
   */
  public static final String STRING_ACTIVITY_TYPE_LVC = "LVC";
  
  /**
   * Defines an activity type.
   */
  public static final String STRING_ACTIVITY_TYPE_PRERECORDED_SESSION = "Prerecorded Session";
  
  /**
   * Defines an activity type.
   */
  public static final String STRING_ACTIVITY_TYPE_FILE_ACTIVITY = "File Activity";
  
  /**
   * Defines an activity type.
   */
  public static final String STRING_ACTIVITY_TYPE_COURSE = "Course";
  
  /**
   * Defines an activity type.
   */
  public static final int ACTIVITY_TYPE_TOPIC = 1;
  
  /**
   * Defines an activity type.
   */
  public static final int ACTIVITY_TYPE_AUTHORED_ASSESSMENT = 2;
  
  /**
   * Defines an activity type.
   */
  public static final int ACTIVITY_TYPE_CONTENT = 3;
  
  /**
   * Defines an activity type.
   */
  public static final int ACTIVITY_TYPE_ACTIVITY = 4;
  
  /**
   * Defines an activity type.
   */
  public static final int ACTIVITY_TYPE_FACE_TO_FACE_MEETING = 5;
  
  /**
   * Defines an activity type.
   */
  public static final int ACTIVITY_TYPE_LVC = 6;
  
  /**
   * Defines an activity type.
   */
  public static final int ACTIVITY_TYPE_PRERECORDED_SESSION = 7;
  
  /**
   * Defines an activity type.
   */
  public static final int ACTIVITY_TYPE_FILE_ACTIVITY = 8;
  
  /**
   * Defines an activity type.
   */
  public static final int ACTIVITY_TYPE_COURSE = 9;
  
  /**
   * Defines a mapping of activity types and their values.
   */
  private static Map mActivityTypeMap;
  static {
    // Maps learning resource type labels to the activity type codes stored on each node's
    // metadata. "Content (Authored SCO)" becomes the key "CONTENT(AUTHOREDSCO)", so punctuation
    // must still match exactly; only spaces and letter case are ignored.
    mActivityTypeMap = new HashMap();
    mActivityTypeMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ACTIVITY_TYPE_TOPIC), 
        new Integer(LmsDepositor.ACTIVITY_TYPE_TOPIC));
    mActivityTypeMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ACTIVITY_TYPE_AUTHORED_ASSESSMENT), 
        new Integer(LmsDepositor.ACTIVITY_TYPE_AUTHORED_ASSESSMENT));
    mActivityTypeMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ACTIVITY_TYPE_CONTENT), 
        new Integer(LmsDepositor.ACTIVITY_TYPE_CONTENT));
    mActivityTypeMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ACTIVITY_TYPE_ACTIVITY), 
        new Integer(LmsDepositor.ACTIVITY_TYPE_ACTIVITY));
    mActivityTypeMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ACTIVITY_TYPE_FACE_TO_FACE_MEETING), 
        new Integer(LmsDepositor.ACTIVITY_TYPE_FACE_TO_FACE_MEETING));
    mActivityTypeMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ACTIVITY_TYPE_LVC), 
        new Integer(LmsDepositor.ACTIVITY_TYPE_LVC));
    mActivityTypeMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ACTIVITY_TYPE_PRERECORDED_SESSION), 
        new Integer(LmsDepositor.ACTIVITY_TYPE_PRERECORDED_SESSION));
    mActivityTypeMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ACTIVITY_TYPE_FILE_ACTIVITY), 
        new Integer(LmsDepositor.ACTIVITY_TYPE_FILE_ACTIVITY));
    mActivityTypeMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ACTIVITY_TYPE_COURSE), 
        new Integer(LmsDepositor.ACTIVITY_TYPE_COURSE));
  }
  
  /**
   * Defines a time limit action.
   */
  public static final String STRING_TIME_LIMIT_ACTION_EXIT_MESSAGE = "exit, message";
  
  /**
   * Defines a time limit action.
   */
  public static final String STRING_TIME_LIMIT_ACTION_EXIT_NO_MESSAGE = "exit,no message";
  
  /**
   * Defines a time limit action.
   */
  public static final String STRING_TIME_LIMIT_ACTION_CONTINUE_MESSAGE = "continue, message";
  
  /**
   * Defines a time limit action.
   */
  public static final String STRING_TIME_LIMIT_ACTION_CONTINUE_NO_MESSAGE = "continue, no message";
  
  /**
   * Defines a time limit action.
   */
  public static final int TIME_LIMIT_ACTION_EXIT_MESSAGE = 0;
  
  /**
   * Defines a time limit action.
   */
  public static final int TIME_LIMIT_ACTION_EXIT_NO_MESSAGE = 1;
  
  /**
   * Defines a time limit action.
   */
  public static final int TIME_LIMIT_ACTION_CONTINUE_MESSAGE = 2;
  
  /**
   * Defines a time limit action.
   */
  public static final int TIME_LIMIT_ACTION_CONTINUE_NO_MESSAGE = 3;
  
  /**
   * Defines a mapping of time limit actions and their values.
   */
  private static Map mTimeLimitActionMap;
  static {
    // Only spaces are stripped, so "exit,no message" and "exit, no message" both normalize to
    // "EXIT,NOMESSAGE", but a value missing its comma does not match. getTimeLimitActionConst
    // falls back to the exit-with-message code 0 on a miss.
    mTimeLimitActionMap = new HashMap();
    mTimeLimitActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_TIME_LIMIT_ACTION_EXIT_MESSAGE), 
        new Integer(LmsDepositor.TIME_LIMIT_ACTION_EXIT_MESSAGE)); 
    mTimeLimitActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_TIME_LIMIT_ACTION_EXIT_NO_MESSAGE), 
        new Integer(LmsDepositor.TIME_LIMIT_ACTION_EXIT_NO_MESSAGE)); 
    mTimeLimitActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_TIME_LIMIT_ACTION_CONTINUE_MESSAGE), 
        new Integer(LmsDepositor.TIME_LIMIT_ACTION_CONTINUE_MESSAGE)); 
    mTimeLimitActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_TIME_LIMIT_ACTION_CONTINUE_NO_MESSAGE), 
        new Integer(LmsDepositor.TIME_LIMIT_ACTION_CONTINUE_NO_MESSAGE)); 
  }
  
  /**
   * Defines a SCO's tracking mode.
   */
  public static final String STRING_IBM_TRACKING_STANDARD = "standard";
  
  /**
   * Defines a SCO's tracking mode.
   */
  public static final String STRING_IBM_TRACKING_USERSETSCOMPLETION = "usersetscompletion";
  
  /**
   * Defines a SCO's tracking mode.
   */
  public static final String STRING_IBM_TRACKING_COMPLETEONLAUNCH = "completeonlaunch";
  
  /**
   * Defines a SCO's tracking mode.
   */
  public static final String STRING_IBM_TRACKING_INCOMPLETEONLAUNCH = "incompleteonlaunch";
  
  /**
   * Defines a SCO's tracking mode.
   */
  public static final int IBM_TRACKING_STANDARD = 1;
  
  /**
   * Defines a SCO's tracking mode.
   */
  public static final int IBM_TRACKING_USERSETSCOMPLETION = 2;
  
  /**
   * Defines a SCO's tracking mode.
   */
  public static final int IBM_TRACKING_COMPLETEONLAUNCH = 3;
  
  /**
   * Defines a SCO's tracking mode.
   */
  public static final int IBM_TRACKING_INCOMPLETEONLAUNCH = 4;
  
  /**
   * Defines a SCO's tracking mode.
   */
  public static final int IBM_TRACKING_DEFAULT = 0;
  
  /**
   * A mapping of tracking modes to their values.
   */
  private static Map mIbmTrackingMap;
  static {
    // IBM_TRACKING_DEFAULT (0) has no label in this map, so it is reached only as the fallback in
    // getIbmTrackingConst when the tracking value is absent or unknown.
    mIbmTrackingMap = new HashMap();
    mIbmTrackingMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_IBM_TRACKING_STANDARD), 
        new Integer(LmsDepositor.IBM_TRACKING_STANDARD));
    mIbmTrackingMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_IBM_TRACKING_USERSETSCOMPLETION), 
        new Integer(LmsDepositor.IBM_TRACKING_USERSETSCOMPLETION));
    mIbmTrackingMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_IBM_TRACKING_COMPLETEONLAUNCH), 
        new Integer(LmsDepositor.IBM_TRACKING_COMPLETEONLAUNCH));
    mIbmTrackingMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_IBM_TRACKING_INCOMPLETEONLAUNCH), 
        new Integer(LmsDepositor.IBM_TRACKING_INCOMPLETEONLAUNCH));
  }

  /**
   * Defines a requirement type.
   */
  public static final String STRING_REQUIREMENT_TYPE_OS = "operating system";
  
  /**
   * Defines a requirement type.
   */
  public static final String STRING_REQUIREMENT_TYPE_BROWSER = "browser";
  
  /**
   * Defines a requirement type.
   */
  public static final String STRING_REQUIREMENT_TYPE_OTHER = "other";
  
  /**
   * Defines a requirement type.
   */
  public static final int REQUIREMENT_TYPE_OS = 0;
  
  /**
   * Defines a requirement type.
   */
  public static final int REQUIREMENT_TYPE_BROWSER = 1;
  
  /**
   * Defines a requirement type.
   */
  public static final int REQUIREMENT_TYPE_OTHER = 2;
  
  /**
   * Dfines a mapping of requirement types and their values.
   */
  private static Map mRequirementMap;
  static {
    // Requirement type labels for technical requirement or-composites; "operating system" is keyed
    // as "OPERATINGSYSTEM". Unknown types fall back to REQUIREMENT_TYPE_OTHER in
    // getRequirementTypeConst.
    mRequirementMap = new HashMap();
    mRequirementMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_REQUIREMENT_TYPE_OS), 
        new Integer(LmsDepositor.REQUIREMENT_TYPE_OS));
    mRequirementMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_REQUIREMENT_TYPE_BROWSER), 
        new Integer(LmsDepositor.REQUIREMENT_TYPE_BROWSER));
    mRequirementMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_REQUIREMENT_TYPE_OTHER), 
        new Integer(LmsDepositor.REQUIREMENT_TYPE_OTHER));
  }

  /**
   * A taxon classification purpose.
   */
  public static final String DISCOVERY_SERVER_KEYWORDS = "Discovery Server Keywords";

  /**
   * Ascii representation for true.
   */
  public static final String TRUE = "true";

  /**
   * Indicates a draft activity.
   */
  public static final String STRING_STATUS_DRAFT = "Draft";
  
  /**
   * Indicates a final activity.
   */
  public static final String STRING_STATUS_FINAL = "Final";
  
  /**
   * Indicates a revised activity.
   */
  public static final String STRING_STATUS_REVISED = "Revised";
  
  /**
   * Indicates a status as being unavailable.
   */
  public static final String STRING_STATUS_UNAVAILABLE = "Unavailable";
  
  /**
   * Identifies a draft activity.
   */
  public static final int STATUS_DRAFT = 0;
  
  /**
   * Identifies a final activity.
   */
  public static final int STATUS_FINAL = 1;
  
  /**
   * Identifies a revised activity.
   */
  public static final int STATUS_REVISED = 2;
  
  /**
   * Identifies an activity as being unavailable
   */
  public static final int STATUS_UNAVAILABLE = 3;
  
  /**
   * Defines a status and its value.  This map is used to encode the status of a learning object.
   */
  private static Map mStatusMap;
  static {
    // Holds the same normalized keys as the lifecycle map, "DRAFT" through "UNAVAILABLE", with
    // codes 0 to 3.
    mStatusMap = new HashMap();
    mStatusMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_STATUS_DRAFT), 
        new Integer(LmsDepositor.STATUS_DRAFT));
    mStatusMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_STATUS_FINAL), 
        new Integer(LmsDepositor.STATUS_FINAL));
    mStatusMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_STATUS_REVISED), 
        new Integer(LmsDepositor.STATUS_REVISED));
    mStatusMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_STATUS_UNAVAILABLE), 
        new Integer(LmsDepositor.STATUS_UNAVAILABLE));
  }

  /**
   * Defines a combination rule that combines conditions by and logic.
   */
  public static final String STRING_COMBINATION_ALL = "All";
  
  /**
   * Defines a combination rule that combines conditions by or logic.
   */
  public static final String STRING_COMBINATION_ANY = "Any";
  
  /**
   * Defines a combination rule that combines conditions by and logic.
   */
  public static final int COMBINATION_ALL = 1;
  
  /**
   * Defines a combination rule that combines conditions by or logic.
   */
  public static final int COMBINATION_ANY = 2;
  
  /**
   * Defines a mapping of combinations and their values.
   */
  private static Map mCombinationMap;
  static {
    // One map serves both rollup and sequencing rule condition sets. The two lookups fall back
    // differently when the combination is absent or unknown: rollup rules get Any (2), sequencing
    // rules get All (1).
    mCombinationMap = new HashMap();
    mCombinationMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_COMBINATION_ALL), 
        new Integer(LmsDepositor.COMBINATION_ALL));
    mCombinationMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_COMBINATION_ANY), 
        new Integer(LmsDepositor.COMBINATION_ANY));
  }

  /**
   * Defines a rule action.
   */
  public static final String STRING_RULE_ACTION_SKIP = "Skip";

  /**
   * Defines a rule action.
   */
  public static final String STRING_RULE_ACTION_DISABLED = "Disabled";

  /**
   * Defines a rule action.
   */
  public static final String STRING_RULE_ACTION_HIDDEN_FROM_CHOICE = "Hidden From Choice";

  /**
   * Defines a rule action.
   */
  public static final String STRING_RULE_ACTION_STOP_FORWARD_TRAVERSAL = "Stop Forward Traversal";

  /**
   * Defines a series rule action.
   */
  public static final String STRING_RULE_ACTION_EXIT_PARENT = "Exit Parent";

  /**
   * Defines a series rule action.
   */
  public static final String STRING_RULE_ACTION_EXIT_ALL = "Exit All";

  /**
   * Defines a series rule action.
   */
  public static final String STRING_RULE_ACTION_RETRY = "Retry";

  /**
   * Defines a series rule action.
   */
  public static final String STRING_RULE_ACTION_RETRY_ALL = "Retry All";

  /**
   * Defines a series rule action.
   */
  public static final String STRING_RULE_ACTION_CONTINUE = "Continue";

  /**
   * Defines a series rule action.
   */
  public static final String STRING_RULE_ACTION_PREVIOUS = "Previous";

  /**
   * Defines a series rule action.
   */
  public static final String STRING_RULE_ACTION_EXIT = "Exit";

  /**
   * Defines a rule action.
   */
  public static final int RULE_ACTION_SKIP = 1;

  /**
   * Defines a rule action.
   */
  public static final int RULE_ACTION_DISABLED = 2;

  /**
   * Defines a rule action.
   */
  public static final int RULE_ACTION_HIDDEN_FROM_CHOICE = 3;

  /**
   * Defines a rule action.
   */
  public static final int RULE_ACTION_STOP_FORWARD_TRAVERSAL = 4;

  /**
   * Defines a series rule action.
   */
  public static final int RULE_ACTION_EXIT_PARENT = 5;

  /**
   * Defines a series rule action.
   */
  public static final int RULE_ACTION_EXIT_ALL = 6;

  /**
   * Defines a series rule action.
   */
  public static final int RULE_ACTION_RETRY = 7;

  /**
   * Defines a series rule action.
   */
  public static final int RULE_ACTION_RETRY_ALL = 8;

  /**
   * Defines a series rule action.
   */
  public static final int RULE_ACTION_CONTINUE = 9;

  /**
   * Defines a series rule action.
   */
  public static final int RULE_ACTION_PREVIOUS = 10;

  /**
   * Defines a series rule action.
   */
  public static final int RULE_ACTION_EXIT = 11;

  /**
   * A mapping between rule action and value.
   */
  private static Map mRuleActionMap;
  static {
    // Rule action labels for sequencing rules. Multiword actions lose their spaces, so "Retry All"
    // is keyed as "RETRYALL", distinct from "Retry" as "RETRY". getRuleActionConst falls back to
    // Continue (9) on a miss.
    mRuleActionMap = new HashMap();
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_SKIP), 
        new Integer(LmsDepositor.RULE_ACTION_SKIP));
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_DISABLED), 
        new Integer(LmsDepositor.RULE_ACTION_DISABLED));
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_HIDDEN_FROM_CHOICE),
        new Integer(LmsDepositor.RULE_ACTION_HIDDEN_FROM_CHOICE));
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_STOP_FORWARD_TRAVERSAL),
        new Integer(LmsDepositor.RULE_ACTION_STOP_FORWARD_TRAVERSAL));
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_EXIT_PARENT),
        new Integer(LmsDepositor.RULE_ACTION_EXIT_PARENT));
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_EXIT_ALL),
        new Integer(LmsDepositor.RULE_ACTION_EXIT_ALL));
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_RETRY),
        new Integer(LmsDepositor.RULE_ACTION_RETRY));
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_RETRY_ALL),
        new Integer(LmsDepositor.RULE_ACTION_RETRY_ALL));
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_CONTINUE),
        new Integer(LmsDepositor.RULE_ACTION_CONTINUE));
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_PREVIOUS),
        new Integer(LmsDepositor.RULE_ACTION_PREVIOUS));
    mRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_RULE_ACTION_EXIT),
        new Integer(LmsDepositor.RULE_ACTION_EXIT));
  }

  /**
   * A rule type for pre-conditions.  Processed before the activity is delivered.
   */
  public static final int RULE_PRE_CONDITION = 0;
  
  /**
   * A rule type for exit-conditions.  Processed during the activity.
   */
  public static final int RULE_EXIT_CONDITION = 1;
  
  /**
   * A rule type for post-conditions.  Processed after the activity is delivered.
   */
  public static final int RULE_POST_CONDITION = 2;

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_OBJECTIVE_SATISFIED = "Satisfied";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_OBJECTIVE_STATUS_KNOWN = "Objective Status Known";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_KNOWN = "Objective Measure Known";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_GREATER_THAN = "Objective Measure Greater Than";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_LESS_THAN = "Objective Measure Less Than";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_COMPLETED = "Completed";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_ACTIVITY_PROGRESS_KNOWN = "Activity Progress Known";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_ATTEMPTED = "Attempted";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_ATTEMPT_LIMIT_EXCEEDED = "Attempt Limit Exceeded";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_TIME_LIMIT_EXCEEDED = "Time Limit Exceeded";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_OUTSIDE_AVAILABLE_TIME_RANGE = "Outside Available Time Range";

  /**
   * Defines a rule condition.
   */
  public static final String STRING_SEQUENCING_RULE_CONDITION_ALWAYS = "Always";

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_OBJECTIVE_SATISFIED = 1;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_OBJECTIVE_STATUS_KNOWN = 2;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_KNOWN = 3;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_GREATER_THAN = 4;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_LESS_THAN = 5;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_COMPLETED = 6;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_ACTIVITY_PROGRESS_KNOWN = 7;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_ATTEMPTED = 8;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_ATTEMPT_LIMIT_EXCEEDED = 9;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_TIME_LIMIT_EXCEEDED = 10;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_OUTSIDE_AVAILABLE_TIME_RANGE = 11;

  /**
   * Defines a rule condition.
   */
  public static final int SEQUENCING_RULE_CONDITION_ALWAYS = 12;

  /**
   * A mapping between rule conditions and their values.
   */
  private static Map mSequencingRuleConditionMap;
  static {
    // Condition labels for sequencing rule conditions. "Satisfied" maps to 1 here, the same number
    // the rollup condition map gives its own "Satisfied", but the two code sets diverge after
    // that: "Completed" is 6 here and 4 in the rollup map. A missing or unknown condition becomes
    // Always (12).
    mSequencingRuleConditionMap = new HashMap();
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_OBJECTIVE_SATISFIED),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_OBJECTIVE_SATISFIED));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_OBJECTIVE_STATUS_KNOWN),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_OBJECTIVE_STATUS_KNOWN));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_KNOWN),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_KNOWN));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_GREATER_THAN),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_GREATER_THAN));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_LESS_THAN),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_OBJECTIVE_MEASURE_LESS_THAN));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_COMPLETED),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_COMPLETED));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_ACTIVITY_PROGRESS_KNOWN),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_ACTIVITY_PROGRESS_KNOWN));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_ATTEMPTED),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_ATTEMPTED));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_ATTEMPT_LIMIT_EXCEEDED),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_ATTEMPT_LIMIT_EXCEEDED));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_TIME_LIMIT_EXCEEDED),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_TIME_LIMIT_EXCEEDED));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_OUTSIDE_AVAILABLE_TIME_RANGE),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_OUTSIDE_AVAILABLE_TIME_RANGE));
    mSequencingRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_SEQUENCING_RULE_CONDITION_ALWAYS),
        new Integer(LmsDepositor.SEQUENCING_RULE_CONDITION_ALWAYS));
  }

  /**
   * Defines a logical operator.
   */
  public static final String OPERATOR_NOT = "Not";

  /**
   * Defines a logical operator.
   */
  public static final String OPERATOR_NO_OP = "NO-OP";
  
  /**
   * Defines a rollup rule/child activity combination.
   */
  public static final String STRING_ROLLUP_RULE_CHILD_ACTIVITY_SET_ALL = "All";

  /**
   * Defines a rollup rule/child activity combination.
   */
  public static final String STRING_ROLLUP_RULE_CHILD_ACTIVITY_SET_ANY = "Any";

  /**
   * Defines a rollup rule/child activity combination.
   */
  public static final String STRING_ROLLUP_RULE_CHILD_ACTIVITY_SET_NONE = "None";

  /**
   * Defines a rollup rule/child activity combination.
   */
  public static final String STRING_ROLLUP_RULE_CHILD_ACTIVITY_SET_AT_LEAST_COUNT = "At Least Count";

  /**
   * Defines a rollup rule/child activity combination.
   */
  public static final String STRING_ROLLUP_RULE_CHILD_ACTIVITY_SET_AT_LEAST_PERCENT = "At Least Percent";

  /**
   * Defines a rollup rule/child activity combination.
   */
  public static final int ROLLUP_RULE_CHILD_ACTIVITY_SET_ALL = 1;

  /**
   * Defines a rollup rule/child activity combination.
   */
  public static final int ROLLUP_RULE_CHILD_ACTIVITY_SET_ANY = 2;

  /**
   * Defines a rollup rule/child activity combination.
   */
  public static final int ROLLUP_RULE_CHILD_ACTIVITY_SET_NONE = 3;

  /**
   * Defines a rollup rule/child activity combination.
   */
  public static final int ROLLUP_RULE_CHILD_ACTIVITY_SET_AT_LEAST_COUNT = 4;

  /**
   * Defines a rollup rule/child activity combination.
   */
  public static final int ROLLUP_RULE_CHILD_ACTIVITY_SET_AT_LEAST_PERCENT = 5;

  /**
   * Mapping for rollup rule child activity combination names and their values.
   */
  private static Map mRollupRuleMap;
  static {
    // Child activity set labels for rollup rules. getSequencing stores minimumCount and
    // minimumPercent on every rule, whichever set is chosen. Unknown values fall back to All (1).
    mRollupRuleMap = new HashMap();
    mRollupRuleMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CHILD_ACTIVITY_SET_ALL),
        new Integer(LmsDepositor.ROLLUP_RULE_CHILD_ACTIVITY_SET_ALL));
    mRollupRuleMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CHILD_ACTIVITY_SET_ANY),
        new Integer(LmsDepositor.ROLLUP_RULE_CHILD_ACTIVITY_SET_ANY));
    mRollupRuleMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CHILD_ACTIVITY_SET_NONE),
        new Integer(LmsDepositor.ROLLUP_RULE_CHILD_ACTIVITY_SET_NONE));
    mRollupRuleMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CHILD_ACTIVITY_SET_AT_LEAST_COUNT),
        new Integer(LmsDepositor.ROLLUP_RULE_CHILD_ACTIVITY_SET_AT_LEAST_COUNT));
    mRollupRuleMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CHILD_ACTIVITY_SET_AT_LEAST_PERCENT),
        new Integer(LmsDepositor.ROLLUP_RULE_CHILD_ACTIVITY_SET_AT_LEAST_PERCENT));
  }

  /**
   * Defines a rollup rule action.
   */
  public static final String STRING_ROLLUP_RULE_ACTION_SATISFIED = "Satisfied";

  /**
   * Defines a rollup rule action.
   */
  public static final String STRING_ROLLUP_RULE_ACTION_COMPLETED = "Completed";

  /**
   * Defines a rollup rule action.
   */
  public static final String STRING_ROLLUP_RULE_ACTION_INCOMPLETE = "Incomplete";

  /**
   * Defines a rollup rule action.
   */
  public static final String STRING_ROLLUP_RULE_ACTION_NOT_SATISFIED = "Not Satisfied";


  /**
   * Defines a rollup rule action.
   */
  public static final int ROLLUP_RULE_ACTION_SATISFIED = 1;

  /**
   * Defines a rollup rule action.
   */
  public static final int ROLLUP_RULE_ACTION_COMPLETED = 2;

  /**
   * Defines a rollup rule action.
   */
  public static final int ROLLUP_RULE_ACTION_INCOMPLETE = 3;

  /**
   * Defines a rollup rule action.
   */
  public static final int ROLLUP_RULE_ACTION_NOT_SATISFIED = 4;
    
  /**
   * Mapping for names of rollup rule actions and their values.
   */
  private static Map mRollupRuleActionMap;
  static {
    // Rollup action labels. getRollupActionConst returns Satisfied (1) both when the rollupAction
    // element is missing and when its text is not one of these four.
    mRollupRuleActionMap = new HashMap();
    mRollupRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_ACTION_SATISFIED),
        new Integer(LmsDepositor.ROLLUP_RULE_ACTION_SATISFIED));
    mRollupRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_ACTION_COMPLETED),
        new Integer(LmsDepositor.ROLLUP_RULE_ACTION_COMPLETED));
    mRollupRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_ACTION_INCOMPLETE),
        new Integer(LmsDepositor.ROLLUP_RULE_ACTION_INCOMPLETE));
    mRollupRuleActionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_ACTION_NOT_SATISFIED),
        new Integer(LmsDepositor.ROLLUP_RULE_ACTION_NOT_SATISFIED));
  }

  /**
   * Defines a rollup rule condition.
   */
  public static final String STRING_ROLLUP_RULE_CONDITION_SATISFIED = "Satisfied";

  /**
   * Defines a rollup rule condition.
   */
  public static final String STRING_ROLLUP_RULE_CONDITION_OBJECTIVE_STATUS_KNOWN = "Objective Status Known";

  /**
   * Defines a rollup rule condition.
   */
  public static final String STRING_ROLLUP_RULE_CONDITION_OBJECTIVE_MEASURE_KNOWN = "Objective Measure Known";

  /**
   * Defines a rollup rule condition.
   */
  public static final String STRING_ROLLUP_RULE_CONDITION_COMPLETED = "Completed";

  /**
   * Defines a rollup rule condition.
   */
  public static final String STRING_ROLLUP_RULE_CONDITION_ACTIVITY_PROGRESS_KNOWN = "Activity Progress Known";

  /**
   * Defines a rollup rule condition.
   */
  public static final String STRING_ROLLUP_RULE_CONDITION_ATTEMPTED = "Attempted";

  /**
   * Defines a rollup rule condition.
   */
  public static final String STRING_ROLLUP_RULE_CONDITION_ATTEMPT_LIMIT_EXCEEDED = "Attempt Limit Exceeded";

  /**
   * Defines a rollup rule condition.
   */
  public static final String STRING_ROLLUP_RULE_CONDITION_TIME_LIMIT_EXCEEDED = "Time Limit Exceeded";

  /**
   * Defines a rollup rule condition.
   */
  public static final String STRING_ROLLUP_RULE_CONDITION_OUTSIDE_AVAILABLE_TIME_RANGE = "Outside Available Time Range";

  /**
   * Defines a rollup rule condition.
   */
  public static final String STRING_ROLLUP_RULE_CONDITION_NEVER = "Never";


  /**
   * Defines a rollup rule condition.
   */
  public static final int ROLLUP_RULE_CONDITION_SATISFIED = 1;

  /**
   * Defines a rollup rule condition.
   */
  public static final int ROLLUP_RULE_CONDITION_OBJECTIVE_STATUS_KNOWN = 2;

  /**
   * Defines a rollup rule condition.
   */
  public static final int ROLLUP_RULE_CONDITION_OBJECTIVE_MEASURE_KNOWN = 3;

  /**
   * Defines a rollup rule condition.
   */
  public static final int ROLLUP_RULE_CONDITION_COMPLETED = 4;

  /**
   * Defines a rollup rule condition.
   */
  public static final int ROLLUP_RULE_CONDITION_ACTIVITY_PROGRESS_KNOWN = 5;

  /**
   * Defines a rollup rule condition.
   */
  public static final int ROLLUP_RULE_CONDITION_ATTEMPTED = 6;

  /**
   * Defines a rollup rule condition.
   */
  public static final int ROLLUP_RULE_CONDITION_ATTEMPT_LIMIT_EXCEEDED = 7;

  /**
   * Defines a rollup rule condition.
   */
  public static final int ROLLUP_RULE_CONDITION_TIME_LIMIT_EXCEEDED = 8;

  /**
   * Defines a rollup rule condition.
   */
  public static final int ROLLUP_RULE_CONDITION_OUTSIDE_AVAILABLE_TIME_RANGE = 9;

  /**
   * Defines a rollup rule condition.
   */
  public static final int ROLLUP_RULE_CONDITION_NEVER = 10;


  /**
   * Mapping for names of rollup rule conditions and their values.
   */
  private static Map mRollupRuleConditionMap;
  static {
    // Rollup condition labels. A missing or unknown condition falls back to Never (10), a label
    // the sequencing rule condition map does not contain.
    mRollupRuleConditionMap = new HashMap();
    mRollupRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CONDITION_SATISFIED),
        new Integer(LmsDepositor.ROLLUP_RULE_CONDITION_SATISFIED));
    mRollupRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CONDITION_OBJECTIVE_STATUS_KNOWN),
        new Integer(LmsDepositor.ROLLUP_RULE_CONDITION_OBJECTIVE_STATUS_KNOWN));
    mRollupRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CONDITION_OBJECTIVE_MEASURE_KNOWN),
        new Integer(LmsDepositor.ROLLUP_RULE_CONDITION_OBJECTIVE_MEASURE_KNOWN));
    mRollupRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CONDITION_COMPLETED),
        new Integer(LmsDepositor.ROLLUP_RULE_CONDITION_COMPLETED));
    mRollupRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CONDITION_ACTIVITY_PROGRESS_KNOWN),
        new Integer(LmsDepositor.ROLLUP_RULE_CONDITION_ACTIVITY_PROGRESS_KNOWN));
    mRollupRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CONDITION_ATTEMPTED),
        new Integer(LmsDepositor.ROLLUP_RULE_CONDITION_ATTEMPTED));
    mRollupRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CONDITION_ATTEMPT_LIMIT_EXCEEDED),
        new Integer(LmsDepositor.ROLLUP_RULE_CONDITION_ATTEMPT_LIMIT_EXCEEDED));
    mRollupRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CONDITION_TIME_LIMIT_EXCEEDED),
        new Integer(LmsDepositor.ROLLUP_RULE_CONDITION_TIME_LIMIT_EXCEEDED));
    mRollupRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CONDITION_OUTSIDE_AVAILABLE_TIME_RANGE),
        new Integer(LmsDepositor.ROLLUP_RULE_CONDITION_OUTSIDE_AVAILABLE_TIME_RANGE));
    mRollupRuleConditionMap.put(LmsDepositor.normalizeSpace(LmsDepositor.STRING_ROLLUP_RULE_CONDITION_NEVER),
        new Integer(LmsDepositor.ROLLUP_RULE_CONDITION_NEVER));
  }

  /**
   * Indicates the IMS metadata version.
   */
  public static final String LOMV10 = "LOMv1.0";

  /**
   * Identifies a classification type as educational objectives.
   */
  public static final String EDUCATIONAL_OBJECTIVE = "Educational Objective";

  /**
   * Indicates a null language value.
   */
  public static final String LANG_NONE = "none";

  /*
   * Local logger.
   */
  private static final Logger mLog =
    Logger.getLogger(LmsDepositor.class.getName());

  /*
   * Strict parsing flag; when set, invalid values raise errors.
   */
  private boolean mStrictEnabled = false;

  /*
   * Master module used to save parsed data.
   */
  private MastersModule mMastersModule = null;

  /*
   * Objective manager, used to find and create global objectives.
   */
  private ObjectiveMgr mObjectiveMgr = null;
  
  /*
   * VC requirement manager, used for creating and updating activity
   * schedule requirements.
   */
  private VCRequirementMgr mVCRequirementMgr = null;
  
  /*
   * Booking requirement manager, used for creating and updating
   * activity booking requirements.
   */
  private BookingRequirementMgr mBookingRequirementMgr = null;

  /*
   * Sequencing manager, used for updating sequencing rule conditions.
   */
  private SequencingMgr mSequencingMgr = null;

  /*
   * CAM model - data needed to process and create a course description.
   */
  private Manifest mManifest = null;

  /**
   * Map of resources by thier unique identifiers.
   */ 
  private Map mResources = null;

  /**
   * Package version.
   */
  private String mPackageVersion = null;

  /**
   * Structure version.
   */
  private String mStructureVersion = null;

  /**
   * Content version.
   */
  private String mContentVersion = null;

  /**
   * Local objective mapping list contains bean representations of
   * objectives along with their mappings to global objectives.
   */
  private List mObjectiveWrapperList = null;

  /**
   * List of virtual class room requirement beans.
   */
  private List mLvcRequirementWrapperList = null;

  /**
   * List of booking requirement beans.
   */
  private List mBookingRequirementWrapperList = null;
  
  /**
   * List of sequencing rule conditions whose referenced objective
   * ids still need to be resolved to objective oids.
   */
  private List mSequencingRuleConditionWrappers = null;


  /**
   * Constructor.
   * 
   * @param manifest The parsed IMS content package.
   * @exception LCMSException Thrown for any error in parsing.
   */
  public LmsDepositor(Manifest manifest) throws LCMSException {
    // Everything derived from the manifest is computed once here and cached. Resources are indexed
    // before any tree walk because getResourceHref and getAssociatedObjectiveTexts read
    // mResources. getResources runs while mStrictEnabled still holds its initial false, so a
    // manifest with no resources element yields an empty index rather than an error.
    mLog.entering("LmsDepositor",
      "LmsDepositor");

    mManifest = manifest;
    mResources = getResources(manifest);
    mPackageVersion = getPackageVersion(manifest);
    mStructureVersion = getStructureVersion(manifest);
    mContentVersion = getContentVersion(manifest);
    
    // The four lists start empty and are filled only as a side effect of the tree walk in
    // getMasterHelper. saveMasterHelper reads them afterwards, so nothing is queued for saving
    // until the tree has been built.
    mObjectiveWrapperList = new ArrayList();
    mLvcRequirementWrapperList = new ArrayList();
    mBookingRequirementWrapperList = new ArrayList();
    mSequencingRuleConditionWrappers = new ArrayList();

    // Each manager is fetched from ServiceLocator by service name. A ServiceException from any
    // lookup aborts construction with error.IMPORT_SERVICES, so a depositor is never left half
    // wired after a lookup failure.
    try {
      mMastersModule =
        (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
      mObjectiveMgr =
        (ObjectiveMgr)ServiceLocator.getService(ObjectiveMgr.SERVICE_NAME);
      mVCRequirementMgr =
        (VCRequirementMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.VCRequirementMgr");
      mBookingRequirementMgr = 
        (BookingRequirementMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.BookingRequirementMgr");
      mSequencingMgr = 
        (SequencingMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.SequencingMgr");
    }
    catch (ServiceException e) {
      throw new LCMSException(
        "error.IMPORT_SERVICES", e);
    }

    mLog.exiting("LmsDepositor",
      "LmsDepositor");
  }

  /**
   * Returns the package version.
   * 
   * @return The package version.
   */
  public String getPackageVersion() {
    // Cached at construction from the manifest lifecycle; it is "0.0" when no package version is
    // given.
    return mPackageVersion;
  }

  /**
   * Returns the structure version.
   * 
   * @return The structure version.
   */
  public String getStructureVersion() {
    // Cached at construction from the organizations element; it is "0.0" when that element or its
    // version is absent.
    return mStructureVersion;
  }

  /**
   * Returns the content version.
   * 
   * @return The content version.
   */
  public String getContentVersion() {
    // Cached at construction from the resources element; it is "0.0" when that element or its
    // version is absent.
    return mContentVersion;
  }

  /**
   * Adds a sequencing rule condition wrapper to the list.
   * 
   * @param wrapper A sequencing rule condition wrapper.
   */
  private void addSequencingRuleConditionWrapper(SequencingRuleConditionWrapper wrapper) {
    // Called from getSequencingRuleBean for each rule condition that names a referenced objective.
    // Entries wait here until updateSequencingRuleConditions can replace the id with an oid.
    mSequencingRuleConditionWrappers.add(wrapper);
  }

  /**
   * Returns the list sequencing rule condition wrappers.
   * 
   * @return The list of the sequencing rule conditions.
   */
  private List getSequencingRuleConditionWrappers() {
    // Returns the field itself, not a copy; saveMasterHelper passes it straight to
    // updateSequencingRuleConditions.
    return mSequencingRuleConditionWrappers;
  }
  
  /**
   * Adds an objective wrapper to the list.
   * 
   * @param wrapper An objective wrapper.
   */
  private void addObjectiveWrapper(ObjectiveWrapper wrapper) {
    // Every objective of every node is queued, including generated default primaries. The list
    // therefore covers the whole package and is read twice during save: once for objective maps
    // and once for resolving rule condition references.
    mObjectiveWrapperList.add(wrapper);
  }

  /**
   * Returns the list objective wrappers.
   * 
   * @return The list of the objective wrappers.
   */
  private List getObjectiveWrappers() {
    return mObjectiveWrapperList;
  }

  /**
   * Adds a lvc requirement wrapper to the list.
   * 
   * @param wrapper A requirement wrapper.
   */
  private void addLvcRequirementWrapper(LvcRequirementWrapper wrapper) {
    // Only items whose activity type resolves to LVC and that carry an lvc requirement element are
    // queued here.
    mLvcRequirementWrapperList.add(wrapper);
  }

  /**
   * The list of lvc requirement wrappers.
   * 
   * @return The list of lvc requirement wrappers.
   */
  private List getLvcRequirementWrappers() {
    return mLvcRequirementWrapperList;
  }

  /**
   * Adds a booking requirement to the list.
   * 
   * @param wrapper A booking requirement wrapper.
   */
  private void addBookingRequirement(BookingRequirementWrapper wrapper) {
    // Queued for each item whose activity type is face to face meeting. The bean stays empty until
    // saveBookingRequirements sets its tree node and master oids.
    mBookingRequirementWrapperList.add(wrapper);
  }

  /**
   * The list of booking requirement wrappers.
   * 
   * @return The list of booking requirement wrappers.
   */
  private List getBookingRequirementWrappers() {
    return mBookingRequirementWrapperList;
  }

  /**
   * Returns a master helper for injection in the repository.
   * 
   * @return A master helper for injection in the repository.
   * @exception LCMSException Thrown in the event of an error in processing.
   */
  public MasterHelper getMasterHelper() throws LCMSException {
    // Builds the master description from the default organization and its metadata, then builds
    // the full node tree. Nothing clears the queued lists, so calling this twice on one depositor
    // queues every objective, requirement and rule condition a second time.
    mLog.entering("LmsDepositor", "getMasterHelper");

    Manifest manifest = mManifest;

    // The package id is the IBM identifier from the manifest-level general metadata, or a GUID
    // generated from the manifest when that identifier is null or empty.
    String packageId = getPackageId(manifest);
    getPackageVersion(manifest);
    String structureVersion = getStructureVersion(manifest);
    getContentVersion(manifest);

    String masterVersion = null;
    // Type 1 and status 2 are fixed values written onto every master built here. deliveryMedium
    // keeps -1 only when there is no default organization, and in that case the method throws at
    // the end.
    int type = 1;
    int status = 2;
    int deliveryMedium = -1;
    boolean isSchedulable = false;
    String lang = null;
    String masterTitle = null;

    // The assumption here is that if no default organization is
    // specified
    // then the first organization is the default one.
    Organization defaultOrganization = getDefaultOrganization(manifest);
    // getDefaultOrganization returns null when there are no organizations or when a named default
    // matches none of them. Both cases end in the missing <organization> error at the bottom.
    if (defaultOrganization != null) {
      // Determine whether this is an lvc or face to face course
      boolean usesLvc = getUsesLvc(defaultOrganization);
      // Like the LVC check above, this inspects only the organization's direct child items. An LVC
      // or face to face activity nested deeper affects neither the delivery medium nor
      // schedulability.
      boolean usesFaceToFace = getUsesFaceToFace(defaultOrganization);
      // Face to face takes precedence over LVC. A course with both kinds of top-level activity
      // gets delivery medium 3; a course with only LVC, or with neither, gets 1.
      if (usesFaceToFace) {
        deliveryMedium = 3;
      }
      else {
        deliveryMedium = 1;
      }
      
      // Courses with face to face or lvc activities can be scheduled
      isSchedulable = usesFaceToFace || usesLvc;
      

      // This language is the fallback for titles and descriptions whose lang attribute is missing
      // or empty.
      lang = getMetadataLanguage(defaultOrganization);

      // Determine master version
      masterVersion = getMasterVersion(defaultOrganization);

      MasterHelper masterHelper = new MasterHelper();
      masterHelper.setPackageid(packageId);
      masterHelper.setLang(lang);
      masterHelper.setType(type);
      masterHelper.setStatus(status);
      masterHelper.setVersion(masterVersion);
      masterHelper.setStructureVersion(structureVersion);
      masterHelper.setRegistered(false);
      masterHelper.setDeliveryMedium(deliveryMedium);
      masterHelper.setIsSchedulable(isSchedulable);
      masterHelper.setHasContent(true);

      // Organization-level metadata is preferred. Only when it is absent does the manifest-level
      // metadata supply the code, keywords, title, description and languages.
      Metadata metadata = defaultOrganization.getMetadata();
      if (metadata == null) {
        metadata = manifest.getMetadata();
      }
      if (metadata != null) {
        Lom lom = metadata.getLom();
        if (lom != null) {
          General general = lom.getGeneral();
          if (general != null) {
            List list = general.getIdentifier();
            if (list != null) {
              // Prefer the course number identifier, else use the first one
              String code = null;
              
              // Scans for the course number identifier. For example, identifiers [(catalog "X",
              // entry "A"), (catalog IBMMDv1.0_CourseNum, entry "C")] give code "C". With no
              // course-number catalog present, the first identifier's entry "A" is used.
              Iterator it = list.iterator();
              Identifier identifier;
              String catalog;
              while (it.hasNext()) {
                identifier = (Identifier)it.next();
                if (identifier == null) {
                  continue;
                }
                catalog = identifier.getCatalog();
                if ((catalog != null) && (IBMMD_V10_COURSE_NUM.equals(catalog))) {
                  code = identifier.getEntry();
                  break;
                }
              }
              
              // Falls back to the first identifier even if its catalog is unrelated. A null first
              // element leaves code null, and that null is still passed to setCode.
              if ((code == null) && list.size() > 0) {
                identifier = (Identifier)list.get(0);
                if (identifier != null) {
                  code = identifier.getEntry();
                }
              }
              
              masterHelper.setCode(code, null);
            }

            // Keywords are grouped by lang attribute. A keyword with no lang is grouped under a
            // null key, which HashMap allows, and is passed to setKeywords with that null
            // language.
            Map map = getKeywordsByLanguage(general.getKeyword());
            Set keySet = map.keySet();
            Iterator it = keySet.iterator();
            while (it.hasNext()) {
              String language = (String)it.next();
              masterHelper.setKeywords(language, (List)map.get(language));
            }

            // Each title translation is set under its own language. A title with an empty or
            // missing lang takes the metadata language, so with "en" derived above, a title
            // "Intro" without lang is stored as en/"Intro".
            LangStringList langStringList = general.getTitle();
            if (langStringList != null) {
              List langStrings = langStringList.getLangStringList();
              if (langStrings != null && langStrings.size() > 0) {
                Iterator langStringIt = langStrings.iterator();
                LangString langString;
                while (langStringIt.hasNext()) {
                  langString = (LangString)langStringIt.next();
                  String titleLang = langString.getLanguage();
                  if (titleLang == null || titleLang.length() == 0) {
                    titleLang = lang;
                  }
                  masterHelper.setTitle(titleLang, langString.getValue());
                }
              }
            }
            else {
              // When there is no title element at all, the organization's title is used, or the
              // package id if that title is null, under the metadata language.
              String organizationTitle = defaultOrganization.getTitle();
              if (organizationTitle == null) {
                organizationTitle = masterHelper.getPackageid();
              }
              masterHelper.setTitle(lang, organizationTitle);
            }
            // Every description LangStringList is walked, not just the first one. Each translation
            // is set under its language, with the same empty-lang fallback as titles.
            list = general.getDescription();
            if (list != null) {
              Iterator iterator = list.iterator();
              while (iterator.hasNext()) {
                langStringList = (LangStringList)iterator.next();
                if (langStringList != null) {
                  List langStrings = langStringList.getLangStringList();
                  Iterator langStringIt = langStrings.iterator();
                  LangString langString;
                  while (langStringIt.hasNext()) {
                    langString = (LangString)langStringIt.next();
                    String descriptionLang = langString.getLanguage();
                    if (descriptionLang == null || descriptionLang.length() == 0) {
                      descriptionLang = lang;
                    }
                    masterHelper.setDescription(descriptionLang, langString.getValue());
                  }
                }
              }
            }
            
            // Add master languages from << lom >> << general >> 
            // << lang >> Element
            List masterLanguageBeans = new ArrayList();
            // Each general language string becomes a MasterLangBean. setMasterLangs is called even
            // when the list is empty, which is the case whenever general has no languages.
            list = general.getLanguage();
            if (list != null) {
              for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                String language = (String)iterator.next();
                MasterLangBean langBean = new MasterLangBean();
                langBean.setLang(language);
                masterLanguageBeans.add(langBean);
              }
            }
            masterHelper.setMasterLangs(masterLanguageBeans);
          }
        }
      }

      // Last fallback for the title. If neither the title metadata nor the earlier branch produced
      // one, the organization title is stored under DEFAULT_LANGUAGE; this covers organizations
      // with no metadata, no lom or no general section.
      masterTitle = masterHelper.getTitle();
      if (masterTitle == null || masterTitle.length() == 0) {
        masterTitle = defaultOrganization.getTitle();
        if (masterTitle != null) {
          masterHelper.setTitle(LmsDepositor.DEFAULT_LANGUAGE, masterTitle);
        }
      }

      // Builds the whole node tree recursively from the organization down. This is also the step
      // that fills the objective, requirement and rule condition lists that saveMasterHelper
      // consumes.
      MetaDataTreeNodeHelper metaDataTreeNode = getMetadataTreeNodeHelper(defaultOrganization);
      masterHelper.setMetaDataTreeRoot(metaDataTreeNode);

      mLog.exiting("LmsDepositor", "getMasterHelper");

      return masterHelper;

    }
    else {
      throw new LCMSException("error.IMPORT_MISSING_ELEMENT",
        "<organization>");
    }
  }

  /**
   * Saves a master to the repository.
   * 
   * @param masterHelper Master helper contains all of the information needed
   *  for a master, including its tree and activities.
   * @exception LCMSException Thrown in the event of an error.
   */
  public void saveMasterHelper(MasterHelper masterHelper) throws LCMSException {
    // The master is created first. Every later step reads oids from beans held by this helper or
    // by the queued wrappers, so those steps must follow createMaster. A failure here is reported
    // as error.IMPORT_SAVE_MASTER, and none of the follow-up data is saved.
    try {
      mMastersModule.createMaster(masterHelper, false);
    }
    catch (MethodCheckException e) {
      throw new LCMSException("error.IMPORT_SAVE_MASTER", e);
    }
    catch (ApplicationBusinessException e) {
      throw new LCMSException("error.IMPORT_SAVE_MASTER", e);
    }
    catch (SystemBusinessException e) {
      throw new LCMSException("error.IMPORT_SAVE_MASTER", e);
    }
    
    // Objective maps are saved first among the follow-up steps, creating any missing global
    // objectives. The rule condition step at the end reads the same objective wrappers again.
    saveObjectiveMaps(getObjectiveWrappers());
    
    // Both kinds of requirement are tied to the new master's oid and to the oid of the tree node
    // each was queued with.
    saveLvcRequirements(getLvcRequirementWrappers(), masterHelper.getOid());
    saveBookingRequirements(getBookingRequirementWrappers(), masterHelper.getOid());
    updateSequencingRuleConditions(getObjectiveWrappers(), getSequencingRuleConditionWrappers());
  }

  /**
   * Resolves or creates the global objectives referenced by the objective
   * wrappers and then stores the local to global objective maps. Global
   * objectives are cached while processing.
   * 
   * @param objectiveWrappers List of objective wrappers.
   * @exception LCMSException Thrown if there is a processing error.
   */
  private void saveObjectiveMaps(List objectiveWrappers) throws LCMSException {
    // Works in two passes over the same wrappers. The first makes sure every referenced global
    // objective exists; the second writes the local-to-global maps.
    mLog.entering("LmsDepositor", "saveObjectiveMaps");

    // Chache objective beans for future use, can be a problem, for
    // large numbers of objectives.
    Map globalObjectives = new HashMap();
    // The cache holds one bean per global objective id. An id that many local objectives map to
    // costs a single repository lookup or creation.
    List objectiveMapBeans = new ArrayList();

    // First pass - make sure every referenced global objective exists
    // in the repository before the maps are stored.
    Iterator wrapperIterator = objectiveWrappers.iterator();
    // Pass one: make sure each distinct global id is resolved or created before any map is
    // written.
    while (wrapperIterator.hasNext()) {
      ObjectiveWrapper objectiveWrapper = (ObjectiveWrapper)wrapperIterator.next();
      
      // Null entries are skipped. Wrappers for generated default objectives have no map helper
      // list, so they fall through the null check below.
      if (objectiveWrapper == null) {
        continue;
      }

      List objectiveMapHelperList = objectiveWrapper.getObjectiveMapHelperList();

      if (objectiveMapHelperList != null) {
        Iterator objectiveMapIterator = objectiveMapHelperList.iterator();
        while (objectiveMapIterator.hasNext()) {
          ObjectiveMapHelper objectiveMapHelper =
            (ObjectiveMapHelper)objectiveMapIterator.next();

          String globalObjectiveId = objectiveMapHelper.getGlobalObjectiveId();

          ObjectiveBean globalObjectiveBean =
            (ObjectiveBean)globalObjectives.get(globalObjectiveId);

          // Not cached yet, look it up in the repository or create it.
          if (globalObjectiveBean == null) {
            // First see if the global objective already exists
            try {
              // A lookup is accepted only when exactly one global objective has this id. Zero
              // matches, or two or more, both lead to a new global objective being created.
              List restoredGlobalObjectives =
                mObjectiveMgr.findGlobalObjectivesByObjectiveId(globalObjectiveId);

              if (restoredGlobalObjectives != null &&
                  restoredGlobalObjectives.size() == 1) {
                globalObjectiveBean =
                  (ObjectiveBean)restoredGlobalObjectives.get(0);
              }
            }
            catch (SQLException e) {
              throw new LCMSException("error.IMPORT_GLOBAL_OBJECTIVE", e);
            }
            catch (MappingException e) {
              throw new LCMSException("error.IMPORT_GLOBAL_OBJECTIVE", e);
            }

            // The new global objective is non-primary and carries only its id. Once created it is
            // cached like a found one, so later wrappers naming the same id reuse it.
            if (globalObjectiveBean == null) {
              // Objective does not exist, create a new empty one
              // with just an objective id.
              globalObjectiveBean = new ObjectiveBean();
              globalObjectiveBean.setIsPrimary(false);
              globalObjectiveBean.setObjId(globalObjectiveId);

              // Create the bean in the repository
              try {
                mObjectiveMgr.createOrUpdateObjective(globalObjectiveBean, new Short((short)0));
              }
              catch (SQLException e) {
                throw new LCMSException("error.IMPORT_CREATE_GLOBAL_OBJECTIVE", e);
              }
              catch (MappingException e) {
                throw new LCMSException("error.IMPORT_CREATE_GLOBAL_OBJECTIVE", e);
              }
            }

            // Store - bean in local map for future reference
            globalObjectives.put(globalObjectiveId, globalObjectiveBean);
          }
        }
      }
    }

    // Second Pass - Populate Local Maps
    wrapperIterator = objectiveWrappers.iterator();
    // Pass two writes one map per helper, linking the local objective's oid to the cached global
    // bean. The cache lookup cannot miss, because pass one stored every id this pass meets.
    while (wrapperIterator.hasNext()) {
      ObjectiveWrapper objectiveWrapper = (ObjectiveWrapper)wrapperIterator.next();

      if (objectiveWrapper == null) {
        continue;
      }

      ObjectiveBean objective = objectiveWrapper.getObjectiveBean();
      List objectiveMapHelperList = objectiveWrapper.getObjectiveMapHelperList();

      if (objectiveMapHelperList != null) {
        Iterator objectiveMapIterator = objectiveMapHelperList.iterator();
        while (objectiveMapIterator.hasNext()) {
          ObjectiveMapHelper objectiveMapHelper =
            (ObjectiveMapHelper)objectiveMapIterator.next();

          String globalObjectiveId = objectiveMapHelper.getGlobalObjectiveId();
          ObjectiveBean globalObjective =
            (ObjectiveBean)globalObjectives.get(globalObjectiveId);

          ObjectiveMapBean objectiveMap = new ObjectiveMapBean();
          // The local oid comes from the same objective bean placed on the tree node, so this step
          // relies on createMaster having already run.
          objectiveMap.setLocalObjectiveOid(objective.getOid());
          objectiveMap.setGlobalObjectiveOid(globalObjective.getOid());
          objectiveMap.setMapNormalizedMeasure(objectiveMapHelper.getMapNormalizedMeasure());
          objectiveMap.setMapSatisfiedStatus(objectiveMapHelper.getMapSatisfiedStatus());

          // Insert the objective map
          try {
            mObjectiveMgr.createOrUpdateObjectiveMap(objectiveMap);
          }
          catch (SQLException e) {
            throw new LCMSException("error.IMPORT_CREATE_OBJECTIVE_MAP", e);
          }
          catch (MappingException e) {
            throw new LCMSException("error.IMPORT_CREATE_OBJECTIVE_MAP", e);
          }
        }
      }
    }

    mLog.exiting("LmsDepositor", "saveObjectiveMaps");
  }
  
  /**
   * Stores each queued virtual classroom requirement with the master oid and the oid of the tree
   * node it was queued with. The tree node is read here, at save time, through the node helper
   * kept in the wrapper, not when the wrapper was queued.
   */
  private void saveLvcRequirements(List requirementWrappers, String masterOid)
  throws LCMSException {
    Iterator requirementWrapperIterator = requirementWrappers.iterator();
    LvcRequirementWrapper currentLvcRequirementWrapper = null;
    VCRequirementBean currentLvcRequirementBean = null;
    STVCRequirementBean currentStLvcRequirementBean = null;
    MetaDataTreeNodeHelper currentMetaDataTreeNodeHelper = null;
    
    while (requirementWrapperIterator.hasNext()) {
      currentLvcRequirementWrapper =
        (LvcRequirementWrapper)requirementWrapperIterator.next();
      currentLvcRequirementBean = (VCRequirementBean)currentLvcRequirementWrapper.getLvcRequirementBean();
      currentMetaDataTreeNodeHelper = currentLvcRequirementWrapper.getMetaDataTreeNodeHelper();

      // Sametime needs its own requirement bean type
      if ("Sametime".equalsIgnoreCase(VCSettings.getDefaultVCProviderName())) {
        // When the default provider name is Sametime (in any case), the generic bean is replaced
        // by an STVCRequirementBean. Only display order, instructor count, schedule day, session
        // duration and status are carried into the new bean.
        currentStLvcRequirementBean = new STVCRequirementBean();
        currentStLvcRequirementBean.setDispOrder(currentLvcRequirementBean.getDispOrder());
        currentStLvcRequirementBean.setInstructorCount(currentLvcRequirementBean.getInstructorCount());
        currentStLvcRequirementBean.setScheduleOnDay(currentLvcRequirementBean.getScheduleOnDay());
        currentStLvcRequirementBean.setSessionDuration(currentLvcRequirementBean.getSessionDuration());
        currentStLvcRequirementBean.setStatus(currentLvcRequirementBean.getStatus());
        currentLvcRequirementBean = currentStLvcRequirementBean;
      }
      // Update the requirement bean with the treenode id
      currentLvcRequirementBean.setMetadatatreeOid(currentMetaDataTreeNodeHelper.getTreeNode().getOid());
      currentLvcRequirementBean.setMasterOid(masterOid);

      // Create the virtual class room bean in the repository
      try {
        // Repository errors are wrapped in LCMSException and end the loop, so requirements after a
        // failing one are not created.
        mVCRequirementMgr.create(currentLvcRequirementBean);
      }
      catch (SQLException e) {
        throw new LCMSException("", e);
      }
      catch (MappingException e) {
        throw new LCMSException("", e);
      }
    }
  }

  /**
   * Same shape as saveLvcRequirements without the provider switch. Each empty booking bean gets
   * its tree node oid and the master oid and is then created; the first repository error ends the
   * loop.
   */
  private void saveBookingRequirements(List requirementWrappers, String masterOid)
    throws LCMSException {
      Iterator requirementWrapperIterator = requirementWrappers.iterator();
      BookingRequirementWrapper currentRequirementWrapper = null;
      BookingRequirementBean currentRequirementBean = null;
      MetaDataTreeNodeHelper currentMetaDataTreeNodeHelper = null;
      
      while (requirementWrapperIterator.hasNext()) {
        currentRequirementWrapper =
          (BookingRequirementWrapper)requirementWrapperIterator.next();
        currentRequirementBean = currentRequirementWrapper.getBookingRequirementBean();
        currentMetaDataTreeNodeHelper = currentRequirementWrapper.getMetaDataTreeNodeHelper();

        currentRequirementBean.setMetadatatreeOid(currentMetaDataTreeNodeHelper.getTreeNode().getOid());
        currentRequirementBean.setMasterOid(masterOid);

          // Create the booking requirement bean in the repository
          try {
              mBookingRequirementMgr.create(currentRequirementBean);
          }
          catch (SQLException e) {
            throw new LCMSException("", e);
          }
          catch (MappingException e) {
            throw new LCMSException("", e);
          }
      }
    }


  /**
   * Resolves the objective ids named by rule conditions into oids after the objectives are saved.
   * The lookup table is keyed by objective id across the whole package, so if two nodes define the
   * same id, the later wrapper in the list replaces the earlier one and every reference resolves
   * to that later bean.
   */
  private void updateSequencingRuleConditions(List objectiveWrappers, List sequencingRuleConditionWrappers)
    throws LCMSException {

    // Build a lookup table, map of objective ids w/ objective beans
    Map objectiveBeans = new HashMap();
    Iterator objectiveWrapperIterator = objectiveWrappers.iterator();

    ObjectiveWrapper currentObjectiveWrapper = null;
    ObjectiveBean currentObjectiveBean = null;
    
    while (objectiveWrapperIterator.hasNext()) {
      currentObjectiveWrapper = (ObjectiveWrapper)objectiveWrapperIterator.next();
      currentObjectiveBean = currentObjectiveWrapper.getObjectiveBean();
      objectiveBeans.put(currentObjectiveBean.getObjId(), currentObjectiveBean);
    }

    // Process any conditions that still need referenced
    // objectives switched from objective ids to oids.
    Iterator iterator = sequencingRuleConditionWrappers.iterator();
    SequencingRuleConditionWrapper currentWrapper = null;
    SequencingRuleConditionBean currentSequencingRuleCondition = null;
    String currentReferencedObjectiveId = null;
    ObjectiveBean currentReferencedObjectiveBean = null;
    while (iterator.hasNext()) {
      currentWrapper = (SequencingRuleConditionWrapper)iterator.next();
      currentReferencedObjectiveId = currentWrapper.getReferencedObjective();
      currentSequencingRuleCondition = currentWrapper.getSequencingRuleConditionBean();

      // Resolve objective id to oid
      currentReferencedObjectiveBean = (ObjectiveBean)objectiveBeans.get(currentReferencedObjectiveId);

      // A condition naming an id that no objective in the package has is left as is and is not
      // updated.
      if (currentReferencedObjectiveBean != null) {
        currentSequencingRuleCondition.setObjectiveOid(currentReferencedObjectiveBean.getOid());

        // Save the bean in the repository
        try {
          mSequencingMgr.update(currentSequencingRuleCondition);
        }
        catch (SQLException e) {
          throw new LCMSException("", e);
        }
        catch (MappingException e) {
          throw new LCMSException("", e);
        }
      }
    }
  }

  /**
   * Extracts the package id from the manifest.
   * 
   * @param manifest A parsed manifest.
   * @return The package id.
   * @exception LCMSException Thrown if the manifest is null.
   */
  private String getPackageId(Manifest manifest) throws LCMSException {
    mLog.entering("LmsDepositor", "getPackageId");

    String packageId = null;

    if (manifest != null) {
      Metadata metadata = manifest.getMetadata();
      if (metadata != null) {
        Lom lom = metadata.getLom();
        if (lom != null) {
          General general = lom.getGeneral();
          if (general != null) {
            // The identifier from getIdentifierIBM becomes the package id; only when it is null or
            // empty does the code below fall back to a generated GUID.
            packageId = general.getIdentifierIBM();
          }
        }
      }

      if (packageId == null || packageId.length() == 0) {
        // Generate package id
        packageId = GuidGenerator.INSTANCE.getId(manifest);
      }
    }
    else {
      throw new LCMSException("error.IMPORT_NULL_MANIFEST");
    }

    mLog.exiting("LmsDepositor", "getPackageId");

    return packageId;
  }

  /**
   * Extracts the package version from
   * <metadata><lom><lifecycle>, defaulting to "0.0".
   * 
   * @param manifest The parsed manifest.
   * @return The package version.
   * @exception LCMSException Thrown if the manifest is null.
   */
  private String getPackageVersion(Manifest manifest) throws LCMSException {
    mLog.entering("LmsDepositor", "getPackageVersion");

    String packageVersion = null;

    if (manifest != null) {
      Metadata metadata = manifest.getMetadata();
      if (metadata != null) {
        Lom lom = metadata.getLom();
        if (lom != null) {
          LifeCycle lifecycle = lom.getLifeCycle();
          if (lifecycle != null) {
            packageVersion = lifecycle.getPackageversion();
          }

        }
      }

      // Only null triggers the "0.0" default; an empty string from the lifecycle is kept
      // unchanged.
      if (packageVersion == null) {
        packageVersion = "0.0";
      }
    }
    else {
      throw new LCMSException("error.IMPORT_NULL_MANIFEST");
    }

    mLog.exiting("LmsDepositor", "getPackageVersion");

    return packageVersion;
  }

  /**
   * Extracts the structure version from <organizations>. If no
   * version is specified it defaults to "0.0".
   * 
   * @param manifest The manifest.
   * @return The value of the version.
   */
  private String getStructureVersion(Manifest manifest) throws LCMSException {
    mLog.entering("LmsDepositor", "getStructureVersion");

    String structureVersion = null;

    if (manifest != null) {
      Organizations organizations = manifest.getOrganizations();

      if (organizations != null) {
        structureVersion = organizations.getVersion();
      }

      // Same rule as the package version: only a null version becomes "0.0".
      if (structureVersion == null) {
        structureVersion = "0.0";
      }
    }
    else {
      throw new LCMSException("error.IMPORT_NULL_MANIFEST");
    }

    mLog.exiting("LmsDepositor", "getStructureVersion");

    return structureVersion;
  }

  /**
   * Extracts the content version from <resources>, defaulting to "0.0".
   * 
   * @param manifest The manifest.
   * @return The value of the version.
   */
  private String getContentVersion(Manifest manifest) throws LCMSException {
    mLog.entering("LmsDepositor", "getContentVersion");

    String contentVersion = null;

    if (manifest != null) {
      Resources resources = manifest.getResources();

      if (resources != null) {
        contentVersion = resources.getVersion();
      }

      // Same rule again: only a null resources version becomes "0.0".
      if (contentVersion == null) {
        contentVersion = "0.0";
      }
    }
    else {
      throw new LCMSException("error.IMPORT_NULL_MANIFEST");
    }

    mLog.exiting("LmsDepositor", "getContentVersion");

    return contentVersion;
  }

  /**
   * Returns a metadata tree node helper for the given sequenceable learning
   * object entry from the argument.
   * 
   * @param itemContainer An item container representation from the CAM model.
   * @return The metadata tree node helper for the item container.
   * @exception LCMSException Thrown if there is an error in processing.
   */
  private MetaDataTreeNodeHelper getMetadataTreeNodeHelper(
      ItemContainer itemContainer) throws LCMSException {
    // Builds one node for an organization or item and recurses into its children, so calling it on
    // the organization yields the whole tree. Besides returning the helper, it appends to the
    // shared lists: objectives, LVC and booking requirements, and rule conditions that reference
    // objectives.
    mLog.entering("LmsDepositor", 
        "getMetaDataTreeNodeHelper");
    
    MetaDataTreeNodeHelper metaDataTreeNodeHelper = new MetaDataTreeNodeHelper();
    MetaDataBean metaData = new MetaDataBean();
    Map metaDataTextBeansByLangugage = new HashMap();
    
    // <metadata><lom>
    
    // Set default language of metadata in organization metadata
    String metadataLanguage = getMetadataLanguage(itemContainer);
    String title = itemContainer.getTitle();
    String identifier = itemContainer.getIdentifier();
    // The language is worked out for every container, but only an organization records it on its
    // metadata bean. Items use it only as the preferred key when picking age range, conditions of
    // use and annotation text.
    if (itemContainer instanceof Organization) {
      metaData.setMetadataLang(metadataLanguage);
    }
    metaData.setItemTitle(title);
    metaData.setItemIdentifier(identifier);
    
    // The activity type defaults to the generic activity code 4. Only an IBMMDv1.0 learning
    // resource type in the first educational section can change it.
    int ibmActivityType = LmsDepositor.ACTIVITY_TYPE_ACTIVITY;
    boolean itemIsVisible = true;
    
    // With metadata present, each lom section is mapped onto the bean. Without metadata, the else
    // branch below records only a title and an unavailable lifecycle status.
    Metadata metadata = itemContainer.getMetadata();
    if (metadata != null) {
      Lom lom = metadata.getLom();
      
      General general = lom.getGeneral();
      if (general != null) {
        // Null or empty language strings are dropped, so the bean's language list can be shorter
        // than the element's.
        List languages = general.getLanguage();
        if (languages != null) {
          Iterator languageIterator = languages.iterator();
          List metaDataLangBeans = new ArrayList(languages.size());
          while (languageIterator.hasNext()) {
            String language = (String)languageIterator.next();
            if (language != null && language.length() > 0) {
              MetaDataLangBean langBean = new MetaDataLangBean();
              langBean.setLang(language);
              metaDataLangBeans.add(langBean);
            }
          }
          metaData.setMetaDataLangs(metaDataLangBeans);
        }
        
        // Text beans are shared per language across title, description, installation remarks and
        // other platform requirements. One bean per language therefore collects all four fields.
        Map titlesByLanguage = getMapFromLangStringList(general.getTitle());
        Set languageSet = titlesByLanguage.keySet();
        Iterator titlesIt = languageSet.iterator();
        MetaDataTextBean metaDataTextBean;
        while (titlesIt.hasNext()) {
          String language = null;
          String text = null;

          language = (String)titlesIt.next();
          text = (String)titlesByLanguage.get(language);
          // getMapFromLangStringList turns a missing lang into the empty key, and titles and
          // descriptions then move that entry to DEFAULT_LANGUAGE. Installation remarks and
          // platform requirements below do not, so an unlabelled remark lands in a separate bean
          // under the empty language.
          if (language == null || language.length() == 0) {
            language = DEFAULT_LANGUAGE;
          }

          metaDataTextBean = (MetaDataTextBean)metaDataTextBeansByLangugage.get(language);
          if (metaDataTextBean == null) {
            metaDataTextBean = new MetaDataTextBean();
            metaDataTextBean.setLang(language);
            metaDataTextBeansByLangugage.put(language, metaDataTextBean);
          }

          metaDataTextBean.setTitle(text);
        }

        List descriptions = general.getDescription();
        Map descriptionsByLanguage = null;
        // Only the first description list is used here, unlike getMasterHelper, which walks all of
        // them.
        if (descriptions != null && descriptions.size() > 0) {
          LangStringList langStringList = (LangStringList)descriptions.get(0);
          descriptionsByLanguage = getMapFromLangStringList(langStringList);
        }

        if (descriptionsByLanguage != null) {
          languageSet = descriptionsByLanguage.keySet();
          Iterator descriptionIt = languageSet.iterator();
          while (descriptionIt.hasNext()) {
            String language = null;
            String text = null;

            language = (String)descriptionIt.next();
            text = (String)descriptionsByLanguage.get(language);
            if (language == null || language.length() == 0) {
              language = DEFAULT_LANGUAGE;
            }

            metaDataTextBean = (MetaDataTextBean)metaDataTextBeansByLangugage.get(language);
            if (metaDataTextBean == null) {
              metaDataTextBean = new MetaDataTextBean();
              metaDataTextBean.setLang(language);
              metaDataTextBeansByLangugage.put(language, metaDataTextBean);
            }

            metaDataTextBean.setDescription(text);
          }
        }

        // One keyword bean is created per keyword string, carrying the language it was grouped
        // under. A keyword without lang gets a null language.
        List keywords = general.getKeyword();
        if (keywords != null) {
          List metaDataKeywordBeans = new LinkedList();
          Map langStringListsByLanguage = getKeywordsByLanguage(keywords);
          languageSet = langStringListsByLanguage.keySet();
          Iterator keywordLangIt = languageSet.iterator();
          while (keywordLangIt.hasNext()) {
            String language = (String)keywordLangIt.next();
            List langStrings = (List)langStringListsByLanguage.get(language);
            Iterator langStringIt = langStrings.iterator();
            while (langStringIt.hasNext()) {
              String keywordText = (String)langStringIt.next();
              MetaDataKeywordBean keywordBean = new MetaDataKeywordBean();
              keywordBean.setKeyword(keywordText);
              keywordBean.setLang(language);
              metaDataKeywordBeans.add(keywordBean);
            }
          }
          metaData.setMetaDataKeywords(metaDataKeywordBeans);
        }
      }
      
      
      // << lifeCycle >>
      LifeCycle lifeCycle = lom.getLifeCycle();
      if (lifeCycle != null) {
        Vocabulary status = lifeCycle.getStatus();
        if (status != null) {
          // Status words are matched ignoring case but not spaces. A value outside the four leaves
          // the lifecycle status unset rather than defaulting it.
          String value = status.getValue();
          if (value.equalsIgnoreCase(LmsDepositor.STRING_LIFECYCLE_STATUS_DRAFT)) {
            metaData.setLifecycleStatus(LmsDepositor.LIFECYCLE_STATUS_DRAFT);
          }
          else if (value.equalsIgnoreCase(LmsDepositor.STRING_LIFECYCLE_STATUS_FINAL)) {
            metaData.setLifecycleStatus(LmsDepositor.LIFECYCLE_STATUS_FINAL);
          }
          else if (value.equalsIgnoreCase(LmsDepositor.STRING_LIFECYCLE_STATUS_REVISED)) {
            metaData.setLifecycleStatus(LmsDepositor.LIFECYCLE_STATUS_REVISED);
          }
          else if (value.equalsIgnoreCase(LmsDepositor.STRING_LIFECYCLE_STATUS_UNAVAILABLE)) {
            metaData.setLifecycleStatus(LmsDepositor.LIFECYCLE_STATUS_UNAVAILABLE);
          }
        }

        // << contribute >>
        List contributes = lifeCycle.getContribute();
        // Contributors are flattened. A contribute element with two entities yields two beans that
        // share the same role and date.
        if (contributes != null &&
            contributes.size() > 0) {
          List metaDataContributorBeans = new LinkedList();
          Iterator contributeIt = contributes.iterator();

          Contribute contribute;
          List entities;
          
          Vocabulary role;
          DateTime dateTime;
          String dateTimeText;
          String entity;
          
          while (contributeIt.hasNext()) {
            contribute = (Contribute)contributeIt.next();
            if (contribute != null) {
              String contribRole = null;
              Date contribDate = null;
              
              role = contribute.getRole();
              if (role != null) {
                contribRole = role.getValue();
              }
              
              dateTime = contribute.getDate();
              if (dateTime != null) {
                dateTimeText = dateTime.getDateTime();
                if (dateTimeText != null) {
                  // An unparsable date leaves contribDate null, and the entities are still
                  // recorded with that null date. In strict mode the whole import stops instead.
                  try {
                    contribDate = 
                      DateParser.parse(dateTimeText);
                  }
                  catch (InvalidDateException e) {
                    if (mStrictEnabled) {
                      throw new LCMSException(
                        "error.IMPORT_PARSE_INVALID_VALUE",
                        "contributeDate", e);
                    }
                  }
                }
              }
              
              entities = contribute.getEntity();
              if (entities != null) {
                Iterator entityIt = entities.iterator();
                while (entityIt.hasNext()) {
                  entity = (String)entityIt.next();
                  if (entity != null) {
                    MetaDataContributorBean metaDataContributorBean = new MetaDataContributorBean();
                    metaDataContributorBean.setContribCEntity(entity);
                    metaDataContributorBean.setContribDate(contribDate);
                    metaDataContributorBean.setContribRole(contribRole);
                    metaDataContributorBeans.add(metaDataContributorBean);
                  }
                }
              }
            }
          }
          
          metaData.setMetaDataContributors(metaDataContributorBeans);
        }
      }
      
      
      // << educational >>
      Educational educational = getFirstEducational(itemContainer);
      // Only the first educational section is read, through getFirstEducational.
      if (educational != null) {
        List learningResourceTypes = educational.getLearningResourceType();
        if (learningResourceTypes != null) {
          Iterator learningResourceTypeIt = learningResourceTypes.iterator();
          Vocabulary learningResourceTypeVocabulary;
          String learningResourceType;
          Integer integerValue;
          
          // Every IBMMDv1.0 resource type is tried, and the last one wins. An unrecognised IBM
          // value resets the type to activity even if an earlier one matched. For example, values
          // "LVC" then "Topic" give ACTIVITY_TYPE_TOPIC (1), while "LVC" then "Lab" give 4.
          while (learningResourceTypeIt.hasNext()) {
            learningResourceTypeVocabulary =
              (Vocabulary)learningResourceTypeIt.next();
            if (learningResourceTypeVocabulary != null) {
              // Check to see if the source is an IBM Metadata tag
              if (learningResourceTypeVocabulary.getSource().equalsIgnoreCase(LmsDepositor.IBMMD_V10)) {
                learningResourceType = learningResourceTypeVocabulary.getValue();
                if (learningResourceType != null) {
                  integerValue = (Integer)mActivityTypeMap.get(LmsDepositor.normalizeSpace(learningResourceType));
                  if (integerValue != null) {
                    ibmActivityType = (int)integerValue;
                  }
                  else {
                    ibmActivityType = LmsDepositor.ACTIVITY_TYPE_ACTIVITY;
                  }
                }
              }
            }
          }
        }
        
        // Single-valued educational vocabularies are copied as their value strings without any
        // mapping. Absent ones leave the field unset.
        Vocabulary interactivityType = educational.getInteractivityType();
        if (interactivityType != null) {
          metaData.setEdInteractivityType(interactivityType.getValue());
        }
        
        // edResourceType takes the first resource type value whatever its source, so it can differ
        // from the type that set ibmActivityType.
        List learningResourceTypes2 = educational.getLearningResourceType();
        if (learningResourceTypes2 != null &&
            learningResourceTypes2.size() > 0) {
          Vocabulary vocabulary = (Vocabulary)learningResourceTypes2.get(0);
          if (vocabulary != null) {
            metaData.setEdResourceType(vocabulary.getValue());
          }
        }
        
        Vocabulary interactivityLevel = educational.getInteractivityLevel();
        if (interactivityLevel != null) {
          metaData.setEdInteractivityLevel(interactivityLevel.getValue());
        }
        
        Vocabulary semanticDensity = educational.getSemanticDensity();
        if (semanticDensity != null) {
          metaData.setEdSemanticDensity(semanticDensity.getValue());
        }
        
        List intendedEndUserRoles = educational.getIntendedEndUserRole();
        if (intendedEndUserRoles != null &&
            intendedEndUserRoles.size() > 0) {
          // For the list-valued end user roles and contexts, only the first entry is kept.
          Vocabulary vocabulary = (Vocabulary)intendedEndUserRoles.get(0);
          if (vocabulary != null) {
            metaData.setEdEndUserRole(vocabulary.getValue());
          }
        }
        
        List contexts = educational.getContext();
        if (contexts != null &&
            contexts.size() > 0) {
          Vocabulary vocabulary = (Vocabulary)contexts.get(0);
          if (vocabulary != null) {
            metaData.setEdContext(vocabulary.getValue());
          }
        }
        
        List typicalAgeRanges = educational.getTypicalAgeRange();
        if (typicalAgeRanges != null &&
            typicalAgeRanges.size() > 0) {
          LangStringList langStringList = (LangStringList)typicalAgeRanges.get(0);
          if (langStringList != null) {
            Map ageRangeMap = getMapFromLangStringList(langStringList);
            
            // The age range prefers the entry in the metadata language and falls back to the
            // unlabelled entry. If neither exists, null is stored.
            String typicalAgeRange = (String) ageRangeMap.get(metadataLanguage);
            if (typicalAgeRange == null) {
              typicalAgeRange = (String) ageRangeMap.get("");
            }
            
            metaData.setEdAgeRange(typicalAgeRange);
          }
        }
        
        Vocabulary difficulty = educational.getDifficulty();
        if (difficulty != null) {
          metaData.setEdDifficulty(difficulty.getValue());
        }
        
        // Learning time is stored as returned by getDuration, without the SCORMConversionUtils
        // conversion that the sequencing duration limits go through.
        Duration typicalLearningTime = educational.getTypicalLearningTime();
        if (typicalLearningTime != null) {
          metaData.setEdLearningTime(typicalLearningTime.getDuration());
        }
      }
      
      
      // << rights >>
      Rights rights = lom.getRights();
      if (rights != null) {
        Vocabulary cost = rights.getCost();
        if (cost != null) {
          // Boolean.valueOf is true only for "true" in any case, so vocabulary values such as
          // "yes" are stored as false.
          metaData.setRgtsCost(Boolean.valueOf(cost.getValue()));
        }
        
        Vocabulary copyright = rights.getCopyrightAndOtherRestrictions();
        if (copyright != null) {
          metaData.setRgtsCopyright(Boolean.valueOf(copyright.getValue()));
        }
        
        Map descriptionByLanguage = getMapFromLangStringList(rights.getDescription());
        String conditionsOfUse = null;
        // Conditions of use follow the same preference as the age range: the metadata language
        // first, then the unlabelled entry, otherwise null.
        String description = (String) descriptionByLanguage.get(metadataLanguage);
        String defaultDescription = (String) descriptionByLanguage.get("");
        if (description != null) {
          conditionsOfUse = description;
        }
        else {
          conditionsOfUse = defaultDescription;
        }
        metaData.setRgtsConditionsOfUse(conditionsOfUse);
        
        Usage usage = rights.getUsage();
        if (usage != null) {
          // The preview and offline flags are set only when the attribute is present; otherwise
          // the fields stay unset.
          String previewable = usage.getAllowpreview();
          if (previewable != null) {
            metaData.setIbmPreviewable(Boolean.valueOf(previewable));
          }

          String offline = usage.getAllowoffline();
          if (offline != null) {
            metaData.setIbmAllowOffline(Boolean.valueOf(offline));
          }
        }
        
        
      }
      
      
      // << technical >>
      Technical technical = lom.getTechnical();
      if (technical != null) {
        // Only the first format and the first location are kept.
        List formats = technical.getFormat();
        if (formats != null &&
            formats.size() > 0) {
          metaData.setTechFormat((String)formats.get(0));
        }
        
        List locations = technical.getLocation();
        if (locations != null &&
            locations.size() > 0) {
          metaData.setTechLocation((String)locations.get(0));
        }
        
        Duration duration = technical.getDuration();
        if (duration != null) {
          metaData.setTechDuration(duration.getDuration());
        }
        
        LaunchSettings launchSettings = technical.getLaunchSettings();
        if (launchSettings != null) {
          // The new-window flag is set only when the attribute is present, and then through
          // Boolean.valueOf.
          String newWindow = launchSettings.getNewwindow();
          if (newWindow != null) {
            metaData.setIbmLaunchNewWindow(Boolean.valueOf(newWindow));
          }
          
          // Tracking is always written: an absent or unknown mode becomes IBM_TRACKING_DEFAULT
          // (0). The remaining launch values are copied unchanged, null included.
          int ibmTracking = getIbmTrackingConst(launchSettings.getTracking());
          metaData.setIbmTracking(ibmTracking);
          
          String remoteTrackingUrl = launchSettings.getTrackinghref();
          metaData.setIbmRemoteTrackingUrl(remoteTrackingUrl);    
          
          String password = launchSettings.getPassword();
          metaData.setIbmAuPassword(password);
          
          String volumeLabel = launchSettings.getVolumelabel();
          metaData.setIbmCmiVolumeLabel(volumeLabel);
          
          String workDir = launchSettings.getWorkdir();
          metaData.setIbmCmiWorkDir(workDir);
          
          String substParams = launchSettings.getSubparams();
          metaData.setIbmCmiSubstParams(substParams);
        }
        
        // Unlike titles, remarks with no language keep the empty key rather than being moved to
        // DEFAULT_LANGUAGE.
        Map installationRemarksByLanguage = 
          getMapFromLangStringList(technical.getInstallationRemarks());
        Set languageSet = installationRemarksByLanguage.keySet();
        Iterator installationRemarksIt = languageSet.iterator();
        MetaDataTextBean metaDataTextBean;
        while (installationRemarksIt.hasNext())  {
          String language = (String) installationRemarksIt.next();
          String remarks = (String) installationRemarksByLanguage.get(language);
          
          metaDataTextBean = (MetaDataTextBean)metaDataTextBeansByLangugage.get(language);
          if (metaDataTextBean == null) {
            metaDataTextBean = new MetaDataTextBean();
            metaDataTextBean.setLang(language);
            metaDataTextBeansByLangugage.put(language, metaDataTextBean);
          }

          metaDataTextBean.setTechInstallRemarks(remarks);
        }
        
        Map platformReqsByLanguage = 
          getMapFromLangStringList(technical.getOtherPlatformRequirements());
        languageSet = platformReqsByLanguage.keySet();
        Iterator platformReqsIt = languageSet.iterator();
        while (platformReqsIt.hasNext())  {
          String language = (String) platformReqsIt.next();
          String reqs = (String) platformReqsByLanguage.get(language);
          
          metaDataTextBean = (MetaDataTextBean)metaDataTextBeansByLangugage.get(language);
          if (metaDataTextBean == null) {
            metaDataTextBean = new MetaDataTextBean();
            metaDataTextBean.setLang(language);
            metaDataTextBeansByLangugage.put(language, metaDataTextBean);
          }

          metaDataTextBean.setTechOtherplatformReqs(reqs);
        }
        
        // Each or-composite of each requirement becomes its own requirement bean, so alternatives
        // are stored flat without their grouping. The type text goes through the requirement map
        // and falls back to other.
        List requirements = technical.getRequirement();
        if (requirements != null &&
            requirements.size() > 0) {
          List technicalRequirementBeans = new LinkedList();
          
          Iterator requirementIt = requirements.iterator();
          Requirement requirement;
          List orComposites;
          Iterator orCompositeIt;
          OrComposite orComposite;
          TechnicalRequirementBean technicalRequirementBean;
          Vocabulary type;
          Vocabulary name;
          
          while (requirementIt.hasNext()) {
            requirement = (Requirement)requirementIt.next();
            if (requirement != null) {
              orComposites = requirement.getOrComposite();
              if (orComposites != null &&
                  orComposites.size() > 0) {
                orCompositeIt = orComposites.iterator();
                
                while (orCompositeIt.hasNext()) {
                  orComposite = (OrComposite) orCompositeIt.next();
                  if (orComposite != null) {
                    technicalRequirementBean = new TechnicalRequirementBean();
                    
                    type = orComposite.getType();
                    if (type != null) {
                      technicalRequirementBean.setReqType(getRequirementTypeConst(type.getValue()));
                    }
                    
                    name = orComposite.getName();
                    if (name != null) {
                      technicalRequirementBean.setReqName(name.getValue());
                    }
                    
                    technicalRequirementBean.setReqMinVersion(orComposite.getMinimumVersion());
                    
                    technicalRequirementBean.setReqMaxVersion(orComposite.getMaximumVersion());
                    
                    technicalRequirementBeans.add(technicalRequirementBean);
                  }
                }
              }

            }
            
            // Called after each requirement with the same list object. The last call therefore
            // passes the complete list.
            metaData.setTechnicalRequirements(technicalRequirementBeans);
          }
        }
      }
      
      
      // << classification >>
      List classifications = lom.getClassification();
      // Only IBMMDv1.0 classifications whose purpose is Discovery Server Keywords contribute. Each
      // keyword translation becomes a KMapKeywordBean with its own language, which may be null.
      // The list is set even when no classification qualifies, so it is then empty.
      if (classifications != null && classifications.size() > 0) {
        List kmapKeywordBeans = new LinkedList();
        
        Iterator classificationIt = classifications.iterator();
        while (classificationIt.hasNext()) {
          Classification classification =
            (Classification)classificationIt.next(); 
          Vocabulary purpose = classification.getPurpose();
          
          if (purpose != null) {
            // Check to see if the classification belongs to IBM
            if (purpose.getSource() != null &&
                purpose.getSource().equalsIgnoreCase(IBMMD_V10)) {
              if (purpose.getValue() != null &&
                  purpose.getValue()
                  .equalsIgnoreCase(DISCOVERY_SERVER_KEYWORDS)) {
                // This is a taxon entry
                List keywords = classification.getKeyword();
                if (keywords != null) {
                  Iterator keywordIt = keywords.iterator();
                  while (keywordIt.hasNext()) {
                    LangStringList langStringList = (LangStringList)keywordIt.next();
                    if (langStringList != null) {
                      List langStrings = langStringList.getLangStringList();
                      if (langStrings != null) {
                        Iterator langStringIt = langStrings.iterator();
                        LangString langString;
                        String language = null;
                        String value = null;
                        while (langStringIt.hasNext()) {
                          langString = (LangString)langStringIt.next();
                          if (langString != null) {
                            language = langString.getLanguage();
                            value = langString.getValue();
                            
                            KMapKeywordBean kMapKeywordBean = new KMapKeywordBean();
                            kMapKeywordBean.setLang(language);
                            kMapKeywordBean.setKeyword(value);
                            kmapKeywordBeans.add(kMapKeywordBean);
                          }
                          
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        
        metaData.setKmapKeywords(kmapKeywordBeans);
      }
      
      
      // << annotation >>
      List annotations = lom.getAnnotation();
      // Each annotation keeps its entity as the person. An unparsable date is skipped unless
      // strict mode is on. The description uses the metadata-language entry, otherwise the
      // unlabelled one.
      if (annotations != null &&
          annotations.size() > 0) {
        List metaDataAnnotationBeans = new LinkedList();
        Iterator annotationIt = annotations.iterator();
        
        Annotation annotation = null;
        MetaDataAnnotationBean metaDataAnnotationBean;
        DateTime annotationDate;
        LangStringList annotationDescriptionLangStrings;
        
        while (annotationIt.hasNext()) {
          annotation = (Annotation)annotationIt.next();
          if (annotation != null) {
            metaDataAnnotationBean = new MetaDataAnnotationBean();
            metaDataAnnotationBean.setAnnPerson(annotation.getEntity());
            
            annotationDate = annotation.getDate();
            if (annotationDate != null) {
              try {
                metaDataAnnotationBean.setAnnDate(DateParser.parse(annotationDate.getDateTime()));
              }
              catch (InvalidDateException e) {
                if (mStrictEnabled) {
                  throw new LCMSException("error.IMPORT_PARSE_INVALID_VALUE",
                    "annotation date", e);
                }
              }
            }
            
            annotationDescriptionLangStrings = annotation.getDescription();
            if (annotationDescriptionLangStrings != null) {
              Map annDescriptionByLang = getMapFromLangStringList(annotationDescriptionLangStrings);
              
              String value = (String) annDescriptionByLang.get(metadataLanguage);
              String defaultLangValue = (String) annDescriptionByLang.get("");
              if (value != null) {
                metaDataAnnotationBean.setAnnDescription(value);
              }
              else {
                metaDataAnnotationBean.setAnnDescription(defaultLangValue);
              }
            }
            
            metaDataAnnotationBeans.add(metaDataAnnotationBean);
          }
        }
      
        metaData.setMetaDataAnnotations(metaDataAnnotationBeans);  
      }
      

      // Create metadata texts bean
      List texts = new ArrayList(metaDataTextBeansByLangugage.size());
      // Collects the per-language text beans gathered above. The list follows HashMap iteration
      // order, not document order.
      Set languageSet = metaDataTextBeansByLangugage.keySet();
      Iterator textBeanIt = languageSet.iterator();
      MetaDataTextBean textBean;
      while (textBeanIt.hasNext()) {
        textBean = (MetaDataTextBean)metaDataTextBeansByLangugage.get(textBeanIt.next());
        texts.add(textBean);
      }
      metaData.setMetaDataTexts(texts);
      
    }
    else {
      // Set default metadata for missing metadata using item container
      // title and other attributes.
      MetaDataTextBean textBean = new MetaDataTextBean();
      // Without metadata a single text bean is stored. If the container also has no title, that
      // bean carries neither a title nor a language.
      String containerTitle = itemContainer.getTitle();
      if (containerTitle != null) {
        textBean.setTitle(containerTitle);
        textBean.setLang(DEFAULT_LANGUAGE);
      }
      List metaDataTexts = new ArrayList(1);
      metaDataTexts.add(textBean);
      metaData.setMetaDataTexts(metaDataTexts);
      
      // Containers without metadata are marked with lifecycle status unavailable (3).
      metaData.setLifecycleStatus(LmsDepositor.LIFECYCLE_STATUS_UNAVAILABLE);
    }

    // Set after both branches, so a container without metadata keeps the generic activity type 4
    // and never queues LVC or booking requirements.
    metaData.setIbmActivityType(ibmActivityType);
    String resourceHref = null;
    // The announcement page is the resolved href of the announce resource reference, or null when
    // that reference is missing or unknown.
    String checkRes = itemContainer.getAnnounceidentifierref();
    resourceHref = getResourceHref(checkRes);
    
    metaData.setIbmAnnouncementPage(resourceHref);

    // Sets meta data companion
    metaDataTreeNodeHelper.setMetaData(metaData);

    // The settings below apply only to items; an organization node gets none of them.
    if (itemContainer instanceof Item) {
      Item item = (Item)itemContainer;
      String isvisible = null;
      String maxtimeallowed = null;
      String timelimitaction = null;
      String datafromlms = null;
      String masteryscore = null;
      String maxscore = null;
      String incompleteuntilpassed = null;
      
      resourceHref = null;
      checkRes = item.getIdentifierref();
      // The content href is the full concatenated path built by getResources, or null when the
      // identifierref is missing or names no known resource.
      metaData.setItemContentHref(getResourceHref(checkRes));

      isvisible = item.getIsvisible();
      // Visibility defaults to true, and only a non-empty attribute changes it. Any text other
      // than "true" (in any case) makes the item hidden.
      if (isvisible != null && isvisible.length() > 0) {
        itemIsVisible = Boolean.valueOf(isvisible);
      }
      metaData.setItemIsVisible(itemIsVisible);      
      
      // Add item parameters
      metaData.setItemParameters(item.getParameters());  

            maxtimeallowed = item.getMaxtimeallowed();
            if (maxtimeallowed != null  &&  maxtimeallowed.length() > 0) {
                try
                {
                    // Max time allowed is converted through SCORMConversionUtils and stored as a
                    // Double. A bad value is dropped unless strict mode is on.
                    metaData.setAdlMaxTimeAllowed(new Double(SCORMConversionUtils.returnISOTimeSpanAsDecimalSeconds(maxtimeallowed)));
                }
                catch (InvalidDateException e)
                {
                    if (mStrictEnabled) 
                    {
                        throw new LCMSException("error.IMPORT_PARSE_INVALID_VALUE","adlMaxTimeAllowed", e);
                    }
                }
            }
      
      timelimitaction = item.getTimeLimitAction();
            if (timelimitaction != null  &&  timelimitaction.length() > 0) {
                // Stored only when present. An unknown action maps to exit with message (0); for
                // example, "continue, no message" normalizes to "CONTINUE,NOMESSAGE" and stores 3.
                metaData.setAdlTimeLimitAction(getTimeLimitActionConst(timelimitaction));   
            }

      
      datafromlms = item.getDataFromLMS();
            // Copied verbatim, null included.
            metaData.setAdlDataFromLms(datafromlms);

            masteryscore = item.getMasteryscore();
            if (masteryscore != null && masteryscore.length() > 0) {
                try {
                    // Mastery and max scores are parsed with new Double, so "80" becomes 80.0 and
                    // "80%" fails. Failures are ignored unless strict mode is on.
                    Double masteryscoreValue = new Double(masteryscore);
                    metaData.setAdlMasteryScore(masteryscoreValue);
                }
                catch (NumberFormatException e) {
                    if (mStrictEnabled) {
                        throw new LCMSException(
                                "error.IMPORT_PARSE_INVALID_VALUE",
                                "adlMasteryScore", e);
                    }
                }
            }
      
      maxscore = item.getMaxscore();
            if (maxscore != null  && maxscore.length() > 0) {
              try {
                Double maxscoreValue = new Double(maxscore);
                metaData.setIbmMaxScore(maxscoreValue);
              }
              catch (NumberFormatException e)  {
                if (mStrictEnabled)  {
                  throw new LCMSException("error.IMPORT_PARSE_INVALID_VALUE",
                      "MaxScore", e);
                }      
              }
            }
            
      incompleteuntilpassed = item.getIncompleteuntilpassed();
      if (incompleteuntilpassed != null) {
        metaData.setIbmIncompleteUntilPassed(Boolean.valueOf(incompleteuntilpassed));   
      }
            
      // LVC requirements are queued only when the resolved activity type is LVC and the item has
      // an lvc requirement element. The wrapper is queued before its bean is filled, which works
      // because the list holds the same bean object that the lines below populate.
      if (ibmActivityType == LmsDepositor.ACTIVITY_TYPE_LVC) {
        LvcRequirement lvcRequirement = item.getLvc_Requirement();
        if (lvcRequirement != null) {
          
          LVCRequirementBean lvcRequirementBean = new LVCRequirementBean();
          LvcRequirementWrapper lvcRequirementWrapper = new LvcRequirementWrapper();
          lvcRequirementWrapper.setLvcRequirementBean(lvcRequirementBean);
          lvcRequirementWrapper.setMetaDataTreeNodeHelper(metaDataTreeNodeHelper);
          
          addLvcRequirementWrapper(lvcRequirementWrapper);
          String session_duration = lvcRequirement.getSession_duration();
            if (session_duration!=null) {
              // The converted duration is cast to int, which drops any fraction: 90.5 becomes 90.
              lvcRequirementBean.setSessionDuration((int)SCORMConversionUtils.returnXSDDurationAsDecimalMinutes(session_duration));
            }
          String is_broadcast = lvcRequirement.getIs_broadcast();
          if (is_broadcast != null)
            lvcRequirementBean.setIsBroadcast(Boolean.valueOf(is_broadcast));
          String is_moderated = lvcRequirement.getIs_moderated();
          if (is_moderated != null)
            lvcRequirementBean.setIsModerated(Boolean.valueOf(is_moderated));
          String uses_chat = lvcRequirement.getUses_chat();
          if (uses_chat != null)
            lvcRequirementBean.setUsesChat(Boolean.valueOf(uses_chat));
          String uses_whiteboard = lvcRequirement.getUses_whiteboard();
          if (uses_whiteboard != null)
            lvcRequirementBean.setUsesWhiteboard(Boolean.valueOf(uses_whiteboard));
          String uses_followme = lvcRequirement.getUses_followme();
          if (uses_followme != null)
            lvcRequirementBean.setUsesFollowme(Boolean.valueOf(uses_followme));
          String uses_screenshare = lvcRequirement.getUses_screenshare();
          if (uses_screenshare != null)
            lvcRequirementBean.setUsesScreenshare(Boolean.valueOf(uses_screenshare));
          String uses_polling = lvcRequirement.getUses_polling();
          if (uses_polling != null)
            lvcRequirementBean.setUsesPolling(Boolean.valueOf(uses_polling));
          String uses_breakoutsessions = lvcRequirement.getUses_breakoutsessions();
          if (uses_breakoutsessions != null)
            lvcRequirementBean.setUsesBreakoutsessions(Boolean.valueOf(uses_breakoutsessions));
          String schedule_on_day = lvcRequirement.getSchedule_on_day();
          if (schedule_on_day != null) {
            try {
              // Integer.parseInt rejects spaces and decimals, so " 2" or "2.0" fails and the day
              // stays unset unless strict mode is on.
              lvcRequirementBean.setScheduleOnDay(Integer.parseInt(schedule_on_day));
            }
            catch (NumberFormatException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                    "error.IMPORT_PARSE_INVALID_VALUE",
                    "LVC Requirement -> Schedule on Day", e);
              }
            }
          }
          
          // Every imported LVC requirement gets display order -1 and one instructor, whatever the
          // package says.
          lvcRequirementBean.setDispOrder(-1);
          lvcRequirementBean.setInstructorCount(1);
          
        }
      }
      else if (ibmActivityType == LmsDepositor.ACTIVITY_TYPE_FACE_TO_FACE_MEETING) {
        // Face to face items queue an empty booking requirement. Its only data are the tree node
        // and master oids set during save.
        BookingRequirementBean newBookingRequirementBean = new BookingRequirementBean();
       BookingRequirementWrapper bookingRequirementWrapper = new BookingRequirementWrapper();
       bookingRequirementWrapper.setBookingRequirementBean(newBookingRequirementBean);
       bookingRequirementWrapper.setMetaDataTreeNodeHelper(metaDataTreeNodeHelper);
          
          addBookingRequirement(bookingRequirementWrapper);
      }
    } 

       // Objective beans are stored on the node, and their wrappers also go to the shared list, so
       // map helpers and ids remain available after the tree is built. getObjectives never returns
       // an empty list, so every node gets at least one objective.
       List localObjectiveWrapperList = getObjectives(itemContainer); 
        Iterator objectiveIterator = localObjectiveWrapperList.iterator(); 
        List localObjectives = new ArrayList(localObjectiveWrapperList.size());
        ObjectiveWrapper objectiveWrapper = null; 
        while (objectiveIterator.hasNext()) { 
            objectiveWrapper = (ObjectiveWrapper)objectiveIterator.next(); 
            localObjectives.add(objectiveWrapper.getObjectiveBean()); 
            
            // Add all of the objective wrappers to the helper's list to retain
            // mapping information.
            addObjectiveWrapper(objectiveWrapper);
        } 
        metaDataTreeNodeHelper.setObjectives(localObjectives);

        // check sequencing
        metaDataTreeNodeHelper.setSequencing(getSequencing(itemContainer));

        // Build Tree
        MetaDataTreeNodeBean treeNodeBean = new MetaDataTreeNodeBean();
        // A fresh tree node bean is attached. The requirement save steps read its oid after
        // createMaster.
        metaDataTreeNodeHelper.setTreeNode(treeNodeBean);

        // Children are processed depth first in document order, and each call queues its own
        // entries before recursing. The shared lists therefore follow a pre-order walk of the
        // tree.
        List items = itemContainer.getItems();
        if (items != null && items.size() > 0) {
            for (Iterator iter = items.iterator(); iter.hasNext();) {
          Item child = (Item)iter.next(); 
          if (child != null) {
        MetaDataTreeNodeHelper childNode = getMetadataTreeNodeHelper(child);       
        if (childNode != null) {
            metaDataTreeNodeHelper.addChild(childNode); 
      }
          }
            }
        }

        mLog.exiting("LmsDepositor", "getMetaDataTreeNodeHelper");

        return metaDataTreeNodeHelper;
  }

  /**
   * Given a sequenceable learning object, this method will return objectives.
   * 
   * @param sco Either an organization or an item instance.
   * @return The list of objectives.
   * @exception LCMSException Thrown if there is a processing error.
   */
  private List getObjectives(SequencableLearningObject sco)
    throws LCMSException {

    mLog.entering("LmsDepositor", "getObjectives");

    // Objective texts from educational-objective classifications are collected first and attached
    // below by objective id.
    Map commonObjectiveData = getAssociatedObjectiveTexts(sco);

    List result = new ArrayList();
    Objective objective = null;
    if (sco != null) {
      Sequencing sequencing = sco.getSequencing();

      // Without a sequencing element no objective is read, and the default primary objective at
      // the end is produced instead.
      if (sequencing != null) {
        Objectives objectives = sequencing.getObjectives();

        if (objectives == null) {
          objectives = new Objectives();
        }

        PrimaryObjective primaryObjective = null;
        List objectiveList = null;

        if (objectives != null) {
          primaryObjective = objectives.getPrimaryObjective();

          // A missing primary objective is replaced by an empty one. It is appended to the list
          // from getObjective, so it is processed after the ordinary objectives.
          if (primaryObjective == null) {
            primaryObjective = new PrimaryObjective();
          }

          objectiveList = objectives.getObjective();

          // If the objectives element has no objective list, even the primary objective is not
          // added, and the default objective below is used.
          if (objectiveList != null) {
            objectiveList.add(primaryObjective);

            Iterator it = objectiveList.iterator();

            // Traverse objectives in list
            while (it.hasNext()) {
              objective = (Objective)it.next();

              if (objective != null) {
                // Store objective bean for creation/update when
                // <organization> is stored
                ObjectiveBean objectiveBean = new ObjectiveBean();

                // Only the appended primary objective is flagged primary; all others are stored as
                // non-primary.
                if (((Object)objective) instanceof PrimaryObjective) {
                  objectiveBean.setIsPrimary(true);
                }
                else {
                  objectiveBean.setIsPrimary(false);
                }

                // Populate objective bean with data from objective
                String satisfiedByMeasure = objective.getSatisfiedByMeasure();
                if (satisfiedByMeasure != null) {
                  objectiveBean.setSatisfiedByMeasure(Boolean.valueOf(satisfiedByMeasure));
                }

                String minNormalizedMeasure =
                  objective.getMinNormalizedMeasure();
                // minNormalizedMeasure goes through new Double. An invalid value leaves the
                // minimum unset unless strict mode is on.
                if (minNormalizedMeasure != null) {
                  try {
                    Double minSatisfiedMeasure = new Double(minNormalizedMeasure);
                    objectiveBean.setMinSatisfiedMeasure(minSatisfiedMeasure);
                  }
                  catch (NumberFormatException e) {
                    if (mStrictEnabled) {
                      throw new LCMSException(
                        "error.IMPORT_PARSE_INVALID_VALUE",
                        "minNormalizedMeasure", e);
                    }

                  }
                }

                String objectiveId = objective.getObjectiveID();
                
                // An objective without an id gets a generated GUID, and the map helpers below use
                // that generated id as their local id.
                if (objectiveId == null) {
                  objectiveId = GuidGenerator.INSTANCE.getId(objective);
                }
                
                objectiveBean.setObjId(objectiveId);
                
                List objectiveMapHelperList = new LinkedList();

                List mapInfoList = objective.getMapInfo();
                if (mapInfoList != null) {
                  MapInfo mapInfo = null;
                  ObjectiveMapHelper objectiveMapHelper;
                  
                  Iterator mapInfoIt = mapInfoList.iterator();
                  
                  while (mapInfoIt.hasNext()) {
                    mapInfo = (MapInfo)mapInfoIt.next();
                    if (mapInfo != null) {
                      
                      // Each mapInfo becomes a helper naming the target global objective id. The
                      // global objective is resolved or created only at save time, by
                      // saveObjectiveMaps. The read flags stay unset when their attributes are
                      // absent.
                      objectiveMapHelper = new ObjectiveMapHelper();
                      
                      // Add information needed to resolve this mapping later
                      // the id should be that of the global objective present
                      // in the repository.
                      objectiveMapHelper.setGlobalObjectiveId(mapInfo.getTargetObjectiveID());
                      objectiveMapHelper.setLocalObjectiveId(objectiveId);
                      
                      String readNormalizedMeasure = mapInfo.getReadNormalizedMeasure();
                      if (readNormalizedMeasure != null) {
                        objectiveMapHelper.setMapNormalizedMeasure(Boolean.valueOf(readNormalizedMeasure));
                      }
                      
                      String readSatisfiedStatus = mapInfo.getReadSatisfiedStatus();
                      if (readSatisfiedStatus != null) {
                        objectiveMapHelper.setMapSatisfiedStatus(Boolean.valueOf(readSatisfiedStatus));
                      }
                      
                      objectiveMapHelperList.add(objectiveMapHelper);
                    }
                  }
                }
                
                // Texts are looked up by objective id. With no matching classification, this sets
                // null.
                objectiveBean.setObjectiveTexts(
                  (List) commonObjectiveData.get(objectiveId));

                objectiveBean.setModifiedState((short)0);
                
                ObjectiveWrapper objectiveWrapper = new ObjectiveWrapper();
                objectiveWrapper.setObjectiveBean(objectiveBean);
                objectiveWrapper.setObjectiveMapHelperList(objectiveMapHelperList);
                
                result.add(objectiveWrapper);
              }
            }
          }
        }
      }
    }

    // A node that yields no objectives still gets one: a primary objective with a generated id and
    // no map helpers, which saveObjectiveMaps therefore skips.
    if (result.size() == 0) {
      ObjectiveWrapper defaultObjectiveWrapper = new ObjectiveWrapper();
      ObjectiveBean defaultObjectiveBean = new ObjectiveBean();
      defaultObjectiveBean.setIsPrimary(true);
      defaultObjectiveBean.setObjId(GuidGenerator.INSTANCE.getId(defaultObjectiveBean));
      defaultObjectiveBean.setModifiedState((short)0);
      defaultObjectiveWrapper.setObjectiveBean(defaultObjectiveBean);
      result.add(defaultObjectiveWrapper);
    }

    mLog.exiting("LmsDepositor", "getObjectives");

    return result;
  }

  /**
   * This operation returns objective data specified in the classification
   * sections.
   * 
   * @param sco A sequenceable learning object.
   * @return The map objective details specified in the classification section.
   *  The map of objective details contains keys that represent objective ids
   *  and the contained values are lists of objective text.
   */
  private Map getAssociatedObjectiveTexts(SequencableLearningObject sco) {
    mLog.entering("LmsDepositor", "getAssociatedObjectiveTexts");

    // Objective classifications may also be defined in the metadata of
    // the resource referenced by an item.

    Map objectiveTextsById = new HashMap();

    // The candidates are the referenced resource's metadata (for items only), followed by the
    // container's own metadata. Later classifications with the same objective id overwrite earlier
    // ones, so the container's own texts win over the resource's.
    if (sco != null) {
      List metadataList = new ArrayList(2);

      // Gather up metadata candidates
      if (sco instanceof Item) {
        Item item = (Item)sco;
        String resourceId = item.getIdentifierref();
        if (resourceId != null) {
          Resource resource = (Resource)mResources.get(resourceId);
          if (resource != null) {
            Metadata metadata = resource.getMetadata();
            if (metadata != null) {
              metadataList.add(metadata);
            }
          }
        }
      }

      // The sco itself is always a candidate for metadata
      Metadata metadata = sco.getMetadata();
      if (metadata != null) {
        metadataList.add(metadata);
      }

      Iterator metadataIterator = metadataList.iterator();
      List taxonPathList = new ArrayList();

      // Now step through all of the metadata candidates looking
      // for lomv1.0 encoded classification data.
      while (metadataIterator.hasNext()) {
        // A metadata entry whose getLom returns null is skipped.
        metadata = (Metadata)metadataIterator.next();
        Lom lom = metadata.getLom();
        if (lom != null) {
          List classificationList = lom.getClassification();

          if (classificationList != null) {
            Iterator classificationIterator = classificationList.iterator();
            while (classificationIterator.hasNext()) {
              Classification classification =
                (Classification)classificationIterator.next();

              if (classification != null) {
                Vocabulary purpose = classification.getPurpose();

                // Only classifications whose purpose has source LOMv1.0 and value Educational
                // Objective, both compared ignoring case, are read; all others are ignored.
                boolean useClassification = false;
                if (purpose != null) {
                  String sourceId = purpose.getSource();
                  if (sourceId != null &&
                    sourceId.equalsIgnoreCase(LmsDepositor.LOMV10)) {
                    String purposeId = purpose.getValue();
                    if (purposeId != null &&
                      purposeId.equalsIgnoreCase(LmsDepositor.EDUCATIONAL_OBJECTIVE)) {
                      useClassification = true;
                    }
                  }
                }

                if (useClassification) {
                  // Texts are grouped by language within one classification. Descriptions fill the
                  // description field and taxon entries fill the name field of the same
                  // per-language bean. A missing lang becomes "none".
                  Map objectiveTextsByLang = new HashMap();

                  String objectiveId = null;
                  LangStringList langStringList = classification.getDescription();
                  if (langStringList != null) {
                    List descriptionLangs = langStringList.getLangStringList();
                    if (descriptionLangs != null) {
                      Iterator descriptionIt = descriptionLangs.iterator();
                      while (descriptionIt.hasNext()) {
                        LangString langString = (LangString)descriptionIt.next();
                        if (langString != null) {
                          String language = langString.getLanguage();
                          if (language == null) {
                            language = LmsDepositor.LANG_NONE;
                          }
                          String description = langString.getValue();
                          if (description != null) {
                            ObjectiveTextBean objectiveBean = (ObjectiveTextBean)objectiveTextsByLang.get(language);
                            if (objectiveBean == null) {
                              objectiveBean = new ObjectiveTextBean();
                              objectiveBean.setLang(language);
                              objectiveTextsByLang.put(language, objectiveBean);
                            }
                            objectiveBean.setDescription(description);
                          }
                        }
                      }
                    }
                  }

                  List taxonPathIdList = classification.getTaxonPath();
                  if (taxonPathIdList != null) {
                    Iterator taxonPathIdIt = taxonPathIdList.iterator();
                    while (taxonPathIdIt.hasNext()) {

                      TaxonPath taxonPath = (TaxonPath)taxonPathIdIt.next();
                      if (taxonPath != null) {

                        List taxonList = taxonPath.getTaxon();
                        if (taxonList != null) {
                          Iterator taxonIt = taxonList.iterator();
                          while (taxonIt.hasNext()) {
                            Taxon taxon = (Taxon)taxonIt.next();
                            if (taxon != null) {
                              // The objective id comes from the taxon. With several taxa, the last
                              // one seen supplies the id, and all their entries share the language
                              // beans, so a later name replaces an earlier one in the same
                              // language.
                              objectiveId = taxon.getId();

                              langStringList = taxon.getEntry();
                              if (langStringList != null) {
                                List entryLangs = langStringList.getLangStringList();
                                if (entryLangs != null) {
                                  Iterator entryIt = entryLangs.iterator();
                                  while (entryIt.hasNext()) {
                                    LangString langString = (LangString)entryIt.next();
                                    if (langString != null) {
                                      String language = langString.getLanguage();
                                      if (language == null) {
                                        language = LmsDepositor.LANG_NONE;
                                      }
                                      String name = langString.getValue();
                                      if (name != null) {
                                        ObjectiveTextBean objectiveBean = (ObjectiveTextBean)objectiveTextsByLang.get(language);
                                        if (objectiveBean == null) {
                                          objectiveBean = new ObjectiveTextBean();
                                          objectiveBean.setLang(language);
                                          objectiveTextsByLang.put(language, objectiveBean);
                                        }
                                        objectiveBean.setName(name);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                  
                  Set languageSet = objectiveTextsByLang.keySet();
                  List objectiveTextBeans = new ArrayList(languageSet.size());
                  Iterator objectiveBeanIt = languageSet.iterator();
                  while (objectiveBeanIt.hasNext()) {
                    objectiveTextBeans.add(objectiveTextsByLang.get(objectiveBeanIt.next()));
                  }
                  
                  // A classification whose taxa give no id is dropped. For example, taxon id
                  // "obj1" with an English description and an English name yields obj1 mapped to
                  // one bean holding both fields.
                  if (objectiveId != null) {
                    objectiveTextsById.put(objectiveId, objectiveTextBeans);
                  }
                } 
              }
            }
          }
        }
      }
    }

    mLog.exiting("LmsDepositor", "getAssociatedObjectiveTexts");

    return objectiveTextsById;
  }

  /**
   * Maps a container's sequencing element onto a SequencingBean and fills defaults for anything
   * missing. It returns null when there is no sequencing element. Rule conditions that name
   * objectives are queued through getSequencingRuleBean.
   */
  private SequencingBean getSequencing(SequencableLearningObject sco)
    throws LCMSException {

    mLog.entering("LmsDepositor", "getSequencing");

    Sequencing sequencingCAM = null;
    SequencingBean sequencingBean = null;
    if (sco != null) {
      sequencingCAM = sco.getSequencing();
      if (sequencingCAM != null) {
        sequencingBean = new SequencingBean();

        // <controlmode>
        // Bit flags: choice = 1, choiceExit = 2, flow = 4, forwardOnly = 8

        int controlModeVal = 0;
        // Control mode is a bit sum. Choice and choiceExit default to on when absent, flow and
        // forwardOnly default to off, and a present attribute turns its bit on only for "true".
        // For example, flow="true" alone gives 1 + 2 + 4 = 7, while choice="false" with
        // forwardOnly="true" gives 2 + 8 = 10.
        ControlMode sequencingControlMode = sequencingCAM.getControlMode();
        if (sequencingControlMode != null) {
          
          String choice = sequencingControlMode.getChoice();
          if (choice != null) {
            if (choice.equalsIgnoreCase(LmsDepositor.TRUE)) {
              controlModeVal += 1;
            }
          }
          // For choice, default value is true
          else {
            controlModeVal += 1;
          }
          
          String choiceExit = sequencingControlMode.getChoiceExit();
          if (choiceExit != null) {
            if (choiceExit.equalsIgnoreCase(LmsDepositor.TRUE)) {
              controlModeVal += 2;
            }
          }
          // For choiceExit, default value is true
          else {
            controlModeVal += 2;
          }
          
          String flow = sequencingControlMode.getFlow();
          if (flow != null) {
            if (flow.equalsIgnoreCase(LmsDepositor.TRUE)) {
              controlModeVal += 4;
            }
          }
          
          String forwardOnly = sequencingControlMode.getForwardOnly();
          if (forwardOnly != null) {
            if (forwardOnly.equalsIgnoreCase(LmsDepositor.TRUE)) {
              controlModeVal += 8;
            }
          }
        }
        else {
          // With no controlMode element, only choice and choiceExit are on: 1 + 2 = 3.
          controlModeVal = 1 + 2;
        }
        
        sequencingBean.setControlMode(new Integer(controlModeVal));

        // <limitconditions>
        LimitConditions limitConditionsCAM = sequencingCAM.getLimitConditions();

        if (limitConditionsCAM != null) {
          Integer intValue = null;
          Double doubleValue = null;
          String tmpStr = null;
          Date dateValue = null;

          // Each limit is stored only when present and parsable. A failed parse is dropped unless
          // strict mode is on, so one bad limit does not stop the others.
          tmpStr = limitConditionsCAM.getAttemptLimit();
          if (tmpStr != null) {
            try {
              intValue = new Integer(tmpStr);
              sequencingBean.setAttemptLimit(intValue);
            }
            catch (NumberFormatException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                  "error.IMPORT_PARSE_INVALID_VALUE",
                  "attemptLimit", e);
              }
            }
          }

          // Duration limits are converted through SCORMConversionUtils into a Double; only
          // NumberFormatException is handled here.
          tmpStr = limitConditionsCAM.getAttemptAbsoluteDurationLimit();
          if (tmpStr != null) {
            try {
                doubleValue = new Double(SCORMConversionUtils.returnXSDDurationAsDecimalSeconds(tmpStr));
              sequencingBean.setAttemptElapsedLimit(doubleValue);
            }
            catch (NumberFormatException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                  "error.IMPORT_PARSE_INVALID_VALUE",
                  "attemptElapsedLimit", e);
              }
            }
          }

          tmpStr = limitConditionsCAM.getAttemptExperiencedDurationLimit();
          if (tmpStr != null) {
            try {
                doubleValue = new Double(SCORMConversionUtils.returnXSDDurationAsDecimalSeconds(tmpStr));
              sequencingBean.setAttemptExperiencedLimit(doubleValue);
            }
            catch (NumberFormatException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                  "error.IMPORT_PARSE_INVALID_VALUE",
                  "attemptExperiencedLimit", e);
              }
            }
          }

          tmpStr = limitConditionsCAM.getActivityAbsoluteDurationLimit();
          if (tmpStr != null) {
            try {
                doubleValue = new Double(SCORMConversionUtils.returnXSDDurationAsDecimalSeconds(tmpStr));
              sequencingBean.setActivityElapsedLimit(doubleValue);
            }
            catch (NumberFormatException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                  "error.IMPORT_PARSE_INVALID_VALUE",
                  "activityElapsedLimit", e);
              }
            }
          }

          tmpStr = limitConditionsCAM.getActivityExperiencedDurationLimit();
          if (tmpStr != null) {
            try {
                doubleValue = new Double(SCORMConversionUtils.returnXSDDurationAsDecimalSeconds(tmpStr));
              sequencingBean.setActivityExperiencedLimit(doubleValue);
            }
            catch (NumberFormatException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                  "error.IMPORT_PARSE_INVALID_VALUE",
                  "activityExperiencedLimit", e);
              }
            }
          }
                  
          tmpStr = limitConditionsCAM.getBeginTimeLimit();
          if (tmpStr != null) {
            try {
              // Time limits are parsed with DateParser, and InvalidDateException is the failure
              // handled.
              dateValue = DateParser.parse(tmpStr);
              sequencingBean.setBeginTimeLimit(dateValue);
            }
            catch (InvalidDateException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                  "error.IMPORT_PARSE_INVALID_VALUE",
                  "beginTimeLimit", e);
              }
            }
          }
          
          tmpStr = limitConditionsCAM.getEndTimeLimit();
          if (tmpStr != null) {
            try {
              dateValue = DateParser.parse(tmpStr);
              sequencingBean.setEndTimeLimit(dateValue);
            }
            catch (InvalidDateException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                  "error.IMPORT_PARSE_INVALID_VALUE",
                  "endTimeLimit", e);
              }
            }
          }
        
          tmpStr = limitConditionsCAM.getCreditIncompletionLimit();
          if (tmpStr != null) {
            try {
              intValue = new Integer(tmpStr);
              sequencingBean.setCreditIncompletionLimit(intValue);
            }
            catch (NumberFormatException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                  "error.IMPORT_PARSE_INVALID_VALUE",
                  "creditIncompletionLimit", e);
              }
            }
          }
          
          tmpStr = limitConditionsCAM.getDurationBetweenAttempts();
          if (tmpStr != null) {
            try {
              doubleValue = new Double(SCORMConversionUtils.returnXSDDurationAsDecimalSeconds(tmpStr));
              sequencingBean.setDurationBetweenAttempts(doubleValue);
            }
            catch (NumberFormatException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                  "error.IMPORT_PARSE_INVALID_VALUE",
                  "durationBetweenAttempts", e);
              }
            }
          }
          
        } // END - <limitconditions> 
        
        
        // Setting defaults for objective measure and rollup rules manually
        sequencingBean.setRollupObjectiveSatisfied(true);
        // Rollup defaults are written before the rollupRules element is read, so they hold when
        // the element or a given attribute is absent: objective-satisfied and progress-completion
        // rollup are on, and the measure weight is 1.0.
        sequencingBean.setRollupProgressCompletion(true);
        sequencingBean.setObjectiveMeasureWeight(new Double(1.0));
        
        // <rollupRules>
        RollupRules rollupRulesCAM = sequencingCAM.getRollupRules();
        
        if (rollupRulesCAM != null) {
          String tmpStr = null;
          
          // An invalid weight keeps the 1.0 default unless strict mode is on.
          tmpStr = rollupRulesCAM.getObjectiveMeasureWeight();
          if (tmpStr != null) {
            try {
              Double objectiveMeasureWeightValue = new Double(tmpStr);
              sequencingBean.setObjectiveMeasureWeight(objectiveMeasureWeightValue);
            }
            catch (NumberFormatException e) {
              if (mStrictEnabled) {
                throw new LCMSException(
                  "error.IMPORT_PARSE_INVALID_VALUE",
                  "objectiveMeasureWeight", e);
              }
            }
          }
          
          tmpStr = rollupRulesCAM.getRollupObjectiveSatisfied();
          if (tmpStr != null) {
            // Boolean.valueOf yields false for anything but "true", so a present attribute with
            // any other value turns the default off.
            sequencingBean.setRollupObjectiveSatisfied(Boolean.valueOf(tmpStr));
          }
          
          tmpStr = rollupRulesCAM.getRollupProgressCompletion();
          if (tmpStr != null) {
            sequencingBean.setRollupProgressCompletion(Boolean.valueOf(tmpStr));
          }
          
          // <rollupRule>
          List rollupRuleCAMList = rollupRulesCAM.getRollupRule();
          
          if (rollupRuleCAMList != null) {
            List rollupRulesList = new LinkedList();   
            
            Iterator rollupRuleIt = rollupRuleCAMList.iterator();
            RollupRule rollupRuleCAM;
            RollupRuleBean rollupRuleBean;
            
            String value = null;
            
            while (rollupRuleIt.hasNext()) {
              rollupRuleCAM = (RollupRule)rollupRuleIt.next();
              if (rollupRuleCAM != null) {
                rollupRuleBean = new RollupRuleBean();
                int rollupRuleBeanValue = -1;
                
                // <childActivitySet>
                rollupRuleBeanValue = 
                  getChildActivitySetConst(rollupRuleCAM.getChildActivitySet());
                // A missing or unknown child activity set becomes All (1). Minimum count and
                // minimum percent start at 0 and are replaced only by parsable values.
                rollupRuleBean.setChildActivitySet(rollupRuleBeanValue);
                
                
                // <minimumCount>
                rollupRuleBean.setMinimumCount(new Integer(0));
                tmpStr = rollupRuleCAM.getMinimumCount();
                if (tmpStr != null) {
                  try {
                    rollupRuleBean.setMinimumCount(new Integer(tmpStr));
                  }
                  catch (NumberFormatException e) {
                    if (mStrictEnabled) {
                      throw new LCMSException(
                        "error.IMPORT_PARSE_INVALID_VALUE",
                        "rollupRule -> minimumCount", e);
                    }
                  }
                }
                
                // <minimumPercent>
                rollupRuleBean.setMinimumPercent(new Double(0));
                tmpStr = rollupRuleCAM.getMinimumPercent();
                if (tmpStr != null) {
                  try {
                    rollupRuleBean.setMinimumPercent(new Double(tmpStr));
                  }
                  catch (NumberFormatException e) {
                    if (mStrictEnabled) {
                      throw new LCMSException(
                        "error.IMPORT_PARSE_INVALID_VALUE",
                        "rollupRule -> minimumPercent", e);
                    }
                  }
                }

                // <rollupConditions>
                RollupConditions rollupConditionsCAM = rollupRuleCAM.getRollupConditions();
                if (rollupConditionsCAM != null) {
                  // The condition combination falls back to Any (2) here. A rule without a
                  // rollupConditions element gets no combination or condition list set at all.
                  rollupRuleBeanValue = getRollupRuleConditionCombinationConst(rollupConditionsCAM.getConditionCombination());
                  rollupRuleBean.setConditionCombination(rollupRuleBeanValue);
                  
                  // <rollupCondition>
                  List rollupConditionsListCAM = rollupConditionsCAM.getRollupCondition();
                  if (rollupConditionsListCAM != null) {
                    List rollupConditionsList = new LinkedList();
                    
                    Iterator rollupConditionsListIt = rollupConditionsListCAM.iterator();
                    RollupCondition rollupConditionCAM;
                    RollupRuleConditionBean rollupRuleConditionBean;
                    while (rollupConditionsListIt.hasNext()) {
                      rollupConditionCAM = (RollupCondition)rollupConditionsListIt.next();
                      
                      if (rollupConditionCAM != null) {
                        rollupRuleConditionBean = new RollupRuleConditionBean();
                        
                        // An unknown condition becomes Never (10). The operator flag is true only
                        // for "Not" in any case; any other value, including "NO-OP", leaves it
                        // false.
                        rollupRuleBeanValue = getRollupRuleConditionConst(rollupConditionCAM.getCondition());
                        rollupRuleConditionBean.setCondition(rollupRuleBeanValue);
                        
                        rollupRuleConditionBean.setOperator(false);
                        value = rollupConditionCAM.getOperator();
                        if (value != null &&
                            value.equalsIgnoreCase(LmsDepositor.OPERATOR_NOT)) {
                          rollupRuleConditionBean.setOperator(true);
                        }
                        
                        rollupConditionsList.add(rollupRuleConditionBean);
                      }
                      
                    }
                    rollupRuleBean.setConditions(rollupConditionsList);
                  }
                  
                } // END - <rollupConditions>
                
                // <rollupAction>
                RollupAction rollupActionCAM = rollupRuleCAM.getRollupAction();
                String rollupAction = null;
                if (rollupActionCAM != null) {
                  rollupAction = rollupActionCAM.getAction();
                }
                // A missing rollupAction element or an unknown action gives Satisfied (1).
                rollupRuleBeanValue = getRollupActionConst(rollupAction);
                rollupRuleBean.setRollupAction(rollupRuleBeanValue);             

                rollupRulesList.add(rollupRuleBean);

              }
              
            } // END - <rollupRule>
            sequencingBean.setRollupRules(rollupRulesList);
          }
        } // END - <rollupRules>
        
        // <deliveryControls>
        
        // Set defaults here
        sequencingBean.setIsTracked(true);
        // Delivery controls default to tracked, with neither completion nor objective set by
        // content. Present attributes override these through Boolean.valueOf.
        sequencingBean.setCompletionSetByContent(false);
        sequencingBean.setObjectiveSetByContent(false);
        
        DeliveryControls deliveryControlsCAM = sequencingCAM.getDeliveryControls();
        if (deliveryControlsCAM != null) {
          String tmpStr = null;
          
          tmpStr = deliveryControlsCAM.getTracked();
          if (tmpStr != null) {
            sequencingBean.setIsTracked(Boolean.valueOf(tmpStr));
          }
          
          tmpStr = deliveryControlsCAM.getCompletionSetByContent();
          if (tmpStr != null) {
            sequencingBean.setCompletionSetByContent(Boolean.valueOf(tmpStr));
          }
          
          tmpStr = deliveryControlsCAM.getObjectiveSetByContent();
          if (tmpStr != null) {
            sequencingBean.setObjectiveSetByContent(Boolean.valueOf(tmpStr));
          }
        }
        
        // <sequencingRules>
        List sequencingRulesCAMList = sequencingCAM.getSequencingRules();
        // Rules from every sequencingRules element are flattened into one list, each tagged with
        // its rule type. Within each element, exit rules are added first, then pre, then post, and
        // that list order is what gets stored.
        if (sequencingRulesCAMList != null) {
          List sequencingRulesList = new LinkedList();
          
          Iterator sequencingRulesIt = sequencingRulesCAMList.iterator();
          SequencingRules sequencingRulesCAM;
          ConditionRule conditionRuleCAM;
          SequencingRuleBean sequencingRuleBean;
          
          while (sequencingRulesIt.hasNext()) {
            sequencingRulesCAM = (SequencingRules)sequencingRulesIt.next();
            if (sequencingRulesCAM != null) {
              // <exitconditionRules>
              List exitConditionRuleCAMList = sequencingRulesCAM.getExitConditionRule();
              if (exitConditionRuleCAMList != null) {
                Iterator exitConditionRuleCAMIt = exitConditionRuleCAMList.iterator();
                while (exitConditionRuleCAMIt.hasNext()) {
                  conditionRuleCAM = (ConditionRule)exitConditionRuleCAMIt.next();
                  if (conditionRuleCAM != null) {
                    sequencingRuleBean = getSequencingRuleBean(conditionRuleCAM, LmsDepositor.RULE_EXIT_CONDITION);
                    sequencingRulesList.add(sequencingRuleBean);
                  }
                }
              } // END - <exitconditionRules>
                
              // <preconditionRules>
              List preConditionRuleCAMList = sequencingRulesCAM.getPreConditionRule();
              if (preConditionRuleCAMList != null) {
                Iterator preConditionRuleCAMIt = preConditionRuleCAMList.iterator();
                while (preConditionRuleCAMIt.hasNext()) {
                  conditionRuleCAM = (ConditionRule)preConditionRuleCAMIt.next();
                  if (conditionRuleCAM != null) {
                    sequencingRuleBean = getSequencingRuleBean(conditionRuleCAM, LmsDepositor.RULE_PRE_CONDITION);
                    sequencingRulesList.add(sequencingRuleBean);
                  }
                }
              } // END - <preconditionRules>
              
              // <postconditionRules>
              List postConditionRuleCAMList = sequencingRulesCAM.getPostConditionRule();
              if (postConditionRuleCAMList != null) {
                Iterator postConditionRuleCAMIt = postConditionRuleCAMList.iterator();
                while (postConditionRuleCAMIt.hasNext()) {
                  conditionRuleCAM = (ConditionRule)postConditionRuleCAMIt.next();
                  if (conditionRuleCAM != null) {
                    sequencingRuleBean = getSequencingRuleBean(conditionRuleCAM, LmsDepositor.RULE_POST_CONDITION);
                    sequencingRulesList.add(sequencingRuleBean);
                  }
                }
              } // END - <postconditionRules>  
            }
          }
          sequencingBean.setSequencingRules(sequencingRulesList);
        }
        
      } // END - Sequencing
    }

    return sequencingBean;
  }
  
  /**
   * Converts one condition rule into a SequencingRuleBean of the given rule type, queuing each
   * condition that references an objective.
   */
  private SequencingRuleBean getSequencingRuleBean(ConditionRule conditionRuleCAM, int ruleType)
    throws LCMSException {
      
    SequencingRuleBean sequencingRuleBean = new SequencingRuleBean();
    int sequencingRuleBeanValue = -1;
    
    sequencingRuleBean.setRuleType(ruleType);
    
    // <ruleAction>
    RuleAction ruleActionCAM = conditionRuleCAM.getRuleAction();
    String ruleAction = null;
    if (ruleActionCAM != null) {
      ruleAction = ruleActionCAM.getAction();
    }
    // A missing or unknown action becomes Continue (9). For example, "Hidden From Choice"
    // normalizes to "HIDDENFROMCHOICE" and gives 3.
    sequencingRuleBeanValue = getRuleActionConst(ruleAction);
    sequencingRuleBean.setRuleAction(sequencingRuleBeanValue);
    
    // <RuleConditions>
    RuleConditions ruleConditionsCAM = conditionRuleCAM.getRuleConditions();
    if (ruleConditionsCAM != null) {
      // <combination>
      sequencingRuleBeanValue = 
        getSequencingRuleConditionCombinationConst(ruleConditionsCAM.getConditionCombination());
      // Sequencing conditions default to All (1), unlike rollup conditions, which default to Any
      // (2).
      sequencingRuleBean.setConditionCombination(sequencingRuleBeanValue);
      
      // <ruleCondition>
      List ruleConditionsCAMList = ruleConditionsCAM.getRuleCondition();
      if (ruleConditionsCAMList != null) {
        List ruleConditionsList = new LinkedList();
        
        Iterator ruleConditionsCAMIt = ruleConditionsCAMList.iterator();
        RuleCondition ruleConditionCAM;
        SequencingRuleConditionBean ruleConditionBean;
        String referencedObjective = null;
        
        while (ruleConditionsCAMIt.hasNext()) {
          ruleConditionCAM = (RuleCondition)ruleConditionsCAMIt.next();
          if (ruleConditionCAM != null) {
            ruleConditionBean = new SequencingRuleConditionBean();
            // Unknown or missing condition text becomes Always (12). The measure threshold starts
            // at 0 and is replaced only by a parsable value.
            sequencingRuleBeanValue = getRuleConditionConst(ruleConditionCAM.getCondition());
            ruleConditionBean.setCondition(sequencingRuleBeanValue);
            
            // <measureThreshold>
            ruleConditionBean.setMeasureThreshold(new Double(0));
            String measureThreshold = ruleConditionCAM.getMeasureThreshold();
            if (measureThreshold != null) {
              try {
                ruleConditionBean.setMeasureThreshold(new Double(measureThreshold));
              }
              catch (NumberFormatException e) {
                if (mStrictEnabled) {
                  throw new LCMSException(
                    "error.IMPORT_PARSE_INVALID_VALUE",
                    "measureThreshold", e);
                }
              }
            }
            
            // <operator>
            ruleConditionBean.setOperator(false);
            String operator = ruleConditionCAM.getOperator();
            if (operator != null &&
                operator.equalsIgnoreCase(LmsDepositor.OPERATOR_NOT)) {
              ruleConditionBean.setOperator(true);
            }
            
            // <referencedObjective>
            referencedObjective = 
              ruleConditionCAM.getReferencedObjective();
            // The referenced objective is an objective id within the package. The condition bean
            // is queued with it so that updateSequencingRuleConditions can set the oid after save.
            // Because the same bean object is also added to the rule's condition list, that later
            // update acts on the stored condition.
            if (referencedObjective != null) {
              // Store for resolution
              SequencingRuleConditionWrapper sequencingRuleConditionWrapper = 
                new SequencingRuleConditionWrapper();
              sequencingRuleConditionWrapper.setReferencedObjective(referencedObjective);
              sequencingRuleConditionWrapper.setSequencingRuleConditionBean(ruleConditionBean);
              addSequencingRuleConditionWrapper(sequencingRuleConditionWrapper);
            }
            
            ruleConditionsList.add(ruleConditionBean);
          }
        }
        // A rule whose conditions element has no condition list gets no conditions set.
        sequencingRuleBean.setConditions(ruleConditionsList);
      }
    }
    
    return sequencingRuleBean;
  }
  
  /**
   * Normalizes the text and looks it up; null or unknown text gives Never (10).
   */
  private int getRollupRuleConditionConst(String rollupRuleCondition) {
    int result = LmsDepositor.ROLLUP_RULE_CONDITION_NEVER;
    
    if (rollupRuleCondition != null) {
      Integer integerValue = null;
      integerValue = (Integer)mRollupRuleConditionMap.get(LmsDepositor.normalizeSpace(rollupRuleCondition));
      if (integerValue != null) {
        result = integerValue.intValue();
      }
    }
    
    return result;
  }
  
  /**
   * Null or unknown action text gives Satisfied (1).
   */
  private int getRollupActionConst(String action) {
    int result = LmsDepositor.ROLLUP_RULE_ACTION_SATISFIED;
    
    if (action != null) {
      Integer integerValue = null;
      integerValue = (Integer)mRollupRuleActionMap.get(LmsDepositor.normalizeSpace(action));
      if (integerValue != null) {
        result = integerValue.intValue();
      }
    }
    
    return result;
  }
  
  /**
   * Rollup conditions default to Any (2) when the combination is absent or unknown.
   */
  private int getRollupRuleConditionCombinationConst(String condition) {
    int result = LmsDepositor.COMBINATION_ANY;
    
    if (condition != null) {
      Integer integerValue = null;
      integerValue = (Integer)mCombinationMap.get(LmsDepositor.normalizeSpace(condition));
      if (integerValue != null) {
        result = integerValue.intValue();
      }
    }
    
    return result;
  }
  
  /**
   * Shares the combination map with rollup conditions but defaults to All (1).
   */
  private int getSequencingRuleConditionCombinationConst(String condition) {
    int result = LmsDepositor.COMBINATION_ALL;
    
    if (condition != null) {
      Integer integerValue = null;
      integerValue = (Integer)mCombinationMap.get(LmsDepositor.normalizeSpace(condition));
      if (integerValue != null) {
        result = integerValue.intValue();
      }
    }
    
    return result;
  }
  
  /**
   * Null or unknown set text gives All (1). For example, "at least percent" normalizes to
   * "ATLEASTPERCENT" and gives 5.
   */
  private int getChildActivitySetConst(String childActivitySet) {
    int result = LmsDepositor.ROLLUP_RULE_CHILD_ACTIVITY_SET_ALL;
    
    if (childActivitySet != null) {
      Integer integerValue = null;
      integerValue = (Integer)mRollupRuleMap.get(LmsDepositor.normalizeSpace(childActivitySet));
      if (integerValue != null) {
        result = integerValue.intValue();
      }
    }
    
    return result;
  }   
  
  /**
   * Null or unknown condition text gives Always (12).
   */
  private int getRuleConditionConst(String ruleCondition) {
    int result = LmsDepositor.SEQUENCING_RULE_CONDITION_ALWAYS;
    
    if (ruleCondition != null) {
      Integer integerValue = null;
      integerValue = (Integer)mSequencingRuleConditionMap.get(LmsDepositor.normalizeSpace(ruleCondition));
      if (integerValue != null) {
        result = integerValue.intValue();
      }
    }
    
    return result;
  }
  
  /**
   * Null or unknown action text gives Continue (9).
   */
  private int getRuleActionConst(String ruleAction) {
    int result = LmsDepositor.RULE_ACTION_CONTINUE;
    
    if (ruleAction != null) {
      Integer integerValue = null;
      integerValue = (Integer)mRuleActionMap.get(LmsDepositor.normalizeSpace(ruleAction));
      if (integerValue != null) {
        result = integerValue.intValue();
      }
    }
    
    return result;
  }

  /**
   * Builds a language-to-text map from one LangStringList. A missing lang is keyed as the empty
   * string, and a repeated language keeps its last value. A null list gives an empty map, so
   * callers can iterate or look up without null checks.
   */
  private Map getMapFromLangStringList(LangStringList langStringList) {
    Map map = new HashMap();
    
    if (langStringList != null) {
      List langStrings = langStringList.getLangStringList();
      
      if (langStrings != null) {
        Iterator langStringIt = langStrings.iterator();
        LangString langString;
        String language = null;
        
        while (langStringIt.hasNext()) {
          langString = (LangString)langStringIt.next();
          if (langString != null) {
            language = langString.getLanguage();
            if (language == null) {
              language = "";
            }
            map.put(language, langString.getValue());
          }
        }
      }
    }
    
    return map;
  }

  /**
   * Returns the first educational section, or null. It reads metadata and lom without null checks,
   * so it is only called from the branch where the container's metadata is present.
   */
  private Educational getFirstEducational(ItemContainer itemContainer) {
    Educational result = null;

    List educationals = itemContainer.getMetadata().getLom().getEducational();
    if (educationals != null &&
        educationals.size() > 0) {
      result = (Educational)educationals.get(0);
    }

    return result;
  }

  /**
   * Given an identifier this method will resolve the associated resource, if
   * any from the manifest and return the resource href value. If the identifier
   * cannot be resolved it will return null.
   * 
   * @param identifier The resource identifier.
   * @return The resource href.
   */
  private String getResourceHref(String identifier) {
    // Null or empty identifiers, and identifiers with no resource, give null. Otherwise the result
    // is the combined path that getResources stored.
    String href = null;
    if (identifier != null && identifier.length() != 0) {
      Resource resource = getResource(identifier);
      if (resource != null) {
        href = resource.getHref();
      }
    }

    return href;
  }

  /**
   * A plain lookup in the resource index built by the constructor.
   */
  private Resource getResource(String identifier) {
    return (Resource)mResources.get(identifier);
  }

  /**
   * Builds up map of resources, resolving ids to hrefs & files along the way.
   * 
   * @param manifest The manifest.
   * @return Returns a map of resource by thier unique identifiers.
   */
  private Map getResources(Manifest manifest) throws LCMSException {
    // Indexes resources by identifier. Each entry is a copy whose href is prefixed with the
    // manifest base, the resources base and the resource's own base, joined with no separator:
    // bases "course/" and "res/" with href "index.html" give "course/res/index.html". The
    // originals keep their own href, and a repeated identifier keeps the later resource.
    Map result = new HashMap();

    Resources resources = null;
    StringBuffer base = new StringBuffer();

    String b = manifest.getBase();
    if (b != null) {
      base.append(b);
    }

    resources = manifest.getResources();
    if (resources != null) {
      if (resources.getBase() != null) {
        base.append(resources.getBase());
      }

      List resourceList = resources.getResources();
      Iterator resourceListIt = resourceList.iterator();
      Resource resource = null;
      Resource copyResource = null;
      while (resourceListIt.hasNext()) {
        resource = (Resource)resourceListIt.next();

        if (resource != null) {
          copyResource = new Resource();

          String resourceBase = resource.getBase();
          if (resourceBase == null) {
            resourceBase = "";
          }

          copyResource.setHref(
            base.toString() +
            resourceBase +
            resource.getHref());
          copyResource.setDependencies(resource.getDependencies());
          copyResource.setFiles(resource.getFiles());
          copyResource.setIdentifier(resource.getIdentifier());
          copyResource.setMetadata(resource.getMetadata());
          copyResource.setPersistState(resource.getPersistState());
          copyResource.setScormType(resource.getScormType());
          copyResource.setType(resource.getType());

          result.put(resource.getIdentifier(), copyResource);
        }
      }

    }
    else {
      // A missing resources element is an error only in strict mode. Otherwise the index is empty
      // and every href lookup returns null.
      if (mStrictEnabled) {
        throw new LCMSException("error.IMPORT_MISSING_ELEMENT",
          "<resources>");
      }
    }

    return result;
  }

  /**
   * Groups keyword strings by lang attribute, keeping document order within each language. A null
   * lang becomes a null key. The input holds one LangStringList per keyword element.
   */
  private Map getKeywordsByLanguage(List langStringList) {
    Map map = new HashMap();

    if (langStringList != null) {
      Iterator listIterator = langStringList.iterator();

      LangStringList langStringListEntity = null;
      List langStrings = null;
      while (listIterator.hasNext()) {
        langStringListEntity = (LangStringList)listIterator.next();

        if (langStringListEntity != null) {
          langStrings = langStringListEntity.getLangStringList();

          Iterator langStringIterator = langStrings.iterator();
          LangString langString = null;
          while (langStringIterator.hasNext()) {
            langString = (LangString)langStringIterator.next();

            if (langString != null) {
              String language = langString.getLanguage();
              String keyword = langString.getValue();

              List keywordList = (List)map.get(language);
              if (keywordList == null) {
                keywordList = new LinkedList();
                map.put(language, keywordList);
              }

              keywordList.add(keyword);

            }

          }
        }
      }
    }

    return map;
  }

  /**
   * Null or unknown text gives exit with message (0).
   */
  private int getTimeLimitActionConst(String timeLimitAction) {
    int result = LmsDepositor.TIME_LIMIT_ACTION_EXIT_MESSAGE;
    
    if (timeLimitAction != null) {
      Integer integerValue = null;
      integerValue = (Integer)mTimeLimitActionMap.get(LmsDepositor.normalizeSpace(timeLimitAction));
      if (integerValue != null) {
        result = integerValue.intValue();
      }
    }
    
    return result;
  }

  /**
   * Null or unknown tracking text gives IBM_TRACKING_DEFAULT (0).
   */
  private int getIbmTrackingConst(String tracking) {
    int result = LmsDepositor.IBM_TRACKING_DEFAULT;
    
    if (tracking != null) {
      Integer integerValue = null;
      integerValue = (Integer)mIbmTrackingMap.get(LmsDepositor.normalizeSpace(tracking));
      if (integerValue != null) {
        result = integerValue.intValue();
      }
    }
    
    return result;
  }

  /**
   * Null or unknown type text gives other (2). For example, "Browser" normalizes to "BROWSER" and
   * gives 1.
   */
  private int getRequirementTypeConst(String type) {
    
    int result = LmsDepositor.REQUIREMENT_TYPE_OTHER;
    
    if (type != null) {
      Integer integerValue = null;
      integerValue = (Integer)mRequirementMap.get(LmsDepositor.normalizeSpace(type));
      if (integerValue != null) {
        result = integerValue.intValue();
      }
    }
    
    return result;
  }

  private List getMasterLangBeans(Organization defaultOrganization) {
      List result = new LinkedList();
      String value;
    Metadata metadata = defaultOrganization.getMetadata();
    Lom lom = metadata.getLom();
    General general = lom.getGeneral();
      List list = general.getLanguage();
    for (Iterator iter = list.iterator(); iter.hasNext(); ) {
        value = (String)iter.next();
        new MasterLangBean().setLang(value);
    }

    return result;
  }

  /**
   * Identifies if an ItemContainer is composed of labs and is applicable
   * for virutal class room course.
   * 
   * @param itemContainer
   *            The source item container.
   * @return True if the itemContainer is composed of labs and false otherwise.
   */
  private boolean getUsesLvc(ItemContainer itemContainer) {
    return getContainsLearningResourceType(itemContainer,
      LmsDepositor.RESOURCE_LVC);
  }

  /**
   * Identifies if an item container uses face to face.
   * 
   * @param itemContainer
   *            An item container.
   * @return True if an item container uses face to face and false otherwise.
   */
  private boolean getUsesFaceToFace(ItemContainer itemContainer) {
    return getContainsLearningResourceType(itemContainer,
      LmsDepositor.RESOURCE_FACE_TO_FACE);
  }

  /**
   * Identifies if an itemContainer contains the given type, LVC or Face to Face
   * Meeting. Only makes top level inspection.
   * 
   * @param itemContainer
   *            The item container to inspect.
   * @param resourceType
   *            The resource type to search for
   * @return True if the given type is found and false otherwise.
   */
  private boolean getContainsLearningResourceType(ItemContainer itemContainer,
                                                  String resourceType) {
    // Checks only the direct child items, scanning all their educational sections and learning
    // resource type values with an exact, case-sensitive comparison and no check of the vocabulary
    // source. The activity-type mapping instead ignores case and spaces but requires the IBMMDv1.0
    // source, so the two can disagree about the same item.
    List items = itemContainer.getItems();

    Metadata metadata = null;
    Lom lom = null;
    List educationals = null;

    if (items != null) {
      Iterator iterator = items.iterator();
      Item item = null;

      while (iterator.hasNext()) {
        item = (Item)iterator.next();

        if (item != null) {
          metadata = item.getMetadata();
          if (metadata != null) {
            lom = metadata.getLom();
            if (lom != null) {
              educationals = lom.getEducational();
              if (educationals != null) {
                Iterator educationalIterator = educationals.iterator();

                Educational educational = null;
                while (educationalIterator.hasNext()) {
                  educational = (Educational)educationalIterator.next();

                  if (educational != null) {
                    List resources = educational.getLearningResourceType();
                    if (resources != null) {
                      Iterator resourceIterator = resources.iterator();

                      Vocabulary resource = null;
                      while (resourceIterator.hasNext()) {
                        resource = (Vocabulary)resourceIterator.next();

                        if (resource != null) {
                          if (resource.getValue().equals(resourceType)) {
                            return true;
                          }

                        }

                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    return false;
  }
  
  /**
   * Returns a version based in the last version found.
   * 
   * @param organization The organization from which the master version is
   *  processed.
   * @return The master version string
   */
  private String getMasterVersion(Organization organization) {
    String version = null;
    
    if (organization != null) {
      Metadata metadata = organization.getMetadata();
      if (metadata != null) {
        Lom lom = metadata.getLom();
        if (lom != null) {
          LifeCycle lifeCycle = lom.getLifeCycle();
          if (lifeCycle != null) {
            LangStringList versionLangStrings = lifeCycle.getVersion();
            if (versionLangStrings != null) {
              List langStrings = versionLangStrings.getLangStringList();
              
              if (langStrings != null) {
                // Takes the last version string in the list, whatever its language: versions "1.0"
                // (en) then "1.1" (fr) give "1.1".
                version = ((LangString)langStrings.get(langStrings.size() - 1)).getValue();
              }
            }
          }
        }
      }
    }
    
    return version;
  }
  
  /**
   * Chooses the container's language. It uses the meta-metadata language if that is non-empty,
   * otherwise the first lang collected from title strings and then description strings, and
   * otherwise DEFAULT_LANGUAGE.
   */
  private String getMetadataLanguage(ItemContainer itemContainer) {
    String language = null;
    
    if (itemContainer != null) {
      Metadata metadata = itemContainer.getMetadata();
      if (metadata != null) {
        Lom lom = metadata.getLom();
        if (lom != null) {
          MetaMetadata metaMetadata = lom.getMetaMetadata();
          if (metaMetadata != null) {
            String metaLanguage = metaMetadata.getLanguage();
            if (metaLanguage != null && metaLanguage.length() > 0) {
              language = metaLanguage;
            }
          }
          
          // Default to the first language found, if no meta language
          List languages = new ArrayList();
          
          // Iterate through the langstrings looking languages
          General general = lom.getGeneral();
          if (general != null) {
            LangStringList titles = general.getTitle();
            if (titles != null) {
              List langStrings = titles.getLangStringList();
              if (langStrings != null) {
                Iterator langStringIt = langStrings.iterator();
                LangString langString;
                
                while (langStringIt.hasNext()) {
                  langString = (LangString)langStringIt.next();
                  if (langString != null) {
                    languages.add(langString.getLanguage());
                  }
                }
              }
            }
            
            List descriptions = general.getDescription();
            if (descriptions != null) {
              Iterator descriptionIt = descriptions.iterator();
              LangStringList descriptionLangStringList;
              List descriptionLangStrings;
              Iterator descriptionLangStringIt;
              LangString descriptionLangString;
              
              while (descriptionIt.hasNext()) {
                descriptionLangStringList = (LangStringList) descriptionIt.next();
                if (descriptionLangStringList != null) {
                  descriptionLangStrings = descriptionLangStringList.getLangStringList();
                  descriptionLangStringIt = descriptionLangStrings.iterator();
                  while (descriptionLangStringIt.hasNext()) {
                    descriptionLangString = (LangString)descriptionLangStringIt.next();
                    if (descriptionLangString != null) {
                      languages.add(descriptionLangString.getLanguage());
                    }
                  }
                }
              }
            }
            
            // For example, with no meta-metadata language and titles with lang "de" then "en", the
            // result is "de". If the first collected lang is null, the result falls back to
            // DEFAULT_LANGUAGE even when later strings have languages.
            if (language == null && languages.size() > 0) {
              language = (String)languages.get(0);
            }
          }
        }
      }
    }
    
    if (language == null) {
      language = DEFAULT_LANGUAGE;
    }
    
    return language;
  }
  
  /**
   * Returns lang string values from << lom >> << general >>
   * << lang >> Element.
   * 
   * @param lom There resident << lom >> element.
   * @return A cumulative list lang strings identified.
   */
  private List getMasterLanguages(Lom lom) throws LCMSException {
    // Creates one MasterLangBean per general language string, in order. The general section and
    // its language list are read without null checks.
    List masterLanguages = new LinkedList();
    
    List generalLanguages = lom.getGeneral().getLanguage();
    for (Iterator iterator = generalLanguages.iterator(); iterator.hasNext();) {
      MasterLangBean masterLangBean = new MasterLangBean();
      masterLangBean.setLang((String)iterator.next());
      masterLanguages.add(masterLangBean);
    }
    
    return masterLanguages;
  }
  
  /**
   * Retreives the default organization.
   * 
   * @param manifest The source CAM manifest.
   * @return The default organization.
   * @exception LCMSException Thrown in the event of an error.
   */
  private Organization getDefaultOrganization(Manifest manifest)
    throws LCMSException {
    // Without a default attribute, the first organization is taken. With a null default, the loop
    // below never matches, so the first organization stays. With an empty default, only an
    // organization whose identifier is also empty could replace it.
    Organization organization = null;    
    
    Organizations organizations = manifest.getOrganizations();

    if (organizations != null) {
      String defaultIdentifier = organizations.getDefault_v();
      if (defaultIdentifier == null || "".equals(defaultIdentifier)) {
        List organizationList = manifest.getOrganizations().getOrganizations();
        
        if (organizationList != null &&
            organizationList.size() > 0) {
          organization = (Organization)organizationList.get(0);
        }
      }
      
      // With a default attribute, matching is by exact identifier. If several organizations match,
      // the last wins; if none matches, null is returned, which getMasterHelper reports as a
      // missing organization.
      List organizationList = manifest.getOrganizations().getOrganizations();
      Iterator it = organizationList.iterator();
      String identifier = null;
      Organization page = null;
      while (it.hasNext()) {
        page = (Organization)it.next();
        identifier = page.getIdentifier();
        if (identifier != null) {
          if (identifier.equals(defaultIdentifier)) {
            organization = page;
          }
        }
      }
    }
    
    return organization;
  }
  
  /**
   * This method normalizes by removing whtie space and converting to upper case.
   */
  private static String normalizeSpace(String in) {
    // Removes only the ASCII space character, leaving tabs and newlines, then upper-cases with the
    // default locale. For example, "Objective Measure Greater Than" gives
    // "OBJECTIVEMEASUREGREATERTHAN". It reads in.length() first, so every caller checks for null
    // before calling.
    StringBuffer out = new StringBuffer(in.length());
    for (int idx = 0; idx < in.length(); idx ++) {
      char ch = in.charAt(idx);
      if ((ch != ' ')) {
        out.append(ch);
      }
    }
    return out.toString().toUpperCase();
  }  
}
