package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.learningapi.beans.SearchSkillsCriteriaElement;
import com.ibm.workplace.elearn.model.CatalogEntryInProfileBean;
import com.ibm.workplace.elearn.model.UserInProfileBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileInCategoryBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Interface to User Profile Manager.
 */
public interface UserProfileMgr
{
	/**
	 * Equal to this interface's fully qualified name, so a move or rename of the interface leaves
	 * this string stale unless it is changed too.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.UserProfileMgr";

	/* columns */
	public static final String COL_OID = "OID";

	/**
	 * Each COL_ value is a raw column name and must match the table spelling exactly. Several
	 * values below repeat one another under different constant names.
	 */
	public static final String COL_PROF_SET_OID = "PROF_SET_OID";

	public static final String COL_IS_SYSTEM = "IS_SYSTEM";

	public static final String COL_VENDOR_ID = "VENDOR_ID";

	public static final String COL_SKILL_ID = "SKILL_ID";

	public static final String COL_NAME = "NAME";

	public static final String COL_DESCRIPTION = "DESCRIPTION";

	/**
	 * A separate column from COL_DESCRIPTION, so a criterion on one does not touch the other.
	 */
	public static final String COL_DESCRIPTION_LOWER = "DESCRIPTION_LOWER";

	public static final String COL_CATEGORY_OID = "CATEGORY_OID";

	/**
	 * Same string as COL_CA_ATTRIBUTE_OID. A change here does not carry over to that constant.
	 */
	public static final String COL_ATTRIBUTE_OID = "ATTRIBUTE_OID";

	public static final String COL_PROF_LEVEL_OID = "PROF_LEVEL_OID";

	public static final String COL_WEIGHT = "WEIGHT";

	public static final String COL_PROF_LEVEL_INFO = "PROF_LEVEL_INFO";

	public static final String COL_USER_OID = "USER_OID";

	public static final String COL_IS_ADMIN_ASSIGN = "IS_ADMIN_ASSIGN";

	/**
	 * Holds "OID", the same value as COL_OID and COL_USR_OID. Which table's key is meant depends
	 * on the TableInfo or query it is used with, not on the string.
	 */
	public static final String COL_CA_OID = "OID";

	/**
	 * Spelled CATALOGENTRY with no underscore, and must stay exactly as the column is named.
	 */
	public static final String COL_CA_CE_OID = "CATALOGENTRY_OID";

	/**
	 * Same value as COL_ATTRIBUTE_OID. Both resolve to "ATTRIBUTE_OID" and are kept in step only
	 * by hand.
	 */
	public static final String COL_CA_ATTRIBUTE_OID = "ATTRIBUTE_OID";

	public static final String COL_IS_REQUIRED = "IS_REQUIRED";

	/**
	 * Holds "OID" again, identical to COL_OID and COL_CA_OID. Renaming one of these columns means
	 * editing each constant that should follow.
	 */
	public static final String COL_USR_OID = "OID";

	public static final String COL_USR_ACTIVE = "ACTIVE";

	/**
	 * It adds a new job
	 * 
	 * @param job
	 *            the job to add
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void createUserProfile(UserProfileBean job) throws MappingException, SQLException;

	/**
	 * It removes a job with a given oid
	 * 
	 * @param jobOid
	 *            the job oid to remove
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void deleteUserProfileByOID(String jobOid) throws MappingException, SQLException;

	/**
	 * It updates a given job
	 * 
	 * @param job
	 *            the job with values to update, must contain oid
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void updateUserProfile(UserProfileBean job) throws MappingException, SQLException;

	/**
	 * It finds a job with a particular oid
	 * 
	 * @param jobOid
	 *            the job oid
	 * @return UserProfileBean the job
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public UserProfileBean findUserProfileByOID(String jobOid) throws MappingException, SQLException;

	/**
	 * It fetches jobs using skill id
	 * 
	 * @param jobId
	 *            the skill id
	 * @param vendorId
	 *            the vendor id
	 * @return List of UserProfileBean
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findUserProfileByProfileIdAndVendorId(String jobId, String vendorId) throws MappingException, SQLException;

	/**
	 * It finds a job with a particular category
	 * 
	 * @param catOid
	 *            the job category oid
	 * @return List all jobs
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findUserProfilesByCategory(String catOid) throws MappingException, SQLException;

	/**
	 * It finds the jobs with a particular category that the ACLs in aclList name
	 * 
	 * @param catOid
	 *            the job category oid
	 * @param aclList
	 *            list of ACLs whose node oids are the jobs to include; a null or empty list finds none
	 * @return List the jobs of the category whose oids are IN the ACLs' node oids
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findUserProfilesByCategory(String catOid, List aclList) throws MappingException, SQLException;

	/**
	 * It finds jobs associated with a category with particular name
	 * 
	 * @param catOid
	 *            the job category oid
	 * @param name
	 *            the string in the job names
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findUserProfilesByCategoryAndProfileName(String catOid, String name) throws MappingException, SQLException;

	/**
	 * It finds all jobs that the user matches
	 * 
	 * @param userOid
	 *            the user that will match the jobs
	 * @return ValueList the matching jobs
	 * @throws SQLException
	 * @throws MappingException
	 */
	public ValueList findUserProfilesForUser(String userOid) throws SQLException, MappingException;

	/**
	 * It finds all jobs of that the user matches
	 * 
	 * @param userOid
	 *            the user that will match the jobs userOid user unique id
	 * @return List of UserProfileBean
	 * @throws SQLException
	 * @throws MappingException
	 */
	public List findUserProfilesByUser(String userOid) throws SQLException, MappingException;

	/**
	 * It finds all existing jobs of a user
	 * 
	 * @param userOid
	 *            the user that will match the jobs userOid user unique id
	 * @param isSystem
	 *            if true, return jobs that the user has been associated with but assigned jobs not marked as active only
	 * @return List of UserProfileBean
	 * @throws SQLException
	 * @throws MappingException
	 */
	public List findUserProfilesByUser(String userOid, boolean isSystem) throws SQLException, MappingException;

	/**
	 * It associate a job with a category
	 * 
	 * @param upcBean
	 *            the UserProfileInCategoryBean to associate
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void createUserProfileInCategory(UserProfileInCategoryBean upcBean) throws MappingException, SQLException;

	/**
	 * It deletes a job within a category with a particular oid
	 * 
	 * @param userProfileInCategoryOid
	 *            the UserProfileInCategoryBean oid
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void deleteUserProfileInCategoryByOID(String userProfileInCategoryOid) throws MappingException, SQLException;

	/**
	 * It creates a relationship betweeen a job and user
	 * 
	 * @param uupBean
	 *            the user in job to create
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void createUserInProfile(UserInProfileBean uupBean) throws MappingException, SQLException;

	/**
	 * It deletes a relationship between a user and job with a particular oid
	 * 
	 * @param userInProfileOid
	 *            the UserInProfileBean oid
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void deleteUserInProfileByOID(String userInProfileOid) throws MappingException, SQLException;

	/**
	 * It finds the category association of a given job
	 * 
	 * @param userProfileOid
	 *            the job oid
	 * @return UserProfileInCategoryBean the job in category found
	 * @throws MappingException
	 * @throws SQLException
	 */
	public UserProfileInCategoryBean findUserProfileInCategoryByUpOid(String userProfileOid) throws MappingException,
			SQLException;

	/**
	 * It finds a user's job in a given category
	 * 
	 * @param userProfileOid
	 *            the user to search
	 * @param categoryOid
	 *            the user's category
	 * @return UserProfileInCategoryBean the user's job in category found
	 * @throws MappingException
	 * @throws SQLException
	 */
	public UserProfileInCategoryBean findUserProfileInCategoryByProfileAndCategoryOids(String userProfileOid, String categoryOid)
			throws MappingException, SQLException;

	/**
	 * It finds a user's job for a given user
	 * 
	 * @param userOid
	 *            the user to search
	 * @return List the user's job found
	 * @throws MappingException
	 * @throws SQLException
	 */
	public List findUserInProfilesByUserOid(String userOid) throws MappingException, SQLException;

	/**
	 * It finds if a user is in a given user profile
	 * 
	 * @param userOid
	 *            the user to search
	 * @param profileOid
	 *            the user's job
	 * @return UserInProfileBean bean of user in profile
	 * @throws MappingException
	 * @throws SQLException
	 */
	public UserInProfileBean findUserInProfile(String userOid, String profileOid) throws MappingException, SQLException;

	/**
	 * It finds all jobs of a category that the user matches (find only user's job)
	 * 
	 * @param categoryOid
	 *            the category of the jobs
	 * @param userOid
	 *            the user that will match the jobs
	 * @return List the matching jobs
	 * @throws SQLException
	 * @throws MappingException
	 */
	public List findUserProfilesByCategoryAndUser(String categoryOid, String userOid) throws SQLException, MappingException;

	/**
	 * It finds all jobs of a category that the user matches (find only user's job) and the ACLs in aclList name
	 * 
	 * @param categoryOid
	 *            the category of the job
	 * @param userOid
	 *            the user that will match the jobs
	 * @param aclList
	 *            list of ACLs whose node oids are the jobs to include; a null or empty list finds none
	 * @return List of UserProfileBean of the matching jobs
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findUserProfilesByCategoryAndUser(String categoryOid, String userOid, List aclList)
			throws MappingException, SQLException;

	/**
	 * It creates a relationship betweeen a job and course
	 * 
	 * @param ce
	 *            the course to create
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void createCatalogEntryInProfile(CatalogEntryInProfileBean ce) throws MappingException, SQLException;

	/**
	 * It deletes a relationship between a job and course with a particular oid
	 * 
	 * @param ceOid
	 *            the CatalogEntryInProfileBean oid
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void deleteCatalogEntryInProfileByOID(String ceOid) throws MappingException, SQLException;

	/**
	 * Given there is only one relationship, this deletes a relationship between a job and course with a OIDs
	 * 
	 * @param catalogEntryOid
	 *            CatalogEntry oid
	 * @param attributeOid
	 *            UserProfile oid
	 * @param profLevelOid
	 *            proficiency level oid
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void deleteCatalogEntryInProfile(String catalogEntryOid, String attributeOid, String profLevelOid) throws MappingException,
			SQLException;

	/**
	 * It updates a relationship between a job and course with a particular oid
	 * 
	 * @param ce
	 *            the CatalogEntryInProfileBean with updated values
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void updateCatalogEntryInProfile(CatalogEntryInProfileBean ce) throws MappingException, SQLException;

	/**
	 * It finds a relationship between a job and course with a particular oid
	 * 
	 * @param ceOid
	 *            the CatalogEntryInProfileBean oid
	 * @return CatalogEntryInProfileBean bean
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public CatalogEntryInProfileBean findCatalogEntryInProfileByOID(String ceOid) throws MappingException, SQLException;

	/**
	 * It finds all users of a job
	 * 
	 * @param profileOid
	 *            the job oid
	 * @return ValueList of usernames of UserBeans
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public ValueList findUsersByProfile(String profileOid) throws MappingException, SQLException;

	/**
	 * It finds all courses associated to a particular job with criterion
	 * 
	 * @param profileOid
	 *            oid representing job
	 * @param locale
	 *            the locale whose languages the course texts are matched in
	 * @return PageIterator
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public PageIterator findCatalogEntryPageItrByProfileOID(String profileOid, String locale) throws MappingException,
			SQLException;

	/**
	 * It finds all courses associated to a particular job
	 * 
	 * @param profileOid
	 *            oid of the UserProfileBean
	 * @return List of CatalogEntryInProfileBean
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findCatalogEntryInProfilesByProfileOID(String profileOid) throws MappingException, SQLException;

	/**
	 * It finds all users with all their corresponding jobs in a category
	 * 
	 * @param categoryOid
	 *            the category oid
	 * @param userOid
	 *            the user oid
	 * @return ValueList of UserProfileBean within ValueObject
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public ValueList findProfilesByCategoryAndUser(String categoryOid, String userOid) throws SQLException, MappingException;

	/**
	 * It searches for jobs that has a particular name
	 * 
	 * @param name
	 *            the string in the job names
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List searchProfilesByName(String name) throws MappingException, SQLException;

	/**
	 * It searches for jobs (List) that has a particular criteria element
	 * 
	 * @param criteria
	 *            SearchSkillsCriteriaElement containing data
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List searchProfilesByCriteria(SearchSkillsCriteriaElement criteria) throws MappingException, SQLException;

	/**
	 * It finds all existing jobs of a user that the user don't have yet
	 * 
	 * @param userOid
	 *            the user that will match the jobs userOid user unique id
	 * @return List of UserProfileBean
	 * @throws SQLException
	 * @throws MappingException
	 */
	public List findUserProfilesByUserAndNotInJob(String userOid) throws SQLException, MappingException;

	/**
	 * Set a user as skilled for a skill. If the user is already skilled with another proficiency level, then, this method just updates the
	 * existing proficiency level. It is equivalent to calling multiple times deleteUserInProfileByOID and createUserInProfile(userInProfile)
	 * 
	 * @param userInProfile
	 *            representing a user skilled for a skill with a proficiency level.
	 * @throws SQLException
	 * @see createUserInProfile located in the same interface.
	 */
	public void createOrUpdateUserInProfile(final UserInProfileBean userInProfile) throws MappingException, SQLException;

	/**
	 * It looks for all users who are assigned with any of the skills listed in the List of skillOids.
	 * 
	 * @param skillOids
	 *            List with the oids of the skills you want to search in.
	 * @return List of object arrays each containing the following: USERABEAN, USER.USERPROFILE_BEAN, UserInProfileBean,
	 *         UserProfileLevelBean; a list of all the user who are assigned to any of the passed in skills along with those skills
	 * @see UserABean
	 * @see UserProfileBean
	 * @see UserInProfileBean
	 * @see UserProfileLevelBean
	 */
	public List findAllUsersBySkillAssigned(List skillOids) throws MappingException, SQLException;

	/**
	 * Finds all auto enroll catalog entries that are mapped to the specified job oids
	 * 
	 * @param jobOids
	 *            the job oids to check
	 * 
	 * @return the list of auto enroll catalog entries for the jobs
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findAutoEnrollCatalogEntriesForJobs(List jobOids) throws MappingException, SQLException;

	/**
	 * This function will check if the skill is associated to at least one job which is in turn associated to a catalogentry
	 * 
	 * @param skillOid
	 *            the skill to check
	 * 
	 * @return true if there is at least one course associated to the skill, false otherwise
	 */
	public boolean isSkillAssociatedToJobAndCourse(String skillOid) throws MappingException, SQLException;
}
