package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.model.UserBean;

/**
 * Sent by the user module to its UserUpdateEventListeners after a user's record was updated.
 */
public class UserUpdateEvent
{
    private UserBean mUpdatedUser = null;

    public UserUpdateEvent(UserBean updatedUser)
    {
        mUpdatedUser = updatedUser;
    }

    /**
     * @return the user as saved by the update
     */
    public UserBean getUpdatedUser()
    {
        return mUpdatedUser;
    }
}
