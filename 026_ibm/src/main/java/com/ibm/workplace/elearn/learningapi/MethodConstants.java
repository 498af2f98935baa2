/*
 * Gathers string keys and per-method field layouts for a family of versioned learning APIs into
 * one constant interface. Each method key is written as "<api name>.<method>". Most keys have a
 * CP_ array further down, and often an RS_ array, both ending in the same suffix as the key. An
 * RS_ array either lists its own FieldInfo entries or points at a DEFINE_ array inherited through
 * DefConst. Each non-primitive FieldInfo type comes from the lazily filled slots in ClassRefs, so
 * the first initializer that needs a type loads it and later ones reuse the cached reference.
 */
package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;

/**
 * Every field here is implicitly public, static and final. The DEFINE_ names read on the
 * right-hand sides are not declared in this body and come in through the DefConst supertype. final
 * fixes only the array reference, so the elements of any FieldInfo[] below can still be replaced
 * by code that holds it.
 */
public interface MethodConstants extends DefConst
{

	/** The EJB home id. */
	String EJB_JNDI_NAME = "ejb/com/ibm/workplace/elearn/ejb/lmm/WebServicesLocalHome";
	
	/**
	 * These are compile-time String constants, so their values are copied into each class compiled
	 * against them. Changing one therefore needs those classes rebuilt as well, not just this
	 * interface.
	 */
	String SHARED_LMSLMMAPI25Service = "LMSLMMAPI25Service";
	String SHARED_LMMAPI25ForDSService = "LMMAPI25ForDSService";
	String SHARED_LMSLDSAPI25Service = "LMSLDSAPI25Service";	
	
	/**
	 * This value and the next both end with a slash and differ only in their version segment.
	 */
	String WEBSERVICE_API11="http://elearning.example/lms/api1.1/";
	String WEBSERVICE_API25 = "http://elearning.example/lms/api2.5/";
	
	/**
	 * This is a plain key string. Unlike the method constants below, it carries no API prefix and
	 * no dot.
	 */
	String METHOD_NAME="methodName";
	
	//API names
	String LMS_ANNOUNCEMENT_API11 = "LMSAnnouncementAPI11";
	/**
	 * Each API name here is exactly the text before the dot in its method constants below.
	 * Renaming a value means renaming every method string that begins with it.
	 */
	String LMS_COMPLETED_LEARNING_OBJECTS_API11 = "LMSCompletedLearningObjectsAPI11";
	String LMS_DETAILS_API11 = "LMSDetailsAPI11";
	String LMS_ENROLLMENT_API11 = "LMSEnrollmentAPI11";
	String LMS_LEARNING_FOLDER_API11 = "LMSLearningFolderAPI11";
	String LMS_PROGRESS_API11 = "LMSProgressAPI11";
	String LMS_RECOMMENDED_COURSES_API11 = "LMSRecommendedCoursesAPI11";
	String LMS_SCHEDULED_ACTIVITIES_API11 = "LMSScheduledActivitiesAPI11";
	/**
	 * The constant name leaves out a word that its value contains. The value also differs from
	 * LMS_USER_PROFILES_API20's by more than the version suffix: Profile here, Profiles there. The
	 * two are therefore different prefixes, not versions of one string.
	 */
	String LMS_PROFILE_API11 = "LMSUserProfileAPI11";
	/**
	 * The API20 names start here. Their method constants are grouped after all the API11 ones
	 * below.
	 */
	String LMS_LEARNING_PLAN_API20 = "LMSLearningPlanAPI20";
	String LMS_STUDENT_CATALOG_API20 = "LMSStudentCatalogAPI20";
	String LMS_USER_JOBS_API20 = "LMSUserJobsAPI20";
	String LMS_USER_PERMISSIONS_API20 = "LMSUserPermissionsAPI20";
	String LMS_USER_PROFILES_API20 = "LMSUserProfilesAPI20";	
	
	
	// methods	
	// methods of API11
	/* ****************************
	 *
	 * LMSAnnouncementAPI11	
	 * 
	 * *************************** */	
	String LMS_ANNOUNCEMENT_API11_GET_MY_ANNOUNCEMENTS = "LMSAnnouncementAPI11.getMyAnnouncements";
	/* *****************************
	 *
	 * LMSCompletedLearningObjectsAPI11
	 * 
	 * ****************************** */	
	String LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_LEARNING_OBJECTS = "LMSCompletedLearningObjectsAPI11.getCompletedLearningObjects";
	/**
	 * All four completed-object keys have a CP_ array below holding a single lang entry. Each also
	 * has its own RS_ array pointing at a different inherited definition.
	 */
	String LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_COURSES = "LMSCompletedLearningObjectsAPI11.getCompletedCourses";
	String LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_CERTIFICATES = "LMSCompletedLearningObjectsAPI11.getCompletedCertificates";	
	String LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_CURRICULUMS = "LMSCompletedLearningObjectsAPI11.getCompletedCurriculums";
	/* ***************************
	 *
	 * LMSDetailsAPI11
	 * 
	 * *************************** */
	String LMS_DETAILS_API11_GET_CERTIFICATE_DETAILS = "LMSDetailsAPI11.getCertificateDetails";
	String LMS_DETAILS_API11_GET_COURSE_DETAILS = "LMSDetailsAPI11.getCourseDetails";
	String LMS_DETAILS_API11_GET_CURRICULUM_DETAILS = "LMSDetailsAPI11.getCurriculumDetails";
	/**
	 * This key has an RS_ field below but no CP_ field.
	 */
	String LMS_DETAILS_API11_GET_OFF_LINE_CLIENT_URL = "LMSDetailsAPI11.getOffLineClientUrl";
	String LMS_DETAILS_API11_GET_ROOM_DETAILS = "LMSDetailsAPI11.getRoomDetails";
	/**
	 * Like the off-line client key above, this key has only an RS_ field below, and it reuses the
	 * shared integer result definition.
	 */
	String LMS_DETAILS_API11_LOG_IN_LMS = "LMSDetailsAPI11.logInLMS";
	/**
	 * This key is the reverse case: it has a five-entry CP_ array below and no RS_ field.
	 */
	String LMS_DETAILS_API11_SET_PREFERENCES = "LMSDetailsAPI11.setPreferences";
	
	/* *********************************
	 *
	 * LMSEnrollmentAPI11
	 * 
	 * ******************************** */
	String LMS_ENROLLMENT_API11_GET_ENROLLED_CERTIFICATES = "LMSEnrollmentAPI11.getEnrolledCertificates";
	String LMS_ENROLLMENT_API11_GET_ENROLLED_COURSES = "LMSEnrollmentAPI11.getEnrolledCourses";
	String LMS_ENROLLMENT_API11_GET_ENROLLED_CURRICULUMS = "LMSEnrollmentAPI11.getEnrolledCurriculums";
	/**
	 * The enroll and unenroll keys take the same three string entries in the same order, but they
	 * name different result definitions.
	 */
	String LMS_ENROLLMENT_API11_ENROLL_IN_LEARNING_OBJECT = "LMSEnrollmentAPI11.enrollInLearningObject";
	String LMS_ENROLLMENT_API11_RENEW_CERTIFICATE = "LMSEnrollmentAPI11.renewCertificate";
	/**
	 * Renew and unenroll both return DEFINE_RESULT_INT, the same array the log-in key uses.
	 */
	String LMS_ENROLLMENT_API11_UNENROLL_IN_LEARNING_OBJECT = "LMSEnrollmentAPI11.unEnrollInLearningObject";
	
	/* *********************************
	 *
	 * LMSLearningFolderAPI11
	 * 
	 * *********************************** */
	String LMS_LEARNING_FOLDER_API11_ADD_LEARNING_OBJECT_TO_FOLDER = "LMSLearningFolderAPI11.addLearningObjectToFolder";
	String LMS_LEARNING_FOLDER_API11_CREATE_LEARNING_FOLDER = "LMSLearningFolderAPI11.createLearningFolder";
	String LMS_LEARNING_FOLDER_API11_DELETE_LEARNING_FOLDER = "LMSLearningFolderAPI11.deleteLearningFolder";
	/**
	 * This key has an RS_ field below and no CP_ field. It returns DEFINE_FOLDER, which the create
	 * and update keys in this group take as input.
	 */
	String LMS_LEARNING_FOLDER_API11_FIND_CAN_BE_DELETED_LEARNING_FOLDERS_BY_USER_OID = "LMSLearningFolderAPI11.findCanBeDeletedLearningFoldersByUserOid";
	String LMS_LEARNING_FOLDER_API11_FIND_LEARNING_FOLDER_HELPER_BY_OID = "LMSLearningFolderAPI11.findLearningFolderHelperByOid";
	String LMS_LEARNING_FOLDER_API11_FIND_LEARNING_FOLDER_HELPERS_BY_USER_OID = "LMSLearningFolderAPI11.findLearningFolderHelpersByUserOid";
	String LMS_LEARNING_FOLDER_API11_REMOVE_LEARNING_OBJECT_FROM_FOLDER = "LMSLearningFolderAPI11.removeLearningObjectFromFolder";
	/**
	 * The add, remove, delete and update keys in this group have no RS_ field below.
	 */
	String LMS_LEARNING_FOLDER_API11_UPDATE_LEARNING_FOLDER = "LMSLearningFolderAPI11.updateLearningFolder";
	
	/* **********************************
	 *
	 * LMSProgressAPI11
	 * 
	 * ********************************** */
	String LMS_PROGRESS_API11_GET_CERTIFICATE_ITEM_LEVEL_PROGRESS = "LMSProgressAPI11.getCertificateItemLevelProgress";
	/**
	 * The CP_ and RS_ fields for this key keep the same COUSE spelling in their names. Search for
	 * that spelling, not the value's, when tracing them.
	 */
	String LMS_PROGRESS_API11_GET_COUSE_ITEM_LEVEL_PROGRESS = "LMSProgressAPI11.getCourseItemLevelProgress";
	String LMS_PROGRESS_API11_GET_CURRICULUM_ITEM_LEVEL_PROGRESS = "LMSProgressAPI11.getCurriculumItemLevelProgress";
	String LMS_PROGRESS_API11_GET_TOP_LEVEL_PROGRESS = "LMSProgressAPI11.getTopLevelProgress";	
	/**
	 * This is the only progress key whose CP_ array asks for an EnrollmentOid instead of an Oid.
	 * Its result is DEFINE_ITEMPROGRESS, not the DEFINE_ITEMPROGRESSDETAIL used by the course key
	 * above.
	 */
	String LMS_PROGRESS_API11_GET_COURSE_ITEM_LEVEL_PROGRESS_FROM_DS = "LMSProgressAPI11.getCourseItemLevelProgressFromDS";

	
	/* ***********************************
	 *
	 * LMSRecommendedCoursesAPI11
	 * 
	 * ************************************* */
	String LMS_RECOMMENDED_COURSES_API11_GET_RECOMMENDED_COURSES = "LMSRecommendedCoursesAPI11.getRecommendedCourses";
	
	/* *************************************
	 *
	 * LMSScheduledActivitiesAPI11
	 * 
	 * ************************************ */
	String LMS_SCHEDULED_ACTIVITIES_API11_GET_SCHEDULED_ACTIVITIES = "LMSScheduledActivitiesAPI11.getScheduledActivities";
	/**
	 * This key takes an Oid and a lang. The plain scheduled-activities key above takes two dates
	 * and a lang.
	 */
	String LMS_SCHEDULED_ACTIVITIES_API11_GET_OFFERING_SCHEDULED_ACTIVITIES = "LMSScheduledActivitiesAPI11.getOfferingScheduledActivities";
	
	/* ************************************
	 *
	 * LMSUserProfileAPI11
	 * 
	 * ************************************ */
	String LMS_PROFILE_API11_GET_PROFILECATEGORIES = "LMSUserProfileAPI11.getProfileCategories";
	String LMS_PROFILE_API11_GET_PROFILES_BY_CATEGORY = "LMSUserProfileAPI11.getProfilesByCategory";
	/**
	 * This is the only key in this group whose input includes a ValuesList. It has no RS_ field
	 * below.
	 */
	String LMS_PROFILE_API11_SAVE_PROFILEASSIGNMENTS = "LMSUserProfileAPI11.saveProfileAssignments";
	String LMS_PROFILE_API11_GET_ASSIGNED_PROFILES = "LMSUserProfileAPI11.getAssignedProfiles";
	/**
	 * Assign and unassign come in pairs. The plain form takes only ProfileOid, and the FOR_USER
	 * form puts a UserOid before it.
	 */
	String LMS_PROFILE_API11_ASSIGN_PROFILE = "LMSUserProfileAPI11.assignProfile";
	String LMS_PROFILE_API11_ASSIGN_PROFILE_FOR_USER = "LMSUserProfileAPI11.assignProfileForUser";
	String LMS_PROFILE_API11_UNASSIGN_PROFILE = "LMSUserProfileAPI11.unassignProfile";
	String LMS_PROFILE_API11_UNASSIGN_PROFILE_FOR_USER = "LMSUserProfileAPI11.unassignProfileForUser";
	/**
	 * This key's result reuses DEFINE_RECOMMENDEDCOURSE, the same array as the recommended-courses
	 * key.
	 */
	String LMS_PROFILE_API11_GET_PROFILE_COURSES = "LMSUserProfileAPI11.getProfileCourses";
	
	
	// methods of API20		
	/* ***********************************
	 *
	 * LMSLearningPlanAPI20
	 * 
	 * *********************************** */	
	String LMS_LEARNING_PLAN_API20_FIND_LEARNING_PLAN_BY_USER_OID = "LMSLearningPlanAPI20.findLearningPlanByUserOid";
	String LMS_LEARNING_PLAN_API20_FIND_LEARNING_PLAN_ITEMS_BY_LEARNING_PLAN_OID = "LMSLearningPlanAPI20.findLearningPlanItemsByLearningPlanOid";
	/**
	 * Update takes two ValuesList entries and, unlike the two find keys, has no RS_ field.
	 */
	String LMS_LEARNING_PLAN_API20_UPDATE_LEARNING_PLAN_ITEMS = "LMSLearningPlanAPI20.updateLearningPlanItems";
	
	
	/* ***********************************
	 *
	 * LMSStudentCatalogAPI20
	 * 
	 * ************************************ */
	String LMS_STUDENT_CATALOG_API20_SEARCH_STUDENT_CATALOG = "LMSStudentCatalogAPI20.searchStudentCatalog";
	
	
	/* ************************************
	 *
	 * LMSUserJobsAPI20
	 * 
	 * ************************* */
	String	LMS_USER_JOBS_API20_ADD_JOBS_TO_USERS = "LMSUserJobsAPI20.addJobsToUsers";
	String	LMS_USER_JOBS_API20_REMOVE_JOBS_FROM_USERS = "LMSUserJobsAPI20.removeJobsFromUsers";
	/**
	 * The add and remove keys have no RS_ field. Only the find key below returns DEFINE_JOB.
	 */
	String	LMS_USER_JOBS_API20_FIND_JOBS_BY_USER = "LMSUserJobsAPI20.findJobsByUser";
	

	
	/* ***********************************
	 *
	 * LMSUserPermissionsAPI20
	 * 
	 * *********************************** */
	String LMS_USER_PERMISSIONS_API20_FIND_USER_PERMISSIONS = "LMSUserPermissionsAPI20.findUserPermissions";
	
	

	/* ***********************************
	 *
	 * LMSUserProfilesAPI20
	 * 
	 * ************************************ */	
	String LMS_USER_PROFILES_API20_SEARCH_CATEGORIES_BY_NAME = "LMSUserProfilesAPI20.searchCategoriesByName";
	/**
	 * The _BY_NAME variants take Criteria as a String. The plain search and the by-criteria keys
	 * take Criteria as a ValuesList, so the entry name alone does not fix its type.
	 */
	String LMS_USER_PROFILES_API20_SEARCH_CATEGORIES = "LMSUserProfilesAPI20.searchCategories";
	String LMS_USER_PROFILES_API20_SEARCH_PROFILES = "LMSUserProfilesAPI20.searchProfiles";
	String LMS_USER_PROFILES_API20_SEARCH_PROFILES_BY_NAME = "LMSUserProfilesAPI20.searchProfilesByName";
	String LMS_USER_PROFILES_API20_SEARCH_USERS_BY_NAME = "LMSUserProfilesAPI20.searchUsersByName";
	String LMS_USER_PROFILES_API20_SEARCH_USERS_BY_CRITERIA = "LMSUserProfilesAPI20.searchUsersByCriteria";
	/**
	 * In the proficiency-set keys, create's RS_ field is null, while delete and update have no RS_
	 * field at all.
	 */
	String LMS_USER_PROFILES_API20_CREATE_PROFICIENCY_SET = "LMSUserProfilesAPI20.createProficiencySet";
	String LMS_USER_PROFILES_API20_DELETE_PROFICIENCY_SET = "LMSUserProfilesAPI20.deleteProficiencySet";
	String LMS_USER_PROFILES_API20_UPDATE_PROFICIENCY_SET = "LMSUserProfilesAPI20.updateProficiencySet";
	String LMS_USER_PROFILES_API20_GET_ALL_PROFICIENCY_SETS = "LMSUserProfilesAPI20.getAllProficiencySets";
	String LMS_USER_PROFILES_API20_GET_PROFICIENCY_SET = "LMSUserProfilesAPI20.getProficiencySet";
	/**
	 * Create and update take DEFINE_USERPROFILE itself as input. The same array is the result of
	 * the search and get keys in this group.
	 */
	String LMS_USER_PROFILES_API20_CREATE_USER_PROFILE = "LMSUserProfilesAPI20.createUserProfile";
	String LMS_USER_PROFILES_API20_UPDATE_USER_PROFILE = "LMSUserProfilesAPI20.updateUserProfile";
	String LMS_USER_PROFILES_API20_DELETE_USER_PROFILE = "LMSUserProfilesAPI20.deleteUserProfile";
	/**
	 * Create and update list their five entries in the same order. Delete uses four entries in a
	 * different order, with CatalogEntryOid before ProfileOid.
	 */
	String LMS_USER_PROFILES_API20_CREATE_CATALOG_ENTRY_IN_PROFILE = "LMSUserProfilesAPI20.createCatalogEntryInProfile";
	String LMS_USER_PROFILES_API20_DELETE_CATALOG_ENTRY_IN_PROFILE = "LMSUserProfilesAPI20.deleteCatalogEntryInProfile";
	String LMS_USER_PROFILES_API20_UPDATE_CATALOG_ENTRY_IN_PROFILE = "LMSUserProfilesAPI20.updateCatalogEntryInProfile";
	String LMS_USER_PROFILES_API20_GET_PROFICIENCY_LEVELS = "LMSUserProfilesAPI20.getProficiencyLevels";
	String LMS_USER_PROFILES_API20_GET_USER_PROFILES = "LMSUserProfilesAPI20.getUserProfiles";
	/**
	 * This is the only key in the group whose RS_ array is built inline instead of pointing at an
	 * inherited definition.
	 */
	String LMS_USER_PROFILES_API20_GET_ASSOCIATED_COURSES = "LMSUserProfilesAPI20.getAssociatedCourses";
	String LMS_USER_PROFILES_API20_GET_ALL_USER_PROFILE_CATEGORIES = "LMSUserProfilesAPI20.getAllUserProfileCategories";
	String LMS_USER_PROFILES_API20_GET_USER_PROFILE_CATEGORY = "LMSUserProfilesAPI20.getUserProfileCategory";
	/**
	 * The category create, search and get keys below share one inherited array,
	 * DEFINE_USERPROFILECATEGORY.
	 */
	String LMS_USER_PROFILES_API20_GET_USER_PROFILE_CATEGORIES_BY_PROFILE_OID = "LMSUserProfilesAPI20.getUserProfileCategoriesByProfileOid";
	String LMS_USER_PROFILES_API20_CREATE_USER_PROFILE_CATEGORY = "LMSUserProfilesAPI20.createUserProfileCategory";
	String LMS_USER_PROFILES_API20_DELETE_USER_PROFILE_CATEGORY = "LMSUserProfilesAPI20.deleteUserProfileCategory";
	
	
	//
	// constants. containing spec of parameter and result.
	//
	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSAnnouncementAPI11
	 * 
	 * -------------------------------------------------------------------------------------------------------------*/
	   FieldInfo[] RS_LMS_ANNOUNCEMENT_API11_GET_MY_ANNOUNCEMENTS= DEFINE_ANNOUNCEMENT;

	/*-----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSCompletedLearningObjectsAPI11 
	 * 
	 * -----------------------------------------------------------------------------------------------------------------*/
	   FieldInfo[] CP_LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_LEARNING_OBJECTS = { new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) };
	   /**
	    * Only the reference is copied: this field and any other set from DEFINE_COMPLETED point at
	    * one array object.
	    */
	   FieldInfo[] RS_LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_LEARNING_OBJECTS= DEFINE_COMPLETED;
	
	   /**
	    * Each CP_ array in this group comes from its own initializer, so the four are distinct
	    * objects with equal contents. If ClassRefs.stringClass is still null when the interface
	    * initializes, the initializer just above loads java.lang.String and stores it. This one
	    * then takes the cached branch, as every later string entry does.
	    */
	   FieldInfo[] CP_LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_COURSES = { new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) };
	   /**
	    * Each RS_ in this group names a different inherited definition, unlike the four matching
	    * CP_ arrays.
	    */
	   FieldInfo[] RS_LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_COURSES =DEFINE_COMPLETEDCOURSE;

	   FieldInfo[] CP_LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_CERTIFICATES = { new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) };
	   FieldInfo[] RS_LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_CERTIFICATES = DEFINE_COMPLETEDCERT; 

	   /**
	    * This is the last of the four single-lang arrays. A change to one does not reach the
	    * others, because none shares an object.
	    */
	   FieldInfo[] CP_LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_CURRICULUMS = { new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) }; 
	   FieldInfo[] RS_LMS_COMPLETED_LEARNING_OBJECTS_API11_GET_COMPLETED_CURRICULUMS= DEFINE_COMPLETEDCURR;	 

	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSDetailsAPI11 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_DETAILS_API11_GET_CERTIFICATE_DETAILS = { new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)), new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) };
	  /**
	   * The certificate CP_ just above holds Oid, then lang. The course and curriculum keys below
	   * reuse that very array rather than building their own.
	   */
	  FieldInfo[] RS_LMS_DETAILS_API11_GET_CERTIFICATE_DETAILS = DEFINE_CERTDETAIL;	 

	  /**
	   * This assigns the same array object, not a copy, so a change to an element through any of
	   * the three names shows through all of them. The line must stay after the certificate field:
	   * Java rejects reading a field by simple name in an initializer placed before its
	   * declaration.
	   */
	  FieldInfo[] CP_LMS_DETAILS_API11_GET_COURSE_DETAILS = CP_LMS_DETAILS_API11_GET_CERTIFICATE_DETAILS; 
	  /**
	   * The input is shared, but each of the three detail keys keeps its own result definition.
	   */
	  FieldInfo[] RS_LMS_DETAILS_API11_GET_COURSE_DETAILS = DEFINE_COURSEDETAIL;	 

	  /**
	   * This is the third name for the certificate CP_ array, with the same sharing as the course
	   * key above.
	   */
	  FieldInfo[] CP_LMS_DETAILS_API11_GET_CURRICULUM_DETAILS = CP_LMS_DETAILS_API11_GET_CERTIFICATE_DETAILS; 
	  FieldInfo[] RS_LMS_DETAILS_API11_GET_CURRICULUM_DETAILS = DEFINE_CURRICULUMDETAIL;	 

	  /**
	   * No CP_ field exists for this key. Its result is the inherited DEFINE_RESULT.
	   */
	  FieldInfo[] RS_LMS_DETAILS_API11_GET_OFF_LINE_CLIENT_URL = DEFINE_RESULT;

	  /**
	   * This is the only array here built around a BookingOid, and it has no lang entry.
	   */
	  FieldInfo[] CP_LMS_DETAILS_API11_GET_ROOM_DETAILS = { new FieldInfo("BookingOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) };
	  FieldInfo[] RS_LMS_DETAILS_API11_GET_ROOM_DETAILS = DEFINE_ROOMDETAIL;

	  /**
	   * This is one of three fields, with renew and unenroll below, that point at the single
	   * DEFINE_RESULT_INT array.
	   */
	  FieldInfo[] RS_LMS_DETAILS_API11_LOG_IN_LMS = DEFINE_RESULT_INT;	  

	  /**
	   * There are five string entries, each read from the same cached ClassRefs.stringClass slot.
	   * No RS_ field follows for this key.
	   */
	  FieldInfo[] CP_LMS_DETAILS_API11_SET_PREFERENCES = { 
		  new FieldInfo("LanguagePref", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("LocalePref", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("StartDayPref", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("PrimaryCalendarPref", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("TimezonePref", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))  };


	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSEnrollmentAPI11 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_ENROLLMENT_API11_GET_ENROLLED_CERTIFICATES = { new FieldInfo("MaxPages", int.class), new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) }; 
	  /**
	   * The three enrolled-list keys share a CP_ shape but not a CP_ object, and each has its own
	   * result definition.
	   */
	  FieldInfo[] RS_LMS_ENROLLMENT_API11_GET_ENROLLED_CERTIFICATES= DEFINE_ENROLLEDCERT;	 

	  /**
	   * MaxPages uses int.class directly. Primitive class objects are always present, so they
	   * bypass ClassRefs and cannot fail to load. These entries run MaxPages, then lang, the
	   * reverse of the top-level progress key below.
	   */
	  FieldInfo[] CP_LMS_ENROLLMENT_API11_GET_ENROLLED_COURSES = { new FieldInfo("MaxPages", int.class), new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) }; 
	  FieldInfo[] RS_LMS_ENROLLMENT_API11_GET_ENROLLED_COURSES = DEFINE_ENROLLEDCOURSE;	 

	  /**
	   * This is a third separate array with the same MaxPages-then-lang order.
	   */
	  FieldInfo[] CP_LMS_ENROLLMENT_API11_GET_ENROLLED_CURRICULUMS = { new FieldInfo("MaxPages", int.class), new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) }; 
	  FieldInfo[] RS_LMS_ENROLLMENT_API11_GET_ENROLLED_CURRICULUMS = DEFINE_ENROLLEDCURRICULUM;	 

	  /**
	   * There are three string entries, in the order CatalogEntryOid, OfferingOid, lang.
	   */
	  FieldInfo[] CP_LMS_ENROLLMENT_API11_ENROLL_IN_LEARNING_OBJECT = { 
		  new FieldInfo("CatalogEntryOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("OfferingOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * DEFINE_SELFENROLL_RESULT is read only here in this interface.
	   */
	  FieldInfo[] RS_LMS_ENROLLMENT_API11_ENROLL_IN_LEARNING_OBJECT= DEFINE_SELFENROLL_RESULT;	 

	  /**
	   * Two string entries, CertificateOid then EnrollmentOid, with no lang, unlike most keys in
	   * this group.
	   */
	  FieldInfo[] CP_LMS_ENROLLMENT_API11_RENEW_CERTIFICATE = { 
		  new FieldInfo("CertificateOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("EnrollmentOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) }; 
	  FieldInfo[] RS_LMS_ENROLLMENT_API11_RENEW_CERTIFICATE = DEFINE_RESULT_INT;	 

	  /**
	   * The entries and order match the enroll array above, but this is a separate object, so
	   * editing one leaves the other as it was.
	   */
	  FieldInfo[] CP_LMS_ENROLLMENT_API11_UNENROLL_IN_LEARNING_OBJECT = { 
		  new FieldInfo("CatalogEntryOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("OfferingOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * The unenroll result shares DEFINE_RESULT_INT with the log-in and renew keys.
	   */
	  FieldInfo[] RS_LMS_ENROLLMENT_API11_UNENROLL_IN_LEARNING_OBJECT= DEFINE_RESULT_INT;	 

	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSLearningFolderAPI11 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_LEARNING_FOLDER_API11_ADD_LEARNING_OBJECT_TO_FOLDER = { 
		  new FieldInfo("ObjectOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ObjectType", int.class),
		  new FieldInfo("FolderOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) }; 

	  /**
	   * DEFINE_FOLDER serves as input here, and DEFINE_OIDLIST as the result. Delete below takes
	   * DEFINE_OIDLIST as its input, so one inherited array is the output of one key and the input
	   * of another.
	   */
	  FieldInfo[] CP_LMS_LEARNING_FOLDER_API11_CREATE_LEARNING_FOLDER = DEFINE_FOLDER; 
	  /**
	   * This is the same object that the delete key's CP_ field reads next.
	   */
	  FieldInfo[] RS_LMS_LEARNING_FOLDER_API11_CREATE_LEARNING_FOLDER = DEFINE_OIDLIST;	 

	  /**
	   * The delete key has no RS_ field.
	   */
	  FieldInfo[] CP_LMS_LEARNING_FOLDER_API11_DELETE_LEARNING_FOLDER = DEFINE_OIDLIST; 

	  /**
	   * Five fields in this group point at DEFINE_FOLDER: the create and update inputs and three
	   * find results.
	   */
	  FieldInfo[] RS_LMS_LEARNING_FOLDER_API11_FIND_CAN_BE_DELETED_LEARNING_FOLDERS_BY_USER_OID= DEFINE_FOLDER;	 

	  /**
	   * Oid then lang, the same shape as the certificate-details array but built as a separate
	   * object.
	   */
	  FieldInfo[] CP_LMS_LEARNING_FOLDER_API11_FIND_LEARNING_FOLDER_HELPER_BY_OID = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 
	  FieldInfo[] RS_LMS_LEARNING_FOLDER_API11_FIND_LEARNING_FOLDER_HELPER_BY_OID= DEFINE_FOLDER;	 

	  /**
	   * This is a single lang entry. The user is not named here, although the key's name says by
	   * user oid.
	   */
	  FieldInfo[] CP_LMS_LEARNING_FOLDER_API11_FIND_LEARNING_FOLDER_HELPERS_BY_USER_OID = { new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) }; 
	  FieldInfo[] RS_LMS_LEARNING_FOLDER_API11_FIND_LEARNING_FOLDER_HELPERS_BY_USER_OID= DEFINE_FOLDER;	 

	  /**
	   * The remove key lists ObjectOid and FolderOid but leaves out the int ObjectType that the
	   * add array carries between them. It has no RS_ field.
	   */
	  FieldInfo[] CP_LMS_LEARNING_FOLDER_API11_REMOVE_LEARNING_OBJECT_FROM_FOLDER = { 
		  new FieldInfo("ObjectOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("FolderOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) }; 

	  /**
	   * Update takes DEFINE_FOLDER, the same array object the create key takes.
	   */
	  FieldInfo[] CP_LMS_LEARNING_FOLDER_API11_UPDATE_LEARNING_FOLDER = DEFINE_FOLDER; 

	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSProgressAPI11 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_PROGRESS_API11_GET_CERTIFICATE_ITEM_LEVEL_PROGRESS = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 
	  /**
	   * Certificate progress returns DEFINE_CURRIPROGRESSDETAIL, the same array as the curriculum
	   * key below, not a certificate-specific one.
	   */
	  FieldInfo[] RS_LMS_PROGRESS_API11_GET_CERTIFICATE_ITEM_LEVEL_PROGRESS= DEFINE_CURRIPROGRESSDETAIL;	 

	  /**
	   * Oid then lang, built as a separate array from the certificate one above.
	   */
	  FieldInfo[] CP_LMS_PROGRESS_API11_GET_COUSE_ITEM_LEVEL_PROGRESS = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 
	  /**
	   * Course progress returns DEFINE_ITEMPROGRESSDETAIL, which differs from the two other
	   * item-level keys.
	   */
	  FieldInfo[] RS_LMS_PROGRESS_API11_GET_COUSE_ITEM_LEVEL_PROGRESS= DEFINE_ITEMPROGRESSDETAIL;	 

	  /**
	   * This is the third Oid-then-lang array in this group, each a distinct object.
	   */
	  FieldInfo[] CP_LMS_PROGRESS_API11_GET_CURRICULUM_ITEM_LEVEL_PROGRESS = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 
	  /**
	   * This result reuses the certificate key's DEFINE_CURRIPROGRESSDETAIL.
	   */
	  FieldInfo[] RS_LMS_PROGRESS_API11_GET_CURRICULUM_ITEM_LEVEL_PROGRESS= DEFINE_CURRIPROGRESSDETAIL;	 

	  /**
	   * The order here is lang, then MaxPages, the reverse of the enrolled-list and recommended
	   * arrays. Reordering these entries changes what any reader that walks the array by index
	   * sees.
	   */
	  FieldInfo[] CP_LMS_PROGRESS_API11_GET_TOP_LEVEL_PROGRESS = { 
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("MaxPages", int.class)
		  }; 
	  /**
	   * The top-level progress result is the inherited DEFINE_REPORTPORG.
	   */
	  FieldInfo[] RS_LMS_PROGRESS_API11_GET_TOP_LEVEL_PROGRESS= DEFINE_REPORTPORG;	 
	  
	  /**
	   * EnrollmentOid then lang. Every other progress array in this group starts with Oid.
	   */
	  FieldInfo[] CP_LMS_PROGRESS_API11_GET_COURSE_ITEM_LEVEL_PROGRESS_FROM_DS = {
		  new FieldInfo("EnrollmentOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
	  };
	  /**
	   * DEFINE_ITEMPROGRESS is read only here in this interface.
	   */
	  FieldInfo[] RS_LMS_PROGRESS_API11_GET_COURSE_ITEM_LEVEL_PROGRESS_FROM_DS = DEFINE_ITEMPROGRESS; 
	  
	  
	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSRecommendedCoursesAPI11 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_RECOMMENDED_COURSES_API11_GET_RECOMMENDED_COURSES = { new FieldInfo("MaxPages", int.class), new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)) }; 
	  /**
	   * The profile-courses key below also returns DEFINE_RECOMMENDEDCOURSE.
	   */
	  FieldInfo[] RS_LMS_RECOMMENDED_COURSES_API11_GET_RECOMMENDED_COURSES= DEFINE_RECOMMENDEDCOURSE;	 

	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSScheduledActivitiesAPI11 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_SCHEDULED_ACTIVITIES_API11_GET_SCHEDULED_ACTIVITIES = { 
		  new FieldInfo("StartDate", ClassRefs.dateClass==null?(ClassRefs.dateClass=ClassRefs.loadClass("java.util.Date")):(ClassRefs.dateClass)),
		  new FieldInfo("EndDate", ClassRefs.dateClass==null?(ClassRefs.dateClass=ClassRefs.loadClass("java.util.Date")):(ClassRefs.dateClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 
	  /**
	   * The CP_ just above is the first initializer to read ClassRefs.dateClass. If the slot is
	   * null there, StartDate loads java.util.Date and EndDate then takes the cached branch.
	   */
	  FieldInfo[] RS_LMS_SCHEDULED_ACTIVITIES_API11_GET_SCHEDULED_ACTIVITIES= DEFINE_CALENDAR;	 

	  /**
	   * Oid then lang. It takes no dates, unlike the activities key above.
	   */
	  FieldInfo[] CP_LMS_SCHEDULED_ACTIVITIES_API11_GET_OFFERING_SCHEDULED_ACTIVITIES = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * The offering key returns DEFINE_SCHEDULEDDETAIL, not the DEFINE_CALENDAR used above.
	   */
	  FieldInfo[] RS_LMS_SCHEDULED_ACTIVITIES_API11_GET_OFFERING_SCHEDULED_ACTIVITIES= DEFINE_SCHEDULEDDETAIL;	 

	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSUserProfileAPI11 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_PROFILE_API11_GET_PROFILECATEGORIES = { new FieldInfo("MaxPages", int.class) }; 
	  /**
	   * The categories key takes only a primitive MaxPages, so building its CP_ array never
	   * touches ClassRefs.
	   */
	  FieldInfo[] RS_LMS_PROFILE_API11_GET_PROFILECATEGORIES= DEFINE_CATEGORY;	 

	  /**
	   * This key takes one CategoryOid string entry and no lang.
	   */
	  FieldInfo[] CP_LMS_PROFILE_API11_GET_PROFILES_BY_CATEGORY = { 
		  new FieldInfo("CategoryOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * DEFINE_PROFILE is also the result of the assigned-profiles key below.
	   */
	  FieldInfo[] RS_LMS_PROFILE_API11_GET_PROFILES_BY_CATEGORY= DEFINE_PROFILE;	 

	  /**
	   * This is the first initializer that reads ClassRefs.valuesListClass. That class is loaded
	   * by name from the persist package, not a java.* one. If it cannot be found, loadClass
	   * throws NoClassDefFoundError with the ClassNotFoundException as its cause. Being an Error,
	   * it leaves the interface initializer as is, and later uses of this interface then fail too.
	   */
	  FieldInfo[] CP_LMS_PROFILE_API11_SAVE_PROFILEASSIGNMENTS = { 
		  new FieldInfo("UserOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("Profiles", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass))
		  };

	  /**
	   * This key takes a single UserOid string entry.
	   */
	  FieldInfo[] CP_LMS_PROFILE_API11_GET_ASSIGNED_PROFILES = { 
		  new FieldInfo("UserOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * This is the same DEFINE_PROFILE object as the by-category result above.
	   */
	  FieldInfo[] RS_LMS_PROFILE_API11_GET_ASSIGNED_PROFILES= DEFINE_PROFILE;	 

	  /**
	   * The assign key has no RS_ field. It takes only ProfileOid, with the user left out of the
	   * array.
	   */
	  FieldInfo[] CP_LMS_PROFILE_API11_ASSIGN_PROFILE = { 
		  new FieldInfo("ProfileOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };

	  /**
	   * The for-user form puts UserOid before ProfileOid.
	   */
	  FieldInfo[] CP_LMS_PROFILE_API11_ASSIGN_PROFILE_FOR_USER = { 
		  new FieldInfo("UserOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ProfileOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 

	  /**
	   * This mirrors the plain assign array: ProfileOid alone, and no RS_ field.
	   */
	  FieldInfo[] CP_LMS_PROFILE_API11_UNASSIGN_PROFILE = { 
		  new FieldInfo("ProfileOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 
	  
	  /**
	   * Same entries and order as the assign-for-user array, but a separate object.
	   */
	  FieldInfo[] CP_LMS_PROFILE_API11_UNASSIGN_PROFILE_FOR_USER = { 
		  new FieldInfo("UserOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ProfileOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };

	  /**
	   * ProfileOid then lang.
	   */
	  FieldInfo[] CP_LMS_PROFILE_API11_GET_PROFILE_COURSES = { 
		  new FieldInfo("ProfileOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 
	  /**
	   * This reuses DEFINE_RECOMMENDEDCOURSE, the recommended-courses result, so both keys return
	   * one shared array object.
	   */
	  FieldInfo[] RS_LMS_PROFILE_API11_GET_PROFILE_COURSES= DEFINE_RECOMMENDEDCOURSE;	 

	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSLearningPlanAPI20 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_LEARNING_PLAN_API20_FIND_LEARNING_PLAN_BY_USER_OID = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * The plan lookup and the item lookup below both take a single Oid string but return
	   * different definitions.
	   */
	  FieldInfo[] RS_LMS_LEARNING_PLAN_API20_FIND_LEARNING_PLAN_BY_USER_OID= DEFINE_LEARNINGPLAN;	 

	  /**
	   * Despite the key's name, the single entry is called Oid, the same name the plan lookup
	   * above uses.
	   */
	  FieldInfo[] CP_LMS_LEARNING_PLAN_API20_FIND_LEARNING_PLAN_ITEMS_BY_LEARNING_PLAN_OID = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * DEFINE_LEARNINGPLANITEM is read only here.
	   */
	  FieldInfo[] RS_LMS_LEARNING_PLAN_API20_FIND_LEARNING_PLAN_ITEMS_BY_LEARNING_PLAN_OID= DEFINE_LEARNINGPLANITEM;	 

	  /**
	   * Both entries are ValuesList typed and resolve to the one cached ClassRefs.valuesListClass
	   * reference. No RS_ field follows.
	   */
	  FieldInfo[] CP_LMS_LEARNING_PLAN_API20_UPDATE_LEARNING_PLAN_ITEMS = { 
		  new FieldInfo("LearningPlanItems", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass)),
		  new FieldInfo("UserInProfile", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass))
		  };

	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSStudentCatalogAPI20 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_STUDENT_CATALOG_API20_SEARCH_STUDENT_CATALOG = { 
		  new FieldInfo("Criteria", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass)),
		  new FieldInfo("lang", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * The catalog search takes a ValuesList Criteria plus lang, and its result is
	   * DEFINE_STUDENTCATALOG.
	   */
	  FieldInfo[] RS_LMS_STUDENT_CATALOG_API20_SEARCH_STUDENT_CATALOG= DEFINE_STUDENTCATALOG;	 

	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSUserJobsAPI20 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_USER_JOBS_API20_ADD_JOBS_TO_USERS = { 
		  new FieldInfo("UserOids", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass)),
		  new FieldInfo("JobIds", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass))
		  };

	  /**
	   * Same two ValuesList entries as the add array above, in the same order, but built as a
	   * separate object. Neither key has an RS_ field.
	   */
	  FieldInfo[] CP_LMS_USER_JOBS_API20_REMOVE_JOBS_FROM_USERS = { 
		  new FieldInfo("UserOids", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass)),
		  new FieldInfo("JobIds", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass))
		  };

	  /**
	   * This key takes a single UserOid string.
	   */
	  FieldInfo[] CP_LMS_USER_JOBS_API20_FIND_JOBS_BY_USER = { 
		  new FieldInfo("UserOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * DEFINE_JOB is the only result in the jobs group.
	   */
	  FieldInfo[] RS_LMS_USER_JOBS_API20_FIND_JOBS_BY_USER= DEFINE_JOB;	 

	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSUserPermissionsAPI20 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_USER_PERMISSIONS_API20_FIND_USER_PERMISSIONS = {  	  };
	  /**
	   * The CP_ array above has length zero, not null, so looping over it does nothing, while a
	   * loop over a null RS_ field throws NullPointerException.
	   */
	  FieldInfo[] RS_LMS_USER_PERMISSIONS_API20_FIND_USER_PERMISSIONS= DEFINE_PERMISSION;	 

	/*----------------------------------------------------------------------------------------------------------------
	 *
	 * LMSUserProfilesAPI20 
	 * 
	 * ----------------------------------------------------------------------------------------------------------------*/
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_SEARCH_CATEGORIES_BY_NAME = { 
		  new FieldInfo("Criteria", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * By-name search takes a String Criteria and returns DEFINE_USERPROFILECATEGORY.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_SEARCH_CATEGORIES_BY_NAME= DEFINE_USERPROFILECATEGORY;	 

	  /**
	   * Same entry name as the by-name array above, but ValuesList typed.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_SEARCH_CATEGORIES = { 
		  new FieldInfo("Criteria", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass))
		  };
	  /**
	   * This is the same DEFINE_USERPROFILECATEGORY object as the by-name result.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_SEARCH_CATEGORIES= DEFINE_USERPROFILECATEGORY;	 

	  /**
	   * ValuesList Criteria, matching the category search above.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_SEARCH_PROFILES = { 
		  new FieldInfo("Criteria", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass))
		  };
	  /**
	   * This is one of five fields pointing at DEFINE_USERPROFILE; two of them use it as input.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_SEARCH_PROFILES= DEFINE_USERPROFILE;	 

	  /**
	   * String Criteria, matching the by-name category search.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_SEARCH_PROFILES_BY_NAME = { 
		  new FieldInfo("Criteria", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 
	  /**
	   * Same DEFINE_USERPROFILE object as the plain profile search.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_SEARCH_PROFILES_BY_NAME= DEFINE_USERPROFILE;	 

	  /**
	   * The user search by name takes a String Criteria.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_SEARCH_USERS_BY_NAME = { 
		  new FieldInfo("Criteria", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * DEFINE_USER is shared with the by-criteria user search below.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_SEARCH_USERS_BY_NAME= DEFINE_USER;	 

	  /**
	   * The ValuesList form of the user search.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_SEARCH_USERS_BY_CRITERIA = { 
		  new FieldInfo("Criteria", ClassRefs.valuesListClass==null?(ClassRefs.valuesListClass=ClassRefs.loadClass("com.ibm.workplace.db.persist.ValuesList")):(ClassRefs.valuesListClass))
		  };
	  /**
	   * Same DEFINE_USER object as the by-name result.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_SEARCH_USERS_BY_CRITERIA= DEFINE_USER;	 

	  /**
	   * Four string entries. ProfLevelVl is typed String here, not ValuesList.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_CREATE_PROFICIENCY_SET = { 
		  new FieldInfo("SetId", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("VendorId", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("Name", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ProfLevelVl", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * This RS_ field is null, so a .length read or a loop over it throws NullPointerException.
	   * The zero-length CP_ arrays do not.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_CREATE_PROFICIENCY_SET= null;	 

	  /**
	   * Delete takes a single Oid and has no RS_ field.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_DELETE_PROFICIENCY_SET = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 

	  /**
	   * Oid followed by the same four entries, in the same order, as the create array.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_UPDATE_PROFICIENCY_SET = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("SetId", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("VendorId", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("Name", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ProfLevelVl", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };

	  /**
	   * This CP_ array has length zero, like the permissions one above.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_GET_ALL_PROFICIENCY_SETS = {  	  };
	  /**
	   * Get-all and get-one return the same DEFINE_PROFICIENCYSET object.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_GET_ALL_PROFICIENCY_SETS= DEFINE_PROFICIENCYSET;	 

	  /**
	   * This key takes a single Oid string.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_GET_PROFICIENCY_SET = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * This is the same DEFINE_PROFICIENCYSET object as the get-all result.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_GET_PROFICIENCY_SET= DEFINE_PROFICIENCYSET;	 

	  /**
	   * This CP_ is the inherited DEFINE_USERPROFILE itself, the array that several search keys
	   * also return.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_CREATE_USER_PROFILE = DEFINE_USERPROFILE; 
	  /**
	   * Update shares the create key's input array object.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_UPDATE_USER_PROFILE = DEFINE_USERPROFILE; 

	  /**
	   * Delete takes a single Oid and has no RS_ field.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_DELETE_USER_PROFILE = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };

	  /**
	   * IsRequired is typed String here, while the associated-courses result below types
	   * IsRequired as Short.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_CREATE_CATALOG_ENTRY_IN_PROFILE = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ProfileOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("CatalogEntryOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ProfLevelOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("IsRequired", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * This RS_ field is explicitly null, like the create-proficiency-set result.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_CREATE_CATALOG_ENTRY_IN_PROFILE= null;	 
	  
	  /**
	   * Four entries, with CatalogEntryOid before ProfileOid and no IsRequired. Both differ from
	   * the create and update arrays.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_DELETE_CATALOG_ENTRY_IN_PROFILE = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("CatalogEntryOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ProfileOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ProfLevelOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 

	  /**
	   * The entries and order match the create array, but this is a distinct object.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_UPDATE_CATALOG_ENTRY_IN_PROFILE = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ProfileOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("CatalogEntryOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("ProfLevelOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("IsRequired", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * This RS_ field is null too, not a zero-length array.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_UPDATE_CATALOG_ENTRY_IN_PROFILE= null;	 

	  /**
	   * This key takes a single ProfSetOid string.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_GET_PROFICIENCY_LEVELS = { 
		  new FieldInfo("ProfSetOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  }; 
	  /**
	   * DEFINE_PROFICIENCYLEVEL is read only here.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_GET_PROFICIENCY_LEVELS= DEFINE_PROFICIENCYLEVEL;	 

	  /**
	   * This key takes a single Oid string.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_GET_USER_PROFILES = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * This is the fifth field that points at DEFINE_USERPROFILE.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_GET_USER_PROFILES= DEFINE_USERPROFILE;	 

	  /**
	   * ProfLevelOid then SkillOid, both strings.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_GET_ASSOCIATED_COURSES=  { 
		  new FieldInfo("ProfLevelOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("SkillOid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))		  
		  };
	  /**
	   * This is the only initializer in the interface that reads ClassRefs.booleanClass,
	   * integerClass and shortClass. Those three slots stay null until it runs. Each of its seven
	   * entries is built fresh, so no other key shares this array.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_GET_ASSOCIATED_COURSES= {
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("Code", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("Title", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("Description", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass)),
		  new FieldInfo("IsSchedulable", ClassRefs.booleanClass==null?(ClassRefs.booleanClass=ClassRefs.loadClass("java.lang.Boolean")):(ClassRefs.booleanClass)),
		  new FieldInfo("Type", ClassRefs.integerClass==null?(ClassRefs.integerClass=ClassRefs.loadClass("java.lang.Integer")):(ClassRefs.integerClass)),
		  new FieldInfo("IsRequired", ClassRefs.shortClass==null?(ClassRefs.shortClass=ClassRefs.loadClass("java.lang.Short")):(ClassRefs.shortClass))
		  };	 

	  /**
	   * This CP_ array has length zero, so the get-all key takes no entries.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_GET_ALL_USER_PROFILE_CATEGORIES = {  	  };
	  /**
	   * This is one of six fields using DEFINE_USERPROFILECATEGORY, five as a result and one as
	   * input.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_GET_ALL_USER_PROFILE_CATEGORIES= DEFINE_USERPROFILECATEGORY;	 

	  /**
	   * This key takes a single Oid string.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_GET_USER_PROFILE_CATEGORY = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * This is the same object as the get-all category result.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_GET_USER_PROFILE_CATEGORY= DEFINE_USERPROFILECATEGORY;	 

	  /**
	   * The single entry is named Oid even though the key's name refers to a profile oid.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_GET_USER_PROFILE_CATEGORIES_BY_PROFILE_OID = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };
	  /**
	   * This is the same DEFINE_USERPROFILECATEGORY object once more.
	   */
	  FieldInfo[] RS_LMS_USER_PROFILES_API20_GET_USER_PROFILE_CATEGORIES_BY_PROFILE_OID= DEFINE_USERPROFILECATEGORY;	 

	  /**
	   * The create key takes the inherited category array as its input, the same object that five
	   * other fields return as a result.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_CREATE_USER_PROFILE_CATEGORY = DEFINE_USERPROFILECATEGORY; 

	  /**
	   * Delete takes a single Oid and has no RS_ field, like the other delete keys in this group.
	   */
	  FieldInfo[] CP_LMS_USER_PROFILES_API20_DELETE_USER_PROFILE_CATEGORY = { 
		  new FieldInfo("Oid", ClassRefs.stringClass==null?(ClassRefs.stringClass=ClassRefs.loadClass("java.lang.String")):(ClassRefs.stringClass))
		  };

}
