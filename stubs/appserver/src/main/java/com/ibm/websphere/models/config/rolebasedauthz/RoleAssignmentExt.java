/* Stand-in for the application server's authorization table model: the users and groups of one role. */
package com.ibm.websphere.models.config.rolebasedauthz;

import java.util.List;

public interface RoleAssignmentExt {
    SecurityRoleExt getRole();

    /** The UserExt entries assigned to the role. */
    List getUsers();
}
