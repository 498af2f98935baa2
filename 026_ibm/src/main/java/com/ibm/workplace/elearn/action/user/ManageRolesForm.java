/*
 * Holds the list of roles for a role-listing page and the role oids the user selected, exposed as
 * the rolesOid property; the array is stored by reference, not copied.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

public class ManageRolesForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;
	private List mRoles = null;
    private String [] mRolesStringArray = null;

    public List getRoles()
    {
        return mRoles;
    }

    public void setRoles(List roles)
    {
        mRoles = roles;
    }

    public void setRolesOid(String [] rolesStringArray)
    {
        mRolesStringArray = rolesStringArray;
    }
    
    public String [] getRolesOid()
    {
        return mRolesStringArray;
    }
}
