package com.ibm.workplace.util.service;

import com.ibm.workplace.util.uuid.Guid;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collection;

import javax.security.auth.Subject;

/**
 * This interface defines the user. The user can be associated with roles
 * such as lmUser, lmAdmin and lmSystem.  The user can also have various
 * extended roles.
 *
 * Derived from {@link Principal}.
 * 
 */
public interface UserIdentity extends Serializable, Principal 
{
  /**
   * Principal already declares getName; it is repeated here alongside its setter.
   */
  public String getName();
  public void setName(String name);
  public Guid getInternalId();
  public String getInternalIdAsString();
  public void setInternalId(Guid id);
  public String getExternalId();
  public void setExternalId(String extId);
  public Subject getLoginSubject();
  public void setLoginSubject(Subject subject);
  public void setMailAddress(String address);
  public String getMailAddress();
  /**
   * Roles are the shared constants defined in Role, so a user holds references to those instances.
   */
  public void addRole(Role role);
  public void removeRole(Role role);
  public boolean isUserInRole(Role role);
  public Collection getRoles();
}
