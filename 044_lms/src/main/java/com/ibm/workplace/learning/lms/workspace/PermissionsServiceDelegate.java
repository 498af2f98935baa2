/*
 * Declares the delegate contract for permission checks: listing a user's permissions by id or for
 * the current caller, testing one or several permission names, and fetching a PermissionSet, with
 * every method able to throw the service or security exception.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.permission.Permission;
import com.ibm.workplace.learning.lms.data.permission.PermissionSet;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public interface PermissionsServiceDelegate extends Delegate {


    Permission[] findUserPermissions(String userId)
        throws LmsServiceException,LmsSecurityException;
    
    Permission[] findUserPermissions()
        throws LmsServiceException,LmsSecurityException;
    
    boolean hasPermission(String permName)
    throws LmsSecurityException,LmsServiceException;

    
    /**
     * Overloads the single-name check with an array of names, so callers can test several
     * permissions in one call.
     */
    boolean hasPermission(String[] permNames)
        throws LmsSecurityException,LmsServiceException;
    
    PermissionSet getPermissionSet() throws LmsSecurityException,LmsServiceException;
    

}
