/* Stand-in for the application server's authorization table model: an administrative role. */
package com.ibm.websphere.models.config.rolebasedauthz;

public interface SecurityRoleExt {
    String getRoleName();
}
