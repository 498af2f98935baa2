package com.ibm.workplace.util.service;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Simple typesafe enumeration created as an constant class Role objects are
 * constants, thus serialization doesn't need to preserve references. "Roles"
 * are singular unless otherwise noted.
 * <p/>
 * Roles(NAGANO) are coupled with http servlet roles.
 * <p/>
 */

public class Role
        implements Serializable {
    private static final long serialVersionUID = 5676451602033492113L;
    /**
     * Must be declared before the constants below: static fields initialise in textual order, and
     * each Role constructor adds itself to this list.
     */
    public static ArrayList NAGANO_ROLES = new ArrayList(4);
    public static final Role NAGANO_USER = new Role("lmUser");
    public static final Role NAGANO_ADMIN = new Role("lmAdmin");
    public static final Role NAGANO_SYSTEM = new Role("lmSystem");
    public static final Role NAGANO_LWPUSER = new Role("lwpUser");

    private String _name;

    /**
     * Private, so the four constants are the only instances, and each one registers itself when
     * created.
     */
    private Role(String name) {
        _name = name;
        addRole(this);
    }

    public String getName() {
        return _name;
    }

    /**
     * Compares the names of two roles
     */
    public boolean equals(Role rolePtr) {
        return (_name.compareTo(rolePtr.getName()) == 0);
    }

    public boolean equals(Object obj) {
        return (obj instanceof Role) && equals((Role) obj);
    }

    public int hashCode() {
        return _name.hashCode();
    }

    /**
     * Returns an array of all valid roles
     *  @return all roles
     */
    public Role[] allRoles() {
        // Order follows declaration: lmUser, lmAdmin, lmSystem, lwpUser.
        return (Role[]) NAGANO_ROLES.toArray(new Role[0]);
    }

    private void addRole(Role role) {
        NAGANO_ROLES.add(role);
    }

}
