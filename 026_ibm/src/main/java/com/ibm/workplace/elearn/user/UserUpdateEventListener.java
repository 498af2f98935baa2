package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.module.SystemBusinessException;

/**
 * Registered with UserModule.addUserUpdateEventListener to hear of updated users.
 */
public interface UserUpdateEventListener
{
    public void onUserUpdateEvent(UserUpdateEvent event) throws SystemBusinessException;
}
