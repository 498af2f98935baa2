/*
 * Form for the edit-role-details page that fills itself from the session wizard through
 * prepopulate before display. ManageRolesEditRoleDetailsAction stores the role, permission lists
 * and category lists on the UserManagementWizard, and prepopulate copies them here after mapping
 * the role's name and description to display text. The subMode field chooses between the
 * permissions view, which takes its lists from the wizard, and a search view, which only gets a
 * fixed list of four search types. The remaining fields carry the search text, chosen type and
 * matches posted back by the page.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ManageRolesEditRoleDetailsForm extends LMSActionForm implements Prepopulate
{
	private static final long serialVersionUID = 1L;

	private String mRoleName = null;
    private String mRoleDesc = null;
    private List mPermissions = null;

    private List  mPermissionCategoryNames = null;
    private List mPermissionCategoriesPretty = null;
    /**
     * Starts at "0", matching the category the action selects on init.
     */
    private String mSelectedPermissionCategory = "0";
    private List mRolePermissionsInCategory = null;

    /**
     * Holds the oids ticked in the current category; the action reads the posted values and then
     * overwrites them with the role's oids for the category to display.
     */
    private String [] mSelectedPermissionOids = null;

    //  search details
    private String mSubMode = "permissions";
    /**
     * getUserEvent here overrides the one inherited from LMSActionForm and returns this field,
     * which the action reads to pick its branch.
     */
    private String mUserEvent = null;
    private String mSelectedType = null;
    private String mMatchingString = null;
    private LinkedList mListOfTypes = null;
    private LinkedList mUserObjTypePairList = null;
    private String [] mSelectedMatches = null;


    public ManageRolesEditRoleDetailsForm()
    {
         super();
         // Ties the form to the Role bean type in the base form, as the add-role form does.
         mBeanName = com.ibm.workplace.elearn.permissions.Role.class;
    }

   
    public String [] getSelectedMatches()
    {
        return mSelectedMatches;
    }

    public void setSelectedMatches(String [] matches)
    {
        mSelectedMatches = matches;
    }

    public LinkedList getUserObjTypePairList()
    {
        return mUserObjTypePairList;
    }

    public void setUserObjTypePairList(LinkedList pairlist)
    {
        mUserObjTypePairList = pairlist;
    }

    public String getMatchingString()
    {
        return mMatchingString;
    }

    public void setMatchingString(String matchingString)
    {
        mMatchingString = matchingString;
    }

    public String getSelectedType()
    {
        return mSelectedType;
    }

    public void setSelectedType(String type)
    {
        mSelectedType = type;
    }


    public void setListOfTypes(LinkedList l)
    {
        mListOfTypes = l;
    }

    public LinkedList getListOfTypes()
    {
        return mListOfTypes;
    }

    public void setSubMode(String subMode)
    {
        mSubMode = subMode;
    }

    public String getSubMode()
    {
        return mSubMode;
    }

    public void setUserEvent(String userEvent)
    {
        mUserEvent = userEvent;
    }

    public String getUserEvent()
    {
        return mUserEvent;
    }

    public String [] getSelectedPermissionOids()
    {
	return mSelectedPermissionOids;
    }

    public void setSelectedPermissionOids(String [] oids)
    {
	mSelectedPermissionOids = oids;
    }

    public String getRoleName()
    {
        return mRoleName;
    }

   
    public void setRoleName(String n)
    {
        mRoleName = n;
    }

    public void setRoleDescription(String d)
    {
        mRoleDesc = d;
    }

    public String getRoleDescription()
    {
        return mRoleDesc;
    }

    public List getPermissions()
    {
        return mPermissions;
    }

    public void setPermissions(List perms)
    {
        mPermissions = perms;
    }

    public List getPermissionCategoryNames()
    {
        return mPermissionCategoryNames;
    }

    public void setPermissionCategoryNames(List names)
    {
        mPermissionCategoryNames = names;
    }

    public void setPermissionCategoriesPretty(List categories)
    {
        mPermissionCategoriesPretty = categories;
    }

    public List getPermissionCategoriesPretty()
    {
        return mPermissionCategoriesPretty;
    }

    public void setSelectedPermissionCategory(String category)
    {
        mSelectedPermissionCategory = category;
    }

    public String getSelectedPermissionCategory()
    {
        return mSelectedPermissionCategory;
    }

    public List getRolePermissionsInCategory()
    {
        return mRolePermissionsInCategory;
    }

    public void setRolePermissionsInCategory(List perms)
    {
        mRolePermissionsInCategory = perms;
    }


    public void prepopulate(HttpServletRequest req)
    {

        // Precondition: ManageRolesEditRoleDetailsAction must already have stored a wizard holding
        // a role in the session, since both are used without a check.
        UserManagementWizard wizard = (UserManagementWizard) req.getSession().getAttribute("wizard");

        JspUtil.getLocale(req);
        JspUtil.getFacade(req);

        Role r = wizard.getRole();
        String name = r.getName();
        String description = r.getDescription();

        String mapped = JspUtil.mapRoleName(req, name);
        setRoleName(mapped);
        // The description mapping is given the raw stored role name, not the mapped display name
        // set just above.
        mapped = JspUtil.mapRoleDescription(req, description, name);
        setRoleDescription(mapped);

        // Any subMode other than "permissions", compared ignoring case, takes the search branch,
        // which leaves the permission lists unset.
        if (getSubMode().equalsIgnoreCase("permissions"))
        {
            setPermissions(wizard.getPermissions());
            setPermissionCategoryNames(wizard.getPermissionCategoriesId());
            setPermissionCategoriesPretty(wizard.getPermissionCategoriesPretty());
            setRolePermissionsInCategory(wizard.getRolePermissionsInCategory());
        }

        else
        {
                //  1st time in for a search
                LinkedList listOfTypes = new LinkedList();
                // The search types are fixed as user, group, attribute and directory in that
                // order, and the list is rebuilt on every call.
                listOfTypes.add("user");
                listOfTypes.add("group");
                listOfTypes.add("attribute");
                listOfTypes.add("directory");
                setListOfTypes(listOfTypes);
        }
    }

   
}
