/*
 * Backs the add-role popup with the role name, description and a duplicate-error flag that
 * ManageRolesAddRoleAction resets on each request. The constructor sets the inherited mBeanName to
 * the Role class, tying this form to that bean type in the base form.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

public class ManageRolesAddRoleForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;

	private String mName = null;
    private String mDescription = null;
    private String mDuplicateError = "false";

    public String getDuplicateError()
    {
        return mDuplicateError;
    }

    public void setDuplicateError(String error)
    {
         mDuplicateError = error;
    }


    public ManageRolesAddRoleForm()
    {
         super();
         mBeanName = com.ibm.workplace.elearn.permissions.Role.class;
    }
   
  

    public String getName()
    {
        return mName;
    }

    public void setName(String n)
    {
        mName = n;
    }

    public String getDescription()
    {

        return mDescription;
    }

    public void setDescription(String d)
    {

        mDescription = d;
    }


}
