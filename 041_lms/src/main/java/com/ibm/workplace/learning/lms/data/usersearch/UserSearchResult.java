/*
 * Extends BaseSearchResult with the users found, stored as the array passed to setUsers.
 */
package com.ibm.workplace.learning.lms.data.usersearch;

import com.ibm.workplace.learning.lms.data.common.BaseSearchResult;
import com.ibm.workplace.learning.lms.data.common.User;

/**
 * The users a search found.
 */
public class UserSearchResult extends BaseSearchResult {

    /**
     * Null, not empty, until setUsers runs.
     */
    private User[] users;

    /**
     * Default constructor
     */
    public UserSearchResult() {
    }

    public User[] getUsers() {
        return users;
    }

    public void setUsers(User[] users) {
        this.users = users;
    }
}
