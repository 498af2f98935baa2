/*
 * Declares named record layouts as constants. Each layout is an array of FieldInfo entries, and
 * each entry pairs a field name string with the Java type its value takes: String, a primitive
 * through Integer.TYPE, Boolean.TYPE or Float.TYPE, the boxed Integer or Boolean class, or
 * ValuesList. There are no methods and no mutable fields, so no call order applies. Several
 * layouts are near copies of one another with entries added, dropped or reordered, and one field
 * name can carry different types in different arrays. A change made to one layout therefore does
 * not carry over to its siblings.
 */
package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;
import com.ibm.workplace.db.persist.ValuesList;

/**
 * Every field declared in an interface is implicitly public, static and final, so each array below
 * is built once, when the interface is initialized, and shared by every reader; the abstract
 * modifier adds nothing for an interface.
 */
public abstract interface DefConst extends FieldConstants {
	/**
	 * Single-entry layout whose only field, Announcement, is a String.
	 */
	public static final FieldInfo[] DEFINE_ANNOUNCEMENT = { new FieldInfo(
			"Announcement", String.class) };

	/**
	 * Thirteen entries; Status, Type and OnlineState are primitive int, IsCollaborationNcs is
	 * primitive boolean written with the fully qualified java.lang.Boolean.TYPE, and every other
	 * entry, the URLs and ProgressStatus included, is a String.
	 */
	public static final FieldInfo[] DEFINE_ENROLLEDCOURSE = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("EnrollmentOid", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Status", Integer.TYPE),
			new FieldInfo("Type", Integer.TYPE),
			new FieldInfo("Collaboration", String.class),
			new FieldInfo("IsCollaborationNcs", java.lang.Boolean.TYPE),
			new FieldInfo("LaunchUrl", String.class),
			new FieldInfo("DiscussionUrl", String.class),
			new FieldInfo("ProgressStatus", String.class),
			new FieldInfo("OnlineState", Integer.TYPE) };

	/**
	 * Its first seven entries match DEFINE_ENROLLEDCURRICULUM exactly; the extra CompletedByDate
	 * is a String, as are all date fields in this interface.
	 */
	public static final FieldInfo[] DEFINE_ENROLLEDCERT = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("EnrollmentOid", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Collaboration", String.class),
			new FieldInfo("Requirement", ValuesList.class),
			new FieldInfo("CompletedByDate", String.class) };

	/**
	 * Same entries in the same order as the first seven of DEFINE_ENROLLEDCERT; only
	 * CompletedByDate is absent.
	 */
	public static final FieldInfo[] DEFINE_ENROLLEDCURRICULUM = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("EnrollmentOid", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Collaboration", String.class),
			new FieldInfo("Requirement", ValuesList.class) };

	/**
	 * Title comes before Code here, the reverse of DEFINE_ENROLLEDCOURSE and DEFINE_COURSEDETAIL,
	 * so code that walks entries by index must follow this array's own order.
	 */
	public static final FieldInfo[] DEFINE_COURSE = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("EnrollmentOid", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Type", Integer.TYPE), new FieldInfo("Status", Integer.TYPE) };

	/**
	 * RequiredCount is a primitive int and Course a ValuesList; the name Course is also used for a
	 * ValuesList entry in DEFINE_REQUIREMENT.
	 */
	public static final FieldInfo[] DEFINE_GROUP = { new FieldInfo("RequiredCount", Integer.TYPE), new FieldInfo(
			"Course", ValuesList.class) };

	/**
	 * Both entries are ValuesList; the Group name matches this interface's DEFINE_GROUP constant,
	 * but FieldInfo here receives only the ValuesList class, so no element layout is recorded.
	 */
	public static final FieldInfo[] DEFINE_REQUIREMENT = {
			new FieldInfo("Group", ValuesList.class),
			new FieldInfo("Course", ValuesList.class) };

	/**
	 * Nine primitive boolean flags and UnmetPrerequisites as a ValuesList, all ten sorted
	 * alphabetically by name; inserting a new flag in sorted position keeps that order.
	 */
	public static final FieldInfo[] DEFINE_SELFENROLL_RESULT = { new FieldInfo("AfterRegistrationPeriod", Boolean.TYPE),
			new FieldInfo("AlreadyEnrolled", Boolean.TYPE), new FieldInfo("BeforeRegistrationPeriod", Boolean.TYPE),
			new FieldInfo("HasCalendarConflict", Boolean.TYPE), new FieldInfo("NotOnEnrolledList", Boolean.TYPE),
			new FieldInfo("OfferingFull", Boolean.TYPE), new FieldInfo("PendingApproval", Boolean.TYPE),
			new FieldInfo("SimilarEnrolled", Boolean.TYPE), new FieldInfo("Successful", Boolean.TYPE),
			new FieldInfo("UnmetPrerequisites", ValuesList.class) };

	/**
	 * One String entry named Oid, the same name and type that most record layouts below also
	 * carry.
	 */
	public static final FieldInfo[] DEFINE_OIDLIST = { new FieldInfo("Oid", String.class) };

	/**
	 * Shares the name Result with DEFINE_RESULT_INT; the two differ only in type, String here and
	 * primitive int there, so the name alone does not tell them apart.
	 */
	public static final FieldInfo[] DEFINE_RESULT = {
			new FieldInfo("Result", String.class) };

	/**
	 * Result typed as primitive int; see DEFINE_RESULT for the String form of the same name.
	 */
	public static final FieldInfo[] DEFINE_RESULT_INT = { new FieldInfo("Result", Integer.TYPE) };

	/**
	 * Twenty-one entries, three of them ValuesList (Keywords, InstructorList, OfferingList);
	 * Duration is a String, and the link fields are named LaunchLink and PreviewLink where
	 * DEFINE_ENROLLEDCOURSE uses LaunchUrl.
	 */
	public static final FieldInfo[] DEFINE_COURSEDETAIL = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Duration", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Type", Integer.TYPE),
			new FieldInfo("Status", Integer.TYPE),
			new FieldInfo("Keywords", ValuesList.class),
			new FieldInfo("AllowsSelfEnrollment", Boolean.TYPE),
			new FieldInfo("AllowsSelfUnEnrollment", Boolean.TYPE),
			new FieldInfo("Contact", String.class),
			new FieldInfo("InstructorList", ValuesList.class),
			new FieldInfo("IsDiscussionNcs", Boolean.TYPE),
			new FieldInfo("DiscussionName", String.class),
			new FieldInfo("DiscussionUrl", String.class),
			new FieldInfo("LaunchLink", String.class),
			new FieldInfo("EnrollmentOid", String.class),
			new FieldInfo("OfferingList", ValuesList.class),
			new FieldInfo("Language", String.class),
			new FieldInfo("ContactEmail", String.class),
			new FieldInfo("PreviewLink", String.class) };

	/**
	 * Twelve entries; City, State and Country are separate Strings, all four date fields are
	 * Strings, Oid comes near the end rather than first, and HasCalendar is a primitive boolean.
	 */
	public static final FieldInfo[] DEFINE_OFFERING = {
			new FieldInfo("City", String.class),
			new FieldInfo("State", String.class),
			new FieldInfo("Country", String.class),
			new FieldInfo("EndDate", String.class),
			new FieldInfo("StartDate", String.class),
			new FieldInfo("RegistrationStartDate", String.class),
			new FieldInfo("RegistrationEndDate", String.class),
			new FieldInfo("IsDiscussionNcs", Boolean.TYPE),
			new FieldInfo("DiscussionUrl", String.class),
			new FieldInfo("Status", Integer.TYPE),
			new FieldInfo("Oid", String.class),
			new FieldInfo("HasCalendar", Boolean.TYPE) };

	/**
	 * Fourteen entries; Keywords and RequirementList are ValuesList, the self-enrollment flags and
	 * IsDiscussionNcs are primitive booleans, and Status is a primitive int.
	 */
	public static final FieldInfo[] DEFINE_CURRICULUMDETAIL = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Keywords", ValuesList.class),
			new FieldInfo("Language", String.class),
			new FieldInfo("IsDiscussionNcs", Boolean.TYPE),
			new FieldInfo("DiscussionUrl", String.class),
			new FieldInfo("DiscussionName", String.class),
			new FieldInfo("RequirementList", ValuesList.class),
			new FieldInfo("AllowsSelfEnrollment", Boolean.TYPE),
			new FieldInfo("AllowsSelfUnEnrollment", Boolean.TYPE),
			new FieldInfo("Status", Integer.TYPE),
			new FieldInfo("EnrollmentOid", String.class) };

	/**
	 * Built like DEFINE_CURRICULUMDETAIL with ValidPeriod and MaxTime (primitive int) and
	 * Renewable (primitive boolean) inserted after DiscussionName, giving seventeen entries
	 * against fourteen.
	 */
	public static final FieldInfo[] DEFINE_CERTDETAIL = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Keywords", ValuesList.class),
			new FieldInfo("Language", String.class),
			new FieldInfo("IsDiscussionNcs", Boolean.TYPE),
			new FieldInfo("DiscussionUrl", String.class),
			new FieldInfo("DiscussionName", String.class),
			new FieldInfo("ValidPeriod", Integer.TYPE),
			new FieldInfo("MaxTime", Integer.TYPE),
			new FieldInfo("Renewable", Boolean.TYPE),
			new FieldInfo("RequirementList", ValuesList.class),
			new FieldInfo("AllowsSelfEnrollment", Boolean.TYPE),
			new FieldInfo("AllowsSelfUnEnrollment", Boolean.TYPE),
			new FieldInfo("Status", Integer.TYPE),
			new FieldInfo("EnrollmentOid", String.class) };

	/**
	 * Sixteen entries; Capacity is the only primitive int and Equipment the only ValuesList, while
	 * DEFINE_EQUIPMENT holds a single String under that same name.
	 */
	public static final FieldInfo[] DEFINE_ROOMDETAIL = {
			new FieldInfo("AddressLine1", String.class),
			new FieldInfo("AddressLine2", String.class),
			new FieldInfo("Capacity", Integer.TYPE),
			new FieldInfo("City", String.class),
			new FieldInfo("ContactEmail", String.class),
			new FieldInfo("ContactPhone", String.class),
			new FieldInfo("ContactName", String.class),
			new FieldInfo("Country", String.class),
			new FieldInfo("Directions", String.class),
			new FieldInfo("Equipment", ValuesList.class),
			new FieldInfo("Location", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Oid", String.class),
			new FieldInfo("PhoneNum", String.class),
			new FieldInfo("State", String.class),
			new FieldInfo("ZipCode", String.class) };

	/**
	 * Three Strings; DEFINE_PERSON has these same names in a different order plus Phone.
	 */
	public static final FieldInfo[] DEFINE_INSTRUCTOR = {
			new FieldInfo("DisplayName", String.class),
			new FieldInfo("EmailAddress", String.class),
			new FieldInfo("Oid", String.class) };

	/**
	 * Keywords is a single String here, while the Keywords entries of the detail layouts are
	 * ValuesList.
	 */
	public static final FieldInfo[] DEFINE_KEYWORDS = {
			new FieldInfo("Keywords", String.class) };

	/**
	 * Three ValuesList entries, one each for Courses, Certificates and Curriculums.
	 */
	public static final FieldInfo[] DEFINE_COMPLETED = { new FieldInfo("Courses", ValuesList.class),
			new FieldInfo("Certificates", ValuesList.class), new FieldInfo(
			"Curriculums", ValuesList.class) };

	/**
	 * Eleven entries that all appear in DEFINE_ENROLLEDCOURSE, reordered, with DiscussionUrl and
	 * ProgressStatus left out; EnrollmentOid comes before Oid here.
	 */
	public static final FieldInfo[] DEFINE_COMPLETEDCOURSE = {
			new FieldInfo("EnrollmentOid", String.class),
			new FieldInfo("Oid", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("OnlineState", Integer.TYPE),
			new FieldInfo("Collaboration", String.class),
			new FieldInfo("IsCollaborationNcs", Boolean.TYPE),
			new FieldInfo("Type", Integer.TYPE),
			new FieldInfo("Status", Integer.TYPE),
			new FieldInfo("LaunchUrl", String.class) };

	/**
	 * Holds both Oid and CertOid as separate Strings; AcquiredDate and ExpirationDate are Strings
	 * and CertState a primitive int.
	 */
	public static final FieldInfo[] DEFINE_COMPLETEDCERT = {
			new FieldInfo("EnrollmentOid", String.class),
			new FieldInfo("Oid", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("CertOid", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Collaboration", String.class),
			new FieldInfo("Renewable", Boolean.TYPE),
			new FieldInfo("AcquiredDate", String.class),
			new FieldInfo("ExpirationDate", String.class),
			new FieldInfo("CertState", Integer.TYPE) };

	/**
	 * Five Strings with no EnrollmentOid, unlike DEFINE_COMPLETEDCOURSE and DEFINE_COMPLETEDCERT.
	 */
	public static final FieldInfo[] DEFINE_COMPLETEDCURR = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Collaboration", String.class) };

	/**
	 * Equipment as one String; compare the ValuesList entry of the same name in DEFINE_ROOMDETAIL.
	 */
	public static final FieldInfo[] DEFINE_EQUIPMENT = {
			new FieldInfo("Equipment", String.class) };

	/**
	 * Description, Name and Oid are Strings; LearningObjects is a ValuesList.
	 */
	public static final FieldInfo[] DEFINE_FOLDER = {
			new FieldInfo("Description", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Oid", String.class),
			new FieldInfo("LearningObjects", ValuesList.class) };

	/**
	 * Eight entries; Status and Type are primitive ints, the rest Strings.
	 */
	public static final FieldInfo[] DEFINE_LEARNINGOBJECT = {
			new FieldInfo("Code", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Oid", String.class),
			new FieldInfo("EnrollmentOid", String.class),
			new FieldInfo("Status", Integer.TYPE),
			new FieldInfo("Title", String.class),
			new FieldInfo("Type", Integer.TYPE),
			new FieldInfo("Collaboration", String.class) };

	/**
	 * Eleven entries; Score and TimeSpent are primitive float, AttemptCount, Type and Status
	 * primitive int, and the three time stamps Strings.
	 */
	public static final FieldInfo[] DEFINE_TOPLEVELPROGRESS = {
			new FieldInfo("EnrollmentOid", String.class),
			new FieldInfo("Oid", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Type", Integer.TYPE),
			new FieldInfo("Status", Integer.TYPE),
			new FieldInfo("StartTime", String.class),
			new FieldInfo("AttemptCount", Integer.TYPE),
			new FieldInfo("Score", Float.TYPE), new FieldInfo("CompletionTime", String.class),
			new FieldInfo("LastAccessed", String.class), new FieldInfo("TimeSpent", Float.TYPE) };

	/**
	 * Twelve entries sorted alphabetically by name; Score is a String here though
	 * DEFINE_TOPLEVELPROGRESS types it as float, while CompletionAmount and TimeSpent are floats.
	 */
	public static final FieldInfo[] DEFINE_ITEMPROGRESS = {
			new FieldInfo("AttemptCount", Integer.TYPE),
			new FieldInfo("CompletionAmount", Float.TYPE),
			new FieldInfo("CompletionTime", String.class),
			new FieldInfo("IBMActivityType", Integer.TYPE),
			new FieldInfo("Indent", Integer.TYPE), new FieldInfo("LastAccessed", String.class),
			new FieldInfo("Score", String.class),
			new FieldInfo("StartTime", String.class),
			new FieldInfo("Status", Integer.TYPE),
			new FieldInfo("TimeSpent", Float.TYPE),
			new FieldInfo("Title", String.class),
			new FieldInfo("Type", Integer.TYPE) };

	/**
	 * ProgressList is a ValuesList; UserName and ReportDate are Strings.
	 */
	public static final FieldInfo[] DEFINE_REPORTPORG = {
			new FieldInfo("ProgressList", ValuesList.class),
			new FieldInfo("UserName", String.class),
			new FieldInfo("ReportDate", String.class) };

	/**
	 * Four Strings, the three of DEFINE_INSTRUCTOR in a different order plus Phone.
	 */
	public static final FieldInfo[] DEFINE_PERSON = {
			new FieldInfo("EmailAddress", String.class),
			new FieldInfo("DisplayName", String.class),
			new FieldInfo("Oid", String.class),
			new FieldInfo("Phone", String.class) };

	/**
	 * Four entries, all ValuesList.
	 */
	public static final FieldInfo[] DEFINE_CURRIPROGRESSDETAIL = {
			new FieldInfo("Manager", ValuesList.class),
			new FieldInfo("Approver", ValuesList.class),
			new FieldInfo("TopLevelProgress", ValuesList.class),
			new FieldInfo("Requirement", ValuesList.class) };

	/**
	 * Four entries, all ValuesList; Manager and Approver also appear in
	 * DEFINE_CURRIPROGRESSDETAIL.
	 */
	public static final FieldInfo[] DEFINE_ITEMPROGRESSDETAIL = {
			new FieldInfo("LmmSideProgress", ValuesList.class),
			new FieldInfo("Manager", ValuesList.class),
			new FieldInfo("Approver", ValuesList.class),
			new FieldInfo("Progress", ValuesList.class) };

	/**
	 * Thirteen entries; InstructorList is the only ValuesList, and dates and ActivityType are
	 * Strings.
	 */
	public static final FieldInfo[] DEFINE_CALENDAR = {
			new FieldInfo("Name", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("CourseName", String.class),
			new FieldInfo("OfferingId", String.class),
			new FieldInfo("StartDate", String.class),
			new FieldInfo("EndDate", String.class),
			new FieldInfo("ActivityType", String.class),
			new FieldInfo("BookingId", String.class),
			new FieldInfo("Room", String.class),
			new FieldInfo("Location", String.class),
			new FieldInfo("City", String.class),
			new FieldInfo("LaunchUrl", String.class),
			new FieldInfo("InstructorList", ValuesList.class) };

	/**
	 * DEFINE_CALENDAR minus OfferingId and LaunchUrl, with the remaining eleven entries in the
	 * same relative order.
	 */
	public static final FieldInfo[] DEFINE_SCHEDULEDDETAIL = {
			new FieldInfo("Name", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("CourseName", String.class),
			new FieldInfo("StartDate", String.class),
			new FieldInfo("EndDate", String.class),
			new FieldInfo("ActivityType", String.class),
			new FieldInfo("BookingId", String.class),
			new FieldInfo("Room", String.class),
			new FieldInfo("Location", String.class),
			new FieldInfo("City", String.class),
			new FieldInfo("InstructorList", ValuesList.class) };

	/**
	 * IsAdminAssign and IsUserIn are primitive booleans here; DEFINE_USERPROFILE types them as
	 * String and DEFINE_PROFILESSEARCHCRITERIA as boxed Boolean.
	 */
	public static final FieldInfo[] DEFINE_PROFILE = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Description", String.class), new FieldInfo("IsAdminAssign", Boolean.TYPE),
			new FieldInfo("IsUserIn", Boolean.TYPE),
			new FieldInfo("ProfSetOid", String.class),
			new FieldInfo("SkillOid", String.class) };

	/**
	 * Same three String entries, in the same order, as DEFINE_PERMISSION.
	 */
	public static final FieldInfo[] DEFINE_CATEGORY = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Description", String.class) };

	/**
	 * Eight entries; Status and Type are primitive int, LearningInterest a String.
	 */
	public static final FieldInfo[] DEFINE_RECOMMENDEDCOURSE = {
			new FieldInfo("EnrollmentOid", String.class),
			new FieldInfo("Oid", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("LearningInterest", String.class),
			new FieldInfo("Status", Integer.TYPE),
			new FieldInfo("Type", Integer.TYPE) };

	/**
	 * IsActive uses the boxed Boolean.class rather than the primitive Boolean.TYPE seen in most
	 * flags; LearningPlanItems and UserInProfile are ValuesList.
	 */
	public static final FieldInfo[] DEFINE_LEARNINGPLAN = {
			new FieldInfo("PlanOid", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("IsActive", Boolean.class),
			new FieldInfo("LearningPlanItems", ValuesList.class),
			new FieldInfo("UserInProfile", ValuesList.class) };

	/**
	 * Status uses the boxed Integer.class, unlike the primitive Integer.TYPE of the Status entries
	 * in other layouts.
	 */
	public static final FieldInfo[] DEFINE_LEARNINGPLANITEM = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("PlanOid", String.class),
			new FieldInfo("ItemInfo", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Status", Integer.class),
			new FieldInfo("RefOid", String.class),
			new FieldInfo("AttributeOid", String.class),
			new FieldInfo("CategoryOid", String.class),
			new FieldInfo("Description", String.class) };

	/**
	 * Five String entries, each holding an oid.
	 */
	public static final FieldInfo[] DEFINE_USERINPROFILE = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("UserOid", String.class),
			new FieldInfo("AttributeOid", String.class),
			new FieldInfo("ProfLevelOid", String.class),
			new FieldInfo("TargetProfLevelOid", String.class) };

	/**
	 * Type is a String here, the language field is the lowercase name lang, and ResponseTruncated
	 * is a boxed Boolean; names are matched as exact strings, so lang and Language count as
	 * different fields.
	 */
	public static final FieldInfo[] DEFINE_STUDENTCATALOG = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Type", String.class),
			new FieldInfo("lang", String.class),
			new FieldInfo("ResponseTruncated", Boolean.class) };

	/**
	 * Uses Language, not lang, and types Type as a String.
	 */
	public static final FieldInfo[] DEFINE_SEARCHCRITERIA = {
			new FieldInfo("Keywords", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Type", String.class),
			new FieldInfo("Language", String.class) };

	/**
	 * Six entries; IsSystem is a boxed Boolean and the rest Strings.
	 */
	public static final FieldInfo[] DEFINE_JOB = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("IsSystem", Boolean.class),
			new FieldInfo("VendorId", String.class),
			new FieldInfo("JobId", String.class) };

	/**
	 * Same entries as DEFINE_CATEGORY.
	 */
	public static final FieldInfo[] DEFINE_PERMISSION = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Description", String.class) };

	/**
	 * DEFINE_JOB's six entries in the same order, followed by AfsProfiles as a ValuesList.
	 */
	public static final FieldInfo[] DEFINE_USERPROFILECATEGORY = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("IsSystem", Boolean.class),
			new FieldInfo("VendorId", String.class),
			new FieldInfo("JobId", String.class),
			new FieldInfo("AfsProfiles", ValuesList.class) };

	/**
	 * All nine entries are Strings, including the flag-like IsAdminAssign, IsUserIn and IsSystem.
	 */
	public static final FieldInfo[] DEFINE_USERPROFILE = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("IsAdminAssign", String.class),
			new FieldInfo("IsUserIn", String.class),
			new FieldInfo("ProfSetOid", String.class),
			new FieldInfo("VendorId", String.class),
			new FieldInfo("IsSystem", String.class),
			new FieldInfo("SkillOid", String.class) };

	/**
	 * Nine String entries.
	 */
	public static final FieldInfo[] DEFINE_USER = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("LdapName", String.class),
			new FieldInfo("FirstName", String.class),
			new FieldInfo("LastName", String.class),
			new FieldInfo("DeptNo", String.class),
			new FieldInfo("CommName", String.class),
			new FieldInfo("Org", String.class),
			new FieldInfo("UserId", String.class),
			new FieldInfo("Email", String.class) };

	/**
	 * Carries both Oid and ProfSetOid as Strings; ProfLevels is a ValuesList.
	 */
	public static final FieldInfo[] DEFINE_PROFICIENCYSET = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("ProfSetOid", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("VendorId", String.class),
			new FieldInfo("ProfLevels", ValuesList.class) };

	/**
	 * ProfLevel and SortOrder are boxed Integer and DeleteProfLevel a boxed Boolean.
	 */
	public static final FieldInfo[] DEFINE_PROFICIENCYLEVEL = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("ProfSetOid", String.class),
			new FieldInfo("ProfLevel", Integer.class),
			new FieldInfo("SortOrder", Integer.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("DeleteProfLevel", Boolean.class) };

	/**
	 * Eleven entries; Weight is a primitive int and DeleteProfile a primitive boolean, unlike the
	 * boxed DeleteProfLevel of DEFINE_PROFICIENCYLEVEL.
	 */
	public static final FieldInfo[] DEFINE_AFSPROFILES = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("VendorId", String.class),
			new FieldInfo("SkillOid", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("ProfSetOid", String.class),
			new FieldInfo("UpicOid", String.class),
			new FieldInfo("ProfLevelOid", String.class),
			new FieldInfo("Weight", Integer.TYPE),
			new FieldInfo("ProfLevelInfo", String.class),
			new FieldInfo("DeleteProfile", Boolean.TYPE) };

	/**
	 * Type is a boxed Integer here but a String in DEFINE_SEARCHCRITERIA; the language field is
	 * lowercase lang.
	 */
	public static final FieldInfo[] DEFINE_COURSESEARCHCRITERIA = {
			new FieldInfo("Keywords", String.class),
			new FieldInfo("Title", String.class),
			new FieldInfo("Description", String.class),
			new FieldInfo("Code", String.class),
			new FieldInfo("Type", Integer.class),
			new FieldInfo("lang", String.class) };

	/**
	 * Four Strings in alphabetical order of name.
	 */
	public static final FieldInfo[] DEFINE_CATEGORIESSEARCHCRITERIA = {
			new FieldInfo("Description", String.class),
			new FieldInfo("JobId", String.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Oid", String.class) };

	/**
	 * Ten entries; IsSystem, SearchAll, IsAdminAssign and IsUserIn are boxed Booleans, the rest
	 * Strings.
	 */
	public static final FieldInfo[] DEFINE_PROFILESSEARCHCRITERIA = {
			new FieldInfo("Description", String.class),
			new FieldInfo("IsSystem", Boolean.class),
			new FieldInfo("Name", String.class),
			new FieldInfo("Oid", String.class),
			new FieldInfo("ProfSetOid", String.class),
			new FieldInfo("SearchAll", Boolean.class),
			new FieldInfo("SkillOid", String.class),
			new FieldInfo("VendorId", String.class),
			new FieldInfo("IsAdminAssign", Boolean.class),
			new FieldInfo("IsUserIn", Boolean.class) };

	/**
	 * Eleven String entries; LdapAttribute and LdapAttributeValue come as a pair.
	 */
	public static final FieldInfo[] DEFINE_USERSEARCHCRITERIA = {
			new FieldInfo("FirstName", String.class),
			new FieldInfo("LastName", String.class),
			new FieldInfo("DeptNo", String.class),
			new FieldInfo("CommName", String.class),
			new FieldInfo("Org", String.class),
			new FieldInfo("Email", String.class),
			new FieldInfo("UserId", String.class),
			new FieldInfo("JobDesp", String.class),
			new FieldInfo("SkillDesp", String.class),
			new FieldInfo("LdapAttribute", String.class),
			new FieldInfo("LdapAttributeValue", String.class) };

	/**
	 * Five Strings; IsRequired is typed as a String rather than a boolean.
	 */
	public static final FieldInfo[] DEFINE_CATALOGENTRYINPROFILE = {
			new FieldInfo("Oid", String.class),
			new FieldInfo("ProfileOid", String.class),
			new FieldInfo("CatalogEntryOid", String.class),
			new FieldInfo("ProfLevelOid", String.class),
			new FieldInfo("IsRequired", String.class) };
}
