/* Stand-in for the application server's administrative authorization table (admin-authz.xml) model. */
package com.ibm.websphere.models.config.rolebasedauthz;

import java.util.List;

public interface AuthorizationTableExt {
    String getContext();

    /** The RoleAssignmentExt entries of the table. */
    List getAuthorizations();
}
