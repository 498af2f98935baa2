/*
 * Reports a user's permissions and tests the current user's permissions. Every service method
 * reaches initialiseLmsApiCall, and the user it returns is the subject unless findUserPermissions
 * is given a user oid. Lists from the user permissions module are copied into service Permission
 * objects by createPermissions. The name-based checks resolve each name to a permission id through
 * the permission module and test that id against the user's permission set. Both modules are set
 * in initServices from their SERVICE_NAME constants.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.learning.lms.data.permission.Permission;
import com.ibm.workplace.learning.lms.data.permission.PermissionSet;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.PermissionService;

import java.util.Iterator;
import java.util.List;

/**
 * A POJO implementation of the permissions service: the permissions that the user's roles grant,
 * as the user permissions module computes them.
 */
public class PermissionsServiceImpl extends BaseServiceImpl implements PermissionService {
  private UserPermissionsModule userPermissionsModule;

  private PermissionModule permissionModule;

  public PermissionsServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    userPermissionsModule = (UserPermissionsModule) locateService(UserPermissionsModule.SERVICE_NAME);
    permissionModule = (PermissionModule) locateService(PermissionModule.SERVICE_NAME);
  }

  /**
   * @throws LmsServiceException error.USER_NOT_FOUND when no user has the oid
   */
  public Permission[] findUserPermissions(String userId) throws LmsServiceException, LmsSecurityException {
    initialiseLmsApiCall();
    User user;
    try {
      // userModule comes from the base class. A null oid skips getUserByOid_unchecked, so both a
      // null and an unknown oid end in error.USER_NOT_FOUND below.
      user = userId == null ? null : userModule.getUserByOid_unchecked(userId);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    if (user == null) {
      throw new LmsServiceException("error.USER_NOT_FOUND", new Object[] { userId });
    }
    return createPermissions(userPermissionsModule.getPermissionsForUser(user));
  }

  public Permission[] findUserPermissions() throws LmsServiceException, LmsSecurityException {
    // The user returned by initialiseLmsApiCall is the subject here.
    return createPermissions(userPermissionsModule.getPermissionsForUser(initialiseLmsApiCall()));
  }

  /**
   * @return whether the current user holds the named permission; false for a name that no
   *         permission has
   */
  public boolean hasPermission(String permName) throws LmsSecurityException, LmsServiceException {
    // Wraps the name in a one-element array so single and multiple checks share one path.
    return hasPermission(new String[] { permName });
  }

  /**
   * @return whether the current user holds every one of the named permissions
   */
  public boolean hasPermission(String[] permNames) throws LmsSecurityException, LmsServiceException {
    // The set is fetched once per call and reused for every name in the loop.
    com.ibm.workplace.elearn.permissions.PermissionSet set = userPermissionsModule.getPermissionSetForUser(initialiseLmsApiCall());
    for (int i = 0; i < permNames.length; i++) {
      com.ibm.workplace.elearn.permissions.Permission permission = permissionModule.getPermission(permNames[i]);
      // Returns at the first name that is unknown or whose id is not in the set. For example,
      // names {a, b} with b unknown give false after a passes. An empty names array skips the loop
      // and gives true.
      if (permission == null || !set.contains(permission.getPermId())) {
        return false;
      }
    }
    return true;
  }

  public PermissionSet getPermissionSet() throws LmsSecurityException, LmsServiceException {
    // The service PermissionSet is built from the boolean flags below.
    return new PermissionSet(getBooleanPermissionSet());
  }

  /**
   * @return for each permission id, whether the current user holds it
   */
  public boolean[] getBooleanPermissionSet() throws LmsServiceException, LmsSecurityException {
    com.ibm.workplace.elearn.permissions.PermissionSet set = userPermissionsModule.getPermissionSetForUser(initialiseLmsApiCall());
    // Index i stands for permission id i, from 0 to the set's size minus one. For example, size 4
    // with ids 1 and 3 held gives {false, true, false, true}.
    boolean[] flags = new boolean[set.getSize()];
    for (int i = 0; i < flags.length; i++) {
      flags[i] = set.contains(i);
    }
    return flags;
  }

  private static Permission[] createPermissions(List permissions) {
    Permission[] result = new Permission[permissions.size()];
    int i = 0;
    // The result index advances with the iterator, so the order matches the module's list.
    for (Iterator iter = permissions.iterator(); iter.hasNext(); ++i) {
      com.ibm.workplace.elearn.permissions.Permission bean = (com.ibm.workplace.elearn.permissions.Permission) iter.next();
      result[i] = new Permission();
      result[i].setOid(bean.getOid());
      result[i].setName(bean.getName());
      result[i].setDescription(bean.getDescription());
      result[i].setPermissionID(bean.getPermId());
    }
    return result;
  }
}
