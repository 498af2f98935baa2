package com.ibm.workplace.wcm.api;

import com.selmevio.history.HistoryControl;
import com.selmevio.history.LogEntryType;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.security.AccessModifier;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.services.repository.security.PacAccessChecker;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to extend API objects throughout the API so that we can
 * use a variety of Controllable objects as the object representation without
 * having to modify the base API classes. The Controllable is set from the
 * data object retrieved from the repository; if it is missing when
 * getControllable() is called, an IllegalStateException is thrown.
 */
class WCM_ControllableWrapper
{
    //track and log any exceptions
    private static Logger s_log = WCMLogger.getLogger(WCM_ControllableWrapper.class);
    
    
    /**
     * Controllable which was set to this class.
     */
    private Controllable m_controllable;

    /**
     * @return the Controllable data object associated with this business
     *          object. This should always be non-null for a valid business
     *          object. In the case that this data object is missing, and 
     *          IllegalStateException is thrown.
     * @throws IllegalStateException thrown when the data is not yet defined for
     *          this business object.
     */
    protected Controllable getControllable()
    {
        // Every accessor in this class goes through here. Calling any of them before
        // setControllable throws IllegalStateException instead of a null dereference elsewhere.
        if (m_controllable == null)
        {
            String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "NO_DATA_OBJECT_SET");
            throw new IllegalStateException(message);
        }

        return m_controllable;
    }

    /**
     * Set the Controllable object that is to be wrapped.
     * 
     * @param controllable
     *            the controllable to wrap
     * @param type
     *            the type that the controllable should be, this is to ensure
     *            that the correct wrapper has been used
     * @throws IllegalTypeChangeException
     *             if the controllable passed in is not of the correct type
     *             that it is expected based on the type passed in. This
     *             indicates that the wrapper class is incorrect for the type
     *             of controllable that has been passed in
     */
    void setControllable(Controllable controllable, WCM_DocumentType type) throws IllegalTypeChangeException
    {
        // isAssignableFrom accepts the expected controllable class or any subclass of it. On a
        // mismatch the exception is thrown before assignment, so a controllable set earlier stays
        // in place.
        if (!type.getControllableClass().isAssignableFrom(controllable.getClass()))
        {
            // The message arguments are the actual controllable class and the API class the type
            // stands for, in that order.
            Object[] args = new Object[]
                {controllable.getClass(), type.getAPIClass()};

            String error = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "INCORRECT_OBJECT_TYPE_2", args);
            throw new IllegalTypeChangeException(error);
        }
        else
        {
            m_controllable = controllable;
        }
    }

    /**
     * Construct a WCM_DocumentId from the underlying data object.
     */
    WCM_DocumentId getId(WCM_DocumentType p_docType, WCM_Workspace p_workspace)
    {
        // The status here is the current workflow status. getRepositoryId builds the same id with
        // the repository status instead.
        IdentityReference ref = getControllable().extractReference();
        String name = getControllable().getName();
        com.ibm.workplace.wcm.services.library.Library lib = getControllable().getLibrary();
        int status = getControllable().getWorkflowStatus();
        boolean isVersion = getControllable().isVersion();
        
        return new WCM_DocumentId(ref, name, p_docType, lib, status, p_workspace, isVersion);
    }

    /**
     * Construct a WCM_DocumentId using the repository workflow status. If the
     * Workflow control is not available then we fall back on the current
     * workflow status.
     */
    WCM_DocumentId getRepositoryId(WCM_DocumentType p_docType, WCM_Workspace p_workspace)
    {
        // The -1 is always overwritten by one of the two branches below.
        int repositoryStatus = -1;
        
        //if able to get a repository status then do it
        WorkflowControl workflow = getControllable().getControl(WorkflowControl.class);
        // Without a workflow control this falls back to the status getId uses, so both ids then
        // carry the same status.
        if (workflow != null)
            repositoryStatus = workflow.getRepositoryStatus();
        
        //else fall back on the current status
        else
            repositoryStatus = getControllable().getWorkflowStatus();
            
        IdentityReference ref = getControllable().extractReference();
        String name = getControllable().getName();
        com.ibm.workplace.wcm.services.library.Library lib = getControllable().getLibrary();
        boolean isVersion = getControllable().isVersion();
        
        return new WCM_DocumentId(ref, name, p_docType, lib, repositoryStatus, p_workspace, isVersion);
    }

    /**
     * Get the system name for the data object.
     * 
     * @return String The URI name for the document
     */
    protected String getName(WCM_Workspace p_workspace)
    {
        return getControllable().getName();
    }

    /**
     * Set the system name.
     */
    void setName(String p_newUri, WCM_Workspace p_workspace)
    {
        getControllable().setName(p_newUri);
    }

    /**
     * Get the unprotectedDisplay name for the data object.
     * 
     * @return String The display name for the document
     */
    protected String getTitle(WCM_Workspace p_workspace)
    {
        return getControllable().getTitle();
    }

    /**
     * Set the default title.
     */
    void setTitle(String p_title, WCM_Workspace p_workspace)
    {
        getControllable().setTitle(p_title);
    }

    /**
     * Get the unprotectedDisplay name for the data object associated with the
     * specified locale.
     * 
     * @param locale
     *            Locale Locale of the unprotectedDisplayed title
     * @return String The display name for the document
     */
    protected String getTitle(Locale locale, WCM_Workspace p_workspace)
    {
        return getControllable().getTitle(locale);
    }

    /**
     * Get the default description of the document.
     * 
     * @return String The description for the document
     */
    protected String getDescription(WCM_Workspace p_workspace)
    {
        return getControllable().getDescription();
    }

    /**
     * Set the description for the default locale.
     */
    void setDescription(String p_description, WCM_Workspace p_workspace)
    {
        getControllable().setDescription(p_description);
    }

    /**
     * Get the description of the document for the specified locale.
     * 
     * @param locale Locale of the description
     * @return String The description for the document
     */
    protected String getDescription(Locale locale, WCM_Workspace p_workspace)
    {
        return getControllable().getDescription(locale);
    }

    /**
     * Get all the locales that presentation information is available in for
     * this bean.
     * 
     * @return ListModel<Locale> The locales for the document
     */
    protected ListModel<Locale> getLocales()
    {
        return getControllable().getLocales();
    }

    /**
     * Get the name of all the authors of this document.
     * @param p_workspace 
     * @return an array of strings for all the authors
     */
    protected String[] getAuthors(WCM_Workspace p_workspace)
    {
        String[] authors = null;
        Collection authorIds = null;

        List authorList = new ArrayList();
        // With no identity control the result is an empty array, never null.
        IdentityControl iControl = getIdentityControl();
        if (iControl != null)
        {
            authorIds = iControl.getAuthors();
            
            for (Iterator it = authorIds.iterator(); it.hasNext();)
            {
                PrincipalInformation pi = (PrincipalInformation) it.next();
                // The workspace decides the name form: distinguished names when it uses them,
                // display names otherwise. Owners and the creator follow the same rule.
                if (p_workspace.isDistinguishedNamesUsed())
                {
                    authorList.add(pi.getDistinguishedName());
                }
                else
                {
                    authorList.add(pi.getDisplayName());
                }
            }
        }
        // toArray into an array of exactly the right size fills and returns that array, keeping
        // the iteration order of the authors collection.
        authors = new String[authorList.size()];
        authors = (String[]) authorList.toArray(authors);

        return authors;
    }

    /**
     * Add authors to the document. This is a manual update and must be followed
     * with a explicit save.
     * @param p_users the names of the authors to add
     * @param p_accessContext 
     * @param p_workspace 
     */
    void addAuthors(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        WCM_Utils utilsAccessor = APIManager.getWCM_Utils();
        // Names are resolved in the same form the workspace returns them, distinguished or
        // display, so names read from getAuthors can be passed back in.
        List users = utilsAccessor.toPrincipalInformations(p_users, p_workspace.isDistinguishedNamesUsed());
        IdentityControl iControl = getIdentityControl();
        for (Iterator it = users.iterator(); it.hasNext();)
        {
            PrincipalInformation pi = (PrincipalInformation) it.next();
            // Each resolved user is added on the identity control. Per the method contract, the
            // change is kept only after an explicit save.
            iControl.addAuthor(pi);
        }
    }

    /**
     * Remove authors from the document. This is a manual update and must be
     * followed with a explicit save.
     * @param p_users the names of the authors to remove
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeAuthors(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        WCM_Utils utilsAccessor = APIManager.getWCM_Utils();
        List users = utilsAccessor.toPrincipalInformations(p_users, p_workspace.isDistinguishedNamesUsed());
        IdentityControl iControl = getIdentityControl();
        for (Iterator it = users.iterator(); it.hasNext();)
        {
            PrincipalInformation pi = (PrincipalInformation) it.next();
            // Users are removed one at a time on the identity control. Per the method contract,
            // the removal is kept only after an explicit save.
            iControl.removeAuthor(pi);
        }
    }

    /**
     * Get the owners of this document.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the owner names
     */
    protected String[] getOwners(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        String[] owners = null;
        Collection ownerIds = null;

        List ownerList = new ArrayList();
        // With no identity control the result is an empty array, never null.
        IdentityControl iControl = getIdentityControl();
        if (iControl != null)
        {
            ownerIds = iControl.getOwners();
            
            for (Iterator it = ownerIds.iterator(); it.hasNext(); )
            {
                PrincipalInformation pi = (PrincipalInformation) it.next();
                if (p_workspace.isDistinguishedNamesUsed())
                {
                    ownerList.add(pi.getDistinguishedName());
                }
                else
                {
                    ownerList.add(pi.getDisplayName());
                }
            }            
        }
        owners = new String[ownerList.size()];
        owners = (String[]) ownerList.toArray(owners);
        
        return owners;
    }

    /**
     * Add the owners to the document. This is a manual update and must be
     * followed with a explicit save.
     * @param p_users the names of the owners to add 
     * @param p_accessContext 
     * @param p_workspace 
     * @param p_singleOwner whether it is a single owner class (true) or multi owner class(false).
     *                        For a single owner class only the first owner is set.
     */
    void addOwners(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace, boolean p_singleOwner)
    {
        WCM_Utils utilsAccessor = APIManager.getWCM_Utils();
        List users = utilsAccessor.toPrincipalInformations(p_users, p_workspace.isDistinguishedNamesUsed());
        // Multi-owner classes add each resolved user. Single-owner classes use only the first
        // resolved user through setOwner and ignore the rest.
        if (!p_singleOwner)
        {
            // in this case we want to add users with identity control
            IdentityControl iControl = getIdentityControl();
            for (Iterator it = users.iterator(); it.hasNext();)
            {
                PrincipalInformation pi = (PrincipalInformation) it.next();
                iControl.addOwner(pi);
            }
        }
        else
        if (users.size() > 0)
        {
            // This branch runs only when at least one user was resolved, so an empty list leaves
            // the owner unchanged in single-owner mode.
            IdentityControl iControl = getIdentityControl();
            PrincipalInformation firstUser = (PrincipalInformation) users.get(0);
            iControl.setOwner(firstUser);
        }
    }

    /**
     * Remove the owners to the document. This is a manual update and must be
     * followed with a explicit save.
     * @param p_users the names of the owners to remove 
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeOwners(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        WCM_Utils utilsAccessor = APIManager.getWCM_Utils();
        List users = utilsAccessor.toPrincipalInformations(p_users, p_workspace.isDistinguishedNamesUsed());
        IdentityControl iControl = getIdentityControl();
        
        for (Iterator it = users.iterator(); it.hasNext();)
        {
            PrincipalInformation pi = (PrincipalInformation) it.next();
            // Each resolved user is removed from the owners. Per the method contract, the change
            // is kept only after an explicit save.
            iControl.removeOwner(pi);
        }
    }

    /**
     * Get the user responsible for creating this document.
     * 
     * @param p_workspace  the workspace that will be used to access the repository.
     * 
     * @return String the user responsible for creating this document
     */
    public String getCreator(WCM_Workspace p_workspace)
    {
        // Returns null when there is no identity control or no creator is recorded.
        String creator = null;
        IdentityControl iControl = getIdentityControl();
        if (iControl != null)
        {
            PrincipalInformation creatorPI = iControl.getCreator();
            if( creatorPI != null)
            {
                if (p_workspace.isDistinguishedNamesUsed() == true)
                {
                    creator = creatorPI.getDistinguishedName();
                }
                else
                {
                    creator = creatorPI.getDisplayName();
                }
            }
        }

        return creator;
    }

    /**
     * Get a list of authenticated users. These are the users or groups that
     * have been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>USER</code> access users for this resource
     */
    String[] getUserAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // All the direct role getters share getMembersForRole and read the effective permission.
        // The access context is not used for these reads.
        return getMembersForRole(AccessRole.User, p_workspace);
    }

    /**
     * Get a list of approver members. These are the users or groups that have
     * been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>Approver</code> users for this resource
     */
    String[] getApproverAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getMembersForRole(AccessRole.Approver, p_workspace);
    }

    /**
     * Get a list of reviewer members. These are the users or groups that have
     * been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>Reviewer</code> users for this resource
     */
    String[] getReviewerAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getMembersForRole(AccessRole.Reviewer, p_workspace);
    }

    /**
     * Get a list of draftcreator members. These are the users or groups that
     * have been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>DraftCreator</code> users for this resource
     */
    String[] getDraftCreatorAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getMembersForRole(AccessRole.DraftCreator, p_workspace);
    }

    /**
     * Get a list of privileged users. These are the users or groups that have
     * been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>PrivilegedUser</code> access users for this resource
     */
    String[] getPrivilegedUserAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getMembersForRole(AccessRole.PrivilegedUser, p_workspace);
    }

    /**
     * Get a list of contributor members. These are the users or groups that
     * have been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>CONTRIBUTOR</code> users for this resource
     */
    String[] getContributorAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getMembersForRole(AccessRole.Contributor, p_workspace);
    }

    /**
     * Get a list of editor members. These are the users or groups that have
     * been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>EDITOR</code> users for this resource
     */
    String[] getEditorAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getMembersForRole(AccessRole.Editor, p_workspace);
    }

    /**
     * Get a list of markupedit members. These are the users or groups that have
     * been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>MARKUPEDIT</code> users for this resource
     */
    String[] getMarkupEditorAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getMembersForRole(AccessRole.MarkupEditor, p_workspace);
    }

    /**
     * Get a list of securityadmin members. These are the users or groups that
     * have been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>SECURITYADMIN</code> users for this resource
     */
    String[] getSecurityAdminAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getMembersForRole(AccessRole.SecurityAdmin, p_workspace);
    }

    /**
     * Get a list of administrator members for this object. These are the users
     * or groups that have been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>ADMIN</code> users for this resource
     */
    String[] getAdministratorAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getMembersForRole(AccessRole.Admin, p_workspace);
    }

    /**
     * Get a list of inherited contributor members for this user. These are the
     * users or groups that have been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of inherited <code>CONTRIBUTOR</code> users for this
     *           resource fpr this user
     */
    String[] getInheritedContributorAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // The inherited getters pass the role to getInheritedAccessMembers, which looks up members
        // by this item's identity ID.
        return getInheritedAccessMembers(p_accessContext, p_workspace, AccessRole.Contributor);
    }

    /**
     * Get a list of inherited editor members for this user. These are the users
     * or groups that have been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of inherited <code>EDITOR</code> users for this
     *           resource fpr this user
     */
    String[] getInheritedEditorAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getInheritedAccessMembers(p_accessContext, p_workspace, AccessRole.Editor);
    }

    /**
     * Get a list of inherited manager members for this user. These are the
     * users or groups that have been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of inherited <code>MANAGER</code> users for this
     *           resource fpr this user
     */
    String[] getInheritedManagerAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getInheritedAccessMembers(p_accessContext, p_workspace, AccessRole.Manager);
    }

    /**
     * Get a list of inherited USER members for this user. These are the users
     * or groups that have been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of inherited <code>USER</code> users for this resource
     *           fpr this user
     */
    String[] getInheritedUserAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getInheritedAccessMembers(p_accessContext, p_workspace, AccessRole.User);
    }

    /**
     * Get a list of inherited members for this user against a particular API
     * security value. These are the users or groups that have been given access
     * to an object.
     * @param p_access 
     * @param p_workspace 
     * @return the list of inherited users for the given access on this resource
     */
    String[] getInheritedMembers(Access p_access, WCM_Workspace p_workspace)
    {
        AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
        // The lookup always uses the workspace's contributor access context, not one supplied by
        // the caller.
        AccessContext context = p_workspace.getContributorAccessContext();
        
        return getInheritedAccessMembers(context, p_workspace, role);
    }

    /**
     * Get a list of inherited members for this object. These are the users or
     * groups that have been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of inherited <code>p_role</code> users for this
     *           resource
     */
    private String[] getInheritedAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace, AccessRole p_role)
    {
        PacAccessChecker checker = p_role.access();
        // Inherited members are read through the role's access checker by this item's identity ID,
        // not from this item's own permission entries.
        Set users = checker.getInheritedMembers(getIdentityControl().getID());
        UserManagementService wmmServiceManager = WCMServiceManager.getService(UserManagementService.class);
        // Names are returned in the form the workspace uses, distinguished or display.
        return wmmServiceManager.getNamesFromPrincipalInformations(users, p_workspace.isDistinguishedNamesUsed());
    }

    /**
     * Get a list of manager members. These are the users or groups that have
     * been given access to an object.
     * @param p_accessContext 
     * @param p_workspace 
     * @return the list of <code>MANAGER</code> users for this resource
     */
    String[] getManagerAccessMembers(AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        return getMembersForRole(AccessRole.Manager, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>PrivilegedUser</code> access
     * to this object.
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void addPrivilegedUserAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // Each ungated add goes straight to addMembersToRole. The only limit is the key choice in
        // getPermissionEntryKey, which can skip the change without error.
        addMembersToRole(p_users, AccessRole.PrivilegedUser, p_accessContext, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>USER</code> access to this
     * object.
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void addUserAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        addMembersToRole(p_users, AccessRole.User, p_accessContext, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>APPROVER</code> access to
     * this object.
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void addApproverAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        addMembersToRole(p_users, AccessRole.Approver, p_accessContext, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>REVIEWER</code> access to
     * this object.
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void addReviewerAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        addMembersToRole(p_users, AccessRole.Reviewer, p_accessContext, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>DRAFTCEATOR</code> access to
     * this object.
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void addDraftCreatorAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        addMembersToRole(p_users, AccessRole.DraftCreator, p_accessContext, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>CONTRIBUTOR</code> access to
     * this object.
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void addContributorAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        addMembersToRole(p_users, AccessRole.Contributor, p_accessContext, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>EDITOR</code> access to this
     * object.
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void addEditorAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        addMembersToRole(p_users, AccessRole.Editor, p_accessContext, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>MANAGER</code> access to
     * this object. If the current client does not have the correct access then
     * the set of users is not added.
     * <p>
     * 
     * <dd><b>Required Access</b> authority will be checked for the administrator.
     * 
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext
     * @param p_workspace
     */
    void addManagerAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // if the item is not stored in the repository yet, the change is
        // allowed without further checks
        WCM_APIContentService contentAccessor = APIManager.getWCM_APIContentService();
        // Existence is checked with system access, so the lookup is not limited by the caller's
        // rights. An item not yet stored in the repository takes the change without any permission
        // check.
        boolean exists = contentAccessor.contains(AccessContext.SYSTEM_ACCESS,
                getIdentityControl(), p_workspace);

        if (exists)
        {
            // the user should be a super user, but we will check anyway
            com.ibm.workplace.wcm.services.library.Library library = getControllable().getLibrary();
            // A super user of the library passes. Anyone else needs manager permission on the
            // item. On failure the method returns quietly and no member is added; no exception
            // tells the caller.
            boolean superUser = SecurityUtils.isSuperUser(p_accessContext, library);

            if (!superUser)
            {
                // otherwise the user needs manager permission on this item
                boolean success = checkDeleteAccessOnControllable(p_accessContext);
                if (! success)
                {
                    // either the access failed of the delete permission has
                    // not been set
                    return;
                }
            }
        }

        // now add the members
        addMembersToRole(p_users, AccessRole.Manager, p_accessContext, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>MARKUPEDITOR</code> access
     * to this object.
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void addMarkupEditorAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        addMembersToRole(p_users, AccessRole.MarkupEditor, p_accessContext, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>SECURITYADMIN</code> access
     * to this object. If the current client does not have the correct access
     * then the set of users is not added.
     * 
     * <dd><b>Required Access</b> authority will be checked for setting this. 
     * 
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void addSecurityAdminAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // if the item is not stored in the repository yet, the change is
        // allowed without further checks
        WCM_APIContentService contentAccessor = APIManager.getWCM_APIContentService();
        // Same gate as addManagerAccessMembers. Unstored items skip it, and super users or callers
        // with manager permission pass. A refused change returns without error.
        boolean exists = contentAccessor.contains(AccessContext.SYSTEM_ACCESS,
                getIdentityControl(), p_workspace);

        if (exists)
        {
            // the user should be a super user, but we will check anyway
            com.ibm.workplace.wcm.services.library.Library library = getControllable().getLibrary();
            // SecurityAdmin grants need super user rights or manager permission, the same as
            // Manager and Admin grants.
            boolean superUser = SecurityUtils.isSuperUser(p_accessContext, library);

            if (!superUser)
            {
                // otherwise the user needs manager permission on this item
                boolean success = checkDeleteAccessOnControllable(p_accessContext);
                if (! success)
                {
                    // either the access failed of the delete permission has
                    // not been set
                    return;
                }
            }
        }

        // now add the members
        addMembersToRole(p_users, AccessRole.SecurityAdmin, p_accessContext, p_workspace);
    }

    /**
     * Add a set of users who will be given <code>ADMIN</code> access to this
     * object. If the current client does not have the correct access then the
     * set of users is not added.
     * <p>
     * 
     * <dd><b>Required Access</b> authority will be checked for the administrator.
     * 
     * @param p_users the set of names of the users who will be given access.
     * @param p_accessContext
     * @param p_workspace 
     */
    void addAdministratorAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // if the item is not stored in the repository yet, the change is
        // allowed without further checks
        WCM_APIContentService contentAccessor = APIManager.getWCM_APIContentService();
        // Same gate as addManagerAccessMembers. Unstored items skip it, and super users or callers
        // with manager permission pass. A refused change returns without error.
        boolean exists = contentAccessor.contains(AccessContext.SYSTEM_ACCESS,
                getIdentityControl(), p_workspace);

        if (exists)
        {
            // the user should be a super user, but we will check anyway
            com.ibm.workplace.wcm.services.library.Library library = getControllable().getLibrary();
            boolean superUser = SecurityUtils.isSuperUser(p_accessContext, library);

            if (!superUser)
            {
                // otherwise the user needs manager permission on this item
                boolean success = checkDeleteAccessOnControllable(p_accessContext);
                if (! success)
                {
                    // either the access failed of the delete permission has
                    // not been set
                    return;
                }
            }
        }

        // now add the members
        addMembersToRole(p_users, AccessRole.Admin, p_accessContext, p_workspace);
    }

    /**
     * Check that the current user has manager permission on the controllable
     * that this object is wrapping.
     * 
     * @param p_accessContext 
     * @return true if the user has manager permission on the controllable
     */
    private boolean checkDeleteAccessOnControllable(AccessContext p_accessContext)
    {
        // Starts false, so any path that does not reach the permission call refuses the change.
        boolean success = false;
        try
        {
            PACService pacService = WCMServiceManager.getService(PACService.class);
            String name = getIdentityControl().getID();
            // Manager permission is checked against this item's identity ID. A RepositoryException
            // is logged as a warning and the result stays false, so a repository failure refuses
            // the change instead of allowing it.
            success = pacService.hasManagerPermission(name, p_accessContext);
        }
        catch (RepositoryException re)
        {
            // The message lookup runs only when WARNING is enabled, so the bundle is not read
            // otherwise.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IO_EXCEPTION_RETRIEVING"), re);
            }
        }

        return success;
    }

    /**
     * Remove the specified users from the <code>CONTRIBUTOR</code> access list
     * for this object.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeReadAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // Read access maps to the Contributor role.
        removeContributorAccessMembers(p_users, p_accessContext, p_workspace);
    }

    /**
     * Remove the specified users from the <code>EDITOR</code> access list for
     * this object.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeEditAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // Edit access maps to the Editor role.
        removeEditorAccessMembers(p_users, p_accessContext, p_workspace);
    }

    /**
     * Remove the specified users from the <code>MANAGER</code> access list for
     * this object. If the current client does not have the correct access then
     * the set of users is not removed.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeDeleteAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // Delete access maps to the Manager role, so this goes through the same existence and
        // permission gate as removeManagerAccessMembers.
        removeManagerAccessMembers(p_users, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>USER</code> access list for this
     * object.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeUserAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        removeMembersFromRole(p_users, AccessRole.User, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>APPROVER</code> access list for
     * this object.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeApproverAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        removeMembersFromRole(p_users, AccessRole.Approver, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>REVIEWER</code> access list for
     * this object.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeReviewerAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        removeMembersFromRole(p_users, AccessRole.Reviewer, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>DRAFTCREATOR</code> access list
     * for this object.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeDraftCreatorAccess(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        removeMembersFromRole(p_users, AccessRole.DraftCreator, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>PRIVILEGEDUSER</code> access list
     * for this object.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removePrivilegedUserAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        removeMembersFromRole(p_users, AccessRole.PrivilegedUser, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>CONTRIBUTOR</code> access list for
     * this object.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeContributorAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        removeMembersFromRole(p_users, AccessRole.Contributor, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>EDITOR</code> access list for this
     * object.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeEditorAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        removeMembersFromRole(p_users, AccessRole.Editor, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>MANAGER</code> access list for
     * this object. If the current client does not have the correct access then
     * the set of users is not removed.
     * <p>
     * 
     * <dd><b>Required Access</b> authority will be checked for removing the
     * administrator.
     * 
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext
     * @param p_workspace 
     */
    void removeManagerAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // if the item is not stored in the repository yet, the change is
        // allowed without further checks
        WCM_APIContentService contentAccessor = APIManager.getWCM_APIContentService();
        // Removing managers uses the same gate as adding them, checked with system access for
        // existence. A refused removal returns without error and leaves every entry unchanged.
        boolean exists = contentAccessor.contains(AccessContext.SYSTEM_ACCESS,
                getIdentityControl(), p_workspace);

        if (exists)
        {
            // the user should be a super user, but we will check anyway
            com.ibm.workplace.wcm.services.library.Library library = getControllable().getLibrary();
            boolean superUser = SecurityUtils.isSuperUser(p_accessContext, library);

            if (!superUser)
            {
                // otherwise the user needs manager permission on this item
                boolean success = checkDeleteAccessOnControllable(p_accessContext);
                if (! success)
                {
                    // either the access failed of the delete permission has
                    // not been set
                    return;
                }
            }
        }

        // now remove the members
        removeMembersFromRole(p_users, AccessRole.Manager, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>MARKUPEDITOR</code> access list
     * for this object.
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeMarkupEditorAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        removeMembersFromRole(p_users, AccessRole.MarkupEditor, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>SECURITYADMIN</code> access list
     * for this object. If the current client does not have the correct access
     * then the set of users is not removed.
     * 
     * <dd><b>Required Access</b> authority will be checked for removing the
     * administrator.
     * 
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext 
     * @param p_workspace 
     */
    void removeSecurityAdminAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // if the item is not stored in the repository yet, the change is
        // allowed without further checks
        WCM_APIContentService contentAccessor = APIManager.getWCM_APIContentService();
        // Same existence, super user and manager permission gate as removeManagerAccessMembers.
        // Refusal is silent.
        boolean exists = contentAccessor.contains(AccessContext.SYSTEM_ACCESS,
                getIdentityControl(), p_workspace);

        if (exists)
        {
            // the user should be a super user, but we will check anyway
            com.ibm.workplace.wcm.services.library.Library library = getControllable().getLibrary();
            boolean superUser = SecurityUtils.isSuperUser(p_accessContext, library);

            if (!superUser)
            {
                // otherwise the user needs manager permission on this item
                boolean success = checkDeleteAccessOnControllable(p_accessContext);
                if (! success)
                {
                    // either the access failed of the delete permission has
                    // not been set
                    return;
                }
            }
        }

        // now remove the members
        removeMembersFromRole(p_users, AccessRole.SecurityAdmin, p_accessContext, p_workspace);
    }

    /**
     * Remove a set of users from the <code>ADMIN</code> access list for this
     * object. If the current client does not have the correct access then the
     * set of users is not removed.
     * <p>
     * 
     * <dd><b>Required Access</b> authority will be checked for removing the
     * administrator.
     * 
     * @param p_users the set of names of the users who will have access removed.
     * @param p_accessContext
     * @param p_workspace 
     */
    void removeAdministratorAccessMembers(String[] p_users, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // if the item is not stored in the repository yet, the change is
        // allowed without further checks
        WCM_APIContentService contentAccessor = APIManager.getWCM_APIContentService();
        // Same existence, super user and manager permission gate as removeManagerAccessMembers.
        // Refusal is silent.
        boolean exists = contentAccessor.contains(AccessContext.SYSTEM_ACCESS,
                getIdentityControl(), p_workspace);

        if (exists)
        {
            // the user should be a super user, but we will check anyway
            com.ibm.workplace.wcm.services.library.Library library = getControllable().getLibrary();
            boolean superUser = SecurityUtils.isSuperUser(p_accessContext, library);

            if (!superUser)
            {
                // otherwise the user needs manager permission on this item
                boolean success = checkDeleteAccessOnControllable(p_accessContext);
                if (! success)
                {
                    // either the access failed of the delete permission has
                    // not been set
                    return;
                }
            }
        }

        // now remove the members
        removeMembersFromRole(p_users, AccessRole.Admin, p_accessContext, p_workspace);
    }

    /**
     * Get the assigned identity control for this object, if the controllable
     * does not have an Identity Control then null is returned.
     * 
     * @return the Identity control for this document
     */
    IdentityControl getIdentityControl()
    {
        // Returns null when the controllable has no identity control.
        Controllable controllable = getControllable();
        return controllable.getControl(IdentityControl.class);
    }

    ProfileControl getProfileControl()
    {
        // Returns null when the controllable has no profile control.
        Controllable controllable = getControllable();
        return controllable.getControl(ProfileControl.class);
    }

    /**
     * Get the assigned security control for this object, if the controllable
     * does not have a Security Control then null is returned.
     * 
     * @return the Security control for this document
     */
    SecurityControl getSecurityControl()
    {
        // Returns null when the controllable has no security control.
        Controllable controllable = getControllable();
        return controllable.getControl(SecurityControl.class);
    }

    /**
     * Get the assigned Workflow control for this object, if the controllable
     * does not have an Workflow Control then null is returned.
     * 
     * @return the Workflow control for this document
     */
    WorkflowControl getWorkflowControl()
    {
        // Returns null when the controllable has no workflow control. getRepositoryId and
        // getPermissionEntryKey treat null as no custom workflow.
        Controllable controllable = getControllable();
        return controllable.getControl(WorkflowControl.class);
    }

    /**
     * Get the assigned History control for this object, if the controllable
     * does not have an History Control then null is returned.
     * 
     * @return the History control for this document
     */
    HistoryControl getHistoryControl()
    {
        // Returns null when the controllable has no history control. The history methods below
        // then fall back instead of failing.
        Controllable controllable = getControllable();
        return controllable.getControl(HistoryControl.class);
    }

    /**
     * Get the string identifier for the permission entry. The key depends on
     * the workflow of the document, the role and the user.
     * 
     * @param p_context
     * @param p_role
     * @param p_isSystemWorkspace
     * @return the key, or null if no entry may be changed
     */
    private String getPermissionEntryKey(AccessContext p_context,
            AccessRole p_role, boolean p_isSystemWorkspace)
    {
        // Chooses which permission entry a role change is written to. With no workflow control, or
        // with the system workflow, every role goes to the user-defined entry. Under a custom
        // workflow, Reviewer, DraftCreator and Approver, and any role on a PortalPage, go to the
        // workflow entry. Every other role goes to the system entry, but only for a super user of
        // the library or in the system workspace. In all remaining cases the key stays null.
        WorkflowControl wfControl = getWorkflowControl();
        String permKey = null;
        if ((wfControl != null) && (!wfControl.isUsingSystemWorkflow()))
        {
            // The PortalPage test and the three role tests are combined with AND, so one
            // PortalPage item or one workflow role is enough to send the change to the workflow
            // entry.
            if ((!PortalPage.class.equals(getIdentityControl().getTypeClass()))
                    && (AccessRole.Reviewer != p_role)
                    && (AccessRole.DraftCreator != p_role)
                    && (AccessRole.Approver != p_role))
            {
                if ((SecurityUtils.isSuperUser(p_context, getControllable()
                        .getLibrary()))
                        || p_isSystemWorkspace)
                {
                    // this will use the system key
                    permKey = "SYSTEM_DEFINED_GLOBAL_KEY";
                }
                // else the access will be false
            }
            else
            {
                // This will use the Workflow based key
                permKey = "WORKFLOW_SECURITY_GLOBAL_KEY";
            }
        }
        else
        {
            // This branch covers both a missing workflow control and the system workflow, so such
            // items keep every role in the user-defined entry.
            permKey = "USER_DEFINED_GLOBAL_KEY";
        }

        return permKey;
    }

    /**
     * Get the member names for a given role by querying the effective
     * permission of the security control.
     * 
     * @param p_accessRole
     *            the role to get user names for
     * @param p_workspace  the workspace that will be used to access the repository.
     * @return the member names of this role
     * @throws IllegalStateException if there is no security control
     */
    private String[] getMembersForRole(AccessRole p_accessRole, WCM_Workspace p_workspace)
    {
        SecurityControl security = getSecurityControl();
        if (security == null)
        {
            // Without a security control, reading role members throws IllegalStateException
            // instead of returning an empty array.
            throw new IllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "AUTH_EXCEPTION_ACCESSING_OBJECT"));
        }
        // add the members
        PermissionEntry entry = security.getEffective();
        // Members come from the effective permission entry, not from one of the three keyed
        // entries the add and remove methods edit.
        AccessModifier access = p_accessRole.access(entry);
        Set members = access.getMembers();
        UserManagementService wmmServiceManager = WCMServiceManager.getService(UserManagementService.class);
        // The principal set is turned into names in the form the workspace uses, distinguished or
        // display.
        return wmmServiceManager.getNamesFromPrincipalInformations(members, p_workspace.isDistinguishedNamesUsed());
    }

    /**
     * Add a set of users to a name entry. This method will set the entry in
     * the system access if required.
     * 
     * @param p_users
     *            the users to add for this role
     * @param p_access
     *            the role that the users will be added to
     * @param p_accessContext 
     * @param p_workspace 
     */
    private void addMembersToRole(String[] p_users, AccessRole p_access, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // A null key means this caller may not change this role here. The add is then skipped
        // without an exception, so the caller gets no sign that nothing was granted.
        String permKey = getPermissionEntryKey(p_accessContext, p_access, p_workspace.isSystemWorkspace());
        SecurityControl security = getSecurityControl();
        PermissionEntry permissionEntry = security.getPermission(permKey);
        // A missing entry under a valid key is created empty, so the first member of a role can be
        // added to an item that has no entry yet.
        if ((permissionEntry == null) && (permKey != null))
        {
            permissionEntry = new PermissionEntry();
        }

        // Both checks are needed: a null key can come with a null entry, and the update must
        // happen only when a key was chosen.
        if ((permissionEntry != null) && (permKey != null))
        {
            addAccess(p_users, permissionEntry, p_access, p_workspace);
            // The entry is put back under the same key and the control is flagged dirty, as the
            // remove path does for each entry it edits.
            security.putPermission(permKey, permissionEntry);
            security.setDirty(true);
        }

        // The security control is stored back on the controllable even when no entry was changed.
        Controllable controllable = getControllable();
        controllable.putControl(security);
    }

    /**
     * add a set of users to a name entry.
     * 
     * @param p_users
     *            the list of users for this permission
     * @param p_permission
     *            the existing permission
     * @param p_access
     *            the set to add the users to
     * @param p_workspace  the workspace that will be used to access the repository.
     */
    private void addAccess(String[] p_users, PermissionEntry p_permission, AccessRole p_access, WCM_Workspace p_workspace)
    {
        WCM_Utils utilsAccessor = APIManager.getWCM_Utils();
        // Names are resolved in the workspace's name form before being added to the role within
        // the given entry.
        List users = utilsAccessor.toPrincipalInformations(p_users, p_workspace.isDistinguishedNamesUsed());
        AccessModifier access = p_access.access(p_permission);
        for (Iterator it = users.iterator(); it.hasNext();)
        {
            PrincipalInformation pi = (PrincipalInformation) it.next();
            access.addMember(pi);
        }
    }

    /**
     * Remove a set of users from a role.
     * 
     * @param p_users
     *            the set of users
     * @param p_access
     *            the role to remove them from
     * @param p_accessContext 
     * @param p_workspace 
     */
    private void removeMembersFromRole(String[] p_users, AccessRole p_access, AccessContext p_accessContext, WCM_Workspace p_workspace)
    {
        // we need the security control first
        SecurityControl security = getSecurityControl();
        
        
        // first remove from the Super Users
        if (SecurityUtils.isSuperUser(p_accessContext, getControllable().getLibrary()))
        {
            // Only a super user of the library removes members from the system entry. For any
            // other caller that entry is left as it is, so members placed there stay.
            PermissionEntry permissionEntry = security.getPermission("SYSTEM_DEFINED_GLOBAL_KEY");
            if (null != permissionEntry)
            {
                removeAccess(p_users, permissionEntry, p_access, p_workspace);

                security.putPermission("SYSTEM_DEFINED_GLOBAL_KEY", permissionEntry);
                security.setDirty(true);
            }
        }

        // and from the Workflow State if done
        if ((p_access == AccessRole.Reviewer) || (p_access == AccessRole.Approver) || (p_access == AccessRole.DraftCreator))
        {
            // The workflow entry is touched only for Reviewer, Approver and DraftCreator, and only
            // under a non-system workflow. This matches where getPermissionEntryKey puts these
            // roles when they are added.
            WorkflowControl workflow = getWorkflowControl();
            if (workflow != null)
            {
                if (!workflow.isUsingSystemWorkflow())
                {
                    PermissionEntry permissionEntry = security.getPermission("WORKFLOW_SECURITY_GLOBAL_KEY");
                    if (null != permissionEntry)
                    {
                        removeAccess(p_users, permissionEntry, p_access, p_workspace);
    
                        security.putPermission("WORKFLOW_SECURITY_GLOBAL_KEY",
                                permissionEntry);
                        security.setDirty(true);
                    }
                }
            }
        }

        // and now from the main write entry
        PermissionEntry permissionEntry = security.getPermission("USER_DEFINED_GLOBAL_KEY");
        // The user-defined entry is cleared for every caller and every role, whatever key was used
        // when the members were added. One remove can therefore edit up to three entries.
        if (null != permissionEntry)
        {
            removeAccess(p_users, permissionEntry, p_access, p_workspace);

            security.putPermission("USER_DEFINED_GLOBAL_KEY", permissionEntry);
            security.setDirty(true);
        }

        // we now need to store the data back into the Controllable
        Controllable controllable = getControllable();
        // As in addMembersToRole, the control is stored back on the controllable whether or not
        // any entry existed.
        controllable.putControl(security);
    }

    /**
     * remove a set of users from a name entry.
     * 
     * @param p_users
     *            the list of users for this permission
     * @param p_permission
     *            the existing permission
     * @param p_access
     *            the role to remove the users from
     * @param p_workspace
     *            the workspace that will be used to access the repository.
     */
    private void removeAccess(String[] p_users, PermissionEntry p_permission, AccessRole p_access, WCM_Workspace p_workspace)
    {
        WCM_Utils utilsAccessor = APIManager.getWCM_Utils();
        List users = utilsAccessor.toPrincipalInformations(p_users, p_workspace.isDistinguishedNamesUsed());
        // The same resolved user list is used for the role removal and for the approval list
        // cleanup below, so both see the same principals.
        AccessModifier access = p_access.access(p_permission);
        for (Iterator it = users.iterator(); it.hasNext();)
        {
            PrincipalInformation pi = (PrincipalInformation) it.next();
            access.removeMember(pi);
        }
        // for cleaning up the reviewer and approver questions
        if ((p_access == AccessRole.Reviewer)
                || (p_access == AccessRole.Approver))
        {
            // Users removed as Reviewer or Approver are also removed from the workflow's received
            // and required approval lists. DraftCreator removals do not touch these lists.
            for (Iterator it = users.iterator(); it.hasNext();)
            {
                PrincipalInformation pi = (PrincipalInformation) it.next();
                WorkflowControl workflow = getWorkflowControl();
                if (workflow != null)
                {
                    workflow.getApprovalReceived().remove(pi);
                    workflow = getWorkflowControl();
                    workflow.getApprovalRequired().remove(pi);
                }
            }
        }
    }

    /**
     * Get the History log for this workspace object.
     * 
     * @param p_workspace the the workspace from where to retrieve the history
     *                     log iterator
     * 
     * @return an HistoryLogIterator
     */
    HistoryLogIterator getHistoryLog(WCM_Workspace p_workspace)
    {
        // get the raw log entries for this Identity
        List historyLogEntries = new ArrayList();
        // Entries are copied into a new list, so the iterator does not hold the control's own
        // list. With no history control the iterator is empty.
        HistoryControl history = getHistoryControl();
        if (history != null)
        {
            List logEntries = history.getLogEntries();
            historyLogEntries.addAll( logEntries );
        }
        
        // return
        return new WCM_HistoryLogIterator(historyLogEntries);
    }
    
    /**
     * Add a message to this history log. That message will be owned by the
     * user of the supplied workspace.
     * 
     * @param p_workspace the workspace whose user owns the message
     * @param p_message The message to add to the log
     */
    void addHistoryLogEntry(WCM_Workspace p_workspace, String p_message)
    {
        // Without a history control the message is dropped without an error.
        HistoryControl history = getHistoryControl();
        if (history != null)
        {
            // The profile is cast to WCM_UserProfile, so the workspace must supply that type when
            // a history control is present.
            WCM_UserProfile user = (WCM_UserProfile) p_workspace.getUserProfile();
            history.logStaticMessage(user.getUser(), LogEntryType.API_FREE_FORM_MESSAGE, p_message);
        }
    }
    
    Date getCreationDate()
    {
        HistoryControl history = getHistoryControl();
        Date creationDate = null;

        if (history != null)
        {
            creationDate = history.getCreationDate();
        }
        else
        {
            // With no history control the creation date is the epoch, time zero, so this branch
            // never returns null.
            creationDate = new Date(0);
        }

        return creationDate;
    }

}
