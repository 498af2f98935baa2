package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.permission.Permission;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *  The remote interface for the <code>PermissionAPI</code> service.
 * This interface provides methods that are related to permission checks that
 * should be performed by the caller.
 */
public interface PermissionAPI extends Remote {

    /**
     * The name for this service.
     */
    public static final String SERVICE_NAME = "service/PermissionAPIService";

    /**
     * Get the complete list of System Permissions for the specified user.
     */    
    public abstract Permission[] findUserPermissionsByUserOid(String oid)
            throws LmsServiceException,LmsSecurityException, RemoteException;
    
    /**
     * Get the complete list of System Permissions for the current user.
     */    
    public abstract Permission[] findUserPermissions() throws LmsServiceException,LmsSecurityException, RemoteException;

    
    /**
     * Get a set of boolean values that enable an easier way to determine if the user
     * has the appropriate rights in the system.
     */
    public abstract boolean[] getPermissionSet()  throws LmsServiceException,LmsSecurityException, RemoteException;

    /**
     * Check whether the current user has the permission.
     *
     * @param pName String containing the permission name to check for
     * @return boolean, true if user has permission
     */
    public abstract boolean hasPermission(String pName)  throws LmsServiceException,LmsSecurityException, RemoteException;

    /**
     * Check whether the current user has all of the permissions in the array.
     *
     * @param permissionNames Array of permission names
     * @return boolean, true if user has all of the permissions in the array
     */
    public abstract boolean hasPermissions(String[] permissionNames)  throws LmsServiceException,LmsSecurityException, RemoteException;


}
