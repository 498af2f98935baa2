package com.ibm.workplace.elearn.user;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Criteria of a user search: attribute matches, profile and role oids, and the kind of user
 * (all users, students only or instructors only).
 */
public class UserSearchCriteria
{
    // user types
    public static final int TYPE_ALL = 0;

    public static final int TYPE_STUDENT = 1;

    public static final int TYPE_INSTRUCTOR = 2;

    // instance data
    // a Vector: a search with partitioning on puts the partitions' criteria into it in place
    private List mAttributes = new Vector();

    private List mProfiles = new ArrayList();

    private List mRoles = new ArrayList();

    private int mUserType = TYPE_ALL;

    public UserSearchCriteria()
    {
    }

    /**
     * Adds an equality match on a user attribute.
     * 
     * @param attributeName
     *            attribute name, for example "LastName"
     * @param attributeValue
     *            attribute value
     */
    public void addAttribute(String attributeName, String attributeValue)
    {
        mAttributes.add(new SearchCriteria(attributeName, attributeValue));
    }

    /**
     * @return the SearchCriteria entries added by addAttribute
     */
    public Collection getAttributes()
    {
        return mAttributes;
    }

    public void addProfile(String profileOid)
    {
        mProfiles.add(profileOid);
    }

    public List getProfiles()
    {
        return mProfiles;
    }

    public boolean isProfileDefined()
    {
        return !mProfiles.isEmpty();
    }

    public void addRole(String roleOid)
    {
        mRoles.add(roleOid);
    }

    public List getRoles()
    {
        return mRoles;
    }

    public boolean isRoleDefined()
    {
        return !mRoles.isEmpty();
    }

    public void setUserType(int userType)
    {
        mUserType = userType;
    }

    public int getUserType()
    {
        return mUserType;
    }

    public boolean isUserTypeDefined()
    {
        return mUserType != TYPE_ALL;
    }
}
