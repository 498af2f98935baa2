package com.ibm.workplace.admin.service.wpconfigservice.authtable;

import java.util.List;

/**
 * The <i>AuthTableEntryImpl</i>  Class
 * <br>
 *
 * AuthTableEntry takes the J2EE role, users table  and group table for all applications .
 */
class AuthTableEntryImpl implements AuthTableEntry {

    /**
     * All three fields stay null until the package-private setters run, so only code in this
     * package fills an entry.
     */
    private String role = null;
    private List users = null;
    private List groups = null;

    /**
     * Set the role
     * @param role
     */
    void setRole(String role) {
        this.role = role;
    }

    /**
     * Set the users
     * @param users
     */
    void setUsers(List users) {
        // The list is stored and later returned as given, with no copy made.
        this.users = users;
    }

    /**
     * Set the groups
     * @param groups
     */
    void setGroups(List groups) {
        this.groups = groups;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.admin.service.wpconfigservice.authtable.AuthTableEntry#getRole()
     */
    public String getRole() {
        return role;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.admin.service.wpconfigservice.authtable.AuthTableEntry#getUsers()
     */
    public List getUsers() {
        return users;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.admin.service.wpconfigservice.authtable.AuthTableEntry#getGroups()
     */
    public List getGroups() {
        return groups;
    }
}
