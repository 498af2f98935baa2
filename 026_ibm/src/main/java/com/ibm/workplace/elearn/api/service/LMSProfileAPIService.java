/*
 * Exposes remote operations on profile categories, profiles and a user's profile assignments,
 * taking and returning DOM elements. Request elements are parsed and checked by the
 * ProfileCategoryElement and ProfileElement wrappers, and the resulting beans go to modules that
 * the constructor resolves once from ServiceLocator. Each public method runs its work between
 * initializeRequest and a finally-block finalizeRequest, logs any exception, and rethrows it as a
 * RemoteException carrying only the message text. Profile creation links the new profile to its
 * category through a placeholder proficiency set and level, which are created on first use.
 * Profile listings flag the profiles the target user already holds by comparing OIDs.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.api.LMSProfileAPI;
import com.ibm.workplace.elearn.api.beans.ProfileCategoriesElement;
import com.ibm.workplace.elearn.api.beans.ProfileCategoryElement;
import com.ibm.workplace.elearn.api.beans.ProfileElement;
import com.ibm.workplace.elearn.api.beans.ProfilesElement;
import com.ibm.workplace.elearn.model.ProficiencyLevelBean;
import com.ibm.workplace.elearn.model.ProficiencySetBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryHelper;
import com.ibm.workplace.elearn.model.UserProfileInCategoryBean;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ProficiencyModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.UserJobModule;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jdom.output.DOMOutputter;
import org.w3c.dom.Element;

public class LMSProfileAPIService extends BaseWebService implements LMSProfileAPI
{
    /**
     * One static logger serves every instance; all error entries below go through it with a
     * message key and the exception's message or the exception itself.
     */
    private static LogMgr _logger = ServiceLogMgr.get();

    /**
     * The module references are assigned only in the constructor and read by the request methods,
     * so every instance needs all five lookups to succeed before it can serve a call.
     */
    private UserModule mUserModule = null;
    private UserProfileModule mProfileModule = null;
    private ProficiencyModule mProficiencyModule = null;
    private OfferingsModule mOfferModule = null;
    private UserJobModule userJobModule = null;

    private DOMOutputter mDomOut = null;

    /**
     * Looks up each module by its fully qualified interface name. If any lookup throws
     * ServiceException, the constructor logs it and throws RemoteException with its text, so no
     * instance is left with some modules unset.
     */
    public LMSProfileAPIService() throws RemoteException
    {
        try
        {
            mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
            mProfileModule =
                (UserProfileModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");
            mProficiencyModule =
                (ProficiencyModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ProficiencyModule");
            mOfferModule = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
            userJobModule = (UserJobModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.UserJobModule");

            mDomOut = new DOMOutputter();
        }
        catch (ServiceException se)
        {
            _logger.error("err_service_not_available",
                          "Dependency.NOT MET",
                          new Object[]
                          { se.toString() }, se);
            throw new RemoteException(se.toString());
        }
    }

    /**
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#createProfileCategory(Element)
     */
    public Element createProfileCategory(Element element) throws RemoteException
    {
        try
        {
            // Called inside the try, so finalizeRequest in the finally block still runs if
            // initialization, parsing or persistence fails.
            initializeRequest();

            ProfileCategoryElement profileCategoryElement = new ProfileCategoryElement();

            // The order is parse, then general error check, then create-specific validation. The
            // helper is read only after all three have passed.
            profileCategoryElement.populateFrom(element);
            profileCategoryElement.checkForErrors();
            profileCategoryElement.validateForCreate();

            UserProfileCategoryHelper userProfileCategoryHelper =
                profileCategoryElement.getUserProfileCategoryHelper();

            // The response is built from the same helper object after the create call, so it shows
            // whatever state the module set on that object while creating the category.
            mProfileModule.createUserProfileCategory(userProfileCategoryHelper);

            return new ProfileCategoryElement(userProfileCategoryHelper).createElement();
        }
        catch (Exception e)
        {
            // The trace message is built only when debug tracing is on. The error entry below is
            // always logged.
            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("LMSProfileAPIService", "createProfileCategory", e.getMessage());
            }

            _logger.error("err_exception_thrown",
                          "Dependency.NOT MET",
                          new Object[]
                          { e.getMessage() }, e);
            // The caller receives only the localized message. The stack and cause reach the log
            // above but not the RemoteException.
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /**
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#updateProfileCategory(Element)
     */
    public void updateProfileCategory(Element element) throws RemoteException
    {
        try
        {
            initializeRequest();

            ProfileCategoryElement profileCategoryElement = new ProfileCategoryElement();

            profileCategoryElement.populateFrom(element);
            profileCategoryElement.checkForErrors();

            // The category is loaded by the id taken from the request element. validateForUpdate
            // then checks the request against the stored state before any field is changed.
            String id = profileCategoryElement.getCheckedId();

            UserProfileCategoryHelper userProfileCategoryHelper =
                mProfileModule.findUserProfileCategoryByOID(id);

            // This RemoteException is also caught by the catch block below, logged and wrapped
            // again. The caller therefore gets a RemoteException whose message is the "not found"
            // text.
            if (userProfileCategoryHelper == null)
            {
                throw new RemoteException("Profile category not found: " + id);
            }

            profileCategoryElement.validateForUpdate(userProfileCategoryHelper);

            // Only fields present in the request overwrite stored values. A null name or
            // description keeps the current one, but an empty string replaces it.
            String name = profileCategoryElement.getName();

            if (name != null)
            {
                userProfileCategoryHelper.setName(name);
            }

            String description = profileCategoryElement.getDescription();

            if (description != null)
            {
                userProfileCategoryHelper.setDescription(description);
            }

            // The module updates the underlying category bean, not the helper. The helper's
            // setters must therefore change the bean it returns here.
            mProfileModule.updateUserProfileCategory(userProfileCategoryHelper
                .getUserProfileCategory());
        }
        catch (Exception e)
        {
            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("LMSProfileAPIService", "updateProfileCategory", e.getMessage());
            }

            _logger.error("err_exception_thrown",
                          "Dependency.NOT MET",
                          new Object[]
                          { e.getMessage() }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /**
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#deleteProfileCategory(String)
     */
    public void deleteProfileCategory(String id) throws RemoteException
    {
        try
        {
            initializeRequest();

            // Deletion goes straight to the module by OID, with no lookup first. What happens for
            // an unknown id is decided by the module, and any exception it throws becomes a
            // RemoteException.
            mProfileModule.deleteUserProfileCategoryByOID(id);
        }
        catch (Exception e)
        {
            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("LMSProfileAPIService", "deleteProfileCategory", e.getMessage());
            }

            _logger.error("err_exception_thrown",
                          "Dependency.NOT MET",
                          new Object[]
                          { e.getMessage() }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /**
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#createProfile(String, Element)
     */
    public Element createProfile(String categoryId, Element element) throws RemoteException
    {
        try
        {
            initializeRequest();

            ProfileElement profileElement = new ProfileElement();
            profileElement.populateFrom(element);
            profileElement.checkForErrors();

            // The category is fetched only to confirm it exists. After that, only the raw
            // categoryId string is used, to build the category link.
            UserProfileCategoryHelper userProfileCategoryHelper =
                mProfileModule.findUserProfileCategoryByOID(categoryId);

            if (userProfileCategoryHelper == null)
            {
                throw new RemoteException("Profile category not found: " + categoryId);
            }

            // Create validation runs after the category check, so a missing category is reported
            // before any problem in the profile content.
            profileElement.validateForCreate();

            UserProfileBean userProfileBean = profileElement.getUserProfileBean();

            // Every profile created here gets the single placeholder set, and that set is created
            // the first time it is needed.
            String setId = getDummyProfSet().getOid();
            userProfileBean.setProfSetOid(setId);

            // The profile must be stored before the link is built, because the link reads the
            // profile's OID back from this bean.
            mProfileModule.createUserProfile(userProfileBean);

            UserProfileInCategoryBean userProfileInCategoryBean = new UserProfileInCategoryBean();
            userProfileInCategoryBean.setAttributeOid(userProfileBean.getOid());
            userProfileInCategoryBean.setCategoryOid(categoryId);
            // The link's proficiency level comes from the same placeholder set assigned above, so
            // the level and the profile's set stay consistent.
            userProfileInCategoryBean.setProfLevelOid(getDummyProfLevel(setId).getOid());

            // This link record is what makes the profile show up in findUserProfilesByCategory for
            // this category.
            mProfileModule.createUserProfileInCategory(userProfileInCategoryBean);

            return new ProfileElement(userProfileBean).createElement();
        }
        catch (Exception e)
        {
            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("LMSProfileAPIService", "createProfile", e.getMessage());
            }

            _logger.error("err_exception_thrown",
                          "Dependency.NOT MET",
                          new Object[]
                          { e.getMessage() }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /**
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#updateProfile(Element)
     */
    public void updateProfile(Element element) throws RemoteException
    {
        try
        {
            initializeRequest();

            ProfileElement profileElement = new ProfileElement();
            profileElement.populateFrom(element);
            profileElement.checkForErrors();

            String id = profileElement.getCheckedId();
            UserProfileBean userProfileBean = mProfileModule.findUserProfileByOID(id);

            if (userProfileBean == null)
            {
                throw new RemoteException("Profile not found: " + id);
            }

            profileElement.validateForUpdate(userProfileBean);

            String name = profileElement.getName();

            if (name != null)
            {
                userProfileBean.setName(name);
            }

            String description = profileElement.getDescription();

            if (description != null)
            {
                userProfileBean.setDescription(description);
            }

            mProfileModule.updateUserProfile(userProfileBean);
        }
        catch (Exception e)
        {
            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("LMSProfileAPIService", "updateProfile", e.getMessage());
            }

            _logger.error("err_exception_thrown",
                          "Dependency.NOT MET",
                          new Object[]
                          { e.getMessage() }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /**
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#deleteProfile(String)
     */
    public void deleteProfile(String id) throws RemoteException
    {
        try
        {
            initializeRequest();

            mProfileModule.deleteUserProfileByOID(id);
        }
        catch (Exception e)
        {
            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("LMSProfileAPIService", "deleteProfile", e.getMessage());
            }

            _logger.error("err_exception_thrown",
                          "Dependency.NOT MET",
                          new Object[]
                          { e.getMessage() }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /**
     * Finds the placeholder proficiency set, creating it if it does not exist yet.
     */
    private ProficiencySetBean getDummyProfSet() throws Exception
    {
        final String DUMMY_NAME = "---------------";
        List profSets = mProficiencyModule.findAllProficiencySets();

        ProficiencySetBean setBean = null;
        for (Iterator iter = profSets.iterator(); iter.hasNext();)
        {
            ProficiencySetBean bean = (ProficiencySetBean) iter.next();

            // A set whose getName returns null would throw here. The exception would reach the
            // calling public method and become a RemoteException.
            if (bean.getName().equals(DUMMY_NAME))
            {
                setBean = bean;
                break;
            }
        }

        if (setBean == null)
        {
            setBean = new ProficiencySetBean();

            setBean.setName(DUMMY_NAME);
            setBean.setSetId("0");
            setBean.setVendorId("0");

            mProficiencyModule.createProficiencySet(setBean);
        }
        return setBean;
    }

    /**
     * Finds the level with sort order 0 in the given set, creating a placeholder level if none exists.
     */
    private ProficiencyLevelBean getDummyProfLevel(String setId) throws Exception
    {
        final String DUMMY_NAME = "---------------";
        List profLevels = mProficiencyModule.findProficiencyLevelsByProficiencySetOid(setId);

        ProficiencyLevelBean levelBean = null;
        for (Iterator iter = profLevels.iterator(); iter.hasNext();)
        {
            ProficiencyLevelBean bean = (ProficiencyLevelBean) iter.next();

            if (bean.getSortOrder() == 0)
            {
                levelBean = bean;
                break;
            }
        }

        if (levelBean == null)
        {
            levelBean = new ProficiencyLevelBean();

            // The new level gets the same placeholder name as the set, level 0, and sort order 0.
            // That sort order is the value the search above looks for, so later calls find this
            // level and do not create another.
            levelBean.setProfLevelName(DUMMY_NAME);
            levelBean.setDescription("");
            levelBean.setProfLevel(0);
            levelBean.setProfSetOid(setId);
            levelBean.setSortOrder(0);

            mProficiencyModule.createProficiencyLevel(levelBean);
        }
        return levelBean;
    }

    /*
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#getProfileCategories()
     */
    public Element getProfileCategories() throws RemoteException
    {
        try
        {
            initializeRequest();

            ProfileCategoriesElement categoriesElement = new ProfileCategoriesElement();

            // The result element holds one child per category, in the order the module returns
            // them. An empty list yields a categories element with no children.
            List categories = mProfileModule.findAllProfileCategories();

            for (Iterator it = categories.iterator(); it.hasNext();)
            {
                UserProfileCategoryBean bean = (UserProfileCategoryBean) it.next();
                categoriesElement.appendElement(new ProfileCategoryElement(bean, false));
            }

            return categoriesElement.createElement();
        }
        catch (Exception e)
        {
            _logger.error("err_exception_thrown",
                          "Dependency.NOT MET",
                          new Object[]
                          { e.getMessage() }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /*
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#getProfilesInCategory(String)
     */
    public Element getProfilesInCategory(String id) throws RemoteException
    {
        User user = null;
        try
        {
            initializeRequest();

            // Reports assignment state for the user bound to the current thread, while
            // getProfilesInCategoryForUser resolves the user from an LDAP id instead.
            user = mUserModule.getThreadContext();

            return getProfilesInCategoryAnyUser(user, id);
        }
        catch (Exception e)
        {
            _logger.error("err_exception_thrown",
                          "Dependency.NOT MET",
                          new Object[]
                          { e.getMessage() }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /*
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#getProfilesInCategoryForUser(String, String)
     */
    public Element getProfilesInCategoryForUser(String ldapId, String id) throws RemoteException
    {
        try
        {
            initializeRequest();

            // The user is resolved through the inherited getRosteredUserByLdapId. Any failure
            // there goes through the same log-and-wrap path as a failure in the listing.
            User user = getRosteredUserByLdapId(ldapId);

            return getProfilesInCategoryAnyUser(user, id);
        }
        catch (Exception e)
        {
            _logger.error("err_exception_thrown",
                          "Dependency.NOT MET",
                          new Object[]
                          { e.getMessage() }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /**
     * Builds the profile list for one category and marks each profile the given user holds. The
     * user must not be null, because getAssignedProfileOids always dereferences it.
     */
    private Element getProfilesInCategoryAnyUser(User user, String id) throws Exception
    {
        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("LMSProfileAPIService",
                "getProfilesInCategoryAnyUser",
                "User " + user.getLdapId() + ", Category " + id);
        }

        ProfilesElement profilesElement = new ProfilesElement();

        // The user's held OIDs are collected once and then checked for each profile. For example,
        // if the category has A, B and C and the user holds B and D, only B is flagged, and D does
        // not appear because it is not in this category.
        List assignedProfileIds = getAssignedProfileOids(user);
        List profiles = mProfileModule.findUserProfilesByCategory(id);

        for (Iterator it = profiles.iterator(); it.hasNext();)
        {
            UserProfileBean bean = (UserProfileBean) it.next();
            ProfileElement profileElement = new ProfileElement(bean);

            // Profiles the user does not hold are still listed. Their assigned flag is simply
            // never set here.
            if (assignedProfileIds.contains(bean.getOid()))
            {
                profileElement.setAssigned(true);
            }

            profilesElement.appendElement(profileElement);
        }
        return profilesElement.createElement();
    }

    /**
     * Flattens the user's profiles into a list of OIDs, so that contains in the caller compares
     * OID values and not whole beans.
     */
    private List getAssignedProfileOids(User user)
        throws SystemBusinessException, MethodCheckException
    {
        List assignedProfiles = mProfileModule.findUserProfilesByUser(user.getOid());
        // Capacity is set to the source size, so no resizing happens while the OIDs are copied.
        ArrayList assignedProfileIds = new ArrayList(assignedProfiles.size());

        for (Iterator it = assignedProfiles.iterator(); it.hasNext();)
        {
            UserProfileBean bean = (UserProfileBean) it.next();
            assignedProfileIds.add(bean.getOid());
        }
        return assignedProfileIds;
    }

    /*
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#assignProfilesForUser(String, String[])
     */
    public void assignProfilesForUser(String ldapId, String[] profileIds) throws RemoteException
    {
        try
        {
            initializeRequest();

            User user = getRosteredUserByLdapId(ldapId);
            // The module works with the user's OID, so the LDAP id is resolved to a user first. An
            // unknown LDAP id fails there, before any assignment is attempted.
            assignProfileAnyUser(user.getOid(), profileIds);
        }
        catch (Exception e)
        {
            // Unlike the listing and CRUD methods, this log entry passes the exception object
            // itself as the message argument and uses the "Other" key.
            _logger.error("err_exception_thrown",
                "Other",
                new Object[]
                { e }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /**
     * Wraps the single user OID and the profile id array as lists for the module's batch call. A
     * null profileIds array makes Arrays.asList throw, and the caller turns that into a
     * RemoteException.
     */
    private void assignProfileAnyUser(String userOid, String[] profileIds)
    throws Exception
{
    ArrayList userIds = new ArrayList(1);
    userIds.add(userOid);

    // Arrays.asList returns a fixed-size list backed by the caller's array, so the module receives
    // the given ids in their given order, including any duplicates.
    List profileIdList = Arrays.asList(profileIds);

    mProfileModule.addProfilesToUsers(userIds, profileIdList, false);
}

    /*
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#unassignProfilesForUser(String, String[])
     */
    public void unassignProfilesForUser(String ldapId, String[] profileIds) throws RemoteException
    {
        try
        {
            initializeRequest();

            User user = getRosteredUserByLdapId(ldapId);
            // Follows the same order as assignment: resolve the user by LDAP id, then act on that
            // user's OID.
            unassignProfileAnyUser(user.getOid(), profileIds);
        }
        catch (Exception e)
        {
            _logger.error("err_exception_thrown",
                "Other",
                new Object[]
                { e }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }
    
    /*
     * @see com.ibm.workplace.elearn.api.LMSProfileAPI#assignProfileCategoriesToUser(String, String[])
     */
    public void assignProfileCategoriesToUser(String ldapId, String[] profileCategoryIds) throws RemoteException
    {
        try
        {
            initializeRequest();

            User user = getRosteredUserByLdapId(ldapId);
            // The given category ids are passed unchanged to the job module's addJobsToUsers,
            // together with a one-element array holding the user's OID.
            userJobModule.addJobsToUsers( new String[]{user.getOid()}, profileCategoryIds);
        }
        catch (Exception e)
        {
            _logger.error("err_exception_thrown",
                "Other",
                new Object[]
                { e }, e);
            throw new RemoteException(e.getLocalizedMessage());
        }
        finally
        {
            finalizeRequest();
        }
    }

    /**
     * Builds the same single-user list and id list as assignProfileAnyUser, but calls
     * removeProfilesFromUsers with the boolean argument set to true instead of false.
     */
    private void unassignProfileAnyUser(String userOid, String[] profileIds)
        throws Exception
    {
        ArrayList userIds = new ArrayList(1);
        userIds.add(userOid);

        List profileIdList = Arrays.asList(profileIds);

        mProfileModule.removeProfilesFromUsers(userIds, profileIdList, true);
    }
}
