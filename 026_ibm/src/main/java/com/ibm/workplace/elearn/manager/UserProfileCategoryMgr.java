package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.learningapi.beans.SearchCategoriesCriteriaElement;
import com.ibm.workplace.elearn.model.UserInProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Interface to User Profile Category Manager.
 */
public interface UserProfileCategoryMgr
{
	/**
	 * Equal to this interface's fully qualified name, so moving or renaming the interface leaves
	 * this string as it was unless it is edited too.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.UserProfileCategoryMgr";

	/* columns */
	public static final String COL_OID = "OID";

	/**
	 * Each COL_ value is a database column name, not a Java field name, and must match the column
	 * spelling exactly.
	 */
	public static final String COL_IS_SYSTEM = "IS_SYSTEM";

	public static final String COL_VENDOR_ID = "VENDOR_ID";

	/**
	 * Only this interface declares JOB_ID. UserProfileMgr declares SKILL_ID in the matching place,
	 * and the two strings are not interchangeable.
	 */
	public static final String COL_JOB_ID = "JOB_ID";

	public static final String COL_NAME = "NAME";

	public static final String COL_DESCRIPTION = "DESCRIPTION";

	/**
	 * A separate column from COL_DESCRIPTION, so a query built on one does not look at the other.
	 */
	public static final String COL_DESCRIPTION_LOWER = "DESCRIPTION_LOWER";

	public static final String COL_USER_OID = "USER_OID";

	/**
	 * Same string as UserProfileMgr.COL_CATEGORY_OID, but an independent constant.
	 */
	public static final String COL_CATEGORY_OID = "CATEGORY_OID";

	/**
	 * It adds a new job category
	 * 
	 * @param category
	 *            the category to add
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void createUserProfileCategory(UserProfileCategoryBean category) throws MappingException, SQLException;

	/**
	 * It removes a job category with a given oid
	 * 
	 * @param catOid
	 *            the category oid to remove
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void deleteUserProfileCategoryByOID(String catOid) throws MappingException, SQLException;

	/**
	 * It updates a given job category
	 * 
	 * @param category
	 *            the category with values to update, must contain oid
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void updateUserProfileCategory(UserProfileCategoryBean category) throws MappingException, SQLException;

	/**
	 * It finds a job category with a particular oid
	 * 
	 * @param catOid
	 *            the category oid
	 * @return UserProfileCategoryBean the category
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public UserProfileCategoryBean findUserProfileCategoryByOID(String catOid) throws MappingException, SQLException;

	/**
	 * It gets all User Profile Categories
	 * 
	 * @param type
	 *            how many categories
	 * @return List all categories
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findAllUserProfileCategories(int type) throws SQLException, MappingException;

	/**
	 * It gets all User Profile Categories
	 * 
	 * @return List all categories
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findAllProfileCategories() throws SQLException, MappingException;

	/**
	 * It finds the job categories that contain the user profile with a particular oid
	 * 
	 * @param profileOid
	 *            the user profile oid
	 * @return List all categories
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findUserProfileCategoriesByProfileOid(String profileOid) throws MappingException, SQLException;

	/**
	 * It fetches job category using category id
	 * 
	 * @param catId
	 *            the Category id
	 * @param vendorId
	 *            the vendor id
	 * @return List of UserProfileCategoryBean
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List findUserProfileCategoryByCategoryIdAndVendorId(String catId, String vendorId) throws MappingException,
			SQLException;

	/**
	 * It associates a user with a category
	 * 
	 * @param uupcBean
	 *            the UserInProfileCategoryBean to associate
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void createUserInProfileCategory(UserInProfileCategoryBean uupcBean) throws MappingException, SQLException;

	/**
	 * It deletes a user in categories with a particular oid
	 * 
	 * @param userinProfileCategoryOid
	 *            the UserInProfileCategoryBean oid
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public void deleteUserInProfileCategoryByOID(String userinProfileCategoryOid) throws MappingException, SQLException;

	/**
	 * It searches for user profile categories that has a particular name
	 * 
	 * @param name
	 *            the string in the user profile categories name
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List searchCategoriesByName(String name) throws MappingException, SQLException;

	/**
	 * It searches for user profile categories that matches all the criteria provided
	 * 
	 * @param criteria
	 *            search criteria for user profile category
	 * @return List - List of all User Profile Categories fulfilling all criteria
	 * @throws MappingException
	 *             mapping exception
	 * @throws SQLException
	 *             database exception
	 */
	public List searchCategoriesByCriteria(SearchCategoriesCriteriaElement criteria) throws MappingException, SQLException;

}
