package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.PermissionsServiceDelegate;

/**
 * 
 * PermissionService Interface
 * 
 * Interface that defines the permission methods for POJO.
 * 
 */
public interface PermissionService
        extends PermissionsServiceDelegate {

    /**
     * Returns the permissions as a plain boolean array, alongside the PermissionSet form inherited
     * from the delegate interface.
     */
    boolean[] getBooleanPermissionSet() throws LmsServiceException,LmsSecurityException;

}
