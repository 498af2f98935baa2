/*
 * Holds the string keys and integer codes that the skills and courses portlet classes share, so
 * that a session attribute, request parameter, forward name or message key is written in one place
 * and read back by the same name elsewhere. A class that implements the interface, as
 * SkillsController does, can use the constants without qualification, while other classes, such as
 * SkillsForm, qualify them with the interface name. Java inlines compile-time constant strings and
 * ints into the classes that use them, so a changed value takes effect only in classes that are
 * recompiled. String keys match exactly and case-sensitively, so two constants with the same value
 * refer to the same attribute or parameter.
 */
package com.ibm.workplace.skills.portlet;

/**
 * This interface contains all of the constants used throughout the skills portlet classes.
 */
public interface SkillsConst {
    /**
     * URL parameter behaviour value which causes the associated portlet to MAXIMIZE (installable
     * portlets default).
     */

    public static final String WIZARD = "wizard";
    /**
     * URL parameter behaviour value which causes the associated portlet to MAXIMIZE and go into
     * SOLO mode.
     */
    public static final String SOLO_MODE = "SOLO";

    /**
     * URL parameter indicating the name of the mode attribute associated with the Portlet currently
     * being rendered.
     */
    public static final String SOLO_MODE_PARAM = "viewMode";

    /** * general tab stuff * */
    public static final String LEARNING_SKILLS_TAB = "learning.skills.active.tab";
    /**
     * Alternative to LEARNING_SKILLS_COURSE_TAB on the next line; the two values differ, so an
     * exact string comparison tells which one was supplied.
     */
    public static final String LEARNING_SKILLS_DEFAULT_TAB = "skillsdatabase.default";
    /**
     * Shares the dotted 'skills.' prefix with DEFAULT_MATCH_SKILLS_PAGE, while the default value
     * above uses the all-lower-case 'skillsdatabase.' prefix.
     */
    public static final String LEARNING_SKILLS_COURSE_TAB = "skills.matchSkills";

    /***************************************************************************
     * skills portlet stuff **
     **************************************************************************/

    /** skills bundle name */
    public static final String SKILLS_BUNDLE_NAME = "nls.Skills";

    /**
     * Has no description of its own; as with every key here, a lookup matches the whole value
     * case-sensitively, so 'skillsDBSuccess' and 'skillsDbSuccess' would be two different keys.
     */
    public static final String SKILLS_DB_SUCCESS = "skillsDBSuccess";

    /** list of vendor-neutral skills categories */
    public static final String SKILLS_DB_VIEW_SELECTION = "skillsDBViewSelection";

    /** skills list view */
    public static final String SKILLS_VIEW_LIST = "skillsDBViewSelectionList";

    /** selected skills view */
    public static final String SKILLS_VIEW_SELECTION = "skillsDBViewSelectionSelection";

    /** selected skills category */
    public static final String ACTIVE_TILE = "activeSkillsDBTile";

    /** default skills category */
    public static final String DEFAULT_PAGE = "jobsView";
    /**
     * Hyphenated, unlike the camel-case keys around it, so it has to be written with its dashes
     * wherever it is matched.
     */
    public static final String SKILLS_DEFAULT_VIEW_ACTION = "default-view-action";

    /** list of all jobs entered by the user */
    public static final String SKILLS_DB_JOB_SELECTION = "jobSelection";

    /** job list model */
    public static final String SKILLS_DB_JOB_LIST = "skillsJobListModel";

    /** selected job */
    public static final String SKILLS_DB_JOB_SELECTION_OID = "jobSelectionOid";
    /**
     * Uses the dotted 'skillsDb.' prefix, a form shared only with PROFSET_TABLE, PROFSET_RADIO and
     * JOB_VIEW_TABLE; most other keys in this interface are plain camel case.
     */
    public static final String SKILLS_DB_JOB_SKILLS = "skillsDb.skills"; // data model

    /** list of proficiency sets */
    public static final String PROFSET_VIEW_LIST = "skillsDBProfSetList";
    /**
     * Identifier counterpart to PROFSET_SELECTED on the next line; the two values differ, so an
     * oid and a form stored under them do not overwrite each other.
     */
    public static final String PROFSET_SELECTED_OID = "skillsDBProfSetOid";
    /**
     * The value ends in 'Form', like JOB_VIEW_FORM and NEW_JOB_FORM, and has to be matched exactly
     * as written here.
     */
    public static final String PROFSET_SELECTED = "proficencySetForm";
    /**
     * Compare SKILLS_PROFSET_TABLE two lines down: its value is the unprefixed
     * 'proficiencySetListModel', so the two table keys never name the same attribute.
     */
    public static final String PROFSET_TABLE = "skillsDb.proficiencySetTable";
    /**
     * Paired with PROFSET_TABLE; the values differ, so something stored under one key is not
     * visible under the other.
     */
    public static final String PROFSET_RADIO = "skillsDb.proficiencySetRadio";
    /**
     * SkillsController uses this as a session attribute name: on the first request it stores a new
     * DefaultExtendedListModel under it, on later ones it clears the stored model, and it then
     * adds one Option per proficiency set that the skills service returns. Any code reading that
     * list from the session has to use this same value.
     */
    public static final String SKILLS_PROFSET_TABLE = "proficiencySetListModel"; // data model

    /** skills category views */
    public static final String SKILLS_VIEW = "skillsView";
    /**
     * Holds the same string as DEFAULT_PAGE, so an equality test or map lookup cannot tell the two
     * constants apart; changing either one alone would separate them.
     */
    public static final String JOBS_VIEW = "jobsView";

    /** view job form */
    public static final String JOB_VIEW_FORM = "jobViewForm";
    /**
     * Carries the 'skillsDb.' prefix, although JOB_VIEW_FORM on the previous line does not.
     */
    public static final String JOB_VIEW_TABLE = "skillsDb.jobsViewDataModel"; // data
                                                                              // model

    /** proficiency levels view */
    public static final String PROFICIENCY_VIEW = "proficiencyView";

    /** new job dialog */
    public static final String NEW_JOB_FORM = "JobEditForm";
    /**
     * Ends in 'Solo', the suffix shared by the NEW_JOB, NEW_SKILL, PROFICIENCY and SEARCH_* mode
     * keys; SOLO_MODE itself has the upper-case value 'SOLO'.
     */
    public static final String NEW_JOB_MODE = "jobEditSolo";
    /**
     * Starts with the same 'jobEdit' stem as NEW_JOB_MODE, while NEW_JOB_FORM has the value
     * 'JobEditForm', which begins with a capital letter.
     */
    public static final String JOB_EDIT_ACTION_NEW_JOB = "jobEditActionNewJob";

    /** new skill dialog */

    public static final String NEW_SKILL_FORM = "skillsForm";
    /**
     * Its form counterpart NEW_SKILL_FORM has the value 'skillsForm', which is the SkillsForm
     * class name with a lower-case first letter.
     */
    public static final String NEW_SKILL_MODE = "newSkillsSolo";

    /** proficiency dialog */
    public static final String PROFICIENCY_MODE = "proficiencySolo";

    /**
     * **** modes **********************************************************
     **/    
    // jobs constants
    public static final String SEARCH_JOB_RESULT = "searchJobsResult";
    /**
     * Each search group here (jobs, skills, person, courses) defines RESULT, TABLE, DATA, SELECT,
     * RETURN and MODE keys; the values differ from group to group, so no two groups share a key.
     */
    public static final String SEARCH_JOB_TABLE = "searchJobsTable";
    /**
     * Separate from SEARCH_JOB_TABLE by value, so a table and its data can be held under two keys
     * at the same time.
     */
    public static final String SEARCH_JOB_DATA = "searchJobsData";
    // jobs select the skills, or the participants depending upon calling button (view jobs or view
    // people)
    public static final String SEARCH_JOB_SELECT = "searchJobsSelect";
    /**
     * The other groups' return keys follow the same 'search' plus plural noun pattern, except the
     * person group, which uses the singular 'Person'.
     */
    public static final String SEARCH_JOB_RETURN = "searchJobsReturn";
    /**
     * Same 'Solo' ending as the dialog mode keys above.
     */
    public static final String SEARCH_JOB_MODE = "searchJobsSolo";

    // skills constants
    public static final String SEARCH_SKILL_RESULT = "searchSkillsResult";
    /**
     * Skills counterpart of SEARCH_JOB_TABLE; the six suffixes line up across the groups as
     * described for the jobs group.
     */
    public static final String SEARCH_SKILL_TABLE = "searchSkillsTable";
    public static final String SEARCH_SKILL_DATA = "searchSkillsData";
    /**
     * Unlike its siblings, this value uses the singular 'searchSkill', so it cannot be built by
     * swapping the suffix of 'searchSkillsResult', for example.
     */
    public static final String SEARCH_SKILL_SELECT = "searchSkillSelect";
    public static final String SEARCH_SKILL_RETURN = "searchSkillsReturn";
    public static final String SEARCH_SKILL_MODE = "searchSkillsSolo";
    /**
     * Only the skills group has this single type key; the courses group has
     * SEARCH_COURSES_TYPE_LIST instead, and the jobs and person groups have neither.
     */
    public static final String SEARCH_SKILL_TYPE = "searchSkillType";

    // participant constants
    public static final String SEARCH_PERSON_RESULT = "searchPersonResult";
    /**
     * The person group has the same six suffixes as the jobs and skills groups, plus
     * SEARCH_PERSON_LIST and SEARCH_PERSON_DEFAULT below.
     */
    public static final String SEARCH_PERSON_TABLE = "searchPersonTable";
    public static final String SEARCH_PERSON_DATA = "searchPersonData";
    public static final String SEARCH_PERSON_SELECT = "searchPersonSelect";
    public static final String SEARCH_PERSON_RETURN = "searchPersonReturn";
    public static final String SEARCH_PERSON_MODE = "searchPersonSolo";
    // list of participants for manual entry
    public static final String SEARCH_PERSON_LIST = "searchPersonList";
    // default list of participants
    public static final String SEARCH_PERSON_DEFAULT = "searchPersonDefault";

    // course constants
    public static final String SEARCH_COURSE_RESULT = "searchCoursesResult";
    /**
     * Every courses-group value uses the plural 'searchCourses' stem.
     */
    public static final String SEARCH_COURSE_TABLE = "searchCoursesTable";
    public static final String SEARCH_COURSE_DATA = "searchCoursesData";
    public static final String SEARCH_COURSE_SELECT = "searchCoursesSelect";
    public static final String SEARCH_COURSE_RETURN = "searchCoursesReturn";
    public static final String SEARCH_COURSE_MODE = "searchCoursesSolo";
    /**
     * Named with the plural 'COURSES', unlike the other SEARCH_COURSE_* constants, so it has to be
     * referred to by this exact name.
     */
    public static final String SEARCH_COURSES_TYPE_LIST = "searchCoursesTypeList";

    /***************************************************************************
     * courses portlet stuff **
     **************************************************************************/

    /** skills category */
    public static final String ACTIVE_SKILLS_TILE = "activeSkillsTile";

    /** next jobs/skills category */
    public static final String MATCH_SKILLS_LIST = "matchSkillsList";
    /**
     * Distinct from MATCH_SKILLS_LIST, so a list and the choice made from it are kept under
     * separate keys.
     */
    public static final String MATCH_SKILLS_SELECTION = "matchSkillsSelection";

    /** default skills action */
    public static final String DEFAULT_MATCH_SKILLS_PAGE = "skills.viewCourses";

    /** search/selection categories */
    public static final String SKILL_SEARCH_RESULT = "skillSearchResult";
    /**
     * These values have the form 'skillSearchResult' and 'courseSearchResult', not the
     * 'searchSkillsResult' form of the SEARCH_SKILL group, so the two families are separate keys.
     */
    public static final String COURSE_SEARCH_RESULT = "courseSearchResult";
    public static final String ALL_ASSOCIATED_COURSES = "allAssociatedCourses";
    public static final String PROFICIENCY_LEVELS = "proficiencyLevels";
    /**
     * A plain camel-case key with no prefix, like its neighbours.
     */
    public static final String DELETED_COURSES = "deletedCourses";

    /**
     * A third '*SearchResult' key next to the skill and course ones; it differs from
     * SEARCH_JOB_RESULT, whose value is 'searchJobsResult'.
     */
    public static final String JOB_SEARCH_RESULT = "jobSearchResult";
    public static final String ALL_JOB_COURSES = "allJobCourses";
    public static final String ALL_JOB_SKILLS = "allJobSkills";
    public static final String ALL_SKILL_PROFICIENCIES = "allSkillProficiencies";
    /**
     * Unlike the neighbouring 'all*' keys, the value ends in an upper-case 'ID'.
     */
    public static final String SELECTED_TABLE_ID = "selectedTableID";
    /** add course modes */
    public static final String SKILLS_VIEW_ADDLIST = "skillsViewAddList";
    /**
     * Together with SKILLS_VIEW_ADDLIST above, forms a list, table and data trio under the
     * 'skillsViewAdd' stem.
     */
    public static final String SKILLS_VIEW_ADDTABLE = "skillsViewAddTable";
    public static final String SKILLS_VIEW_ADDDATA = "skillsViewAddData";
    
    public static final String SKILLS_VIEW_RATING = "skillsViewRating";
    /**
     * The values use the plural 'Jobs' and 'Courses', although the constant names ASSOCJOB and
     * ASSOC_COURSE are singular; matching goes by the value.
     */
    public static final String SKILLS_VIEW_ASSOCJOB = "skillsViewAssocJobs";
    public static final String SKILLS_VIEW_ASSOC_COURSE = "skillsViewAssocCourses";
    
    /**
     * The value begins with a capital letter, unlike most keys in this interface.
     */
    public static final String PERSONNEL_USER_BEAN = "UserBeanOnSession";
    /**
     * Capitalised like PERSONNEL_USER_BEAN; SkillsPersonnelAction forwards by the literal name
     * 'SkillsPersonnelForward', which differs from this value.
     */
    public static final String SKILLS_PERSONNEL_ADD_FORWARD = "SkillsPersonnelAddForward";
    
    // Learning Plan constants
    public static final String LP_USER_PARAM = "lpUser"; // parameter for user for
                                                         // Learning Plan
    public static final String LP_EVENT_PARAM = "lpEvent"; // parameter for Learning Plan
                                                           // events
    public static final String LP_REFOID_PARAM = "lpRefOid"; // parameter for Learning Plan
                                                             // events
    public static final String LP_COURSE_TYPE_PARAM = "lpCourseType"; // parameter for
                                                                      // LP coursetype
                                                                      // parameter
    public static final String LP_EVENT_INIT = "lpInit"; // event to initialize the learning plan
    /**
     * Like every LP_EVENT_* value, it begins with 'lp'; compare 'lpInit' for the initialise event
     * above.
     */
    public static final String LP_EVENT_SAVE = "lpSave"; // event to save the learning plan
    /**
     * Activity-level save, with a value distinct from LP_EVENT_SAVE so the two events cannot be
     * confused in a string comparison.
     */
    public static final String LP_EVENT_ACTIVITY_SAVE = "lpActivitySave"; // event to save the
                                                                          // LP activity
    public static final String LP_EVENT_CANCEL = "lpCancel"; // event to cancel the learning
                                                             // plan
    public static final String LP_EVENT_ACTIVITY_CANCEL = "lpActivityCancel"; // event to
                                                                              // cancel the LP
                                                                              // activity
    public static final String LP_EVENT_SELECT_JOB = "lpSelectJob"; // event to select the job
                                                                    // for a LP
    public static final String LP_EVENT_SELECT_SKILL = "lpSelectSkill"; // event to select the
                                                                        // skill for a LP
    public static final String LP_EVENT_SELECT_ADDITIONAL_SKILL = "lpSelectAdditionalSkill"; // event
                                                                                             // to
                                                                                             // select
                                                                                             // the
                                                                                             // additional
                                                                                             // skill
                                                                                             // for
                                                                                             // a
                                                                                             // LP
    public static final String LP_EVENT_SELECT_ADDITIONAL_SKILL_TARGET_PROF_LEVEL = "lpSelectAdditionalSkillProfLevel";
    /**
     * The add, modify and remove events come in job-skill and additional-skill pairs, and each
     * 'add' event has a return twin whose value is the same string with 'Return' appended, for
     * example 'lpAddCourseToJobSkill' and 'lpAddCourseToJobSkillReturn'.
     */
    public static final String LP_EVENT_ADD_COURSE_TO_JOB_SKILL = "lpAddCourseToJobSkill"; // event
                                                                                            // to
                                                                                            // go
                                                                                            // to
                                                                                            // Search:
                                                                                            // Add
                                                                                            // Courses
                                                                                            // to
                                                                                            // Job
                                                                                            // skill
    public static final String LP_EVENT_ADD_COURSE_TO_ADDITIONAL_SKILL = "lpAddCourseToAdditionalSkill"; // event
                                                                                                        // to
                                                                                                        // go
                                                                                                        // to
                                                                                                        // Search:
                                                                                                        // Add
                                                                                                        // Courses
                                                                                                        // to
                                                                                                        // additional
                                                                                                        // skill
    public static final String LP_EVENT_ADD_COURSE_TO_JOB_SKILL_RETURN = "lpAddCourseToJobSkillReturn"; // event
                                                                                                        // to
                                                                                                        // return
                                                                                                        // to
                                                                                                        // Use:
                                                                                                        // Learning
                                                                                                        // Plan
                                                                                                        // Activity
    public static final String LP_EVENT_ADD_COURSE_TO_ADDITIONAL_SKILL_RETURN = "lpAddCourseToAdditionalSkillReturn"; // event
                                                                                                                        // to
                                                                                                                        // return
                                                                                                                        // to
                                                                                                                        // Use:
                                                                                                                        // Learning
                                                                                                                        // Plan
                                                                                                                        // Activity
    public static final String LP_EVENT_ADD_ACTIVITY_TO_JOB_SKILL = "lpAddActivityToJobSkill"; // event
                                                                                                // to
                                                                                                // go
                                                                                                // to
                                                                                                // Use:
                                                                                                // Learning
                                                                                                // Plan
                                                                                                // Activity
                                                                                                // for
                                                                                                // Job
                                                                                                // skill
    public static final String LP_EVENT_ADD_ACTIVITY_TO_ADDITIONAL_SKILL = "lpAddActivityToAdditionalSkill"; // event
                                                                                                                // to
                                                                                                                // go
                                                                                                                // to
                                                                                                                // Use:
                                                                                                                // Learning
                                                                                                                // Plan
                                                                                                                // Activity
                                                                                                                // for
                                                                                                                // additional
                                                                                                                // skill
    public static final String LP_EVENT_ADD_ACTIVITY_TO_JOB_SKILL_RETURN = "lpAddActivityToJobSkillReturn"; // event
                                                                                                                // to
                                                                                                                // return
                                                                                                                // to
                                                                                                                // Use:
                                                                                                                // Learning
                                                                                                                // Plan
    public static final String LP_EVENT_ADD_ACTIVITY_TO_ADDITIONAL_SKILL_RETURN = "lpAddActivityToAdditionalSkillReturn"; // event
                                                                                                                                // to
                                                                                                                                // return
                                                                                                                                // to
                                                                                                                                // Use:
                                                                                                                                // Learning
                                                                                                                                // Plan
    public static final String LP_EVENT_MODIFY_JOB_SKILL_ACTIVITY = "lpModifyJobSkillActivity"; // event
                                                                                                    // to
                                                                                                    // modify
                                                                                                    // an
                                                                                                    // activity
                                                                                                    // in
                                                                                                    // an
                                                                                                    // existing
                                                                                                    // job
                                                                                                    // skill
                                                                                                    // LP
                                                                                                    // item
    public static final String LP_EVENT_MODIFY_ADDITIONAL_SKILL_ACTIVITY = "lpModifyAdditionalSkillActivity"; // event
                                                                                                                    // to
                                                                                                                    // modify
                                                                                                                    // an
                                                                                                                    // activity
                                                                                                                    // in
                                                                                                                    // an
                                                                                                                    // existing
                                                                                                                    // additional
                                                                                                                    // skill
                                                                                                                    // LP
                                                                                                                    // item
    public static final String LP_EVENT_REMOVE_JOB_SKILL_ITEM_FROM_PLAN = "lpRemoveJobSkillItemFromPlan"; // event
                                                                                                            // to
                                                                                                            // remove
                                                                                                            // an
                                                                                                            // activity
                                                                                                            // in
                                                                                                            // an
                                                                                                            // existing
                                                                                                            // job
                                                                                                            // skill
                                                                                                            // LP
                                                                                                            // item
    public static final String LP_EVENT_REMOVE_ADDITIONAL_SKILL_ITEM_FROM_PLAN = "lpRemoveAdditionalSkillItemFromPlan"; // event
                                                                                                                            // to
                                                                                                                            // remove
                                                                                                                            // an
                                                                                                                            // activity
                                                                                                                            // in
                                                                                                                            // an
                                                                                                                            // existing
                                                                                                                            // additional
                                                                                                                            // skill
                                                                                                                            // LP
                                                                                                                            // item
    public static final String LP_EVENT_COURSE_DETAILS = "lpCourseDetails"; // event to view the
                                                                            // course catalog
                                                                            // details
    public static final String LP_SKILL_IN_JOB_COMMENT_TEXT_2 = "skillInJobComment2";

    /**
     * Second variant of LP_SKILL_IN_JOB_STATUS_DROPDOWN: its value is that key's value with '2'
     * appended, just as LP_SKILL_IN_JOB_COMMENT_TEXT_2 is for the comment key.
     */
    public static final String LP_SKILL_IN_JOB_STATUS_DROPDOWN_2 = "skillInJobStatus2";

    /**
     * Starts the block of Learning Plan keys whose values begin with 'lp';
     * LP_TARGET_PROF_LEVEL_DROPDOWN_2 and the LP_FORWARD_*, ref-oid, comment and status keys
     * further down do not.
     */
    public static final String LP_PLAN_OID = "lpPlanOid";
    /**
     * Dropdown and combo keys come in pairs for jobs, skills and additional skills, and each pair
     * has distinct values.
     */
    public static final String LP_JOBS_DROPDOWN = "lpJobsDropdown";
    public static final String LP_JOBS_COMBO = "lpJobsCombo";
    public static final String LP_SKILLS_DROPDOWN = "lpSkillsDropdown";
    public static final String LP_SKILLS_COMBO = "lpSkillsCombo";
    public static final String LP_ADDITIONAL_SKILLS_DROPDOWN = "lpAdditionalSkillsDropdown";
    public static final String LP_ADDITIONAL_SKILLS_COMBO = "lpAdditionalSkillsCombo";
    /**
     * Value 'lpSkillsByJob', separate from the skill dropdown and combo keys above.
     */
    public static final String LP_SKILLS_BY_JOB = "lpSkillsByJob";
    /**
     * The value 'lpCurrentUser' drops the 'Bean' that appears in the constant name.
     */
    public static final String LP_CURRENT_USER_BEAN = "lpCurrentUser";
    public static final String LP_ARRAY_OF_CURRENT_USER_JOBS = "lpCurrentUserJobs";
    /**
     * The value 'lpJobHelpers' leaves out the 'by job oid' part of the name; the skill-helper key
     * below does the same.
     */
    public static final String LP_JOB_HELPERS_BY_JOB_OID = "lpJobHelpers";
    public static final String LP_SKILL_HELPERS_BY_SKILL_OID = "lpSkillHelpers";
    public static final String LP_CURRENT_JOB_SKILL_SKILL_HELPER = "lpCurrentJobSkillSkillHelper";
    public static final String LP_CURRENT_ADDITIONAL_SKILL_SKILL_HELPER = "lpCurrentAdditionalSkillSkillHelper";
    /**
     * Table-model keys for the two item tables; LP_NUM_COLS_* further down gives a column count
     * for each table.
     */
    public static final String LP_JOB_SKILL_LPITEMS_TABLEMODEL = "lpJobSkillItemsTableModel";
    public static final String LP_ADDITIONAL_SKILL_LPITEMS_TABLEMODEL = "lpAdditionalSkillItemsTableModel";
    public static final String LP_CURRENT_SELECTED_JOB = "lpCurrentJob";
    public static final String LP_CURRENT_SELECTED_SKILL = "lpCurrentSkill";
    public static final String LP_CURRENT_SELECTED_ADDITIONAL_SKILL = "lpCurrentAdditionalSkill";
    /**
     * Distinct from LP_ADDITIONAL_SKILL_TARGET_PROF_LEVEL and from the event
     * LP_EVENT_SELECT_ADDITIONAL_SKILL_TARGET_PROF_LEVEL, although all three names mention the
     * additional skill target level.
     */
    public static final String LP_CURRENT_SELECTED_ADDITIONAL_SKILL_TARGET_PROF_LEVEL = "lpCurrentAdditionalSkillTargetProfLevel";
    /**
     * Current-level dropdowns are numbered 1 and 2 in both name and value.
     */
    public static final String LP_CURRENT_PROF_LEVEL_DROPDOWN_1 = "lpCurrentProfLevelDropdown1";
    public static final String LP_CURRENT_PROF_LEVEL_DROPDOWN_2 = "lpCurrentProfLevelDropdown2";
    /**
     * The _2 partner of this key, below, does not follow the 'lp' naming of the value.
     */
    public static final String LP_TARGET_PROF_LEVEL_DROPDOWN_1 = "lpTargetProfLevelDropdown1";
    //target prof level dropdown used for the modify additional skills LP item
    public static final String LP_TARGET_PROF_LEVEL_DROPDOWN_2 = "additionalSkillTargetProfLevelSelection";
    public static final String LP_CURRENT_ACTIVITY = "lpCurrentActivity";
    /**
     * None of the LP_FORWARD_* values has an 'lp' prefix; each is a plain camel-case forward name.
     */
    public static final String LP_FORWARD_MODIFY_LEARNING_PLAN = "modifyLearningPlan";
    public static final String LP_FORWARD_SKILLS_PERSONNEL = "skillsPersonnel";
    public static final String LP_FORWARD_LEARNING_PLAN_ACTIVITY = "learningPlanActivity";
    public static final String LP_FORWARD_SEARCH_ADD_COURSES_TO_JOB_SKILL = "searchAddCoursesToJobSkill";
    public static final String LP_FORWARD_SEARCH_ADD_COURSES_TO_ADDITIONAL_SKILL = "searchAddCoursesToAdditionalSkill";
    public static final String LP_FORWARD_COURSE_DETAILS = "courseDetails";
    /**
     * Five, matching the five column names in the trailing comment; the additional-skill table
     * below uses the same count.
     */
    public static final int LP_NUM_COLS_JOB_SKILL_LPITEMS_TABLE = 5; // location, cost,
                                                                     // status, delete, sort
    public static final int LP_NUM_COLS_ADDITIONAL_SKILL_LPITEMS_TABLE = 5; // location,
                                                                            // cost, status,
                                                                            // delete, sort
    public static final int LP_ITEM_STATUS_NOT_IN_PLAN = 0;
    /**
     * Status codes 0, 1 and 2 are distinct; 0 is also Java's default value for an int field or
     * array element, so a status that was never set reads as NOT_IN_PLAN.
     */
    public static final int LP_ITEM_STATUS_IN_PLAN = 1;
    public static final int LP_ITEM_STATUS_REMOVE_FROM_PLAN = 2;
    /**
     * Ref-oid, comment and status keys for job skills and additional skills come in pairs that
     * differ only in their 'skillInJob' or 'additionalSkill' stem.
     */
    public static final String LP_SKILL_IN_JOB_REF_OID = "skillInJobRefOid";
    public static final String LP_ADDITIONAL_SKILL_REF_OID = "additionalSkillRefOid";
    /**
     * LP_SKILL_IN_JOB_COMMENT_TEXT_2 above has this value with '2' appended.
     */
    public static final String LP_SKILL_IN_JOB_COMMENT_TEXT = "skillInJobComment";
    public static final String LP_ADDITIONAL_SKILL_COMMENT_TEXT = "additionalSkillComment";
    public static final String LP_SKILL_IN_JOB_STATUS_DROPDOWN = "skillInJobStatus";
    public static final String LP_ADDITIONAL_SKILL_STATUS_DROPDOWN = "additionalSkillStatus";
    /**
     * Activity name and description keys; both values begin with 'lpActivity'.
     */
    public static final String LP_ACTIVITY_NAME = "lpActivityName";
    public static final String LP_ACTIVITY_DESCRIPTION = "lpActivityDescription";
    /**
     * Differs from LP_CURRENT_SELECTED_ADDITIONAL_SKILL_TARGET_PROF_LEVEL
     * ('lpCurrentAdditionalSkillTargetProfLevel'), so the two are separate keys.
     */
    public static final String LP_ADDITIONAL_SKILL_TARGET_PROF_LEVEL = "lpAdditionalSkillTargetProfLevel";

    /** category entries */
    public static final int CATEGORY_OID = 0;
    /**
     * The category values run 0 through 5 without gaps; if they index an array, it needs at least
     * six elements, with CATEGORY_PROFILES (5) as the last.
     */
    public static final int CATEGORY_VENDOR_ID = 1;
    public static final int CATEGORY_JOB_ID = 2;
    public static final int CATEGORY_NAME = 3;
    public static final int CATEGORY_DESCRIPTION = 4;
    /**
     * The highest category value; the profile values below start again at 0.
     */
    public static final int CATEGORY_PROFILES = 5;
    /** profiles entries */
    public static final int PROFILES_OID = 0;
    /**
     * The profile values run 0 through 10 without gaps, which is eleven positions, with
     * PROFILES_DELETE_PROFILE (10) as the last.
     */
    public static final int PROFILES_VENDOR_ID = 1;
    public static final int PROFILES_SKILL_ID = 2;
    public static final int PROFILES_NAME = 3;
    public static final int PROFILES_DESCRIPTION = 4;
    public static final int PROFILES_PROF_SET_OID = 5;
    public static final int PROFILES_UPIC_OID = 6;
    public static final int PROFILES_PROF_LEVEL_OID = 7;
    public static final int PROFILES_WEIGHT = 8;
    public static final int PROFILES_PROF_LEVEL_INFO = 9;
    /**
     * The highest profile value, so a structure indexed by these constants needs at least eleven
     * elements.
     */
    public static final int PROFILES_DELETE_PROFILE = 10;
    
    /** course types */
    public static final int TYPE_ANY = 6;
    /**
     * The course type codes cover 0 through 6 once each, but not in declaration order: TYPE_ANY is
     * 6 and TYPE_COURSE is 5, while TYPE_CURRICULUM starts at 0.
     */
    public static final int TYPE_COURSE = 5;
    public static final int TYPE_CURRICULUM = 0;
    public static final int TYPE_CERTIFICATE = 1;
    public static final int TYPE_ONLINE_COURSE = 2;
    public static final int TYPE_CLASSROOM_COURSE = 3;
    /**
     * The highest of the specific kinds at 4; TYPE_COURSE (5) and TYPE_ANY (6) sit above it.
     */
    public static final int TYPE_LVC_COURSE = 4;

    /***********************************************************
     * Message box related stuff
     ***********************************************************/
    public static final String WCOMPONENT_KEY_PREFIX = "WComponent_";

    /**
     * The message kind keys are short lower-case words; WCOMPONENT_KEY_PREFIX above ends with an
     * underscore, so appending one of these words to it would give, for example,
     * 'WComponent_warn'.
     */
    public static final String WARN_MESSAGE_KEY = "warn";
    public static final String ERROR_MESSAGE_KEY = "error";
    public static final String EXCEPTION_KEY = "exception";
    public static final String INFO_MESSAGE_KEY = "info";
    /**
     * Unlike the four kind keys above, this value is camel case.
     */
    public static final String MESSAGE_BOX_BUNDLE = "messageBoxBundle";

    /*****************************************************************************
     * General constants
     *****************************************************************************/
    public static final String SKILLS_DICTIONARY_TAB = "Skills_Dictionary_Tab";
    /**
     * These tab and view names are capitalised words joined by underscores, a style unlike the
     * camel-case keys above.
     */
    public static final String COURSE_TAB = "Course_Tab";
    public static final String JOBS_AND_SKILLS_FOR_EMPLOYEE = "Jobs_and_Skills_For_Employee";
    public static final String PLAN_FOR_EMPLOYEE = "Plan_For_Employee";
    public static final String VIEW_OTHER_EMPLOYEES = "View_Other_Employees";
    public static final String MY_LEARNING_PLAN = "My_Learning_Plan";
    /**
     * The value 'User_Profiles' does not echo the constant name CREATE_SKILL, so any match on it
     * uses this value.
     */
    public static final String CREATE_SKILL = "User_Profiles";

    /**
     * The value is written like a qualified Java name but is only a string constant, not a
     * reference to a class.
     */
    public static final String SKILL_INDEX_ID = "com.ibm.learning.skills.portlet.TabIndexId";

    /*****************************************************************************
     * LDAP attributes mappings
     *****************************************************************************/
    public static final String LDAP_ATTRITUBE_MAPPING = "search.map.users.WMMAttributeNames.";
    /**
     * Attribute names are single capitalised tokens; appended to LDAP_ATTRITUBE_MAPPING, whose
     * value ends with a period, TITLE would give 'search.map.users.WMMAttributeNames.Title'.
     */
    public static final String BUSINESS_CATEGORY = "BusinessCategory";
    public static final String COMMON_NAME = "CommonName";
    public static final String DESCRIPTION = "Description";
    public static final String DISPLAY_NAME = "DisplayName";
    public static final String EMPLOYEE_TYPE = "EmployeeType";
    public static final String INITIALS = "Initials";
    public static final String LDAP_ID = "LdapId";
    public static final String CITY = "City";
    /**
     * The constant name says 'ORGANISATIONAL' while the value is 'OrganizationalUnit'; a string
     * match sees only the value.
     */
    public static final String ORGANISATIONAL_UNIT = "OrganizationalUnit";
    public static final String TITLE = "Title";
}
