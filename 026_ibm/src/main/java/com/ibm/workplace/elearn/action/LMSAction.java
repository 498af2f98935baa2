/*
 * Serves as the abstract Struts action base for the learning-management screens, and declares the
 * event names and dotted mode keys as public string constants. The customization-set path getters
 * fall back to BaseAction when no set is given. A single wizard object is kept in the HTTP session
 * under "wizard": getWizard with a class name creates or replaces it, and validateWizard checks it
 * against the wizard class named by the selected navigation item. Before a response goes out,
 * initializeResponse takes the forward from BaseAction, swaps in the no-permission forward when
 * the user lacks the selected item's permission, and turns the forward into a redirect through
 * /SSLTransition.do when the target URL must change scheme. Session helpers detect a timed-out
 * session from its cookies, send it to /firstPermitted.do, and tear down the session and LTPA
 * cookie on logout.
 */
package com.ibm.workplace.elearn.action;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.navigation.NavigationController;
import com.ibm.workplace.elearn.navigation.NavigationControllerBean;
import com.ibm.workplace.elearn.navigation.NavigationItem;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.navigation.NavigationUtil;
import com.ibm.workplace.elearn.settings.SSLSettings;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.ServletUtils;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Abstract: concrete actions extend it and inherit the constants, the wizard helpers and the
 * response hooks, several of which override or call into BaseAction through super.
 */
public abstract class LMSAction
    extends BaseAction
{

	/**
	 * One logger shared by every instance and subclass; in this class it is written only by the
	 * SSL transition branch of initializeResponse, and only when trace debugging is enabled.
	 */
	private static LogMgr _logger = ActionLogMgr.get();

    public LMSAction()
    {
    }

    /**
     * The root catalog id is held as the string "-1", not as a number, so it must be compared as
     * text.
     */
    public static final String CATALOG_ROOT_ID = "-1";

    // lmsaction event constants
    public static final String EVENT_INIT = "init";

    /**
     * Event names are plain literals; multiword ones are camel case (joinWaitList, moveBottom,
     * saveAsDraft), so any text that has to match them must use exactly this capitalization.
     */
    public static final String EVENT_CHANGE = "change";

    public static final String EVENT_ADD = "add";

    public static final String EVENT_BROWSE = "browse";

    public static final String EVENT_CONTINUE = "continue";

    public static final String EVENT_COPY = "copy";

    public static final String EVENT_CLOSE = "close";

    public static final String EVENT_DELETE = "delete";

    public static final String EVENT_EDIT = "edit";

    public static final String EVENT_ENROLL = "enroll";

    public static final String EVENT_EXPANSION = "expansion";

    public static final String EVENT_JOINWAITLIST = "joinWaitList";

    public static final String EVENT_LEAVEWAITLIST = "leaveWaitList";

    public static final String EVENT_NAVIGATION = "navigation";

    public static final String EVENT_MOVE = "move";

    public static final String EVENT_MOVEBOTTOM = "moveBottom";

    public static final String EVENT_MOVETOP = "moveTop";

    public static final String EVENT_MOVEUP = "moveUp";

    public static final String EVENT_MOVEDOWN = "moveDown";

    public static final String EVENT_NONE = "none";

    public static final String EVENT_PAGE = "page";

    public static final String EVENT_REJECT = "reject";

    public static final String EVENT_REMOVE = "remove";

    public static final String EVENT_REMOVEALLBLOCKS = "removeAllBlocks";
   
    public static final String EVENT_RUN = "run";

    public static final String EVENT_SAVE = "save";

    public static final String EVENT_SCHEDULE = "schedule";

    public static final String EVENT_CANCEL = "cancel";

    public static final String EVENT_SAVEASDRAFT = "saveAsDraft";
    
    public static final String EVENT_SEARCH = "search";

    public static final String EVENT_SELECTION = "selection";

    public static final String EVENT_SUBMIT = "submit";

    public static final String EVENT_UNENROLL = "unenroll";

    public static final String EVENT_UNREGISTER = "unregister";

    public static final String EVENT_UPDATE = "update";
    
    public static final String EVENT_UPDATE_WIZARD = "updateWizard";

    public static final String EVENT_TEST = "test";

    public static final String EVENT_TEST_URL_1 = "test1";

    public static final String EVENT_TEST_URL_2 = "test2";

    public static final String EVENT_LIMIT_OFFERINGS = "limitOfferings";

    public static final String EVENT_OPEN_LIMIT_OFFERINGS = "openLimitOfferings";
    
    public static final String EVENT_SEARCH_NOID = "searchNoId";
    
    // user
    public static final String MODE_USER_SEARCH_USERS = "user.rosterUsers.search";

    /**
     * Each confirm key is its search key with ".confirm" appended, for example
     * "user.rosterUsers.searchGroups" becomes "user.rosterUsers.searchGroups.confirm", so the
     * confirm step sits one segment below the search step in the dotted hierarchy.
     */
    public static final String MODE_USER_SEARCH_GROUPS = "user.rosterUsers.searchGroups";

    public static final String MODE_USER_SEARCH_FILES = "user.rosterUsers.searchFiles";

    public static final String MODE_USER_SEARCH_STRINGS = "user.rosterUsers.searchMatchingStrings";

    public static final String MODE_USER_SEARCH_USERS_CONFIRM = "user.rosterUsers.search.confirm";

    public static final String MODE_USER_SEARCH_GROUPS_CONFIRM = "user.rosterUsers.searchGroups.confirm";

    public static final String MODE_USER_SEARCH_FILES_CONFIRM = "user.rosterUsers.searchFiles.confirm";

    public static final String MODE_USER_SEARCH_STRINGS_CONFIRM = "user.rosterUsers.searchMatchingStrings.confirm";

    // users
    public static final String MODE_USERS = "users";

    // users/managepartitions
    public static final String MODE_USERS_MANAGE_PARTITIONS = "users.managePartitions";

    /**
     * The partition keys split into by-partition forms (attByPart, dcByPart) and by-user search
     * forms (attByUser, dcByUser); the addRemoveModify keys add one more segment below the by-user
     * search keys.
     */
    public static final String MODE_USERS_MANAGE_PARTITIONS_USING_ATT = "users.managePartitions.attByPart";

    public static final String MODE_USERS_MANAGE_PARTITIONS_USING_DC = "users.managePartitions.dcByPart";

    public static final String MODE_USERS_MANAGE_PARTITIONS_USING_ATT_BYUSER_SEARCH = "users.managePartitions.attByUser";

    public static final String MODE_USERS_MANAGE_PARTITIONS_USING_DC_BYUSER_SEARCH = "users.managePartitions.dcByUser";

    public static final String MODE_USERS_MANAGE_PARTITIONS_USING_ATT_BYUSER = "users.managePartitions.attByUser.addRemoveModify";

    public static final String MODE_USERS_MANAGE_PARTITIONS_USING_DC_BYUSER = "users.managePartitions.dcByUser.addRemoveModify";

    // course management
    public static final String MODE_COURSEMANAGEMENT = "courseManagement";

    // course management/manage by course
    public static final String MODE_COURSEMANAGEMENT_MANAGE_SEARCH = "courseManagement.manageByCourse";

    /**
     * Every manage-by-course key starts with "courseManagement.manageByCourse", and the approvals,
     * no-shows, roster and wait-list screens each add a single segment below it.
     */
    public static final String MODE_COURSEMANAGEMENT_MANAGE_APPROVALS = "courseManagement.manageByCourse.enrollByCourseApprovals";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_NOSHOWS = "courseManagement.manageByCourse.enrollByCourseNoShows";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_ROSTER = "courseManagement.manageByCourse.enrollByCourseRoster";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_ROSTER_ENROLLMORE = "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_ROSTER_ENROLLMORE_CONFIRM = "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore.confirm";

    /**
     * The success summary ends in "enrollMore.confirm.summary", below the confirm step, while the
     * error summary at the next key ends in "enrollMore.summary" and does not sit below
     * "enrollMore.errors".
     */
    public static final String MODE_COURSEMANAGEMENT_MANAGE_ROSTER_ENROLLMORE_SUMMARY = "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore.confirm.summary";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_ROSTER_ENROLLMORE_ERROR = "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore.errors";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_ROSTER_ENROLLMORE_ERRORSUMMARY = "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore.summary";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_WAITLIST = "courseManagement.manageByCourse.enrollByCourseWaitList";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_WAITLIST_ENROLLMORE = "courseManagement.manageByCourse.enrollByCourseWaitList.enrollMore";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_WAITLIST_ENROLLMORE_CONFIRM = "courseManagement.manageByCourse.enrollByCourseWaitList.enrollMore.confirm";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_WAITLIST_CONFIRMFROMWAIT = "courseManagement.manageByCourse.enrollByCourseWaitList.confirmFromWait";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_WAITLIST_CONFIRMFROMWAIT_SUMMARY = "courseManagement.manageByCourse.enrollByCourseWaitList.confirmFromWait.summary";

    public static final String MODE_COURSEMANAGEMENT_MANAGE_WAITLIST_CONFIRMFROMWAIT_ERROR = "courseManagement.manageByCourse.enrollByCourseWaitList.confirmFromWait.errors";

    /**
     * Unlike the roster error summary, this wait-list error summary does sit below its errors key:
     * "confirmFromWait.errors.summary".
     */
    public static final String MODE_COURSEMANAGEMENT_MANAGE_WAITLIST_CONFIRMFROMWAIT_ERRORSUMMARY = "courseManagement.manageByCourse.enrollByCourseWaitList.confirmFromWait.errors.summary";

    // course management/enroll by course viewing search
    public static final String MODE_COURSEMANAGEMENT_COURSE_SEARCH_COURSE = "courseManagement.enrollByCourseSearchForCourses";

    /**
     * The enroll-by-course flow nests user search, confirm and summary in that order below the
     * course search key. Its errors and error summary keys hang directly off the course search
     * key.
     */
    public static final String MODE_COURSEMANAGEMENT_COURSE_SEARCH_USER = "courseManagement.enrollByCourseSearchForCourses.enrollByCourseSearchForUsers";

    public static final String MODE_COURSEMANAGEMENT_COURSE_SEARCH_CONFIRM = "courseManagement.enrollByCourseSearchForCourses.enrollByCourseConfirm";

    public static final String MODE_COURSEMANAGEMENT_COURSE_SEARCH_SUMMARY = "courseManagement.enrollByCourseSearchForCourses.enrollByCourseConfirm.summary";

    public static final String MODE_COURSEMANAGEMENT_COURSE_SEARCH_ERROR = "courseManagement.enrollByCourseSearchForCourses.errors";

    public static final String MODE_COURSEMANAGEMENT_COURSE_SEARCH_ERRORSUMMARY = "courseManagement.enrollByCourseSearchForCourses.summary";

    // course management/enroll by user viewing search
    public static final String MODE_COURSEMANAGEMENT_USER_SEARCH_USER = "courseManagement.enrollByUserSearchForUsers";

    /**
     * This mirrors the enroll-by-course keys with users searched first and courses second, so the
     * two orders produce distinct key prefixes.
     */
    public static final String MODE_COURSEMANAGEMENT_USER_SEARCH_COURSE = "courseManagement.enrollByUserSearchForUsers.enrollByUserSearchForCourses";

    public static final String MODE_COURSEMANAGEMENT_USER_SEARCH_CONFIRM = "courseManagement.enrollByUserSearchForUsers.enrollByUserConfirm";

    public static final String MODE_COURSEMANAGEMENT_USER_SEARCH_SUMMARY = "courseManagement.enrollByUserSearchForUsers.enrollByUserConfirm.summary";

    public static final String MODE_COURSEMANAGEMENT_USER_SEARCH_ERROR = "courseManagement.enrollByUserSearchForUsers.errors";

    public static final String MODE_COURSEMANAGEMENT_USER_SEARCH_ERRORSUMMARY = "courseManagement.enrollByUserSearchForUsers.summary";

    //course management/enroll by user unenroll from course
    public static final String MODE_COURSEMANAGEMENT_UNENROLL_SEARCH_USER = "courseManagement.unenrollUserSelect";

    /**
     * The unenroll flow places select-courses, confirm and summary as siblings directly below
     * "courseManagement.unenrollUserSelect". The summary is not nested under confirm.
     */
    public static final String MODE_COURSEMANAGEMENT_UNENROLL_SEARCH_COURSE = "courseManagement.unenrollUserSelect.selectCourses";

    public static final String MODE_COURSEMANAGEMENT_UNENROLL_CONFIRM = "courseManagement.unenrollUserSelect.confirm";

    public static final String MODE_COURSEMANAGEMENT_UNENROLL_SUMMARY = "courseManagement.unenrollUserSelect.summary";

    // course management/system profiles
    public static final String MODE_COURSEMANAGEMENT_SYSTEMPROFILES = "courseManagement.autoEnroll";

    /**
     * The system-profile keys use the "autoEnroll" segment, and their display-courses key is one
     * level below it.
     */
    public static final String MODE_COURSEMANAGEMENT_SYSTEMPROFILES_DISPLAYCOURSES = "courseManagement.autoEnroll.displayCourses";

    // course management/user profiles
    public static final String MODE_COURSEMANAGEMENT_USERPROFILES = "courseManagement.userProfile";

    public static final String MODE_COURSEMANAGEMENT_USERPROFILES_DISPLAYCOURSES = "courseManagement.userProfile.displayCourses";

    // course management/view results by user
    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_USER = "courseManagement.resultsByUser";

    /**
     * The results-by-user, results-by-course and results-by-instructor groups share the same three
     * child segments (viewResults, courseTree, editResults) and differ only in the parent segment.
     */
    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_USER_VIEW_RESULTS = "courseManagement.resultsByUser.viewResults";

    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_USER_COURSE_TREE = "courseManagement.resultsByUser.courseTree";

    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_USER_EDIT_RESULTS = "courseManagement.resultsByUser.editResults";

    // course management/view results by course
    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_COURSE = "courseManagement.resultsByCourse";

    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_COURSE_VIEW_RESULTS = "courseManagement.resultsByCourse.viewResults";

    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_COURSE_COURSE_TREE = "courseManagement.resultsByCourse.courseTree";

    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_COURSE_EDIT_RESULTS = "courseManagement.resultsByCourse.editResults";

    // course management/view results by instructor
    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_INSTRUCTOR = "courseManagement.resultsByInstructor";

    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_INSTRUCTOR_VIEW_RESULTS = "courseManagement.resultsByInstructor.viewResults";

    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_INSTRUCTOR_COURSE_TREE = "courseManagement.resultsByInstructor.courseTree";

    public static final String MODE_COURSEMANAGEMENT_RESULTS_BY_INSTRUCTOR_EDIT_RESULTS = "courseManagement.resultsByInstructor.editResults";

    // catalog
    public static final String MODE_CATALOG = "catalog";

    /**
     * Catalog master keys hang off "catalog.manageMasters". The edit keys use abbreviated segments
     * such as fdEdit and mdEdit, so each edit key is a sibling of its details key rather than a
     * child of it.
     */
    public static final String MODE_CATALOG_MANAGE_MASTERS = "catalog.manageMasters";

    public static final String MODE_CATALOG_MANAGE_MASTERS_FOLDER_DETAILS = "catalog.manageMasters.folderDetails";
    
    public static final String MODE_CATALOG_MANAGE_MASTERS_FOLDER_DETAILS_EDIT = "catalog.manageMasters.fdEdit";

    public static final String MODE_CATALOG_MANAGE_MASTERS_FOLDER_ACL = "catalog.manageMasters.folderAcl";

    public static final String MODE_CATALOG_MANAGE_MASTERS_MASTER_DETAILS = "catalog.manageMasters.masterDetails";

    public static final String MODE_CATALOG_MANAGE_MASTERS_MASTER_DETAILS_EDIT = "catalog.manageMasters.mdEdit";
    
    public static final String MODE_CATALOG_MANAGE_MASTERS_MASTER_PREREQS = "catalog.manageMasters.masterPrereqs";
    
    public static final String MODE_CATALOG_MANAGE_MASTERS_MASTER_SCHEDULE_OUTLINE = "catalog.manageMasters.masterScheduleOutline";
    
    public static final String MODE_CATALOG_MANAGE_MASTERS_CURRICULUM_MASTER_DETAILS = "catalog.manageMasters.curriculumMasterDetails";

    public static final String MODE_CATALOG_MANAGE_MASTERS_CURRICULUM_MASTER_DETAILS_EDIT = "catalog.manageMasters.curriculumMdEdit";

    public static final String MODE_CATALOG_MANAGE_MASTERS_CURRICULUM_MASTER_PREREQS = "catalog.manageMasters.curriculumMasterPrereqs";
    
    public static final String MODE_CATALOG_MANAGE_MASTERS_CURRICULUM_MASTER_COURSELIST = "catalog.manageMasters.curriculumMasterCourseList";

    public static final String MODE_CATALOG_MANAGE_MASTERS_CERTIFICATE_MASTER_DETAILS = "catalog.manageMasters.certificateMasterDetails";

    public static final String MODE_CATALOG_MANAGE_MASTERS_CERTIFICATE_MASTER_DETAILS_EDIT = "catalog.manageMasters.certificateMdEdit";

    public static final String MODE_CATALOG_MANAGE_MASTERS_CERTIFICATE_MASTER_PREREQS = "catalog.manageMasters.certificateMasterPrereqs";
    
    public static final String MODE_CATALOG_MANAGE_MASTERS_CERTIFICATE_MASTER_COURSELIST = "catalog.manageMasters.certificateMasterCourseList";
    
    /**
     * The set-renewal key exists only for certificate masters; the course and curriculum master
     * groups have no equivalent.
     */
    public static final String MODE_CATALOG_MANAGE_MASTERS_CERTIFICATE_MASTER_SETRENEWAL = "catalog.manageMasters.certificateMasterSetRenewal";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS = "catalog.manageOfferings";

    /**
     * The offering keys follow the same pattern below "catalog.manageOfferings", with abbreviated
     * edit segments (cdEdit, coEdit, fdEdit, curriculumDEdit, certificateDEdit) next to their
     * detail keys.
     */
    public static final String MODE_CATALOG_MANAGE_OFFERINGS_COURSE_DETAILS = "catalog.manageOfferings.courseDetails";
    
    public static final String MODE_CATALOG_MANAGE_OFFERINGS_COURSE_DETAILS_EDIT = "catalog.manageOfferings.cdEdit";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_COURSE_OFFERINGS = "catalog.manageOfferings.courseOfferings";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_COURSE_OFFERINGS_VIEW = "catalog.manageOfferings.coView";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_COURSE_OFFERINGS_EDIT = "catalog.manageOfferings.coEdit";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_COURSE_PREREQS = "catalog.manageOfferings.coursePrereqs";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_COURSE_SCHEDULE_OUTLINE = "catalog.manageOfferings.courseScheduleOutline";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_COURSE_MANAGE = "catalog.manageOfferings.courseManage";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_FOLDER_DETAIL = "catalog.manageOfferings.folderDetails";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_FOLDER_DETAIL_EDIT = "catalog.manageOfferings.fdEdit";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_FOLDER_ACL = "catalog.manageOfferings.folderAcl";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CURRICULUM_DETAILS = "catalog.manageOfferings.curriculumDetails";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CURRICULUM_DETAILS_EDIT = "catalog.manageOfferings.curriculumDEdit";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CURRICULUM_PREREQS = "catalog.manageOfferings.curriculumPrereqs";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CURRICULUM_COURSELIST = "catalog.manageOfferings.curriculumCourseList";

    /**
     * The curriculum and certificate offering groups each carry an ACL key; course offerings here
     * have none.
     */
    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CURRICULUM_ACL = "catalog.manageOfferings.curriculumAcl";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CERTIFICATE_DETAILS = "catalog.manageOfferings.certificateDetails";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CERTIFICATE_DETAILS_EDIT = "catalog.manageOfferings.certificateDEdit";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CERTIFICATE_PREREQS = "catalog.manageOfferings.certificatePrereqs";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CERTIFICATE_COURSELIST = "catalog.manageOfferings.certificateCourseList";

    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CERTIFICATE_ACL = "catalog.manageOfferings.certificateAcl";
    
    public static final String MODE_CATALOG_MANAGE_OFFERINGS_CERTIFICATE_SETRENEWAL = "catalog.manageOfferings.certificateSetRenewal";

    public static final String MODE_CATALOG_CREATE_MASTER = "catalog.createMaster";

    /**
     * Renewable certificate masters get their own branch, "certificateMasterRenewable", which
     * repeats the prereq, courseList, setFolder and confirm steps of the plain certificate branch
     * and adds setRenewal.
     */
    public static final String MODE_CATALOG_CREATE_MASTER_CERT_RENEWABLE = "catalog.createMaster.certificateMasterRenewable";

    public static final String MODE_CATALOG_CREATE_MASTER_CERT_PREREQ_RENEWABLE = "catalog.createMaster.certificateMasterRenewable.prereq";

    public static final String MODE_CATALOG_CREATE_MASTER_CERT_CRSE_LIST_RENEWABLE = "catalog.createMaster.certificateMasterRenewable.courseList";

    public static final String MODE_CATALOG_CREATE_MASTER_CERT_SETFOLDER_RENEWABLE = "catalog.createMaster.certificateMasterRenewable.setFolder";

    public static final String MODE_CATALOG_CREATE_MASTER_CERT_SETRENEWAL = "catalog.createMaster.certificateMasterRenewable.setRenewal";       

    public static final String MODE_CATALOG_CREATE_MASTER_CERT_CONFIRM_RENEWABLE = "catalog.createMaster.certificateMasterRenewable.confirm";

    public static final String MODE_CATALOG_CREATE_MASTER_CERT = "catalog.createMaster.certificateMaster";

    public static final String MODE_CATALOG_CREATE_MASTER_CERT_PREREQ = "catalog.createMaster.certificateMaster.prereq";

    public static final String MODE_CATALOG_CREATE_MASTER_CERT_CRSE_LIST = "catalog.createMaster.certificateMaster.courseList";

    public static final String MODE_CATALOG_CREATE_MASTER_CERT_SETFOLDER = "catalog.createMaster.certificateMaster.setFolder";

    public static final String MODE_CATALOG_CREATE_MASTER_CERT_CONFIRM = "catalog.createMaster.certificateMaster.confirm";

    public static final String MODE_CATALOG_CREATE_MASTER_CURR = "catalog.createMaster.curriculumMaster";

    public static final String MODE_CATALOG_CREATE_MASTER_CURR_PREREQ = "catalog.createMaster.curriculumMaster.prereq";

    public static final String MODE_CATALOG_CREATE_MASTER_CURR_CRSE_LIST = "catalog.createMaster.curriculumMaster.courseList";

    public static final String MODE_CATALOG_CREATE_MASTER_CURR_SETFOLDER = "catalog.createMaster.curriculumMaster.setFolder";

    public static final String MODE_CATALOG_CREATE_MASTER_CURR_CONFIRM = "catalog.createMaster.curriculumMaster.confirm";
    
    public static final String MODE_CATALOG_CREATE_MASTER_CRSE = "catalog.createMaster.courseMaster";

    public static final String MODE_CATALOG_CREATE_MASTER_CRSE_DETAILS = "catalog.createMaster.courseMaster.details";

    public static final String MODE_CATALOG_CREATE_MASTER_CRSE_PREREQ = "catalog.createMaster.courseMaster.prereq";

    public static final String MODE_CATALOG_CREATE_MASTER_CRSE_SCHEDULE_OUTLINE = "catalog.createMaster.courseMaster.scheduleOutline";

    public static final String MODE_CATALOG_CREATE_MASTER_CRSE_SETFOLDER = "catalog.createMaster.courseMaster.setFolder";

    public static final String MODE_CATALOG_CREATE_MASTER_CRSE_CONFIRM = "catalog.createMaster.courseMaster.confirm";

    /**
     * This key is nested two levels below the course master, as "courseMaster.prereq.setFolder",
     * and its confirm sibling follows.
     */
    public static final String MODE_CATALOG_CREATE_MASTER_CRSE_PREREQ_SETFOLDER = "catalog.createMaster.courseMaster.prereq.setFolder";

    public static final String MODE_CATALOG_CREATE_MASTER_CRSE_PREREQ_CONFIRM = "catalog.createMaster.courseMaster.prereq.confirm";	
    
    public static final String MODE_CATALOG_CREATE_ENTRY = "catalog.createEntry";

    /**
     * Create-entry keys have three branches (courseEntry, curriculumEntry, certificateEntry), and
     * each branch has the same details, setFolder and confirm steps.
     */
    public static final String MODE_CATALOG_CREATE_ENTRY_CRSE = "catalog.createEntry.courseEntry";

    public static final String MODE_CATALOG_CREATE_ENTRY_CRSE_DETAILS = "catalog.createEntry.courseEntry.details";

    public static final String MODE_CATALOG_CREATE_ENTRY_CRSE_SETFOLDER = "catalog.createEntry.courseEntry.setFolder";

    public static final String MODE_CATALOG_CREATE_ENTRY_CRSE_CONFIRM = "catalog.createEntry.courseEntry.confirm";

    public static final String MODE_CATALOG_CREATE_ENTRY_CURR = "catalog.createEntry.curriculumEntry";

    public static final String MODE_CATALOG_CREATE_ENTRY_CURR_DETAILS = "catalog.createEntry.curriculumEntry.details";

    public static final String MODE_CATALOG_CREATE_ENTRY_CURR_SETFOLDER = "catalog.createEntry.curriculumEntry.setFolder";

    public static final String MODE_CATALOG_CREATE_ENTRY_CURR_CONFIRM = "catalog.createEntry.curriculumEntry.confirm";

    public static final String MODE_CATALOG_CREATE_ENTRY_CERT = "catalog.createEntry.certificateEntry";

    public static final String MODE_CATALOG_CREATE_ENTRY_CERT_DETAILS = "catalog.createEntry.certificateEntry.details";

    public static final String MODE_CATALOG_CREATE_ENTRY_CERT_SETFOLDER = "catalog.createEntry.certificateEntry.setFolder";

    public static final String MODE_CATALOG_CREATE_ENTRY_CERT_CONFIRM = "catalog.createEntry.certificateEntry.confirm";

    public static final String MODE_CATALOG_UPDATE_MASTER = "catalog.updateMaster";

    /**
     * The update-master confirm step is nested under updateOptions, but on the import path the
     * confirm key is a sibling of updateOptions below selectImport.
     */
    public static final String MODE_CATALOG_UPDATE_MASTER_UPDATE_OPTIONS = "catalog.updateMaster.updateOptions";

    public static final String MODE_CATALOG_UPDATE_MASTER_CONFIRM = "catalog.updateMaster.updateOptions.confirm";

    public static final String MODE_CATALOG_UPDATE_MASTER_SELECT_IMPORT = "catalog.updateMaster.selectImport";

    public static final String MODE_CATALOG_UPDATE_MASTER_SELECT_IMPORT_UPDATE_OPTIONS = "catalog.updateMaster.selectImport.updateOptions";

    public static final String MODE_CATALOG_UPDATE_MASTER_SELECT_IMPORT_CONFIRM = "catalog.updateMaster.selectImport.confirm";

    /**
     * This key is "catalog.masters", a different segment from "catalog.manageMasters" used by the
     * manage-masters keys.
     */
    public static final String MODE_CATALOG_MASTER = "catalog.masters";
    
    // reporter
    public static final String MODE_REPORTER = "reports";

    /**
     * Report-run criteria keys come in single and multiple pairs per entity, each written as
     * "reports.run.single<Entity>" or "reports.run.multiple<Entity>".
     */
    public static final String MODE_REPORTER_RUN = "reports.run";

    public static final String MODE_REPORTER_RUN_FORMAT = "reports.run.format";

    public static final String MODE_REPORTER_RUN_SCHEDULE = "reports.run.schedule";

    public static final String MODE_REPORTER_RUN_CERTIFICATE_MULTIPLE = "reports.run.multipleCertificate";

    public static final String MODE_REPORTER_RUN_CERTIFICATE_SINGLE = "reports.run.singleCertificate";

    public static final String MODE_REPORTER_RUN_CURRICULUM_MULTIPLE = "reports.run.multipleCurriculum";

    public static final String MODE_REPORTER_RUN_CURRICULUM_SINGLE = "reports.run.singleCurriculum";
    
    public static final String MODE_REPORTER_RUN_COURSE_SINGLE = "reports.run.singleCourse";

    public static final String MODE_REPORTER_RUN_COURSE_MULTIPLE = "reports.run.multipleCourse";

    /**
     * The date-range key has no single or multiple form, unlike the entity criteria keys around
     * it.
     */
    public static final String MODE_REPORTER_RUN_DATE_RANGE = "reports.run.dateRange";

    public static final String MODE_REPORTER_RUN_ENROLLABLE_MULTIPLE = "reports.run.multipleEnrollable";

    public static final String MODE_REPORTER_RUN_ENROLLABLE_SINGLE = "reports.run.singleEnrollable";

    public static final String MODE_REPORTER_RUN_ENROLLED_COURSE_MULTIPLE = "reports.run.multipleEnrolledCourse";

    public static final String MODE_REPORTER_RUN_ENROLLED_COURSE_SINGLE = "reports.run.singleEnrolledCourse";

    public static final String MODE_REPORTER_RUN_ENROLLED_USER_MULTIPLE = "reports.run.multipleEnrolledUser";

    public static final String MODE_REPORTER_RUN_ENROLLED_USER_SINGLE = "reports.run.singleEnrolledUser";
   
    public static final String MODE_REPORTER_RUN_INSTRUCTOR_MULTIPLE = "reports.run.multipleInstructor";
    
    public static final String MODE_REPORTER_RUN_INSTRUCTOR_SINGLE = "reports.run.singleInstructor";
    
    public static final String MODE_REPORTER_RUN_INSTRUCTOR_GROUP_MULTIPLE = "reports.run.multipleInstrGroup";
    
    public static final String MODE_REPORTER_RUN_INSTRUCTOR_GROUP_SINGLE = "reports.run.singleInstrGroup";

    public static final String MODE_REPORTER_RUN_LOCATION_MULTIPLE = "reports.run.multipleLocation";
    
    public static final String MODE_REPORTER_RUN_LOCATION_SINGLE = "reports.run.singleLocation";

    public static final String MODE_REPORTER_RUN_PROFILE_MULTIPLE = "reports.run.multipleProfile";

    public static final String MODE_REPORTER_RUN_PROFILE_SINGLE = "reports.run.singleProfile";
    
    public static final String MODE_REPORTER_RUN_CATEGORY_MULTIPLE = "reports.run.multipleCategory";

    public static final String MODE_REPORTER_RUN_CATEGORY_SINGLE = "reports.run.singleCategory";
    
    public static final String MODE_REPORTER_RUN_ROOM_MULTIPLE = "reports.run.multipleRoom";

    public static final String MODE_REPORTER_RUN_ROOM_SINGLE = "reports.run.singleRoom"; 
    
    public static final String MODE_REPORTER_RUN_USER_MULTIPLE = "reports.run.multipleUser";
    
    public static final String MODE_REPORTER_RUN_USER_SINGLE = "reports.run.singleUser";
    
    public static final String MODE_REPORTER_RUN_VENDOR_MULTIPLE = "reports.run.multipleVendor";
    
    public static final String MODE_REPORTER_RUN_VENDOR_SINGLE = "reports.run.singleVendor";

    public static final String MODE_REPORTER_MANAGE = "reports.manage";

    /**
     * Manage-report keys pair each section (format, criteria, schedule) with an abbreviated edit
     * key (foEdit, crEdit, scEdit) at the same level.
     */
    public static final String MODE_REPORTER_MANAGE_FORMAT = "reports.manage.format";

    public static final String MODE_REPORTER_MANAGE_FORMAT_EDIT = "reports.manage.foEdit";

    public static final String MODE_REPORTER_MANAGE_CRITERIA = "reports.manage.criteria";

    public static final String MODE_REPORTER_MANAGE_CRITERIA_EDIT = "reports.manage.crEdit";

    public static final String MODE_REPORTER_MANAGE_SCHEDULE = "reports.manage.schedule";

    public static final String MODE_REPORTER_MANAGE_SCHEDULE_EDIT = "reports.manage.scEdit";

    // resources
    public static final String MODE_RESOURCES = "resources";

    // resources/location
    public static final String MODE_RESOURCES_LOCATION_VIEW = "resources.searchLocation.viewLocation";

    /**
     * Create keys for locations sit directly under "resources", while view, edit and access keys
     * are nested under "resources.searchLocation".
     */
    public static final String MODE_RESOURCES_LOCATION_CREATE = "resources.createLocation";

    public static final String MODE_RESOURCES_LOCATION_CREATE_CONFIRM = "resources.createLocation.confirm";

    /**
     * The location delete confirm is "resources.confirmDeleteLocation" at the top level. The room,
     * vendor and instructor delete confirms are instead nested under their search keys.
     */
    public static final String MODE_RESOURCES_LOCATION_DELETE_CONFIRM = "resources.confirmDeleteLocation";

    public static final String MODE_RESOURCES_LOCATION_EDIT = "resources.searchLocation.viewLocation.editLocation";

    public static final String MODE_RESOURCES_LOCATION_EDIT_CONFIRM = "resources.searchLocation.viewLocation.editLocation.confirm";

    public static final String MODE_RESOURCES_LOCATION_SEARCH = "resources.searchLocation";
    
    public static final String MODE_RESOURCES_LOCATION_ACCESS = "resources.searchLocation.viewLocation.editLocationAccess";

    // resources/rooms
    public static final String MODE_RESOURCES_ROOM_VIEW = "resources.searchRoom.viewRoom";

    public static final String MODE_RESOURCES_ROOM_CREATE = "resources.createRoom";

    public static final String MODE_RESOURCES_ROOM_CREATE_CONFIRM = "resources.createRoom.confirm";

    public static final String MODE_RESOURCES_ROOM_DELETE_CONFIRM = "resources.searchRoom.confirmDeleteRoom";

    public static final String MODE_RESOURCES_ROOM_EDIT = "resources.searchRoom.viewRoom.editRoom";

    public static final String MODE_RESOURCES_ROOM_EDIT_CONFIRM = "resources.searchRoom.viewRoom.editRoom.confirm";

    public static final String MODE_RESOURCES_ROOM_SEARCH = "resources.searchRoom";

    /**
     * The room calendar, reserve and access keys all sit one level below the room view key.
     */
    public static final String MODE_RESOURCES_ROOM_CALENDAR = "resources.searchRoom.viewRoom.viewRoomCalendar";
    
    public static final String MODE_RESOURCES_ROOM_RESERVE = "resources.searchRoom.viewRoom.reserveRoom";
    
    public static final String MODE_RESOURCES_ROOM_ACCESS = "resources.searchRoom.viewRoom.editRoomAccess";
    
    // resources/vendors
    public static final String MODE_RESOURCES_VENDOR_VIEW = "resources.searchVendor.viewVendor";
    
    public static final String MODE_RESOURCES_VENDOR_CREATE = "resources.createVendor";

    public static final String MODE_RESOURCES_VENDOR_CREATE_CONFIRM = "resources.createVendor.confirm";

    public static final String MODE_RESOURCES_VENDOR_DELETE_CONFIRM = "resources.searchVendor.confirmDeleteVendor";

    public static final String MODE_RESOURCES_VENDOR_EDIT = "resources.searchVendor.viewVendor.editVendor";

    public static final String MODE_RESOURCES_VENDOR_EDIT_CONFIRM = "resources.searchVendor.viewVendor.editVendor.confirm";

    public static final String MODE_RESOURCES_VENDOR_SEARCH = "resources.searchVendor";
    
    /**
     * Skills and zones each have a single key directly under "resources", with no search, view or
     * create steps.
     */
    public static final String MODE_RESOURCES_SKILLS = "resources.manageSkills"; 
    
    public static final String MODE_RESOURCES_ZONES = "resources.manageZones";

    // resources/instructors
    public static final String MODE_RESOURCES_INSTRUCTOR_VIEW = "resources.searchInstructor.viewInstructor";

    /**
     * The instructor calendar is nested under the instructor view, as the room calendar is under
     * the room view.
     */
    public static final String MODE_RESOURCES_INSTRUCTOR_CALENDAR_VIEW = "resources.searchInstructor.viewInstructor.viewInstructorCalendar";

    public static final String MODE_RESOURCES_INSTRUCTOR_CREATE = "resources.createInstructor";

    public static final String MODE_RESOURCES_INSTRUCTOR_CREATE_CONFIRM = "resources.createInstructor.confirm";

    public static final String MODE_RESOURCES_INSTRUCTOR_DELETE_CONFIRM = "resources.searchInstructor.confirmDeleteInstructor";

    public static final String MODE_RESOURCES_INSTRUCTOR_EDIT = "resources.searchInstructor.viewInstructor.editInstructor";

    public static final String MODE_RESOURCES_INSTRUCTOR_EDIT_CONFIRM = "resources.searchInstructor.viewInstructor.editInstructor.confirm";

    public static final String MODE_RESOURCES_INSTRUCTOR_SEARCH = "resources.searchInstructor";

    /**
     * Instructor groups have one management key directly under "resources", with no view or create
     * steps.
     */
    public static final String MODE_RESOURCES_INSTRUCTOR_GROUP = "resources.manageInstructorGroups";

    // studenthome/notifications and approvals
    public static final String MODE_STUDENTHOME_APPROVALS_AND_NOTIFICATIONS = "studenthome.notificationsApprovals";

    /**
     * The approvals key "studenthome.approvals" is a separate key from the combined
     * "studenthome.notificationsApprovals".
     */
    public static final String MODE_STUDENTHOME_APPROVALS = "studenthome.approvals";

    // studenthome/learner profiles
    public static final String MODE_STUDENTHOME_PROFILES = "studenthome.profiles";
    
    // studenthome/start
    public static final String MODE_STUDENTHOME_MAIN = "studenthome";
    
    // studenthome/liveSessions
    public static final String MODE_STUDENTHOME_LIVESESSIONS = "studenthome.liveSessions";
    
    // studenthome/offline
	public static final String MODE_STUDENTHOME_OFFLINE = "studenthome.offline";

    // settings
    public static final String MODE_SETTINGS = "settings";

    /**
     * Settings keys that start "settings.LMM" group the LMM pages; the log pages use short
     * segments such as LMMELog and LMMTLog.
     */
    public static final String MODE_SETTINGS_LMM = "settings.LMM";

    public static final String MODE_SETTINGS_LMMEMAIL = "settings.LMM.LMMEmail";
    
    public static final String MODE_SETTINGS_LMMACL = "settings.LMM.LMMAcl";

    public static final String MODE_SETTINGS_LMMGENERAL = "settings.LMM.LMMGeneral";
    
    public static final String MODE_SETTINGS_LMMLDAP = "settings.LMM.LMMLDAP";

    public static final String MODE_SETTINGS_LMMAPPLOG = "settings.LMM.LMMAppLog";
    
    public static final String MODE_SETTINGS_LMMLOGGENERAL = "settings.LMM.LMMLogGeneral";

    public static final String MODE_SETTINGS_LMMDBLOG = "settings.LMM.LMMDbLog";
    
    public static final String MODE_SETTINGS_LMMTRCLOG = "settings.LMM.LMMTrcLog";
    
    public static final String MODE_SETTINGS_LMMEMAILLOG = "settings.LMM.LMMELog";
    
    public static final String MODE_SETTINGS_LMMTRACKINGLOG = "settings.LMM.LMMTLog";
    
    public static final String MODE_SETTINGS_LMMUSER = "settings.LMM.LMMUser";
    
    public static final String MODE_SETTINGS_LMMERROR = "settings.LMM.LMMError";
    
    /**
     * The email schedule and FTP keys are also nested under "settings.LMM", as are the notice keys
     * that follow.
     */
    public static final String MODE_SETTINGS_LMMEMAILSCHED = "settings.LMM.LMMESched";

    public static final String MODE_SETTINGS_LMMFTP = "settings.LMM.LMMFTP";

    public static final String MODE_SETTINGS_LMMNOTICESENROLL = "settings.LMM.LMMNoticeEnr";

    public static final String MODE_SETTINGS_LMMNOTICESCERTIFICATE = "settings.LMM.LMMNoticeCert";

    public static final String MODE_SETTINGS_LMMNOTICESCURRIC = "settings.LMM.LMMNoticeCurric";

    public static final String MODE_SETTINGS_LMMNOTICESCOURSE = "settings.LMM.LMMNoticeCourse";

    public static final String MODE_SETTINGS_LMMNOTICESGENERAL = "settings.LMM.LMMNoticeGeneral";

    public static final String MODE_SETTINGS_DELIVERY = "settings.Delivery";

    public static final String MODE_SETTINGS_CONTENT = "settings.Content";

    public static final String MODE_SETTINGS_CONTENT_UPDATE = "settings.Content.ContentUpdate";

    public static final String MODE_SETTINGS_CONTENT_ADD = "settings.Content.ContentAdd";  

    /**
     * Despite the CONTENT part of its name, this key is "settings.Location", not a child of
     * "settings.Content".
     */
    public static final String MODE_SETTINGS_CONTENT_LOCATION = "settings.Location";

    public static final String MODE_SETTINGS_CUSTOMIZATIONSET = "settings.CustomizationSet";
    
    /**
     * Each collaboration integration gets its own key directly under "settings", with no nesting
     * below "settings.Collaboration".
     */
    public static final String MODE_SETTINGS_COLLABORATIONCHAT = "settings.CollaborationChat";
    
    public static final String MODE_SETTINGS_COLLABORATIONDISC = "settings.CollaborationDisc";
    
    public static final String MODE_SETTINGS_COLLABORATIONQUICKR = "settings.CollaborationQuickr";
    
	public static final String MODE_SETTINGS_COLLABORATIONLVC = "settings.CollaborationLVC";
	
	public static final String MODE_SETTINGS_COLLABORATIONSTVC = "settings.CollaborationSTVC";
	
	public static final String MODE_SETTINGS_COLLABORATIONKM = "settings.CollaborationKM";

    public static final String MODE_SETTINGS_ANNOUNCEMENT = "settings.Announcement";

    public static final String MODE_STUDENTCATALOG = "studentCatalog";

    /**
     * Each student-catalog confirmation key is its details or offerings key with ".confirmation"
     * appended, for example "studentCatalog.entryOfferings.confirmation".
     */
    public static final String MODE_STUDENTCATALOG_ENTRY_DETAILS = "studentCatalog.entryDetails";

    public static final String MODE_STUDENTCATALOG_CURRICULUM_DETAILS = "studentCatalog.curriculumDetails";

    public static final String MODE_STUDENTCATALOG_CERTIFICATE_DETAILS = "studentCatalog.certificateDetails"; 

    public static final String MODE_STUDENTCATALOG_ENTRY_OFFERINGS = "studentCatalog.entryOfferings";

    public static final String MODE_STUDENTCATALOG_OFFERING_ENROLL_CONFIRMATION = "studentCatalog.entryOfferings.confirmation";

    public static final String MODE_STUDENTCATALOG_ENTRY_ENROLL_CONFIRMATION = "studentCatalog.entryDetails.confirmation";

    public static final String MODE_STUDENTCATALOG_CURRICULUM_ENROLL_CONFIRMATION = "studentCatalog.curriculumDetails.confirmation";

    public static final String MODE_STUDENTCATALOG_CERTIFICATE_ENROLL_CONFIRMATION = "studentCatalog.certificateDetails.confirmation";

    /**
     * initializeResponse looks this name up with mapping.findForward, so the Struts mapping must
     * define a forward named "noPermission" for the permission check to have a target.
     */
    public static final String FORWARD_NO_PERMISSION = "noPermission";

    // Names of the requested global override language and locale.
    public static final String DEFAULT_LANGUAGE = "defaultLanguage";
    /**
     * These constants hold the names under which the override values are stored, not a language or
     * locale value themselves.
     */
    public static final String DEFAULT_LOCALE = "defaultLocale";

    /**
     * Returns null when the application is usable, so a caller proceeds only when the result is
     * null. It returns the "applicationUnavailable" forward either when SettingsManager reports an
     * application failure or when the request carries the missingResource marker.
     */
    protected ActionForward checkApplicationUnavailable(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException
    {
        ActionForward forward = null;
        // Checked first, so a failed application sends the user to the unavailable page whatever
        // the missingResource attribute holds.
        if (SettingsManager.applicationFailure()) {
            // The session and request are initialized without a user, with null for the second
            // argument, so the error page can render even though normal setup never ran.
            initializeSession(request, null);
            initializeLightweightRequest(request, response);
            // construct fwd to application unavailable error page
            forward = mapping.findForward("applicationUnavailable");
        }else {
    		// a missing resource also makes the application unavailable
    		String  missing = (String) request.getAttribute("missingResource") ;
    		// The attribute is compared to "true" ignoring case, so "TRUE" also triggers the error
    		// page. An absent attribute or any other value leaves the forward null.
    		if (null != missing && missing.equalsIgnoreCase("true"))
    		{
                // This repeats the same session and lightweight request setup as the failure
                // branch, because the error page needs it in both cases.
                initializeSession(request, null);
                initializeLightweightRequest(request, response);
                // construct fwd to application unavailable error page
                forward = mapping.findForward("applicationUnavailable");
    		}//end not missing resource
        } // end else application not failed
        // The value is null when neither the application failure nor the missing resource applies.
        return forward;
    }

    /**
     * Get path on the server to customized css.
     */
	protected String getCustomCssPath(CustomizationSet customSet)
	{
		// Unlike the images, JSP and text getters, there is no fallback to BaseAction here: a null
		// customization set yields a null CSS path.
		String cssPath = null;
		if (customSet != null)
		cssPath = customSet.getLMMCssPath();
		
		return cssPath;
	}

	/**
	 * Get path on the server to this applications images.
	 */
    protected String getImagesPath(CustomizationSet customSet)
    {
        String imagePath = null;
        // With a customization set, its LMM images path wins. Without one, the BaseAction default
        // is used.
        if (customSet != null)
         imagePath = customSet.getLMMImagesPath();
        else
         imagePath = super.getImagesPath(customSet);
        
        return imagePath;
    }
    
    /**
     * Get path on the server to JSPs for this application.
     */
    protected String getJSPPath(CustomizationSet customSet)
    {
        String jspPath = null;
        // This follows the same rule as the images path: the set's LMM JSP path if a set is given,
        // otherwise the BaseAction default.
        if (customSet != null)
         jspPath = customSet.getLMMJspPath();
        else
         jspPath = super.getJSPPath(customSet);
        
        return jspPath;
    }

    /**
     * Get class path for resource files for this application.
     */
    protected String getResourceClasspath()
    {
        // The classpath is always the fixed name "resources", whatever customization set is
        // active.
        return "resources";
    }


    /**
     * Get path on the server to text files for this application.
     */
    protected String getTextPath(CustomizationSet customSet)
    {
        String textPath = null;
        // This follows the same rule for text files: the set's LMM text path, or the BaseAction
        // default when the set is null.
        if (customSet != null)
         textPath = customSet.getLMMTextPath();
        else
         textPath = super.getTextPath(customSet);
        
        return textPath;
    }

    /**
     * Returns the session attribute named by className itself, not the shared "wizard" slot. It
     * never creates an object, so it returns null when nothing is stored under that name. The int
     * argument plays no part in the lookup.
     */
    public Object getWizard(HttpServletRequest request, String className, int flag) {

        Object ret = null;
        // getSession() creates a session when the request has none, so each of the wizard lookups
        // can leave a new, empty session behind.
        HttpSession session = request.getSession();

        ret = session.getAttribute(className);

        return ret;
    }
    
    /**
     * Reads the shared "wizard" slot as is, with no type check; the result is null if no wizard
     * has been stored yet.
     */
    public Object getWizard(HttpServletRequest request) {

        Object ret = null;
        HttpSession session = request.getSession();

        ret = session.getAttribute("wizard");

        return ret;
    }

    /**
     * Get-or-create on the shared "wizard" slot. The stored object is kept when it is an instance
     * of the named class, including a subclass, and is otherwise replaced by a fresh instance made
     * with the no-argument constructor.
     */
    public Object getWizard(HttpServletRequest request, String className) {

        Object ret = null;
        HttpSession session = request.getSession();

        ret = session.getAttribute("wizard");

        try {
            // The class is loaded by its fully qualified name, so className must be a binary name
            // such as "pkg.MyWizard", not a simple name.
            Class wizardClass = Class.forName(className);

            // Example: if the session holds a CourseWizard and className names EnrollWizard, the
            // CourseWizard fails isInstance, a new EnrollWizard is built, and it overwrites the
            // slot.
            if (ret == null || !wizardClass.isInstance(ret)) {
                ret = wizardClass.newInstance();

                // There is only one "wizard" slot per session, so switching wizard types discards
                // the previous wizard and its state.
                session.setAttribute("wizard", ret);
            }

        } catch (Exception e) {}

        // If loading or instantiating the class throws, the empty catch leaves ret as the value
        // read from the session, which may be null or of another type.
        return ret;
    }
    


    /**
     * Post-processes the forward for every response. First BaseAction's result, then a permission
     * substitution for non-redirect forwards, then the navigation bean in request scope, then an
     * SSL rewrite. The result is null only when BaseAction returned null.
     */
    protected ActionForward initializeResponse(ActionMapping mapping, 
                                               HttpServletRequest request, 
                                               HttpServletResponse response, 
                                               ActionForward forward)
        throws ServletException {
        
        
         ActionForward retForward = forward;
         // BaseAction's result replaces the passed forward entirely; the value assigned on the
         // line above is overwritten.
         retForward = super.initializeResponse(mapping, request, response, forward);
         
         // Everything below, including the SSL rewrite, is skipped when BaseAction yields no
         // forward.
         if (retForward != null) {
             
             // permission check only when the forward is not a redirect
             if (!retForward.getRedirect()) {
                
                 // okay to store navigation controller in session
         	 	 HttpSession session = request.getSession();
                 // The user may be null, for example before login; the navigation bean lookup is
                 // still made with that value.
                 User user = JspUtil.getUser(request);
                 
                 //pull the navcontroller bean
                 NavigationController navController = NavigationManager.getControllerInstance();
                 // The bean is specific to the user. It is stored in request scope just below even
                 // when null, so the JSP must allow a null NavControllerBean.
                 NavigationControllerBean ncb = navController.getNavControllerBean(user);

                 if (null != ncb) {
                     // get the navKey and selected item from request
                     String navKey = NavigationUtil.getNavKey(request);
                     
                     // A null or empty nav key skips the permission check, so pages reached
                     // without a nav key keep their forward.
                     if (null != navKey && navKey.length() > 0) {
                        NavigationItem selectedItem = ncb.getSelectedItem(navKey);
                        // Both a selected item and a user are required; with no user the check is
                        // skipped and the original forward stands.
                        if ((null != selectedItem) && (null != user)) {
                        	int permission = selectedItem.getPermissionId();
                        	// The int permission id is boxed to an Integer for contains, so the
                        	// collection must hold Integer values. Example: an item needing id 12
                        	// against a user whose permissions lack 12 gets the noPermission
                        	// forward.
                        	if(!user.getPermissions().contains(permission)){
                              retForward = mapping.findForward(FORWARD_NO_PERMISSION);
                        	}
                        }
                        
                     }
                 }
                 // Saved in request scope for processing during the JSP cycle.
                 request.setAttribute("NavControllerBean", ncb);
            }
             
             
            // This reads whether the application should be served over HTTPS. The flag decides the
            // scheme the target path must use.
            boolean httpsOn = SSLSettings.httpsApplicationOn();

            String forwardPath = retForward.getPath();
            // The formatted path is compared to the raw path below; it differs only when reaching
            // the target requires switching between HTTP and HTTPS.
            String absForwardPath = JspUtil.formatAbsoluteRedirectSSL( request, forwardPath, httpsOn, false );

            /* If SSL is off:
             *    when current path is already non-ssl: absForwardPath == forwardPath.
             *    when current path is SSL: absForwardPath != forwardPath to switch the http path.
             * If SSL is on, absForwardPath != forwardPath to switch the http path.
             */
            if( !absForwardPath.equalsIgnoreCase(forwardPath) ) {
            	// This trace message and the info message below both sit under the trace-debug
            	// guard, so neither is written when tracing is off.
            	if (_logger.isTraceDebugEnabled())
        		{
        			_logger.traceDebug("LMSAction",
                         "initializeResponse",
                         "attempting to transition to SSL");
        		}
            	if (_logger.isTraceDebugEnabled())
        		{
            		_logger.info(
						"info_LMSAction_initializeResponse_ssl_transition",
						"Configure");
        		}

                // The nav key is read again here because this branch also runs for redirect
                // forwards, where the permission block above did not execute.
                String navKey = NavigationUtil.getNavKey(request);
                // build URI to SSLTransition
                String transitionUrl = JspUtil.formatAbsoluteRedirectSSL( request, 
                                                                          "/SSLTransition.do", 
                                                                          httpsOn, 
                                                                          false);

                // With navKey "k1" and forward path "/catalog.do", the result is the transition
                // URL followed by "?nav=k1&path=/catalog.do". With no nav key it ends in
                // "?path=/catalog.do". An empty but non-null nav key still adds "nav=&". The nav
                // key is URL encoded here; the path is not.
                if (null != navKey) {
                    // append nav key and return path in URI
                    transitionUrl = transitionUrl + "?nav=" + encodeParam(navKey) + "&";	
                }
                else {
                    transitionUrl = transitionUrl + "?";
                }
                 
                // The forward path is appended raw, so a path containing '&' or '?' will change
                // how the query string is parsed.
                transitionUrl = transitionUrl + "path=" + forwardPath; 
                
                // The forward's name is kept across the replacement so that any logic keyed on the
                // forward name still recognizes it.
                String name = retForward.getName();
                // The true flag makes this a browser redirect, which a scheme change requires; a
                // server-side forward cannot switch protocols.
                retForward = new ActionForward(transitionUrl, true);
                retForward.setName(name);

                if (_logger.isTraceDebugEnabled())
        		{
        			_logger.traceDebug("LMSAction",
                         "initializeResponse",
                         "forwarding to path " + transitionUrl);
        		}
            	if (_logger.isTraceDebugEnabled())
        		{
            		_logger.info(
						"info_LMSAction_initializeResponse_forward_path", "Configure", new String[] { transitionUrl });
        		}
                
            }
            

         }

         
         // The value is BaseAction's forward, the noPermission forward, or the SSL redirect, and
         // it is null only if BaseAction returned null.
         return retForward;
    }
    
    /**
     * Encodes one query parameter value as UTF-8 form data, so "a b&c" becomes "a+b%26c".
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback to the platform default
            // encoding is only there because the checked exception has to be handled.
            return URLEncoder.encode(value);
        }
    }

    /**
     * Validity here means only the wizard check; on failure setInvalidForm is called before false
     * is returned.
     */
    protected boolean validateRequest(HttpServletRequest request) {
        boolean valid = validateWizard(request);
        if (!valid) {
            setInvalidForm(request);
        }
        return valid;
    }
    
    
    /**
     * Returns false only when the nav key resolves to an item that names a wizard class and the
     * session's "wizard" slot is empty or holds an object of a different class. In every other
     * case, including a missing nav key or item, it returns true.
     */
    public boolean validateWizard(HttpServletRequest request) {
        
        boolean output = true;
        
        // navigation key
        String navKey = null;

        // get nav key
        navKey = NavigationUtil.getNavKey(request);
        
        // get controller
        NavigationController controller = NavigationManager.getControllerInstance();
        
        // validate navKey using controller
        if (navKey != null) {
            
            // determine wizard class
            String wizardName = null;
            // This lookup goes directly to the shared controller instance, not through the user's
            // NavigationControllerBean as initializeResponse does.
            NavigationItem item = controller.getSelectedItem(navKey);
            if (item != null) {
                wizardName = item.getWizardClass();
            
                // validate navkey using wizard name
                if (wizardName != null) {
                    
                    // get the wizard from session
                    Object wizard = getWizard(request);

                    // find its class name
                    if (wizard == null || !wizard.getClass().getName().equalsIgnoreCase(wizardName)) {
                        output = false;
                    }
                }
            }
        }

        // The value is true unless the session wizard failed the class match above.
        return output;
    }

	/*
	 * Runs on Logout. 
	 */
	protected void logoutCleanup(HttpServletRequest request, HttpServletResponse response)
	{
		// clear the User object in session
		JspUtil.clearUser(request);
		
		// The user is cleared first because invalidating the session makes its attributes
		// inaccessible. getSession() here creates a session if none exists, which is then
		// invalidated at once.
		HttpSession session = request.getSession();
		session.invalidate();
		
		// The LTPA cookie is removed as well as the session, by passing its name and the request's
		// server name to ServletUtils.killCookie.
		ServletUtils.killCookie(response, "LtpaToken", request.getServerName());
	}
	
	/**
	 * Returns true only for a brand-new session whose request sends a jsessionid cookie but no
	 * LtpaToken cookie, and only when neither ignoreTimeout=true nor the timeout attribute is
	 * present.
	 */
	protected boolean checkSessionTimeout(HttpServletRequest request) {
		
		boolean fTimeout = false;
		boolean fFoundLtpa = false;
        boolean fFoundJsessionID = false;

		// getSession() creates a session if none is valid, so isNew() is true exactly when the
		// browser's earlier session no longer exists on the server.
		HttpSession session = request.getSession();
        
        /*
         * A new session that still carries a jsessionid cookie but no LTPA
         * token is treated as a timed out session.
         */
        if (session.isNew() &&                          // our session created now
                !"true".equals(request.getParameter("ignoreTimeout"))&&  // no ignore request parm
                request.getAttribute("timeout")==null   // timeout attribute not already set.

            ) {

            // getCookies() may return null, and the loop condition guards against it. Cookie names
            // are compared ignoring case.
            Cookie cookies[] = request.getCookies();
            for(int i=0;cookies!=null && i<cookies.length;i++){
                Cookie cookie = cookies[i];
                if(cookie.getName().equalsIgnoreCase("LtpaToken")){
                    fFoundLtpa=true;
                }
                if(cookie.getName().equalsIgnoreCase("jsessionid")){
                    fFoundJsessionID=true;
                }
            }
            
        }
                                  
        // An LtpaToken cookie wins over jsessionid. Example: both cookies present means no
        // timeout; jsessionid alone means timeout; neither means no timeout.
        if(fFoundLtpa) {
            fTimeout=false;
        }else if(fFoundJsessionID){
            fTimeout=true;   
        }

		return fTimeout;
	}	

    /**
     * Marks the request as timed out, removes the LTPA cookie and sends the user on to
     * /firstPermitted.do.
     */
    protected ActionForward handleSessionTimeout(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    	throws IOException, ServletException
    {
        request.setAttribute("timeout", "true");
        
        ServletUtils.killCookie(response, "LtpaToken", request.getServerName());
        // The false flag makes this a server-side forward within the same request, so the timeout
        // attribute set above is still present when /firstPermitted.do runs.
        ActionForward forward = new ActionForward("/firstPermitted.do", false);

        return forward;
    }
}
