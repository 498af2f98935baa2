/*
 * Service contract that gives a user's permissions, either as a list of permission objects or as a
 * permission set.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.elearn.user.User;

import java.util.List;

public interface UserPermissionsModule
{
   public static final String SERVICE_NAME = UserPermissionsModule.class.getName();

   public List getPermissionsForUser( User user );

   public PermissionSet getPermissionSetForUser( User user );
}
