/*
 * Declares the service contract for user profile categories, the user profiles in them, the links
 * between profiles and users, and the links between profiles and catalog entries, along with name
 * and criteria searches over categories and profiles. Every method except getUserSelectedProfiles
 * declares MethodCheckException, so callers must handle a permission-check failure on nearly every
 * call. All collections are raw java.util.List types, so the element type of each argument and
 * result is fixed by the implementation, not by these signatures.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.learningapi.beans.SearchCategoriesCriteriaElement;
import com.ibm.workplace.elearn.learningapi.beans.SearchSkillsCriteriaElement;
import com.ibm.workplace.elearn.model.CatalogEntryInProfileBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryHelper;
import com.ibm.workplace.elearn.model.UserProfileInCategoryBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.List;

public interface UserProfileModule
{

    /**
     * A literal string equal to this interface's fully qualified name; because it is not computed
     * from the class, renaming or moving the interface would leave this value unchanged and the
     * two would then differ.
     */
    public final static String SERVICE_NAME = "com.ibm.workplace.elearn.module.UserProfileModule";

    // User Profile Categories
    public void createUserProfileCategory(UserProfileCategoryHelper userProfileCategory)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Overload of the helper-based create that takes the category bean directly; both forms
     * declare the same three exceptions, so callers can switch forms without changing their error
     * handling.
     */
    public void createUserProfileCategory(UserProfileCategoryBean userProfileCategory)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Bean form of the category update; the three-string form further down declares the same
     * exceptions, so either can be used with the same catch clauses.
     */
    public void updateUserProfileCategory(UserProfileCategoryBean userProfileCategory)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    public void createUserProfileInCategory(UserProfileInCategoryBean bean)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * The membership is removed by its own OID, not by a category OID and profile OID, so callers
     * must hold the OID of the membership record itself.
     */
    public void deleteUserProfileInCategory(String userProfileInCategoryOid)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Deleting a category declares ApplicationBusinessException, whereas deleteUserProfileByOID
     * does not, so the two delete paths need different exception handling.
     */
    public void deleteUserProfileCategoryByOID(String userProfileCategoryOid)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Updates a category from its OID plus a name and description string, without building a full
     * bean.
     */
    public void updateUserProfileCategory(String userProfileCategoryOid,
                                          String name,
                                          String description)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Lookup by OID returns the helper type, whereas the lookup by category id and vendor id
     * returns the plain bean, so the result type depends on which key the caller holds.
     */
    public UserProfileCategoryHelper findUserProfileCategoryByOID(String userProfileCategoryOid)
        throws MethodCheckException, SystemBusinessException;

    /**
     * These three list lookups take no arguments and declare the same exceptions; their signatures
     * do not show what sets their results apart, so check the implementation before swapping one
     * for another.
     */
    public List findAllProfileCategories()
        throws MethodCheckException, SystemBusinessException;

    public List findAllProfileCategoriesBypassACL()
        throws MethodCheckException, SystemBusinessException;

    public List findProfileCategoriesForWrite()
        throws MethodCheckException, SystemBusinessException;

    /**
     * Uses a two-part key, category id plus vendor id, instead of the OID.
     */
    public UserProfileCategoryBean findUserProfileCategoryByCategoryIdAndVendorId(
                                                             String userProfileCategoryId,
                                                             String userProfileCategoryVendorId)
        throws MethodCheckException, SystemBusinessException;

    /**
     * One form of this overload pair takes an extra category OID string alongside the bean; the
     * other takes only the bean.
     */
    public void createUserProfile(UserProfileBean userProfile, String newUserProfileCategoryOid)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    public void createUserProfile(UserProfileBean userProfile)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    public void updateUserProfile(UserProfileBean userProfile)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Unlike the profile create and update methods, this delete does not declare
     * ApplicationBusinessException.
     */
    public void deleteUserProfileByOID(String userProfileOid)
        throws MethodCheckException, SystemBusinessException;

    /**
     * String form of the profile update: the profile OID plus a new name and description.
     */
    public void updateUserProfile(String userProfileOid,
                                  String name,
                                  String description)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    public UserProfileBean findUserProfileByOID(String userProfileOID)
        throws MethodCheckException, SystemBusinessException;

    public UserProfileBean findUserProfileByProfileIdAndVendorId(String userProfileId,
                                                                 String userProfileVendorId)
        throws MethodCheckException, SystemBusinessException;

    /**
     * Both category-based profile lookups take the category's OID as a String and return a raw
     * List.
     */
    public List findUserProfilesByCategoryBypassACL(String oid)
        throws MethodCheckException, SystemBusinessException;

    public List findUserProfilesByCategory(String oid)
        throws MethodCheckException, SystemBusinessException;

    /**
     * Fetch the profiles assigned to a user.
     *
     * @param learnerOid
     * @param userProfiles
     * @return Array of oids
     * @throws SystemBusinessException
     */
    public String[] getUserSelectedProfiles(String learnerOid, List userProfiles)
        throws SystemBusinessException;

    /**
     * Unlike getUserSelectedProfiles above, which returns an array of OIDs and declares no
     * MethodCheckException, this lookup returns a raw List and does declare MethodCheckException.
     */
    public List findUserProfilesByUser(String userOid)
        throws MethodCheckException, SystemBusinessException;

    /**
     * Takes the category as a bean rather than an OID and returns a single helper for that
     * category and user, not a list.
     */
    public UserProfileCategoryHelper findUserProfilesByCategoryAndUser(UserProfileCategoryBean category,
                                                                       String userOid)
        throws MethodCheckException, SystemBusinessException;

    /**
     * Add a list of profiles to a list of users.
     *
     * @param userOids
     * @param profileOids
     * @param isAdminAssign
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @throws ApplicationBusinessException
     */
    public void addProfilesToUsers(List userOids,
                                   List profileOids,
                                   boolean isAdminAssign)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Remove a list of profiles from a list of users.
     *
     * @param userOids
     * @param profileOids
     * @param isAdminAssign
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    public void removeProfilesFromUsers(List userOids,
                                        List profileOids,
                                        boolean isAdminAssign)
        throws MethodCheckException, SystemBusinessException;

    /**
     * Remove all the profiles assigned to a user and add the new list for a specified profile
     * category.
     *
     * @param userOid
     * @param newUserProfileList
     * @param categoryOid
     * @param isAdmin
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    public void overwriteProfilesToUsers(String userOid,
                                         List newUserProfileList,
                                         String categoryOid,
                                         boolean isAdmin)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Add a consuming profile to a list of catalog entries.
     *
     * @param userProfileOid
     * @param catalogEntryOids
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @throws ApplicationBusinessException
     */

    public void addProfileToCatalogEntries(String userProfileOid, List catalogEntryOids)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Create a consuming profile.
     *
     * @param catalogEntryInProfile
     * @throws MethodCheckException
     * @throws SystemBusinessException
     */
    public void createCatalogEntryInProfile(CatalogEntryInProfileBean catalogEntryInProfile)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * The catalog-entry-in-profile create declares ApplicationBusinessException, but this delete
     * and the update below do not.
     */
    public void deleteCatalogEntryInProfileByOID(String catalogEntryInProfileOid)
        throws MethodCheckException, SystemBusinessException;

    public void updateCatalogEntryInProfile(CatalogEntryInProfileBean catalogEntryInProfile2update)
        throws MethodCheckException, SystemBusinessException;

    /**
     * Returns a PageIterator rather than a List, so results come page by page; the locale string
     * is passed through alongside the profile OID.
     */
    public PageIterator findCatalogEntryPageItrByProfileOID(String userProfileOid, String locale)
        throws MethodCheckException, SystemBusinessException;

    /**
     * Takes the required field OIDs as a String array, unlike the List arguments used by the
     * assignment methods.
     */
    public void saveRequiredFields(String profileOid, String[] requiredFieldOids)
        throws SystemBusinessException, MethodCheckException;

    /**
     *
     * @param profileCategoryName
     * @return List
     */
    public List searchCategoriesByName(String profileCategoryName)
        throws MethodCheckException, SystemBusinessException;

    /**
     * The criteria searches take learning API criteria elements, while the name searches take a
     * single name string; all four return a raw List.
     */
    public List searchProfilesByCriteria(SearchSkillsCriteriaElement searchCriteria)
        throws MethodCheckException, SystemBusinessException;

    public List searchProfilesByName(String userProfileName)
        throws MethodCheckException, SystemBusinessException;

    public List searchCategoriesByCriteria(SearchCategoriesCriteriaElement searchCriteria)
        throws MethodCheckException, SystemBusinessException;

}
