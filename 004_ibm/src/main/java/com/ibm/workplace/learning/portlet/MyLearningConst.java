/*
 * Defines the shared vocabulary of the My Learning portlet: names for request and session
 * attributes, forward and Tiles names, message and resource keys, plus a few fixed table sizes and
 * numeric item codes. Classes implement the interface to use these names unqualified, as
 * MyLearningInterestsController does when it reads and writes its session attributes. Every field
 * is implicitly public, static and final, and each is a compile-time constant, so its value is
 * copied into every class that uses it; changing a value means recompiling those classes as well.
 */
package com.ibm.workplace.learning.portlet;

/**
 * Constant values are not unique: several groups below reuse the same string. A value stored under
 * one name can be read back under any other name with the same text in the same scope, and two
 * features using such twins in one session or request overwrite each other's attribute.
 */
public interface MyLearningConst
{
  public static final String REQUESTDATACONTEXT_KEY             = "requestDataContext";

 // Wizard key
  public static final String WIZARD                             = "wizard";

  //Error and No Items Message Key
  public static final String GENERIC_ERROR                      = "error.generic";
  public static final String NO_ITEMS_IN_VIEW                   = "shared.view.noItems";  
  
  public static final String SERVICE_LOCATOR_PROPERTIES         = "com.ibm.workplace.learning.service.Services"; 
  
  //Action Forward
  public static final String SUCCESS                            = "myLearningSuccess";
  public static final String ANNOUNCEMENTS_SUCCESS              = "announcementsSuccess";
  public static final String WELCOMEHEADER_SUCCESS              = "welcomeHeaderSuccess";
  public static final String WELCOMELINKS_SUCCESS               = "welcomeLinksSuccess";
  public static final String MY_FOLDERS_SUCCESS                 = "myFoldersSuccess";
  public static final String RECOMMENDATIONS_SUCCESS            = "recommendationsSuccess";
  public static final String MY_LEARNING_PLAN_SUCCESS           = "myLearningPlanSuccess";
  public static final String MY_SCHEDULE_SUCCESS                = "myScheduleSuccess"; 
  public static final String ENROLLED_LEARNING_SUCCESS          = "enrolledLearningSuccess";
  public static final String COURSE_CATALOG_SUCCESS             = "courseCatalogSuccess";
  public static final String LEARNING_PROGRESS_SUCCESS          = "learningProgressSuccess";
  public static final String INVITATIONS_SUCCESS                = "invitationsSuccess";
  
  //Tiles Definition Attributes
  public static final String ACTIVE_TILE                        = "activeTile";
  public static final String SWITCHER_VIEWS                     = "switcherViews";
  public static final String ACTIVE_VIEW_PERIOD                 = "activeViewPeriod";
  public static final String DETAILS                            = "details";
  
  //Tiles Definition Keys
  public static final String ACTIVE_DETAILS_TILE                = "activeDetailsTile";
  public static final String COMPLETED_LEARNING                 = "completedLearning";
  
  /**
   * The default tab key is dotted ("enrolledLearning.default"), while the curriculum tab key on
   * the next line is a plain word; both must match, character for character, whatever they are
   * looked up against.
   */
  public static final String ENROLLED_LEARNING_DEFAULT_TAB      = "enrolledLearning.default";
  /**
   * Holds the same text, "enrolledCurriculums", as ENROLLED_CURRICULUMS and
   * ENROLLED_CURRICULUMS_LIST. Used as attribute names in the same scope, all three address one
   * slot.
   */
  public static final String ENROLLED_LEARNING_CURRICULUM_TAB   = "enrolledCurriculums";

  public static final String ENROLLED_CERTIFICATES              = "enrolledCertificates";
  public static final String ENROLLED_COURSES                   = "enrolledCourses";
  public static final String ENROLLED_CURRICULUMS               = "enrolledCurriculums";
  public static final String LEARNING_FOLDERS                   = "learningFolders";
  public static final String PROGRESS_REPORT                    = "progressReport";
  public static final String RECOMMENDED_LEARNING               = "recommendedLearning";
  public static final String SCHEDULED_ACTIVITIES               = "scheduledActivities";
  public static final String MY_LEARNING_PLAN                   = "myLearningPlan";  
  
  /**
   * These two values, "courseDetails" and "roomDetails", are the same as COURSE_DETAILS and
   * ROOM_DETAILS in the course details group, so either name can be used to reach the same entry.
   */
  public static final String SCHEDULED_ACTIVITIES_COURSE_DETAILS  = "courseDetails";
  public static final String SCHEDULED_ACTIVITIES_ROOM_DETAILS  = "roomDetails";
  public static final String SCHEDULED_ACTIVITIES_VIEW_PERIOD   = "viewPeriod";  
  /**
   * The four period values are distinct strings, so an equals test tells them apart. Case matters:
   * "thisWeek" matches THISWEEK, but "thisweek" matches none of them.
   */
  public static final String SCHEDULED_ACTIVITIES_ALL           = "all";
  public static final String SCHEDULED_ACTIVITIES_TODAY         = "today";
  public static final String SCHEDULED_ACTIVITIES_THISWEEK      = "thisWeek";
  public static final String SCHEDULED_ACTIVITIES_THISMONTH     = "thisMonth";  
  
  //My Scheduled Activities
  public static final String SCHEDULED_ACTIVITIES_TABLE_MODEL   = "scheduledActivitiesTableModel";  
  public static final String SCHEDULED_ACTIVITIES_LIST_MODEL     = "scheduledActivitiesListModel";

  //Schedule Details
  public static final String SCHEDULE_DETAILS_TABLE_MODEL       = "scheduleDetailsTableModel";   
    
  //Room Details
  public static final String ROOM_DETAILS_TABLE_MODEL           = "roomDetailsTableModel";

  //Course Details
  public static final int COURSE_DETAILS_NUM_COLUMNS            = 2;
  public static final int COURSE_DETAILS_NUM_ROWS               = 9;
  public static final int OFFERING_DETAILS_NUM_COLUMNS          = 6;
  public static final String COURSE_DETAILS_TABLE_MODEL_KEY     = "courseDetailsTableModel";
  public static final String OFFERING_DETAILS_TABLE_MODEL_KEY   = "offDetailsTableModel"; 
  public static final String ROOM_DETAILS                       = "roomDetails"; 
  public static final String ROOM_ID                            = "roomId";
  public static final String COURSE_DETAILS                     = "courseDetails";
  public static final String OFFERING_ID                        = "offeringId";
  public static final String CATALOGENTRY_ID                    = "catalogEntryId";             
   
  //Folders
  public static final String FORWARD_KEY                        = "forwardName";
  public static final String MANAGE_FOLDER_PREPOP               = "manageFoldersPrepop";
  public static final String FOLDER_LIST_KEY                    = "folderListKey";
  public static final String FOLDER_LIST_KEY2                   = "folderListKey2";
  public static final String CREATE_FOLDER                      = "createFolder";
  public static final String RENAME_FOLDER                      = "renameFolder";
  public static final String DELETE_FOLDER                      = "deleteFolder";
  public static final String DONE_FOLDER                        = "doneFolder";
  public static final String CACHED_FOLDER_LIST_KEY             = "cachedFolderListKey";
  public static final String FOLDER_LIST                        = "folderList";
  public static final String FOLDER_LIST_TABLE_MODEL            = "folderListTableModel";
  /**
   * FOLDER_DETAIL_FORWARD, FOLDER_PREFIX and FOLDER_DETAILS_KEY all hold "folderDetails". A value
   * stored under the key therefore also answers lookups made with the other two names.
   */
  public static final String FOLDER_DETAIL_FORWARD              = "folderDetails";  
  public static final String FOLDER_PREFIX                      = "folderDetails";
  public static final String FOLDER_OID_KEY                     = "folderOid";
  public static final String FOLDER_NAME_KEY                    = "folderName";
  public static final String MYFOLDER                           = "myFolder";
  public static final String FOLDER_CONTENTS_KEY                = "folderContents";
  public static final String FOLDER_DETAILS_KEY                 = "folderDetails";
  public static final String TABLE_MODEL_KEY                    = "tableModel";
  public static final String ADD_TO_FOLDER_PREPOP               = "addToFolderPrepop";
  /**
   * "oid" and "type" are also the values of PROGRESS_OID_KEY and PROGRESS_TYPE_KEY, so
   * learning-object and progress code read the same parameter or attribute names.
   */
  public static final String LEARNINGOBJ_OID_KEY                = "oid";
  public static final String LEARNINGOBJ_TYPE_KEY               = "type";
  public static final String SCHEDULE_DETAILS                   = "scheduleDetails"; 
  public static final String CONFIG_TABLE_MODEL_KEY             = "configTableModelKey";
  /**
   * The two mode values are lowercase and distinct, so "ok" and "cancel" are told apart by exact
   * string comparison.
   */
  public static final String MODE_CANCEL                        = "cancel";
  public static final String MODE_OK                            = "ok"; 

  /**
   * Kept as a String rather than an int. A caller must parse it before doing arithmetic; for
   * example, Integer.parseInt(DEFAULT_ROWS_PER_PAGE) yields 10.
   */
  public static final String DEFAULT_ROWS_PER_PAGE              = "10";
  public static final String ROWS_PER_PAGE_KEY                  = "rowsPerPage";
  /**
   * The default page "enrolledCourses" is the same text as ENROLLED_COURSES and
   * ENROLLED_COURSES_BEAN_LIST, so the default selection names the enrolled courses view.
   */
  public static final String DEFAULT_PAGE                       = "enrolledCourses";
  public static final String DEFAULT_PAGE_KEY                   = "defaultPage";
  public static final String VIEWS_KEY                          = "selectedViews";
  /**
   * "+" is a regular-expression metacharacter. Splitting "enrolledCourses+myLearningPlan" with
   * Pattern.quote(VIEWS_SEPERATOR) yields two view names, while String.split("+") throws
   * PatternSyntaxException.
   */
  public static final String VIEWS_SEPERATOR                    = "+";

  public static final String MY_PROGRESS_DEFAULT_TAB            = "learningProgress.default";  
  /**
   * MY_PROGRESS_INDEX_ID differs from ENROLLED_INDEX_ID only by its ".progress" segment. This
   * keeps the progress and enrolled tab indexes under separate names.
   */
  public static final String MY_PROGRESS_INDEX_ID                        = "com.ibm.learning.portlet.progress.TabIndexId";    
  public static final String MY_PROGRESS_TAB                    = "myLearningPlanActiveTab";
  
  //Enrolled Learning Tabs
  public static final String ENROLLED_INDEX_ID                          = "com.ibm.learning.portlet.TabIndexId";    
  public static final String ENROLLED_LEARNING_TAB                       = "enrolledLearningActiveTab";
  public static final String ENROLLED_CURRICULUMS_LIST                  = "enrolledCurriculums";
  public static final String ENROLLED_CURRICULUMS_TABLE                 = "enrolledCurriculumsTable";

  //Enrolled Certificates
  public static final String ENROLLED_CERTIFICATES_LIST                 = "enrolledCertificates";
  public static final String ENROLLED_CERTIFICATES_TABLE                = "enrolledCertificatesTable";  
  public static final String CERTIFICATE_DETAILS                        = "certificateDetails";
  public static final String CERTIFICATE_TABLE_MODEL                    = "certificateTableModel";
  public static final String CERTIFICATE_ID                             = "certificateId";
  public static final String CERTIFICATE_COURSE_LIST_TABLE_MODEL        = "certificateCourseListTableModel";

  //Enrolled Curriculums
  public static final String CURRICULUM_DETAILS                         = "curriculumDetails";
  public static final String CURRICULUM_TABLE_MODEL                     = "curriculumTableModel";
  public static final String CURRICULUM_ID                              = "curriculumId";
  public static final String CURRICULUM_COURSE_LIST_TABLE_MODEL         = "curriculumCourseListTableModel";

  //Courses 
  public static final String ENROLLED_COURSES_BEAN_LIST                 = "enrolledCourses";
  public static final String ENROLLED_COURSES_TABLE_MODEL               = "enrolledCoursesTableModel";
  public static final String ENROLL_ACTION                              = "enrollAction";
  /**
   * ENROLL_ENROLL and ENROLL_WITHDRAW are distinct lowercase words, compared as exact strings.
   */
  public static final String ENROLL_ENROLL                              = "enroll";
  public static final String ENROLL_WITHDRAW                            = "withdraw";
  
  //Learning History
  public static final String LH_COMPLETED_CERTIFICATES                  = "completedCertificates";
  public static final String LH_COMPLETED_COURSES                       = "completedCourses";
  public static final String LH_COMPLETED_CURRICULUMS                   = "completedCurriculums";
  public static final String LH_FILTER                                  = "filter";
  public static final String LH_BEAN_LIST                               = "learningHistoryObjects";
  public static final String LH_TABLE_MODEL_COURSES                     = "learningHistoryCoursesTable";
  public static final String LH_TABLE_MODEL_CURRICULUMS                 = "learningHistoryCurrsTable";
  public static final String LH_TABLE_MODEL_CERTIFICATES                = "learningHistoryCertsTable";   
  public static final String LH_DISPLAY_COURSES_MESSAGEBOX              = "lhDisplayCoursesMsg";
  public static final String LH_DISPLAY_CURRICULUMS_MESSAGEBOX          = "lhDisplayCurrMsg";
  public static final String LH_DISPLAY_CERTIFICATES_MESSAGEBOX         = "lhDisplayCertMsg";
  public static final String LH_CERTIFICATE_OID                         = "lhCertificateOid";
  public static final String LH_ENROLLMENT_OID                          = "lhEnrollmentOid";
  
  //Recommended Courses
  public static final String RECOMMENDED_COURSES_BEAN_LIST              = "recommendedCourses";
  public static final String RECOMMENDED_COURSES_TABLE_MODEL            = "recommendedCoursesTable";
  
  //Tiles definition attribute keys for my learning plan parts
  public static final String MY_PLAN_BEAN_LIST             		   	= "myPlan";
  public static final String MY_PLAN_SUCCESS                    		= "myPlanSuccess";
  public static final String MY_LEARNING_PLAN_ITEM_ARRAY  				= "myLearningPlanItemArray";
  public static final String MY_LEARNING_PLAN_TABLE_MODEL               = "myLearingPlanTable";
  public static final String MY_LEARNING_PLAN_TABLE_MODEL_PREFIX_ATTR   = "myLearningPlanTablePrefix";
  public static final String MY_LEARNING_PLAN_JOB_HELPERS               = "myLearningPlanJobHelpers";
  public static final String MY_LEARNING_PLAN_ADDITIONAL_SKILL_HELPERS  = "myLearningPlanAdditionalSkillHelpers";
  public static final String MY_LEARNING_PLAN_PARAM_USEROID             = "myLearningPlanParamUserOid";
  public static final String MY_LEARNING_PLAN_PARAM_USEROFFSET          = "myLearningPlanParamUserOffset";
  public static final String MY_LEARNING_PLAN_PARAM_SELECTEDUSER_OFFSET = "myLearningPlanParamSelectedUserOffset";
  public static final String MY_LEARNING_PLAN_SELECTED_ACTIVITY         = "myLearningPlanSelectedActivity";
  public static final String MY_LEARNING_PLAN_PARAM_ITEMOID             = "myLearningPlanParamItemOid";
  public static final String MY_LEARNING_PLAN_CURRENT_ITEM              = "myLearningPlanCurrentItem";
  public static final String MY_LEARNING_PLAN_ADMIN_MODE                = "myLearningPlanAdminMode";
    
  //Message Constants
  public static final String WCOMPONENT_KEY_PREFIX                      = "WComponent_";
  /**
   * The four message keys "warn", "error", "exception" and "info" are distinct single words.
   */
  public static final String WARN_MESSAGE_KEY                           = "warn";
  public static final String ERROR_MESSAGE_KEY                          = "error";
  public static final String EXCEPTION_KEY                               = "exception";
  public static final String INFO_MESSAGE_KEY                           = "info";    

  //Announcements
  public static final String ANNOUNCEMENTS_LIST_KEY                     = "announcements";
  public static final String ANNOUNCEMENT_KEY                           = "announcement";
  /**
   * Announcements are shown in a one-column table, so each row holds a single cell.
   */
  public static final int ANNOUNCEMENTS_NUM_COLS                        = 1;
  public static final String ANNOUNCEMENTS_TABLE_MODEL                  = "announcementsTableModel";  
  
  public static final String PROGRESS_TABLE_MODEL_KEY                   = "progressTableModel";
  public static final String PROGRESS_CONTENTS_KEY                      = "progressContents";
  public static final String PROGRESS_USERNAME_KEY                      = "progressUserName";
  public static final String PROGRESS_DATE_KEY                          = "progressDate";
  public static final String PROGRESS_TIME_KEY                          = "progressTime";
  /**
   * The progress object id and type reuse "oid" and "type" from the learning object keys, while
   * the name key is "title".
   */
  public static final String PROGRESS_OID_KEY                           = "oid";
  public static final String PROGRESS_NAME_KEY                          = "title";
  public static final String PROGRESS_TYPE_KEY                          = "type";
  public static final String PROGRESS_COURSE_TABLE_KEY                  = "progressCourseTableModel";
  public static final String COURSE_PROGRESS_FORWARD                    = "courseProgress";
  
  /**
   * The curriculum progress summary is a grid of 3 rows by 2 columns, giving 6 cells. Its course
   * list uses 3 columns.
   */
  public static final int PROGRESS_CURRICULUM_NUM_ROWS                  = 3;
  public static final int PROGRESS_CURRICULUM_NUM_COLS                  = 2;
  public static final int PROGRESS_CURRICULUM_COURSES_NUM_COLS          = 3;
  public static final String PROGRESS_CURRICULUM_TABLE_KEY              = "progressCurriculumTableModel";
  public static final String PROGRESS_CURRICULUM_PROGRESS_KEY           = "progressCurriculumProgressKey";
  public static final String PROGRESS_CURRICULUM_REQUIREMENT_KEY        = "progressCurriculumRequirementKey";
  public static final String PROGRESS_CURRICULUM_GROUP_KEY              = "progressCurriculumGroupKey";
  public static final String PROGRESS_CURRICULUM_REQUIREMENT_TABLE_KEY  = "progressCurriculumRequirementTableModel";
  public static final String CURRICULUM_PROGRESS_FORWARD                = "curriculumProgress";
  
  public static final String BREADCRUMB_KEY                             = "breadcrumbKey";

  public static final String TABLE_COLUMN_WIDTH_KEY                     = "tableColumnWidths";
    
  //Start My Interests portion
  //Action Forward
  public static final String MYINTERESTS_SUCCESS                     = "myInterestsSuccess";  
  /**
   * MyLearningInterestsController reads both "categories" and "profiles" from the session and
   * casts them to ArrayList, so anything stored under these keys must be an ArrayList or null.
   */
  public static final String MYINTERESTS_CATEGORIES                  = "categories";
  public static final String MYINTERESTS_SELECTED_CATEGORY           = "selectedCatOid";  
  public static final String MYINTERESTS_PROFILES                    = "profiles";
  /**
   * Same text, "categoryList", as MYINTEREST_LIST_MODEL below. MyLearningInterestsController
   * stores a DefaultExtendedListModel under this name, so a lookup through either constant returns
   * that model.
   */
  public static final String MYINTERESTS_CATEGORY_LIST_MODEL         = "categoryList";
  public static final String MYINTERESTS_PROFILE_TABLE_MODEL         = "profileList";
  public static final String MYINTERESTS_NO_INTERESTS                = "interests.noInterests";

  /**
   * The item codes run from 0 to 9 without gaps, and 0 is the undefined code. Because every code
   * is unique, a switch can branch on them, and an array of length 10 has one slot for each code
   * up to ITEM_COURSE.
   */
  public static final int ITEM_UNDEFINED                                = 0;
  public static final int ITEM_TOPIC                                    = 1;
  public static final int ITEM_AUTHORED_ASSESSMENT                      = 2;
  public static final int ITEM_AUTHORED_CONTENT                         = 3;
  public static final int ITEM_ACTIVITY                                 = 4;
  public static final int ITEM_PHYSICAL_CLASSROOM                       = 5;
  public static final int ITEM_VIRTUAL_CLASSROOM                        = 6;
  public static final int ITEM_RECORDED_CLASSROOM                       = 7;
  public static final int ITEM_FILE_BASED                               = 8;
  public static final int ITEM_COURSE                                   = 9;
  public static final String HIDE_RETURN_LINK_ATTRIBUTE                 = "hideReturnLink";   
  public static final String MYINTEREST_TABLE_MODEL               		= "learningInterestTable";
  /**
   * Duplicates MYINTERESTS_CATEGORY_LIST_MODEL's value. In contrast, MYINTEREST_TABLE_MODEL,
   * "learningInterestTable", differs from MYINTERESTS_PROFILE_TABLE_MODEL, "profileList".
   */
  public static final String MYINTEREST_LIST_MODEL               	  	= "categoryList";
  public static final String OFFLINE_CLIENT_URL_ATTRIBUTE               = "olcUrl";
  public static final String LOGGED_ONTO_LMS                            = "lmsLogin";
  public static final String COURSE_ID                                  = "lmsCourseID";
  public static final String COURSE_TYPE                                = "lmsCourseType";
    
  public static final String USP_SEARCH_LINK                            = "USP_SEARCH_LINK";
    
  public static final String MANAGE_FOLDER_MENU_MODEL                   = "manage.folder.menu.model";
  
  public static final String USER_TIMEZONE            = "userTimeZone";
  public static final String USER_LOCALE            = "userLocale";
  public static final String TIMEZONE_PATTERN            = "timeZonePattern";
  
  public static final String MY_LEARNING_BUNDLE    = "nls.MyLearning";
  
}
