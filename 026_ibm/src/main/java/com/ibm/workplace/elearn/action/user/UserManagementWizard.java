/*
 * Holds the state that a user management wizard carries between steps. This covers the role being
 * edited and its permission choices, the users and groups picked through search components, the
 * users, profiles and roles chosen for assignment, and the role oids picked for removal. Nearly
 * every member is a plain getter and setter over one field. The getters hand back the stored
 * objects themselves, so a caller that changes a returned list changes the wizard's state. The
 * only logic is in setRole, which keeps the role and its oid in step, and in the two removal
 * methods, which search a held list and drop the first entry whose oid or unique id matches,
 * ignoring case.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.GroupSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This is the wizard class for all the components
 * of the User Management Wizard.
 */

public class UserManagementWizard implements Wizard {

	private static final long serialVersionUID = 7632324304398217724L;

    // Core wizard fields
    private Role mRole = null;
    /**
     * setRole keeps this equal to mRole's oid, but setRoleOid can change it alone, so the two
     * differ if only the oid is set.
     */
    private String mRoleOid = null;
    /**
     * The four LinkedLists start empty rather than null, so their getters return a usable list
     * until a setter replaces it, possibly with null.
     */
    private LinkedList mPermissionCategoriesId = new LinkedList();
    private LinkedList mPermissionCategoriesPretty = new LinkedList();
    private LinkedList mTypeId = new LinkedList();
    private LinkedList mTypePretty = new LinkedList();
    /**
     * Both category selections start as the string "0", so a new wizard reports the same current
     * and previous category.
     */
    private String mSelectedPermissionCategory = "0";
    private String mPreviousSelectedPermissionCategory = "0";
    /**
     * These permission lists stay null until their setters are called, so readers must allow for
     * null on a fresh wizard.
     */
    private List mPermissions = null;
    private List mPermissionsForRole = null;
    private List mRolePermissionsInCategory = null;
    private List mSelectedPermissionOids = null;
    /**
     * Stays false until setOverwritePermissions(true) is called.
     */
    private boolean mOverwritePermissions = false;
    /**
     * Starts as an empty list so addUserObjTypePairToList works before any setter is called;
     * setUserObjTypePairList swaps in another list, and later adds and removals act on that one.
     */
    private List mUserObjTypePairList = new LinkedList();

    // Core fields needed for the search components
    private UserSearchComponent mUserComponent = null;
    /**
     * Null until setSelectedUsers is called, and deleteUserFromSearchComponent needs it to be set.
     * The field is typed ArrayList, but getSelectedUsers hands it out as a List.
     */
    private ArrayList mSelectedUsers = null;
    private GroupSearchComponent mGroupComponent = null;
    private ArrayList mSelectedGroups = null;

    // Assign Profiles and Roles list of users
    private String[] mSelectedUsersForRolesOrProfiles = null;
    private List mUserProfiles = null;
    private String mProfileType = null;
    private String mSelectedProfileCategoryOid = null;
    private List mRoles = null;
    private String mMultipleUsers = null; // assignation to multiple users
    private List mAutoRoles = null;
    private String mSingleUserName = null; // assignation to single user
    private String mSingleUserOid = null;

    // Remove Roles fields
    private String[] mSelectedRoleOids = null;

     public String getSingleUserOid() {
        return mSingleUserOid;
    }

    public void setSingleUserOid(String singleUserOid) {
         this.mSingleUserOid = singleUserOid;
     }
     
    public String getSingleUserName() {
       return mSingleUserName;
   }

   public void setSingleUserName(String singleUserName) {
        this.mSingleUserName = singleUserName;
    }
   
    public String getMultipleUsers() {
        return mMultipleUsers;
    }

    public void setMultipleUsers(String multipleUsers) {
        this.mMultipleUsers = multipleUsers;
    }

    public void setRoles(List roles) {
        this.mRoles = roles;
    }
    public List getRoles() {
        return mRoles;
    }

    public List getAutoRoles() {
        return mAutoRoles;
    }

    public String[] getSelectedRoleOids() {
        return mSelectedRoleOids;
    }

    public void setSelectedRoleOids(String[] roleOids) {
        this.mSelectedRoleOids = roleOids;
    }

    public void setAutoRoles(List autoRoles) {
        this.mAutoRoles = autoRoles;
    }

    public void setSelectedProfileCategoryOid(String profileCategoryOid) {
        this.mSelectedProfileCategoryOid = profileCategoryOid;
    }

    public String getSelectedProfileCategoryOid() {
        return mSelectedProfileCategoryOid;
    }

    public List getUserProfiles() {
        return mUserProfiles;
    }

    public void setUserProfiles(List profiles) {
        this.mUserProfiles = profiles;
    }

    public void setSelectedUsersForRolesOrProfiles(String[] selectedUsersForRolesOrProfiles) {
        this.mSelectedUsersForRolesOrProfiles = selectedUsersForRolesOrProfiles;
    }

    public String[] getSelectedUsersForRolesOrProfiles() {
        return mSelectedUsersForRolesOrProfiles;
    }

    /**
     * Getter and setter for the UserComponent
     * @return A UserSearchComponent object
     */
    public UserSearchComponent getUserSearchComponent(){
        return mUserComponent;
    }
    public void setUserSearchComponent(UserSearchComponent userComponent){
        this.mUserComponent = userComponent;
    }
    /**
     * Method to delete a User from the search component
     * @param user A User object that needs to be deleted from the search
     * component
     */
    public void deleteUserFromSearchComponent(User user) {
        // Works on the list held in mSelectedUsers itself, not a copy, so the removal shows in
        // every later getSelectedUsers call; the list must have been set and must hold only User
        // objects.
        List list = this.getSelectedUsers(); 
        // The loop breaks after the first match, so the index stays valid and a later user with
        // the same oid stays in the list. Example: oids [a1, B2, b2] and a user with oid b2 remove
        // index 1 and leave [a1, b2].
        for (int i=0; i<list.size(); i++) {
            // Oids are compared ignoring case; a user whose oid matches nothing leaves the list
            // unchanged.
            if (((User)list.get(i)).getOid().equalsIgnoreCase(user.getOid())) {
                list.remove(i);
                break;
            }
        }
    }
    
    /**
     * Getter and setter for the GroupComponent
     * @return A GroupSearchComponent object
     */
    public GroupSearchComponent getGroupSearchComponent(){
        return mGroupComponent;
    }
    public void setGroupSearchComponent(GroupSearchComponent groupComponent){
        this.mGroupComponent = groupComponent;
    }
    /**
     * Getter and Setter for the SelectedUsers list
     * @return A list of selected User objects
     */
    public List getSelectedUsers(){return mSelectedUsers;}
    /**
     * The getters return the held lists, so changes made through them reach the wizard's state.
     */
    public ArrayList getSelectedGroups(){return mSelectedGroups;}
    public void setSelectedUsers(ArrayList selectedUsers){this.mSelectedUsers = selectedUsers;}
    public void setSelectedGroups(ArrayList selectedGroups){this.mSelectedGroups = selectedGroups;}
    
    
    /**
     * Method for adding a User/Obj/Type/Pair
     * to the list
     * @param pair UsersObjMatchingStringPair
     */
    public void addUserObjTypePairToList(UsersObjMatchingStringPair pair){
        // Appends without any duplicate check; entries are told apart only by their unique id,
        // which the constructors that take a type fill with a new UID string.
        this.mUserObjTypePairList.add(pair);
    }
    /**
     * Method for removing a User/Obj/Type/Pair
     * from the list
     * @param uniqueId
     */
    public void removeUserObjTypePairToList(String uniqueId){
        // Removes only the first pair whose unique id matches, ignoring case; an unknown id
        // removes nothing. Every entry needs a non-null unique id, so a pair built with the
        // no-argument constructor must have setUniqueId called before it is added.
        for (int i=0; i<this.mUserObjTypePairList.size(); i++) {
            if (((UsersObjMatchingStringPair)this.mUserObjTypePairList.get(i))
            .getUniqueId().equalsIgnoreCase(uniqueId)) {
                this.mUserObjTypePairList.remove(i);
                break;
            }
        }
    }
    /**
     * Getter and Setter for the UserObjTypePairList
     * @return List
     */
    public List getUserObjTypePairList(){return this.mUserObjTypePairList;}
    public void setUserObjTypePairList(List userObjTypePairList){this.mUserObjTypePairList = userObjTypePairList;}
 
    // ------------------------------------------------- The Role Components
    // Everything else here is fairly basic, simple getters and setters

    public void setRole(Role role) {
        this.mRole = role;
        // Also copies the role's oid, so the role and the oid stay in step; the role must not be
        // null, since its oid is read.
        this.setRoleOid(role.getOid());
    }

    public Role getRole() {
        return mRole;
    }

    public void setRoleOid(String roleOid) {
        this.mRoleOid = roleOid;
    }

    public String getRoleOid() {
        return mRoleOid;
    }

    public void setPermissionCategoriesPretty(LinkedList permissionCategoriesPretty) {
        this.mPermissionCategoriesPretty = permissionCategoriesPretty;
    }

    public void setPermissionCategoriesId(LinkedList PermissionCategoriesId) {
        this.mPermissionCategoriesId = PermissionCategoriesId;
    }

    public void setTypePretty(LinkedList TypePretty) {
        this.mTypePretty = TypePretty;
    }

    public LinkedList getTypePretty() {
        return mTypePretty;
    }

    public void setTypeId(LinkedList TypeId) {
        this.mTypeId = TypeId;
    }

    public LinkedList getTypeId() {
        return mTypeId;
    }

    public LinkedList getPermissionCategoriesId() {
        return mPermissionCategoriesId;
    }

    public LinkedList getPermissionCategoriesPretty() {
        return mPermissionCategoriesPretty;
    }

    public void setPermissions(List permissions) {
        this.mPermissions = permissions;
    }

    public List getPermissions() {
        return mPermissions;
    }

    public void setPermissionsForRole(List permissionsForRole) {
        this.mPermissionsForRole = permissionsForRole;
    }

    public List getPermissionsForRole() {
        return mPermissionsForRole;
    }

    public String getSelectedPermissionCategory() {
        return mSelectedPermissionCategory;
    }

    public void setSelectedPermissionCategory(
        String selectedPermissionCategory) {
        this.mSelectedPermissionCategory = selectedPermissionCategory;
    }

    public String getPreviousSelectedPermissionCategory() {
        return mPreviousSelectedPermissionCategory;
    }

    public void setPreviousSelectedPermissionCategory(
        String previousSelectedPermissionCategory) {
        this.mPreviousSelectedPermissionCategory = previousSelectedPermissionCategory;
    }

    public void setRolePermissionsInCategory(List rolePermissionsInCategory) {
        this.mRolePermissionsInCategory = rolePermissionsInCategory;
    }

    public List getRolePermissionsInCategory() {
        return this.mRolePermissionsInCategory;
    }

    public void setSelectedPermissionOids(List selectedPermissionOids) {
        this.mSelectedPermissionOids = selectedPermissionOids;
    }

    public List getSelectedPermissionOids() {
        return this.mSelectedPermissionOids;
    }

    public void setOverwritePermissions(boolean overwritePermissions) {
        this.mOverwritePermissions = overwritePermissions;
    }

    public boolean getOverwritePermissions() {
        return this.mOverwritePermissions;
    }

    public void setProfileType(String profileType) {
        this.mProfileType = profileType;
    }

    public String getProfileType() {
        return this.mProfileType;
    }

}
