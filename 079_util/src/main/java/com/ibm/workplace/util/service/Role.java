/*
 * Defines a fixed set of named roles; each constant registers itself in a shared static list as it
 * is built, so allRoles returns them in declaration order.
 */
package com.ibm.workplace.util.service;

import java.io.Serializable;
import java.util.ArrayList;

public class Role implements Serializable 
{
  private static final long serialVersionUID = 5676451602033492113L;
  
  /**
   * Must stay declared above the constants, because static initializers run in textual order and
   * each constructor adds to this list.
   */
  public static ArrayList NAGANO_ROLES = 
                          new ArrayList(4); 
  public static final Role NAGANO_USER = new Role("lmUser");
  public static final Role NAGANO_ADMIN = new Role("lmAdmin");
  public static final Role NAGANO_SYSTEM = new Role("lmSystem");
  public static final Role NAGANO_LWPUSER = new Role("lwpUser");
  
  private String _name;
  
  private Role(String name)
  {
    _name = name;
    this.addRole(this);
  }
  
  public String getName()
  {
    return _name;
  }
  
  public boolean equals(Role role)
  {
    // Roles match only when their names are identical strings, for example "lmUser" and "lmUser".
    return (_name.compareTo(role.getName())==0);   
  }
  
  public Role[] allRoles()
  {
    // Builds a new array each call: lmUser, lmAdmin, lmSystem, lwpUser.
    return (Role[]) NAGANO_ROLES.toArray(new Role[NAGANO_ROLES.size()]);
  }
  
  private void addRole(Role role)
  {
    NAGANO_ROLES.add(role);
  }
  
  
}
