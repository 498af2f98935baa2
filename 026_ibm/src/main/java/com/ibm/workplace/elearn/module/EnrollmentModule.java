/*
 * Contract of the enrollment service, looked up by SERVICE_NAME, which equals the interface's own
 * qualified name. It covers self-service and administrator enrollment into scheduled offerings,
 * addressed by catalog entry oid plus offering oid, and into non-scheduled entries, addressed by
 * catalog entry oid alone. It also covers wait lists, unenrollment, completion, cancellation, and
 * finders that return a List, a single bean or a PageIterator. Listeners for EnrollmentEvent and
 * ForceOnlineEvent are registered here. Many methods declare MethodCheckException from the
 * permissions package beside the two business exception types.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.List;

public interface EnrollmentModule
{
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.EnrollmentModule";

	public static final int SELFENROLL_SUCCESSFUL = 1;
	public static final int SELFENROLL_EXCEEDLIMIT = 2;
    /**
     * The values are upper-case names; ENRL_STATUS holds "STATE", not "STATUS", so anything
     * matching on the value must use "STATE".
     */
    public static final String ENRL_COURSETITLE = "TITLE";
    public static final String ENRL_COURSECODE = "CODE";
    public static final String ENRL_CATENTRYOID = "CATALOGENTRY_OID";
    public static final String ENRL_OFFERINGOID = "OFFERING_OID";
    public static final String ENRL_OID = "OID";
    public static final String ENRL_STATUS = "STATE";

    /**
     * Inside an interface, public abstract is implicit, so methods with and without the abstract
     * keyword are declared alike.
     */
    public abstract EnrollmentBean findEnrollmentByOID(String enrollmentId) 
            throws SystemBusinessException;
    
    /**
     * Takes the user oid and the offering oid only, while findEnrollmentByOfferingOidAndUserOid
     * also takes a catalog entry oid.
     */
    public abstract EnrollmentBean findEnrollmentForUserAndOffering(String userOid, String offeringOid)
            throws SystemBusinessException;
    
    /**
     * The scheduled form needs an offering oid beside the catalog entry oid; the non-scheduled
     * form below takes the catalog entry oid alone.
     */
    public SelfEnrolledState selfEnrollIntoScheduledEntry(User user,
        String catalogEntryOID, String offeringOID)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
  
    public SelfEnrolledState selfEnrollIntoNonScheduledEntry(User user,
    	String catalogEntryOID)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    /**
     * Returns AdminEnrollUserState, the type that the override forms of the admin enroll methods
     * accept.
     */
    public AdminEnrollUserState addUserToWaitList(User user,
		String offeringOID)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    /**
     * The two overloads differ only in taking the User or just its oid.
     */
    public void removeUserFromWaitList(User user, String offeringOid)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public void removeUserFromWaitList(String userOid, String offeringOid)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    /**
     * Removes the user's wait-list entries for the offering.
     */
    public void removeCourseFromWaitList(String userOid, String offeringOid)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    /**
     * There are four shapes: many users into one entry, or one user into many offerings or catalog
     * entries. The List is raw, so the compiler does not check its elements; by the parameter
     * names, the first two forms take users and the last two take offering or catalog entry oids.
     */
    public AdminEnrolledState adminEnrollIntoScheduledEntry(List users, String catalogEntryOID,
        String offeringOID, boolean forceEnroll)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public AdminEnrolledState adminEnrollIntoNonScheduledEntry(List users, String catalogEntryOID,
        boolean forceEnroll)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
	public AdminEnrolledState adminEnrollIntoScheduledEntry(User user, List offeringOids, boolean forceEnroll) 
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

	public AdminEnrolledState adminEnrollIntoNonScheduledEntry(User user, List catalogEntryOids, boolean forceEnroll) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * These enroll as the forms above with forceEnroll false; a check that the override state marks
     * does not stop the enrollment.
     */
    public AdminEnrolledState adminEnrollIntoScheduledEntry(List users, String catalogEntryOID,
        String offeringOID, AdminEnrollUserState override)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public AdminEnrolledState adminEnrollIntoNonScheduledEntry(List users, String catalogEntryOID,
        AdminEnrollUserState override)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * Same as the one-user forms with forceEnroll, but taking the override state in place of the
     * flag.
     */
    public AdminEnrolledState adminEnrollIntoScheduledEntry(User user, List offeringOids, AdminEnrollUserState override) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public AdminEnrolledState adminEnrollIntoNonScheduledEntry(User user, List catalogEntryOids, AdminEnrollUserState override) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    /**
     * Registering an enrollment listener declares business exceptions; registering a force-online
     * listener declares none.
     */
    public void addEnrollmentEventListener(EnrollmentEventListener eel)
    	throws ApplicationBusinessException, SystemBusinessException;
    
    public void addForceOnlineEventListener(ForceOnlineEventListener foel);

    public PageIterator findCompletedCoursesForUser(User user, String catalogEntryOid, int rollup)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public List findStudentsInCourseByEnrollmentStatus(String courseOid, boolean scheduled, int state)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * Student finders come in pairs: scheduled ones take an offering oid and non-scheduled ones a
     * catalog entry oid, each with an uncompleted variant, and all four return a PageIterator.
     */
    public PageIterator findStudentsInScheduledOffering(String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException ;
    
    public PageIterator findStudentsInScheduledUncompletedOffering(String offeringOid)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public PageIterator findStudentsInNonScheduledUncompletedOffering(String catalogEntryOid)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    public PageIterator findStudentsInNonScheduledOffering(String catalogEntryOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    /**
     * Wait-list queries exist both as PageIterator and as List results, and the by-offering and
     * by-user forms each take a single oid.
     */
    public PageIterator findStudentsWaitListedForOffering(String offeringOid)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    public PageIterator findOfferingsForWaitListedForStudents(String userOid) 
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public List getCoursesForWaitListedUser(String userOid)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public List getWaitListedUsersForOffering(String offeringOid)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * Both criteria finders take the same four strings in this order: userId, firstName, lastName,
     * offeringOid.
     */
    public PageIterator findStudentsInCourseByUserCriteria(String userId, String firstName, 
        String lastName, String offeringOid) throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public PageIterator findCurrentlyEnrolledStudentsInCourseByUserCriteria(String userId, String firstName, 
        String lastName, String offeringOid) throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public List findActiveEnrollments(UserObjectiveBean userObjective)
		throws MethodCheckException, SystemBusinessException;
    
    public List findUserEnrollmentsInMaster(String userOid, String masterOid, boolean onlyEnrolled)
		throws SystemBusinessException;
    
    /**
     * Returns the same AdminEnrolledState as the admin enroll forms and takes the same forceEnroll
     * flag.
     */
    public AdminEnrolledState enrollUsersFromWaitList(String offeringOid, List users, boolean forceEnroll)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    public void noShowsForOffering(String offeringOID, List userOIDs, boolean noShow)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * Unenroll methods return two kinds of result. UnEnrollAdminState comes from the admin and
     * by-course forms, which take user oids; a boolean comes from the unenroll-students forms,
     * which take users. As elsewhere, the raw List element type is not checked.
     */
    public UnEnrollAdminState adminUnEnrollUserFromNonScheduledOffering(String courseOid, List userOids, boolean bypassApproval)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public UnEnrollAdminState adminUnEnrollUserFromScheduledOffering(String offeringOid, List userOids, boolean bypassApproval)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * Self unenrollment takes the User, with an offering oid for scheduled offerings and a catalog
     * entry oid for unscheduled ones.
     */
    public boolean unenrollSelfFromScheduledOffering(User user, String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
        
    public boolean unenrollSelfFromUnscheduledOffering(User user, String catalogEntryOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public boolean unenrollStudentsFromScheduledOffering(String offeringOid, List users, boolean bypassApproval)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public UnEnrollAdminState unenrollStudentsFromCourse(String courseOid, List userOids, boolean bypassApproval)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public boolean unenrollStudentsFromUnscheduledOffering(String catalogEntryOid, List users, boolean bypassApproval)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    public void sendNoteToEnrolledStudents(String noteContent, String offeringOid)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    public boolean isUserEnrolled(String userOid, String catalogEntryOid, String offeringOid)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * These three take the EnrollableOfferingHelperBean itself rather than an oid; it is the same
     * bean type whose oids and minimum EnrollmentCheckTask reads.
     */
    public boolean isUserWaitListed(EnrollableOfferingHelperBean eo, User selectedUser)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public boolean allowJoinWaitList(EnrollableOfferingHelperBean eo)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    public boolean isOfferingFull(EnrollableOfferingHelperBean eo)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * Takes the enrollable oid, then the offering oid; EnrollmentCheckTask passes a catalog entry
     * oid and an offering oid in that order to EnrollmentMgr.getEnrollmentCount.
     */
    public int getEnrollmentCount(String enrollableOID, String offeringOID)
        throws MethodCheckException, SystemBusinessException;

    /**
     * The enrollable helper is found by catalog entry oid, the enrollable offering helper by
     * offering oid.
     */
    public abstract EnrollableHelperBean getEnrollableHelper(String catalogEntryOID)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public abstract EnrollableOfferingHelperBean getEnrollableOfferingHelper(String offeringOID)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    /**
     * Completion and uncompletion take the EnrollmentBean rather than its oid.
     */
    public void completeEnrollment(EnrollmentBean enrollment)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * With relatedOnly set, the enrollment itself stays completed and only its related enrollments
     * are passed on.
     */
    public void uncompleteEnrollment(EnrollmentBean enrollment, boolean relatedOnly)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * The offset moves the user that many places in the offering's wait list, towards the tail
     * when positive.
     */
    public boolean changeUserWaitListOrder(String offeringOid, String userOid, int offset)
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public List getApproversForCatalogEntry(String catalogEntryOid)
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    public boolean isUserEnrolledInMaster(String userOid, String masterOID) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    public boolean renotifyManagerForApproval(EnrollmentBean enrollment)
                throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    /**
     * Cancellation and update exist by master and by catalog entry; the cancel-program methods
     * take ids, while cancelOffering and the update methods take helper objects.
     */
    public void cancelProgramByMasterOID(String masterDbid)
    	throws MethodCheckException, SystemBusinessException;

    public void cancelProgramByCatalogEntryOID(String catalogEntryId)
		throws MethodCheckException, SystemBusinessException;

    public void cancelOffering(OfferingHelper offhb)
		throws MethodCheckException, SystemBusinessException;
    
    public void updateProgramByMaster(BaseMasterHelper masterhb)
        throws MethodCheckException, SystemBusinessException;

    public void updateProgramByCatalogEntry(CatalogEntryHelper ceh)
        throws MethodCheckException, SystemBusinessException;
    

    /**
     * Both take the enrollment oid and an int state; only changeOnlineState also declares
     * ApplicationBusinessException.
     */
    public void changeOnlineState(String enrollmentOid, int onlinestate)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public void changeEnrollmentState(String enrollmentOid, int enrollmentstate)
        throws MethodCheckException, SystemBusinessException;

    public String[] getUserNameAndCourseTitle(String enrollmentId) 
    	throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    		
    public abstract List findServerIdsByUserEnrollment(String enrollmentOid) 
            throws SystemBusinessException;
    
    /**
     * These finders share a locale string, return a PageIterator, and mostly take a masterType
     * int; the two findTopLevelResults finders and the certificate finder take no masterType.
     */
    public abstract PageIterator findCurrentEnrollmentsForUser(User user, String locale, int masterType)
            throws SystemBusinessException;

    public abstract PageIterator findCurrentEnrollmentsForEnrollable(String catalogEntryOid, String locale, int masterType)
            throws SystemBusinessException;

    public abstract PageIterator findCompletedEnrollmentsForUser(User user, String locale, int masterType)
            throws SystemBusinessException;
    
    public abstract PageIterator findEnrollmentResultsForUser(User user, String locale, int masterType)
            throws SystemBusinessException;

    public abstract PageIterator findTopLevelResultsByEnrollableOid(String catalogEntryOid, String locale)
            throws SystemBusinessException;

    public abstract PageIterator findTopLevelResultsByUser(User user, String locale)
            throws SystemBusinessException;
    
    public abstract PageIterator findCurrentEnrolledAndRenewingCertificatesForUser(User user, String locale)
            throws SystemBusinessException;

    public abstract PageIterator findAllEnrollmentsForUser(User user, String locale, int masterType)
            throws SystemBusinessException;

    public abstract List findEnrollments(String userOid, String enrollableId, String offeringId)
            throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * Despite the name, the user oid comes first, then the catalog entry oid, then the offering
     * oid.
     */
    public abstract EnrollmentBean findEnrollmentByOfferingOidAndUserOid(
	    String userOid, String catalogEntryOid, String offeringOid)
	    throws SystemBusinessException;

    /**
     * Takes a course number and a user id, not the oids the other finders use.
     */
    public abstract EnrollmentBean findEnrollmentByCourseNumberAndUserId(
	    String sCourseNumber, String userId) throws SystemBusinessException;

    public abstract List findEnrollmentsByOfferingOid(String offeringOid) 
            throws SystemBusinessException;

    public abstract String findMetadataTreeByEnrollmentOid(String enrollOid)
	    throws SystemBusinessException;
    
    public boolean isWithinRegistrationPeriod(String offeringId) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

	/**
	 * Unlike getCoursesForWaitListedUser, this form takes User objects for both the user and the
	 * instructor.
	 */
	public List getCoursesForWaitListedUserByInstructor(User user, User instructor)
			throws MethodCheckException, ApplicationBusinessException,
			SystemBusinessException;
	
	/**
	 * The parameter is the concrete ArrayList type, so a caller holding another List
	 * implementation must copy it first.
	 */
	public PageIterator findCurrentAndCompletedEnrollmentsForUsers(ArrayList users, String locale, int masterType)
		throws SystemBusinessException;
	
	public PageIterator findCurrentAndCompletedEnrollmentsForUser(User user, String locale, int masterType)
		throws SystemBusinessException;	
	
	
	/**
	 * The shorter overload leaves out includeReportOnlyCourses.
	 */
	public PageIterator findCurrentEnrollmentsForUserByInstructor(
            User user,
            User instructor,
            String locale,
            int masterType
    ) 
    throws SystemBusinessException
    ;

	public PageIterator findCurrentEnrollmentsForUserByInstructor(User user, User instructor, String locale,
            int masterType, boolean includeReportOnlyCourses)
    throws SystemBusinessException;
}
