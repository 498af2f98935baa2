/* Stand-in for the application server's authorization table model: a user of a role. */
package com.ibm.websphere.models.config.rolebasedauthz;

public interface UserExt {
    String getName();
}
